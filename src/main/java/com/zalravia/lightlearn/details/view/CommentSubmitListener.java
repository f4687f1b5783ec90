/*
 * Sends the text from the comment dialog to the repository for one target: a new comment or a
 * reply, chosen by type. Before the request it shows the loading view. It also sets up the
 * countdown helper stored on the activity, which is created on first use and reused later, with
 * RequestCancelListener as its listener. The result goes to CommentSubmitCallback, which reads
 * this object's fields.
 */
package com.zalravia.lightlearn.details.view;

import android.view.View;

import com.zalravia.base.dialog.YQLightLearnCommentDialog;
import com.zalravia.base.utils.CountDownHelper;
import com.zalravia.base.utils.NetworkUtils;
import com.zalravia.logicprocessor.model.lightlearn.repository.YQLightLearnRepository;

/**
* 评论提交回调
*/
class CommentSubmitListener implements YQLightLearnCommentDialog.OnSubmitListener {
    final YQLightLearnDetailsActivity activity;
    final YQLightLearnCommentDialog dialog;
    final View itemView;
    final int position;
    final int targetId;
    final int type;

    CommentSubmitListener(YQLightLearnDetailsActivity activity, YQLightLearnCommentDialog dialog, int type, int targetId, int position, View itemView) {
        this.activity = activity;
        this.dialog = dialog;
        this.type = type;
        this.targetId = targetId;
        this.position = position;
        this.itemView = itemView;
    }

    @Override
    public void onSubmit(String content) {
        // Without a connection no request is made and the dialog is left as it is.
        if (!NetworkUtils.isConnected()) {
            this.activity.showNoNetworkToast();
            return;
        }
        this.activity.showLoading();
        if (this.activity.countDownHelper == null) {
            this.activity.countDownHelper = new CountDownHelper();
        }
        // The duration and the listener are set again on each submit, so a reused helper always
        // reports to this submission.
        this.activity.countDownHelper.setDuration(10.0f);
        this.activity.countDownHelper.setListener(new RequestCancelListener(this));
        YQLightLearnRepository.getInstance().submitVideoComment(this.type, this.targetId, content, this.activity.missionId, this.position, new CommentSubmitCallback(this));
    }
}
