/*
 * Shows the comment rules in a list that starts empty and fills when the repository's commentRules
 * call succeeds. The close button and every other way of dismissing lead to onDismiss, which tells
 * the close listener. setActivity should be called before the sheet is shown, because a failed
 * load can only be reported through that page.
 */
package com.zalravia.base.view.discussview;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.dialog.YQBaseDialogFragment;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.mission.YQQuestionSceneRepository;
import com.zalravia.logicprocessor.model.mission.api.YQCommentRule;

/**
 * The comment rules sheet: the rules a comment must follow, loaded from the server, each row
 * opening to its description. The close listener hears when the sheet goes.
 */
public class YQCommentRulesDialog extends YQBaseDialogFragment {

    public interface OnCloseListener {
        void onClose();
    }

    /**
     * Used only to toast a load failure; if it is left null, a failure shows nothing.
     */
    private YQBaseActivity activity;
    private OnCloseListener onCloseListener;

    public static YQCommentRulesDialog newInstance() {
        return new YQCommentRulesDialog();
    }

    /** The page showing the sheet; it tells the user when the rules fail to load. */
    public void setActivity(YQBaseActivity activity) {
        this.activity = activity;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_comment_rules;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        // The adapter starts with no data, so the sheet shows an empty list until the request
        // answers.
        final YQCommentRuleAdapter adapter = new YQCommentRuleAdapter(null);
        RecyclerView rulesView = holder.findViewById(R.id.rv_comment_rules);
        rulesView.setLayoutManager(new LinearLayoutManager(context));
        rulesView.setAdapter(adapter);
        // dismissAllowingStateLoss still closes the sheet if the tap arrives after the host's
        // state was saved, where a plain dismiss would throw.
        holder.setOnClickListener(R.id.iv_comment_rules_close, v -> dismissAllowingStateLoss());
        YQQuestionSceneRepository.getInstance().commentRules(new YQICourseCallback<YQCommentRule>() {
            @Override
            public void onSuccess(YQCommentRule rule) {
                // A null response or a null rule list leaves the list empty, with no message to
                // the user.
                if (rule != null && rule.getRules() != null) {
                    adapter.setNewData(rule.getRules());
                }
            }

            @Override
            public void onFailure(RequestError error) {
                if (activity != null) {
                    activity.showToast(error.getMessage());
                }
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener runs after the base dismissal, once for each dismissal, whether it came
        // from the close button or any other path.
        super.onDismiss(dialog);
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
    }
}
