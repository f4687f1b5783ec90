/*
 * Retain dialog for a challenge: the leave button closes the dialog and finishes the host
 * activity, and the continue button only closes the dialog.
 */
package com.zalravia.base.dialog;

import android.view.View;

import com.zalravia.R;

/**
 * Asks before leaving a challenge: leaving closes the challenge screen, continuing only closes
 * the dialog.
 */
public class YQChallengeBackRetainDialog extends YQBaseDialogFragment implements View.OnClickListener {

    public static YQChallengeBackRetainDialog newInstance() {
        return new YQChallengeBackRetainDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_challenge_back_retain;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        holder.setOnClickListener(R.id.tv_leave, this);
        holder.setOnClickListener(R.id.tv_continue, this);
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
        // getActivity is null once the fragment is detached, and leaving then only closes the
        // dialog.
        if (v.getId() == R.id.tv_leave && getActivity() != null) {
            getActivity().finish();
        }
    }
}
