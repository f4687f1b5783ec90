/*
 * Retrofit interface for the config calls, one POST path each. Most return a raw ResponseBody for
 * the caller to parse. Work time is parsed into WorkTimeResponse, and meta time into a single
 * Long.
 */
package com.zalravia.logicprocessor.model.config;

import com.zalravia.base.model.WorkTimeResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The config calls of YQConfigRepository, one path each.
 */
public interface YQConfigApiService {

    /**
     * Returns the raw body; YQConfigRepository turns it into JSON before passing it on.
     */
    @POST("config/hx_user")
    Observable<ResponseBody> getHxUser(@Body RequestBody body);

    @POST("config/reset_hx_user")
    Observable<ResponseBody> getResetHxUser(@Body RequestBody body);

    @POST("config/work_time")
    Observable<WorkTimeResponse> getWorkTime(@Body RequestBody body);

    /**
     * The body must be a bare number to be parsed as a Long.
     */
    @POST("config/meta_time")
    Observable<Long> metaTime(@Body RequestBody body);

    @POST("config/meta_configs")
    Observable<ResponseBody> getMetaConfigs(@Body RequestBody body);

    @POST("config/event_token")
    Observable<ResponseBody> getEventToken(@Body RequestBody body);

    /**
     * The body carries the feedback text and device details; any success body is returned raw.
     */
    @POST("config/user_feedback")
    Observable<ResponseBody> userFeedback(@Body RequestBody body);

    @POST("config/submit_nps_product")
    Observable<ResponseBody> submitNpsProduct(@Body RequestBody body);
}
