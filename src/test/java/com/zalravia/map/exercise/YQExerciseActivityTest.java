package com.zalravia.map.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.webkit.JsPromptResult;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalravia.R;
import com.zalravia.base.RouteOpener;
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

/** The challenge of a level: its pages answer through the prompt, and the last answer sends the level's answers. */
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
        MissionDataManager.getInstance().setQuestions(StandInServer.questions(1, 2));
        MissionDataManager.getInstance().saveAnswerJson(null);
        FastClicks.reset();
        return RouteOpener.open(RouteOpener.route("/exercise/challenge")
                .withInt("MISSION_ID", 7).withInt("REAL_LEVEL_ID", 711).withInt("LEVEL_ID", 711).withInt("CHAPTER_ID", 71)
                .withInt("QUESTION_COUNT", 2).withString("TYPE", "practice").withInt("EXERCISE_MODEL", 1)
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

        // swiped on to question 2, answered right: on the last question that sends the level's answers
        pager.setCurrentItem(1);
        pageAnswers(activity, 2, "[[\"A\",\"B\"]]", 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StandInServer.await(() -> new PracticeRecorder().getPendingBatch(7, 711) == null);
        assertNull(new PracticeRecorder().getPendingBatch(7, 711));
        Map<Integer, Integer> kept = keptAnswers(server, 711);
        assertEquals(Integer.valueOf(0), kept.get(1));
        assertEquals(Integer.valueOf(1), kept.get(2));
    }
}
