/*
 * Handles the actions in the "more" dialog for a single comment on the details activity. Delete
 * opens a confirm dialog, whose DeleteConfirmListener then asks the activity to delete the
 * comment. Report sends guests to the activity's login interceptor, and sends everyone else to the
 * report screen, with the result returned under request code 101. Share copies the text, like
 * state, counts and author into a share bean for the activity. Copy puts the comment text on the
 * clipboard.
 */
package com.zalravia.lightlearn.details.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.R;
import com.zalravia.base.utils.ToastUtils2;
import com.zalravia.base.view.discussview.YQCommentsMoreDialog;
import com.zalravia.logicprocessor.model.common.UserBean;
import com.zalravia.logicprocessor.model.common.YQCommentShareBean;
import com.zalravia.logicprocessor.model.mission.api.YQComments;

/**
 * 更多：举报、复制、分享、删除
 */
class CommentMoreActions implements YQCommentsMoreDialog.OnMoreActionListener {
    final YQComments.CommentsBean comment;
    final YQLightLearnDetailsActivity activity;

    CommentMoreActions(YQLightLearnDetailsActivity activity, YQComments.CommentsBean comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override // com.zalravia.base.view.discussview.YQCommentsMoreDialog.OnMoreActionListener
    public void onDelete() {
        YQLightLearnDetailsActivity yQLightLearnDetailsActivity = this.activity;
        // Nothing is deleted here; the deletion runs only when the user confirms with OK, and
        // Cancel passes no listener.
        yQLightLearnDetailsActivity.showDialog(R.string.delete_comment_title, yQLightLearnDetailsActivity.getString(R.string.delete_comment_desc), R.string.ok, R.string.cancel, new DeleteConfirmListener(this), null);
    }

    @Override // com.zalravia.base.view.discussview.YQCommentsMoreDialog.OnMoreActionListener
    public void onReport() {
        // A null comment or a click that checkFastClick reports as too quick is ignored, so the
        // report screen is not opened twice.
        if (this.comment == null || this.activity.checkFastClick()) {
            return;
        }
        if (this.activity.isGuest) {
            // 998 is handed to the activity's interceptor as it stands.
            this.activity.openInterceptor(this.activity, 998);
        } else {
            // The report screen gets the comment id, the scene "video" and source 0.
            ARouter.getInstance().build("/report/result").withInt("INTENT_COMMENT_ID", this.comment.getCommentId()).withString("INTENT_FROM_SCENE", "video").withInt("INTENT_COMMENT_SOURCE", 0).navigation(this.activity, 101);
        }
    }

    @Override // com.zalravia.base.view.discussview.YQCommentsMoreDialog.OnMoreActionListener
    public void onShare() {
        // Neither the comment nor its user is checked here, so both must be non-null when share is
        // chosen.
        YQCommentShareBean bean = new YQCommentShareBean();
        bean.setComment(this.comment.getComment());
        bean.setLike(this.comment.getIsLike());
        bean.setLikeCount(this.comment.getLikeCount());
        bean.setReplyCount(this.comment.getReplyCount());
        UserBean userInfo = new UserBean();
        userInfo.setName(this.comment.getUser().getName());
        userInfo.setPhoto(this.comment.getUser().getPhoto());
        bean.setUser(userInfo);
        this.activity.shareComment(bean);
    }

    @Override // com.zalravia.base.view.discussview.YQCommentsMoreDialog.OnMoreActionListener
    public void onCopy() {
        if (this.comment != null) {
            ClipboardManager cmb = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is fixed; only the comment text is copied.
            cmb.setPrimaryClip(ClipData.newPlainText("Label", this.comment.getComment()));
            ToastUtils2.show(R.string.already_copy);
        }
    }

    @Override // com.zalravia.base.view.discussview.YQCommentsMoreDialog.OnMoreActionListener
    public void onCancel() {
    }
}
