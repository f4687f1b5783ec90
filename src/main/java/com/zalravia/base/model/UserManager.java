package com.zalravia.base.model;

import com.zalravia.base.utils.PreferenceUtils;
import com.zalravia.constants.PreferenceKeys;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's app settings that the server hands out. Those the configuration carries are kept
 * under META_CONFIGS, so they hold from the last load, on a later start too.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    private static final String[] AB_TESTS = {PreferenceKeys.AB_TEST_VISITOR, PreferenceKeys.AB_TEST_STUDY_CARD,
            PreferenceKeys.AB_TEST_MY_COURSE_EXPOSE, PreferenceKeys.AB_TEST_MAP_PRACTICE_ANSWER_SHEET,
            PreferenceKeys.AB_TEST_COURSE_DETAILS_FREE_TRY, PreferenceKeys.AB_TEST_ERROR_LIBRARY,
            PreferenceKeys.AB_TEST_LEVEL_CHALLENGE, PreferenceKeys.AB_TEST_RANDOM_EXERCISE, PreferenceKeys.AB_TEST_DO_EXERCISE};

    /** Ad exposures are sent in batches of this many. */
    private final int adExposureBatchSize = 10;

    private int latestVersionCode;
    private String downloadUrl;
    private int offlineTotalCount;
    private int freeSwitchTime;
    private boolean commentEnabled = true;
    private final List<String> deviceList = new ArrayList<>();
    private final List<String> channelList = new ArrayList<>();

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
        return configs().optBoolean("follow_comment_open");
    }

    /** The link the server hands the user (an SMS link's page); null until handed out. */
    public String getLinkUrl() {
        return configs().optString("link_url", null);
    }

    /** Whether the pages show their new layout (the course tabs choose their address); off until handed out. */
    public boolean isNewStyle() {
        return configs().optBoolean("new_style");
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
        return configs().optBoolean("personal_info_enabled");
    }

    public boolean isEbookEnabled() {
        return configs().optBoolean("ebook_enabled");
    }

    private JSONObject configs() {
        try {
            return new JSONObject(PreferenceUtils.getInstance().getString(PreferenceKeys.META_CONFIGS, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Keeps a configuration the server handed out: its settings under META_CONFIGS and each A/B
     * group it carries (named by its key) under that key, where the app reads the group.
     */
    public void keep(JSONObject configs) {
        PreferenceUtils.getInstance().putString(PreferenceKeys.META_CONFIGS, configs.toString());
        JSONObject groups = configs.optJSONObject("ab_test");
        for (String key : AB_TESTS) {
            if (groups != null && groups.has(key)) {
                PreferenceUtils.getInstance().putInt(key, groups.optInt(key));
            }
        }
    }

}
