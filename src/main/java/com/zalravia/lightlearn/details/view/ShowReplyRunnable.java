package com.zalravia.lightlearn.details.view;

import android.widget.LinearLayout;

import com.zalravia.lightlearn.details.adapter.YQCommentReplyListAdapter;
import com.zalravia.logicprocessor.model.mission.api.YQComments;

/**
 * 评论提交完成显示回复
 */
class ShowReplyRunnable implements Runnable {
    final CommentSubmitCallback this$1;
    final LinearLayout val$replyView;
    final YQCommentReplyListAdapter val$replyListAdapter;
    final YQComments.CommentsBean val$responseBody;

    ShowReplyRunnable(CommentSubmitCallback callback, LinearLayout layout, YQCommentReplyListAdapter adapter, YQComments.CommentsBean body) {
        this.this$1 = callback;
        this.val$replyView = layout;
        this.val$replyListAdapter = adapter;
        this.val$responseBody = body;
    }

    @Override // java.lang.Runnable
    public void run() {
        // 8 and 0 are View.GONE and View.VISIBLE, so a hidden reply area is shown before the reply
        // is added. A null reply view is skipped, but the adapter must not be null.
        if (this.val$replyView != null && this.val$replyView.getVisibility() == 8) {
            this.val$replyView.setVisibility(0);
        }
        this.val$replyListAdapter.addReply(this.val$responseBody);
    }
}
