/*
 * Runs on the UI thread after a successful first login and routes by agent identity: a null or
 * empty identity goes to the activity's onChatNotAvailable, and any other goes to navigateToChat
 * with the stored queue info and chat type.
 */
package com.zalravia.base;

import android.text.TextUtils;

class HxLoginSuccessTask implements Runnable {
    final HxLoginCallback loginCallback;

    HxLoginSuccessTask(HxLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(loginCallback.userCallback.agentIdentity)) {
            loginCallback.userCallback.activity.onChatNotAvailable(loginCallback.userCallback.queueInfo);
        } else {
            loginCallback.userCallback.activity.navigateToChat(loginCallback.userCallback.queueInfo,
                    loginCallback.userCallback.chatType, loginCallback.userCallback.agentIdentity);
        }
    }
}
