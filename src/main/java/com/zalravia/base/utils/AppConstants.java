/*
 * Holds named constants that other code refers to by name, plus two screen-derived widths:
 * upper-case String keys that mostly equal their own field names, lower-case and camel-case
 * strings, int codes, long and float literals, and counts of seconds. Nothing here reads or
 * combines the members. Only the two width fields near the end are computed, once, when the class
 * is initialized. Every other field with a literal initializer is a compile-time constant, so the
 * compiler copies its value into each class that uses it, and a changed value reaches those
 * classes only when they are recompiled. Several names share one value, and some similar names
 * hold different text, so callers depend on the value and not on which field they chose.
 */
package com.zalravia.base.utils;

/**
 * Members of different kinds are mixed together rather than grouped, so searching by name or by
 * value is quicker than reading in order. Reading any literal-initialized member from another
 * class uses the copied value and does not initialize this class. The first read of a width field
 * or of the mutable title fields does initialize it, and that runs the screen-size helpers.
 */
public class AppConstants {
    /**
     * Each CODE_ name spells out its int value. A further suffix such as _2, _3 or _9 marks
     * another field with the same number, so CODE_5, CODE_5_2 and CODE_5_9 are all 5 and == cannot
     * tell which one a caller passed.
     */
    public static final int CODE_5 = 5;
    public static final int CODE_26 = 26;
    public static final int CODE_81 = 81;
    public static final int CODE_65 = 65;
    /**
     * Forms a run of consecutive values with CODE_1001, CODE_1002, CODE_1003, CODE_1005, CODE_1006
     * and CODE_1007, which are declared far apart, so the order in the source does not show the
     * sequence.
     */
    public static final int CODE_1004 = 1004;
    /**
     * The value is upper case, while PARAM_TYPE holds "type". TYPE.equals(PARAM_TYPE) is false and
     * only equalsIgnoreCase treats them as the same. TYPE is also a leading substring of every
     * TYPE_ member, such as "TYPE_RANDOM".
     */
    public static final String TYPE = "TYPE";
    public static final String MISTAKE_RESULT_ERROR_LIST = "MISTAKE_RESULT_ERROR_LIST";
    public static final String END_TIME = "END_TIME";
    public static final String INTENT_AD_ID = "INTENT_AD_ID";
    public static final String INTENT_MATERIAL_BOOK_POSITON = "INTENT_MATERIAL_BOOK_POSITON";
    public static final String INTENT_HOME_LIVE_COURSE_INDEX = "INTENT_HOME_LIVE_COURSE_INDEX";
    /**
     * The PREFERENCE_ fields store their own name as text. Renaming a field in code does not
     * change that text unless the literal is edited as well, and anything already kept under the
     * old text stays under the old text.
     */
    public static final String PREFERENCE_HAS_ENTER_CLASS_QQ_GROUP = "PREFERENCE_HAS_ENTER_CLASS_QQ_GROUP";
    /**
     * Unlike most members, the value is lower case and has no underscores, so it does not equal
     * the field name: "URL_DEEP_LINK".equals(URL_DEEP_LINK) is false.
     */
    public static final String URL_DEEP_LINK = "urldeeplink";
    public static final String PREFERENCE_EXTERNAL_VIDEO_RECORDING = "PREFERENCE_EXTERNAL_VIDEO_RECORDING";
    public static final String PREFERENCE_HAS_CLICK_CANCLE_TIMER = "PREFERENCE_HAS_CLICK_CANCLE_TIMER";
    /**
     * PHONE_NUMBER_ALIAS holds this same text. INTERCEPT_PHONE_NUMBER and CHANGE_PHONE_NUMBER hold
     * different strings, so a value stored under one of those three keys cannot be read back with
     * another.
     */
    public static final String PHONE_NUMBER = "PHONE_NUMBER";
    /**
     * The PARAM_ values mix snake_case (such as "use_time" and "course_id") with camelCase (such
     * as "userId" and "myScore"). Case and separators count in string comparison, so "use_time"
     * and "useTime" are different keys.
     */
    public static final String PARAM_USE_TIME = "use_time";
    public static final int CODE_2 = 2;
    /**
     * PREFERENCE_FIRST_LOGIN is a leading substring of this value, so a startsWith check on the
     * shorter key accepts this one as well. An equals check keeps the two apart.
     */
    public static final String PREFERENCE_FIRST_LOGIN_PHONE = "PREFERENCE_FIRST_LOGIN_PHONE";
    public static final String TOTAL_QUESTIONS = "TOTAL_QUESTIONS";
    public static final String INTENT_COURSE_PROTOCOL_BUY_FLAG = "INTENT_COURSE_PROTOCOL_BUY_FLAG";
    public static final String LIVE_PREFERENCE_CITY = "LIVE_PREFERENCE_CITY";
    /**
     * Holds the same 26 as CODE_26. Java rejects one switch that uses both as case labels, because
     * they are duplicate constant labels, and == between them is always true.
     */
    public static final int CODE_26_2 = 26;
    public static final String INTENT_WRITE_FINISH = "INTENT_WRITE_FINISH";
    public static final int CODE_10002 = 10002;
    public static final String KEY_PAY_QUESTION_SHARE_DATA = "KEY_PAY_QUESTION_SHARE_DATA";
    public static final int CODE_4 = 4;
    public static final String INTENT_FROM_MOB_SDK_MANAGER = "INTENT_FROM_MOB_SDK_MANAGER";
    /**
     * Ten to the ninth as a long, so arithmetic with it is done in long. NANO_1E9 * 3 gives
     * 3000000000, whereas the int product 1000000000 * 3 wraps to -1294967296.
     */
    public static final long NANO_1E9 = 1000000000L;
    public static final int CODE_27 = 27;
    public static final int CODE_82 = 82;
    public static final int CODE_65_2 = 65;
    public static final int CODE_1005 = 1005;
    /**
     * Upper-case text, while PARAM_STATS holds "stats". STATS.equals(PARAM_STATS) is false, so the
     * two act as separate keys.
     */
    public static final String STATS = "STATS";
    public static final String INTENT_IS_SUBJECTIVE_EXERCISE = "INTENT_IS_SUBJECTIVE_EXERCISE";
    public static final String LEFT_TIME = "LEFT_TIME";
    public static final String INTENT_COURSE_WATCH_USER_COUNT = "INTENT_COURSE_WATCH_USER_COUNT";
    public static final String INTENT_MOCK_MAKE_UP = "INTENT_MOCK_MAKE_UP";
    public static final String INTENT_OBJECT_IN_ACTIVITY = "INTENT_OBJECT_IN_ACTIVITY";
    public static final String PREFERENCE_HAS_ENTER_BATCH_DOWNLOAD = "PREFERENCE_HAS_ENTER_BATCH_DOWNLOAD";
    public static final String PREFERENCE_HAS_SHOW_DOUBT_SIGN = "PREFERENCE_HAS_SHOW_DOUBT_SIGN";
    public static final String PREFERENCE_EXTERNAL_APPOINTMENT = "PREFERENCE_EXTERNAL_APPOINTMENT";
    public static final String SHARE_SUCCESS = "SHARE_SUCCESS";
    /**
     * INTENT_INTERCEPT_TARGET holds a different, longer string, so something written under one of
     * them is not found under the other.
     */
    public static final String INTERCEPT_TARGET = "INTERCEPT_TARGET";
    /**
     * The value "course_id" differs from INTENT_COURSE_ID, which holds "INTENT_COURSE_ID", both in
     * case and in its prefix, so the two never match each other.
     */
    public static final String PARAM_COURSE_ID = "course_id";
    public static final String MOCK_MAKE_UP_STATUS = "MOCK_MAKE_UP_STATUS";
    public static final String PREFERENCE_THREE_ENTER_CLASS_QQ_GROUP = "PREFERENCE_THREE_ENTER_CLASS_QQ_GROUP";
    public static final String TOTAL_CORRECT = "TOTAL_CORRECT";
    public static final String INTENT_COURSE_RESULT = "INTENT_COURSE_RESULT";
    public static final String LIVE_PREFERENCE_COURSE_ID = "LIVE_PREFERENCE_COURSE_ID";
    public static final int CODE_30 = 30;
    public static final String INTENT_IS_CORRECT = "INTENT_IS_CORRECT";
    public static final String KEY_MY_PLAN_TAB = "KEY_MY_PLAN_TAB";
    /**
     * Appending "_TIME" gives exactly KEY_VIP_DETAIL_MAP_TIME: KEY_VIP_DETAIL_MAP + "_TIME" equals
     * that field. The BOOK and COURSE pairs, KEY_VIP_DETAIL_BOOK with KEY_VIP_DETAIL_BOOK_TIME and
     * KEY_VIP_DETAIL_COURSE with KEY_VIP_DETAIL_COURSE_TIME, follow the same pattern.
     */
    public static final String KEY_VIP_DETAIL_MAP = "KEY_VIP_DETAIL_MAP";
    public static final int CODE_5_2 = 5;
    public static final int CODE_999 = 999;
    /**
     * 2000000000 fits in an int, being below Integer.MAX_VALUE (2147483647), but twice it does
     * not. Because this is a long, NANO_2E9 * 2 gives 4000000000 rather than the int result
     * -294967296.
     */
    public static final long NANO_2E9 = 2000000000L;
    public static final int CODE_28 = 28;
    public static final int CODE_83 = 83;
    public static final int CODE_66 = 66;
    public static final int CODE_1006 = 1006;
    public static final String CURRENT_INDEX = "CURRENT_INDEX";
    public static final String INTENT_CHANGE_TYPE = "INTENT_CHANGE_TYPE";
    public static final String ENTER_LEFT_TIME = "ENTER_LEFT_TIME";
    public static final String INTENT_TEA_COURSE_DETAIL_TO_CHAT = "INTENT_TEA_COURSE_DETAIL_TO_CHAT";
    public static final String INTENT_FROM_SPLASH = "INTENT_FROM_SPLASH";
    public static final String TEST_MATERIAL_GROUP_ID = "TEST_MATERIAL_GROUP_ID";
    public static final String PREFERENCE_HAS_ENTER_OFFLINE_COURSE = "PREFERENCE_HAS_ENTER_OFFLINE_COURSE";
    public static final String PREFERENCE_HAS_CLICK_ATTENTION = "PREFERENCE_HAS_CLICK_ATTENTION";
    public static final String PREFERENCE_EXTERNAL_CLASS_EVALUATION = "PREFERENCE_EXTERNAL_CLASS_EVALUATION";
    public static final String SHARE_LAYOUT_ID = "SHARE_LAYOUT_ID";
    public static final String INTERCEPT_PHONE_NUMBER = "INTERCEPT_PHONE_NUMBER";
    public static final String PARAM_LESSON_ID = "lesson_id";
    /**
     * A relative path with no leading or trailing slash. Whatever joins it to a base must supply
     * the separator: a base ending in "/" plus this value has exactly one slash at the join. Four
     * other PATH_QBWEB_ values share the "qbweb/" start.
     */
    public static final String PATH_QBWEB_FEEDBACK = "qbweb/feedback";
    public static final String MESSAGE_CLICK_CLOSE = "MESSAGE_CLICK_CLOSE";
    public static final String LAST_CHALLENGE_SUCCESS = "LAST_CHALLENGE_SUCCESS";
    public static final String INTENT_LIGHT_LEARN_RESULT = "INTENT_LIGHT_LEARN_RESULT";
    public static final String LIVE_SHOW_COLUMN_GUIDE_RESERVE = "LIVE_SHOW_COLUMN_GUIDE_RESERVE";
    public static final int CODE_38 = 38;
    public static final String INTENT_RECITED_NUM = "INTENT_RECITED_NUM";
    public static final String FROM_QUESTION_COMMENT = "FROM_QUESTION_COMMENT";
    public static final String KEY_VIP_DETAIL_MAP_TIME = "KEY_VIP_DETAIL_MAP_TIME";
    public static final int CODE_2_2 = 2;
    public static final String INTENT_ALL_LEVEL_TOTAL_ELAPSED_TIME = "INTENT_ALL_LEVEL_TOTAL_ELAPSED_TIME";
    /**
     * 3000000000 is larger than Integer.MAX_VALUE, so it can exist only as a long. Casting it with
     * (int) NANO_3E9 gives -1294967296.
     */
    public static final long NANO_3E9 = 3000000000L;
    public static final int CODE_29 = 29;
    public static final int CODE_84 = 84;
    public static final int CODE_1 = 1;
    public static final int CODE_1007 = 1007;
    public static final String MATERIAL_ID = "MATERIAL_ID";
    public static final String INTENT_IS_FROM_REGISTER = "INTENT_IS_FROM_REGISTER";
    public static final String SUBJECTIVE_FINISHED = "SUBJECTIVE_FINISHED";
    public static final String INTENT_TEA_COURSE_DETAIL_CLICK_RIGHT_TO_CHAT = "INTENT_TEA_COURSE_DETAIL_CLICK_RIGHT_TO_CHAT";
    public static final String INTENT_ROOT_KNOWLEDGE_ID = "INTENT_ROOT_KNOWLEDGE_ID";
    public static final String TEST_SITE_LEVEL_ID = "TEST_SITE_LEVEL_ID";
    public static final String PREFERENCE_HAS_ENTER_VIP_DETAILS = "PREFERENCE_HAS_ENTER_VIP_DETAILS";
    public static final String PREFERENCE_HAS_SHOW_NEW_COURSE_SHOP_ATTENTION = "PREFERENCE_HAS_SHOW_NEW_COURSE_SHOP_ATTENTION";
    public static final String PREFERENCE_EXTERNAL_TEACHER_EVALUATION = "PREFERENCE_EXTERNAL_TEACHER_EVALUATION";
    public static final String SHARE_EXAM_ID = "SHARE_EXAM_ID";
    public static final String INTENT_TO_PDF_LIST = "INTENT_TO_PDF_LIST";
    /**
     * Lower-case text that begins with the value of VIDEO: "video" + "_log" equals VIDEO_LOG. So
     * startsWith(VIDEO) accepts both values, and equals keeps them apart.
     */
    public static final String VIDEO_LOG = "video_log";
    /**
     * Ends with an underscore, so text appended to it follows directly. For example
     * NOTE_BOOK_IMG_PREFIX + "3" gives "note_book_img_3", and startsWith(NOTE_BOOK_IMG_PREFIX)
     * accepts any such result.
     */
    public static final String NOTE_BOOK_IMG_PREFIX = "note_book_img_";
    public static final String PREFERENCE_CALENDA_HOUR = "PREFERENCE_CALENDA_HOUR";
    public static final String KEY_INTO_SHOW_NEW_TAB = "KEY_INTO_SHOW_NEW_TAB";
    public static final String INTENT_LIGHT_LEARN_RESULT_LIST = "INTENT_LIGHT_LEARN_RESULT_LIST";
    /**
     * Equals LIVE_SHOW_COLUMN_GUIDE_RESERVE + "_ID_BOOLEAN". LIVE_SHOW_COLUMN_GUIDE_TRY_ID_BOOLEAN
     * is built the same way from LIVE_SHOW_COLUMN_GUIDE_TRY, so each base value is a leading
     * substring of its longer partner.
     */
    public static final String LIVE_SHOW_COLUMN_GUIDE_RESERVE_ID_BOOLEAN = "LIVE_SHOW_COLUMN_GUIDE_RESERVE_ID_BOOLEAN";
    public static final int CODE_39 = 39;
    public static final String INTENT_IS_COMPLETED = "INTENT_IS_COMPLETED";
    public static final String INTENT_IS_SUBMIT = "INTENT_IS_SUBMIT";
    /**
     * The FILTER_DEFAULT_NAME_ and FILTER_LIST_ members end in the words ONE, TWO and THREE rather
     * than digits. So "FILTER_LIST_" + 1 builds "FILTER_LIST_1", which no member holds.
     */
    public static final String FILTER_DEFAULT_NAME_ONE = "FILTER_DEFAULT_NAME_ONE";
    public static final int CODE_1_2 = 1;
    /**
     * Nine nines, below Integer.MAX_VALUE by 1147483648. Doubling it (1999999998) still fits in an
     * int, but tripling it (2999999997) overflows in int arithmetic.
     */
    public static final int CODE_999999999 = 999999999;
    public static final int CODE_30_2 = 30;
    public static final int CODE_85 = 85;
    public static final int CODE_2_3 = 2;
    /**
     * The same value an int field holds before any assignment, as titleBlockHeight does until set.
     * Comparing against CODE_0 therefore cannot tell an unset field from one set to zero.
     */
    public static final int CODE_0 = 0;
    public static final String INTENT_VERSION = "INTENT_VERSION";
    public static final String USE_PROGRESS = "USE_PROGRESS";
    public static final String SCORE_LENGTH = "SCORE_LENGTH";
    public static final String INTENT_PROTOCOL_DATA = "INTENT_PROTOCOL_DATA";
    public static final String INTENT_KNOWLEDGE_ID = "INTENT_KNOWLEDGE_ID";
    public static final String EXAM_TEST_TYPE = "EXAM_TEST_TYPE";
    public static final String PREFERENCE_HAS_ENTER_TOGETHER_COURSE = "PREFERENCE_HAS_ENTER_TOGETHER_COURSE";
    public static final String PREFERENCE_HAS_SHOW_ENTRY_KEY = "PREFERENCE_HAS_SHOW_ENTRY_KEY";
    public static final String PREFERENCE_EXTERNAL_ACTIVE_SAVES_IMAGES = "PREFERENCE_EXTERNAL_ACTIVE_SAVES_IMAGES";
    public static final String MESSAGE_RES_ID = "MESSAGE_RES_ID";
    public static final String IS_VIP_FREE = "IS_VIP_FREE";
    public static final String PARAM_ACTIVITY_ID = "activity_id";
    public static final int CODE_1_3 = 1;
    public static final String PREFERENCE_CALENDA_MINUTES = "PREFERENCE_CALENDA_MINUTES";
    public static final String KEY_INTO_FIRST_CLICK_PROTOCOL = "KEY_INTO_FIRST_CLICK_PROTOCOL";
    public static final String INTENT_COLLECTION_LIST = "INTENT_COLLECTION_LIST";
    public static final String LIVE_SHOW_COLUMN_GUIDE_TRY = "LIVE_SHOW_COLUMN_GUIDE_TRY";
    public static final int CODE_40 = 40;
    public static final String INTENT_GENERATE_PARSE = "INTENT_GENERATE_PARSE";
    public static final String INTENT_REPLAY_ID = "INTENT_REPLAY_ID";
    public static final String FILTER_DEFAULT_NAME_TWO = "FILTER_DEFAULT_NAME_TWO";
    public static final String USER_REWARDS = "USER_REWARDS";
    /**
     * 1.1 times ten to the ninth. It exceeds NANO_1E9 by 100000000, which is the value of
     * CODE_100000000.
     */
    public static final long NANO_1_1E9 = 1100000000L;
    public static final int CODE_31 = 31;
    public static final int CODE_86 = 86;
    public static final int CODE_3 = 3;
    /**
     * Ten to the seventh. CODE_30000000, CODE_60000000 and larger members are exact multiples of
     * it: 3, 6, 9, 12, 15 and 18 times.
     */
    public static final int CODE_10000000 = 10000000;
    public static final String CLEAR_RECORDS = "CLEAR_RECORDS";
    public static final String INTENT_FROM_AUDITION = "INTENT_FROM_AUDITION";
    public static final String SERVER_TIME = "SERVER_TIME";
    public static final String INTENT_PROTOCOL_ID = "INTENT_PROTOCOL_ID";
    public static final String INTENT_ERROR_KNOWLEDGE_SET_TYPE = "INTENT_ERROR_KNOWLEDGE_SET_TYPE";
    public static final String TEST_SITE_CHAPTER_ID = "TEST_SITE_CHAPTER_ID";
    public static final String PREFERENCE_HAS_START_APPLICATION = "PREFERENCE_HAS_START_APPLICATION";
    public static final String PREFERENCE_COURSE_FIRST = "PREFERENCE_COURSE_FIRST";
    public static final String PREFERENCE_EXTERNAL_SAVES_ASSESS = "PREFERENCE_EXTERNAL_SAVES_ASSESS";
    public static final String POS_RES_ID = "POS_RES_ID";
    public static final String IS_FROM_CIVIL_VIP = "IS_FROM_CIVIL_VIP";
    public static final String PARAM_GROUP_ID = "group_id";
    public static final int CODE_2_4 = 2;
    public static final String PREFERENCE_PAY_GUIDE = "PREFERENCE_PAY_GUIDE";
    public static final String KEY_EXAM_TARGET_POP = "KEY_EXAM_TARGET_POP";
    public static final String INTENT_CANCEL_COLLECTION_LIST = "INTENT_CANCEL_COLLECTION_LIST";
    public static final String LIVE_SHOW_COLUMN_GUIDE_TRY_ID_BOOLEAN = "LIVE_SHOW_COLUMN_GUIDE_TRY_ID_BOOLEAN";
    public static final int CODE_41 = 41;
    public static final String INTENT_GENERATE_RENDERMODE = "INTENT_GENERATE_RENDERMODE";
    public static final String INTENT_REPLAY_ROOM_ID = "INTENT_REPLAY_ROOM_ID";
    public static final String FILTER_DEFAULT_NAME_THREE = "FILTER_DEFAULT_NAME_THREE";
    public static final String ERROR_SET = "ERROR_SET";
    /**
     * 2100000000 still fits in an int, 47483647 below Integer.MAX_VALUE, but it is a long, so
     * adding NANO_1E9 to it (3100000000, the value of NANO_3_1E9) does not wrap.
     */
    public static final long NANO_2_1E9 = 2100000000L;
    public static final int CODE_312 = 312;
    public static final int CODE_84_2 = 84;
    public static final int CODE_2_5 = 2;
    /**
     * Thirty million. Together with CODE_60000000, CODE_90000000, CODE_120000000, CODE_150000000
     * and CODE_180000000 it forms steps of 30000000, declared far apart.
     */
    public static final int CODE_30000000 = 30000000;
    public static final String IS_ANSWER_FINISHED = "IS_ANSWER_FINISHED";
    public static final String EXAM_ALL_RANK = "EXAM_ALL_RANK";
    /**
     * ANSWER_LENTH, declared elsewhere, holds "ANSWER_LENTH", which has a different spelling. The
     * two strings are not equal, so a value stored under one is not found under the other.
     */
    public static final String ANSWER_LENGTH = "ANSWER_LENGTH";
    public static final String INTENT_IS_GROUP_BUY = "INTENT_IS_GROUP_BUY";
    public static final String INTENT_QUESTION_IDS = "INTENT_QUESTION_IDS";
    public static final String TEST_SITE_ID = "TEST_SITE_ID";
    public static final String PREFERENCE_HOME_CURRENT_TAB = "PREFERENCE_HOME_CURRENT_TAB";
    public static final String PREFERENCE_COURSE_IS_FROM_DEEP_LINK = "PREFERENCE_COURSE_IS_FROM_DEEP_LINK";
    public static final String PREFERENCE_CAMERA_PERSONAL_CENTER_SWITCH = "PREFERENCE_CAMERA_PERSONAL_CENTER_SWITCH";
    public static final String NEG_RES_ID = "NEG_RES_ID";
    public static final String ARG_COURSE_DETAILS_DEFAULT_SHARE = "ARG_COURSE_DETAILS_DEFAULT_SHARE";
    public static final String PARAM_TITLE_NAME = "title_name";
    public static final int CODE_3_2 = 3;
    public static final String PREFERENCE_HAS_IN_HOME = "PREFERENCE_HAS_IN_HOME";
    public static final String KEY_CLICK_EXAM_TARGET = "KEY_CLICK_EXAM_TARGET";
    public static final String INTENT_IS_FIRST_REGISTER = "INTENT_IS_FIRST_REGISTER";
    public static final String KEY_LOCATION_PERMISSIONS = "KEY_LOCATION_PERMISSIONS";
    public static final int CODE_42 = 42;
    public static final String INTENT_GENERATE_QUESTION_TRUNK = "INTENT_GENERATE_QUESTION_TRUNK";
    public static final String INTENT_REPLAY_NAME = "INTENT_REPLAY_NAME";
    public static final String FILTER_LIST_ONE = "FILTER_LIST_ONE";
    public static final String COLLECTIONS = "COLLECTIONS";
    /**
     * 3100000000 is above Integer.MAX_VALUE, so this member must be a long. (int) NANO_3_1E9 gives
     * -1194967296.
     */
    public static final long NANO_3_1E9 = 3100000000L;
    public static final int CODE_33 = 33;
    public static final int CODE_85_2 = 85;
    public static final int CODE_3_3 = 3;
    /**
     * Equals 2 × CODE_30000000 and 6 × CODE_10000000. Multiplying it by 36 (2160000000) would
     * overflow int arithmetic.
     */
    public static final int CODE_60000000 = 60000000;
    public static final String IS_REAL = "IS_REAL";
    public static final String EXAM_USER_RANK = "EXAM_USER_RANK";
    public static final String AD_LIST = "AD_LIST";
    public static final String INTENT_ORDER_DETAILS_PROTOCOL_NUMBER = "INTENT_ORDER_DETAILS_PROTOCOL_NUMBER";
    /**
     * INTENT_SOURCEINFO holds "INTENT_SOURCEINFO", without the middle underscore, so it is a
     * separate key from this one. INTENT_SOURCE and INTENT_SOURCE_STRING are separate keys too.
     */
    public static final String INTENT_SOURCE_INFO = "INTENT_SOURCE_INFO";
    public static final String TAB_ID = "TAB_ID";
    public static final String PREFERENCE_ERROR_LIBRARY_ZERO_CLOCK = "PREFERENCE_ERROR_LIBRARY_ZERO_CLOCK";
    public static final String PREFERENCE_COURSE_CHECK_FIRST = "PREFERENCE_COURSE_CHECK_FIRST";
    public static final String PREFERENCE_CAMERA_CHECK_IN_PAGE_SWITCH = "PREFERENCE_CAMERA_CHECK_IN_PAGE_SWITCH";
    public static final String TITLE_RES_ID = "TITLE_RES_ID";
    public static final String ARG_IS_STUDY_PLAN_TASK_LESSONS = "ARG_IS_STUDY_PLAN_TASK_LESSONS";
    /**
     * PARAM_EXAM_ID_ALIAS holds the identical "exam_id". INTENT_EXAM_ID holds upper-case text with
     * a prefix, so it matches neither of them.
     */
    public static final String PARAM_EXAM_ID = "exam_id";
    public static final int CODE_4_2 = 4;
    public static final String PREFERENCE_AGREE_SDK_PRIVACY = "PREFERENCE_AGREE_SDK_PRIVACY";
    public static final String LIGHT_LEARN_VIDEO_COLLECTION_GUIDE = "LIGHT_LEARN_VIDEO_COLLECTION_GUIDE";
    public static final String INTENT_CONTENT = "INTENT_CONTENT";
    public static final String INTENT_CLASS_SCHEDULE = "INTENT_CLASS_SCHEDULE";
    public static final int CODE_36 = 36;
    public static final String INTENT_GENERATE_TYPE = "INTENT_GENERATE_TYPE";
    public static final String KEY_TO_COMMENT_ID = "KEY_TO_COMMENT_ID";
    public static final String FILTER_LIST_TWO = "FILTER_LIST_TWO";
    public static final String NOTE_BOOK = "NOTE_BOOK";
    /**
     * 60 × 60 = 3600, which is also 60 × SECONDS_PER_MINUTE. Multiplied by 1000 it is 3600000,
     * which fits in an int.
     */
    public static final int SECONDS_PER_HOUR = 3600;
    public static final int CODE_34 = 34;
    public static final int CODE_86_2 = 86;
    public static final int CODE_4_3 = 4;
    /**
     * 3 × CODE_30000000. Multiplied by 24 it gives 2160000000, which exceeds Integer.MAX_VALUE, so
     * that product would need long arithmetic.
     */
    public static final int CODE_90000000 = 90000000;
    public static final String INTENT_IS_FEEDBACK = "INTENT_IS_FEEDBACK";
    public static final String PRIVILEGE_QUERY_DETAIL = "PRIVILEGE_QUERY_DETAIL";
    public static final String IS_FROM_TOGETHER = "IS_FROM_TOGETHER";
    public static final String INTENT_ORDER_DETAILS_UP_AGREEMENT_PROTOCOL_GIVE_COURSE = "INTENT_ORDER_DETAILS_UP_AGREEMENT_PROTOCOL_GIVE_COURSE";
    public static final String INTENT_EXAM_PROVINCE_SEGMENT = "INTENT_EXAM_PROVINCE_SEGMENT";
    public static final String INTENT_IS_PRACTICE = "INTENT_IS_PRACTICE";
    public static final String PREFERENCE_ERROR_LIBRARY_CLOSE_TIP = "PREFERENCE_ERROR_LIBRARY_CLOSE_TIP";
    public static final String PREFERENCE_COURSE_CHECK_INDEX = "PREFERENCE_COURSE_CHECK_INDEX";
    public static final String PREFERENCE_CAMERA_REGISTRATION = "PREFERENCE_CAMERA_REGISTRATION";
    public static final String ARG_COST_COUNT = "ARG_COST_COUNT";
    public static final String ARG_VIDEO_MESSAGE = "ARG_VIDEO_MESSAGE";
    /**
     * Lower-case text, unlike most members here, so "SINGLE".equals(SINGLE) is false.
     */
    public static final String SINGLE = "single";
    public static final int CODE_5_3 = 5;
    public static final String PREFERENCE_HAS_SHOW_AGREE_SDK_PRIVACY = "PREFERENCE_HAS_SHOW_AGREE_SDK_PRIVACY";
    public static final String PREFERENCE_SHOW_VIDEO_NETWORK = "PREFERENCE_SHOW_VIDEO_NETWORK";
    public static final String INTENT_AGREE = "INTENT_AGREE";
    public static final String INTENT_PRACTICE_TYPE = "INTENT_PRACTICE_TYPE";
    public static final int CODE_43 = 43;
    public static final String INTENT_GENERATE_MATERIALID = "INTENT_GENERATE_MATERIALID";
    public static final String KEY_TO_REPLAY_ID = "KEY_TO_REPLAY_ID";
    public static final String FILTER_LIST_THREE = "FILTER_LIST_THREE";
    public static final String MY_PLAN = "MY_PLAN";
    /**
     * Holds the same 60 as CODE_60 and CODE_60_2, so == between any two of them is true.
     */
    public static final int SECONDS_PER_MINUTE = 60;
    public static final int CODE_35 = 35;
    public static final int CODE_87 = 87;
    public static final int CODE_5_4 = 5;
    /**
     * 4 × CODE_30000000. Times 17 it is 2040000000 and still fits in an int. Times 18 it is
     * 2160000000 and wraps in int arithmetic.
     */
    public static final int CODE_120000000 = 120000000;
    public static final String INTENT_IS_MEMORIZE = "INTENT_IS_MEMORIZE";
    public static final String PRIVILEGE_GOODS = "PRIVILEGE_GOODS";
    public static final String INTENT_IS_FROM_LESSON = "INTENT_IS_FROM_LESSON";
    public static final String INTENT_ORDER_OTHER_INFO = "INTENT_ORDER_OTHER_INFO";
    public static final String CHILD_INDEX = "CHILD_INDEX";
    public static final String INTENT_EXERCISE_UPDATE_TIME = "INTENT_EXERCISE_UPDATE_TIME";
    public static final String PREFERENCE_FREE_FRAGMENT_TO_CHANGE_TARGET = "PREFERENCE_FREE_FRAGMENT_TO_CHANGE_TARGET";
    public static final String PREFERENCE_HAS_SET_AUTO_PLAY = "PREFERENCE_HAS_SET_AUTO_PLAY";
    public static final String PREFERENCE_CAMERA_VIDEO_ON_WHEAT = "PREFERENCE_CAMERA_VIDEO_ON_WHEAT";
    public static final String ARG_TIME = "ARG_TIME";
    /**
     * The ARG_PARAM members end in digits 1 to 4, so "ARG_PARAM" + 1 equals ARG_PARAM1, while
     * "ARG_PARAM" + 5 produces text that no member holds.
     */
    public static final String ARG_PARAM1 = "ARG_PARAM1";
    public static final String PARAM_EXTRA = "extra";
    public static final int CODE_6 = 6;
    public static final int CODE_100 = 100;
    public static final String PREFERENCE_SHOW_VIDEO_NETWORK_PLAY = "PREFERENCE_SHOW_VIDEO_NETWORK_PLAY";
    public static final String INTENT_DISAGREE = "INTENT_DISAGREE";
    public static final String KEY_CURRENT_PRACTICE = "KEY_CURRENT_PRACTICE";
    public static final int CODE_44 = 44;
    public static final String INTENT_GENERATE_MATERIAL = "INTENT_GENERATE_MATERIAL";
    public static final String INTENT_COMMENT_ID = "INTENT_COMMENT_ID";
    public static final String FREE_LIVE_FILTER_SELECT = "FREE_LIVE_FILTER_SELECT";
    public static final String BOOK_E = "BOOK_E";
    /**
     * 5 × 60. It is also 5 × SECONDS_PER_MINUTE and one twelfth of SECONDS_PER_HOUR.
     */
    public static final int SECONDS_PER_FIVE_MINUTES = 300;
    public static final int CODE_36_2 = 36;
    public static final int CODE_88 = 88;
    public static final int CODE_6_2 = 6;
    /**
     * 5 × CODE_30000000. Times 14 it is 2100000000, which fits in an int. Times 15 it is
     * 2250000000, which does not.
     */
    public static final int CODE_150000000 = 150000000;
    public static final String INTENT_QUESTION_ID = "INTENT_QUESTION_ID";
    public static final String PRIVILEGE_NAME = "PRIVILEGE_NAME";
    public static final String IS_TODAY_LIVE = "IS_TODAY_LIVE";
    public static final String INTENT_ORDER_TYPE = "INTENT_ORDER_TYPE";
    public static final String EXERCISE_MODEL = "EXERCISE_MODEL";
    public static final String INTENT_LESSON_LIST_FROM_PERSONAL = "INTENT_LESSON_LIST_FROM_PERSONAL";
    public static final String IS_NIGHT_MODE_FREE_VIP = "IS_NIGHT_MODE_FREE_VIP";
    public static final String PREFERENCE_HAS_SHOW_EXERCISE_COUNT = "PREFERENCE_HAS_SHOW_EXERCISE_COUNT";
    public static final String PREFERENCE_CAMERA_COMPUTER_CLASS = "PREFERENCE_CAMERA_COMPUTER_CLASS";
    public static final String ARG_ADS = "ARG_ADS";
    public static final String ARG_PARAM2 = "ARG_PARAM2";
    /**
     * A lower-case value, so it differs from its field name. Comparisons against it are
     * case-sensitive, and "MAP_CHOOSE_ANSWER" does not match it.
     */
    public static final String MAP_CHOOSE_ANSWER = "map_choose_answer";
    /**
     * RECALL_RED_READ + "_status" equals RECALL_RED_READ_STATUS, so startsWith(RECALL_RED_READ)
     * accepts both values and only equals separates them.
     */
    public static final String RECALL_RED_READ = "recall_red_read";
    public static final int CODE_101 = 101;
    public static final String PREFERENCE_SHOW_VIDEO_AUTO_PLAY = "PREFERENCE_SHOW_VIDEO_AUTO_PLAY";
    public static final int CODE_0_2 = 0;
    public static final String KEY_MISSION_BEFORE_QUESTION = "KEY_MISSION_BEFORE_QUESTION";
    public static final String INTENT_TASK_CENTER = "INTENT_TASK_CENTER";
    public static final String INTENT_SIGIN_IN_RECEIVE = "INTENT_SIGIN_IN_RECEIVE";
    public static final String KEY_COMMENT_LIST = "KEY_COMMENT_LIST";
    public static final String CHAT_DATA = "CHAT_DATA";
    public static final String MY_EXPRESS = "MY_EXPRESS";
    public static final int CODE_1001 = 1001;
    public static final int CODE_37 = 37;
    public static final int CODE_88_2 = 88;
    public static final int CODE_0_3 = 0;
    /**
     * 6 × CODE_30000000. Multiplying it by 12 in int arithmetic gives -2134967296 instead of
     * 2160000000, so larger products need a long operand.
     */
    public static final int CODE_180000000 = 180000000;
    public static final String INTENT_QUESTION_NAME = "INTENT_QUESTION_NAME";
    public static final String PRIVILEGE_ID = "PRIVILEGE_ID";
    public static final String LESSON_LIST = "LESSON_LIST";
    public static final String INTENT_ORDER_ID = "INTENT_ORDER_ID";
    public static final String IS_FROM_FREE_LIVE_DEEP_LINK = "IS_FROM_FREE_LIVE_DEEP_LINK";
    public static final String INTENT_STUDY_CALENDAR = "INTENT_STUDY_CALENDAR";
    public static final String PREFERENCE_HAS_REQUEST_READ_PHONE_STATE = "PREFERENCE_HAS_REQUEST_READ_PHONE_STATE";
    /**
     * A leading substring of PREFERENCE_HAS_SHOW_PRATCIE_GUIDE. A prefix test on this key matches
     * both, and an equals test matches only this one.
     */
    public static final String PREFERENCE_HAS_SHOW_PRATCIE = "PREFERENCE_HAS_SHOW_PRATCIE";
    public static final String PREFERENCE_CAMERA_SEND_PICTURES = "PREFERENCE_CAMERA_SEND_PICTURES";
    public static final String ARG_EXAM_TEST_TYPE = "ARG_EXAM_TEST_TYPE";
    public static final String ARG_PARAM3 = "ARG_PARAM3";
    public static final String RECORD_JUMP_PAGE = "record_jump_page";
    public static final String RECALL_RED_READ_STATUS = "recall_red_read_status";
    public static final int CODE_102 = 102;
    /**
     * PREFERENCE_HAS_CANCEL_COUNTDOWN holds different text. The two are separate keys even though
     * both names contain CANCEL_COUNTDOWN.
     */
    public static final String PREFERENCE_CANCEL_COUNTDOWN = "PREFERENCE_CANCEL_COUNTDOWN";
    public static final int CODE_1_4 = 1;
    public static final String KEY_MISSION_BEFORE_ANIMATION = "KEY_MISSION_BEFORE_ANIMATION";
    public static final String PREFERENCE_IS_OPEN_TASK_CENTER_REMIND = "PREFERENCE_IS_OPEN_TASK_CENTER_REMIND";
    public static final String INTENT_SIGIN_IN_AWARDS = "INTENT_SIGIN_IN_AWARDS";
    public static final String KEY_COMMENT_HELP = "KEY_COMMENT_HELP";
    public static final int CODE_10000 = 10000;
    public static final String COURSE_VOUCHER = "COURSE_VOUCHER";
    /**
     * Ten times this value is 2147483640, which still fits in an int. Eleven times it exceeds
     * Integer.MAX_VALUE and wraps.
     */
    public static final int CODE_214748364 = 214748364;
    public static final int CODE_42_2 = 42;
    public static final int CODE_89 = 89;
    public static final int CODE_1_5 = 1;
    public static final int CODE_3001 = 3001;
    public static final String INTENT_EXAM_RESULT_JSON = "INTENT_EXAM_RESULT_JSON";
    public static final String INTENT_COMMODITY_DETAIL = "INTENT_COMMODITY_DETAIL";
    public static final String IS_FROM_DEEP_LINK = "IS_FROM_DEEP_LINK";
    public static final String INTENT_IS_FROM_CONFIRM_AGREE = "INTENT_IS_FROM_CONFIRM_AGREE";
    public static final String IS_FROM_COURSE_MALL_DEEP_LINK = "IS_FROM_COURSE_MALL_DEEP_LINK";
    public static final String INTENT_COMPLETED_PLAN_DAY = "INTENT_COMPLETED_PLAN_DAY";
    public static final String PREFERENCE_HAS_WRITE_EXTERNAL_STORAGE = "PREFERENCE_HAS_WRITE_EXTERNAL_STORAGE";
    public static final String PREFERENCE_HAS_SHOW_ERROR_GUIDE = "PREFERENCE_HAS_SHOW_ERROR_GUIDE";
    public static final String PREFERENCE_CAMERA_VIDEO_RECORDING = "PREFERENCE_CAMERA_VIDEO_RECORDING";
    public static final String SHARE_NOTICE_URL = "SHARE_NOTICE_URL";
    public static final String ARG_PARAM4 = "ARG_PARAM4";
    /**
     * The value starts with a capital letter and continues in lower case, so it matches neither
     * its upper-case field name nor an all-lower-case spelling, because String.equals is
     * case-sensitive.
     */
    public static final String LAST_ATTENTION_REQUEST = "Last_attention_request";
    public static final int CODE_1_6 = 1;
    public static final int CODE_103 = 103;
    public static final String INTENT_COURSE_UPDATE_TIME = "INTENT_COURSE_UPDATE_TIME";
    public static final int CODE_2_6 = 2;
    public static final String KEY_MISSION_QUESTION = "KEY_MISSION_QUESTION";
    public static final String PREFERENCE_TASK_CENTER_PUSH_TIME = "PREFERENCE_TASK_CENTER_PUSH_TIME";
    public static final String INTENT_SIGIN_IN_IMG_URL = "INTENT_SIGIN_IN_IMG_URL";
    public static final String PAY_SUCCESS = "PAY_SUCCESS";
    public static final int CODE_1_7 = 1;
    public static final String EXAM_TARGET = "EXAM_TARGET";
    /**
     * Ten to the eighth, which is exactly NANO_1_1E9 - NANO_1E9. Twenty-one times it (2100000000)
     * fits in an int, and twenty-two times it does not.
     */
    public static final int CODE_100000000 = 100000000;
    public static final int CODE_43_2 = 43;
    public static final int CODE_90 = 90;
    public static final int CODE_2_7 = 2;
    public static final int CODE_3002 = 3002;
    public static final String INTENT_COURSE_ID = "INTENT_COURSE_ID";
    public static final String MAX_CRYSTALS_PAY = "MAX_CRYSTALS_PAY";
    public static final String IMAGE_PATH = "IMAGE_PATH";
    public static final String INTENT_IS_UP_GRADE = "INTENT_IS_UP_GRADE";
    public static final String INTENT_IS_BOUGHT_BY_COLLAGE = "INTENT_IS_BOUGHT_BY_COLLAGE";
    public static final String INTENT_CUSTOMIZED_PLAN = "INTENT_CUSTOMIZED_PLAN";
    public static final String PREFERENCE_HAS_SENSORS_USER_INFO = "PREFERENCE_HAS_SENSORS_USER_INFO";
    public static final String PREFERENCE_HAS_SHOW_FAVORITE_GUIDE = "PREFERENCE_HAS_SHOW_FAVORITE_GUIDE";
    public static final String PREFERENCE_CAMERA_PICTURE_SELECTION_SCENE = "PREFERENCE_CAMERA_PICTURE_SELECTION_SCENE";
    public static final String SHARE_NOTICE_NAME = "SHARE_NOTICE_NAME";
    public static final String ARG_BUNDLE = "ARG_BUNDLE";
    public static final String USER_AGREE_INFO = "USER_AGREE_INFO";
    public static final int CODE_2_8 = 2;
    public static final int CODE_104 = 104;
    public static final String LIGHT_VIDEO_PLAYER_CONTROLLER_GUIDE = "LIGHT_VIDEO_PLAYER_CONTROLLER_GUIDE";
    public static final int CODE_3_4 = 3;
    public static final String KEY_CHALLENGE_QUESTION_BEFORE = "KEY_CHALLENGE_QUESTION_BEFORE";
    public static final String INTENT_TO_PRIVILEGE_COURSE = "INTENT_TO_PRIVILEGE_COURSE";
    public static final String INTENT_STATUS_TYPE = "INTENT_STATUS_TYPE";
    public static final String INTENT_SELECT_VOUCHER_ID = "INTENT_SELECT_VOUCHER_ID";
    public static final int CODE_2_9 = 2;
    public static final String HELP_CENTER = "HELP_CENTER";
    public static final int CODE_3_5 = 3;
    public static final int CODE_44_2 = 44;
    public static final int CODE_91 = 91;
    public static final int CODE_1_8 = 1;
    public static final int CODE_3004 = 3004;
    public static final String INTENT_DESIGNATE_TEACHER_NUM = "INTENT_DESIGNATE_TEACHER_NUM";
    public static final String COURSE_LIST = "COURSE_LIST";
    public static final String TO_NOTICE = "TO_NOTICE";
    public static final String INTENT_PDF_INFO = "INTENT_PDF_INFO";
    public static final String INTENT_NOTE_DELETE_IDS = "INTENT_NOTE_DELETE_IDS";
    public static final String INTENT_GROUP_CLASSIFY = "INTENT_GROUP_CLASSIFY";
    public static final String PREF_NOTICE_NOT_READ = "PREF_NOTICE_NOT_READ";
    public static final String PREFERENCE_USER_GUIDE_SHOW_FAVORITE = "PREFERENCE_USER_GUIDE_SHOW_FAVORITE";
    public static final String PREFERENCE_RECORD_AUDIO_VIDEO_RECORDING = "PREFERENCE_RECORD_AUDIO_VIDEO_RECORDING";
    public static final String SHARE_EXAM_URL = "SHARE_EXAM_URL";
    public static final String INTENT_CLASS_ID = "INTENT_CLASS_ID";
    /**
     * Five characters long. It is not the mirror image of IMG_TAG_END, which is longer and holds
     * different characters.
     */
    public static final String IMG_TAG_START = "[img]";
    public static final int CODE_0_4 = 0;
    public static final int CODE_105 = 105;
    public static final String PREFERENCE_FIRST_ENTRY_CHECK = "PREFERENCE_FIRST_ENTRY_CHECK";
    public static final int CODE_3_6 = 3;
    public static final String KEY_PRACTICE_QUESTION_BEFORE = "KEY_PRACTICE_QUESTION_BEFORE";
    public static final String ERROR_LIBRARY_EXPORT_GUIDE = "ERROR_LIBRARY_EXPORT_GUIDE";
    public static final String INTENT_ACTIVITY_ID = "INTENT_ACTIVITY_ID";
    public static final String INTENT_CURRENT_QUESTION_IS_HAVE_NOTE = "INTENT_CURRENT_QUESTION_IS_HAVE_NOTE";
    /**
     * CODE_MINUS_1_2, CODE_MINUS_1_3 and CODE_MINUS_1_4 also hold -1. CODE_MINUS_2 holds -2, so
     * the members for negative values differ by one.
     */
    public static final int CODE_MINUS_1 = -1;
    public static final String OFFLINE_DOWNLOAD = "OFFLINE_DOWNLOAD";
    public static final int CODE_2_10 = 2;
    public static final int CODE_45 = 45;
    public static final int CODE_92 = 92;
    public static final int CODE_2_11 = 2;
    public static final int CODE_MINUS_1_2 = -1;
    public static final String INTENT_COURSE_COMMON_ID = "INTENT_COURSE_COMMON_ID";
    public static final String COMMODITY_LIST = "COMMODITY_LIST";
    public static final String MOCK_GROUP_ID = "MOCK_GROUP_ID";
    public static final String IS_FROM_BACK_PRESS = "IS_FROM_BACK_PRESS";
    public static final String INTENT_NOTE_DETAILS = "INTENT_NOTE_DETAILS";
    public static final String INTENT_CURRENT_GROUP = "INTENT_CURRENT_GROUP";
    public static final String CURRENT_FONT_SIZE = "CURRENT_FONT_SIZE";
    public static final String PREFERENCE_SHOW_BRUSH_DIALOG = "PREFERENCE_SHOW_BRUSH_DIALOG";
    public static final String PREFERENCE_RECORD_AUDIO_VOICE_ON_THE_MIC = "PREFERENCE_RECORD_AUDIO_VOICE_ON_THE_MIC";
    public static final String SHARE_EXAM_TITLE = "SHARE_EXAM_TITLE";
    public static final String INTENT_INSTRUCTIONS_DETAILS = "INTENT_INSTRUCTIONS_DETAILS";
    /**
     * Java reads the source escape \\ as one backslash, so at run time this is the ten characters
     * [, \, /, i, m, g, ], -, -, >, with a backslash before the slash.
     */
    public static final String IMG_TAG_END = "[\\/img]-->";
    public static final String ASSESS_RED_DOT = "ASSESS_RED_DOT";
    public static final int CODE_100006 = 100006;
    public static final String PREFERENCE_ENTRY_CHECK_METHOD = "PREFERENCE_ENTRY_CHECK_METHOD";
    public static final String KEY_CURRENT_MISSION = "KEY_CURRENT_MISSION";
    public static final String KEY_PRACTICE_QUESTION_RESULT = "KEY_PRACTICE_QUESTION_RESULT";
    /**
     * The ACTION_ values are lower case with underscores, for example "login" and "add_map". A
     * check against "LOGIN" or "addMap" does not match.
     */
    public static final String ACTION_LOGIN = "login";
    public static final String INTENT_ACTIVITY_DAY = "INTENT_ACTIVITY_DAY";
    public static final String INTENT_COMMENT_SOURCE = "INTENT_COMMENT_SOURCE";
    public static final int CODE_0_5 = 0;
    /**
     * Holds the five letters "EMPTY" and not an empty string, so EMPTY.isEmpty() is false and
     * EMPTY.length() is 5.
     */
    public static final String EMPTY = "EMPTY";
    /**
     * 30 × 60, which is also SECONDS_PER_HOUR / 2 and 6 × SECONDS_PER_FIVE_MINUTES.
     */
    public static final int SECONDS_PER_HALF_HOUR = 1800;
    public static final int CODE_46 = 46;
    public static final int CODE_93 = 93;
    public static final int CODE_3_7 = 3;
    public static final int CODE_1_9 = 1;
    public static final String INTENT_COURSE_PRICE = "INTENT_COURSE_PRICE";
    public static final String VOUCHER_LIST = "VOUCHER_LIST";
    public static final String MOCK_EXAM_ID = "MOCK_EXAM_ID";
    public static final String INTENT_CHANGE_ADDRESS_EXPRESS = "INTENT_CHANGE_ADDRESS_EXPRESS";
    public static final String INTENT_DIAMOND = "INTENT_DIAMOND";
    public static final String INTENT_SHOWING_ERROR = "INTENT_SHOWING_ERROR";
    public static final String NEW_TO_CHALLENGE = "NEW_TO_CHALLENGE";
    public static final String PREFERENCE_FIRST_CHALLENGE_SUCCESS = "PREFERENCE_FIRST_CHALLENGE_SUCCESS";
    public static final String PREFERENCE_RECORD_AUDIO_VIDEO_ON_WHEAT = "PREFERENCE_RECORD_AUDIO_VIDEO_ON_WHEAT";
    /**
     * The value ends in a space after the name, so it equals neither "SHARE_EXAM_DESC" nor any
     * text without that final space. trim() would turn it into the name.
     */
    public static final String SHARE_EXAM_DESC = "SHARE_EXAM_DESC ";
    public static final String INTENT_INSTRUCTIONS_ID = "INTENT_INSTRUCTIONS_ID";
    /**
     * Lower-case, like PICTURE_UPLOAD_SUCCESS and PICTURE_UPLOAD_FAILURE. The first two of these
     * end in "_upload_success", so an endsWith check on that suffix matches both of them and not
     * the failure value.
     */
    public static final String LOG_UPLOAD_SUCCESS = "log_upload_success";
    public static final String INTENT_ASSESS_EXAM = "INTENT_ASSESS_EXAM";
    public static final String INTENT_IS_LAST = "INTENT_IS_LAST";
    public static final String PREFERENCE_SHOW_PARSING_VIDEO_NETWORK_PLAY = "PREFERENCE_SHOW_PARSING_VIDEO_NETWORK_PLAY";
    public static final int CODE_111 = 111;
    public static final int CODE_1001_2 = 1001;
    public static final String ACTION_ADD_MAP = "add_map";
    public static final String INTENT_ACTIVITY_END_TIME = "INTENT_ACTIVITY_END_TIME";
    public static final String INTENT_FROM_SCENE = "INTENT_FROM_SCENE";
    public static final int CODE_1_10 = 1;
    public static final String CLICK_CHECK_EXAM = "CLICK_CHECK_EXAM";
    public static final int CODE_1300 = 1300;
    public static final int CODE_47 = 47;
    public static final int CODE_94 = 94;
    public static final int CODE_4_4 = 4;
    public static final int CODE_2_12 = 2;
    public static final String INTENT_COURSE_NAME = "INTENT_COURSE_NAME";
    public static final String VOUCHER_ID = "VOUCHER_ID";
    public static final String WELFARE_LESSON_COURSE = "WELFARE_LESSON_COURSE";
    public static final String INTENT_ADD_FIRST_ADDRESS_TO_CHANGE_ADDRESS = "INTENT_ADD_FIRST_ADDRESS_TO_CHANGE_ADDRESS";
    public static final String INTENT_SCORE = "INTENT_SCORE";
    public static final String INTENT_RANDOM_SUBMIT = "INTENT_RANDOM_SUBMIT";
    public static final String FIRST_LAUNCH = "FIRST_LAUNCH";
    public static final String MISSION_RADIO_CHECK = "MISSION_RADIO_CHECK";
    public static final String PREFERENCE_RECORD_AUDIO_TEACHER_INVITED = "PREFERENCE_RECORD_AUDIO_TEACHER_INVITED";
    public static final String SHARE_ENTRY_URL = "SHARE_ENTRY_URL";
    public static final String INTENT_GROUP_POSITION = "INTENT_GROUP_POSITION";
    public static final String PICTURE_UPLOAD_SUCCESS = "picture_upload_success";
    public static final String INTENT_ASSESS_TEST_TYPE = "INTENT_ASSESS_TEST_TYPE";
    public static final String INTENT_IS_LOCK = "INTENT_IS_LOCK";
    public static final String PREFERENCE_USER_CHOOSE_EXAM = "PREFERENCE_USER_CHOOSE_EXAM";
    public static final int CODE_112 = 112;
    public static final int CODE_1002 = 1002;
    public static final String ACTION_SUBMIT = "submit";
    public static final String INTENT_LIMIT_GOODS = "INTENT_LIMIT_GOODS";
    public static final String INTENT_KNOWLEDGE_SUMMARY = "INTENT_KNOWLEDGE_SUMMARY";
    public static final String KEY_SHOW_QUESTION_PLAN = "KEY_SHOW_QUESTION_PLAN";
    /**
     * Lower-case "video", while VIDEO_IS_LIVE, VIDEO_IS_OFFLINE and VIDEO_NAME hold upper-case
     * names. Only VIDEO_LOG starts with this value.
     */
    public static final String VIDEO = "video";
    public static final int CODE_48 = 48;
    public static final int CODE_95 = 95;
    public static final int CODE_5_5 = 5;
    /**
     * Same text as PHONE_NUMBER. Because both are compile-time String constants with equal text,
     * they are the same interned String, so both equals and == report them equal.
     */
    public static final String PHONE_NUMBER_ALIAS = "PHONE_NUMBER";
    /**
     * Identical text to INTENT_COURSE_NAME, so either field reaches the same entry in any
     * string-keyed map. INTENT_CODE_COURSE_NAME holds different text.
     */
    public static final String INTENT_COURSE_NAME_ALIAS = "INTENT_COURSE_NAME";
    public static final String REAL_VOUCHER_ID = "REAL_VOUCHER_ID";
    public static final String SEND_PROGRESS_REQUEST = "SEND_PROGRESS_REQUEST";
    public static final String INTENT_DELIVERY_EXPLAIN = "INTENT_DELIVERY_EXPLAIN";
    public static final String INTENT_SOURCE = "INTENT_SOURCE";
    public static final String INTENT_FRAGMENT_TARGET = "INTENT_FRAGMENT_TARGET";
    public static final String NEW_TO_EXAM = "NEW_TO_EXAM";
    public static final String PREFERENCE_RECITE_LAST_CLICK_TIME = "PREFERENCE_RECITE_LAST_CLICK_TIME";
    public static final String PREFERENCE_CALENDAR_SALE_TO_REMIND = "PREFERENCE_CALENDAR_SALE_TO_REMIND";
    public static final String SHARE_ENTRY_CONTENT = "SHARE_ENTRY_CONTENT";
    public static final String INTENT_LIST_ENTRY_GROUP = "INTENT_LIST_ENTRY_GROUP";
    public static final String PICTURE_UPLOAD_FAILURE = "picture_upload_failure";
    public static final String USER_ASSESS_ID = "USER_ASSESS_ID";
    public static final String INTENT_IS_POSITION = "INTENT_IS_POSITION";
    public static final String PREFERENCE_USER_CHOOSE_TEST_TYPE = "PREFERENCE_USER_CHOOSE_TEST_TYPE";
    public static final int CODE_113 = 113;
    public static final int CODE_1003 = 1003;
    /**
     * One of six ACTION_SHARE_ values starting with "share_", so startsWith("share_") accepts all
     * six, and equals is needed to pick one.
     */
    public static final String ACTION_SHARE_WEIXIN = "share_weixin";
    public static final String INTENT_IS_EXCHANGE = "INTENT_IS_EXCHANGE";
    public static final String INTENT_RELATION_ID = "INTENT_RELATION_ID";
    /**
     * Holds a standard CSS property name, as do CSS_COLOR, CSS_BACKGROUND_COLOR, CSS_FONT_WEIGHT,
     * CSS_TEXT_DECORATION and CSS_TEXT_ALIGN. All are lower case and hyphenated, so "fontSize"
     * does not equal this value.
     */
    public static final String CSS_FONT_SIZE = "font-size";
    /**
     * Lower-case text, so it does not match its upper-case field name. Comparisons against it are
     * case-sensitive.
     */
    public static final String OTHER = "other";
    public static final int CODE_49 = 49;
    public static final int CODE_96 = 96;
    public static final int CODE_6_3 = 6;
    public static final String TOKEN = "TOKEN";
    public static final String INTENT_LESSON_ID = "INTENT_LESSON_ID";
    public static final String GROUP_ID = "GROUP_ID";
    public static final String ERROR_QUESTION_TO_MISTAKE_EXPLAIN = "ERROR_QUESTION_TO_MISTAKE_EXPLAIN";
    public static final String INTENT_PRE_SALE_AFTER_SALE = "INTENT_PRE_SALE_AFTER_SALE";
    public static final String INTENT_MAP_IDS = "INTENT_MAP_IDS";
    public static final String INTENT_VIDEO_MESSAGE = "INTENT_VIDEO_MESSAGE";
    public static final String PREFERENCE_USER_GUIDE_FINISH_FIRST_CHAPTER = "PREFERENCE_USER_GUIDE_FINISH_FIRST_CHAPTER";
    /**
     * RECITE_PLAN_CARD_POSITION, declared nearby without the PREFERENCE_ prefix, is a different
     * string. This value ends with that one, so an endsWith check matches both.
     */
    public static final String PREFERENCE_RECITE_PLAN_CARD_POSITION = "PREFERENCE_RECITE_PLAN_CARD_POSITION";
    public static final String PREFERENCE_CALENDAR_DUE_TO_REMIND = "PREFERENCE_CALENDAR_DUE_TO_REMIND";
    public static final String SHARE_WEB_VIEW_TITLE = "SHARE_WEB_VIEW_TITLE";
    public static final String INTENT_LIST_ENTRY_GROUP_TITLE = "INTENT_LIST_ENTRY_GROUP_TITLE";
    public static final int CODE_0_6 = 0;
    public static final String LAST_START_ASSESS_TIME = "LAST_START_ASSESS_TIME";
    public static final int CODE_0_7 = 0;
    public static final String PREFERENCE_USER_CHOOSE_TARGET = "PREFERENCE_USER_CHOOSE_TARGET";
    public static final int CODE_2_13 = 2;
    public static final String ACTIVATE_APP = "ACTIVATE_APP";
    public static final String ACTION_SHARE_WEIBO = "share_weibo";
    public static final String CONSUMPTION_GUIDE_TYPE = "CONSUMPTION_GUIDE_TYPE";
    public static final String INTENT_SHOW_COMMENT_SHARE = "INTENT_SHOW_COMMENT_SHARE";
    public static final String CSS_COLOR = "color";
    public static final String INTENT_SOURCEINFO = "INTENT_SOURCEINFO";
    /**
     * A decimal literal: without a leading zero Java reads it in base ten as 177777777. The same
     * digits with a leading 0 would be read as octal and give a different number.
     */
    public static final int CODE_177777777 = 177777777;
    public static final int CODE_50 = 50;
    public static final int CODE_97 = 97;
    public static final int CODE_7 = 7;
    /**
     * A String member whose text is "CODE", unlike the many int fields whose names start with
     * CODE_. A search for the bare name finds this one among them.
     */
    public static final String CODE = "CODE";
    public static final String INTENT_LESSON_NAME = "INTENT_LESSON_NAME";
    public static final String GROUP_NAME = "GROUP_NAME";
    public static final String CHANGE_PHONE_NUMBER = "CHANGE_PHONE_NUMBER";
    public static final String INTENT_INTERCEPT_TARGET = "INTENT_INTERCEPT_TARGET";
    public static final String INTENT_ERROR_LIBRARY = "INTENT_ERROR_LIBRARY";
    public static final String INTENT_EXAM_TEST_TYPE_POSITION = "INTENT_EXAM_TEST_TYPE_POSITION";
    public static final String PREFERENCE_USER_GUIDE_FIRST_REMEMBER_SUBJECT_CARD = "PREFERENCE_USER_GUIDE_FIRST_REMEMBER_SUBJECT_CARD";
    public static final String RECITE_PLAN_CARD_POSITION = "RECITE_PLAN_CARD_POSITION";
    public static final String PREFERENCE_CALENDAR_MOCK_REMIND = "PREFERENCE_CALENDAR_MOCK_REMIND";
    public static final String SHARE_WEB_VIEW_DESC = "SHARE_WEB_VIEW_DESC";
    public static final String TEXT_BOOK_MATERIAL_URL = "TEXT_BOOK_MATERIAL_URL";
    public static final int CODE_1_11 = 1;
    public static final String ASSESS_CHANGE_ID = "ASSESS_CHANGE_ID";
    public static final int CODE_1_12 = 1;
    public static final String PREFERENCE_HAS_SHOW_LESSON_GUIDE = "PREFERENCE_HAS_SHOW_LESSON_GUIDE";
    public static final int CODE_4_5 = 4;
    public static final String MAP_PRACTICE_MODEL = "MAP_PRACTICE_MODEL";
    public static final String ACTION_SHARE_QQ = "share_qq";
    public static final String TYPE_HOW_TO_UNLOCK_PLAYBACK_CLASS = "TYPE_HOW_TO_UNLOCK_PLAYBACK_CLASS";
    /**
     * Leading part of PATH_STUDY_PLAN_INDEX, PATH_STUDY_PLAN_QUESTION and PATH_STUDY_PLAN_RESULT.
     * For example PATH_STUDY_PLAN + "/index" equals PATH_STUDY_PLAN_INDEX, and none of the four
     * has a leading slash.
     */
    public static final String PATH_STUDY_PLAN = "studyPlan";
    public static final String CSS_BACKGROUND_COLOR = "background-color";
    public static final String INTENT_SOURCE_MATERIAL = "INTENT_SOURCE_MATERIAL";
    public static final int CODE_0_8 = 0;
    public static final int CODE_51 = 51;
    public static final int CODE_98 = 98;
    public static final int CODE_8 = 8;
    public static final String FORGET_PASSWORD = "FORGET_PASSWORD";
    public static final String INTENT_EXAM_NAME = "INTENT_EXAM_NAME";
    public static final String ENTRY_USER_ANSWER = "ENTRY_USER_ANSWER";
    public static final String VIDEO_IS_DEVELOPERS_CC = "VIDEO_IS_DEVELOPERS_CC";
    public static final String INTENT_INTERCEPT_FROM_BOTTOM_RIGISTER_TIP = "INTENT_INTERCEPT_FROM_BOTTOM_RIGISTER_TIP";
    public static final String TIME_IS_LIMIT_OPEN = "TIME_IS_LIMIT_OPEN";
    public static final String INTENT_VIDEO_GROUP = "INTENT_VIDEO_GROUP";
    public static final String PREFERENCE_USER_GUIDE_SWITCH_MISSION_QUESTION = "PREFERENCE_USER_GUIDE_SWITCH_MISSION_QUESTION";
    public static final String PREFERENCE_HAS_SHOW_MINE_GUIDE = "PREFERENCE_HAS_SHOW_MINE_GUIDE";
    public static final String PREFERENCE_FIRST_OPNE = "PREFERENCE_FIRST_OPNE";
    public static final String SHARE_WEB_VIEW_URL = "SHARE_WEB_VIEW_URL";
    public static final String TEXT_BOOK_MATERIAL_TITLE = "TEXT_BOOK_MATERIAL_TITLE";
    public static final int CODE_3_8 = 3;
    public static final String USER_ASSESS_NAME = "USER_ASSESS_NAME";
    public static final int CODE_0_9 = 0;
    /**
     * Differs from PREFERENCE_MISSION_PLAN_B_TAB only in the letter before _TAB, so the two are
     * separate keys.
     */
    public static final String PREFERENCE_MISSION_PLAN_A_TAB = "PREFERENCE_MISSION_PLAN_A_TAB";
    public static final int CODE_5_6 = 5;
    public static final int CODE_0_10 = 0;
    public static final String ACTION_SHARE_WX_TIMELINE = "share_wx_timeline";
    public static final String TYPE_WRONG_QUESTIONS = "TYPE_WRONG_QUESTIONS";
    public static final String PATH_STUDY_PLAN_INDEX = "studyPlan/index";
    public static final String CSS_FONT_WEIGHT = "font-weight";
    public static final String INTENT_CAN_TRY = "INTENT_CAN_TRY";
    public static final int CODE_1_13 = 1;
    public static final int CODE_52 = 52;
    public static final int CODE_98_2 = 98;
    public static final int CODE_10 = 10;
    public static final String PHOTO_ACTION = "PHOTO_ACTION";
    public static final String INTENT_PLAN_B_TYPE = "INTENT_PLAN_B_TYPE";
    public static final String ENTRY_INDEX = "ENTRY_INDEX";
    public static final String INTENT_FROM_PREVIEW = "INTENT_FROM_PREVIEW";
    public static final String INTENT_INTERCEPT_FROM_LOGIN_DIALOG = "INTENT_INTERCEPT_FROM_LOGIN_DIALOG";
    public static final String IS_FROM_LIGHT_DETAILS = "IS_FROM_LIGHT_DETAILS";
    public static final String INTENT_TOMORROW = "INTENT_TOMORROW";
    public static final String PREFERENCE_USER_GUIDE_SWITCH_SUBJECT_CARD = "PREFERENCE_USER_GUIDE_SWITCH_SUBJECT_CARD";
    public static final String PREFERENCE_HAS_UPLOAD_GOD_GUIDE = "PREFERENCE_HAS_UPLOAD_GOD_GUIDE";
    public static final String PREFERENCE_TODAY_HOME_SY_SHOW_TIME = "PREFERENCE_TODAY_HOME_SY_SHOW_TIME";
    public static final String SHARE_WEB_VIEW_IMG = "SHARE_WEB_VIEW_IMG";
    public static final String TEXT_BOOK_MATERIAL_EXAM = "TEXT_BOOK_MATERIAL_EXAM";
    public static final int CODE_0_11 = 0;
    public static final String INTENT_ASSESS_POSTION = "INTENT_ASSESS_POSTION";
    public static final int CODE_1_14 = 1;
    public static final String PREFERENCE_MISSION_PLAN_B_TAB = "PREFERENCE_MISSION_PLAN_B_TAB";
    public static final int CODE_7_2 = 7;
    public static final int CODE_1_15 = 1;
    public static final String ACTION_SHARE_QZONE = "share_qzone";
    public static final String INTENT_MISSION_TYPE_PLAN_B_TAB = "INTENT_MISSION_TYPE_PLAN_B_TAB";
    public static final String PATH_STUDY_PLAN_QUESTION = "studyPlan/question";
    public static final String CSS_TEXT_DECORATION = "text-decoration";
    public static final String INTENT_EXAM_TEST_TYPE = "INTENT_EXAM_TEST_TYPE";
    public static final int CODE_100_2 = 100;
    public static final int CODE_53 = 53;
    public static final int CODE_99 = 99;
    public static final int CODE_11 = 11;
    public static final String MISSION_DETAILS = "MISSION_DETAILS";
    public static final String INTENT_EXAM_SUBMIT = "INTENT_EXAM_SUBMIT";
    public static final String ENTRY_TYPE = "ENTRY_TYPE";
    public static final String INTENT_REWARDS = "INTENT_REWARDS";
    public static final String INTENT_TO_HOME_AND_AD = "INTENT_TO_HOME_AND_AD";
    public static final String INTENT_SUBMIT_ID = "INTENT_SUBMIT_ID";
    public static final String INTENT_CLICK_LOGIN = "INTENT_CLICK_LOGIN";
    public static final String PREFERENCE_USER_GUIDE_SUBJECT_CARD_TAB = "PREFERENCE_USER_GUIDE_SUBJECT_CARD_TAB";
    public static final String PREFERENCE_GIVE_COURSE = "PREFERENCE_GIVE_COURSE";
    /**
     * QUESTION_BANK_CARD_POSITION and CARD_POSITION hold different text, and this value contains
     * neither as a prefix. So all three are independent keys.
     */
    public static final String QUESTION_BANK_PREFERENCE_CARD_POSITION = "QUESTION_BANK_PREFERENCE_CARD_POSITION";
    public static final String SHARE_WEB_VIEW_CHANNEL = "SHARE_WEB_VIEW_CHANNEL";
    public static final String TEXT_BOOK_MATERIAL_REAL_LEVEL_ID = "TEXT_BOOK_MATERIAL_REAL_LEVEL_ID";
    public static final int CODE_1_16 = 1;
    public static final String INTENT_CHILD_EVALUATION = "INTENT_CHILD_EVALUATION";
    public static final int CODE_2_14 = 2;
    public static final String PREFERENCE_USE_DATA_NETWORK = "PREFERENCE_USE_DATA_NETWORK";
    public static final int CODE_9 = 9;
    public static final String LIVE_PREFERENCE_TAB = "LIVE_PREFERENCE_TAB";
    public static final String ACTION_SHARE_APP_STORE = "share_app_store";
    public static final String INTENT_MISSION_TYPE_PLAN_B_SUB_TAB = "INTENT_MISSION_TYPE_PLAN_B_SUB_TAB";
    public static final String PATH_STUDY_PLAN_RESULT = "studyPlan/result";
    public static final String CSS_TEXT_ALIGN = "text-align";
    public static final String INTENT_VIP_ID = "INTENT_VIP_ID";
    public static final int CODE_101_2 = 101;
    public static final int CODE_54 = 54;
    public static final int CODE_100_3 = 100;
    public static final int CODE_12 = 12;
    public static final String MISSION_ID = "MISSION_ID";
    public static final String INTENT_EXAM_RANK = "INTENT_EXAM_RANK";
    public static final String LIST_ENTRY_TYPE = "LIST_ENTRY_TYPE";
    public static final String INTENT_CARDLOGS = "INTENT_CARDLOGS";
    public static final String INTENT_TO_HOME_AND_CHANGE_SUCCESS = "INTENT_TO_HOME_AND_CHANGE_SUCCESS";
    public static final String INTENT_FROM_LESSON_LIST = "INTENT_FROM_LESSON_LIST";
    public static final String INTENT_FROM_TOUR_SY = "INTENT_FROM_TOUR_SY";
    public static final String PREFERENCE_USER_GUIDE_DRAFT = "PREFERENCE_USER_GUIDE_DRAFT";
    public static final String PREFERENCE_VIP_DUE_DIALOG_LAST_SHOW_TIME = "PREFERENCE_VIP_DUE_DIALOG_LAST_SHOW_TIME";
    public static final String QUESTION_BANK_CARD_POSITION = "QUESTION_BANK_CARD_POSITION";
    public static final String ARG_SHARE_COURSE_DETAIL_TITLE = "ARG_SHARE_COURSE_DETAIL_TITLE";
    public static final String PREFERENCE_PAY_MAP_REMIND = "PREFERENCE_PAY_MAP_REMIND";
    public static final int CODE_2_15 = 2;
    public static final String INTENT_CHILD_EVALUATION_COURSE = "INTENT_CHILD_EVALUATION_COURSE";
    public static final String INTENT_RESULT_STATUS = "INTENT_RESULT_STATUS";
    public static final String PREFERENCE_PUSH_EXERCISE = "PREFERENCE_PUSH_EXERCISE";
    public static final int CODE_8_2 = 8;
    public static final String PREFERENCE_LIVE_AB_TEST = "PREFERENCE_LIVE_AB_TEST";
    /**
     * ACTION_WATCH_LIVE and ACTION_WATCH_VIDEO both start with "watch_", so a prefix test on
     * "watch_" accepts either of them.
     */
    public static final String ACTION_WATCH_LIVE = "watch_live";
    public static final String INTENT_MISSION_TYPE_POS = "INTENT_MISSION_TYPE_POS";
    public static final String VOUCHER = "voucher";
    public static final String OAID = "OAID";
    public static final String INTENT_VIP_NAME = "INTENT_VIP_NAME";
    public static final int CODE_102_2 = 102;
    public static final int CODE_56 = 56;
    public static final int CODE_101_3 = 101;
    public static final int CODE_13 = 13;
    public static final String MISSION_NAME = "MISSION_NAME";
    public static final String REAL_LEVEL_ID = "REAL_LEVEL_ID";
    public static final String INTENT_IMAGE_URL = "INTENT_IMAGE_URL";
    public static final String NET_STATE = "NET_STATE";
    public static final String INTENT_INPUT_ASSISTANT_CODE = "INTENT_INPUT_ASSISTANT_CODE";
    public static final String INTENT_FROM_INTERVIEW_TEST_MAP = "INTENT_FROM_INTERVIEW_TEST_MAP";
    public static final String INTENT_FROM_LESSON_PERSONAL = "INTENT_FROM_LESSON_PERSONAL";
    public static final String PREFERENCE_IS_OPEN_REMIND = "PREFERENCE_IS_OPEN_REMIND";
    public static final String PREFERENCE_HAS_SHOW_PRATCIE_GUIDE = "PREFERENCE_HAS_SHOW_PRATCIE_GUIDE";
    public static final String QUESTION_BANK_FIRST_ENTER = "QUESTION_BANK_FIRST_ENTER";
    public static final String ARG_SHARE_COURSE_DETAIL_CONTENT = "ARG_SHARE_COURSE_DETAIL_CONTENT";
    public static final String INTENT_FROM_PAY_MAP = "INTENT_FROM_PAY_MAP";
    public static final String INTENT_CODE_COURSE_NAME = "INTENT_CODE_COURSE_NAME";
    public static final String INTENT_HISTORY_ASSESS_TITLE = "INTENT_HISTORY_ASSESS_TITLE";
    public static final String INTENT_RESULT_TIME = "INTENT_RESULT_TIME";
    public static final String KEY_CHOOSE_EXAM_TARGET = "KEY_CHOOSE_EXAM_TARGET";
    public static final int CODE_12_2 = 12;
    public static final String PREFERENCE_SHOW_MATCHING = "PREFERENCE_SHOW_MATCHING";
    public static final String ACTION_WATCH_VIDEO = "watch_video";
    public static final String INTENT_MISSION_TYPE_PLAN_B_MAP_ID = "INTENT_MISSION_TYPE_PLAN_B_MAP_ID";
    /**
     * Snake case, while PARAM_USER_ID holds camelCase "userId". The two conventions are mixed
     * among the PARAM_ values, so each key must be copied exactly as written.
     */
    public static final String PARAM_ERROR_CODE = "error_code";
    public static final String KNOWLEDGE_QUESTION_TOTAL_COUNT = "KNOWLEDGE_QUESTION_TOTAL_COUNT";
    public static final String INTENT_MOB_STRING = "INTENT_MOB_STRING";
    public static final int CODE_1_17 = 1;
    public static final int CODE_103_2 = 103;
    public static final int CODE_57 = 57;
    public static final int CODE_102_3 = 102;
    public static final int CODE_14 = 14;
    public static final String IS_SUBJECTIVE = "IS_SUBJECTIVE";
    public static final String INTENT_EXAM_QUESTIONS = "INTENT_EXAM_QUESTIONS";
    public static final String INTENT_IMAGE_TIME = "INTENT_IMAGE_TIME";
    public static final String INTENT_LESSON_LIST_FROM_VIP = "INTENT_LESSON_LIST_FROM_VIP";
    public static final String INTENT_COURSE_DETAIL_ASSISTANT_CODE = "INTENT_COURSE_DETAIL_ASSISTANT_CODE";
    public static final String INTENT_FROM_INTERVIEW_TEST_MAP_NAME_CHANNEL = "INTENT_FROM_INTERVIEW_TEST_MAP_NAME_CHANNEL";
    public static final int CODE_1_18 = 1;
    public static final String IS_FROM_CHOOSE = "IS_FROM_CHOOSE";
    public static final String PREFERENCE_EXPIRED_VIP_DIALOG = "PREFERENCE_EXPIRED_VIP_DIALOG";
    public static final String QUESTION_BANK_FIRST_ENTER_MAP_ID = "QUESTION_BANK_FIRST_ENTER_MAP_ID";
    public static final String ARG_SHARE_COURSE_DETAIL_URL = "ARG_SHARE_COURSE_DETAIL_URL";
    public static final String RECITE_SHORT_SHARE_URL = "RECITE_SHORT_SHARE_URL";
    public static final String INTENT_CODE_ORDER_ID = "INTENT_CODE_ORDER_ID";
    public static final String INTENT_HISTORY_ASSESS_TO_REFRESH_FOOT = "INTENT_HISTORY_ASSESS_TO_REFRESH_FOOT";
    public static final String INTENT_RESULT_TYPE = "INTENT_RESULT_TYPE";
    public static final String KEY_POP_CHOOSE_EXAM_TARGET = "KEY_POP_CHOOSE_EXAM_TARGET";
    public static final int CODE_16 = 16;
    public static final String PREFERENCE_MAP_SCENE = "PREFERENCE_MAP_SCENE";
    public static final String ACTION_SET_PASSWORD = "set_password";
    public static final String INTENT_EXISTENCE_PAID_AMOUNT = "INTENT_EXISTENCE_PAID_AMOUNT";
    /**
     * The last segment contains hyphens. This value and PATH_QBWEB_REVIEWS_PUNISHMENT share
     * "qbweb/reviews/", so a startsWith test on that text accepts both.
     */
    public static final String PATH_QBWEB_REVIEWS_RESULT_FOR_REPORT = "qbweb/reviews/result-for-report";
    public static final String KEY_MOCK_REMIND = "KEY_MOCK_REMIND";
    public static final String TYPE_CONTINUE = "TYPE_CONTINUE";
    public static final int CODE_1000 = 1000;
    public static final int CODE_104_2 = 104;
    public static final int CODE_58 = 58;
    public static final int CODE_103_3 = 103;
    public static final int CODE_15 = 15;
    public static final String CHAPTER_ID = "CHAPTER_ID";
    public static final String INTENT_EXAM_ID = "INTENT_EXAM_ID";
    public static final String INTENT_SHOW_EXAM_RESULT_AD = "INTENT_SHOW_EXAM_RESULT_AD";
    public static final String INTENT_HAS_SOURCE_CLASS_ID = "INTENT_HAS_SOURCE_CLASS_ID";
    public static final String INTENT_WEB_VIEW_ASSISTANT_CODE = "INTENT_WEB_VIEW_ASSISTANT_CODE";
    public static final String INTENT_FAVORITE_COUNT = "INTENT_FAVORITE_COUNT";
    public static final int CODE_2_16 = 2;
    public static final String ATTENTION_NEXT = "ATTENTION_NEXT";
    public static final String PREFERENCE_LAST_CHECK_NEW_MAP_TIME = "PREFERENCE_LAST_CHECK_NEW_MAP_TIME";
    public static final String LAUNCHER = "launcher";
    /**
     * Same text as ARG_SHARE_COURSE_DETAIL_URL. Writing through one name and reading through the
     * other reaches the same entry in a string-keyed map.
     */
    public static final String ARG_SHARE_COURSE_DETAIL_URL_ALIAS = "ARG_SHARE_COURSE_DETAIL_URL";
    public static final String RECITE_BUY_SHARE_URL = "RECITE_BUY_SHARE_URL";
    /**
     * camelCase, like PARAM_SHOW_USER_NICK, PARAM_MY_SCORE, PARAM_TOTAL_SCORE,
     * PARAM_SUBJECTIVE_SCORE, PARAM_OBJECTIVE_SCORE and PARAM_SCORE_DETAIL. So "user_id" in snake
     * case does not match.
     */
    public static final String PARAM_USER_ID = "userId";
    public static final String INTENT_WATCH_LOG_TO_REFRESH_FOOT = "INTENT_WATCH_LOG_TO_REFRESH_FOOT";
    public static final String INTENT_ALL_TOTAL_COUNT = "INTENT_ALL_TOTAL_COUNT";
    public static final String INTENT_FROM_HOME_WORK_SHEET_TYPE = "INTENT_FROM_HOME_WORK_SHEET_TYPE";
    public static final int CODE_15_2 = 15;
    public static final int CODE_0_12 = 0;
    public static final String ACTION_SAVE_USER_EXTEND = "save_user_extend";
    public static final String INTENT_VIP_CURRENT_FREE = "INTENT_VIP_CURRENT_FREE";
    public static final String PATH_QBWEB_REVIEWS_PUNISHMENT = "qbweb/reviews/punishment";
    public static final int CODE_0_13 = 0;
    public static final String INTENT_ONLY_NEW_QUESTION = "INTENT_ONLY_NEW_QUESTION";
    public static final int CODE_150 = 150;
    public static final int CODE_105_2 = 105;
    public static final int CODE_58_2 = 58;
    public static final int CODE_104_3 = 104;
    public static final int CODE_19 = 19;
    /**
     * The shortest of the ..._CARD_POSITION values. QUESTION_BANK_CARD_POSITION and
     * RECITE_PLAN_CARD_POSITION end with this text, so endsWith(CARD_POSITION) accepts them as
     * well.
     */
    public static final String CARD_POSITION = "CARD_POSITION";
    public static final String ANSWER_LENTH = "ANSWER_LENTH";
    public static final String INTENT_IS_ONLY_WRONG = "INTENT_IS_ONLY_WRONG";
    public static final String INTENT_LESSON = "INTENT_LESSON";
    public static final String INTENT_ASSISTANT_CODE = "INTENT_ASSISTANT_CODE";
    public static final String PROTOCOL_VOUCHER_LIST = "PROTOCOL_VOUCHER_LIST";
    public static final String META_CONFIGS = "META_CONFIGS";
    public static final String PREFERENCE_SHOW_FREE_LIVE_HELP = "PREFERENCE_SHOW_FREE_LIVE_HELP";
    public static final String PREFERENCE_LOCAL_PERSONAL_GOV = "PREFERENCE_LOCAL_PERSONAL_GOV";
    /**
     * Unlike the upper-case keys, this holds a dotted, mixed-case name. An equals check against it
     * must use that exact form, including the dot.
     */
    public static final String YQ_VIDEO_ACTIVITY_NAME = "gensee.YQVideoActivity";
    public static final String SIMPLE_ADAPTER_TITLE = "SIMPLE_ADAPTER_TITLE";
    public static final String RECITE_BUY_SHARE_TITLE = "RECITE_BUY_SHARE_TITLE";
    public static final String PARAM_SHOW_USER_NICK = "showUserNick";
    public static final String INTENT_WATCH_BROWSE_LOG_TO_REFRESH_FOOT = "INTENT_WATCH_BROWSE_LOG_TO_REFRESH_FOOT";
    public static final String INTENT_ALL_QUESTION = "INTENT_ALL_QUESTION";
    /**
     * Identical text to KEY_POP_CHOOSE_EXAM_TARGET. KEY_CHOOSE_EXAM_TARGET, which lacks POP_, is a
     * different string.
     */
    public static final String KEY_POP_CHOOSE_EXAM_TARGET_ALIAS = "KEY_POP_CHOOSE_EXAM_TARGET";
    public static final int CODE_18 = 18;
    public static final int CODE_1_19 = 1;
    public static final String ACTION_SAVE_USER_TARGET = "save_user_target";
    public static final String INTENT_DIALOG_TYPE = "INTENT_DIALOG_TYPE";
    public static final int CODE_0_14 = 0;
    public static final int CODE_1_20 = 1;
    public static final String INTENT_IS_ALL_LEVEL = "INTENT_IS_ALL_LEVEL";
    public static final int CODE_1_21 = 1;
    public static final int CODE_1_22 = 1;
    /**
     * Same value as SECONDS_PER_MINUTE, so replacing one with the other changes no computed
     * result.
     */
    public static final int CODE_60 = 60;
    public static final int CODE_105_3 = 105;
    public static final int CODE_16_2 = 16;
    public static final String LEVEL_ID = "LEVEL_ID";
    public static final String ANSWER_USETIME = "ANSWER_USETIME";
    public static final String INTENT_IS_RANDOM_CHALLENGE = "INTENT_IS_RANDOM_CHALLENGE";
    public static final String INTENT_ROOM = "INTENT_ROOM";
    public static final String IS_FEED_ARROW = "IS_FEED_ARROW";
    public static final String SELECT_VOUCHER_LIST = "SELECT_VOUCHER_LIST";
    /**
     * IS_NIGHT_MODE and IS_NIGHT_MODE_FREE_VIP hold different strings, and this value appears
     * inside both of them. So a contains test would accept all three, and equals accepts only one.
     */
    public static final String NIGHT_MODE = "NIGHT_MODE";
    public static final String INTENT_TO_AUDITION = "INTENT_TO_AUDITION";
    public static final String PREFERENCE_LOCAL_PERSONAL = "PREFERENCE_LOCAL_PERSONAL";
    public static final String INTENT_FROM_TOUR = "INTENT_FROM_TOUR";
    public static final String SIMPLE_ADAPTER_DATA = "SIMPLE_ADAPTER_DATA";
    public static final String RECITE_BUY_SHARE_CONTENT = "RECITE_BUY_SHARE_CONTENT";
    public static final int CODE_1001_3 = 1001;
    public static final String INTENT_WATCH_LOG_TO_REFRESH_NOT_FOOT = "INTENT_WATCH_LOG_TO_REFRESH_NOT_FOOT";
    public static final String INTENT_EXERCISE_IS_ANSWER = "INTENT_EXERCISE_IS_ANSWER";
    public static final String COURSE_HOME_WORK_END_TIME = "COURSE_HOME_WORK_END_TIME";
    public static final int CODE_19_2 = 19;
    public static final int CODE_2_17 = 2;
    public static final String ACTION_UPLOAD_PHOTO = "upload_photo";
    public static final String INTENT_STAGE_ID = "INTENT_STAGE_ID";
    public static final int CODE_1_23 = 1;
    public static final int CODE_4_6 = 4;
    public static final String INTENT_JUMP_FIRST_SHOW = "INTENT_JUMP_FIRST_SHOW";
    public static final int CODE_2_18 = 2;
    public static final int CODE_2_19 = 2;
    public static final int CODE_61 = 61;
    public static final int CODE_106 = 106;
    public static final int CODE_17 = 17;
    /**
     * Same text as REAL_LEVEL_ID. Both are separate from TEXT_BOOK_MATERIAL_REAL_LEVEL_ID and
     * INTENT_WORD_FILLING_REAL_LEVEL_ID, which end with this value.
     */
    public static final String REAL_LEVEL_ID_ALIAS = "REAL_LEVEL_ID";
    public static final String INTENT_EXTRA_STRING = "INTENT_EXTRA_STRING";
    public static final String INTENT_TEACHER_NAME = "INTENT_TEACHER_NAME";
    public static final String INTENT_VIDEO_URL_IN_TEACHER_INFO = "INTENT_VIDEO_URL_IN_TEACHER_INFO";
    public static final String IS_NOTICE_ARROW = "IS_NOTICE_ARROW";
    public static final String IS_FROM_LIGHT_VIDEO_DEEP_LINK = "IS_FROM_LIGHT_VIDEO_DEEP_LINK";
    public static final String SETTINGS = "SETTINGS";
    public static final String PREFERENCE_HAS_ENTER_BUY_COURSE = "PREFERENCE_HAS_ENTER_BUY_COURSE";
    public static final String PREFERENCE_HAS_AGREE_GOV = "PREFERENCE_HAS_AGREE_GOV";
    public static final String INTENT_FROM_INTERVIEW_FAVORITE = "INTENT_FROM_INTERVIEW_FAVORITE";
    public static final String SIMPLE_ADAPTER_SELECT = "SIMPLE_ADAPTER_SELECT";
    public static final String SHARE_KEY_POSTER = "SHARE_KEY_POSTER";
    public static final int CODE_1002_2 = 1002;
    public static final String INTENT_RANDOM_EXERCISE_FOOT = "INTENT_RANDOM_EXERCISE_FOOT";
    public static final String INTENT_HALF_WAY_QUIT_PRACTICE_EXERCISE = "INTENT_HALF_WAY_QUIT_PRACTICE_EXERCISE";
    public static final String COURSE_HOME_WORK_TYPE = "COURSE_HOME_WORK_TYPE";
    public static final int CODE_22 = 22;
    public static final int CODE_3_9 = 3;
    /**
     * Relative like the other PATH_QBWEB_ members, with no leading slash. Joining it to a base
     * that already ends in "/" gives one separator.
     */
    public static final String PATH_QBWEB_AWARD = "qbweb/award";
    public static final String INTENT_TAG = "INTENT_TAG";
    public static final int CODE_2_20 = 2;
    public static final int CODE_1_24 = 1;
    public static final String INTENT_ALL_ANSWER_TIME = "INTENT_ALL_ANSWER_TIME";
    public static final int CODE_3_10 = 3;
    public static final int CODE_3_11 = 3;
    public static final int CODE_62 = 62;
    public static final int CODE_107 = 107;
    public static final int CODE_18_2 = 18;
    public static final String LEVEL_NAME = "LEVEL_NAME";
    public static final String INTENT_COURSE_DETAILS = "INTENT_COURSE_DETAILS";
    public static final String INTENT_TEACHER_ID = "INTENT_TEACHER_ID";
    public static final String INTENT_ORDER_CREAT_TIME = "INTENT_ORDER_CREAT_TIME";
    public static final String IS_AUTO_PLAY_VIDEO = "IS_AUTO_PLAY_VIDEO";
    public static final String INTENT_TO_SETTING = "INTENT_TO_SETTING";
    public static final String PREFERENCE_NEED_BEG = "PREFERENCE_NEED_BEG";
    public static final String PREFERENCE_HAS_ENTER_MISSION_DOWNLOAD = "PREFERENCE_HAS_ENTER_MISSION_DOWNLOAD";
    public static final String PREFERENCE_HAS_DISAGREE_PRO = "PREFERENCE_HAS_DISAGREE_PRO";
    public static final String PRACTICE_MODEL = "PRACTICE_MODEL";
    public static final String TARGET_SHOW_LESSON_LIST = "TARGET_SHOW_LESSON_LIST";
    public static final String INTENT_FEEDBACK_ID = "INTENT_FEEDBACK_ID";
    public static final int CODE_1003_2 = 1003;
    public static final String INTENT_ASSESS_SHARE_BEAN = "INTENT_ASSESS_SHARE_BEAN";
    public static final String PREFERENCE_FIRST_VIDEO = "PREFERENCE_FIRST_VIDEO";
    public static final String KEY_IS_FROM_USER_TRY = "KEY_IS_FROM_USER_TRY";
    public static final int CODE_23 = 23;
    public static final int CODE_0_15 = 0;
    /**
     * One of five PATH_QBWEB_ values, and all five begin with "qbweb/". None of them ends with a
     * slash, so appending a further segment needs one added.
     */
    public static final String PATH_QBWEB_CORRECTION = "qbweb/correction";
    public static final String INTENT_EXAM_TYPE = "INTENT_EXAM_TYPE";
    public static final int CODE_1_25 = 1;
    public static final int CODE_2_21 = 2;
    public static final String TYPE_ACCOUNT_CLOSE = "TYPE_ACCOUNT_CLOSE";
    public static final int CODE_11_2 = 11;
    public static final int CODE_4_7 = 4;
    public static final int CODE_63 = 63;
    public static final int CODE_108 = 108;
    public static final int CODE_21 = 21;
    public static final String HIGH_LIGHT_LEVEL = "HIGH_LIGHT_LEVEL";
    public static final String INTENT_LESSON_DETAIL = "INTENT_LESSON_DETAIL";
    public static final String INTENT_TEACHER_PHOTO = "INTENT_TEACHER_PHOTO";
    public static final String INTENT_HAS_COMMENT = "INTENT_HAS_COMMENT";
    public static final String INTENT_COURSE_USER_DATA = "INTENT_COURSE_USER_DATA";
    public static final String INTENT_TO_REFUND_FORM_COLLECT_ID = "INTENT_TO_REFUND_FORM_COLLECT_ID";
    public static final String USER = "USER";
    public static final String PREFERENCE_CHAT_COURSE_CUSTOMER = "PREFERENCE_CHAT_COURSE_CUSTOMER";
    public static final String PREFERENCE_CHALLENGE_SOUND_SWITCH = "PREFERENCE_CHALLENGE_SOUND_SWITCH";
    public static final String INTENT_MATADATA = "INTENT_MATADATA";
    public static final String TARGET_SET_LESSON_BUY_TEXT = "TARGET_SET_LESSON_BUY_TEXT";
    /**
     * Lower-case "token", while TOKEN holds "TOKEN". equals between the two is false and
     * equalsIgnoreCase is true.
     */
    public static final String PARAM_TOKEN = "token";
    public static final int CODE_1_26 = 1;
    public static final String ASSESS_HISTORY_SINCE = "ASSESS_HISTORY_SINCE";
    public static final String KEY_VIDEO_GROUP_BEAN = "KEY_VIDEO_GROUP_BEAN";
    public static final String KEY_IS_FROM_MOCK_EXAM = "KEY_IS_FROM_MOCK_EXAM";
    public static final int CODE_25 = 25;
    public static final int CODE_1_27 = 1;
    public static final String VIP_POSITION = "VIP_POSITION";
    public static final String INTENT_LIBRARY_ID = "INTENT_LIBRARY_ID";
    public static final int CODE_2_22 = 2;
    public static final int CODE_0_16 = 0;
    public static final String TYPE_ACCOUNT_CLOSE_FORBID = "TYPE_ACCOUNT_CLOSE_FORBID";
    /**
     * Two to the thirteenth. Doubled it is 16384, and CODE_8192 * 262144 equals 2147483648, which
     * is one more than Integer.MAX_VALUE.
     */
    public static final int CODE_8192 = 8192;
    public static final int CODE_5_7 = 5;
    public static final int CODE_64 = 64;
    public static final int CODE_109 = 109;
    public static final int CODE_20 = 20;
    public static final String FROM_TYPE = "FROM_TYPE";
    public static final String INTENT_IS_FROM_RESERVATION_SWITCH = "INTENT_IS_FROM_RESERVATION_SWITCH";
    public static final String INTENT_ERROR_SUBMIT = "INTENT_ERROR_SUBMIT";
    public static final String INTENT_VIDEO_RESULT_CODE = "INTENT_VIDEO_RESULT_CODE";
    public static final String INTENT_IS_FROM_WATCH_LOG = "INTENT_IS_FROM_WATCH_LOG";
    public static final String INTENT_TO_REFUND_APPLY_ID = "INTENT_TO_REFUND_APPLY_ID";
    public static final String PREFERENCE_VERSION_CODE = "PREFERENCE_VERSION_CODE";
    public static final String INTENT_FROM_FORWORD = "INTENT_FROM_FORWORD";
    public static final String PREFERENCE_GOODS_TAG = "PREFERENCE_GOODS_TAG";
    /**
     * A leading substring of PREFERENCE_HAS_START_APPLICATION. A prefix test on this key accepts
     * both keys, and equals tells them apart.
     */
    public static final String PREFERENCE_HAS_START_APP = "PREFERENCE_HAS_START_APP";
    public static final String ARG_CLICK_VIP_ENTRY = "ARG_CLICK_VIP_ENTRY";
    public static final String PARAM_MY_SCORE = "myScore";
    public static final int CODE_2_23 = 2;
    public static final String ASSESS_HISTORY_SIZE = "ASSESS_HISTORY_SIZE";
    public static final String KEY_VIDEO_GROUP_LIST_BEAN = "KEY_VIDEO_GROUP_LIST_BEAN";
    public static final String KEY_MISSION_GUIDE_CHALLENGE = "KEY_MISSION_GUIDE_CHALLENGE";
    public static final int CODE_25_2 = 25;
    public static final String PREFERENCE_LOGIN_ACTION = "PREFERENCE_LOGIN_ACTION";
    public static final int CODE_2_24 = 2;
    public static final String INTENT_EXAM_POSITION = "INTENT_EXAM_POSITION";
    public static final String KEY_VIP_BEAN = "KEY_VIP_BEAN";
    public static final int CODE_1_28 = 1;
    public static final String TYPE_RANDOM_HISTORY = "TYPE_RANDOM_HISTORY";
    /**
     * 24 × 3600. Multiplied by 1000 it is 86400000, which fits in an int, while 25 days' worth of
     * that product (2160000000) does not.
     */
    public static final int SECONDS_PER_DAY = 86400;
    public static final int CODE_6_4 = 6;
    public static final int CODE_65_3 = 65;
    public static final int CODE_109_2 = 109;
    public static final int CODE_22_2 = 22;
    public static final String FREE_LIVE_TODAY_TAB_SOURCE = "FREE_LIVE_TODAY_TAB_SOURCE";
    public static final String VIDEO_IS_LIVE = "VIDEO_IS_LIVE";
    public static final String INTENT_COURSE_TARGET_INFO = "INTENT_COURSE_TARGET_INFO";
    public static final String INTENT_IN_SUBSCRIBE_TO_WELFARE_LESSON = "INTENT_IN_SUBSCRIBE_TO_WELFARE_LESSON";
    public static final String INTENT_FEED_TYPE = "INTENT_FEED_TYPE";
    public static final String IS_FROM_HOME_MY_MISSION_DEEP_LINK = "IS_FROM_HOME_MY_MISSION_DEEP_LINK";
    /**
     * Ends in an underscore, so appended text follows it directly. For example + "12" gives
     * "PREFERENCE_FAVORITE_UPDATE_TIME_12", and startsWith(this) accepts any such result.
     */
    public static final String PREFERENCE_FAVORITE_UPDATE_TIME_ = "PREFERENCE_FAVORITE_UPDATE_TIME_";
    public static final String INTENT_ISFROM_HOMERESULT = "INTENT_ISFROM_HOMERESULT";
    public static final String PREFERENCE_REGISTER_TAG = "PREFERENCE_REGISTER_TAG";
    public static final String INTENT_TAB_ID = "INTENT_TAB_ID";
    public static final String TARGET_TO_BUYS = "TARGET_TO_BUYS";
    public static final String PARAM_TOTAL_SCORE = "totalScore";
    public static final int CODE_4_8 = 4;
    public static final String ASSESS_HISTORY_UNTIL = "ASSESS_HISTORY_UNTIL";
    public static final String PREFERENCE_FIRST_CLICK_FOLLOW_VIDEO = "PREFERENCE_FIRST_CLICK_FOLLOW_VIDEO";
    public static final String KEY_MISSION_GUIDE_PRACTICE = "KEY_MISSION_GUIDE_PRACTICE";
    public static final int CODE_26_3 = 26;
    public static final String PREFERENCE_FOLLOW_COMMENT_PROTOCOL = "PREFERENCE_FOLLOW_COMMENT_PROTOCOL";
    public static final String KEY_NEW_PRACTICE_QUESTION_BEFORE = "KEY_NEW_PRACTICE_QUESTION_BEFORE";
    public static final String INTENT_ARTICLE_ID = "INTENT_ARTICLE_ID";
    public static final int CODE_1_29 = 1;
    public static final int CODE_1_30 = 1;
    public static final String TYPE_RANDOM_EXERCISE = "TYPE_RANDOM_EXERCISE";
    /**
     * 3 × 60. It is also SECONDS_PER_HOUR / 20.
     */
    public static final int SECONDS_PER_THREE_MINUTES = 180;
    public static final int CODE_7_3 = 7;
    public static final int CODE_66_2 = 66;
    public static final int CODE_1_31 = 1;
    public static final int CODE_23_2 = 23;
    public static final String REFUND_DATE = "REFUND_DATE";
    public static final String VIDEO_NAME = "VIDEO_NAME";
    public static final String HOMEWORK_ID = "HOMEWORK_ID";
    public static final String INTENT_LESSON_LIST_FROM_TEA_VIP = "INTENT_LESSON_LIST_FROM_TEA_VIP";
    public static final String SPLASH_IS_SHOW_PRIVACY_PROTOCOL_DIALOG = "SPLASH_IS_SHOW_PRIVACY_PROTOCOL_DIALOG";
    public static final String INTENT_HAS_SHOW_VIDEO_GUIDE = "INTENT_HAS_SHOW_VIDEO_GUIDE";
    public static final String PREFERENCE_OFFLINE_TOTAL_COUNT = "PREFERENCE_OFFLINE_TOTAL_COUNT";
    public static final String INTENT_IS_CLICK_UNFINISH_HOMERESULT = "INTENT_IS_CLICK_UNFINISH_HOMERESULT";
    public static final int CODE_1_32 = 1;
    public static final String INTENT_SHOW_VIP_BOTTOM = "INTENT_SHOW_VIP_BOTTOM";
    public static final String TARGET_SELECTED_CATEGORIESS = "TARGET_SELECTED_CATEGORIESS";
    public static final String PARAM_TYPE = "type";
    public static final int CODE_8_3 = 8;
    public static final String ASSESS_PUSH_ID = "ASSESS_PUSH_ID";
    public static final String KEY_VIDEO_ID = "KEY_VIDEO_ID";
    public static final String KEY_MISSION_GUIDE_EXAM = "KEY_MISSION_GUIDE_EXAM";
    public static final int CODE_100_4 = 100;
    public static final String ENTRY_ALL_LIVE_INDEX = "ENTRY_ALL_LIVE_INDEX";
    public static final String REAL_CHAPTER_ID = "REAL_CHAPTER_ID";
    public static final String INTENT_RESOURCE_ID = "INTENT_RESOURCE_ID";
    public static final int CODE_1_33 = 1;
    public static final int CODE_0_17 = 0;
    public static final String INTENT_QUESTION_WATCH_TIME = "INTENT_QUESTION_WATCH_TIME";
    /**
     * 30 × 86400. Multiplied by 1000 in int arithmetic the result wraps to -1702967296 instead of
     * 2592000000, so that product needs a long operand such as 1000L.
     */
    public static final int SECONDS_PER_THIRTY_DAYS = 2592000;
    public static final int CODE_8_4 = 8;
    public static final int CODE_66_3 = 66;
    public static final int CODE_4_9 = 4;
    public static final int CODE_24 = 24;
    public static final String LEVEL_TYPE = "LEVEL_TYPE";
    public static final String VIDEO_FROM_TEACHER_INFO = "VIDEO_FROM_TEACHER_INFO";
    public static final String HOMEWORK_DETAIL = "HOMEWORK_DETAIL";
    public static final String INTENT_FROM_VIDEO = "INTENT_FROM_VIDEO";
    public static final String RECITE_PLAN_HAND_GUIDE = "RECITE_PLAN_HAND_GUIDE";
    public static final String INTENT_REFUND_DETAILS_DATA = "INTENT_REFUND_DETAILS_DATA";
    public static final String PREFERENCE_OFFLINE_WATCH_COUNT = "PREFERENCE_OFFLINE_WATCH_COUNT";
    public static final String INTENT_IS_CLICK_FINISHED_HOMERESULT = "INTENT_IS_CLICK_FINISHED_HOMERESULT";
    public static final int CODE_2_25 = 2;
    public static final String INTENT_FROM_VIP_DETAIL = "INTENT_FROM_VIP_DETAIL";
    public static final String ARG_CLICK_HAS_VIP_TARGET_INFO = "ARG_CLICK_HAS_VIP_TARGET_INFO";
    /**
     * A leading substring of PARAM_SUBJECTIVE_SCORE ("subjectiveScore").
     * startsWith(PARAM_SUBJECTIVE) accepts both values and equals keeps them apart.
     */
    public static final String PARAM_SUBJECTIVE = "subjective";
    public static final int CODE_0_18 = 0;
    public static final String INTENT_FROM_MINE = "INTENT_FROM_MINE";
    public static final String KEY_VIDEO_GROUP_ID = "KEY_VIDEO_GROUP_ID";
    public static final String KEY_MISSION_GUIDE_ENTRY = "KEY_MISSION_GUIDE_ENTRY";
    public static final String IS_CHALLENGE_RESULT_EXERCISE = "IS_CHALLENGE_RESULT_EXERCISE";
    public static final String KEY_LIVE_CHOOSE = "KEY_LIVE_CHOOSE";
    public static final String INTENT_CURRENT_RECORD_ANSWER = "INTENT_CURRENT_RECORD_ANSWER";
    public static final String INTENT_ARTICLE_TYPE = "INTENT_ARTICLE_TYPE";
    public static final int CODE_2_26 = 2;
    public static final int CODE_0_19 = 0;
    public static final String KEY_TODAY_SHOW_MISSION_LOGIN = "KEY_TODAY_SHOW_MISSION_LOGIN";
    public static final int CODE_30_3 = 30;
    public static final int CODE_9_2 = 9;
    public static final int CODE_67 = 67;
    public static final int CODE_3_12 = 3;
    public static final int CODE_25_3 = 25;
    public static final String CORRECT_COUNT = "CORRECT_COUNT";
    public static final String ROOM_ID = "ROOM_ID";
    public static final String HOMEWORK_LIST = "HOMEWORK_LIST";
    /**
     * A leading substring of INTENT_FORWARD_TAG_ID, so a prefix test matches both keys.
     */
    public static final String INTENT_FORWARD_TAG = "INTENT_FORWARD_TAG";
    public static final String RECITE_PLAN_TOPIC_LIST_GUIDE = "RECITE_PLAN_TOPIC_LIST_GUIDE";
    public static final String INTENT_FROM_SUBMIT_ALIPAY = "INTENT_FROM_SUBMIT_ALIPAY";
    public static final String PERFERENCE_FREE_SWITCH_TIME = "PERFERENCE_FREE_SWITCH_TIME";
    public static final String INTENT_IS_BOUGHT = "INTENT_IS_BOUGHT";
    public static final int CODE_0_20 = 0;
    /**
     * EBOOK_CHAPTER_INDEX_ALIAS holds this exact text. EBOOK_CHAPTER_WORD_INDEX is a different key
     * and does not start with this one.
     */
    public static final String EBOOK_CHAPTER_INDEX = "EBOOK_CHAPTER_INDEX";
    public static final String ARG_CLICK_PROTOCOL_BUY = "ARG_CLICK_PROTOCOL_BUY";
    public static final String PARAM_SUBJECTIVE_SCORE = "subjectiveScore";
    public static final int CODE_1_34 = 1;
    public static final String ASSESS_ID = "ASSESS_ID";
    public static final String KEY_VIDEO_POSITION = "KEY_VIDEO_POSITION";
    public static final String KEY_MISSION_GUIDE_ERROR = "KEY_MISSION_GUIDE_ERROR";
    public static final String NEXT_ENTRY_TEST = "NEXT_ENTRY_TEST";
    public static final String KEY_TARGET_CHOOSE = "KEY_TARGET_CHOOSE";
    public static final String TYPE_MISSION = "TYPE_MISSION";
    public static final String INTENT_SOURCE_STRING = "INTENT_SOURCE_STRING";
    public static final int CODE_3_13 = 3;
    public static final int CODE_1_35 = 1;
    public static final String SY_ONE_KEY_TYPE_AGREE_PERSONAL = "SY_ONE_KEY_TYPE_AGREE_PERSONAL";
    /**
     * 7 × 86400. Multiplied by 1000 it is 604800000, which still fits in an int. Four times that
     * (2419200000) does not.
     */
    public static final int SECONDS_PER_WEEK = 604800;
    public static final int CODE_10_2 = 10;
    public static final int CODE_68 = 68;
    public static final int CODE_4_10 = 4;
    public static final int CODE_26_4 = 26;
    public static final String WRONG_COUNT = "WRONG_COUNT";
    public static final String INTENT_USER_EXPRESS = "INTENT_USER_EXPRESS";
    public static final String INTENT_HOMEWORK_LAVE_TIME = "INTENT_HOMEWORK_LAVE_TIME";
    public static final String INTENT_FORWARD_TAG_ID = "INTENT_FORWARD_TAG_ID";
    public static final String RECITE_LIST_LEFT_RIGHT_GUIDE = "RECITE_LIST_LEFT_RIGHT_GUIDE";
    public static final String INTENT_REFUND_REAL_NAME = "INTENT_REFUND_REAL_NAME";
    public static final String PREFERENCE_DOWNLOAD_MAP_SIZE = "PREFERENCE_DOWNLOAD_MAP_SIZE";
    public static final String INTENT_HOMEWORK_DOING = "INTENT_HOMEWORK_DOING";
    public static final String PREFERENCE_EXTERNAL_NOTES_ADD_PICTURES = "PREFERENCE_EXTERNAL_NOTES_ADD_PICTURES";
    /**
     * Same text as EBOOK_CHAPTER_INDEX, so both names read and write the same entry in any
     * string-keyed map.
     */
    public static final String EBOOK_CHAPTER_INDEX_ALIAS = "EBOOK_CHAPTER_INDEX";
    public static final String ARG_CLICK_SEE_AGREEMENT = "ARG_CLICK_SEE_AGREEMENT";
    public static final String PARAM_OBJECTIVE_SCORE = "objectiveScore";
    public static final int CODE_2_27 = 2;
    public static final String LAST_CHANGE_TARGET_REMIND = "LAST_CHANGE_TARGET_REMIND";
    public static final String KEY_VIDEO_PLAYER = "KEY_VIDEO_PLAYER";
    public static final String INTENT_GET_KNOWLEDGE = "INTENT_GET_KNOWLEDGE";
    public static final int CODE_101_4 = 101;
    public static final String KEY_TODAY_SHOW_MISSION_MINE_LOGIN = "KEY_TODAY_SHOW_MISSION_MINE_LOGIN";
    public static final String TYPE_RECITE = "TYPE_RECITE";
    public static final String INTENT_LIKE_COUNT = "INTENT_LIKE_COUNT";
    public static final int CODE_1_36 = 1;
    public static final int CODE_0_21 = 0;
    public static final String SY_ONE_KEY_TYPE_NO_BLOCK = "SY_ONE_KEY_TYPE_NO_BLOCK";
    /**
     * 90 × 86400, which is also 3 × SECONDS_PER_THIRTY_DAYS. In int arithmetic × 1000 wraps twice
     * and gives -813934592, so millisecond values built from it need long arithmetic.
     */
    public static final int SECONDS_PER_NINETY_DAYS = 7776000;
    public static final int CODE_11_3 = 11;
    public static final int CODE_69 = 69;
    public static final String RESULT_ORDER_POSITION = "RESULT_ORDER_POSITION";
    public static final int CODE_27_2 = 27;
    public static final String UNANSWERED_COUNT = "UNANSWERED_COUNT";
    public static final String VIDEO_IS_OFFLINE = "VIDEO_IS_OFFLINE";
    public static final String INTENT_HOMEWORK_VIDEO_LENGTH = "INTENT_HOMEWORK_VIDEO_LENGTH";
    public static final String INTENT_EXAM_STRINGS = "INTENT_EXAM_STRINGS";
    public static final String INTENT_BUY_COURSE_ID = "INTENT_BUY_COURSE_ID";
    public static final String INTENT_REFUND_ALIPAY_INFO = "INTENT_REFUND_ALIPAY_INFO";
    public static final String PREFERENCE_GET_NEW_USER_GIFT = "PREFERENCE_GET_NEW_USER_GIFT";
    public static final String PREFERENCE_HAS_WRITE_STORY = "PREFERENCE_HAS_WRITE_STORY";
    public static final String PREFERENCE_EXTERNAL_SHARE_AND_SAVE_CARDS = "PREFERENCE_EXTERNAL_SHARE_AND_SAVE_CARDS";
    public static final String EBOOK_CHAPTER_WORD_INDEX = "EBOOK_CHAPTER_WORD_INDEX";
    public static final String ARG_MISSION_INFO_SHARE_ID = "ARG_MISSION_INFO_SHARE_ID";
    public static final String PARAM_QUESTION_ID = "question_id";
    public static final int CODE_3_14 = 3;
    public static final String DRAFT_ID = "DRAFT_ID";
    public static final String KEY_VIDEO_COMMENT_ID = "KEY_VIDEO_COMMENT_ID";
    public static final String INTENT_TO_CURRENT_PAGE = "INTENT_TO_CURRENT_PAGE";
    public static final String ENTRY_LEARNED = "ENTRY_LEARNED";
    public static final String KEY_TODAY_SHOW_MISSION_HOME_LOGIN = "KEY_TODAY_SHOW_MISSION_HOME_LOGIN";
    public static final String TYPE_NORMAL = "TYPE_NORMAL";
    public static final String INTENT_LIKE = "INTENT_LIKE";
    public static final int CODE_0_22 = 0;
    public static final int CODE_1_37 = 1;
    public static final String SY_ONE_KEY_TYPE_MINE = "SY_ONE_KEY_TYPE_MINE";
    /**
     * 2 × SECONDS_PER_DAY. Multiplied by 1000 it is 172800000 and fits in an int.
     */
    public static final int SECONDS_PER_TWO_DAYS = 172800;
    public static final int CODE_12_3 = 12;
    public static final int CODE_70 = 70;
    public static final int CODE_666 = 666;
    public static final int CODE_28_2 = 28;
    public static final String INTENT_TOTAL_LEVEL_COUNT = "INTENT_TOTAL_LEVEL_COUNT";
    public static final String INTENT_FROM_EXAM = "INTENT_FROM_EXAM";
    public static final String VIDEO_FILE_PATH = "VIDEO_FILE_PATH";
    public static final String INTENT_EXAM_TYPE_ARR = "INTENT_EXAM_TYPE_ARR";
    public static final String INTENT_EXPLAIN_COURSE_ID = "INTENT_EXPLAIN_COURSE_ID";
    public static final String INTENT_REFUND_EXPRESS_NUMBER = "INTENT_REFUND_EXPRESS_NUMBER";
    public static final String PREFERENCE_HAS_ENTER_MISSION = "PREFERENCE_HAS_ENTER_MISSION";
    public static final String PREFERENCE_HOME_MINE_GUIDE_HAS_SHOW = "PREFERENCE_HOME_MINE_GUIDE_HAS_SHOW";
    public static final String PREFERENCE_EXTERNAL_PLAN_TO_SHARE_AND_SAVE = "PREFERENCE_EXTERNAL_PLAN_TO_SHARE_AND_SAVE";
    public static final String INTENT_PRICE = "INTENT_PRICE";
    public static final String ARG_MISSION_INFO_SHARE_NAME = "ARG_MISSION_INFO_SHARE_NAME";
    /**
     * PARAM_USER_ANSWER ("user_answer") ends with this value, so endsWith(PARAM_ANSWER) accepts
     * both keys and equals accepts only this one.
     */
    public static final String PARAM_ANSWER = "answer";
    public static final int CODE_4_11 = 4;
    /**
     * The DRAFT_TYPE_ values come in two shapes: some continue with FROM_ (objective, random,
     * challenge, mistake challenge) and others do not (exam paper, mock, homework, exam homework).
     * So startsWith("DRAFT_TYPE_FROM_") selects only the first group.
     */
    public static final String DRAFT_TYPE_FROM_OBJECTIVE = "DRAFT_TYPE_FROM_OBJECTIVE";
    public static final String KEY_VIDEO_TO_COMMENT_ID = "KEY_VIDEO_TO_COMMENT_ID";
    public static final String SEARCH_FROM_MAP = "SEARCH_FROM_MAP";
    public static final String ENTRY_IS_SUBMIT = "ENTRY_IS_SUBMIT";
    public static final String KEY_VIP_COURSE = "KEY_VIP_COURSE";
    public static final String TYPE_MAP_PLAN_B = "TYPE_MAP_PLAN_B";
    public static final int CODE_10000_2 = 10000;
    public static final int CODE_15_3 = 15;
    public static final int CODE_1_38 = 1;
    public static final String SY_ONE_KEY_TYPE_INTERCEPT = "SY_ONE_KEY_TYPE_INTERCEPT";
    public static final int CODE_MINUS_1_3 = -1;
    public static final int CODE_14_2 = 14;
    public static final int CODE_71 = 71;
    public static final int CODE_5_8 = 5;
    public static final int CODE_29_2 = 29;
    public static final String QUESTION_COUNT = "QUESTION_COUNT";
    public static final String INTENT_CONVERT_DIAMOND_COUNT = "INTENT_CONVERT_DIAMOND_COUNT";
    /**
     * The value ends in a space after the name, so it differs from "VIDEO_LOCAL_SUBMIT" without
     * the space, and trim() changes it.
     */
    public static final String VIDEO_LOCAL_SUBMIT = "VIDEO_LOCAL_SUBMIT ";
    public static final String INTENT_EXAM_ARR = "INTENT_EXAM_ARR";
    public static final String INTENT_IMPROVE_COURSE_ID = "INTENT_IMPROVE_COURSE_ID";
    public static final String INTENT_VIP_FROM_ORDER = "INTENT_VIP_FROM_ORDER";
    public static final String PREFERENCE_HAS_ENTER_COURSE = "PREFERENCE_HAS_ENTER_COURSE";
    public static final String PREFERENCE_CHALLENGE_FAILURE_FIRST_TIME = "PREFERENCE_CHALLENGE_FAILURE_FIRST_TIME";
    public static final String PREFERENCE_EXTERNAL_PICTURE_SELECTION = "PREFERENCE_EXTERNAL_PICTURE_SELECTION";
    public static final String INTENT_LEVEL_BEAN = "INTENT_LEVEL_BEAN";
    public static final String ARG_MISSION_INFO_SHARE_LEVEL_NUM = "ARG_MISSION_INFO_SHARE_LEVEL_NUM";
    /**
     * PARAM_IS_CORRECT holds "is_correct", which ends with this value, so endsWith(PARAM_CORRECT)
     * accepts both keys.
     */
    public static final String PARAM_CORRECT = "correct";
    public static final int CODE_1_39 = 1;
    public static final String DRAFT_TYPE_FROM_RANDOM = "DRAFT_TYPE_FROM_RANDOM";
    public static final String KEY_VIDEO_REPLY_ID = "KEY_VIDEO_REPLY_ID";
    public static final String SEARCH_FROM_LIGHT = "SEARCH_FROM_LIGHT";
    public static final String TARGET_CONFIRM = "TARGET_CONFIRM";
    public static final String KEY_FREE_LIVE_ALL_VIP_COURSE = "KEY_FREE_LIVE_ALL_VIP_COURSE";
    /**
     * A leading substring of TYPE_RANDOM_HISTORY and TYPE_RANDOM_EXERCISE, so
     * startsWith(TYPE_RANDOM) accepts all three. TYPE_SAVE_RANDOM_RECORD does not start with it.
     */
    public static final String TYPE_RANDOM = "TYPE_RANDOM";
    public static final int CODE_10001 = 10001;
    public static final int CODE_17_2 = 17;
    public static final int CODE_MINUS_1_4 = -1;
    public static final String SY_ONE_KEY_TYPE_TOUR = "SY_ONE_KEY_TYPE_TOUR";
    public static final int CODE_100_5 = 100;
    public static final int CODE_15_4 = 15;
    public static final int CODE_72 = 72;
    public static final int CODE_55 = 55;
    public static final int CODE_1_40 = 1;
    public static final String QUESTIONS = "QUESTIONS";
    public static final String INTENT_CONVERTED_DIAMOND_COUNT = "INTENT_CONVERTED_DIAMOND_COUNT";
    public static final String IS_PREVIEW = "IS_PREVIEW";
    public static final String INTENT_COURSE_CONTRACTS = "INTENT_COURSE_CONTRACTS";
    public static final String INTENT_INTERVIEW_LEARN_COUNT = "INTENT_INTERVIEW_LEARN_COUNT";
    /**
     * Identical text to INTENT_VIP_FROM_ORDER, so the two names address one entry.
     */
    public static final String INTENT_VIP_FROM_ORDER_ALIAS = "INTENT_VIP_FROM_ORDER";
    public static final String PREFERENCE_HAS_ENTER_FREE_COURSE = "PREFERENCE_HAS_ENTER_FREE_COURSE";
    /**
     * Ends in an underscore, like PREFERENCE_CHALLENGE_SUCCESS_TIME_. Appending "5" gives
     * "PREFERENCE_CHALLENGE_SUCCESS_COUNT_5", and the COUNT and TIME texts never produce the same
     * result.
     */
    public static final String PREFERENCE_CHALLENGE_SUCCESS_COUNT_ = "PREFERENCE_CHALLENGE_SUCCESS_COUNT_";
    public static final String PREFERENCE_EXTERNAL_CENTER_SHARES = "PREFERENCE_EXTERNAL_CENTER_SHARES";
    public static final String INTENT_SIGN_IN_ENTER = "INTENT_SIGN_IN_ENTER";
    public static final String ARG_MISSION_INFO_SHARE_STAR_NUM = "ARG_MISSION_INFO_SHARE_STAR_NUM";
    public static final String PARAM_IS_CORRECT = "is_correct";
    public static final int CODE_2_28 = 2;
    public static final String DRAFT_TYPE_FROM_CHALLENGE = "DRAFT_TYPE_FROM_CHALLENGE";
    public static final String KEY_VIDEO_PLAY_SOURCE = "KEY_VIDEO_PLAY_SOURCE";
    public static final String SEARCH_FROM_LIVE = "SEARCH_FROM_LIVE";
    public static final String TARGET_SHOW_REWARD = "TARGET_SHOW_REWARD";
    public static final String KEY_VIP_E_BOOK_LIST_FILTER = "KEY_VIP_E_BOOK_LIST_FILTER";
    public static final String TYPE_SAVE_RANDOM_RECORD = "TYPE_SAVE_RANDOM_RECORD";
    public static final int CODE_10002_2 = 10002;
    public static final int CODE_18_3 = 18;
    public static final int CODE_0_23 = 0;
    public static final String INTENT_CERTIFICATION_WRITTEN = "INTENT_CERTIFICATION_WRITTEN";
    /**
     * The only negative value other than the CODE_MINUS_1 group, one below them.
     */
    public static final int CODE_MINUS_2 = -2;
    public static final int CODE_17_3 = 17;
    public static final int CODE_1010 = 1010;
    public static final int CODE_56_2 = 56;
    public static final int CODE_0_24 = 0;
    public static final String QUESTION_INDEX = "QUESTION_INDEX";
    public static final String INTENT_AD = "INTENT_AD";
    public static final String INTENT_WEBVIEW_TITLE = "INTENT_WEBVIEW_TITLE";
    public static final String INTENT_AD_LINK = "INTENT_AD_LINK";
    public static final String INTENT_INTERVIEW_TOTAL_COUNT = "INTENT_INTERVIEW_TOTAL_COUNT";
    public static final String FILE_PATH = "FILE_PATH";
    public static final String PREFERENCE_HAS_ENTER_CHALLENGE = "PREFERENCE_HAS_ENTER_CHALLENGE";
    public static final String PREFERENCE_CHALLENGE_SUCCESS_TIME_ = "PREFERENCE_CHALLENGE_SUCCESS_TIME_";
    public static final String PREFERENCE_EXTERNAL_WEBVIEW_LOCAL_PICTURE = "PREFERENCE_EXTERNAL_WEBVIEW_LOCAL_PICTURE";
    public static final String INTENT_ACCOUNT_CANCEL = "INTENT_ACCOUNT_CANCEL";
    public static final String ARG_FORWARD_MISSION_CHALLENGE = "ARG_FORWARD_MISSION_CHALLENGE";
    public static final String PARAM_SCORE_DETAIL = "scoreDetail";
    public static final int CODE_3_15 = 3;
    public static final String DRAFT_TYPE_FROM_MISTAKE_CHALLENGE = "DRAFT_TYPE_FROM_MISTAKE_CHALLENGE";
    public static final String KEY_VIDEO_EXAM_TEST_TYPE = "KEY_VIDEO_EXAM_TEST_TYPE";
    public static final String SEARCH_FROM_COURSE = "SEARCH_FROM_COURSE";
    public static final String INTENT_IS_CONTRACT_ID = "INTENT_IS_CONTRACT_ID";
    public static final int CODE_0_25 = 0;
    public static final String INTENT_SHOW_RECITE = "INTENT_SHOW_RECITE";
    public static final int CODE_10003 = 10003;
    public static final int CODE_0_26 = 0;
    public static final int CODE_1_41 = 1;
    public static final String SY_CODE = "SY_CODE";
    /**
     * CODE_200 and CODE_201 hold adjacent values but are declared out of order, some distance
     * apart.
     */
    public static final int CODE_201 = 201;
    public static final int CODE_18_4 = 18;
    public static final int CODE_73 = 73;
    public static final int CODE_57_2 = 57;
    public static final int CODE_10000_3 = 10000;
    public static final String FAVORITE_NUMBER = "FAVORITE_NUMBER";
    public static final String INTENT_CLICK_POSITION = "INTENT_CLICK_POSITION";
    public static final String INTENT_CONFIRM = "INTENT_CONFIRM";
    public static final String INTENT_IS_SHOW = "INTENT_IS_SHOW";
    public static final String IS_FIRST_OPEN_APP = "IS_FIRST_OPEN_APP";
    public static final String INTENT_EXAM_LEVEL_DETAILS = "INTENT_EXAM_LEVEL_DETAILS";
    public static final String PREFERENCE_HAS_ENTER_LIVE_VIDEO = "PREFERENCE_HAS_ENTER_LIVE_VIDEO";
    public static final String PREFERENCE_CHALLENGE_CANCEL_TIMER = "PREFERENCE_CHALLENGE_CANCEL_TIMER";
    public static final String PREFERENCE_EXTERNAL_CHECK_IN_PAGE_SWITCH = "PREFERENCE_EXTERNAL_CHECK_IN_PAGE_SWITCH";
    public static final String INTENT_OBJECT_TYPE = "INTENT_OBJECT_TYPE";
    public static final String ARG_MISSION_CHALLENGE_ID = "ARG_MISSION_CHALLENGE_ID";
    public static final String PARAM_USER_ANSWER = "user_answer";
    public static final int CODE_4_12 = 4;
    public static final String DRAFT_TYPE_EXAM_PAPER = "DRAFT_TYPE_EXAM_PAPER";
    public static final String HANDOUT = "HANDOUT";
    public static final int CODE_0_27 = 0;
    public static final String INTENT_UPGRADE_PROTOCOL = "INTENT_UPGRADE_PROTOCOL";
    public static final int CODE_1_42 = 1;
    public static final String MISSION_TYPE_FROM_TYPE = "MISSION_TYPE_FROM_TYPE";
    public static final int CODE_10004 = 10004;
    public static final int CODE_4_13 = 4;
    public static final int CODE_2_29 = 2;
    public static final int CODE_1_43 = 1;
    public static final int CODE_200 = 200;
    public static final int CODE_19_3 = 19;
    public static final int CODE_74 = 74;
    public static final int CODE_58_3 = 58;
    public static final int CODE_1000_2 = 1000;
    public static final String IS_FAVORITE = "IS_FAVORITE";
    public static final String INTENT_IS_REVIEW_AGAIN = "INTENT_IS_REVIEW_AGAIN";
    public static final String BACK_REFRESH = "BACK_REFRESH";
    public static final String INTENT_IS_SHOW_LEFT_COUNT = "INTENT_IS_SHOW_LEFT_COUNT";
    public static final String INTENT_RECOMMEND_COURSE_IDS = "INTENT_RECOMMEND_COURSE_IDS";
    public static final String INTENT_LEVEL_MAP_VIDEOS = "INTENT_LEVEL_MAP_VIDEOS";
    public static final String PREFERENCE_HAS_ENTER_RECORD_VIDEO = "PREFERENCE_HAS_ENTER_RECORD_VIDEO";
    public static final String PREFERENCE_OPEN_NOTIFICATION_TIP_SHOW_TIME = "PREFERENCE_OPEN_NOTIFICATION_TIP_SHOW_TIME";
    public static final String PREFERENCE_EXTERNAL_ADD_PICTURES_FOR_FEEDBACK = "PREFERENCE_EXTERNAL_ADD_PICTURES_FOR_FEEDBACK";
    public static final String INTENT_LINK_URL = "INTENT_LINK_URL";
    public static final String ARG_MISSION_CHALLENGE_NAME = "ARG_MISSION_CHALLENGE_NAME";
    public static final String PARAM_TITLE = "title";
    public static final int CODE_0_28 = 0;
    public static final String DRAFT_TYPE_MOCK = "DRAFT_TYPE_MOCK";
    public static final String PRACTICE = "PRACTICE";
    public static final int CODE_1_44 = 1;
    public static final String INTENT_AGREEMENT_COMPONENTS = "INTENT_AGREEMENT_COMPONENTS";
    public static final int CODE_1_45 = 1;
    public static final int CODE_1_46 = 1;
    public static final int CODE_10005 = 10005;
    public static final String KEY_VIP_DETAIL_BOOK = "KEY_VIP_DETAIL_BOOK";
    public static final int CODE_0_29 = 0;
    public static final int CODE_2_30 = 2;
    /**
     * 0.45 has no exact binary float form, and the stored float is slightly below it. Widening to
     * double gives a value not equal to the double literal 0.45, so FLOAT_0_45 == 0.45 is false,
     * while FLOAT_0_45 == 0.45F is true.
     */
    public static final float FLOAT_0_45 = 0.45F;
    public static final int CODE_20_2 = 20;
    public static final int CODE_75 = 75;
    public static final int CODE_59 = 59;
    public static final int CODE_999_2 = 999;
    public static final String IS_FROM_LESSON_LIST = "IS_FROM_LESSON_LIST";
    public static final String INTENT_MATERIAL_LIST = "INTENT_MATERIAL_LIST";
    public static final String INTENT_EXPRESS_INFO = "INTENT_EXPRESS_INFO";
    public static final String INTENT_IS_COLLAGE_AFTER = "INTENT_IS_COLLAGE_AFTER";
    public static final String INTENT_CHPTER_LIST = "INTENT_CHPTER_LIST";
    public static final String INTENT_FROM_COURSE_ORIGIN = "INTENT_FROM_COURSE_ORIGIN";
    public static final String PREFERENCE_HAS_SCROLL_FUNCTION = "PREFERENCE_HAS_SCROLL_FUNCTION";
    public static final String PREFERENCE_HAS_LONG_CLICK_MY_COURSE = "PREFERENCE_HAS_LONG_CLICK_MY_COURSE";
    public static final String PREFERENCE_EXTERNAL_CUSTOMER_SERVICE = "PREFERENCE_EXTERNAL_CUSTOMER_SERVICE";
    public static final String INTENT_ALL_LEVEL_CORRECT_COUNT = "INTENT_ALL_LEVEL_CORRECT_COUNT";
    public static final String ARG_MISSION_CHALLENGE_CHAPTER_ID = "ARG_MISSION_CHALLENGE_CHAPTER_ID";
    public static final String PARAM_STATS = "stats";
    public static final int CODE_1_47 = 1;
    public static final String DRAFT_TYPE_HOMEWORK = "DRAFT_TYPE_HOMEWORK";
    public static final String LISTED = "LISTED";
    public static final int CODE_2_31 = 2;
    public static final String INTENT_AGREEMENT_COMPONENTS_CHOOSE_TITLE = "INTENT_AGREEMENT_COMPONENTS_CHOOSE_TITLE";
    public static final int CODE_2_32 = 2;
    public static final int CODE_0_30 = 0;
    public static final int CODE_10006 = 10006;
    public static final String KEY_VIP_DETAIL_BOOK_TIME = "KEY_VIP_DETAIL_BOOK_TIME";
    public static final int CODE_1_48 = 1;
    public static final int CODE_0_31 = 0;
    public static final int CODE_0_32 = 0;
    public static final int CODE_21_2 = 21;
    public static final int CODE_76 = 76;
    public static final int CODE_60_2 = 60;
    public static final int CODE_998 = 998;
    public static final String IS_FROM_LESSON_LIST_POSITION = "IS_FROM_LESSON_LIST_POSITION";
    public static final String INTENT_CARD_BUNDLE = "INTENT_CARD_BUNDLE";
    public static final String INTENT_EXPRESS_DELIVER = "INTENT_EXPRESS_DELIVER";
    public static final String INTENT_COLLAGE_ACTIVE_ID = "INTENT_COLLAGE_ACTIVE_ID";
    public static final String INTENT_LEVEL_LIST = "INTENT_LEVEL_LIST";
    public static final String INTENT_LEARN_CARD_LEVEL = "INTENT_LEARN_CARD_LEVEL";
    public static final String PREFERENCE_HAS_SUBMIT_EXERCISE_DATA = "PREFERENCE_HAS_SUBMIT_EXERCISE_DATA";
    public static final String IS_NIGHT_MODE = "IS_NIGHT_MODE";
    public static final String PREFERENCE_EXTERNAL_UPLOADING_DOCUMENTS = "PREFERENCE_EXTERNAL_UPLOADING_DOCUMENTS";
    public static final String INTENT_ALL_LEVEL_WRONG_COUNT = "INTENT_ALL_LEVEL_WRONG_COUNT";
    public static final String ARG_MISSION_CHALLENGE_CHAPTER_NAME = "ARG_MISSION_CHALLENGE_CHAPTER_NAME";
    /**
     * Lower-case "data". Among the PARAM_ values it is the only one with no underscore or capital
     * inside other than a few such as "id", "type" and "title".
     */
    public static final String PARAM_DATA = "data";
    public static final int CODE_2_33 = 2;
    public static final String DRAFT_TYPE_EXAM_HOMEWORK = "DRAFT_TYPE_EXAM_HOMEWORK";
    public static final String RATE = "RATE";
    public static final int CODE_1_49 = 1;
    public static final String INTENT_HOMEWORK_INDEX = "INTENT_HOMEWORK_INDEX";
    public static final int CODE_8_5 = 8;
    public static final String INTENT_WORD_FILLING_REAL_LEVEL_ID = "INTENT_WORD_FILLING_REAL_LEVEL_ID";
    public static final int CODE_0_33 = 0;
    public static final String KEY_VIP_DETAIL_COURSE = "KEY_VIP_DETAIL_COURSE";
    public static final int CODE_2_34 = 2;
    public static final int CODE_1_50 = 1;
    public static final int CODE_1_51 = 1;
    public static final int CODE_22_3 = 22;
    public static final int CODE_77 = 77;
    public static final int CODE_61_2 = 61;
    public static final int CODE_997 = 997;
    public static final String URL = "URL";
    public static final String CHAPTER_NAME = "CHAPTER_NAME";
    public static final String INTENT_EXPRESS = "INTENT_EXPRESS";
    public static final String INTENT_COLLAGE_ACTIVE_GROUP_ID = "INTENT_COLLAGE_ACTIVE_GROUP_ID";
    public static final String INTENT_POSITION = "INTENT_POSITION";
    public static final String INTENT_LEARN_CARD_DETAIL_PRE_LEVEL = "INTENT_LEARN_CARD_DETAIL_PRE_LEVEL";
    public static final String PREFERENCE_HAS_READ_LESSON_RULE = "PREFERENCE_HAS_READ_LESSON_RULE";
    public static final String IS_HAS_LEAVE_MESSAGE = "IS_HAS_LEAVE_MESSAGE";
    public static final String PREFERENCE_EXTERNAL_COURSE_OFFLINE_DOWNLOAD = "PREFERENCE_EXTERNAL_COURSE_OFFLINE_DOWNLOAD";
    /**
     * A full absolute https address ending in a slash, unlike the relative PATH_ members. An exact
     * string comparison with a form that lacks the final slash will not match.
     */
    public static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html/";
    public static final String ARG_MISSION_CHALLENGE_LEVEL_ID = "ARG_MISSION_CHALLENGE_LEVEL_ID";
    /**
     * Same text as PARAM_EXAM_ID, so either name gives "exam_id".
     */
    public static final String PARAM_EXAM_ID_ALIAS = "exam_id";
    public static final int CODE_4_14 = 4;
    public static final String CATEGORY_ID = "CATEGORY_ID";
    public static final String PREFERENCE_HAS_ENTER_CHALLENGE_GUIDE = "PREFERENCE_HAS_ENTER_CHALLENGE_GUIDE";
    public static final int CODE_2_35 = 2;
    public static final String INTENT_FILTER_EMPTY = "INTENT_FILTER_EMPTY";
    public static final int CODE_17_4 = 17;
    public static final String KEY_LEARN_IMG_LIST = "KEY_LEARN_IMG_LIST";
    public static final int CODE_1_52 = 1;
    public static final String KEY_VIP_DETAIL_COURSE_TIME = "KEY_VIP_DETAIL_COURSE_TIME";
    public static final int CODE_3_16 = 3;
    public static final String INTENT_TODAY_ERROR = "INTENT_TODAY_ERROR";
    public static final int CODE_2_36 = 2;
    public static final int CODE_23_3 = 23;
    public static final int CODE_78 = 78;
    public static final int CODE_62_2 = 62;
    public static final int CODE_1001_4 = 1001;
    public static final String FROM_MISTAKE_ONLY = "FROM_MISTAKE_ONLY";
    public static final String CHAPTER = "CHAPTER";
    public static final String INTENT_FROM_HOME = "INTENT_FROM_HOME";
    public static final String INTENT_COLLAGE_END_TIME = "INTENT_COLLAGE_END_TIME";
    public static final String INTENT_CONSULT = "INTENT_CONSULT";
    public static final String INTENT_LEARN_CARD_DETAIL_NEXT_LEVEL = "INTENT_LEARN_CARD_DETAIL_NEXT_LEVEL";
    public static final String PREFERENCE_HAS_READ_LESSON_PROMPT = "PREFERENCE_HAS_READ_LESSON_PROMPT";
    public static final String HTML_TO_HOME_ACTIVITY = "HTML_TO_HOME_ACTIVITY";
    public static final String PREFERENCE_EXTERNAL_MY_PROTOCOL_SAVES_PICTURES = "PREFERENCE_EXTERNAL_MY_PROTOCOL_SAVES_PICTURES";
    /**
     * Lower-case "all", so it does not equal "ALL". Comparisons against it are case-sensitive.
     */
    public static final String ALL = "all";
    public static final String ARG_MISSION_CHALLENGE_LEVEL_NAME = "ARG_MISSION_CHALLENGE_LEVEL_NAME";
    /**
     * Mixed conventions around scores: this and PARAM_USER_SCORE use snake_case, while
     * PARAM_MY_SCORE, PARAM_TOTAL_SCORE and the subjective and objective score keys use camelCase.
     * So "user_score" and "userScore" are different keys.
     */
    public static final String PARAM_SCORE = "score";
    public static final int CODE_5_9 = 5;
    public static final String INTENT_LIGHT_WATCH_LOG_TO_REFRESH_FOOT = "INTENT_LIGHT_WATCH_LOG_TO_REFRESH_FOOT";
    public static final String PREFERENCE_HAS_CANCEL_COUNTDOWN = "PREFERENCE_HAS_CANCEL_COUNTDOWN";
    public static final String INTENT_CURRENT_COUNT = "INTENT_CURRENT_COUNT";
    public static final String LIVE_PREFERENCE_SEGMENT = "LIVE_PREFERENCE_SEGMENT";
    public static final int CODE_18_5 = 18;
    public static final String KEY_FIRST_INTO_LEARN_MODE = "KEY_FIRST_INTO_LEARN_MODE";
    public static final int CODE_2_37 = 2;
    public static final String KEY_VIP_DETAIL_INTO = "KEY_VIP_DETAIL_INTO";
    public static final int CODE_1_53 = 1;
    public static final String INTENT_MUILTIPLE_NAME = "INTENT_MUILTIPLE_NAME";
    public static final int CODE_3_17 = 3;
    public static final int CODE_24_2 = 24;
    public static final int CODE_79 = 79;
    public static final int CODE_63_2 = 63;
    public static final int CODE_1002_3 = 1002;
    public static final String INTENT_SHARE = "INTENT_SHARE";
    public static final String IS_REMOVE = "IS_REMOVE";
    public static final String TITLE_NAME = "TITLE_NAME";
    public static final String INTENT_FROM_COLLAGE = "INTENT_FROM_COLLAGE";
    public static final String INTENT_TEXT_BOOK_ID = "INTENT_TEXT_BOOK_ID";
    /**
     * INTENT_LEARN_CARD_DETAIL_NEXT_LEVEL holds different text, with DETAIL_ inside it, so neither
     * key is a prefix of the other.
     */
    public static final String INTENT_LEARN_CARD_NEXT_LEVEL = "INTENT_LEARN_CARD_NEXT_LEVEL";
    public static final String PREFERENCE_SPLASH_SCREEN_AD_URL = "PREFERENCE_SPLASH_SCREEN_AD_URL";
    public static final String IS_HTML_TO_HOME_ACTIVITY = "IS_HTML_TO_HOME_ACTIVITY";
    public static final String PREFERENCE_EXTERNAL_REGISTRATION = "PREFERENCE_EXTERNAL_REGISTRATION";
    public static final String PREFERENCE_SHARE_REFER_LOGS_TIME = "PREFERENCE_SHARE_REFER_LOGS_TIME";
    public static final String ARG_MISSION_CHALLENGE_STAR_NUM = "ARG_MISSION_CHALLENGE_STAR_NUM";
    public static final String PARAM_ID = "id";
    public static final int CODE_6_5 = 6;
    public static final String INTENT_LIBRARY_MATERIAL_REFRESH_FOOT = "INTENT_LIBRARY_MATERIAL_REFRESH_FOOT";
    public static final String PREFERENCE_DEFAULT_PHOTO = "PREFERENCE_DEFAULT_PHOTO";
    public static final String INTENT_COURSE_RESULT_PROGRESS = "INTENT_COURSE_RESULT_PROGRESS";
    public static final String LIVE_PREFERENCE_COURSES = "LIVE_PREFERENCE_COURSES";
    public static final int CODE_22_4 = 22;
    public static final String KEY_FIRST_INTO_ENTRY_CHALLENGE = "KEY_FIRST_INTO_ENTRY_CHALLENGE";
    public static final int CODE_10000_4 = 10000;
    public static final String KEY_COURSE_CURRENT_ADDRESS = "KEY_COURSE_CURRENT_ADDRESS";
    public static final int CODE_2_38 = 2;
    public static final String CLICK_EXERCISE_ONE_BY_ONE = "CLICK_EXERCISE_ONE_BY_ONE";
    public static final int CODE_4_15 = 4;
    public static final int CODE_25_4 = 25;
    public static final int CODE_80 = 80;
    public static final int CODE_64_2 = 64;
    public static final int CODE_1003_3 = 1003;
    public static final String NOTICE_NAME = "NOTICE_NAME";
    public static final String KNOWLEDGE_ID_ARRAY = "KNOWLEDGE_ID_ARRAY";
    public static final String START_TIME = "START_TIME";
    public static final String INTENT_WELFARE_LESSON_COURSE_INDEX = "INTENT_WELFARE_LESSON_COURSE_INDEX";
    public static final String INTENT_MATERIAL_BOOK_ID = "INTENT_MATERIAL_BOOK_ID";
    /**
     * Shares the INTENT_HOME_LIVE_COURSE_ start with INTENT_HOME_LIVE_COURSE_INDEX. The two are
     * separate keys that a prefix test on that shared part would both accept.
     */
    public static final String INTENT_HOME_LIVE_COURSE_REQUEST = "INTENT_HOME_LIVE_COURSE_REQUEST";
    public static final String PREFERENCE_HAS_READ_MOCK_HELP = "PREFERENCE_HAS_READ_MOCK_HELP";
    public static final String LOCAL_CURRENT_TIME = "LOCAL_CURRENT_TIME";
    public static final String PREFERENCE_EXTERNAL_PERSONAL_CENTER_SWITCH = "PREFERENCE_EXTERNAL_PERSONAL_CENTER_SWITCH";
    public static final String PREFERENCE_HAS_ENTER_COLLAGE_COURSE_LESSON = "PREFERENCE_HAS_ENTER_COLLAGE_COURSE_LESSON";
    public static final String SHILFLISTMODEL = "SHILFLISTMODEL";
    public static final String PARAM_USER_SCORE = "user_score";
    public static final int CODE_1_54 = 1;
    /**
     * A leading substring of PREFERENCE_FIRST_LOGIN_PHONE, so a prefix test on this key also
     * accepts that longer one.
     */
    public static final String PREFERENCE_FIRST_LOGIN = "PREFERENCE_FIRST_LOGIN";
    public static final String KEY_FIRST_INTO_COURSE = "KEY_FIRST_INTO_COURSE";
    public static final String INTENT_COURSE_COURSE_PROTOCOL_DATA = "INTENT_COURSE_COURSE_PROTOCOL_DATA";
    public static final String LIVE_PREFERENCE_PROVINCE = "LIVE_PREFERENCE_PROVINCE";
    public static final int CODE_25_5 = 25;
    public static final String KEY_INTO_RECITE = "KEY_INTO_RECITE";
    public static final int CODE_10001_2 = 10001;
    public static final String KEY_PAY_QUESTION_GUIDE = "KEY_PAY_QUESTION_GUIDE";
    public static final int CODE_3_18 = 3;
    /**
     * The last literal-initialized member. Everything from here up is copied into the classes that
     * use it, while the fields below are read from this class at run time and cause its
     * initialization first.
     */
    public static final String INTENT_IS_CLICK_MUILTIPLE = "INTENT_IS_CLICK_MUILTIPLE";
    // A quarter of the screen width minus a fixed dp offset, computed once at class load
    public static final int QUARTER_SCREEN_WIDTH_MINUS_63 = ScreenUtils.getInstance().getScreenWidth() / 4 - DisplayUtils.getInstance().dp2px(63.0F);
    /**
     * Computed once during class initialization, after the 63 variant declared above it, with a
     * separate call to getScreenWidth. Later changes in what that helper returns do not reach
     * either field. Integer division truncates first: for a width of 1081, 1081 / 4 gives 270, and
     * dp2px(88.0F) is then subtracted. The result is negative when that amount is larger than 270.
     */
    public static final int QUARTER_SCREEN_WIDTH_MINUS_88 = ScreenUtils.getInstance().getScreenWidth() / 4 - DisplayUtils.getInstance().dp2px(88.0F);

    /** The question screens' title block height and the title's top margin, in px (0 until set). */
    public static int titleBlockHeight, titleTopMargin;
}
