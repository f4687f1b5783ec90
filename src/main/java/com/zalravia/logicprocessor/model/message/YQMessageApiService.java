/*
 * Declares the Retrofit endpoints for ads and user messages, each a POST whose body the caller
 * builds as a RequestBody. Every call except getUserMessages returns the raw ResponseBody for the
 * caller to parse. getUserMessages lets the configured converter map the reply onto
 * YQUserMessagesModel. Each call returns an RxJava Observable, so the request is only sent once
 * something subscribes.
 */
package com.zalravia.logicprocessor.model.message;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The ad and message calls of YQMessageRepository, one path each.
 */
public interface YQMessageApiService {

    @POST("message/meta_ads")
    Observable<ResponseBody> getMetaAds(@Body RequestBody body);

    @POST("message/meta_ads_targets")
    Observable<ResponseBody> getMetaAdsTargets(@Body RequestBody body);

    @POST("message/ad_exposure")
    Observable<ResponseBody> adExposure(@Body RequestBody body);

    @POST("message/ad_operate")
    Observable<ResponseBody> adOperate(@Body RequestBody body);

    @POST("message/ad_query_by_ids")
    Observable<ResponseBody> getAdQueryByIds(@Body RequestBody body);

    @POST("message/check_new_message")
    Observable<ResponseBody> getMessageCheckNewMessage(@Body RequestBody body);

    @POST("message/user_messages")
    Observable<YQUserMessagesModel> getUserMessages(@Body RequestBody body);

    @POST("message/user_delete_messages")
    Observable<ResponseBody> userDeleteMessages(@Body RequestBody body);

    @POST("message/user_read_message")
    Observable<ResponseBody> getUserReadMessage(@Body RequestBody body);
}
