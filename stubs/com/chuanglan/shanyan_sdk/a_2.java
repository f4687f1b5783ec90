/*
 * Stand-in for the ShanYan one-click login SDK's manager (OneKeyLoginManager), which no registry
 * serves, under the name its callers use. One-click login is unavailable on this device: the SDK
 * starts, but fetching the phone number and opening the auth page answer with a failure code, so
 * the app falls back to its other login.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.callback.ActivityLifecycleCallback;
import com.chuanglan.shanyan_sdk.callback.CodeMessageCallback;
import com.chuanglan.shanyan_sdk.h.d;

public class a_2 {
    /** Result code of a started SDK. */
    static final int CODE_INIT_SUCCESS = 1022;
    /** Result code when one-click login is unavailable (not one of the success codes). */
    static final int CODE_UNAVAILABLE = 1023;

    private static final a_2 INSTANCE = new a_2();

    /** getInstance */
    public static a_2 f() {
        return INSTANCE;
    }

    /** setDebug */
    public void A(boolean debug) {
    }

    /** setTimeOutForPreLogin */
    public void H(int seconds) {
    }

    /** init: the SDK starts with no device support needed. */
    public void q(Context context, String appId, CodeMessageCallback listener) {
        listener.onResult(CODE_INIT_SUCCESS, "init success");
    }

    /** getPhoneInfo: there is no carrier to fetch the number from. */
    public void l(CodeMessageCallback listener) {
        listener.onResult(CODE_UNAVAILABLE, "one-click login unavailable");
    }

    /** setAuthThemeConfig */
    public void y(d portrait, d landscape) {
    }

    /** finishAuthActivity: no auth page is ever open. */
    public void c() {
    }

    /** removeAllListener */
    public void t() {
    }

    /** setLoadingVisibility */
    public void D(boolean visible) {
    }

    /** setLoginActivityStatusListener: the auth page never opens, so it is never called. */
    public void E(ActivityLifecycleCallback listener) {
    }

    /** openLoginAuth: the auth page cannot open; the open listener gets the failure code. */
    public void r(boolean isFinish, CodeMessageCallback openListener, CodeMessageCallback loginListener) {
        openListener.onResult(CODE_UNAVAILABLE, "one-click login unavailable");
    }
}
