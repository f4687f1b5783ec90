package com.zalravia.base.utils;

import android.content.Context;

import com.zalravia.common.account.AccountManager;

/**
 * Data waiting to be synced with the server, kept on the device (preferences file data_sync).
 */
public class DataSyncManager {

    private static final DataSyncManager INSTANCE = new DataSyncManager();

    private DataSyncManager() {
    }

    public static DataSyncManager getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
        clear();
    }

    private void clear() {
        AccountManager.getInstance().getContext().getSharedPreferences("data_sync", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
