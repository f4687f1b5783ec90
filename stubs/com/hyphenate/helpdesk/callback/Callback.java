/*
 * Stand-in for the Easemob customer-service SDK's result callback, which no registry serves.
 */
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
