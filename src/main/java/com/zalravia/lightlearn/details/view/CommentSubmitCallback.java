package com.zalravia.lightlearn.details.view;

import android.os.Handler;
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
    final CommentSubmitListener this$0;

    CommentSubmitCallback(CommentSubmitListener commentSubmitListener) {
        this.this$0 = commentSubmitListener;
    }

    @Override // com.zalravia.logicprocessor.model.lightlearn.repository.YQILightLearnCallback
    public void onSuccess(YQComments.CommentsBean body) {
        this.this$0.dialog.dismiss();
        this.this$0.activity.dismissLoading();
        // Cancelling the countdown keeps the timeout listener from firing after a success.
        if (this.this$0.activity.countDownHelper != null) {
            this.this$0.activity.countDownHelper.cancel();
        }
        // 17 is Gravity.CENTER.
        ToastUtils2.showWithGravity(R.string.comment_published_successfully, 17);
        new EventTracker().trackComment(this.this$0.activity.missionId, this.this$0.position, this.this$0.targetId, this.this$0.position);
        // Type 1 is a reply. It goes to the reply adapter and view stored as tags on the item
        // view. A missing item view, adapter or body leaves the list untouched.
        if (this.this$0.type == 1) {
            if (this.this$0.itemView != null) {
                YQCommentReplyListAdapter replyListAdapter = (YQCommentReplyListAdapter) this.this$0.itemView.getTag(R.id.tag_reply_adapter);
                LinearLayout replyView = (LinearLayout) this.this$0.itemView.getTag(R.id.tag_reply_view);
                if (replyListAdapter != null && body != null) {
                    // Posted so it runs on a later pass of the current thread's looper.
                    new Handler().post(new ShowReplyRunnable(this, replyView, replyListAdapter, body));
                    return;
                }
                return;
            }
            return;
        }
        if (body != null) {
            // Other types scroll to position 1, flag the body for animation and hand it to
            // commentAdapter at index 0.
            this.this$0.activity.layoutManager.scrollToPositionWithOffset(1, 0);
            body.setCommentAnimation(true);
            this.this$0.activity.commentAdapter.addData(0, body);
        }
    }

    @Override // com.zalravia.logicprocessor.model.lightlearn.repository.YQILightLearnCallback
    public void onFailure(RequestError error) {
        this.this$0.activity.dismissLoading();
        if (this.this$0.activity.countDownHelper != null) {
            this.this$0.activity.countDownHelper.cancel();
        }
        if (error != null) {
            // For 663 the dialog stays open so the text can be edited. 690 closes the dialog and
            // returns before submitting is reset. A null error only re-enables submitting.
            if (error.getCode() == 663) {
                this.this$0.activity.showToast("您的评论中含有违规内容，请重新输入");
            } else if (error.getCode() == 690) {
                this.this$0.dialog.dismiss();
                this.this$0.activity.showToast(error.getMessage());
                return;
            } else {
                this.this$0.activity.showToast(error.getMessage());
            }
        }
        this.this$0.dialog.setSubmitting(false);
    }
}
