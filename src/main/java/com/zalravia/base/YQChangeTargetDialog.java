/*
 * onCreateView asks the user repository for the exam targets and fills the list when they arrive.
 * Each row's tap calls choose. choose writes the target into the UserSession singleton, which also
 * decides the preselected row. It then sends both fields to the server without waiting for the
 * result, tells the home activity if that is the host, and closes.
 */
package com.zalravia.base;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalravia.R;
import com.zalravia.base.model.UserSession;
import com.zalravia.homeactivity.YQHomeActivity;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.user.YQExamTargetsModel;

/**
 * Lists the exam targets the user can choose, the current one selected. Choosing another makes it
 * the user's exam and test type (kept in the session and saved to the account), has the home
 * screen make its pages for it, and closes. While the user has no target, one must be chosen.
 */
public class YQChangeTargetDialog extends DialogFragment {

    private String source;

    /** The page that opened the dialog. */
    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_change_target, container, false);
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        // An empty exam in the session means no target yet, so the close button wired just above
        // is hidden.
        if (TextUtils.isEmpty(UserSession.getInstance().getExam())) {
            view.findViewById(R.id.tv_close).setVisibility(View.GONE);
        }
        LinearLayout list = view.findViewById(R.id.ll_exam_targets);
        Injection.provideUserRepository().examTargets(new YQICourseCallback<YQExamTargetsModel>() {
            @Override
            public void onSuccess(YQExamTargetsModel model) {
                // The answer can arrive after the dialog has left its activity. This check keeps
                // rows from being built for a dialog that is gone, when getActivity may be null.
                if (!isAdded()) {
                    return;
                }
                for (YQExamTargetsModel.ExamTarget target : model.getExamTargets()) {
                    TextView item = (TextView) inflater.inflate(R.layout.item_exam_target, list, false);
                    item.setText(target.getName());
                    UserSession session = UserSession.getInstance();
                    // A row is selected only when both exam and test type match. TextUtils.equals
                    // compares them null-safely, so two nulls count as equal.
                    item.setSelected(TextUtils.equals(target.getExam(), session.getExam())
                            && TextUtils.equals(target.getTestType(), session.getTestType()));
                    item.setOnClickListener(v -> choose(target));
                    list.addView(item);
                }
            }

            @Override
            public void onFailure(RequestError error) {
                // Same guard as in onSuccess, since the Toast needs the activity.
                if (isAdded()) {
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    private void choose(YQExamTargetsModel.ExamTarget target) {
        UserSession session = UserSession.getInstance();
        // The session changes before the saves are sent, and their results are dropped by the
        // empty callback. So the home screen rebuilds for the new target even if a save fails.
        session.setExam(target.getExam());
        session.setTestType(target.getTestType());
        YQResponseCallback ignored = new YQResponseCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(RequestError error) {
            }
        };
        Injection.provideUserRepository().userSaveExtend("exam", target.getExam(), ignored);
        Injection.provideUserRepository().userSaveExtend("test_type", target.getTestType(), ignored);
        // Only the home activity rebuilds its pages. Any other host just sees the dialog close.
        if (getActivity() instanceof YQHomeActivity) {
            ((YQHomeActivity) getActivity()).onExamTargetChanged();
        }
        // dismissAllowingStateLoss still closes the dialog after the activity's state was saved,
        // where dismiss would throw IllegalStateException.
        dismissAllowingStateLoss();
    }
}
