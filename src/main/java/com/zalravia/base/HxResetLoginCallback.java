/*
 * Receives the chat SDK's result for the login made after an account reset. Success posts
 * HxResetLoginSuccessTask to the UI thread, while errors and progress are dropped, so the
 * reset-and-retry chain stops here.
 */
package com.zalravia.base;

import com.hyphenate.helpdesk.callback.Callback;

class HxResetLoginCallback implements Callback {
    final HxResetCallback resetCallback;

    HxResetLoginCallback(HxResetCallback resetCallback) {
        this.resetCallback = resetCallback;
    }

    @Override
    public void onSuccess() {
        resetCallback.activity.runOnUiThread(new HxResetLoginSuccessTask(this));
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onProgress(int i, String s) {

    }
}
