/*
 * Holds String constants that name stored settings entries, most of them prefixed PREFERENCE_ or
 * KEY_; the class has no methods or state. Code that stores or reads an entry matches on the
 * string value alone. Two constants with the same value therefore share one entry, renaming a
 * constant leaves its entry in place, and editing a value leaves data saved under the old string
 * unreachable. As compile-time constants, the values are copied into calling classes, which must
 * be recompiled to see a change. Several keys come in pairs named ..._TODAY_ZERO_POINT and
 * ..._TODAY_HAS_SEND.
 */
package com.zalravia.constants;

public class PreferenceKeys {

    /**
     * DEVICE_UUID and DEVICE_OAID below have values different from this one, so each of the three
     * is a separate stored entry.
     */
    public static final String DEVICE_ID = "PREFERENCE_DEVICE_ID";
    public static final String ADDED_TAG_FOR_NEW_USER = "PREFERENCE_ADDED_TAG_FOR_NEW_USER";
    public static final String PHONE_ADDRESS = "PREFERENCE_PHONE_ADDRESS";
    public static final String REMOTE_IP_ADDRESS = "PREFERENCE_REMOTE_IP_ADDRESS";
    public static final String NETWORK_AGENT = "PREFERENCE_NETWORK_AGENT";
    public static final String HAS_AGREE_SAVE_PERMISSION = "PREFERENCE_HAS_AGREE_SAVE_PERMISSION";
    /**
     * This value starts with KEY_ rather than PREFERENCE_. The prefix is part of the key, so it
     * must stay as written to find entries already saved.
     */
    public static final String VERSION_CODE = "KEY_VERSION_CODE";
    public static final String META_CONFIGS = "META_CONFIGS";
    public static final String REGISTRATION_ID = "REGISTRATION_ID";
    public static final String DEVICE_UUID = "PREFERENCE_DEVICE_UUID";
    public static final String DEVICE_OAID = "PREFERENCE_DEVICE_OAID";
    public static final String IS_FIRST_GET_PHONE_NUMBER = "IS_FIRST_GET_PHONE_NUMBER";
    public static final String SPLASH_SCREEN_AD = "PREFERENCE_SPLASH_SCREEN_AD";
    public static final String SPLASH_SCREEN_AD_URL = "PREFERENCE_SPLASH_SCREEN_AD_URL";
    public static final String SPLASH_SCREEN_AD_ID = "PREFERENCE_SPLASH_SCREEN_AD_ID";
    /**
     * The value's spelling differs from the constant name's. Only the value acts as the key, so
     * bringing the two into line would change which entry is read.
     */
    public static final String SPLASH_SCREEN_AD_TITLE = "PREFERENCE_SPLASH_SCREEN_AD_TITILE";
    public static final String SPLASH_SCREEN_START_TIME = "PREFERENCE_SPLASH_SCREEN_START_TIME";
    public static final String SPLASH_SCREEN_END_TIME = "PREFERENCE_SPLASH_SCREEN_END_TIME";

    /**
     * Here too the value is spelled differently from the constant name, and the value is what
     * identifies the entry.
     */
    public static final String SPLASH_VIDEO_INTRO = "PREFERENCE_SPLASH_VIDEO_INTO";

    public static final String HOME_AD = "PREFERENCE_HOME_AD";

    public static final String AB_TEST_VISITOR = "KEY_AB_TEST_VISITOR";
    public static final String AB_TEST_STUDY_CARD = "KEY_AB_TEST_STUDY_CARD";
    public static final String AB_TEST_MY_COURSE_EXPOSE = "KEY_AB_TEST_MY_COURSE_EXPOSE";
    public static final String AB_TEST_MAP_PRACTICE_ANSWER_SHEET = "KEY_AB_TEST_MAP_PRACTICE_ANSWER_SHEET";
    public static final String AB_TEST_COURSE_DETAILS_FREE_TRY = "KEY_AB_TEST_COURSE_DETAILS_FREE_TRY";
    public static final String AB_TEST_ERROR_LIBRARY = "KEY_AB_TEST_ERROR_LIBRARY";
    public static final String AB_TEST_LEVEL_CHALLENGE = "KEY_AB_TEST_LEVEL_CHALLENGE";
    /**
     * This value and the next one read EXECISE where the constant names say EXERCISE. Keep the
     * values as they are, since saved entries are matched on them.
     */
    public static final String AB_TEST_RANDOM_EXERCISE = "KEY_AB_TEST_RANDOM_EXECISE";
    public static final String AB_TEST_DO_EXERCISE = "KEY_AB_TEST_DO_EXECISE";
    public static final String ABTEST_OBJECT_ID = "PREFERENCE_ABTEST_OBJECT_ID";
    public static final String ENTRY_CHECK_TYPE = "KEY_ENTRY_CHECK_TYPE";

