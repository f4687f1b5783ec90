/*
 * Stand-in for the Weibo open SDK's WBAPIFactory (io.github.sinaweibosdk:core), whose API loads a
 * native library (sharewind) that can't load under Robolectric. Weibo sharing and login are not
 * rebuilt: registering keeps the app key, and nothing connects to Weibo.
 */
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import com.sina.weibo.sdk.auth.AuthInfo;

public class WBAPIFactory {
    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            private String appKey;

            @Override
            public void registerApp(Context context, AuthInfo authInfo) {
                appKey = authInfo.getAppKey();
            }
        };
    }
}
