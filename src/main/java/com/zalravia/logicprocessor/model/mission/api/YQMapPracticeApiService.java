package com.zalravia.logicprocessor.model.mission.api;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sending a practice's answers (YQMapPracticeRepository).
 */
public interface YQMapPracticeApiService {

    @POST("map_practice/user_exercise")
    Observable<ResponseBody> setUserExercise(@Body RequestBody body);
}