    public static final String LOCAL_OSS_INFO = "LOCAL_OSS_INFO";

    /**
     * USER is the most generic value here and carries no prefix, so any other code using the
     * literal USER in the same store reaches this same entry.
     */
    public static final String USER_KEY = "USER";
    /**
     * This has the same value as RECOMMEND_FOR_MAP on the next line, so both constants read and
     * write one shared entry. The V2 suffix does not create a separate key.
     */
    public static final String RECOMMEND_FOR_MAP_V2 = "PREFERENCE_RECOMMEND_FOR_MAP";
    public static final String RECOMMEND_FOR_MAP = "PREFERENCE_RECOMMEND_FOR_MAP";
    /**
     * 上次时间节点
     */
    public static final String LAST_SERVER_TIME = "PREFERENCE_LAST_SERVER_TIME";

    public static final String LAST_CHECK_NOTICE = "PREFERENCE_LAST_CHECK_NOTICE";
    /**
     * mob服务  id
     */
    public static final String MOB_UID_REGISTRATION_ID_UPGRADE_IS_AUTH = "MOB_UID_REGISTRATION_ID_UPGRADE_IS_AUTH";
    public static final String MOB_IS_UPGRADE = "MOB_IS_UPGRADE";
    public static final String MOB_IS_AUTH = "MOB_IS_AUTH";

    public static final String LAST_ELAPSED_REAL_TIME = "PREFERENCE_LAST_ELAPSED_REAL_TIME";

    /**
     * 用户登陆当天零点的时间戳
     */
    public static final String USER_LOGIN_TODAY_ZERO_POINT = "PREFERENCE_USER_LOGIN_TODAY_ZERO_POINT";
    /**
     * 用户登陆当天的数据打点是否发送了
     */
    public static final String USER_LOGIN_TODAY_HAS_SEND = "PREFERENCE_USER_LOGIN_TODAY_HAS_SEND";
    /**
     * 用户激活当天的数据打点是否发送了
     */
    public static final String USER_ACTIVATE_TODAY_HAS_SEND = "PREFERENCE_USER_ACTIVATE_TODAY_HAS_SEND";
    /**
     * 用户激活当天零点的时间戳
     */
    public static final String USER_ACTIVATE_TODAY_ZERO_POINT = "PREFERENCE_USER_ACTIVATE_TODAY_ZERO_POINT";

    /**
     * 通过入口激活当天的时间戳
     */
    public static final String USER_ACTIVATE_ENTRY_TODAY_ZERO_POINT = "PREFERENCE_USER_ACTIVATE_ENTRY_TODAY_ZERO_POINT";
    /**
     * 通过入口激活当天的数据打点是否发送了
     */
    public static final String USER_ACTIVATE_ENTRY_TODAY_HAS_SEND = "PREFERENCE_USER_ACTIVATE_ENTRY_TODAY_HAS_SEND";

    /**
     * The _NOT suffix keeps this value and the next one distinct from the
     * USER_ACTIVATE_ENTRY_TODAY_ZERO_POINT and _HAS_SEND entries above, so the two pairs never
     * overwrite each other.
     */
    public static final String USER_ACTIVATE_ENTRY_TODAY_ZERO_POINT_NOT = "PREFERENCE_USER_ACTIVATE_ENTRY_TODAY_ZERO_POINT_NOT";
    public static final String USER_ACTIVATE_ENTRY_TODAY_HAS_SEND_NOT = "PREFERENCE_USER_ACTIVATE_ENTRY_TODAY_HAS_SEND_NOT";
    /**
     * 用户是否存在当天打点现象
     */
    public static final String USER_TODAY_ZERO_POINT = "PREFERENCE_USER_TODAY_ZERO_POINT";
    /**
     * 用户当天发送没有
     */
    public static final String USER_TODAY_HAS_SEND = "PREFERENCE_USER_TODAY_HAS_SEND";

