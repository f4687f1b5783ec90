/*
 * Lazily created singleton that gives callers one method per light-learn endpoint: tabs, groups,
 * videos, details, questions, comments, exercises and watch logs. Most methods build a JSON body,
 * through the YQRequests body helper or a JSONObject passed to formatRequestBody, and hand the
 * Retrofit call to YQRequests.request, which routes the outcome to the callback. The comment
 * submit and like calls read the raw ResponseBody themselves and turn any parsing error into a
 * failure. The two watch-time methods send requests without a callback.
 */
package com.zalravia.logicprocessor.model.lightlearn.repository;

import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.YQBaseObserver;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.YQRetrofitHelper;
import com.zalravia.logicprocessor.model.lightlearn.YQLightDetailsInfoBean;
import com.zalravia.logicprocessor.model.lightlearn.answer.YQProblemInfoBean;
import com.zalravia.logicprocessor.model.lightlearn.api.YQHomeTabListModule;
import com.zalravia.logicprocessor.model.lightlearn.api.YQHomeVideoListModule;
import com.zalravia.logicprocessor.model.lightlearn.api.YQLightLearnApiService;
import com.zalravia.logicprocessor.model.mission.api.YQComments;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.zalravia.logicprocessor.model.YQRequests.body;
import static com.zalravia.logicprocessor.model.YQRequests.request;

/**
 * 轻学 (视频) 接口
 */
public class YQLightLearnRepository {

    private static YQLightLearnRepository INSTANCE;

    /**
     * Created once from the shared Retrofit helper and used by every method.
     */
    private YQLightLearnApiService apiService;

    private YQLightLearnRepository() {
        apiService = YQRetrofitHelper.getInstance().create(YQLightLearnApiService.class);
    }

