/*
 * Retrofit interface for the commodity query: a POST whose JSON body is parsed into a
 * YQCommodityQuery.
 */
package com.zalravia.logicprocessor.model.commodity;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The calls of YQCommodityRepository.
 */
public interface YQCommodityApiService {

    @POST("commodity/commodity_query")
    Observable<YQCommodityQuery> getCommodityQuery(@Body RequestBody body);
}
