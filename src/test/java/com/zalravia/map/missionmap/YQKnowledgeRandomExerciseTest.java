package com.zalravia.map.missionmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.rxbus.RxBus;
import com.zalravia.base.utils.FastClicks;
import com.zalravia.base.utils.MissionDataManager;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.logicprocessor.model.mission.api.YQHistoryLogGroup;
import com.zalravia.logicprocessor.model.mission.api.SubmitLog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The random exercise page of a map: a started exercise draws its questions from the server, and
 * once they are answered (one of two wrong) the page's history shows the exercise with its counts
 * under its day, and the page the total practised with its rate.
 */
@RunWith(RobolectricTestRunner.class)
public class YQKnowledgeRandomExerciseTest {

    private static void answer(int levelId, int questionId, String answer) throws Exception {
        JSONArray answers = new JSONArray().put(new JSONObject().put("id", questionId).put("answer", answer)
                .put("elapsed_time", 5).put("long_answer", ""));
        StandInServer.practise(8, levelId, "random", answers, new JSONObject(), new JSONArray());
    }

    @Test
    public void anAnsweredRandomExerciseIsInTheHistory() throws Exception {
        StandInServer.get();
        RouteOpener.attach();

        // opened from the practice types of map 8 (its one level, 811: questions 5 and 6)
        ARouter.getInstance().build("/exercise/random_exercise").withInt("MISSION_ID", 8).navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        YQKnowledgeRandomExerciseActivity page = Robolectric.buildActivity(YQKnowledgeRandomExerciseActivity.class, started).setup().get();
        StandInServer.await(() -> page.getRandomSet() != null);

        // start: the questions drawn are handed to the answering page
        MissionDataManager.getInstance().setQuestions(new ArrayList<>());
        FastClicks.reset();
        page.findViewById(R.id.tv_do_random_exercise).performClick();
        StandInServer.await(() -> !MissionDataManager.getInstance().getQuestions().isEmpty());
        List<YQQuestion> drawn = MissionDataManager.getInstance().getQuestions();
        boolean has5 = false;
        boolean has6 = false;
        for (YQQuestion question : drawn) {
            has5 |= question.getId() == 5;
            has6 |= question.getId() == 6;
        }
        assertTrue(has5 && has6);

        // question 5 answered right, question 6 wrong; the answering page then asks for a refresh
        answer(811, 5, "[[\"A\"]]");
        answer(811, 6, "[[\"A\"]]");
        RxBus.getInstance().post("REFRESH_RANDOM_EXERCISE_PLAN_B");

        BaseQuickAdapter<?, ?> history = (BaseQuickAdapter<?, ?>) page.getBinding().e.getAdapter();
        AtomicReference<SubmitLog> latest = new AtomicReference<>();
        StandInServer.await(() -> {
            for (Object item : history.getData()) {
                if (item instanceof SubmitLog) {
                    latest.set((SubmitLog) item);
                    return ((SubmitLog) item).getAnswerCount() == 2;
                }
            }
            return false;
        });
        assertNotNull(latest.get());
        assertEquals(2, latest.get().getAnswerCount());
        assertEquals(1, latest.get().getCorrectCount());
        assertTrue(((MultiItemEntity) history.getData().get(0)).getItemType() == 0);
        // the day's header over its records names the day and weekday, no more; the total counts the
        // practised questions with the share of the bank they cover
        assertTrue(((YQHistoryLogGroup) history.getData().get(0)).getCurData().matches("[\\d-]+ 周."));
        StandInServer.await(() -> page.getBinding().x.getText().toString().endsWith("%"));
        assertTrue(page.getBinding().x.getText().toString().matches("已练\\d+题 覆盖率\\d+%"));
    }
}
