package com.zalravia.base.easemob;

import android.content.Context;

import com.hyphenate.chat.ChatClient;

/**
 * Starts the customer-service chat SDK (Easemob) once the user has allowed it.
 */
public class EaseMobHelper {

    private static final String APP_KEY = "YOUR_EASEMOB_APP_KEY";
    private static final String TENANT_ID = "YOUR_EASEMOB_TENANT_ID";

    private static final EaseMobHelper INSTANCE = new EaseMobHelper();

    private EaseMobHelper() {
    }

    public static EaseMobHelper getInstance() {
        return INSTANCE;
    }

    /** The chat client starts with the app's key and its customer-service tenant. */
    public void init(Context context) {
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey(APP_KEY);
        options.setTenantId(TENANT_ID);
        ChatClient.getInstance().init(context, options);
    }
}
