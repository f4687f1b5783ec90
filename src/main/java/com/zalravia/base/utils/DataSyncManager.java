package com.zalravia.base.utils;

import java.util.HashMap;
import java.util.Map;

/** Uploads of the user's files; what it keeps in memory is dropped with the session's caches. */
public class DataSyncManager {

    private static final DataSyncManager INSTANCE = new DataSyncManager();

    private final Map<String, String> cache = new HashMap<>();

    public static DataSyncManager getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
        cache.clear();
    }
}
