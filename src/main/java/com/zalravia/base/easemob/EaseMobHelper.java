package com.zalravia.base.easemob;

import android.content.Context;

/**
 * Starts the customer-service chat SDK (Easemob) once the user has allowed it.
 */
public class EaseMobHelper {

    private static final EaseMobHelper INSTANCE = new EaseMobHelper();

    private EaseMobHelper() {
    }

    public static EaseMobHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The chat SDK in this build is a stand-in with no service behind it, so there is nothing to
     * start: ChatClient answers as it is.
     */
    public void init(Context context) {
    }
}
