package com.zalravia.logicprocessor.model.mission;

import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.YQRetrofitHelper;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.mission.api.YQKnowledgeRandomSetBean;
import com.zalravia.logicprocessor.model.mission.api.YQQuestionQueryModel;
import com.zalravia.logicprocessor.model.mission.api.YQRandomHistoryModel;
import com.zalravia.logicprocessor.model.mission.api.YQRandomStatisticsModel;
import com.zalravia.logicprocessor.model.mission.api.YQRandomTodayLogModel;
import com.zalravia.logicprocessor.model.mission.api.YQTodayErrorModel;
import com.zalravia.logicprocessor.model.mission.api.YQUserErrorListModel;
import com.zalravia.logicprocessor.model.mission.api.YQMapFunctionApiService;
import com.zalravia.storage.local.PracticeRecorder;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.zalravia.logicprocessor.model.YQRequests.json;
import static com.zalravia.logicprocessor.model.YQRequests.request;
import static com.zalravia.logicprocessor.model.mission.MissionRequests.body;

/**
 * 题库功能: favourites, answer feedback, chosen answers, exam logs, the answers of practices
 * other than the level practice, the map's error library and its random exercise.
 */
public class YQMapFunctionRepository {

    private static YQMapFunctionRepository INSTANCE;

    private final YQMapFunctionApiService apiService;

    private YQMapFunctionRepository() {
        apiService = YQRetrofitHelper.getInstance().create(YQMapFunctionApiService.class);
    }

