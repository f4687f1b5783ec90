/*
 * Retrofit interface for the lesson endpoints: level exercises, homework, classroom entry and
 * notes, plus three write-style calls for progress, watch records and ratings. Each method POSTs a
 * RequestBody and emits the result as an RxJava Observable.
 */
package com.zalravia.logicprocessor.model.course;

import com.zalravia.logicprocessor.model.course.api.YQPayMissionData;
import com.zalravia.logicprocessor.model.course.coursedata.YQRoom;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 课节, 作业与课堂接口
 */
public interface YQLessonApiService {

    @POST("lesson/immerse_exercise_level")
    Observable<YQPayMissionData> getImmerseExerciseLevel(@Body RequestBody body);

    @POST("lesson/homework_query")
    Observable<YQHomework> getHomeworkQuery(@Body RequestBody body);

    @POST("lesson/course_classroom")
    Observable<YQRoom> getCourseClassroom(@Body RequestBody body);

    @POST("lesson/course_notes")
    Observable<List<YQCourseNote>> getCourseNotes(@Body RequestBody body);

    /**
     * Returns the raw ResponseBody, as do recordWatch and rateLesson, so no model is parsed from
     * these replies.
     */
    @POST("lesson/upload_progress")
    Observable<ResponseBody> uploadProgress(@Body RequestBody body);

    @POST("lesson/watch_record")
    Observable<ResponseBody> recordWatch(@Body RequestBody body);

    @POST("lesson/lesson_rate")
    Observable<ResponseBody> rateLesson(@Body RequestBody body);
}
