/*
 * Declares three map level endpoints for Retrofit. The two question queries share
 * YQQuestionQueryModel as their answer type, and question_feedback returns the raw ResponseBody
 * unparsed.
 */
package com.zalravia.logicprocessor.model.mission.api;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The question requests of the map levels (YQMapLevelRepository).
 */
public interface YQMapLevelApiService {

    @POST("map_level/question_by_ids")
    Observable<YQQuestionQueryModel> getQuestionByIds(@Body RequestBody body);

    @POST("map_level/question_feedback")
    Observable<ResponseBody> getQuestionFeedback(@Body RequestBody body);

    @POST("map_level/question_level_query")
    Observable<YQQuestionQueryModel> getQuestionLevelQuery(@Body RequestBody body);
}
