package com.zalravia.shelf.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.R;
import com.zalravia.logicprocessor.model.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A course mall category lists its second-level categories and the courses of the chosen one,
 * and shows its empty state when it has none.
 */
@RunWith(RobolectricTestRunner.class)
public class YQShelfClassFragmentTest {

    private static View page(int categoryId) throws Exception {
        StandInServer.get();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        YQShelfClassFragment fragment = YQShelfClassFragment.newInstance("教师资格证", "笔试", categoryId, null, false, true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.requireView();
    }

    private static String firstCourse(RecyclerView courses) {
        courses.measure(0, 0);
        courses.layout(0, 0, 1080, 1920);
        return ((TextView) courses.getChildAt(0).findViewById(R.id.tv_course_name)).getText().toString();
    }

    @Test
    public void listsTheCoursesOfTheChosenSecondLevelCategory() throws Exception {
        View page = page(61);
        RecyclerView classes = page.findViewById(R.id.rv_second_class);
        StandInServer.await(() -> classes.getAdapter().getItemCount() == 2);
        RecyclerView courses = page.findViewById(R.id.rv_shelf_courses);
        assertEquals("综合素质精讲班", firstCourse(courses));

        // Each row is as wide as the list, so the second one is scrolled to.
        classes.scrollToPosition(1);
        classes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        classes.layout(0, 0, 1080, 200);
        classes.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("教育知识公开课", firstCourse(courses));

        View empty = page(62);
        RecyclerView emptyCourses = empty.findViewById(R.id.rv_shelf_courses);
        StandInServer.await(() -> empty.findViewById(R.id.tv_shelf_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, emptyCourses.getVisibility());
    }
}
