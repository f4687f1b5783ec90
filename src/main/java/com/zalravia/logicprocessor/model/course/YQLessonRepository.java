/*
 * Singleton front for YQLessonApiService. Each method packs its arguments into a JSONObject with
 * snake_case keys, turns it into a request body through YQRetrofitHelper.formatRequestBody and
 * calls one endpoint. The read calls and rateLesson pass the Observable and a callback to the
 * shared request helper. uploadProgress and recordWatch instead hand it to
 * YQRetrofitHelper.execute and return nothing to the caller.
 */
package com.zalravia.logicprocessor.model.course;

import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.YQRetrofitHelper;
import com.zalravia.logicprocessor.model.course.api.YQPayMissionData;
import com.zalravia.logicprocessor.model.course.coursedata.YQLesson;
import com.zalravia.logicprocessor.model.course.coursedata.YQRoom;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static com.zalravia.logicprocessor.model.YQRequests.request;

/**
 * 课节接口: 关卡练习, 作业, 进入课堂, 课程笔记
 */
public class YQLessonRepository {

    /**
     * Built by the first getInstance call and reused for every later call.
     */
    private static YQLessonRepository INSTANCE;

    private YQLessonApiService apiService;

    private YQLessonRepository() {
        // The Retrofit service proxy is created once per instance and shared by all methods below.
        apiService = YQRetrofitHelper.getInstance().create(YQLessonApiService.class);
    }

    public static YQLessonRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new YQLessonRepository();
        }
        return INSTANCE;
    }

    /**
     * 关卡的题目; review 1 重新练习 (不带作答记录), 0 带上次的作答记录
     */
    public void getImmerseExerciseLevel(int mapId, int realLevelId, int review, YQICourseCallback<YQPayMissionData> callback) {
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the exception is only printed, and the request still goes out with the
        // keys added so far.
        try {
            jsonObject.put("map_id", mapId);
            jsonObject.put("real_level_id", realLevelId);
            // review is sent as the int given and is not checked against 0 or 1 here.
            jsonObject.put("review", review);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(apiService.getImmerseExerciseLevel(YQRetrofitHelper.getInstance().formatRequestBody(jsonObject)), callback);
    }

    public void getHomeworkQuery(int homeworkId, YQICourseCallback<YQHomework> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("homework_id", homeworkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(apiService.getHomeworkQuery(YQRetrofitHelper.getInstance().formatRequestBody(jsonObject)), callback);
    }

    /**
     * 进入课节的课堂
     */
    public void getCourseClassroom(int courseId, YQLesson lesson, YQICourseCallback<YQRoom> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("course_id", courseId);
            // lesson must be non-null, since only its id is read. A null lesson throws
            // NullPointerException before any request is made.
            jsonObject.put("lesson_id", lesson.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(apiService.getCourseClassroom(YQRetrofitHelper.getInstance().formatRequestBody(jsonObject)), callback);
    }

    /**
     * 课节 (lessonKey) 在 nodeId 处的笔记; offlineMode 为看下载的课节
     */
    public void getCourseNotes(String lessonKey, long nodeId, boolean offlineMode, YQICourseCallback<List<YQCourseNote>> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lesson_key", lessonKey);
            jsonObject.put("node_id", nodeId);
            // The boolean is sent as an int: true becomes 1 and false becomes 0.
            jsonObject.put("offline", offlineMode ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(apiService.getCourseNotes(YQRetrofitHelper.getInstance().formatRequestBody(jsonObject)), callback);
    }

    /**
     * 课节的观看进度 (秒); finished 为已看完
     */
    public void uploadProgress(int roomId, int courseId, int lessonId, boolean finished, int progress) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("room_id", roomId);
            jsonObject.put("course_id", courseId);
            jsonObject.put("lesson_id", lessonId);
            // finished uses the same 1/0 encoding, and progress is sent as the int passed in.
            jsonObject.put("finished", finished ? 1 : 0);
            jsonObject.put("progress", progress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // execute takes no callback, so the upload's success or failure is not reported back
        // through this method.
        YQRetrofitHelper.getInstance().execute(apiService.uploadProgress(YQRetrofitHelper.getInstance().formatRequestBody(jsonObject)));
    }

    /**
     * 记录观看了课节; isTryWatch 为试看
     */
    public void recordWatch(int courseId, int lessonId, int lessonType, int isTryWatch) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("course_id", courseId);
            jsonObject.put("lesson_id", lessonId);
            jsonObject.put("lesson_type", lessonType);
            // isTryWatch is already an int and goes out unchanged, unlike the booleans converted
            // elsewhere in this class.
            jsonObject.put("is_try_watch", isTryWatch);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YQRetrofitHelper.getInstance().execute(apiService.recordWatch(YQRetrofitHelper.getInstance().formatRequestBody(jsonObject)));
    }

    /**
     * 评价课节: stars 星数, text 评价内容
     */
    public void rateLesson(int courseId, int lessonId, int stars, String text, YQResponseCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("course_id", courseId);
            jsonObject.put("lesson_id", lessonId);
            jsonObject.put("stars", stars);
            jsonObject.put("text", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the other request calls, this one takes a plain YQResponseCallback rather than a
        // typed YQICourseCallback, matching the raw ResponseBody reply.
        request(apiService.rateLesson(YQRetrofitHelper.getInstance().formatRequestBody(jsonObject)), callback);
    }
}
