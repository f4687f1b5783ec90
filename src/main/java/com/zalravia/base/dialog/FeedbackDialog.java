package com.zalravia.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.R;

/**
 * Shown when customer service cannot be reached: asks the user to leave a message instead and
 * opens the feedback types page with the feedback type and source.
 */
public class FeedbackDialog extends Dialog implements View.OnClickListener {

    private final int feedbackType;
    private final String source;

    public FeedbackDialog(Context context, int feedbackType, String source) {
        super(context);
        this.feedbackType = feedbackType;
        this.source = source;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feedback);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_leave_message).setOnClickListener(this);
    }

    public void showDialog() {
        show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_leave_message) {
            ARouter.getInstance().build("/mine/help_feed_type")
                    .withString("INTENT_FORWARD_TAG", source)
                    .withInt("INTENT_FEEDBACK_TYPE", feedbackType)
                    .navigation();
        }
        dismiss();
    }
}
