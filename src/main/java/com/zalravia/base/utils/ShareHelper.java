package com.zalravia.base.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalravia.R;

/** Shares a web page of the app to WeChat, as YQShareDialog does. */
public class ShareHelper {

    private final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /** Shares the page link to the WeChat scene platform (SendMessageToWX.Req's WXSceneSession, WXSceneTimeline...). */
    public void share(int platform, String title, String content, String link, String imageUrl) {
        WXWebpageObject page = new WXWebpageObject(link);
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = platform;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled() || TextUtils.isEmpty(link) || !api.sendReq(req)) {
            Toast.makeText(activity, R.string.share_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /** Shares the page link to a WeChat chat. */
    public void shareToWeChat(String title, String content, String link, String imageUrl) {
        share(SendMessageToWX.Req.WXSceneSession, title, content, link, imageUrl);
    }
}
