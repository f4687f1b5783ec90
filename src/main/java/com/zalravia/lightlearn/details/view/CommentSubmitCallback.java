/*
 * Handles the result of a comment or reply submission started by CommentSubmitListener. It reads
 * the dialog, the activity and the target from that listener. On both success and failure it hides
 * the loading view and cancels the activity's shared countdown. On success a type-1 submission is
 * added as a reply under its list item. Any other type is added as a new top-level comment at the
 * head of the list.
 */
package com.zalravia.lightlearn.details.view;

import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.zalravia.R;
import com.zalravia.base.utils.ToastUtils2;
import com.zalravia.module.statistics.EventTracker;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.lightlearn.details.adapter.YQCommentReplyListAdapter;
import com.zalravia.logicprocessor.model.lightlearn.repository.YQILightLearnCallback;
import com.zalravia.logicprocessor.model.mission.api.YQComments;

/**
* 评论提交完成回调
*/
class CommentSubmitCallback implements YQILightLearnCallback<YQComments.CommentsBean> {
    final CommentSubmitListener submitListener;

    CommentSubmitCallback(CommentSubmitListener commentSubmitListener) {
        this.submitListener = commentSubmitListener;
    }

    @Override
    public void onSuccess(YQComments.CommentsBean body) {
        // The countdown is cancelled so that RequestCancelListener does not reset the dialog after
        // the reply has arrived.
        this.submitListener.dialog.dismiss();
        this.submitListener.activity.dismissLoading();
        if (this.submitListener.activity.countDownHelper != null) {
            this.submitListener.activity.countDownHelper.cancel();
        }
        ToastUtils2.showWithGravity(R.string.comment_published_successfully, Gravity.CENTER);
        new EventTracker().trackComment(this.submitListener.activity.missionId, this.submitListener.position, this.submitListener.targetId, this.submitListener.position);
        // For type 1 the item view carries its reply adapter and reply area as view tags; without
        // an item view, an adapter or a body, the list is left unchanged.
        if (this.submitListener.type == 1) {
            if (this.submitListener.itemView != null) {
                YQCommentReplyListAdapter replyListAdapter = (YQCommentReplyListAdapter) this.submitListener.itemView.getTag(R.id.tag_reply_adapter);
                LinearLayout replyView = (LinearLayout) this.submitListener.itemView.getTag(R.id.tag_reply_view);
                if (replyListAdapter != null && body != null) {
                    // The insert is posted to a Handler, so it runs after this callback returns.
                    new Handler().post(new ShowReplyRunnable(this, replyView, replyListAdapter, body));
                    return;
                }
                return;
            }
            return;
        }
        if (body != null) {
            // The new comment goes in at adapter index 0 and is flagged so the adapter can animate
            // it.
            this.submitListener.activity.layoutManager.scrollToPositionWithOffset(1, 0);
            body.setCommentAnimation(true);
            this.submitListener.activity.commentAdapter.addData(0, body);
        }
    }

    @Override
    public void onFailure(RequestError error) {
        this.submitListener.activity.dismissLoading();
        if (this.submitListener.activity.countDownHelper != null) {
            this.submitListener.activity.countDownHelper.cancel();
        }
        if (error != null) {
            // This code shows a fixed message about disallowed content, and the dialog stays open
            // so the text can be edited.
            if (error.getCode() == 663) {
                this.submitListener.activity.showToast("您的评论中含有违规内容，请重新输入");
            } else if (error.getCode() == 690) {
                // This code closes the dialog and returns before setSubmitting(false), so the
                // dialog state is not reset.
                this.submitListener.dialog.dismiss();
                this.submitListener.activity.showToast(error.getMessage());
                return;
            } else {
                this.submitListener.activity.showToast(error.getMessage());
            }
        }
        // Re-enables the dialog for another attempt; this also runs when the error is null.
        this.submitListener.dialog.setSubmitting(false);
    }
}
