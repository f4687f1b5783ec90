package com.zalravia.lightlearn.details.answer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.R;
import com.zalravia.base.model.UserSession;
import com.zalravia.logicprocessor.model.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The quiz of a video of the server stand-in that has not been answered yet.
 */
@RunWith(RobolectricTestRunner.class)
public class YQAnswerActivityTest {

    @Test
    public void theFirstQuestionIsShownWithItsSelections() throws Exception {
        StandInServer.get();
        UserSession.getInstance().clearUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YQAnswerActivity.class).putExtra("MISSION_ID", 101);
        YQAnswerActivity page = Robolectric.buildActivity(YQAnswerActivity.class, intent).setup().get();
        TextView total = page.findViewById(R.id.tv_answer_total_question_number);
        StandInServer.await(() -> total.getText().length() > 0);

        assertEquals("/2", total.getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_answer_question_number)).getText().toString());
        assertEquals("心理起源说的代表人物是：", ((TextView) page.findViewById(R.id.tv_answer_topic)).getText().toString());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.select_recycler_view)).getAdapter().getItemCount());
    }
}
