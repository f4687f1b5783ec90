package com.zalravia.logicprocessor.model.mission.api;

import com.zalravia.logicprocessor.model.mission.YQChooseAnswer;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The favourite, feedback, exam log and exercise requests (YQMapFunctionRepository).
 */
public interface YQMapFunctionApiService {

    @POST("map_function/question_favorite_or_delete")
    Observable<ResponseBody> setQuestionFavoriteOrDelete(@Body RequestBody body);

    @POST("map_function/favorite_details")
    Observable<YQUserFavoriteDetailsModel> getFavoriteDetails(@Body RequestBody body);

    @POST("map_function/question_choose_answer")
    Observable<YQChooseAnswer> getQuestionChooseAnswer(@Body RequestBody body);

    @POST("map_function/parse_feedback")
    Observable<ResponseBody> parseFeedback(@Body RequestBody body);

    @POST("map_function/parse_feedback_exposure")
    Observable<ResponseBody> parseFeedbackExposure(@Body RequestBody body);

    @POST("map_function/question_exercise")
    Observable<ResponseBody> setQuestionExercise(@Body RequestBody body);

    @POST("map_function/exam_log")
    Observable<YQExamLogModel> getExamLog(@Body RequestBody body);

    @POST("map_function/comment_rules")
    Observable<YQCommentRule> commentRules(@Body RequestBody body);
}
