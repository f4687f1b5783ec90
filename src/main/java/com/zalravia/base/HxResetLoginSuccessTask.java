/*
 * Runs on the UI thread once the post-reset login succeeds and reads the stored HxResetCallback
 * fields: a null or empty agent identity goes to onChatNotAvailable, and any other goes to
 * navigateToChat with the queue info and chat type.
 */
package com.zalravia.base;

import android.text.TextUtils;

class HxResetLoginSuccessTask implements Runnable {
    final HxResetLoginCallback loginCallback;

    HxResetLoginSuccessTask(HxResetLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(loginCallback.resetCallback.agentIdentity)) {
            loginCallback.resetCallback.activity.onChatNotAvailable(loginCallback.resetCallback.queueInfo);
        } else {
            loginCallback.resetCallback.activity.navigateToChat(loginCallback.resetCallback.queueInfo,
                    loginCallback.resetCallback.chatType, loginCallback.resetCallback.agentIdentity);
        }
    }
}
