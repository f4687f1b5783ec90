/*
 * Declares the two map practice endpoints for Retrofit, each taking a caller-built body:
 * user_exercise posts answers and returns the raw body, and practice_stats returns a parsed
 * YQMapPracticeModel.
 */
package com.zalravia.logicprocessor.model.mission.api;

import com.zalravia.logicprocessor.model.mission.YQMapPracticeModel;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sending a practice's answers and reading the map's practice counts (YQMapPracticeRepository).
 */
public interface YQMapPracticeApiService {

    @POST("map_practice/user_exercise")
    Observable<ResponseBody> setUserExercise(@Body RequestBody body);

    @POST("map_practice/practice_stats")
    Observable<YQMapPracticeModel> getPracticeStats(@Body RequestBody body);
}
