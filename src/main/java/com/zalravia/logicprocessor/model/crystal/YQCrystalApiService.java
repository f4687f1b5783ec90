/*
 * Declares three Retrofit POST endpoints under crystal/. Each takes a prepared request body and
 * returns an RxJava Observable of the parsed model; task_my and task_receive both answer with
 * YQTaskMyModel.
 */
package com.zalravia.logicprocessor.model.crystal;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The calls of YQCrystalRepository.
 */
public interface YQCrystalApiService {

    @POST("crystal/task_my")
    Observable<YQTaskMyModel> getTaskMy(@Body RequestBody body);

    @POST("crystal/sign_in")
    Observable<YQSignInActivityListModel> signIn(@Body RequestBody body);

    @POST("crystal/task_receive")
    Observable<YQTaskMyModel> receiveTask(@Body RequestBody body);
}
