/*
 * Wraps YQCourseShowApiService in a lazily created singleton that turns typed arguments into JSON
 * request bodies. Each method fills a JSONObject with snake_case keys and converts it through
 * YQRetrofitHelper.formatRequestBody. It then calls the matching endpoint and hands the Observable
 * and the caller's callback to the shared request helper. Results therefore reach the caller only
 * through the callback, never as a return value.
 */
package com.zalravia.logicprocessor.model.course;

import com.zalravia.logicprocessor.model.YQRetrofitHelper;
import com.zalravia.logicprocessor.model.course.api.YQCourseHotSearchWordModel;
import com.zalravia.logicprocessor.model.course.api.YQCourseUserOfflineInfoModel;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.zalravia.logicprocessor.model.YQRequests.request;

/**
 * 课程展示接口: 课程详情, 课程分类, 热搜词, 线下学员信息, 货架
 */
public class YQCourseShowRepository {

    /**
     * Created by the first getInstance call and reused by every later one.
     */
    private static YQCourseShowRepository INSTANCE;

    private YQCourseShowApiService apiService;

    private YQCourseShowRepository() {
        // The Retrofit service proxy is built once here and shared by every request method of the
        // instance.
        apiService = YQRetrofitHelper.getInstance().create(YQCourseShowApiService.class);
    }

    public static YQCourseShowRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new YQCourseShowRepository();
        }
        return INSTANCE;
    }

    public void getCourseQuery(int courseId, YQICourseCallback<YQCourseQuery> callback) {
        JSONObject jsonObject = new JSONObject();
        // A JSONException here is only printed, and the request below is still sent with whatever
        // keys were added before it.
        try {
            jsonObject.put("course_id", courseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(apiService.getCourseQuery(YQRetrofitHelper.getInstance().formatRequestBody(jsonObject)), callback);
    }

    /**
     * 课程商城的一级分类
     */
    public void getCourseOneLevelData(String firstKind, String exam, String testType, String courseAddress,
                                      YQICourseCallback<CourseOneLevelBean> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // All four filters are sent as given, and org.json's put with a null value removes the
            // key. A null filter is therefore left out of the body instead of being sent as null.
            jsonObject.put("first_kind", firstKind);
            jsonObject.put("exam", exam);
            jsonObject.put("test_type", testType);
            jsonObject.put("course_address", courseAddress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(apiService.getCourseOneLevelData(YQRetrofitHelper.getInstance().formatRequestBody(jsonObject)), callback);
    }

    /**
     * 课程商城的二级分类 (一级分类 categoryId 之下), 各带其课程
     */
    public void getCourseTwoLevelData(int categoryId, String exam, String testType,
                                      YQICourseCallback<CourseOneLevelBean> callback) {
        // Unlike the one-level call, this sends no course_address, and the category id takes the
        // place of first_kind.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("category_id", categoryId);
            jsonObject.put("exam", exam);
            jsonObject.put("test_type", testType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(apiService.getCourseTwoLevelData(YQRetrofitHelper.getInstance().formatRequestBody(jsonObject)), callback);
    }

    public void getUserCourseHotSearchWord(JSONArray kinds, YQICourseCallback<YQCourseHotSearchWordModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The array is nested as a JSON array value, not as a string, and a null array drops
            // the key.
            jsonObject.put("kinds", kinds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(apiService.getUserCourseHotSearchWord(YQRetrofitHelper.getInstance().formatRequestBody(jsonObject)), callback);
    }

    public void getCourseUserOfflineInfo(int courseId, YQICourseCallback<YQCourseUserOfflineInfoModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Uses the same course_id key as getCourseQuery but is answered by the
            // user_offline_info endpoint.
            jsonObject.put("course_id", courseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(apiService.getCourseUserOfflineInfo(YQRetrofitHelper.getInstance().formatRequestBody(jsonObject)), callback);
    }

    public void getShelfQuery(int shelfId, YQICourseCallback<YQShelfQueryModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The id is sent as shelf_id, and the reply is a YQShelfQueryModel wrapping one shelf.
            jsonObject.put("shelf_id", shelfId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(apiService.getShelfQuery(YQRetrofitHelper.getInstance().formatRequestBody(jsonObject)), callback);
    }

}
