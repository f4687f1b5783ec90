package com.zalravia.base.model;

/**
 * The user's app settings that the server hands out.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    /** Ad exposures are sent in batches of this many. */
    private final int adExposureBatchSize = 10;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public int getAdExposureBatchSize() {
        return adExposureBatchSize;
    }
}
