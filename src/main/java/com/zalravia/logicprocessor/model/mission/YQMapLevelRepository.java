package com.zalravia.logicprocessor.model.mission;

import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.YQBaseObserver;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.YQRetrofitHelper;
import com.zalravia.logicprocessor.model.mission.api.YQMapLevelApiService;
import com.zalravia.logicprocessor.model.mission.api.YQQuestionQueryModel;

import org.json.JSONArray;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import static com.zalravia.logicprocessor.model.mission.MissionRequests.body;

/**
 * 关卡的题目: questions by id, the questions drawn for a practice, and feedback on a question.
 */
public class YQMapLevelRepository {

    private static YQMapLevelRepository INSTANCE;

    private final YQMapLevelApiService apiService;

    private YQMapLevelRepository() {
        apiService = YQRetrofitHelper.getInstance().create(YQMapLevelApiService.class);
    }

    public static synchronized YQMapLevelRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new YQMapLevelRepository();
        }
        return INSTANCE;
    }

    /**
     * The questions with these ids, in the order of the ids, each with the user's last answer.
     */
    public void getQuestionByIds(JSONArray questionIds, YQMapLevelDataSource.GetQuestionByIdsCallback callback) {
        YQRetrofitHelper.getInstance().execute(apiService.getQuestionByIds(body("question_ids", questionIds)), new YQBaseObserver<YQQuestionQueryModel>() {
            @Override
            protected void onSuccess(YQQuestionQueryModel model) {
                callback.onQuestionByIdsLoaded(model.getQuestions());
            }

            @Override
            protected void onFailure(RequestError error) {
                callback.onDataNotAvailable(error);
            }
        });
    }

    public void getQuestionFeedback(int questionId, String content, YQResponseCallback callback) {
        YQRetrofitHelper.getInstance().execute(apiService.getQuestionFeedback(body("question_id", questionId, "content", content)), new YQBaseObserver<ResponseBody>() {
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

    /**
     * The questions of the map's levels (all levels when levelIds is empty), of exerciseType and
     * questionType when given; mode 2 draws them at random.
     */
    public void getQuestionLevelQuery(YQMap map, ArrayList<Integer> levelIds, String exerciseType, String questionType,
                                      int mode, YQMapLevelDataSource.GetQuestionQueryCallback callback) {
        YQRetrofitHelper.getInstance().execute(apiService.getQuestionLevelQuery(body("map_id", map.getId(),
                "level_ids", new JSONArray(levelIds), "type", exerciseType, "question_type", questionType, "mode", mode)),
                new YQBaseObserver<YQQuestionQueryModel>() {
                    @Override
                    protected void onSuccess(YQQuestionQueryModel model) {
                        callback.onQuestionQueryLoaded(model);
                    }

                    @Override
                    protected void onFailure(RequestError error) {
                        callback.onDataNotAvailable(error);
                    }
                });
    }
}