    public static final String USER_LIVE_GIVING_TODAY_HAS_SEE_SECOND = "PREFERENCE_USER_LIVE_GIVING_TODAY_HAS_SEE_SECOND";

    /**
     * 用户直播赠送当天零点的时间戳
     */
    public static final String USER_LIVE_GIVING_TODAY_ZERO_POINT = "PREFERENCE_USER_LIVE_GIVING_TODAY_ZERO_POINT";

    public static final String LIVEING_GIVE_TOGETHER_COURSE = "PREFERENCE_LIVEING_GIVE_TOGETHER_COURSE";

    /**
     * Each SDK_MANAGER_*_OPEN value is the constant name with PREFERENCE_ in front, giving one
     * entry per SDK.
     */
    public static final String SDK_MANAGER_POLYV_OPEN = "PREFERENCE_SDK_MANAGER_POLYV_OPEN";
    public static final String SDK_MANAGER_EASEMOB_OPEN = "PREFERENCE_SDK_MANAGER_EASEMOB_OPEN";
    public static final String SDK_MANAGER_WECHAT_OPEN = "PREFERENCE_SDK_MANAGER_WECHAT_OPEN";
    public static final String SDK_MANAGER_WEIBO_OPEN = "PREFERENCE_SDK_MANAGER_WEIBO_OPEN";
    public static final String SDK_MANAGER_MOB_OPEN = "PREFERENCE_SDK_MANAGER_MOB_OPEN";
    public static final String SDK_MANAGER_BUGLY_OPEN = "PREFERENCE_SDK_MANAGER_BUGLY_OPEN";
    public static final String SDK_MANAGER_PAY_OPEN = "PREFERENCE_SDK_MANAGER_PAY_OPEN";
    public static final String SDK_MANAGER_OSS_OPEN = "PREFERENCE_SDK_MANAGER_OSS_OPEN";
    public static final String SDK_MANAGER_GENSEE_OPEN = "PREFERENCE_SDK_MANAGER_GENSEE_OPEN";
    public static final String SDK_MANAGER_OAID_OPEN = "PREFERENCE_SDK_MANAGER_OAID_OPEN";
    public static final String SDK_MANAGER_SHANYAN_OPEN = "PREFERENCE_SDK_MANAGER_SHANYAN_OPEN";

    /**
     * 服务端课程评价的配置
     */
    public static final String COURSE_RATE_CONFIG_DATA = "KEY_COURSE_RATE_CONFIG_DATA";

    /**
     * 服务端nps调查的配置
     */
    public static final String NPS_PRODUCT = "KEY_NPS_PRODUCT";

    public static final String UPLOAD_PAGE_COST_RANDOM_NUMBER = "KEY_UPLOAD_PAGE_COST_RANDOM_NUMBER";

    public static final String DOWNLOAD_MAP_SIZE = "PREFERENCE_DOWNLOAD_MAP_SIZE";

    public static final String HAS_ENTER_NEW_QUESTION = "PREFERENCE_HAS_ENTER_NEW_QUESTION";
    /**
     * The value reads QUETION where the constant says QUESTION. Lookups go by the value, so it
     * must stay as written.
     */
    public static final String ERROR_QUESTION_TYPE = "ERROR_QUETION_TYPE";
    public static final String ERROR_INTENT_TYPE = "ERROR_INTENT_TYPE";
    public static final String VISITOR_FIRST_INTENT_TO_HOME = "KEY_VISITOR_FIRST_INTENT_TO_HOME";

    public static final String VISITOR_CLOSE_TODAY_ZERO_POINT = "KEY_VISITOR_CLOSE_TODAY_ZERO_POINT";
    public static final String VISITOR_LOGIN_CLOSE = "KEY_VISITOR_LOGIN_CLOSE";