    public static synchronized YQMapFunctionRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new YQMapFunctionRepository();
        }
        return INSTANCE;
    }

    /**
     * Adds the question to the user's favourites (isFavorite) or removes it, with the scene it was
     * seen in.
     */
    public void setQuestionFavoriteOrDelete(int sceneType, int type, int mapId, int questionId, int homeworkId,
                                            int mockGroupId, int examId, int favoriteSource, int folderId,
                                            boolean isFavorite, YQResponseCallback callback) {
        request(apiService.setQuestionFavoriteOrDelete(body("scene_type", sceneType, "type", type, "map_id", mapId,
                "question_id", questionId, "homework_id", homeworkId, "mock_group_id", mockGroupId, "exam_id", examId,
                "favorite_source", favoriteSource, "folder_id", folderId, "is_favorite", isFavorite)), callback);
    }

    /**
     * The map's favourite questions, the latest first.
     */
    public void getFavoriteDetails(int mapId, YQMapFunctionDataSource.GetFavoriteDetailsCallback callback) {
        request(apiService.getFavoriteDetails(body("map_id", mapId)), callback::onFavoriteDetailsLoaded, callback::onDataNotAvailable);
    }

    /**
     * The answers users chose for these questions.
     */
    public void getQuestionChooseAnswer(JSONArray questionIds, YQMapFunctionDataSource.GetChooseAnswerCallback callback) {
        request(apiService.getQuestionChooseAnswer(body("question_ids", questionIds)), callback::onSuccess, callback::onDataNotAvailable);
    }

    /**
     * Feedback on a question's explanation: whether it helped, and the given correctness and
     * version.
     */
    public void parseFeedback(int questionId, boolean isRight, int isCorrect, int version, YQResponseCallback callback) {
        request(apiService.parseFeedback(body("question_id", questionId, "is_right", isRight, "is_correct", isCorrect,
                "version", version)), callback);
    }

    /**
     * The explanation feedback was shown for the question.
     */
    public void parseFeedbackExposure(int questionId, int status, int version, YQResponseCallback callback) {
        request(apiService.parseFeedbackExposure(body("question_id", questionId, "status", status, "version", version)), callback);
    }

    /**
     * Sends the answers of a practice; nothing waits for the answer.
     */
    public void setQuestionExercise(int mapId, int realLevelId, String exerciseType, JSONArray answers, JSONObject stats,
                                    JSONArray pending) {
        YQRetrofitHelper.getInstance().execute(apiService.setQuestionExercise(body("batch", new JSONArray().put(
                YQMapPracticeRepository.exerciseEntry(mapId, realLevelId, exerciseType, answers, stats, pending)))));
    }

    /**
     * Keeps the practice's answers on the device until they are sent (PracticeRecorder).
     */
    public void addPendingExercise(int mapId, int realLevelId, String exerciseType, JSONArray answers, JSONObject stats,
                                   JSONArray pending) {
        new PracticeRecorder().savePendingBatch(mapId, realLevelId, exerciseType,
                YQMapPracticeRepository.exerciseEntry(mapId, realLevelId, exerciseType, answers, stats, pending));
    }

    /**
     * The questions of an exam with the user's answers.
     */
    public void getExamLog(int examId, YQMapFunctionDataSource.GetExamLogCallback callback) {
        request(apiService.getExamLog(body("exam_id", examId)), callback::onExamLogLoaded, callback::onDataNotAvailable);
    }

    /**
     * The map's errors grouped by chapter and level, filtered by the time they were made (0 for
     * any), difficulty, favourites (collection 1) and repeated errors (repeatWrong 1).
     */
    public void getUserErrorList(int mapId, long sinceTime, int difficulty, int collection, int repeatWrong,
                                 YQICourseCallback<YQUserErrorListModel> callback) {
        request(apiService.getUserErrorList(body("map_id", mapId, "since_time", sinceTime, "difficulty", difficulty,
                "collection", collection, "repeat_wrong", repeatWrong)), callback);
    }

    /**
     * The number of errors and today's errors, of the map or of all maps (mapId 0).
     */
    public void getTodayError(int mapId, YQICourseCallback<YQTodayErrorModel> callback) {
        request(apiService.getTodayError(body("map_id", mapId)), callback);
    }

    /**
     * Removes errors from the library: questions holds one {map_id, real_level_id, question_ids}
     * per error log.
     */
    public void removeUserErrors(int mapId, JSONArray questions, YQResponseCallback callback) {
        request(apiService.removeUserErrors(body("map_id", mapId, "questions", questions)), callback);
    }

    /**
     * The user's random exercise set of the map: questions per exercise, range and new questions only.
     */
    public void getRandomSet(int mapId, YQICourseCallback<YQKnowledgeRandomSetBean> callback) {
        request(apiService.getRandomSet(body("map_id", mapId)), callback);
    }

    /**
     * Sets the number of questions per random exercise; answers the number set.
     */
    public void updateQuestionLimit(int mapId, int limit, YQICourseCallback<Integer> callback) {
        request(json(apiService.updateQuestionLimit(body("map_id", mapId, "limit", limit)))
                .map(answer -> answer.getInt("question_limit")), callback);
    }

    /**
     * Draws a random exercise of limit questions from the level (realLevelId), or from the levels of
     * the user's random set when it is 0; mode 2 shuffles. Fails with 689 when no question is left.
     */
    public void getRandomQuestions(int mapId, int realLevelId, int type, int mode, int limit, int onlyNewQuestion,
                                   YQICourseCallback<YQQuestionQueryModel> callback) {
        request(apiService.getRandomQuestions(body("map_id", mapId, "real_level_id", realLevelId, "type", type,
                "mode", mode, "limit", limit, "only_new_question", onlyNewQuestion)), callback);
    }

    /**
     * A page (from 1) of the map's random exercises, the latest first.
     */
    public void getRandomHistory(int mapId, int page, int pageSize, YQICourseCallback<YQRandomHistoryModel> callback) {
        request(apiService.getRandomHistory(body("map_id", mapId, "page", page, "page_size", pageSize)), callback);
    }

    public void getRandomTodayLog(int mapId, YQICourseCallback<YQRandomTodayLogModel> callback) {
        request(apiService.getRandomTodayLog(body("map_id", mapId)), callback);
    }

    public void getRandomStatistics(int mapId, YQICourseCallback<YQRandomStatisticsModel> callback) {
        request(apiService.getRandomStatistics(body("map_id", mapId)), callback);
    }

    /**
     * Whether the random exercise has a result to show (some of it was answered).
     */
    public void getRandomSubmitResult(int submitId, YQICourseCallback<Boolean> callback) {
        request(json(apiService.getRandomSubmitResult(body("submit_id", submitId))).map(answer -> answer.getBoolean("show")),
                callback);
    }

}
