package com.zalravia.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalravia.R;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Each day's page of the free live tab lists the free courses with a lesson starting that day,
 * and shows its empty state on a day without any.
 */
@RunWith(RobolectricTestRunner.class)
public class YQFreeLiveChildFragmentTest {

    private static View page(int tab) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        YQFreeLiveChildFragment fragment = YQFreeLiveChildFragment.newInstance(tab, "教师资格证", "笔试", 0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.requireView();
    }

    @Test
    public void listsTodaysFreeLiveAndShowsAnEmptyDay() throws Exception {
        YQUtils.getInstance().setContext(RuntimeEnvironment.getApplication());
        StubServer server = StandInServer.get();
        JsonObject course = server.data().getAsJsonArray("courses").get(1).getAsJsonObject();
        JsonObject lesson = course.getAsJsonArray("lessons").get(0).getAsJsonObject();
        long seeded = lesson.get("start_time").getAsLong();
        lesson.addProperty("start_time", System.currentTimeMillis() / 1000);
        try {
            showsTodayAndAnEmptyYesterday();
        } finally {
            lesson.addProperty("start_time", seeded);
        }
    }

    private static void showsTodayAndAnEmptyYesterday() throws Exception {

        View today = page(2);
        RecyclerView list = today.findViewById(R.id.rv_free_live);
        StandInServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView name = list.getChildAt(0).findViewById(R.id.course_name);
        assertEquals("教育知识公开课", name.getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ll_live).getVisibility());

        View yesterday = page(1);
        View empty = yesterday.findViewById(R.id.tv_free_live_empty);
        StandInServer.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
