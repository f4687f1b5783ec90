package com.zalravia.lightlearn.details.answer;

import static org.junit.Assert.assertEquals;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The quiz of a video of the server stand-in that has not been answered yet, opened from its
 * lecture.
 */
@RunWith(RobolectricTestRunner.class)
public class YQAnswerActivityTest {

    @Test
    public void theLecturesQuizShowsItsFirstQuestionWithItsOptions() throws Exception {
        StandInServer.get();
        UserSession.getInstance().clearUser();
        YQLightLearnDetailsActivity lecture = RouteOpener.open(RouteOpener.route("/light/learn/details")
                .withInt("KEY_VIDEO_ID", 101).withString("FROM_TYPE", "HANDOUT"));
        View quiz = lecture.findViewById(R.id.tv_light_quiz);
        StandInServer.await(() -> quiz.getVisibility() == View.VISIBLE);
        quiz.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YQAnswerActivity.class.getName(), started.getComponent().getClassName());
        YQAnswerActivity page = Robolectric.buildActivity(YQAnswerActivity.class, started).setup().get();
        TextView total = page.findViewById(R.id.tv_answer_total_question_number);
        StandInServer.await(() -> total.getText().length() > 0);

        assertEquals("/2", total.getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_answer_question_number)).getText().toString());
        assertEquals("心理起源说的代表人物是：", ((TextView) page.findViewById(R.id.tv_answer_topic)).getText().toString());
        RecyclerView options = page.findViewById(R.id.select_recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, options.getChildCount());
        assertEquals("A. 孟禄", ((TextView) options.getChildAt(0)).getText().toString());
        assertEquals("B. 凯洛夫", ((TextView) options.getChildAt(1)).getText().toString());
    }
}
