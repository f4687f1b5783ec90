/*
 * Drives the quiz of video 101 from its lecture page. It opens the lecture by route, waits for the
 * quiz entry, and starts the quiz from the intent the tap queued. It then checks the first
 * question and its two options, and that a submit with no choice keeps question 1. A choice
 * selects only its own row and moves on with the selection cleared. Submitting the last question
 * finishes the activity, and a reopened quiz shows no questions. The finally block removes the
 * stored "video_exercises" from the shared server data, so answers saved here don't reach later
 * tests on the same server.
 */
package com.zalravia.lightlearn.details.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.model.UserSession;
import com.zalravia.lightlearn.details.view.YQLightLearnDetailsActivity;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The quiz of a video of the server stand-in that has not been answered yet, opened from its
 * lecture: it takes a choice for each question, sends the answers after the last one and closes;
 * opened again, it shows no questions.
 */
@RunWith(RobolectricTestRunner.class)
public class YQAnswerActivityTest {

    /**
     * Robolectric records startActivity instead of launching it. So the queued intent is taken,
     * checked to target YQAnswerActivity, and used to build the activity, which passes on its
     * extras.
     */
    private static YQAnswerActivity openQuiz(YQLightLearnDetailsActivity lecture) {
        lecture.findViewById(R.id.tv_light_quiz).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YQAnswerActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(YQAnswerActivity.class, started).setup().get();
    }

    @Test
    public void theLecturesQuizTakesAChoiceForEachQuestion_andSendsThemAfterTheLast() throws Exception {
        StubServer server = StandInServer.get();
        UserSession.getInstance().clearUser();
        try {
            YQLightLearnDetailsActivity lecture = RouteOpener.open(RouteOpener.route("/light/learn/details")
                    .withInt("KEY_VIDEO_ID", 101).withString("FROM_TYPE", "HANDOUT"));
            // The quiz entry becomes visible only once the lecture's data has arrived from the
            // server.
            StandInServer.await(() -> lecture.findViewById(R.id.tv_light_quiz).getVisibility() == View.VISIBLE);
            YQAnswerActivity page = openQuiz(lecture);
            TextView total = page.findViewById(R.id.tv_answer_total_question_number);
            TextView number = page.findViewById(R.id.tv_answer_question_number);
            TextView topic = page.findViewById(R.id.tv_answer_topic);
            // The total stays empty until the questions load; this waits for up to 10 s.
            StandInServer.await(() -> total.getText().length() > 0);

            assertEquals("/2", total.getText().toString());
            assertEquals("1", number.getText().toString());
            assertEquals("心理起源说的代表人物是：", topic.getText().toString());
            RecyclerView options = page.findViewById(R.id.select_recycler_view);
            // Idling lets the RecyclerView lay out its option rows before they are counted.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, options.getChildCount());
            assertEquals("A. 孟禄", ((TextView) options.getChildAt(0)).getText().toString());
            assertEquals("B. 凯洛夫", ((TextView) options.getChildAt(1)).getText().toString());

            // nothing chosen: nothing kept, the question stays
            View submit = page.findViewById(R.id.btn_answer_submit);
            submit.performClick();
            assertEquals(page.getString(R.string.question_choose_answer_title), ShadowToast.getTextOfLatestToast());
            assertEquals("1", number.getText().toString());

            options.getChildAt(1).performClick();
            // Idling after the tap lets the rebind apply the selected state before it is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(options.getChildAt(1).isSelected());
            assertFalse(options.getChildAt(0).isSelected());
            submit.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("2", number.getText().toString());
            assertEquals("劳动起源说的理论基础是：", topic.getText().toString());
            // The row at index 1 is now the second question's option, and it starts unselected.
            assertFalse(options.getChildAt(1).isSelected());

            options.getChildAt(1).performClick();
            submit.performClick();
            // This is the last question, so submit sends the answers; the wait ends once finish()
            // has been called.
            StandInServer.await(page::isFinishing);
            assertTrue(page.isFinishing());

            // answered: the quiz shows no questions
            YQAnswerActivity again = openQuiz(lecture);
            // settle() waits until OkHttp has no running call and the main looper is idle for five
            // checks in a row. That way the reopened quiz's load has landed before its empty state
            // is asserted.
            StandInServer.settle();
            assertEquals("", ((TextView) again.findViewById(R.id.tv_answer_total_question_number)).getText().toString());
            assertEquals(0, ((RecyclerView) again.findViewById(R.id.select_recycler_view)).getChildCount());
        } finally {
            server.data().remove("video_exercises");
        }
    }
}
