package com.zalravia.base.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalravia.R;

/** Shares a web page of the app, or a card's text, to WeChat, as YQShareDialog does. */
public class ShareHelper {

    private final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /** Shares the page link to the WeChat scene platform (SendMessageToWX.Req's WXSceneSession, WXSceneTimeline...). */
    public void share(int platform, String title, String content, String link, String imageUrl) {
        if (TextUtils.isEmpty(link)) {
            Toast.makeText(activity, R.string.share_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        send(activity, new WXWebpageObject(link), title, content, platform);
    }

    /** Shares the page link to a WeChat chat. */
    public void shareToWeChat(String title, String content, String link, String imageUrl) {
        share(SendMessageToWX.Req.WXSceneSession, title, content, link, imageUrl);
    }

    /** Shares a card as its text to the WeChat scene; false, with a toast, where WeChat can't be reached. */
    public static boolean shareText(Context context, String title, String text, int scene) {
        return send(context, new WXTextObject(text), title, text, scene);
    }

    private static boolean send(Context context, WXMediaMessage.IMediaObject object, String title, String description, int scene) {
        WXMediaMessage message = new WXMediaMessage(object);
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled() && api.sendReq(req)) {
            return true;
        }
        Toast.makeText(context, R.string.share_failed, Toast.LENGTH_SHORT).show();
        return false;
    }
}
