package com.zalravia.lessonlist.lessonlist.view;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.zalravia.base.play.comment.CourseRateHelper;
import com.zalravia.logicprocessor.model.config.YQGetCourseRateConfig;

/**
 * The course rating as a dialog (arguments ARG_VIDEO_MESSAGE, ARG_PARAM1 isDisplay, ARG_PARAM2
 * isForced, ARG_PARAM3 isPositive); it takes over the rating begun in CourseRateHelper's panel.
 */
public class YQCourseRateDialogFragment extends DialogFragment {

    private CourseRateHelper.OnCommentedListener onCommentedListener;
    private CourseRateHelper.OnCloseListener onCloseListener;
    private boolean fromPanel;
    private YQGetCourseRateConfig rateConfig;
    private String commentText = "";
    /** The stars given, 0 while none. */
    private int rateState;
    private boolean isSubmitted;

    public void setOnCommentedListener(CourseRateHelper.OnCommentedListener onCommentedListener) {
        this.onCommentedListener = onCommentedListener;
    }

    public void setOnCloseListener(CourseRateHelper.OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public void setFromPanel(boolean fromPanel) {
        this.fromPanel = fromPanel;
    }

    public void setRateConfig(YQGetCourseRateConfig rateConfig) {
        this.rateConfig = rateConfig;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public void setRateState(int rateState) {
        this.rateState = rateState;
    }

    /** Starts with no stars given. */
    public void resetRate() {
        rateState = 0;
        isSubmitted = false;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onCloseListener != null) {
            onCloseListener.onClose(isSubmitted);
        }
    }
}
