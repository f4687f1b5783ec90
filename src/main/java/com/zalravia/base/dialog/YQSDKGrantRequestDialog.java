/*
 * Asks for consent to a third-party SDK named by switchType, looking the name up in a string array
 * resource. It closes the dialog and then reports the user's answer to the listener.
 */
package com.zalravia.base.dialog;

import android.view.View;

import com.zalravia.R;

/**
 * Asks the user to allow a third-party SDK (the switch types of SdkInitializer, 1 to 11) before
 * a function that needs it starts; the listener hears the answer.
 */
public class YQSDKGrantRequestDialog extends YQBaseDialogFragment implements View.OnClickListener {

    private int switchType;
    private OnGrantListener listener;

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }

    public void setOnGrantListener(OnGrantListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sdk_grant_request;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        String[] names = getResources().getStringArray(R.array.sdk_switch_names);
        // switchType is 1-based, so 3 reads names[2]. Zero, a negative value or one past the
        // array's length gives an empty name instead of an exception.
        String name = switchType >= 1 && switchType <= names.length ? names[switchType - 1] : "";
        holder.setText(R.id.content, getString(R.string.sdk_grant_request, name));
        holder.setOnClickListener(R.id.agree, this);
        holder.setOnClickListener(R.id.disagree, this);
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
        if (listener == null) {
            return;
        }
        // Only the agree button counts as consent; any other click is reported as a disagree.
        if (v.getId() == R.id.agree) {
            listener.onClickAgree();
        } else {
            listener.onClickDisagree();
        }
    }

    public interface OnGrantListener {
        void onClickAgree();

        void onClickDisagree();
    }
}
