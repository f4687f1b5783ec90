/*
 * Shows one of two VIP reminder texts, chosen by the FROM_TYPE argument, and offers a renew
 * button. Either button closes the dialog, and only renew calls the listener.
 */
package com.zalravia.base.dialog;

import android.os.Bundle;
import android.view.View;

import com.zalravia.R;

/**
 * Reminds that VIP is about to end (FROM_TYPE 0) or has ended (any other type) and offers to
 * renew it.
 */
public class YQVipDueRemindDialog extends YQBaseDialogFragment implements View.OnClickListener {

    private VipDueRemindListener listener;

    public void setOnRemindListener(VipDueRemindListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_vip_due_remind;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        Bundle arguments = getArguments();
        // With no arguments or no FROM_TYPE key the type is 0, so the due-soon text shows; any
        // nonzero type shows the expired text.
        int fromType = arguments == null ? 0 : arguments.getInt("FROM_TYPE");
        holder.setText(R.id.tv_content, getString(fromType == 0 ? R.string.vip_due_soon : R.string.vip_expired));
        holder.setOnClickListener(R.id.tv_go_vip, this);
        holder.setOnClickListener(R.id.tv_close, this);
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
        if (v.getId() == R.id.tv_go_vip && listener != null) {
            listener.onGoVip();
        }
    }

    public interface VipDueRemindListener {
        void onGoVip();
    }
}
