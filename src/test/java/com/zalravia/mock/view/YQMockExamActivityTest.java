package com.zalravia.mock.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.utils.DateTimeUtils;
import com.zalravia.base.utils.FastClicks;
import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.database.dao.DoubtStore;
import com.zalravia.homeactivity.HomeScreen;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The timed mock exam: its pages answer through the prompt, and the exam's end submits them; one
 * left unsubmitted is recalled on the plan tab.
 */
@RunWith(RobolectricTestRunner.class)
public class YQMockExamActivityTest {

    /** The page's prompt, as exam.html sends it when asked for its answer. */
    private static void pageAnswers(YQMockExamActivity activity, YQQuestion question, String answer, int correct) throws Exception {
        JSONObject result = new JSONObject().put("id", question.getId()).put("answer", answer)
                .put("correct", correct).put("user_score", correct == 1 ? Double.parseDouble(question.getScore()) : 0);
        WebChromeClient client = activity.createWebChromeClient();
        client.onJsPrompt(null, "file:///android_asset/html/exam.html", "", result.toString(),
                new JsPromptResult(r -> { }));
    }

    /** The second set of mock 61 (group 612) holds questions 4 and 5. */
    private static ArrayList<YQQuestion> loadSecondSet() throws Exception {
        return StandInServer.questions(4, 5);
    }

    private static YQMockExamActivity open(ArrayList<YQQuestion> questions) throws Exception {
        FastClicks.reset();
        return RouteOpener.open(RouteOpener.route("/mock/exam")
                .withInt("INTENT_EXAM_ID", 61).withInt("GROUP_ID", 612).withString("TITLE_NAME", "第二套")
                .withLong("LEFT_TIME", 3600).withParcelableArrayList("INTENT_EXAM_QUESTIONS", questions));
    }

