package com.zalravia.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.R;

/**
 * Asks the user to complete the exam target. A tap on the prompt (or on the job target line, shown
 * when the job target is missing too) opens the exam target choice; ignoring it tells the listener.
 * Either way the popup closes.
 */
public class ExamTargetPopup extends PopupWindow {

    private ExamTargetPopupListener listener;

    public ExamTargetPopup(Activity activity, View contentView, boolean jobTargetLayoutVisible) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View jobTarget = contentView.findViewById(R.id.tv_job_target);
        jobTarget.setVisibility(jobTargetLayoutVisible ? View.VISIBLE : View.GONE);
        View.OnClickListener chooseTarget = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ARouter.getInstance().build("/login/choose_exam_target")
                        .withBoolean("KEY_CHOOSE_EXAM_TARGET", true).navigation(activity);
            }
        };
        contentView.findViewById(R.id.tv_change_target).setOnClickListener(chooseTarget);
        jobTarget.setOnClickListener(chooseTarget);
        contentView.findViewById(R.id.tv_ignore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onIgnore();
                }
                dismiss();
            }
        });
    }

    public void setListener(ExamTargetPopupListener listener) {
        this.listener = listener;
    }

    public interface ExamTargetPopupListener {
        void onIgnore();
    }
}
