/*
 * Each method posts a JSON RequestBody to its relative path under the host YQRetrofitHelper.create
 * uses, and returns an RxJava Observable that emits the parsed answer once.
 */
package com.zalravia.logicprocessor.model.activitys.api;

import com.zalravia.logicprocessor.model.activitys.YQTogetherCourseQuery;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The activity and mock exam calls of YQActivityRepository, one path each.
 */
public interface YQActivityApiService {

    @POST("activity/free_live_list")
    Observable<YQFreeLiveListModel> getFreeLiveList(@Body RequestBody body);

    @POST("activity/activity_lists")
    Observable<YQActivityListsModel> getActivityLists(@Body RequestBody body);

    @POST("activity/activity_home_lists")
    Observable<YQActivityListsModel> getActivityHomeLists(@Body RequestBody body);

    @POST("activity/mock_details")
    Observable<YQMockDetailsModel> getMockDetails(@Body RequestBody body);

    /**
     * Typed as a raw ResponseBody, so its answer fits YQRequests' request with a
     * YQResponseCallback, which ignores it, or YQRequests.json.
     */
    @POST("activity/mock_submit")
    Observable<ResponseBody> getMockSubmit(@Body RequestBody body);

    /**
     * The Gson converter reads the answer as a bare JSON boolean.
     */
    @POST("activity/activity_subscribe")
    Observable<Boolean> getActivitySubscribe(@Body RequestBody body);

    @POST("activity/together_course_query")
    Observable<YQTogetherCourseQuery> getTogetherCourseQuery(@Body RequestBody body);
}
