package com.zalravia.base.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalravia.R;

/**
 * Answering again overwrites the earlier answers. With FROM_TYPE "TYPE_CONTINUE" unfinished
 * answers exist and the other button continues them; otherwise it just cancels. Either way the
 * dialog closes and the listener is told.
 */
public class YQCoverDialog extends YQBaseDialogFragment implements View.OnClickListener {

    private OnCoverListener listener;

    public void setOnCoverListener(OnCoverListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cover;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        Bundle arguments = getArguments();
        boolean continueType = arguments != null && TextUtils.equals(arguments.getString("FROM_TYPE"), "TYPE_CONTINUE");
        holder.setText(R.id.tv_content, getString(continueType ? R.string.cover_unfinished : R.string.cover_confirm));
        holder.setText(R.id.tv_disagree, getString(continueType ? R.string.continue_answer : R.string.cancel));
        holder.setOnClickListener(R.id.tv_refresh, this);
        holder.setOnClickListener(R.id.tv_disagree, this);
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.tv_refresh) {
            listener.onRefresh();
        } else {
            listener.onClickDisagree();
        }
    }

    public interface OnCoverListener {
        void onRefresh();

        void onClickDisagree();
    }
}
