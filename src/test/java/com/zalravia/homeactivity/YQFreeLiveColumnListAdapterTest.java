package com.zalravia.homeactivity;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zalravia.R;
import com.zalravia.logicprocessor.model.activitys.YQTogetherCourseQuery;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YQFreeLiveColumnListAdapterTest {

    /** Each free live card shows the course's name and price in yuan, and the live badge only while it is live. */
    @Test
    public void cardsShowNamePriceAndLiveBadge() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<YQTogetherCourseQuery> courses = YQGsonUtils.GSON.fromJson(
                "[{\"course_data\":{\"name\":\"教综冲刺直播\",\"price\":9900,\"is_now_live\":1}},"
                        + "{\"course_data\":{\"name\":\"综合素质公开课\",\"price\":0,\"is_now_live\":0}}]",
                new TypeToken<List<YQTogetherCourseQuery>>() { }.getType());
        YQFreeLiveColumnListAdapter adapter = new YQFreeLiveColumnListAdapter(context);
        adapter.setItems(courses);
        FrameLayout parent = new FrameLayout(context);

        YQFreeLiveColumnListAdapter.ItemViewHolder live = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(live, 0);
        YQFreeLiveColumnListAdapter.ItemViewHolder free = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(free, 1);

        assertEquals("教综冲刺直播", ((TextView) live.itemView.findViewById(R.id.course_name)).getText().toString());
        assertEquals("¥99", ((TextView) live.itemView.findViewById(R.id.course_state)).getText().toString());
        assertEquals(View.VISIBLE, live.itemView.findViewById(R.id.ll_live).getVisibility());
        assertEquals("¥0", ((TextView) free.itemView.findViewById(R.id.course_state)).getText().toString());
        assertEquals(View.GONE, free.itemView.findViewById(R.id.ll_live).getVisibility());
    }
}
