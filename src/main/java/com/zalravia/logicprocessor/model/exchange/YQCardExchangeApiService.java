/*
 * Retrofit interface that POSTs an OkHttp request body to card/exchange or card/logs and emits the
 * parsed reply as an RxJava Observable.
 */
package com.zalravia.logicprocessor.model.exchange;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface YQCardExchangeApiService {
    /**
     * 课程兑换
     */
    @POST("card/exchange")
    Observable<YQCardExchangeModel> getCardExchange(@Body RequestBody body);

    /**
     * 课程兑换记录
     */
    @POST("card/logs")
    Observable<YQCardLogsModel> getCardLogs(@Body RequestBody body);
}
