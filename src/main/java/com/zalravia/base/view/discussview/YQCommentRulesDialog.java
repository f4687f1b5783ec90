package com.zalravia.base.view.discussview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.dialog.YQBaseDialogFragment;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.mission.api.YQCommentRule;

/**
 * The rules comments are held to, as the server gives them; a failure is handled by the page that
 * shows the sheet.
 */
public class YQCommentRulesDialog extends YQBaseDialogFragment {

    private YQBaseActivity activity;
    private OnCloseListener onCloseListener;

    public static YQCommentRulesDialog newInstance() {
        return new YQCommentRulesDialog();
    }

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
        RecyclerView rules = holder.findViewById(R.id.rv_comment_rules);
        rules.setLayoutManager(new LinearLayoutManager(getContext()));
        YQCommentRuleAdapter adapter = new YQCommentRuleAdapter(null);
        rules.setAdapter(adapter);
        holder.setOnClickListener(R.id.tv_close, v -> {
            dismiss();
            if (onCloseListener != null) {
                onCloseListener.onClose();
            }
        });
        Injection.provideMapFunctionRepository().commentRules(new YQICourseCallback<YQCommentRule>() {
            @Override
            public void onSuccess(YQCommentRule response) {
                adapter.setNewData(response.getRules());
            }

            @Override
            public void onFailure(RequestError error) {
                if (activity != null) {
                    activity.handleRequestError(activity, error);
                }
            }
        });
    }

    public interface OnCloseListener {
        void onClose();
    }
}
