package com.zalravia.lightlearn.details.view;

import com.zalravia.base.utils.CountDownHelper;

/**
* 评论提交超时取消回调
*/
class RequestCancelListener implements CountDownHelper.GuideDialogListener {
    final CommentSubmitListener this$0;

    RequestCancelListener(CommentSubmitListener commentSubmitListener) {
        this.this$0 = commentSubmitListener;
    }

    @Override // com.zalravia.base.utils.CountDownHelper.GuideDialogListener
    public void onCancel() {
        // On timeout, the loading indicator goes away and the dialog accepts a new submit before
        // the no-network toast is shown.
        this.this$0.activity.dismissLoading();
        this.this$0.dialog.setSubmitting(false);
        this.this$0.activity.showNoNetworkToast();
    }
}
