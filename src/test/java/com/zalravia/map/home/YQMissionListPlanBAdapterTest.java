/*
 * Feeds two parsed maps to the plan-B mission list adapter in owned mode and lays them out in a
 * real RecyclerView. It then checks each row's added label and learner count. The map with "add"
 * true should read as added, and the one with false as free. 25000 learners is expected to read "2
 * 万", while 120 is shown unchanged inside the same people-number string.
 */
package com.zalravia.map.home;

import static org.junit.Assert.assertEquals;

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

@RunWith(RobolectricTestRunner.class)
public class YQMissionListPlanBAdapterTest {

    /** In the owned list each row says whether the bank is added and how many learn it. */
    @Test
    public void ownedRowsShowAddedStateAndLearners() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // Both entries carry only the fields the row reads: id, name, the add flag and
        // stats.people.
        List<YQMap> maps = YQGsonUtils.GSON.fromJson("[{\"id\":7,\"name\":\"综合素质\",\"add\":true,\"stats\":{\"people\":25000}},"
                + "{\"id\":8,\"name\":\"教育教学知识与能力\",\"add\":false,\"stats\":{\"people\":120}}]",
                new TypeToken<List<YQMap>>() { }.getType());
        YQMissionListPlanBAdapter adapter = new YQMissionListPlanBAdapter();
        adapter.setOwnedMode(true);
        adapter.setNewData(maps);
        // A themed context is used so that the row layouts can resolve the app's styled attributes
        // when inflated.
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // RecyclerView creates and binds rows only during layout, so without measure and layout
        // findViewByPosition would return null. A 1080 by 1920 area leaves room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View first = list.getLayoutManager().findViewByPosition(0);
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals(context.getString(R.string.added), ((TextView) first.findViewById(R.id.tv_add)).getText().toString());
        // 25000 learners are expected to be shortened to "2 万" before being put into the
        // people-number string.
        assertEquals(context.getString(R.string.mission_people_number, "2 万"),
                ((TextView) first.findViewById(R.id.tv_people)).getText().toString());
        assertEquals(context.getString(R.string.free), ((TextView) second.findViewById(R.id.tv_add)).getText().toString());
        assertEquals(context.getString(R.string.mission_people_number, "120"),
                ((TextView) second.findViewById(R.id.tv_people)).getText().toString());
    }
}
