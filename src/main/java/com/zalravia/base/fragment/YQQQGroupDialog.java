/*
 * When the view is bound, reads the QQ group number, Android key and verification text from the
 * fragment arguments. A tap on join dismisses the dialog and opens a QQ link that ends with that
 * key; close only dismisses.
 */
package com.zalravia.base.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalravia.R;
import com.zalravia.base.dialog.YQBaseDialogFragment;

/**
 * Invites the user to join a QQ group (QQ_NUMBER, with its Android key QQ_KEY_ANDROID and the
 * verification text QQ_KEY_VALIDATE to enter). Joining opens QQ with the group key; without QQ a
 * toast says so.
 */
public class YQQQGroupDialog extends YQBaseDialogFragment implements View.OnClickListener {

    /**
     * Set in convertView from the arguments and read on join, so the key is in place only after
     * the view has been bound.
     */
    private String qqKeyAndroid;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_qq_group;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        // Missing arguments are treated as an empty bundle, so every key reads as its default.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        qqKeyAndroid = arguments.getString("QQ_KEY_ANDROID");
        holder.setText(R.id.tv_qq_number, getString(R.string.qq_group_number, arguments.getString("QQ_NUMBER", "")));
        String validate = arguments.getString("QQ_KEY_VALIDATE");
        holder.setText(R.id.tv_validate, getString(R.string.qq_group_validate, validate));
        // An empty or missing verification text hides its line instead of showing the format with
        // nothing filled in.
        holder.setVisible(R.id.tv_validate, !TextUtils.isEmpty(validate));
        holder.setOnClickListener(R.id.tv_join, this);
        holder.setOnClickListener(R.id.tv_close, this);
    }

    @Override
    public void onClick(View v) {
        // Every tap dismisses the dialog; only the join view goes on to open QQ.
        dismissAllowingStateLoss();
        if (v.getId() != R.id.tv_join) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + qqKeyAndroid));
        // startActivity throws when no app handles the link; the catch turns that into the
        // not-installed toast.
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, R.string.qq_not_installed, Toast.LENGTH_SHORT).show();
        }
    }
}
