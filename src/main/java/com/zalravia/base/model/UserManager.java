package com.zalravia.base.model;

import java.util.ArrayList;
import java.util.List;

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
    private String linkUrl;
    private boolean commentEnabled = true;
    private boolean followCommentOpen;
    private final List<String> deviceList = new ArrayList<>();
    private final List<String> channelList = new ArrayList<>();
    private boolean personalInfoEnabled;
    private boolean ebookEnabled;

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

    /** Whether the user may write comments; open until the server closes it. */
    public boolean isCommentEnabled() {
        return commentEnabled;
    }

    /** Whether an exam's knowledge summary first asks agreement to the follow-comment protocol; off until handed out. */
    public boolean isFollowCommentOpen() {
        return followCommentOpen;
    }

    /** The link the server hands the user (an SMS link's page); none yet. */
    public String getLinkUrl() {
        return linkUrl;
    }

    /** Device models whose error explanations open on the explain page; none handed out yet. */
    public List<String> getDeviceList() {
        return deviceList;
    }

    /** Channels whose error questions open on the explain page; none handed out yet. */
    public List<String> getChannelList() {
        return channelList;
    }
    public boolean isPersonalInfoEnabled() {
        return personalInfoEnabled;
    }

    public boolean isEbookEnabled() {
        return ebookEnabled;
    }

}
