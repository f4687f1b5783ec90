/*
 * Receives the chat SDK's login result for the login that HxUserCallback starts. On success it
 * hands off to HxLoginSuccessTask on the UI thread, on error code 202 it restarts through the
 * activity's reset path, and it ignores progress.
 */
package com.zalravia.base;

import com.hyphenate.helpdesk.callback.Callback;

class HxLoginCallback implements Callback {
    final HxUserCallback userCallback;

    HxLoginCallback(HxUserCallback userCallback) {
        this.userCallback = userCallback;
    }

    @Override
    public void onSuccess() {
        // Posts to the UI thread so the activity's navigation and dialog methods run there.
        userCallback.activity.runOnUiThread(new HxLoginSuccessTask(this));
    }

    @Override
    public void onError(int i, String errorMsg) {
        // On error code 202 the chat account is reset and the login is retried
        if (i == 202) {
            userCallback.activity.resetHxUserAndLogin(userCallback.context, userCallback.queueInfo,
                    userCallback.chatType, userCallback.agentIdentity);
        }
    }

    @Override
    public void onProgress(int progress, String status) {}
}
