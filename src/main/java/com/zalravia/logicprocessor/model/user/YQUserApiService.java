/*
 * Declares the user endpoints as Retrofit POST calls, each taking a prebuilt request body and
 * returning an RxJava Observable. Calls typed with a model of this package get the answer
 * converted into that model, while ResponseBody calls leave the raw body for the caller to read.
 * As with any Retrofit call, nothing is sent until the Observable is subscribed, and each new
 * subscription sends the request again.
 */
package com.zalravia.logicprocessor.model.user;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The user calls of YQUserRepository, one path each.
 */
public interface YQUserApiService {

    @POST("user/log_out")
    Observable<ResponseBody> logOut(@Body RequestBody body);

    @POST("user/user_share")
    Observable<ResponseBody> userShare(@Body RequestBody body);

    @POST("user/library_tabs")
    Observable<YQLibraryTabs> libraryTabs(@Body RequestBody body);

    @POST("user/check_my_pending")
    Observable<YQCheckMyPending> checkMyPending(@Body RequestBody body);

    @POST("user/user_assess")
    Observable<YQUserAssessModel> getUserAssess(@Body RequestBody body);

    @POST("user/user_assess_detail")
    Observable<YQAssessDetailModel> getUserAssessDetail(@Body RequestBody body);

    @POST("user/user_start_assess")
    Observable<YQStartAssessModel> getUserStartAssess(@Body RequestBody body);

    @POST("user/user_survey_query")
    Observable<YQUserSurveyQueryModel> getUserSurveyQuery(@Body RequestBody body);

    @POST("user/user_activity_jump_assess")
    Observable<YQActivityJumpAssesslModel> getUserActivityJumpAssess(@Body RequestBody body);

    @POST("user/user_all_assess")
    Observable<YQAllAssessModel> getUserAllAssess(@Body RequestBody body);

    @POST("user/special_configs_list")
    Observable<YQSpecialConfigsList> getSpecialConfigsList(@Body RequestBody body);

    /**
     * Typed as a bare Boolean, unlike the model answers around it.
     */
    @POST("user/user_check_have_course")
    Observable<Boolean> userCheckHaveCourse(@Body RequestBody body);

    @POST("user/user_set_personal_info_log")
    Observable<ResponseBody> userSetPersonalInfoLog(@Body RequestBody body);

    @POST("user/service_agreement")
    Observable<ResponseBody> serviceAgreement(@Body RequestBody body);

    /**
     * Shares the YQUserLogin answer type with userReceiveDeviceData, so both calls parse tokens
     * and the user object the same way.
     */
    @POST("user/user_flash_login")
    Observable<YQUserLogin> userFlashLogin(@Body RequestBody body);

    @POST("user/device_get")
    Observable<YQUserDeviceGet> deviceGet(@Body RequestBody body);

    @POST("user/user_receive_device_data")
    Observable<YQUserLogin> userReceiveDeviceData(@Body RequestBody body);

    @POST("user/exam_targets")
    Observable<YQExamTargetsModel> examTargets(@Body RequestBody body);

    @POST("user/user_save_extend")
    Observable<ResponseBody> userSaveExtend(@Body RequestBody body);

    /**
     * The knowledge points in this answer come as a flat list, which
     * YQUserErrorKnowledgeTreeModel.getKnowledgeTree links into a tree afterwards.
     */
    @POST("user/error_knowledge_tree")
    Observable<YQUserErrorKnowledgeTreeModel> getErrorKnowledgeTree(@Body RequestBody body);

    @POST("user/remove_error_questions")
    Observable<ResponseBody> removeErrorQuestions(@Body RequestBody body);

    /**
     * Reads the limits into a model, whereas checkExportLimit below returns only a raw body.
     */
    @POST("user/export_limit")
    Observable<YQExportLimitModel> getExportLimit(@Body RequestBody body);

    @POST("user/check_export_limit")
    Observable<ResponseBody> checkExportLimit(@Body RequestBody body);

    @POST("user/export_error_questions")
    Observable<ResponseBody> exportErrorQuestions(@Body RequestBody body);

    @POST("user/upload_scene_photo")
    Observable<ResponseBody> uploadScenePhoto(@Body RequestBody body);

    /**
     * Typed as a bare Integer, like userCheckHaveCourse with its Boolean.
     */
    @POST("user/user_update_photo")
    Observable<Integer> userUpdatePhoto(@Body RequestBody body);
}
