/*
 * Called by the countdown helper through onCancel; it hides the loading view, re-enables the
 * comment dialog and shows the no-network toast.
 */
package com.zalravia.lightlearn.details.view;

import com.zalravia.base.utils.CountDownHelper;

/**
* 评论提交超时取消回调
*/
class RequestCancelListener implements CountDownHelper.GuideDialogListener {
    final CommentSubmitListener submitListener;

    RequestCancelListener(CommentSubmitListener commentSubmitListener) {
        this.submitListener = commentSubmitListener;
    }

    @Override
    public void onCancel() {
        this.submitListener.activity.dismissLoading();
        this.submitListener.dialog.setSubmitting(false);
        this.submitListener.activity.showNoNetworkToast();
    }
}