    public static final String NOTICE_FROM_MESSAGE_ID = "NOTICE_FROM_MESSAGE_ID";

    /**
     * This value and the next keep DATEBASE as written. The constant names use DATABASE, but only
     * the value string identifies the entry.
     */
    public static final String ALREADY_UPDATE_CC_VIDEO_DATABASE = "PREFERENCE_ALREADY_UPDATE_CC_VIDEO_DATEBASE";
    public static final String ALREADY_UPDATE_GENSEE_VIDEO_DATABASE = "PREFERENCE_ALREADY_UPDATE_GENSEE_VIDEO_DATEBASE";
    /**
     * 是否已经更换存在pdf资源库的文件夹名称和保存路径
     */
    public static final String CHANGE_ALREADY_DOWNLOAD_PDF_NAME_AND_PATH = "PREFERENCE_CHANGE_AlREADY_DOWNLOAD_PDF_NAME_AND_PATH";

    public static final String OFFLINE_VIDEO_POSITION_LOCATION = "PREFERENCE_OFFLINE_VIDEO_POSITION_LOCATION";

    public static final String LEVEL_SUBMIT_ID = "KEY_LEVEL_SUBMIT_ID";
    public static final String HAS_SUBMIT_EXERCISE_DATA = "PREFERENCE_HAS_SUBMIT_EXERCISE_DATA";

    /**
     * 上次做题时间
     */
    public static final String LAST_DO_EXERCISE_TIMESTAMP = "PREFERENCE_LAST_DO_EXERCISE_TIMESTAMP";

    public static final String VIP_STATUS = "PREFERENCE_VIP_STATUS";

    public static final String VIP_LIST_DATA = "KEY_VIP_LIST_DATA";

    public static final String COURSE_FROM_ID = "COURSE_FROM_ID";

    /**
     * The value reads STDUY where the constant says STUDY, and the value is what matches stored
     * data.
     */
    public static final String LAST_STUDY_WEEKLY_CHECK = "KEY_LAST_STDUY_WEEKLY_CHECK";

    public static final String LAST_CRASH_LOG_REPORT_TIME
            = "PREFERENCE_LAST_CRASH_LOG_REPORT_TIME";

    public static final String LAST_VIDEO_QUALITY_REPORT_TIME
            = "PREFERENCE_LAST_VIDEO_QUALITY_REPORT_TIME";

    /**
     * OPERATION_REPORT_DATA and OPERATION_REPORT below are different strings, so they name two
     * separate entries even though one is the other plus _DATA.
     */
    public static final String OPERATION_REPORT_DATA = "PREFERENCE_OPERATION_REPORT_DATA";

    public static final String OPERATION_REPORT = "PREFERENCE_OPERATION_REPORT";

    /**
     * Unlike every other value here, this one ends in an underscore.
     */
    public static final String LOCAL_CURRENT_PROVINCE = "LOCAL_CURRENT_PROVINCE_";

    public static final String HAS_SEND_LOCAL_JPUSH_TAGS = "PREFERENCE_HAS_SEND_LOCAL_JPUSH_TAGS";

    /**
     * The three VIVO_ values equal their constant names and carry no prefix.
     */
    public static final String VIVO_REFRESH_TOKEN = "VIVO_REFRESH_TOKEN";

    public static final String VIVO_REFRESH_TOKEN_DATE = "VIVO_REFRESH_TOKEN_DATE";

    public static final String VIVO_ACCESS_TOKEN = "VIVO_ACCESS_TOKEN";


    /**
     * This line and the next form another ..._TODAY_ZERO_POINT and ..._TODAY_HAS_SEND pair. The
     * _ADS part of the values keeps it separate from the USER_ACTIVATE_TODAY pair above.
     */
    public static final String USER_ACTIVATE_ADS_TODAY_ZERO_POINT = "PREFERENCE_USER_ACTIVATE_ADS_TODAY_ZERO_POINT";
    public static final String USER_ACTIVATE_ADS_TODAY_HAS_SEND = "PREFERENCE_USER_ACTIVATE_ADS_TODAY_HAS_SEND";

}
