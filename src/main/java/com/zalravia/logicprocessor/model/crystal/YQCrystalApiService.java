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
}
