package com.zalravia.logicprocessor.model.mission;

import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.YQRetrofitHelper;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.mission.api.YQMapsApiService;

import org.json.JSONArray;

import java.util.ArrayList;

import static com.zalravia.logicprocessor.model.YQRequests.request;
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
        request(apiService.getMapQuery(body("map_id", mapId)), callback::onMapQueryLoaded, callback::onDataNotAvailable);
    }

    public void getMapRefresh(int mapId, YQMapsDataSource.GetMapRefreshCallback callback) {
        request(apiService.getMapRefresh(body("map_id", mapId)), callback::onMapRefreshLoaded, callback::onDataNotAvailable);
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
        request(apiService.getMapUserErrorCount(body("map_id", map.getId())), callback::onUserErrorCount, callback::onDataNotAvailable);
    }

    /**
     * Puts the map first in the user's list; isTrial starts the map's trial.
     */
    public void updateSortTime(int mapId, boolean isTrial, YQMapsDataSource.TrialStatusMapCallback callback) {
        request(apiService.updateSortTime(body("map_id", mapId, "is_trial", isTrial)), responseBody -> callback.onSuccess(),
                callback::onFailure);
    }

    public void getQuestionBankProgress(int mapId, YQMapsDataSource.QuestionBankProgressCallback callback) {
        request(apiService.getQuestionBankProgress(body("map_id", mapId)), callback::onSuccess, callback::onFailure);
    }

    public void getRecitePlanProgress(int mapId, YQMapsDataSource.RecitePlanProgressCallback callback) {
        request(apiService.getRecitePlanProgress(body("map_id", mapId)), callback::onSuccess, callback::onFailure);
    }

    /**
     * The user's maps of the given public types, pinned ones first. The whole list (no types
     * given) is kept in YQUserMaps, where the map screens look a map up.
     */
    public void getMineUserMaps(JSONArray publicTypes, YQMapsDataSource.LoadUserMapsCallback callback) {
        request(apiService.getMineUserMaps(body("public_types", publicTypes)), model -> {
            if (publicTypes.length() == 0) {
                YQUserMaps.getInstance().setMaps(new ArrayList<>(model.getMaps()));
            }
            callback.onUserMapsLoaded(model.getMaps());
        }, callback::onDataNotAvailable);
    }

    /**
     * Pins the user's map at topAt (server seconds); 0 unpins it.
     */
    public void userSetTopTime(int profileId, long topAt, YQResponseCallback callback) {
        request(apiService.userSetTopTime(body("profile_id", profileId, "top_at", topAt)), callback);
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
        request(apiService.deleteUserMap(body("map_id", mapId)), callback);
    }

    /**
     * The user's questions and study time today, and the days studied.
     */
    public void getTodayStudy(YQICourseCallback<YQTodayStudyModel> callback) {
        request(apiService.getTodayStudy(body()), callback::onSuccess, callback::onFailure);
    }
}
