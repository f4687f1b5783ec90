/*
 * Retrofit interface for the course display endpoints. Each method POSTs a prebuilt RequestBody to
 * a path relative to the Retrofit base URL and emits the parsed reply as an RxJava Observable.
 * YQCourseShowRepository builds the bodies and passes the Observables on.
 */
package com.zalravia.logicprocessor.model.course;

import com.zalravia.logicprocessor.model.course.api.YQCourseHotSearchWordModel;
import com.zalravia.logicprocessor.model.course.api.YQCourseUserOfflineInfoModel;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 课程展示接口 (课程详情, 课程分类, 热搜词, 货架)
 */
public interface YQCourseShowApiService {

    @POST("course/course_query")
    Observable<YQCourseQuery> getCourseQuery(@Body RequestBody body);

    /**
     * Returns the same CourseOneLevelBean type as the one-level call below, so both category
     * levels share one response model.
     */
    @POST("course/two_level_data")
    Observable<CourseOneLevelBean> getCourseTwoLevelData(@Body RequestBody body);

    @POST("course/one_level_data")
    Observable<CourseOneLevelBean> getCourseOneLevelData(@Body RequestBody body);

    @POST("course/hot_search_word")
    Observable<YQCourseHotSearchWordModel> getUserCourseHotSearchWord(@Body RequestBody body);

    @POST("course/user_offline_info")
    Observable<YQCourseUserOfflineInfoModel> getCourseUserOfflineInfo(@Body RequestBody body);

    @POST("course/shelf_query")
    Observable<YQShelfQueryModel> getShelfQuery(@Body RequestBody body);
}
