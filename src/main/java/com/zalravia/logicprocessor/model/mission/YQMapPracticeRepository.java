package com.zalravia.logicprocessor.model.mission;

import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.YQBaseObserver;
import com.zalravia.logicprocessor.model.YQRetrofitHelper;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.mission.api.YQMapPracticeApiService;
import com.zalravia.storage.local.PracticeRecorder;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.ResponseBody;

import static com.zalravia.logicprocessor.model.YQRequests.request;
import static com.zalravia.logicprocessor.model.mission.MissionRequests.body;

/**
 * 关卡练习: sends a practice's answers and reads the map's practice counts. The server scores each answer against the question's key;
 * answers that could not be sent are kept in PracticeRecorder until a later upload.
 */
public class YQMapPracticeRepository {

    private static YQMapPracticeRepository INSTANCE;

    private final YQMapPracticeApiService apiService;

    private YQMapPracticeRepository() {
        apiService = YQRetrofitHelper.getInstance().create(YQMapPracticeApiService.class);
    }

    public static synchronized YQMapPracticeRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new YQMapPracticeRepository();
        }
        return INSTANCE;
    }

    /**
     * The practice as one batch entry: its answers (rows of answer, correct, id, elapsed_time,
     * long_answer, metadata), its stats and the answers not yet sent (increment_data).
     */
    static JSONObject exerciseEntry(int mapId, int realLevelId, String exerciseType, JSONArray answers,
                                    JSONObject stats, JSONArray pending) {
        return MissionRequests.json("map_id", mapId, "real_level_id", realLevelId, "type", exerciseType,
                "data", answers, "stats", stats, "increment_data", pending);
    }

    public void setUserExercise(int mapId, int realLevelId, String exerciseType, JSONArray answers, JSONObject stats,
                                JSONArray pending, YQMapPracticeDataSource.SetUserExerciseCallback callback) {
        JSONObject entry = exerciseEntry(mapId, realLevelId, exerciseType, answers, stats, pending);
        YQRetrofitHelper.getInstance().execute(apiService.setUserExercise(body("batch", new JSONArray().put(entry))),
                new YQBaseObserver<ResponseBody>() {
                    @Override
                    protected void onSuccess(ResponseBody responseBody) {
                        callback.onSetUserExerciseLoaded();
                    }

                    @Override
                    protected void onFailure(RequestError error) {
                        new PracticeRecorder().savePendingBatch(mapId, realLevelId, exerciseType, entry);
                        callback.onDataNotAvailable(error);
                    }
                });
    }

    /** The map's objective and subjective question counts, with those answered (and right). */
    public void getPracticeStats(int mapId, YQICourseCallback<YQMapPracticeModel> callback) {
        request(apiService.getPracticeStats(body("map_id", mapId)), callback);
    }
}
