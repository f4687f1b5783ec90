/*
 * Stand-in for the Weibo open SDK's AuthInfo (io.github.sinaweibosdk:core). The served SDK can't be
 * used here: registering loads its native library (sharewind), which can't load under Robolectric.
 * Weibo sharing and login are not rebuilt; this only carries the app's registration details.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public final class AuthInfo {
    private final String appKey;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
