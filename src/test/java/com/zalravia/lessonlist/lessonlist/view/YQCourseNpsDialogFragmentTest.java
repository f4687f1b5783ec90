package com.zalravia.lessonlist.lessonlist.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.zalravia.R;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.config.YQNpsProductQueryModel;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;
import com.zalravia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class YQCourseNpsDialogFragmentTest {

    private static YQCourseNpsDialogFragment show(int courseId) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        Bundle args = new Bundle();
        args.putParcelable("ARG_PARAM1", YQGsonUtils.GSON.fromJson(
                "{\"nps\":{\"id\":55,\"core_question\":\"你愿意把这门课推荐给朋友吗？\"}}", YQNpsProductQueryModel.class));
        args.putInt("INTENT_COURSE_ID", courseId);
        YQCourseNpsDialogFragment dialog = new YQCourseNpsDialogFragment();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "nps");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void aScoreIsSentOnlyOnceChosenAndThenThanked() throws Exception {
        StubServer server = StandInServer.get();
        YQCourseNpsDialogFragment dialog = show(301);
        View root = dialog.getView();
        assertFalse(root.findViewById(R.id.btn_submit).isEnabled());

        root.findViewById(R.id.tv_score7).performClick();
        assertTrue(root.findViewById(R.id.btn_submit).isEnabled());
        root.findViewById(R.id.btn_submit).performClick();
        StandInServer.await(() -> root.findViewById(R.id.layout_finish).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, root.findViewById(R.id.layout_nps).getVisibility());
        JsonArray scores = server.data().getAsJsonArray("nps_scores");
        assertEquals(7, scores.get(scores.size() - 1).getAsJsonObject().get("score").getAsInt());
    }

    @Test
    public void closingMarksTheCourseAsAnswered() {
        YQCourseNpsDialogFragment dialog = show(302);
        dialog.getView().findViewById(R.id.click_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(302, dialog.getQueryModel().getCloseCourseNps());
        assertFalse(dialog.isAdded());
    }
}
