package com.zalravia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YQFeedBackActivityTest {

    /** Blank or short text leaves submit disabled; a written suggestion is sent with the device. */
    @Test
    public void anEmptySuggestionIsRefused_aWrittenOneIsSentWithTheDevice() throws Exception {
        StubServer server = StandInServer.get();
        // Counted beforehand, as 0 if nothing has been posted yet; the new entry then sits at
        // index before.
        int before = server.data().has("feedbacks") ? server.data().getAsJsonArray("feedbacks").size() : 0;
        YQFeedBackActivity page = RouteOpener.open(RouteOpener.route("/setting/feed_back").withBoolean("INTENT_IS_FEEDBACK", true));
        EditText text = page.findViewById(R.id.feedback);
        assertEquals(page.getString(R.string.suggest), ((TextView) page.findViewById(R.id.text_title)).getText().toString());
        assertFalse(page.findViewById(R.id.look_question).isShown());

        // Text made only of spaces counts as no text.
        text.setText("      ");
        assertFalse(page.findViewById(R.id.button_submit).isEnabled());

        text.setText("题目解析能再详细一些");
        assertTrue(page.findViewById(R.id.button_submit).isEnabled());
        page.findViewById(R.id.button_submit).performClick();

        StandInServer.await(() -> server.data().has("feedbacks") && server.data().getAsJsonArray("feedbacks").size() > before);
        JsonObject sent = server.data().getAsJsonArray("feedbacks").get(before).getAsJsonObject();
        assertEquals("题目解析能再详细一些", sent.get("content").getAsString());
        // The device is sent as the manufacturer and the model joined by one space.
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, sent.get("device_info").getAsString());
    }

    /** Writing the key words to memorise: no title bar, and 看题 goes back to the question with the text. */
    @Test
    public void theMemoriseFormGoesBackToTheQuestionWithTheText() throws Exception {
        YQFeedBackActivity page = RouteOpener.open(RouteOpener.route("/setting/feed_back").withBoolean("INTENT_IS_MEMORIZE", true));
        assertFalse(page.findViewById(R.id.text_title).isShown());
        assertTrue(page.findViewById(R.id.look_answer).isShown());

        ((EditText) page.findViewById(R.id.feedback)).setText("素质教育 创新精神");
        page.findViewById(R.id.look_question).performClick();

        assertTrue(page.isFinishing());
        // Result code 0 is RESULT_CANCELED, yet the text still travels back in the result intent
        // under ENTRY_USER_ANSWER.
        assertEquals(0, shadowOf(page).getResultCode());
        assertEquals("素质教育 创新精神", shadowOf(page).getResultIntent().getStringExtra("ENTRY_USER_ANSWER"));
    }
}
