package com.zalravia.logicprocessor.model.mission;

import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.YQBaseObserver;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.YQRetrofitHelper;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.mission.api.YQMapRefreshModel;
import com.zalravia.logicprocessor.model.mission.api.YQMapUserErrorCountModel;
import com.zalravia.logicprocessor.model.mission.api.YQMapsApiService;
import com.zalravia.logicprocessor.model.mission.api.YQMineUserMapsModel;

import org.json.JSONArray;

import okhttp3.ResponseBody;

import static com.zalravia.logicprocessor.model.mission.MissionRequests.body;

/**
 * 题库: the map with the user's progress, its error count, progress of question banks and recite
 * plans, and the user's maps.
 */
public class YQMapsRepository {

    private static YQMapsRepository INSTANCE;

    private final YQMapsApiService apiService;

    private YQMapsRepository() {
        apiService = YQRetrofitHelper.getInstance().create(YQMapsApiService.class);
    }

    public static synchronized YQMapsRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new YQMapsRepository();
        }
        return INSTANCE;
    }

    public void getMapQuery(YQMap map, YQMapsDataSource.GetMapQueryCallback callback) {
        getMapQuery(map.getId(), callback);
    }

    public void getMapQuery(int mapId, YQMapsDataSource.GetMapQueryCallback callback) {
        YQRetrofitHelper.getInstance().execute(apiService.getMapQuery(body("map_id", mapId)), new YQBaseObserver<YQMap>() {
            @Override
            protected void onSuccess(YQMap map) {
                callback.onMapQueryLoaded(map);
            }

            @Override
            protected void onFailure(RequestError error) {
                callback.onDataNotAvailable(error);
            }
        });
    }

    public void getMapRefresh(int mapId, YQMapsDataSource.GetMapRefreshCallback callback) {
        YQRetrofitHelper.getInstance().execute(apiService.getMapRefresh(body("map_id", mapId)), new YQBaseObserver<YQMapRefreshModel>() {
            @Override
            protected void onSuccess(YQMapRefreshModel refreshModel) {
                callback.onMapRefreshLoaded(refreshModel);
            }

            @Override
            protected void onFailure(RequestError error) {
                callback.onDataNotAvailable(error);
            }
        });
    }

    /**
     * The error count of the map starts again from 0: only wrong answers given after this count.
     */
    public void clearMapUserErrorCountById(int mapId) {
        YQRetrofitHelper.getInstance().execute(apiService.clearMapUserErrorCount(body("map_id", mapId)));
    }

    /**
     * The number of the map's questions whose last answer is wrong, given since the count was last
     * cleared.
     */
    public void getMapUserErrorCount(YQMap map, YQMapsDataSource.GetUserErrorCountCallback callback) {
        YQRetrofitHelper.getInstance().execute(apiService.getMapUserErrorCount(body("map_id", map.getId())), new YQBaseObserver<YQMapUserErrorCountModel>() {
            @Override
            protected void onSuccess(YQMapUserErrorCountModel model) {
                callback.onUserErrorCount(model);
            }

            @Override
            protected void onFailure(RequestError error) {
                callback.onDataNotAvailable(error);
            }
        });
    }

    /**
     * Puts the map first in the user's list; isTrial starts the map's trial.
     */
    public void updateSortTime(int mapId, boolean isTrial, YQMapsDataSource.TrialStatusMapCallback callback) {
        YQRetrofitHelper.getInstance().execute(apiService.updateSortTime(body("map_id", mapId, "is_trial", isTrial)), new YQBaseObserver<ResponseBody>() {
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

    public void getQuestionBankProgress(int mapId, YQMapsDataSource.QuestionBankProgressCallback callback) {
        YQRetrofitHelper.getInstance().execute(apiService.getQuestionBankProgress(body("map_id", mapId)), new YQBaseObserver<YQQuestionBankProgressBean>() {
            @Override
            protected void onSuccess(YQQuestionBankProgressBean response) {
                callback.onSuccess(response);
            }

            @Override
            protected void onFailure(RequestError error) {
                callback.onFailure(error);
            }
        });
    }

    public void getRecitePlanProgress(int mapId, YQMapsDataSource.RecitePlanProgressCallback callback) {
        YQRetrofitHelper.getInstance().execute(apiService.getRecitePlanProgress(body("map_id", mapId)), new YQBaseObserver<YQRecitePlanProgressBean>() {
            @Override
            protected void onSuccess(YQRecitePlanProgressBean response) {
                callback.onSuccess(response);
            }

            @Override
            protected void onFailure(RequestError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * The user's maps of the given public types, pinned ones first.
     */
    public void getMineUserMaps(JSONArray publicTypes, YQMapsDataSource.LoadUserMapsCallback callback) {
        YQRetrofitHelper.getInstance().execute(apiService.getMineUserMaps(body("public_types", publicTypes)), new YQBaseObserver<YQMineUserMapsModel>() {
            @Override
            protected void onSuccess(YQMineUserMapsModel model) {
                callback.onUserMapsLoaded(model.getMaps());
            }

            @Override
            protected void onFailure(RequestError error) {
                callback.onDataNotAvailable(error);
            }
        });
    }

    /**
     * Pins the user's map at topAt (server seconds); 0 unpins it.
     */
    public void userSetTopTime(int profileId, long topAt, YQResponseCallback callback) {
        YQRetrofitHelper.getInstance().execute(apiService.userSetTopTime(body("profile_id", profileId, "top_at", topAt)), new YQBaseObserver<ResponseBody>() {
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
     * The map is no longer new to the user.
     */
    public void mapUsed(YQMap map) {
        YQRetrofitHelper.getInstance().execute(apiService.mapUsed(body("map_id", map.getId())));
    }

    /**
     * Takes the map out of the user's plan.
     */
    public void deleteUserMap(int mapId, YQResponseCallback callback) {
        YQRetrofitHelper.getInstance().execute(apiService.deleteUserMap(body("map_id", mapId)), new YQBaseObserver<ResponseBody>() {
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
     * The user's questions and study time today, and the days studied.
     */
    public void getTodayStudy(YQICourseCallback<YQTodayStudyModel> callback) {
        YQRetrofitHelper.getInstance().execute(apiService.getTodayStudy(body()), new YQBaseObserver<YQTodayStudyModel>() {
            @Override
            protected void onSuccess(YQTodayStudyModel model) {
                callback.onSuccess(model);
            }

            @Override
            protected void onFailure(RequestError error) {
                callback.onFailure(error);
            }
        });
    }
}
