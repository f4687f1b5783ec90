/*
 * Shows the course NPS dialog over a bare activity, taps score 7 and submit, then checks that the
 * finish layout replaced the score layout and that the server got the score. The server is the
 * shared one from StandInServer, so "nps_scores" may already hold entries from other tests; only
 * the last entry is read.
 */
package com.zalravia.lessonlist.lessonlist.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.model.UserSession;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.config.YQNpsProductQueryModel;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;
import com.zalravia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The course NPS card over a course page: a tapped score is sent and the thank-you view follows.
 */
@RunWith(RobolectricTestRunner.class)
public class YQCourseNpsDialogFragmentTest {

    /**
     * An empty subclass gives Robolectric a concrete activity whose support fragment manager can
     * host the dialog.
     */
    public static class CoursePage extends YQBaseActivity {
    }

    @Test
    public void theChosenScoreIsSubmitted() throws Exception {
        // get() starts the server only once and points the API URL property at it, so the dialog's
        // submit request reaches it.
        StubServer server = StandInServer.get();
        UserSession.getInstance().clearUser();
        CoursePage page = Robolectric.buildActivity(CoursePage.class).setup().get();
        YQCourseNpsDialogFragment dialog = new YQCourseNpsDialogFragment();
        Bundle args = new Bundle();
        // Id 77 is the NPS id that the server's last recorded score must carry at the end.
        args.putParcelable("ARG_PARAM1", YQGsonUtils.fromJson("{\"nps\":{\"id\":77,\"core_question\":\"你愿意推荐这门课吗？\"}}", YQNpsProductQueryModel.class));
        args.putInt("INTENT_COURSE_ID", 5);
        dialog.setArguments(args);
        dialog.showDialog(page.getSupportFragmentManager());
        // Idling runs the pending show transaction; without it requireView() would find no view
        // yet.
        shadowOf(Looper.getMainLooper()).idle();
        View card = dialog.requireView();

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        card.findViewById(R.id.tv_score7).performClick();
        card.findViewById(R.id.btn_submit).performClick();
        // await polls for up to 10 s and returns silently on timeout, so a missing thank-you view
        // surfaces as a failing assert below.
        StandInServer.await(() -> card.findViewById(R.id.layout_finish).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, card.findViewById(R.id.layout_nps).getVisibility());
        JsonArray scores = server.data().getAsJsonArray("nps_scores");
        assertEquals(77, scores.get(scores.size() - 1).getAsJsonObject().get("nps_id").getAsInt());
        assertEquals(7, scores.get(scores.size() - 1).getAsJsonObject().get("score").getAsInt());
    }
}