    @Test
    public void answersTwoQuestionsOneWrongAndTheExamsEndSubmitsThem() throws Exception {
        StubServer server = StandInServer.get();
        ArrayList<YQQuestion> questions = loadSecondSet();
        assertEquals(2, questions.size());
        YQMockExamActivity activity = open(questions);
        ViewPager pager = activity.findViewById(R.id.pager_mock_exam);
        assertEquals(2, pager.getAdapter().getCount());

        // Right on the first page, which then turns to the second; wrong on the second.
        pageAnswers(activity, questions.get(0), questions.get(0).getAnswer().getAnswer(), 1);
        StandInServer.await(() -> pager.getCurrentItem() == 1);
        assertEquals(1, pager.getCurrentItem());
        pageAnswers(activity, questions.get(1), "[[\"B\"]]", 0);
        assertEquals(1, questions.get(0).getCorrect());
        assertEquals("2.0", questions.get(0).getUserScore());
        assertEquals(0, questions.get(1).getCorrect());
        assertEquals("[[\"B\"]]", questions.get(1).getUserAnswer());

        // The last answer opened the answer sheet; it comes back without a submit.
        activity.onActivityResult(9, Activity.RESULT_CANCELED, null);

        // The server's "exam ended" event: the next tick submits.
        int before = server.data().has("mock_submits") ? server.data().getAsJsonArray("mock_submits").size() : 0;
        activity.onTimeUpdate(4, 0);
        StandInServer.await(() -> server.data().has("mock_submits")
                && server.data().getAsJsonArray("mock_submits").size() > before);
        JsonArray submits = server.data().getAsJsonArray("mock_submits");
        JsonObject submit = submits.get(submits.size() - 1).getAsJsonObject();
        assertEquals(612, submit.get("group_id").getAsInt());
        assertEquals(1, submit.get("correct").getAsInt());
        assertEquals(2, submit.get("total").getAsInt());

        // The tutorial of a first exam was the latest dialog until the submit's answer came.
        StandInServer.await(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.submit_success_self_rate), message.getText().toString());
    }

    /** A hand-in that fails at the exam's end (the server down for maintenance) says so and hands in again when asked. */
    @Test
    public void aFailedHandInAtTheExamsEndCanBeHandedInAgain() throws Exception {
        StubServer server = StandInServer.get();
        ArrayList<YQQuestion> questions = loadSecondSet();
        YQMockExamActivity activity = open(questions);
        int before = server.data().has("mock_submits") ? server.data().getAsJsonArray("mock_submits").size() : 0;

        server.data().addProperty("maintain_until", System.currentTimeMillis() / 1000 + 600);
        try {
            activity.onTimeUpdate(4, 0);
            StandInServer.await(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                    && activity.getString(R.string.unknown_error).contentEquals(
                            ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()));
        } finally {
            server.data().remove("maintain_until");
        }
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.unknown_error), message == null ? null : message.getText().toString());
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();

        FastClicks.reset();
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInServer.await(() -> server.data().has("mock_submits")
                && server.data().getAsJsonArray("mock_submits").size() > before);
        assertEquals(before + 1, server.data().getAsJsonArray("mock_submits").size());
    }

    /**
     * The schedule on the server clock: when answering ends the answers are handed in and scoring
     * starts with its time; when the exam ends the scoring is handed in.
     */
    @Test
    public void theSchedulesAnsweringEndAndTheExamsEndHandInAnswersThenScoring() throws Exception {
        StubServer server = StandInServer.get();
        // The server clock, synced as at the app's start, runs with the looper's clock.
        DateTimeUtils.getInstance().restartServerTimeSync();
        StandInServer.await(() -> PreferenceUtils2.getInstance().getLong("PREFERENCE_LAST_SERVER_TIME", 0) != 0);
        long now = DateTimeUtils.getInstance().getServerTimeSeconds();
        int before = server.data().has("mock_submits") ? server.data().getAsJsonArray("mock_submits").size() : 0;

        // Mock 62 (group 621: questions 1, 4 and the subjective 6), its answering ending now.
        YQMockExamActivity activity = RouteOpener.open(RouteOpener.route("/mock/exam")
                .withInt("INTENT_EXAM_ID", 62).withInt("GROUP_ID", 621).withLong("START_TIME", now - 1800)
                .withInt("ANSWER_LENGTH", 1800).withInt("SCORE_LENGTH", 60).withLong("LEFT_TIME", 3600)
                .withParcelableArrayList("INTENT_EXAM_QUESTIONS", StandInServer.questions(1, 4, 6)));
        TextView title = activity.findViewById(R.id.text_title);
        StandInServer.await(() -> title.getText().toString().equals("00:01:00"));
        assertEquals("00:01:00", title.getText().toString());
        assertEquals(before + 1, server.data().getAsJsonArray("mock_submits").size());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager_mock_exam)).getAdapter().getCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        StandInServer.await(() -> server.data().getAsJsonArray("mock_submits").size() > before + 1);
        assertEquals(before + 2, server.data().getAsJsonArray("mock_submits").size());
    }

    /** An exam left with an answer kept and not handed in is recalled over the plan tab's list. */
    @Test
    public void anExamLeftUnsubmittedIsRecalledOnThePlanTab() throws Exception {
        StandInServer.get();
        ArrayList<YQQuestion> questions = loadSecondSet();
        YQMockExamActivity exam = open(questions);
        pageAnswers(exam, questions.get(0), questions.get(0).getAnswer().getAnswer(), 1);

        YQUtils.getInstance().setLastScene(1);
        View root = HomeScreen.launch().getWindow().getDecorView();
        HomeScreen.titles(root).get(0).performClick();
        HomeScreen.idleUntil(() -> HomeScreen.shown(root, R.id.layout_reminder) != null);
        ViewGroup reminder = HomeScreen.shown(root, R.id.layout_reminder);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mock_unfinished),
                ((TextView) reminder.getChildAt(0)).getText().toString());

        // Given up, the exam's countdown stops: its ticks, each a second on their own thread,
        // would otherwise reach the main looper in the next tests' starts.
        exam.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exam.isFinishing());
    }

    /** A doubt mark is kept per exam and question; giving the exam up clears the exam's marks. */
    @Test
    public void doubtMarksAreKeptUntilTheExamIsGivenUp() throws Exception {
        StandInServer.get();
        ArrayList<YQQuestion> questions = loadSecondSet();
        YQMockExamActivity activity = open(questions);
        int id = questions.get(0).getId();
        DoubtStore.getInstance().clearDoubts(61);

        activity.findViewById(R.id.doubt_sign).performClick();
        assertTrue(DoubtStore.getInstance().isDoubt(61, id));

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.quit_mock_exam),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DoubtStore.getInstance().isDoubt(61, id));
        assertTrue(activity.isFinishing());
    }
}
