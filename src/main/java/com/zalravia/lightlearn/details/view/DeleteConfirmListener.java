package com.zalravia.lightlearn.details.view;

import android.content.DialogInterface;

/**
 * 删除评论点击"确定"的处理
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final CommentMoreActions this$1;

    DeleteConfirmListener(CommentMoreActions commentMoreActions) {
        this.this$1 = commentMoreActions;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // Deletes the comment captured when the menu was opened, with no further check here.
        this.this$1.activity.deleteComment(this.this$1.val$comment);
    }
}
