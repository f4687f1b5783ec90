/*
 * Declares the order endpoints for Retrofit; each call returns the raw ResponseBody, and
 * YQBuyGoodsRepository parses the pay and query answers itself with JSONObject.
 */
package com.zalravia.logicprocessor.model.pay;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 购买接口: 下单, 查询订单, 会员添加课节
 */
public interface YQBuyGoodsApiService {

    @POST("order/order_pay")
    Observable<ResponseBody> getOrderPay(@Body RequestBody body);

    @POST("order/order_query")
    Observable<ResponseBody> getOrderQuery(@Body RequestBody body);

    @POST("order/add_lesson_by_vip")
    Observable<ResponseBody> addLessonByVip(@Body RequestBody body);
}
