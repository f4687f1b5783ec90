package com.zalravia.map.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.zalravia.R;
import com.zalravia.logicprocessor.model.mission.YQMap;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class YQMissionListPlanCAdapterTest {

    /** Each plan row shows its practice progress and stage, and its button enters or continues the bank. */
    @Test
    public void rowsShowProgressAndEnterTheirBank() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<YQMap> maps = YQGsonUtils.GSON.fromJson("[{\"id\":9101,\"name\":\"综合素质\",\"level_count\":12},"
                + "{\"id\":9102,\"name\":\"教育教学知识与能力\",\"level_count\":12,"
                + "\"objective_practice_total_questions\":200,\"objective_practice_total_done\":45}]",
                new TypeToken<List<YQMap>>() { }.getType());
        YQMissionListPlanCAdapter adapter = new YQMissionListPlanCAdapter();
        AtomicReference<YQMap> entered = new AtomicReference<>();
        adapter.missionPlanCallBack = new MissionPlanCallback() {
            @Override
            public void onMissionClick(YQMap item) {
                entered.set(item);
            }

            @Override
            public void onExpandClick(int index, boolean expanded) {
            }
        };
        adapter.setNewData(maps);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View first = list.getLayoutManager().findViewByPosition(0);
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("跃跃欲试", ((TextView) first.findViewById(R.id.tv_progress_title)).getText().toString());
        assertEquals(context.getString(R.string.enter_map), ((TextView) first.findViewById(R.id.btn_enter_map)).getText().toString());
        assertEquals("初学乍练", ((TextView) second.findViewById(R.id.tv_progress_title)).getText().toString());
        assertEquals("练习进度22%",
                ((TextView) second.findViewById(R.id.tv_challenge_progress)).getText().toString());
        assertEquals(context.getString(R.string.continue_exercise), ((TextView) second.findViewById(R.id.btn_enter_map)).getText().toString());

        second.findViewById(R.id.btn_enter_map).performClick();
        assertSame(maps.get(1), entered.get());
    }
}
