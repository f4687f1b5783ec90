/*
 * Declares the Retrofit endpoints for short video lessons: tab and group lists, lesson details,
 * comments, likes, follows, favourites, exercises, ratings, feedback and watch logging. Each
 * method POSTs a caller-built OkHttp RequestBody and returns an RxJava Observable, which sends
 * nothing until it is subscribed. Methods typed to a model class get the reply parsed by the
 * converter set on the Retrofit instance, while the ResponseBody ones return the raw body.
 * videoDetailsInfo and answerInfo post to the same video/get_video_extra_info path and differ only
 * in the type the reply is parsed into.
 */
package com.zalravia.logicprocessor.model.lightlearn.api;

import com.zalravia.logicprocessor.model.lightlearn.YQLightDetailsInfoBean;
import com.zalravia.logicprocessor.model.lightlearn.answer.YQProblemInfoBean;
import com.zalravia.logicprocessor.model.mission.api.YQComments;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * An implementation comes from Retrofit's create method; the interface itself holds no state.
 */
public interface YQLightLearnApiService {

    /**
     * 问答界面 （课节显示界面）
     */
    @POST("video/tab_list")
    Observable<YQHomeTabListModule> tabList(@Body RequestBody body);

    /**
     * This call and the one below share the YQHomeVideoListModule reply type, so code that reads
     * one reply can read the other.
     */
    @POST("video/video_group_list")
    Observable<YQHomeVideoListModule> videoGroupList(@Body RequestBody body);

    @POST("video/get_video_by_groupid")
    Observable<YQHomeVideoListModule> videoAnthology(@Body RequestBody body);
    /**
     * ***************************** 详情上APi ***********************************
     */
    /**
     * 取得所有课节（视频文件）的所有信息
     */
    @POST("video/get_video_extra_info")
    Observable<YQLightDetailsInfoBean> videoDetailsInfo(@Body RequestBody body);

    /**
     * 话题评论列表
     */
    @POST("video/comments")
    Observable<YQComments> getVideoCommentList(@Body RequestBody body);

    /**
     * Like and unlike are separate endpoints rather than one toggle, so the caller must pick the
     * one matching the current state; the raw ResponseBody comes back unparsed.
     */
    @POST("video/cancel_like_video")
    Observable<ResponseBody> cancelLikeVideo(@Body RequestBody body);

    @POST("video/add_like_video")
    Observable<ResponseBody> addLikeVideo(@Body RequestBody body);

    /**
     * Following a group works the same way: two endpoints, one per direction, each returning the
     * raw body without model parsing.
     */
    @POST("video/cancel_follow_group")
    Observable<ResponseBody> cancelFollowGroup(@Body RequestBody body);

    @POST("video/add_follow_group")
    Observable<ResponseBody> addFollowGroup(@Body RequestBody body);
    /**
     * 接收用户当前正在观看的课节
     */
    @POST("video/watch_log")
    Observable<ResponseBody> videoWatchLog(@Body RequestBody bodyData);

    /**
     * 填写话题与评论的评论列表
     */
    @POST("video/submit_comment")
    Observable<ResponseBody> submitVideoComment(@Body RequestBody body);

    /**
     * 选择题回答记录
     */
    @POST("video/submit_exercise")
    Observable<ResponseBody> submitVideoExercise(@Body RequestBody body);

    /**
     * 删除自己的评论
     */
    @POST("video/delete_comment")
    Observable<ResponseBody> deleteComment(@Body RequestBody body);

    /**
     * 点赞评论
     */
    @POST("video/like_comment")
    Observable<ResponseBody> commentLike(@Body RequestBody body);

    /**
     * 记录 单个评论
     */
    @POST("video/single_comment")
    Observable<ResponseBody> getSingleCommentDetails(@Body RequestBody body);

    /**
     * 取得评论兑换答案的所有信息
     */
    @POST("video/get_video_extra_info")
    Observable<YQProblemInfoBean> answerInfo(@Body RequestBody body);

    /**
     * 填写课节期望
     */
    @POST("video/expect")
    Observable<ResponseBody> videoExpect(@Body RequestBody body);

    /**
     * 提交课节评分
     */
    @POST("video/submit_score")
    Observable<ResponseBody> videoSubmitScore(@Body RequestBody body);

    /**
     * 提交课节反馈
     */
    @POST("video/submit_feedback")
    Observable<ResponseBody> videoSubmitSay(@Body RequestBody body);

    /**
     * 收藏课节
     */
    @POST("video/add_collect_video")
    Observable<ResponseBody> addCollectVideo(@Body RequestBody body);

    /**
     * 取消收藏课节
     */
    @POST("video/cancel_collect_video")
    Observable<ResponseBody> cancelCollectVideo(@Body RequestBody body);

    /**
     * 视频卡片数据点击, 当前容器被点击记录
     */
    @POST("video/active_log")
    Observable<ResponseBody> videoActiveLog(@Body RequestBody body);

    /**
     * 统计课程播放时间
     */
    @POST("lesson/watch_time")
    Observable<ResponseBody> setLessonWatchTime(@Body RequestBody body);
}
