package com.zalravia.base.dialog;

import android.view.View;

import com.zalravia.R;

/**
 * Tells in which scene a permission is used (INTENT_CONTENT) and asks to go on. The callback
 * decides when the dialog closes; without one a tap just closes it.
 */
public class YQPermissionsSceneDialog extends YQBaseDialogFragment implements View.OnClickListener {

    private SceneDialogListener callback;

    public void setSceneCallback(SceneDialogListener callback) {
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
            callback.onClickDisagree();
        }
    }

    public interface SceneDialogListener {
        void onClickAgree();

        void onClickDisagree();
    }
}
