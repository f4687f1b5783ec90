package com.zalravia.lightlearn.details.view;

import android.view.View;
import android.widget.LinearLayout;

import com.zalravia.lightlearn.details.adapter.YQCommentReplyListAdapter;
import com.zalravia.logicprocessor.model.mission.api.YQComments;

/**
 * 评论提交完成显示回复
 */
class ShowReplyRunnable implements Runnable {
    final CommentSubmitCallback callback;
    final LinearLayout replyView;
    final YQCommentReplyListAdapter replyListAdapter;
    final YQComments.CommentsBean responseBody;

    ShowReplyRunnable(CommentSubmitCallback callback, LinearLayout replyView, YQCommentReplyListAdapter replyListAdapter, YQComments.CommentsBean responseBody) {
        this.callback = callback;
        this.replyView = replyView;
        this.replyListAdapter = replyListAdapter;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        // A hidden reply area is shown before the reply is added. A null reply view is skipped, but
        // the adapter must not be null.
        if (this.replyView != null && this.replyView.getVisibility() == View.GONE) {
            this.replyView.setVisibility(View.VISIBLE);
        }
        this.replyListAdapter.addReply(this.responseBody);
    }
}
