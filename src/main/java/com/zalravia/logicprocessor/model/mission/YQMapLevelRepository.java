package com.zalravia.logicprocessor.model.mission;

import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.YQRetrofitHelper;
import com.zalravia.logicprocessor.model.mission.api.YQMapLevelApiService;

import org.json.JSONArray;

import java.util.ArrayList;

import static com.zalravia.logicprocessor.model.YQRequests.request;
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
        request(apiService.getQuestionByIds(body("question_ids", questionIds)),
                model -> callback.onQuestionByIdsLoaded(model.getQuestions()), callback::onDataNotAvailable);
    }

    public void getQuestionFeedback(int questionId, String content, YQResponseCallback callback) {
        request(apiService.getQuestionFeedback(body("question_id", questionId, "content", content)), callback);
    }

    /**
     * The questions of the map's levels (all levels when levelIds is empty), of exerciseType and
     * questionType when given; mode 2 draws them at random.
     */
    public void getQuestionLevelQuery(YQMap map, ArrayList<Integer> levelIds, String exerciseType, String questionType,
                                      int mode, YQMapLevelDataSource.GetQuestionQueryCallback callback) {
        request(apiService.getQuestionLevelQuery(body("map_id", map.getId(),
                "level_ids", new JSONArray(levelIds), "type", exerciseType, "question_type", questionType, "mode", mode)),
                callback::onQuestionQueryLoaded, callback::onDataNotAvailable);
    }
}
