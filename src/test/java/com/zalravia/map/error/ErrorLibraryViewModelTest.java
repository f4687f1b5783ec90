package com.zalravia.map.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.mission.YQError;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.logicprocessor.model.mission.api.SubmitLog;
import com.zalravia.logicprocessor.model.mission.api.YQQuestionQueryModel;
import com.zalravia.logicprocessor.model.mission.api.YQUserErrorListModel;
import com.zalravia.logicprocessor.model.user.YQUserErrorKnowledgeTreeModel;
import com.zalravia.map.missionmap.viewmodel.YQKnowledgeRandomExerciseViewModel;
import com.zalravia.mine.moduleuser.viewmodel.YQUserErrorViewModel;
import com.zalravia.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The rules the error library and random exercise screens rest on, through their view models as
 * the screens call them: a wrong answer posted by a practice is in the error list until removed,
 * an export past the limits is refused with the code the screens handle, and a random exercise
 * draws from the knowledge points (levels) chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorLibraryViewModelTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
    }

    private static <T> T await(LiveData<T> data) throws InterruptedException {
        AtomicReference<T> result = new AtomicReference<>();
        data.observeForever(result::set);
        return StandInServer.await(result);
    }

    /** Answers the question wrong ("C" is no key) in the level's practice. */
    private static void answerWrong(int mapId, int levelId, int questionId) throws Exception {
        answer(mapId, levelId, "practice", questionId, "[[\"C\"]]");
    }

    private static void answer(int mapId, int levelId, String type, int questionId, String answer) throws Exception {
        JSONArray answers = new JSONArray().put(new JSONObject().put("answer", answer).put("correct", 0)
                .put("id", questionId).put("elapsed_time", 5).put("long_answer", ""));
        StandInServer.practise(mapId, levelId, type, answers, new JSONObject(), new JSONArray());
    }

    /** The question ids of the map's error list, as the fragment shows it (filtered at index 0). */
    private static Set<Integer> errorIds(YQErrorViewModel viewModel, int mapId) throws InterruptedException {
        YQUserErrorListModel model = await(viewModel.getErrorList(mapId, 0, 0, 0, 0));
        model.filter(mapId, 0);
        Set<Integer> ids = new HashSet<>();
        for (List<YQError> levels : model.getDataChild(0)) {
            for (YQError level : levels) {
                for (YQUserErrorListModel.ErrorLogs log : level.getErrorLogsList()) {
                    for (YQUserErrorListModel.ErrorLogs.ErrorQuestion question : log.getQuestions()) {
                        ids.add(question.getQuestionId());
                    }
                }
            }
        }
        return ids;
    }

    @Test
    public void aWrongAnswerIsInTheMapsErrorList_untilItIsRemoved() throws Exception {
        YQErrorViewModel viewModel = new YQErrorViewModel();
        answerWrong(8, 811, 5);

        assertTrue(errorIds(viewModel, 8).contains(5));
        assertTrue(await(viewModel.getTodayError(8)).getSortQuestionIds().contains(5));

        JSONArray questions = new JSONArray().put(new JSONObject().put("map_id", 8).put("real_level_id", 811)
                .put("question_ids", new JSONArray().put(5)));
        assertEquals(Boolean.TRUE, await(viewModel.removeErrors(8, questions)));
        assertFalse(errorIds(viewModel, 8).contains(5));
        assertFalse(await(viewModel.getTodayError(8)).getSortQuestionIds().contains(5));
    }

    @Test
    public void theUsersErrorPageShowsTheErrorUnderItsKnowledgePoint_untilItIsRemoved() throws Exception {
        YQUserErrorViewModel viewModel = new YQUserErrorViewModel();
        answerWrong(7, 721, 4);

        YQUserErrorKnowledgeTreeModel tree = await(viewModel.loadKnowledgeTree(0, 0, 0, 0));
        List<Integer> knowledgeOfQuestion4 = new ArrayList<>();
        for (YQUserErrorKnowledgeTreeModel.ErrorQuestionsBean question : tree.getErrorQuestions()) {
            if (question.getQuestionId() == 4) {
                knowledgeOfQuestion4.add(question.getKnowledgeId());
            }
        }
        assertEquals(List.of(721), knowledgeOfQuestion4);
        // the level hangs under its chapter, under the map's root
        YQUserErrorKnowledgeTreeModel.KnowledgeListBean chapter = null;
        for (YQUserErrorKnowledgeTreeModel.KnowledgeListBean bean : tree.getKnowledgeTree(1, 7)) {
            if (bean.getId() == 72) {
                chapter = bean;
            }
        }
        assertEquals(721, chapter.getKnowledgeList().get(0).getId());
        assertEquals(7, chapter.getRootId());

        assertEquals(Boolean.TRUE, await(viewModel.removeErrorQuestions(new JSONArray().put(4))));
        for (YQUserErrorKnowledgeTreeModel.ErrorQuestionsBean question : await(viewModel.loadKnowledgeTree(0, 0, 0, 0)).getErrorQuestions()) {
            assertTrue(question.getQuestionId() != 4);
        }
    }

    @Test
    public void anExportPastTheDailyLimitGives801_andOneTheCrystalsDontCoverGives609() throws Exception {
        YQErrorViewModel viewModel = new YQErrorViewModel();
        int dailyLimit = await(viewModel.getExportLimit()).getDailyExportLimit();

        viewModel.checkExport(dailyLimit + 1);
        RequestError limit = await(viewModel.getCheckExportError());
        assertEquals(801, limit.getCode());
        assertEquals("1", limit.getMessage());

        YQUserErrorViewModel userViewModel = new YQUserErrorViewModel();
        userViewModel.checkExportLimit(dailyLimit);
        assertEquals(609, await(userViewModel.getCheckExportError()).getCode());
    }

    @Test
    public void aRandomExerciseDrawsFromTheKnowledgePointsChosen_andItsAnswersMakeItsHistory() throws Exception {
        JsonArray sets = server.data().getAsJsonArray("random_sets");
        if (sets == null) {
            sets = new JsonArray();
            server.data().add("random_sets", sets);
        }
        JsonObject set = new JsonObject();
        set.addProperty("user_id", 1001);
        set.addProperty("map_id", 7);
        set.addProperty("limit", 10);
        set.addProperty("part_knowledge", 0);
        set.addProperty("only_new_question", 0);
        set.addProperty("real_level_id", 0);
        JsonArray levels = new JsonArray();
        levels.add(712);
        levels.add(721);
        set.add("level_ids", levels);
        sets.add(set);
        YQKnowledgeRandomExerciseViewModel viewModel = new YQKnowledgeRandomExerciseViewModel();

        assertEquals(10, await(viewModel.loadRandomSet(7)).getLimit());
        YQQuestionQueryModel drawn = await(viewModel.loadRandomQuestions(7, 0, 1, 2, 10, 0));
        Set<Integer> ids = new HashSet<>();
        for (YQQuestion question : drawn.getQuestions()) {
            ids.add(question.getId());
        }
        assertEquals(Set.of(3, 4), ids);
        assertTrue(drawn.getSubmitId() > 0);

        // a level asked for by itself, and no more than the limit
        List<YQQuestion> one = await(viewModel.loadRandomQuestions(7, 711, 1, 2, 1, 0)).getQuestions();
        assertEquals(1, one.size());
        assertTrue(Set.of(1, 2).contains(one.get(0).getId()));

        // the drawn exercise answered (3 right, 4 wrong) is in the history and today's log
        answer(7, 712, "random", 3, "[[\"A\"]]");
        answer(7, 721, "random", 4, "[[\"A\"]]");
        SubmitLog log = null;
        for (SubmitLog submit : await(viewModel.loadHistoryLogs(7, 1, 10, false))) {
            if (submit.getSubmitId() == drawn.getSubmitId()) {
                log = submit;
            }
        }
        assertEquals(2, log.getAnswerCount());
        assertEquals(1, log.getCorrectCount());
        assertEquals(Boolean.TRUE, await(viewModel.checkSubmitResult(drawn.getSubmitId())));
        assertEquals(2, await(viewModel.loadTodayLog(7)).getTodayLog().getAnswerCount());
    }
}
