/*
 * Declares the question scene endpoints for Retrofit. The comment list, single comment, comment
 * submission and comment rules answers are parsed into models, and scene_submit returns the raw
 * ResponseBody; each call takes a caller-built JSON body.
 */
package com.zalravia.logicprocessor.model.mission.api;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The comment and scene answer requests of the question scenes (YQQuestionSceneRepository).
 */
public interface YQQuestionSceneApiService {

    @POST("question_scene/comments")
    Observable<YQComments> questionComments(@Body RequestBody body);

    /**
     * The answer type is the nested YQComments.CommentsBean rather than a wrapper model.
     */
    @POST("question_scene/single_comment")
    Observable<YQComments.CommentsBean> questionSingleComment(@Body RequestBody body);

    @POST("question_scene/submit_comment")
    Observable<YQComment> questionSubmitComment(@Body RequestBody body);

    @POST("question_scene/comment_rules")
    Observable<YQCommentRule> commentRules(@Body RequestBody body);

    @POST("question_scene/scene_submit")
    Observable<ResponseBody> sceneSubmit(@Body RequestBody body);
}