    /**
     * Returns the same instance after the first call, so every caller shares one apiService.
     */
    public static YQLightLearnRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new YQLightLearnRepository();
        }
        return INSTANCE;
    }

    /**
     * 轻学首页的视频标签
     */
    public void getTabList(YQILightLearnCallback<YQHomeTabListModule> callback) {
        // The tab request has no parameters, so an empty JSONObject is formatted into the body.
        // Success and failure are forwarded to the callback as method references.
        request(apiService.tabList(YQRetrofitHelper.getInstance().formatRequestBody(new JSONObject())),
                callback::onSuccess, callback::onFailure);
    }

    /**
     * 一个视频标签下的视频组
     */
    public void getVideoGroupList(int tabId, YQILightLearnCallback<YQHomeVideoListModule> callback) {
        // Uses the YQRequests body helper with a single key-value pair, tab_id, instead of
        // building a JSONObject here.
        request(apiService.videoGroupList(body("tab_id", tabId)), callback::onSuccess, callback::onFailure);
    }

    /**
     * 一个视频组的视频
     */
    public void getGroupVideos(int groupId, YQILightLearnCallback<YQHomeVideoListModule> callback) {
        request(apiService.videoAnthology(body("group_id", groupId)), callback::onSuccess, callback::onFailure);
    }

    /**
     * 视频的讲义等扩展信息
     */
    public void getDetailsInfo(int videoId, YQILightLearnCallback<YQLightDetailsInfoBean> callback) {
        JSONObject jsonObject = new JSONObject();
        // put only prints a JSONException. With a non-null key and an int value, org.json does not
        // throw, so the body always holds video_id.
        put(jsonObject, "video_id", videoId);
        request(apiService.videoDetailsInfo(YQRetrofitHelper.getInstance().formatRequestBody(jsonObject)),
                callback::onSuccess, callback::onFailure);
    }

    /**
     * 视频的题目与上次作答
     */
    public void getAnswerInfo(int missionId, YQILightLearnCallback<YQProblemInfoBean> callback) {
        JSONObject jsonObject = new JSONObject();
        // The missionId argument is sent under the key video_id, the same key getDetailsInfo uses
        // for its videoId.
        put(jsonObject, "video_id", missionId);
        request(apiService.answerInfo(YQRetrofitHelper.getInstance().formatRequestBody(jsonObject)),
                callback::onSuccess, callback::onFailure);
    }

    /**
     * 视频的评论, 新的在前
     */
    public void getVideoCommentList(int videoId, int page, int pageSize, YQILightLearnCallback<YQComments> callback) {
        JSONObject jsonObject = new JSONObject();
        put(jsonObject, "video_id", videoId);
        // page and page_size are sent as given, with no check here for zero or negative values.
        put(jsonObject, "page", page);
        put(jsonObject, "page_size", pageSize);
        request(apiService.getVideoCommentList(YQRetrofitHelper.getInstance().formatRequestBody(jsonObject)),
                callback::onSuccess, callback::onFailure);
    }

    /**
     * 发表评论: type 1 回复 targetId 那条评论, 其他 评论视频 missionId. position is the caller's own
     * list position and is not sent.
     */
    public void submitVideoComment(int type, int targetId, String content, int missionId, int position,
                                   YQILightLearnCallback<YQComments.CommentsBean> callback) {
        JSONObject jsonObject = new JSONObject();
        // All four keys are sent whatever the type, so for a comment on the video, targetId still
        // goes as target_id. position is never put into the body.
        put(jsonObject, "type", type);
        put(jsonObject, "target_id", targetId);
        put(jsonObject, "content", content);
        put(jsonObject, "video_id", missionId);
        // Unlike the request-helper calls, this one subscribes with a YQBaseObserver on the raw
        // ResponseBody and parses it here into a single CommentsBean.
        YQRetrofitHelper.getInstance().execute(apiService.submitVideoComment(YQRetrofitHelper.getInstance().formatRequestBody(jsonObject)),
                new YQBaseObserver<ResponseBody>() {
                    @Override
                    protected void onSuccess(ResponseBody responseBody) {
                        YQComments.CommentsBean comment;
                        try {
                            // Reads the body as a string once. Any exception from reading or
                            // parsing is printed and reported as a RequestError with the
                            // data-error message, and the return keeps onSuccess from also
                            // running.
                            comment = YQGsonUtils.fromJson(responseBody.string(), YQComments.CommentsBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailure(new RequestError("数据异常"));
                            return;
                        }
                        callback.onSuccess(comment);
                    }

                    @Override
                    protected void onFailure(RequestError error) {
                        // Errors delivered by YQBaseObserver are passed on to the caller
                        // unchanged.
                        callback.onFailure(error);
                    }
                });
    }

    /**
     * 点赞评论, 再点一次取消; 回答点赞后的 is_like 与 like_count
     */
    public void likeComment(int commentId, YQILightLearnCallback<YQComments.CommentsBean> callback) {
        JSONObject jsonObject = new JSONObject();
        put(jsonObject, "comment_id", commentId);
        // Same raw-body flow as submitVideoComment: the answer is parsed as a CommentsBean
        // carrying the like state, and a read or parse error becomes a RequestError.
        YQRetrofitHelper.getInstance().execute(apiService.commentLike(YQRetrofitHelper.getInstance().formatRequestBody(jsonObject)),
                new YQBaseObserver<ResponseBody>() {
                    @Override
                    protected void onSuccess(ResponseBody responseBody) {
                        YQComments.CommentsBean like;
                        try {
                            like = YQGsonUtils.fromJson(responseBody.string(), YQComments.CommentsBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailure(new RequestError("数据异常"));
                            return;
                        }
                        callback.onSuccess(like);
                    }

                    @Override
                    protected void onFailure(RequestError error) {
                        callback.onFailure(error);
                    }
                });
    }

    /**
     * 删除自己的评论 (连同它的回复)
     */
    public void deleteComment(int commentId, YQResponseCallback callback) {
        // Sends only comment_id; the result goes to a YQResponseCallback instead of a typed
        // light-learn callback.
        request(apiService.deleteComment(body("comment_id", commentId)), callback);
    }

    /**
     * 选择题回答记录: answers 是依题的顺序选的选项
     */
    public void submitVideoExercise(int videoId, JSONArray answers, YQResponseCallback callback) {
        // The body helper takes keys and values in turn, here video_id and then the answers array.
        // For example, video_id 12 with answers ["A","C"] covers a two-question video.
        request(apiService.submitVideoExercise(body("video_id", videoId, "answers", answers)), callback);
    }

    /**
     * 统计课程播放时间
     */
    public void setLessonWatchTime(int mode) {
        JSONObject jsonObject = new JSONObject();
        put(jsonObject, "mode", mode);
        // execute is given no observer and the method has no callback, so no result reaches the
        // caller.
        YQRetrofitHelper.getInstance().execute(apiService.setLessonWatchTime(YQRetrofitHelper.getInstance().formatRequestBody(jsonObject)));
    }

    /**
     * 接收用户当前正在观看的课节
     */
    public void sendVideoWatchLog(int mode) {
        JSONObject jsonObject = new JSONObject();
        put(jsonObject, "mode", mode);
        // Same shape as setLessonWatchTime; only the endpoint differs. It sends a mode value and
        // returns no result to the caller.
        YQRetrofitHelper.getInstance().execute(apiService.videoWatchLog(YQRetrofitHelper.getInstance().formatRequestBody(jsonObject)));
    }

    /**
     * Shared by the methods that build a JSONObject. A JSONException is only printed, so that key
     * is left out and the request is still sent.
     */
    private static void put(JSONObject jsonObject, String key, Object value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
