/*
 * Builds a rating dialog from a star bar and a comment box, both seeded from rateState and
 * commentText. Submitting reads them back and sends them, with the course and lesson ids taken
 * from the ARG_VIDEO_MESSAGE argument, to the lesson repository. On success the lesson is marked
 * commented in CourseCache, the commented-listener is called, and the dialog closes with
 * isSubmitted set. The close-listener hears on every dismissal whether the rating was kept.
 */
package com.zalravia.lessonlist.lessonlist.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.zalravia.R;
import com.zalravia.base.model.YQVideoIntentMessage;
import com.zalravia.base.play.comment.CourseRateHelper;
import com.zalravia.base.utils.ToastUtils2;
import com.zalravia.data.cache.CourseCache;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.config.YQGetCourseRateConfig;

/**
 * The course rating as a dialog (arguments ARG_VIDEO_MESSAGE, ARG_PARAM1 isDisplay, ARG_PARAM2
 * isForced, ARG_PARAM3 isPositive); it takes over the rating begun in CourseRateHelper's panel.
 * The stars and the comment go to the server for the lesson; once kept, the lesson is rated.
 */
public class YQCourseRateDialogFragment extends DialogFragment {

    /**
     * Called only after the server accepts the rating.
     */
    private CourseRateHelper.OnCommentedListener onCommentedListener;
    /**
     * Receives isSubmitted on each dismissal. It is false for a close without a successful submit.
     */
    private CourseRateHelper.OnCloseListener onCloseListener;
    private boolean fromPanel;
    private YQGetCourseRateConfig rateConfig;
    /**
     * Starts empty rather than null, so the comment box is always given a non-null text.
     */
    private String commentText = "";
    /** The stars given, 0 while none. */
    private int rateState;
    /**
     * Set only in onSuccess, before the dismiss, and cleared by resetRate.
     */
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

    /**
     * Must be called before the view is created to show in the star bar; later changes are not
     * pushed to it.
     */
    public void setRateState(int rateState) {
        this.rateState = rateState;
    }

    /** Starts with no stars given. */
    public void resetRate() {
        // Clears the stars and the submitted flag but keeps any comment text.
        rateState = 0;
        isSubmitted = false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_course_rate, container, false);
        RatingBar ratingBar = view.findViewById(R.id.rb_course_rate);
        EditText commentEdit = view.findViewById(R.id.et_course_rate_comment);
        // Sets the bar and the box from the fields, so values set through the setters appear when
        // the dialog opens.
        ratingBar.setRating(rateState);
        commentEdit.setText(commentText);
        view.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // The cast drops any fraction, so a bar at 3.5 stars sends 3.
            rateState = (int) ratingBar.getRating();
            commentText = commentEdit.getText().toString();
            submit();
        });
        return view;
    }

    private void submit() {
        // requireArguments throws if the dialog was shown without arguments. The ids come from the
        // room and the lesson in the parcelled message.
        YQVideoIntentMessage message = requireArguments().getParcelable("ARG_VIDEO_MESSAGE");
        int courseId = message.getRoom().getCourseId();
        int lessonId = message.getLesson().getId();
        Injection.provideLessonRepository().rateLesson(courseId, lessonId, rateState, commentText, new YQResponseCallback() {
            @Override
            public void onSuccess() {
                // Records the lesson as commented locally, so cached lesson state matches the
                // server.
                CourseCache.getInstance().setLessonCommented(courseId, lessonId);
                if (onCommentedListener != null) {
                    onCommentedListener.onCommented();
                }
                // Set before dismissing because onDismiss reads it; the other order would report
                // false for a kept rating.
                isSubmitted = true;
                dismissAllowingStateLoss();
            }

            @Override
            public void onFailure(RequestError error) {
                // Shows the server's message only while still attached. The dialog stays open with
                // its values so the user can submit again.
                if (getContext() != null) {
                    ToastUtils2.getInstance().show(getContext(), error.getMessage());
                }
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onCloseListener != null) {
            // Reports on every dismissal, whether it came from a successful submit, a cancel or a
            // back press.
            onCloseListener.onClose(isSubmitted);
        }
    }
}
