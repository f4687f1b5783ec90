/*
 * Displays a WeChat id read from the arguments. Copy puts the id on the clipboard, shows a toast
 * and launches WeChat, and both buttons end by closing the dialog. The id is read in convertView
 * and kept in a field, so the click handler copies the same text that is shown.
 */
package com.zalravia.base.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalravia.R;

/**
 * Shows the WeChat id to add (argument "wxNumber"); copying it puts it on the clipboard and opens
 * WeChat. The source tells which entry opened the dialog.
 */
public class YQFreeWechatDialog extends YQBaseDialogFragment implements View.OnClickListener {

    private final String source;
    private String wxNumber;

    public YQFreeWechatDialog() {
        this(null);
    }

    public YQFreeWechatDialog(String source) {
        this.source = source;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_free_wechat;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        // With no arguments, or no "wxNumber" key, the id is an empty string rather than null.
        wxNumber = getArguments() == null ? "" : getArguments().getString("wxNumber", "");
        holder.setText(R.id.tv_wx_number, wxNumber);
        holder.setOnClickListener(R.id.tv_copy, this);
        holder.setOnClickListener(R.id.tv_close, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_copy) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("wxNumber", wxNumber));
            Toast.makeText(context, R.string.copy_success, Toast.LENGTH_SHORT).show();
            WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID").openWXApp();
        }
        // Runs for both buttons, and for copy only after the clipboard, toast and WeChat steps.
        dismissAllowingStateLoss();
    }
}
