package com.zalravia.base.view.discussview;

import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.dialog.YQBaseDialogFragment;

/**
 * The comment rules sheet shown from a comment input: the rules and a close button, which tells
 * the close listener.
 */
public class YQCommentRulesDialog extends YQBaseDialogFragment {

    private YQBaseActivity activity;

    private OnCloseListener closeListener;

    public static YQCommentRulesDialog newInstance() {
        return new YQCommentRulesDialog();
    }

    /** The page the sheet is shown over. */
    public void setActivity(YQBaseActivity activity) {
        this.activity = activity;
    }

    public void setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_comment_rules;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        holder.setOnClickListener(R.id.tv_close, v -> {
            dismissAllowingStateLoss();
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
    }

    public interface OnCloseListener {
        void onClose();
    }
}
