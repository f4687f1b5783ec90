/*
 * Makes the activity server calls: activity lists, home lists, mock details and submission,
 * live-reminder subscription, together-course query and free live lists. One shared instance, made
 * on the first getInstance call, builds its YQActivityApiService from YQRetrofitHelper once. Each
 * method packs its arguments into a request body and hands the call, with the caller's callback,
 * to request.
 */
package com.zalravia.logicprocessor.model.activitys.api;

import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.YQRetrofitHelper;
import com.zalravia.logicprocessor.model.activitys.YQTogetherCourseQuery;
import com.zalravia.logicprocessor.model.course.coursedata.YQLesson;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;

import org.json.JSONObject;

import static com.zalravia.logicprocessor.model.YQRequests.body;
import static com.zalravia.logicprocessor.model.YQRequests.request;

/**
 * 活动接口
 */
public class YQActivityRepository {

    /**
     * Stays null until the first getInstance call creates it; later calls reuse that same
     * instance.
     */
    private static YQActivityRepository INSTANCE;

    private final YQActivityApiService apiService;

    private YQActivityRepository() {
        // The API service is created here once, so every call on this instance shares it.
        apiService = YQRetrofitHelper.getInstance().create(YQActivityApiService.class);
    }

    public static YQActivityRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new YQActivityRepository();
        }
        return INSTANCE;
    }

    public void getActivityLists(String exam, String testType, YQICourseCallback<YQActivityListsModel> callback) {
        // Arguments to body alternate key and value, so exam goes under "exam" and testType under
        // "test_type".
        request(apiService.getActivityLists(body("exam", exam, "test_type", testType)), callback);
    }

    public void getActivityHomeLists(String exam, String testType, boolean home, int isReal,
                                     YQICourseCallback<YQActivityListsModel> callback) {
        // home is sent as a boolean and isReal as the int under "is_real", alongside the same exam
        // and test_type keys that getActivityLists sends.
        request(apiService.getActivityHomeLists(body("exam", exam, "test_type", testType, "home", home,
                "is_real", isReal)), callback);
    }

    public void getMockDetails(int activityId, int groupId, YQICourseCallback<YQMockDetailsModel> callback) {
        request(apiService.getMockDetails(body("activity_id", activityId, "group_id", groupId)), callback);
    }

    /**
     * The request is YQMockSubmitModel.getRequestJson().
     */
    public void getMockSubmit(JSONObject request, YQResponseCallback callback) {
        // The caller's JSONObject is sent as it is, formatted by YQRetrofitHelper, instead of
        // being rebuilt through body; any keys it holds go to the server unchanged.
        request(apiService.getMockSubmit(YQRetrofitHelper.getInstance().formatRequestBody(request)), callback);
    }

    /**
     * Subscribes to (isSubscribe 1) or unsubscribes from (0) the course's live reminders, or only
     * the lesson's when a lesson is given.
     */
    public void getActivitySubscribe(YQTogetherCourseQuery courseQuery, YQLesson lesson, int isSubscribe,
                                     YQICourseCallback<Boolean> callback) {
        // courseQuery and its course data must be non-null, since the course id is read from them.
        // A null lesson sends lesson_id 0, which asks for the whole course rather than a single
        // lesson.
        request(apiService.getActivitySubscribe(body("course_id", courseQuery.getCourseData().getId(),
                "lesson_id", lesson == null ? 0 : lesson.getId(), "is_subscribe", isSubscribe)), callback);
    }

    public void getTogetherCourseQuery(int courseId, YQICourseCallback<YQTogetherCourseQuery> callback) {
        request(apiService.getTogetherCourseQuery(body("course_id", courseId)), callback);
    }

    /**
     * The free live courses of the exam and test type on the day: 1 yesterday, 2 today, 3 tomorrow.
     */
    public void getFreeLiveList(String exam, String testType, int day, YQICourseCallback<YQFreeLiveListModel> callback) {
        // day is passed through unchecked, so the caller must keep it to the 1 to 3 range named
        // above.
        request(apiService.getFreeLiveList(body("exam", exam, "test_type", testType, "day", day)), callback);
    }
}
