/*
 * Declares the map endpoints for Retrofit; each posts a RequestBody and returns an RxJava
 * Observable. The reads (map query, error count, bank and recite progress, the user's maps,
 * today's study) return parsed models. The actions (clearing the error count, updating the sort
 * and top times, marking a map used, deleting a user map) return the raw ResponseBody.
 */
package com.zalravia.logicprocessor.model.mission.api;

import com.zalravia.logicprocessor.model.mission.YQMap;
import com.zalravia.logicprocessor.model.mission.YQTodayStudyModel;
import com.zalravia.logicprocessor.model.mission.YQQuestionBankProgressBean;
import com.zalravia.logicprocessor.model.mission.YQRecitePlanProgressBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The map requests (YQMapsRepository).
 */
public interface YQMapsApiService {

    @POST("map/query")
    Observable<YQMap> getMapQuery(@Body RequestBody body);

    /**
     * Answers with the field-less YQMapRefreshModel, so the caller learns only whether the request
     * succeeded.
     */
    @POST("map/refresh")
    Observable<YQMapRefreshModel> getMapRefresh(@Body RequestBody body);

    @POST("map/clear_user_error_count")
    Observable<ResponseBody> clearMapUserErrorCount(@Body RequestBody body);

    @POST("map/user_error_count")
    Observable<YQMapUserErrorCountModel> getMapUserErrorCount(@Body RequestBody body);

    @POST("map/update_sort_time")
    Observable<ResponseBody> updateSortTime(@Body RequestBody body);

    @POST("map/question_bank_progress")
    Observable<YQQuestionBankProgressBean> getQuestionBankProgress(@Body RequestBody body);

    @POST("map/recite_plan_progress")
    Observable<YQRecitePlanProgressBean> getRecitePlanProgress(@Body RequestBody body);

    /**
     * The answer's getMaps substitutes an empty list when the field is missing.
     */
    @POST("map/mine_user_maps")
    Observable<YQMineUserMapsModel> getMineUserMaps(@Body RequestBody body);

    @POST("map/user_set_top_time")
    Observable<ResponseBody> userSetTopTime(@Body RequestBody body);

    @POST("map/used")
    Observable<ResponseBody> mapUsed(@Body RequestBody body);

    @POST("map/delete_user_map")
    Observable<ResponseBody> deleteUserMap(@Body RequestBody body);

    @POST("map/today_study")
    Observable<YQTodayStudyModel> getTodayStudy(@Body RequestBody body);
}
