package com.zalravia.logicprocessor.model.mission;

import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.YQBaseObserver;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.YQRetrofitHelper;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.mission.api.YQComment;
import com.zalravia.logicprocessor.model.mission.api.YQCommentRule;
import com.zalravia.logicprocessor.model.mission.api.YQComments;
import com.zalravia.logicprocessor.model.mission.api.YQQuestionSceneApiService;

import org.json.JSONObject;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

import static com.zalravia.logicprocessor.model.mission.MissionRequests.body;

/**
 * 题目场景: the comments on a question or lesson (scene "exam", "lesson", "question") and the
 * answers given in a scene.
 */
public class YQQuestionSceneRepository {

    private static YQQuestionSceneRepository INSTANCE;

    private final YQQuestionSceneApiService apiService;

    private YQQuestionSceneRepository() {
        apiService = YQRetrofitHelper.getInstance().create(YQQuestionSceneApiService.class);
    }

    public static synchronized YQQuestionSceneRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new YQQuestionSceneRepository();
        }
        return INSTANCE;
    }

    /**
     * A page (from 0) of pageSize comments on the object of the scene, the latest first; lastId,
     * when not 0, starts after that comment.
     */
    public void questionComments(String scene, int pageSize, int page, int objectId, int lastId, int commentSource,
                                 YQICourseCallback<YQComments> callback) {
        deliver(apiService.questionComments(body("scene", scene, "page_size", pageSize, "page", page + 1,
                "object_id", objectId, "last_id", lastId, "comment_source", commentSource)), callback);
    }

    /**
     * One comment with its replies; a deleted comment fails with 677.
     */
    public void questionSingleComment(String scene, int commentId, int commentSource,
                                      YQICourseCallback<YQComments.CommentsBean> callback) {
        deliver(apiService.questionSingleComment(body("scene", scene, "comment_id", commentId,
                "comment_source", commentSource)), callback);
    }

    /**
     * Posts a comment on the object of the scene, or a reply to the comment commentId (-1 for
     * none). A comment the rules refuse comes back with error code 6 and the reason.
     */
    public void questionSubmitComment(String scene, int commentId, int replyId, String content, int objectId,
                                      int commentSource, YQICourseCallback<YQComment> callback) {
        deliver(apiService.questionSubmitComment(body("scene", scene, "comment_id", commentId, "reply_id", replyId,
                "content", content, "object_id", objectId, "comment_source", commentSource)), callback);
    }

    /**
     * The rules a comment must follow, as the comment rules sheet lists them.
     */
    public void commentRules(YQICourseCallback<YQCommentRule> callback) {
        deliver(apiService.commentRules(body()), callback);
    }

    /**
     * Sends the answers given in a scene: {"batch": [{"map_id", "type", "real_level_id", "data"}]}.
     */
    public void sceneSubmit(JSONObject params, YQResponseCallback callback) {
        YQRetrofitHelper.getInstance().execute(apiService.sceneSubmit(YQRetrofitHelper.getInstance().formatRequestBody(params)),
                new YQBaseObserver<ResponseBody>() {
                    @Override
                    protected void onSuccess(ResponseBody responseBody) {
                        callback.onSuccess();
                    }

                    @Override
                    protected void onFailure(RequestError error) {
                        callback.onFailure(error);
                    }
                });
    }

    private static <T> void deliver(Observable<T> observable, YQICourseCallback<T> callback) {
        YQRetrofitHelper.getInstance().execute(observable, new YQBaseObserver<T>() {
            @Override
            protected void onSuccess(T t) {
                callback.onSuccess(t);
            }

            @Override
            protected void onFailure(RequestError error) {
                callback.onFailure(error);
            }
        });
    }
}
