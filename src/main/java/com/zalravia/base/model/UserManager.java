package com.zalravia.base.model;

/**
 * The user's app settings that the server hands out.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    /** Ad exposures are sent in batches of this many. */
    private final int adExposureBatchSize = 10;

    private int latestVersionCode;
    private String downloadUrl;
    private int offlineTotalCount;
    private int freeSwitchTime;
    private boolean personalInfoEnabled;
    private boolean ebookEnabled;
    private String linkUrl;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public int getAdExposureBatchSize() {
        return adExposureBatchSize;
    }

    /** Nothing handed out yet: no published version above the installed one, nothing to download. */
    public int getLatestVersionCode() {
        return latestVersionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getOfflineTotalCount() {
        return offlineTotalCount;
    }

    public int getFreeSwitchTime() {
        return freeSwitchTime;
    }

    public boolean isPersonalInfoEnabled() {
        return personalInfoEnabled;
    }

    public boolean isEbookEnabled() {
        return ebookEnabled;
    }

    /** The page the user's identity badge links to. */
    public String getLinkUrl() {
        return linkUrl;
    }
}
