/*
 * Runs when the user confirms deletion in the dialog opened by CommentMoreActions, and passes that
 * comment to the activity's deleteComment.
 */
package com.zalravia.lightlearn.details.view;

import android.content.DialogInterface;

/**
 * 删除评论点击"确定"的处理
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final CommentMoreActions actions;

    DeleteConfirmListener(CommentMoreActions commentMoreActions) {
        this.actions = commentMoreActions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.actions.activity.deleteComment(this.actions.comment);
    }
}
