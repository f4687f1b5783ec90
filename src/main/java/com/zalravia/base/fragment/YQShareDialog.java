/*
 * Bottom, full-width share sheet. Every tap dismisses it. Cancel stops there, while the chat and
 * Moments items map to WeChat's session and timeline scenes and call share. share builds a webpage
 * message from the fragment arguments and sends it through the WeChat SDK; a subclass can override
 * it to send other content. A failed send shows a toast.
 */
package com.zalravia.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalravia.R;
import com.zalravia.base.dialog.YQBaseDialogFragment;

/**
 * Share sheet: sends the page in the arguments (SHARE_EXAM_URL, SHARE_EXAM_TITLE and the
 * description) to a WeChat chat or to Moments through the WeChat SDK.
 */
public class YQShareDialog extends YQBaseDialogFragment implements View.OnClickListener {

    /**
     * Set only through Builder; when it is null, share falls back to the dialog's own context.
     */
    private Context hostContext;

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        setShowBottom(true);
        setFullWidth(true);
        holder.setOnClickListener(R.id.tv_share_wechat, this);
        holder.setOnClickListener(R.id.tv_share_moments, this);
        holder.setOnClickListener(R.id.tv_cancel, this);
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
        if (v.getId() == R.id.tv_cancel) {
            return;
        }
        // The chat item maps to WXSceneSession; the only other item left after cancel is Moments,
        // which maps to WXSceneTimeline.
        share(v.getId() == R.id.tv_share_wechat ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
    }

    /** Sends what the sheet shares to the WeChat scene its channel names: here the page in the arguments. */
    protected void share(int scene) {
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        WXWebpageObject page = new WXWebpageObject(arguments.getString("SHARE_EXAM_URL"));
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = arguments.getString("SHARE_EXAM_TITLE");
        message.description = arguments.getString("SHARE_EXAM_DESC ");
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "webpage" followed by the current millisecond time, so each request
        // gets its own id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // A context given to the builder takes priority over the dialog's context.
        IWXAPI api = WXAPIFactory.createWXAPI(hostContext == null ? context : hostContext, "YOUR_WECHAT_APP_ID");
        // The toast covers three failures, checked in order: WeChat not installed, no URL in the
        // arguments, and the SDK refusing the request. Because the checks short-circuit, sendReq
        // runs only after the first two pass.
        if (!api.isWXAppInstalled() || TextUtils.isEmpty(page.webpageUrl) || !api.sendReq(req)) {
            Toast.makeText(context, R.string.share_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The builder carries only the host context; the share data still comes from the fragment
     * arguments the caller sets.
     */
    public static class Builder {
        private Context hostContext;

        public Builder setHostContext(Context hostContext) {
            this.hostContext = hostContext;
            return this;
        }

        public YQShareDialog build() {
            YQShareDialog dialog = new YQShareDialog();
            dialog.hostContext = hostContext;
            return dialog;
        }
    }
}
