package com.zalravia.logicprocessor.model.mission;

import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.YQRetrofitHelper;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.mission.api.YQComment;
import com.zalravia.logicprocessor.model.mission.api.YQCommentRule;
import com.zalravia.logicprocessor.model.mission.api.YQComments;
import com.zalravia.logicprocessor.model.mission.api.YQQuestionSceneApiService;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.zalravia.logicprocessor.model.YQRequests.request;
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
        request(apiService.questionComments(body("scene", scene, "page_size", pageSize, "page", page + 1,
                "object_id", objectId, "last_id", lastId, "comment_source", commentSource)), callback);
    }

    /**
     * One comment with its replies; a deleted comment fails with 677.
     */
    public void questionSingleComment(String scene, int commentId, int commentSource,
                                      YQICourseCallback<YQComments.CommentsBean> callback) {
        request(apiService.questionSingleComment(body("scene", scene, "comment_id", commentId,
                "comment_source", commentSource)), callback);
    }

    /**
     * Posts a comment on the object of the scene, or a reply to the comment commentId (-1 for
     * none). A comment the rules refuse comes back with error code 6 and the reason.
     */
    public void questionSubmitComment(String scene, int commentId, int replyId, String content, int objectId,
                                      int commentSource, YQICourseCallback<YQComment> callback) {
        questionSubmitComment(scene, commentId, replyId, content, objectId, commentSource, null, callback);
    }

    /** Posts a comment with the addresses of its uploaded pictures (null for none). */
    public void questionSubmitComment(String scene, int commentId, int replyId, String content, int objectId,
                                      int commentSource, JSONArray images, YQICourseCallback<YQComment> callback) {
        request(apiService.questionSubmitComment(body("scene", scene, "comment_id", commentId, "reply_id", replyId,
                "content", content, "object_id", objectId, "comment_source", commentSource, "images", images)), callback);
    }

    /**
     * The rules a comment must follow, as the comment rules sheet lists them.
     */
    public void commentRules(YQICourseCallback<YQCommentRule> callback) {
        request(apiService.commentRules(body()), callback);
    }

    /**
     * Sends the answers given in a scene: {"batch": [{"map_id", "type", "real_level_id", "data"}]}.
     */
    public void sceneSubmit(JSONObject params, YQResponseCallback callback) {
        request(apiService.sceneSubmit(YQRetrofitHelper.getInstance().formatRequestBody(params)), callback);
    }

}
