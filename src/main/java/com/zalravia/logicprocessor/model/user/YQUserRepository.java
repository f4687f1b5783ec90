package com.zalravia.logicprocessor.model.user;

import com.zalravia.data.cache.UserAssessCache;
import com.zalravia.extensible.request.RequestCache;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.YQRetrofitHelper;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;

import org.json.JSONArray;

import static com.zalravia.logicprocessor.model.YQRequests.body;
import static com.zalravia.logicprocessor.model.YQRequests.request;

/**
 * 用户接口
 */
public class YQUserRepository {

    private static YQUserRepository INSTANCE;

    private final YQUserApiService apiService;

    private YQUserRepository() {
        apiService = YQRetrofitHelper.getInstance().create(YQUserApiService.class);
    }

    public static YQUserRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new YQUserRepository();
        }
        return INSTANCE;
    }

    public void logOut(YQResponseCallback callback) {
        request(apiService.logOut(body()), callback);
    }

    public void userShare(String channel, YQResponseCallback callback) {
        request(apiService.userShare(body("channel", channel)), callback);
    }

    public void libraryTabs(String targetType, YQICourseCallback<YQLibraryTabs> callback) {
        request(apiService.libraryTabs(body("target_type", targetType)), callback);
    }

    public void checkMyPending(YQICourseCallback<YQCheckMyPending> callback) {
        request(apiService.checkMyPending(body()), callback);
    }

    public void getUserAssess(YQICourseCallback<YQUserAssessModel> callback) {
        request(apiService.getUserAssess(body()).doOnNext(UserAssessCache.getInstance()::save), callback);
    }

    public void getUserAssessDetail(String userAssessId, int type, YQICourseCallback<YQAssessDetailModel> callback) {
        request(apiService.getUserAssessDetail(body("user_assess_id", userAssessId, "type", type)), callback);
    }

    public void getUserStartAssess(String exam, String testType, String assessId,
                                   YQICourseCallback<YQStartAssessModel> callback) {
        request(apiService.getUserStartAssess(body("exam", exam, "test_type", testType, "assess_id", assessId)),
                callback);
    }

    public void getUserSurveyQuery(YQICourseCallback<YQUserSurveyQueryModel> callback) {
        request(apiService.getUserSurveyQuery(body()), callback);
    }

    public void getUserActivityJumpAssess(String exam, String testType,
                                          YQICourseCallback<YQActivityJumpAssesslModel> callback) {
        request(apiService.getUserActivityJumpAssess(body("exam", exam, "test_type", testType)), callback);
    }

    public void getUserAllAssess(YQICourseCallback<YQAllAssessModel> callback) {
        request(apiService.getUserAllAssess(body()), callback);
    }

    public void getSpecialConfigsList(int type, String exam, String testType,
                                      YQICourseCallback<YQSpecialConfigsList> callback) {
        request(apiService.getSpecialConfigsList(body("type", type, "exam", exam, "test_type", testType)), callback);
    }

    public void userCheckHaveCourse(int courseId, YQICourseCallback<Boolean> callback) {
        request(apiService.userCheckHaveCourse(body("course_id", courseId)), callback);
    }

    /**
     * Fire and forget.
     */
    public void userSetPersonalInfoLog(JSONArray logs) {
        YQRetrofitHelper.getInstance().execute(apiService.userSetPersonalInfoLog(body("logs", logs)));
    }

    public void serviceAgreement(YQResponseCallback callback) {
        request(apiService.serviceAgreement(body()), callback);
    }

    /**
     * The answer carries the session token; an account that was closed or punished fails with
     * 686 or 687.
     */
    public void userFlashLogin(String flyToken, String deviceCode, YQICourseCallback<YQUserLogin> callback) {
        request(apiService.userFlashLogin(body("fly_token", flyToken, "device_code", deviceCode)), callback);
    }

    public void deviceGet(String deviceId, YQICourseCallback<YQUserDeviceGet> callback) {
        request(apiService.deviceGet(body("device_id", deviceId)), callback);
    }

    public void userReceiveDeviceData(YQICourseCallback<YQUserLogin> callback) {
        request(apiService.userReceiveDeviceData(body()), callback);
    }

    /**
     * The exam targets a user can choose.
     */
    public void examTargets(YQICourseCallback<YQExamTargetsModel> callback) {
        request(apiService.examTargets(body()), callback);
    }

    public void userSaveExtend(String key, String value, YQResponseCallback callback) {
        request(apiService.userSaveExtend(body("key", key, "value", value)), callback);
    }

    /**
     * The user's errors of all maps with the knowledge points (maps, chapters and levels) they
     * belong to, filtered as the error list is.
     */
    public void getErrorKnowledgeTree(long sinceTime, int difficulty, int favorite, int repeatWrong,
                                      YQICourseCallback<YQUserErrorKnowledgeTreeModel> callback) {
        request(apiService.getErrorKnowledgeTree(body("since_time", sinceTime, "difficulty", difficulty,
                "favorite", favorite, "repeat_wrong", repeatWrong)), callback);
    }

    /**
     * Removes the questions from the error library, in every level.
     */
    public void removeErrorQuestions(JSONArray questionIds, YQResponseCallback callback) {
        request(apiService.removeErrorQuestions(body("question_ids", questionIds)), callback);
    }

    public void getExportLimit(YQICourseCallback<YQExportLimitModel> callback) {
        request(apiService.getExportLimit(body()), callback);
    }

    /**
     * Whether count questions may be exported: fails with 801 past the daily ("1") or half-year
     * ("2") limit, and with 609 when the crystals don't cover them.
     */
    public void checkExportLimit(int count, YQResponseCallback callback) {
        request(apiService.checkExportLimit(body("count", count)), callback);
    }

    /**
     * Exports the questions (of the map, 0 for the user's error page) in the format, with the
     * names of the subjects they belong to.
     */
    public void exportErrorQuestions(int mapId, JSONArray questionIds, int format, JSONArray subjectInfo,
                                     YQResponseCallback callback) {
        request(apiService.exportErrorQuestions(body("map_id", mapId, "question_ids", questionIds, "format", format,
                "subject_info", subjectInfo)), callback);
    }

    /**
     * The sign-in photo at imageUrl, with the size of the cropped JPEG in photo; 664 when the
     * server can't use it.
     */
    public void uploadScenePhoto(RequestCache.CacheEntry photo, String imageUrl, YQResponseCallback callback) {
        request(apiService.uploadScenePhoto(body("photo_url", imageUrl, "photo_size", photo.data.length)), callback);
    }

    /** As uploadScenePhoto, for the profile photo; answers how many photos the user has set. */
    public void userUpdatePhoto(RequestCache.CacheEntry photo, String imageUrl, YQICourseCallback<Integer> callback) {
        request(apiService.userUpdatePhoto(body("photo_url", imageUrl, "photo_size", photo.data.length)), callback);
    }
}
