/*
 * Declares one Retrofit call, which posts a body to privilege/vip_goods and parses the answer into
 * YQVipGoodsModel.
 */
package com.zalravia.logicprocessor.model.privilege;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The calls of YQPrivilegeRepository.
 */
public interface YQPrivilegeApiService {

    @POST("privilege/vip_goods")
    Observable<YQVipGoodsModel> getVipGoods(@Body RequestBody body);
}
