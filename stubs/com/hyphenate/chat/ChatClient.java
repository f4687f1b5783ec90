/*
 * Stand-in for the Easemob customer-service SDK's ChatClient, which no registry serves. There is
 * no chat service here: starting it takes its options and does nothing with them, nobody is logged
 * in, and a login answers with an error.
 */
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    /** Error code of a login that cannot reach a chat service. */
    static final int ERROR_NO_SERVICE = 1;

    private static final ChatClient INSTANCE = new ChatClient();

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Options options) {
    }

    public boolean isLoggedInBefore() {
        return false;
    }

    public void login(String userName, String password, Callback callback) {
        callback.onError(ERROR_NO_SERVICE, "chat service not available");
    }

    /** The app key and tenant the client is started with. */
    public static class Options {
        public void setAppkey(String appkey) {
        }

        public void setTenantId(String tenantId) {
        }
    }
}
