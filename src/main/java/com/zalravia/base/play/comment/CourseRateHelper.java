package com.zalravia.base.play.comment;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.zalravia.base.model.YQVideoIntentMessage;
import com.zalravia.base.play.YQBaseVideoActivity;
import com.zalravia.logicprocessor.model.config.YQGetCourseRateConfig;

/**
 * The course rating panel shown inside the player (rateLayout); when the player leaves
 * fullscreen its rating and text go over to YQCourseRateDialogFragment.
 */
public class CourseRateHelper {

    /** Rated, the lesson is marked as commented. */
    public interface OnCommentedListener {
        void onCommented();
    }

    /** The panel closed, with or without a rating sent. */
    public interface OnCloseListener {
        void onClose(boolean isSubmitted);
    }

    /** The stars given, 0 while none. */
    public int rateState;

    private final YQBaseVideoActivity activity;
    private final RelativeLayout rateLayout;
    private final YQVideoIntentMessage intentMessage;

    private OnCommentedListener onCommentedListener;
    private OnCloseListener onCloseListener;
    private boolean isDisplay;
    private boolean isPositive;
    private boolean isForced;
    private YQGetCourseRateConfig rateConfig;
    private String commentText = "";

    public CourseRateHelper(YQBaseVideoActivity activity, RelativeLayout rateLayout, YQVideoIntentMessage intentMessage) {
        this.activity = activity;
        this.rateLayout = rateLayout;
        this.intentMessage = intentMessage;
    }

    public void setOnCommentedListener(OnCommentedListener onCommentedListener) {
        this.onCommentedListener = onCommentedListener;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /** Opened from the tip. */
    public void setIsDisplay(boolean isDisplay) {
        this.isDisplay = isDisplay;
    }

    /** Opened after a positive moment of the lesson. */
    public void setIsPositive(boolean isPositive) {
        this.isPositive = isPositive;
    }

    /** Opened by the player itself, unasked. */
    public void setIsForced(boolean isForced) {
        this.isForced = isForced;
    }

    public YQGetCourseRateConfig getRateConfig() {
        return rateConfig;
    }

    public String getCommentText() {
        return commentText;
    }

    /** A picture picked for the comment comes back here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
