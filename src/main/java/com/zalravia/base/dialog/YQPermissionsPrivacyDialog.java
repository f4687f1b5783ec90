package com.zalravia.base.dialog;

import android.view.View;

import com.zalravia.R;

/**
 * Explains why a permission is needed (INTENT_CONTENT) before the system asks for it. The
 * callback decides when the dialog closes; without one a tap just closes it.
 */
public class YQPermissionsPrivacyDialog extends YQBaseDialogFragment implements View.OnClickListener {

    private PrivacyDialogListener callback;

    public void setPrivacyCallback(PrivacyDialogListener callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permissions_explain;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        holder.setText(R.id.content, getArguments() == null ? "" : getArguments().getString("INTENT_CONTENT"));
        holder.setOnClickListener(R.id.agree, this);
        holder.setOnClickListener(R.id.disagree, this);
    }

    @Override
    public void onClick(View v) {
        if (callback == null) {
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.agree) {
            callback.onClickAgree();
        } else {
            callback.onPrivacyDismissed(false);
        }
    }

    public interface PrivacyDialogListener {
        void onPrivacyDismissed(boolean isAgree);

        void onClickAgree();
    }
}
