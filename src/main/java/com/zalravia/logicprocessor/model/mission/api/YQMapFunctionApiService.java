/*
 * Declares the map function endpoints for Retrofit. Each method posts a caller-built RequestBody
 * to a path under map_function and returns an RxJava Observable, which sends nothing until it is
 * subscribed. Calls whose answer is read into a model declare that model type. The favourite
 * toggle, feedback, exercise, error removal, limit update and submit calls return the raw
 * ResponseBody, which the caller reads itself.
 */
package com.zalravia.logicprocessor.model.mission.api;

import com.zalravia.logicprocessor.model.mission.YQChooseAnswer;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The favourite, feedback, exam log, exercise, error library and random exercise requests
 * (YQMapFunctionRepository).
 */
public interface YQMapFunctionApiService {

    /**
     * Returns the raw body, so the outcome of the toggle is left for the caller to parse.
     */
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

    @POST("map_function/user_error_list")
    Observable<YQUserErrorListModel> getUserErrorList(@Body RequestBody body);

    /**
     * The answer's getSortQuestionIds never gives null, because it stores an empty list in place
     * of a missing one.
     */
    @POST("map_function/today_error")
    Observable<YQTodayErrorModel> getTodayError(@Body RequestBody body);

    @POST("map_function/remove_user_errors")
    Observable<ResponseBody> removeUserErrors(@Body RequestBody body);

    @POST("map_function/random_set")
    Observable<YQKnowledgeRandomSetBean> getRandomSet(@Body RequestBody body);

    @POST("map_function/update_question_limit")
    Observable<ResponseBody> updateQuestionLimit(@Body RequestBody body);

    /**
     * Answers with the same YQQuestionQueryModel as the map level queries, so the questions and a
     * submitId arrive together.
     */
    @POST("map_function/random_questions")
    Observable<YQQuestionQueryModel> getRandomQuestions(@Body RequestBody body);

    @POST("map_function/random_history")
    Observable<YQRandomHistoryModel> getRandomHistory(@Body RequestBody body);

    @POST("map_function/random_today_log")
    Observable<YQRandomTodayLogModel> getRandomTodayLog(@Body RequestBody body);

    @POST("map_function/random_statistics")
    Observable<YQRandomStatisticsModel> getRandomStatistics(@Body RequestBody body);

    /**
     * Despite the get prefix, this posts a submission and hands back the raw ResponseBody rather
     * than a parsed model.
     */
    @POST("map_function/random_submit_result")
    Observable<ResponseBody> getRandomSubmitResult(@Body RequestBody body);
}
