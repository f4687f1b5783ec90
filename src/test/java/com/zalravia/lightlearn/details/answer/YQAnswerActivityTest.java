package com.zalravia.lightlearn.details.answer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.zalravia.R;
import com.zalravia.logicprocessor.model.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YQAnswerActivityTest {

    /** A video's quiz opens on its first question, with the number of questions it has. */
    @Test
    public void opensOnTheFirstQuestionOfTheVideo() throws Exception {
        StandInServer.get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YQAnswerActivity.class).putExtra("MISSION_ID", 101);
        YQAnswerActivity page = Robolectric.buildActivity(YQAnswerActivity.class, intent).setup().get();
        TextView total = page.findViewById(R.id.tv_answer_total_question_number);
        StandInServer.await(() -> total.getText().length() > 0);

        assertEquals("/2", total.getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_answer_question_number)).getText().toString());
        assertEquals("心理起源说的代表人物是：", ((TextView) page.findViewById(R.id.tv_answer_topic)).getText().toString());
    }
}
