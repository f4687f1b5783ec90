/*
 * Binds three string resource ids from its arguments to the content, confirm and close views, and
 * hides any view whose id is 0 or missing. Every tap dismisses the dialog; confirm also calls the
 * listener.
 */
package com.zalravia.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalravia.R;
import com.zalravia.base.dialog.YQBaseDialogFragment;

/**
 * A message (string id ARG_PARAM1) with an optional confirm button (ARG_PARAM2, hidden when
 * absent) and a close button (ARG_PARAM3). Confirm tells the listener.
 */
public class YQVipRenewDialog extends YQBaseDialogFragment implements View.OnClickListener {

    private VipRenewListener listener;

    public void setOnButtonClickListener(VipRenewListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_vip_renew;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        // getInt returns 0 for an absent key, and bindText treats 0 as hide, so leaving out
        // ARG_PARAM2 removes the confirm button.
        bindText(holder.findViewById(R.id.tv_content), arguments.getInt("ARG_PARAM1"));
        bindText(holder.findViewById(R.id.tv_confirm), arguments.getInt("ARG_PARAM2"));
        bindText(holder.findViewById(R.id.tv_close), arguments.getInt("ARG_PARAM3"));
        holder.setOnClickListener(R.id.tv_confirm, this);
        holder.setOnClickListener(R.id.tv_close, this);
    }

    /**
     * A resource id of 0 marks the view as hidden instead of being passed to setText.
     */
    private void bindText(TextView view, int resId) {
        if (resId == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(resId);
        }
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
        // Close and confirm both dismiss first; with no listener, confirm only closes the dialog.
        if (v.getId() == R.id.tv_confirm && listener != null) {
            listener.onConfirm();
        }
    }

    public interface VipRenewListener {
        void onConfirm();
    }
}
