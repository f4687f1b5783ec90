package com.zalravia.map.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.WatchTimeTracker;
import com.zalravia.base.utils.FastClicks;
import com.zalravia.base.utils.MissionDataManager;
import com.zalravia.base.utils.VibratePlayer;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.storage.local.PracticeRecorder;
import com.zalravia.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The practice of a level: its pages show their questions with their choices and, once explained,
 * their analysis; they answer through the prompt, and the last answer sends the level's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class YQExerciseActivityTest {

    /** The page's prompt, as analytical.html sends an answer. */
    private static void pageAnswers(YQExerciseActivity activity, int questionId, String answer, int correct) throws Exception {
        JSONObject result = new JSONObject().put("qid", questionId).put("answer", answer).put("correct", correct);
        activity.createWebChromeClient().onJsPrompt(null, "file:///android_asset/html/analytical.html", "",
                result.toString(), new JsPromptResult(r -> { }));
    }

    /** The user's answers to the level's practice that the server keeps, question id to correct. */
    private static Map<Integer, Integer> keptAnswers(StubServer server, int levelId) {
        Map<Integer, Integer> kept = new HashMap<>();
        int userId = server.data().getAsJsonObject("user").get("id").getAsInt();
        for (JsonElement element : server.data().getAsJsonArray("map_answers")) {
            JsonObject answer = element.getAsJsonObject();
            if (answer.get("user_id").getAsInt() == userId && answer.get("level_id").getAsInt() == levelId
                    && answer.get("type").getAsString().equals("practice")) {
                kept.put(answer.get("question_id").getAsInt(), answer.get("correct").getAsInt());
            }
        }
        return kept;
    }

    /** Level 711 of map 7 (questions 1 and 2), loaded from the server and handed over as the map screens do. */
    private static YQExerciseActivity open() throws Exception {
        return open("practice", 1);
    }

    /** Level 711 as a practice (model 1) or a challenge (model 0). */
    private static YQExerciseActivity open(String type, int model) throws Exception {
        MissionDataManager.getInstance().setQuestions(StandInServer.questions(1, 2));
        MissionDataManager.getInstance().saveAnswerJson(null);
        FastClicks.reset();
        return RouteOpener.open(RouteOpener.route("/exercise/challenge")
                .withInt("MISSION_ID", 7).withInt("REAL_LEVEL_ID", 711).withInt("LEVEL_ID", 711).withInt("CHAPTER_ID", 71)
                .withInt("QUESTION_COUNT", 2).withString("TYPE", type).withInt("EXERCISE_MODEL", model)
                .withString("LEVEL_NAME", "教育观"));
    }

    /** Turning the challenge's sound on plays its sound. */
    @Test
    public void theSoundSwitchPlaysTheSound() throws Exception {
        StandInServer.get();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        YQExerciseActivity activity = open();
        activity.findViewById(R.id.tv_sound_switch).performClick();

        assertEquals(ShadowMediaPlayer.State.STARTED,
                shadowOf(VibratePlayer.Companion.getInstance().getMediaPlayer()).getState());
    }

    /** The page of question 1 once analytical.html has loaded (and been given its question). */
    private static WebView firstQuestionsPage(ViewPager pager) {
        pager.setCurrentItem(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            WebView page = (WebView) pager.getChildAt(i);
            shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/html/analytical.html");
            if (shadowOf(page).getLastLoadedUrl().contains("素质教育的核心是什么？")) {
                return page;
            }
        }
        return null;
    }

    @Test
    public void backOnAChallengeAsksBeforeLeaving() throws Exception {
        StandInServer.get();
        YQExerciseActivity activity = open("challenge", 0);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment asked = activity.getSupportFragmentManager().findFragmentByTag("YQChallengeBackRetainDialog");
        asked.requireView().findViewById(R.id.tv_leave).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aQuestionShowsItsChoices_andItsExplanationShowsItsAnalysis() throws Exception {
        StandInServer.get();
        YQExerciseActivity activity = open();
        WebView page = firstQuestionsPage(activity.findViewById(R.id.view_pager));
        // asked for its answer (page mode 2), with its choices
        String shown = shadowOf(page).getLastLoadedUrl();
        assertTrue(shown.contains("培养创新精神和实践能力") && shown.contains("提高升学率"));
        assertTrue(shown.endsWith(", 2)"));

        activity.findViewById(R.id.btn_see_explain).performClick();
        shown = shadowOf(page).getLastLoadedUrl();
        assertTrue(shown.contains("素质教育以培养创新精神和实践能力为重点。"));
        assertTrue(shown.endsWith(", 1)"));

        // 看题 offers all questions or the wrong ones only; all turns the look mode on
        TextView look = activity.findViewById(R.id.btn_look_question);
        look.performClick();
        TextView all = activity.findViewById(R.id.tv_look_all);
        assertTrue(all.isShown());
        assertEquals(activity.getString(R.string.look_all), all.getText().toString());
        assertEquals(activity.getString(R.string.look_error_only), ((TextView) activity.findViewById(R.id.tv_look_error)).getText().toString());
        all.performClick();
        assertFalse(all.isShown());
        assertEquals(activity.getString(R.string.looking_question), look.getText().toString());
    }

    @Test
    public void twoQuestionsOneWrong_theLastAnswerSendsTheLevelsAnswers() throws Exception {
        StubServer server = StandInServer.get();
        YQExerciseActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());

        // question 1 wrong: the page stays, and its button now offers a redo; the answers wait on the device
        pageAnswers(activity, 1, "[[\"B\"]]", 0);
        TextView explain = activity.findViewById(R.id.btn_see_explain);
        assertEquals(activity.getString(R.string.retry_question), explain.getText().toString());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(1, new PracticeRecorder().getPendingBatch(7, 711).getJSONArray("batch").length());

        // swiped on to question 2 (the title counts it), answered right: on the last question that
        // sends the level's answers
        pager.setCurrentItem(1);
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
        pageAnswers(activity, 2, "[[\"A\",\"B\"]]", 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StandInServer.await(() -> new PracticeRecorder().getPendingBatch(7, 711) == null);
        assertNull(new PracticeRecorder().getPendingBatch(7, 711));
        Map<Integer, Integer> kept = keptAnswers(server, 711);
        assertEquals(Integer.valueOf(0), kept.get(1));
        assertEquals(Integer.valueOf(1), kept.get(2));
    }

    private static int count(StubServer server, String key) {
        return server.data().has(key) ? server.data().getAsJsonArray(key).size() : 0;
    }

    /** The level's watch timer counts from its start; stopped, it sends the watch in its mode (3). */
    @Test
    public void theLevelsWatchTimeIsSentWhenItStops() throws Exception {
        StubServer server = StandInServer.get();
        int before = count(server, "lesson_watch_logs");
        WatchTimeTracker tracker = open().intentHelper;

        tracker.start(1, 2, 30, 7, 5, "1");
        StandInServer.await(() -> tracker.watchedSeconds >= 1);
        assertTrue(tracker.watchedSeconds >= 1);
        tracker.stop(1);

        StandInServer.await(() -> count(server, "lesson_watch_logs") > before);
        JsonArray logs = server.data().getAsJsonArray("lesson_watch_logs");
        assertEquals(before + 1, logs.size());
        assertEquals(3, logs.get(logs.size() - 1).getAsJsonObject().get("mode").getAsInt());
    }
}
