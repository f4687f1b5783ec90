/*
 * Stand-in for the Weibo open SDK's IWBAPI (io.github.sinaweibosdk:core), whose registration loads a
 * native library that can't load under Robolectric. Weibo sharing and login are not rebuilt.
 */
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import com.sina.weibo.sdk.auth.AuthInfo;

public interface IWBAPI {
    void registerApp(Context context, AuthInfo authInfo);
}
