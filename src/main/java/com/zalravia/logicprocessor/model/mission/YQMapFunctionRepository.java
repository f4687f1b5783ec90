package com.zalravia.logicprocessor.model.mission;

import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.YQBaseObserver;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.YQRetrofitHelper;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.mission.api.YQCommentRule;
import com.zalravia.logicprocessor.model.mission.api.YQExamLogModel;
import com.zalravia.logicprocessor.model.mission.api.YQMapFunctionApiService;
import com.zalravia.logicprocessor.model.mission.api.YQUserFavoriteDetailsModel;
import com.zalravia.storage.local.PracticeRecorder;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

import static com.zalravia.logicprocessor.model.mission.MissionRequests.body;

/**
 * 题库功能: favourites, answer feedback, chosen answers, exam logs, and the answers of practices
 * other than the level practice.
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
        respond(apiService.setQuestionFavoriteOrDelete(body("scene_type", sceneType, "type", type, "map_id", mapId,
                "question_id", questionId, "homework_id", homeworkId, "mock_group_id", mockGroupId, "exam_id", examId,
                "favorite_source", favoriteSource, "folder_id", folderId, "is_favorite", isFavorite)), callback);
    }

    /**
     * The map's favourite questions, the latest first.
     */
    public void getFavoriteDetails(int mapId, YQMapFunctionDataSource.GetFavoriteDetailsCallback callback) {
        YQRetrofitHelper.getInstance().execute(apiService.getFavoriteDetails(body("map_id", mapId)), new YQBaseObserver<YQUserFavoriteDetailsModel>() {
            @Override
            protected void onSuccess(YQUserFavoriteDetailsModel model) {
                callback.onFavoriteDetailsLoaded(model);
            }

            @Override
            protected void onFailure(RequestError error) {
                callback.onDataNotAvailable(error);
            }
        });
    }

    /**
     * The answers users chose for these questions.
     */
    public void getQuestionChooseAnswer(JSONArray questionIds, YQMapFunctionDataSource.GetChooseAnswerCallback callback) {
        YQRetrofitHelper.getInstance().execute(apiService.getQuestionChooseAnswer(body("question_ids", questionIds)), new YQBaseObserver<YQChooseAnswer>() {
            @Override
            protected void onSuccess(YQChooseAnswer chooseAnswer) {
                callback.onSuccess(chooseAnswer);
            }

            @Override
            protected void onFailure(RequestError error) {
                callback.onDataNotAvailable(error);
            }
        });
    }

    /**
     * Feedback on a question's explanation: whether it helped, and the given correctness and
     * version.
     */
    public void parseFeedback(int questionId, boolean isRight, int isCorrect, int version, YQResponseCallback callback) {
        respond(apiService.parseFeedback(body("question_id", questionId, "is_right", isRight, "is_correct", isCorrect,
                "version", version)), callback);
    }

    /**
     * The explanation feedback was shown for the question.
     */
    public void parseFeedbackExposure(int questionId, int status, int version, YQResponseCallback callback) {
        respond(apiService.parseFeedbackExposure(body("question_id", questionId, "status", status, "version", version)), callback);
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
        YQRetrofitHelper.getInstance().execute(apiService.getExamLog(body("exam_id", examId)), new YQBaseObserver<YQExamLogModel>() {
            @Override
            protected void onSuccess(YQExamLogModel model) {
                callback.onExamLogLoaded(model);
            }

            @Override
            protected void onFailure(RequestError error) {
                callback.onDataNotAvailable(error);
            }
        });
    }

    /** The rules comments are held to. */
    public void commentRules(YQICourseCallback<YQCommentRule> callback) {
        YQRetrofitHelper.getInstance().execute(apiService.commentRules(body()), new YQBaseObserver<YQCommentRule>() {
            @Override
            protected void onSuccess(YQCommentRule rules) {
                callback.onSuccess(rules);
            }

            @Override
            protected void onFailure(RequestError error) {
                callback.onFailure(error);
            }
        });
    }

    private static void respond(Observable<ResponseBody> observable, YQResponseCallback callback) {
        YQRetrofitHelper.getInstance().execute(observable, new YQBaseObserver<ResponseBody>() {
            @Override
            protected void onSuccess(ResponseBody responseBody) {
                callback.onSuccess();
            }

            @Override
            protected void onFailure(RequestError error) {
                callback.onFailure(error);
            }
        });
    }
}
