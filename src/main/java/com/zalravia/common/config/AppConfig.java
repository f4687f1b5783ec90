package com.zalravia.common.config;

/**
 * The app's accounts with the video services: the Gensee site domain that live rooms and
 * recordings are opened on, and the Polyv account (user id, app id and secret) that live channels
 * log in and play with. Like the app's other service keys, they are placeholders here.
 */
public class AppConfig {

    private static final String GENSEE_DOMAIN = "YOUR_GENSEE_DOMAIN";
    private static final String POLYV_USER_ID = "YOUR_POLYV_USER_ID";
    private static final String POLYV_APP_ID = "YOUR_POLYV_APP_ID";
    private static final String POLYV_APP_SECRET = "YOUR_POLYV_APP_SECRET";

    private static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getDomain() {
        return GENSEE_DOMAIN;
    }

    public String getUserId() {
        return POLYV_USER_ID;
    }

    public String getAppId() {
        return POLYV_APP_ID;
    }

    public String getAppSecret() {
        return POLYV_APP_SECRET;
    }
}
