/*
 * Declares the single my-vouchers endpoint as a Retrofit POST that returns an Observable of the
 * parsed YQVoucherMyModel.
 */
package com.zalravia.logicprocessor.model.voucher;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The calls of YQVoucherRepository.
 */
public interface YQVoucherApiService {

    @POST("voucher/voucher_my")
    Observable<YQVoucherMyModel> getVoucherMy(@Body RequestBody body);
}
