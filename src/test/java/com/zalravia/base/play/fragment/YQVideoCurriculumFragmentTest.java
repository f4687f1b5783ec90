package com.zalravia.base.play.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zalravia.R;
import com.zalravia.base.play.YQShareBaseVideoActivity;
import com.zalravia.base.utils.FastClicks;
import com.zalravia.logicprocessor.model.course.coursedata.YQLesson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YQVideoCurriculumFragmentTest {

    @Test
    public void justLookFreeWithNoFreeLessonShowsTheEmptyState() throws Exception {
        YQShareBaseVideoActivity activity = Robolectric.buildActivity(YQShareBaseVideoActivity.class).create().start().get();
        YQVideoCurriculumFragment fragment = YQVideoCurriculumFragment.newInstance(null, new YQLesson(), 1, 0);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "curriculum").commitNow();
        View root = fragment.getView();

        FastClicks.reset();
        root.findViewById(R.id.iv_curriculum_just_look_free_status).performClick();

        assertEquals(View.GONE, root.findViewById(R.id.curriculum_recycler_view).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_curriculum_no_data).getVisibility());
    }
}
