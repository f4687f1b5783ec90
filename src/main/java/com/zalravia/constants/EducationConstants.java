/*
 * Holds the display strings, status codes, preference key names, feedback URL templates and filter
 * option arrays used across the education screens, and chooses a feedback URL at runtime.
 * getFeedbackUrl reads ThemeManager's debug flag, the host type stored under KEY_API_HOST_TYPE and
 * AccountManager's usesPrimaryDomain, then returns one of the four FEEDBACK_URL_ templates. The
 * template comes back unformatted, so the caller must still fill in %1$d and %2$s.
 */
package com.zalravia.constants;

import com.zalravia.base.utils.PreferenceUtils;
import com.zalravia.base.utils.ThemeManager;
import com.zalravia.common.account.AccountManager;

public class EducationConstants {

    public static final String GRADE_JUNIOR = "初中";
    public static final String GRADE_SENIOR = "高中";
    public static final String GRADE_VOCATIONAL = "中职";

    // Download and extract status
    public static final String MSG_DOWNLOAD_FAILED = "下载失败";
    public static final String MSG_EXTRACT_FAILED = "解压失败";
    public static final String MSG_DOWNLOAD_DONE_EXTRACTING = "下载完成，解压中...";
    public static final String MSG_DOWNLOADING = "下载中 ..";
    public static final String MSG_DOWNLOAD_DONE = "下载完成";
    public static final String MSG_EXTRACT_DONE = "解压完成";
    public static final String MSG_DOWNLOAD_START = "开始下载 ..";
    public static final String LABEL_OFFLINE_PACKAGE = "离线包:";

    /**
     * The four STATE_ codes run from 0 to 3 as IDLE, ACTIVE, PAUSED and DONE, and are declared
     * here from highest to lowest.
     */
    public static final int STATE_DONE = 3;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_IDLE = 0;
    public static final String VOUCHER_MY_TYPE = "my";
    public static final String KEY_SHOW_CORRECT_ANSWER = "PREFERENCE_IS_SHOW_CORRECT_ANSWER";
    public static final String KEY_API_HOST_TYPE = "PREFERENCE_TYPE_OF_API_HOST";
    public static final String KEY_RC_API_HOST = "PREFERENCE_IS_RC_API_HOST";
    public static final String KEY_RELEASE_HOST = "PREFERENCE_IS_RELEASE_HOST";
    /**
     * Each FEEDBACK_URL_ value is a String.format template: %1$d takes an integer id and %2$s
     * takes a token string. Formatting with 42 and a token gives ...?id=42&17_token= followed by
     * the token. Passing a non-integer for %1$d throws IllegalFormatConversionException.
     */
    public static final String FEEDBACK_URL_TEST_PORT = "http://test.service-a.example:99/qbweb/feedback/index-new.php?id=%1$d&17_token=%2$s";
    public static final String FEEDBACK_URL_PROD = "https://www.service-a.example/qbweb/feedback/index-new.php?id=%1$d&17_token=%2$s";
    public static final String FEEDBACK_URL_TEST = "http://test.service-a.example/qbweb/feedback/index-new.php?id=%1$d&17_token=%2$s";
    public static final String FEEDBACK_URL_GK = "https://www.service-b.example/qbweb/feedback/index-new.php?id=%1$d&17_token=%2$s";
    // Time spans in seconds
    public static final int SECONDS_PER_DAY = 24 * 60 * 60;
    public static final int SECONDS_PER_HOUR = 60 * 60;
    public static final int SECONDS_TEN_MINUTES = 10 * 60;
    public static final int SECONDS_HALF_HOUR = 30 * 60;

    public static final int SECONDS_PER_MINUTE = 60;
    // Web-related
    public static final String IMG_TAG_OPEN = "[img]";
    /**
     * The Java literal holds a single backslash, so the text is [\/img]--> with the slash escaped.
     */
    public static final String IMG_TAG_CLOSE = "[\\/img]-->";

    public static final int MODE_TWO = 2;
    public static final int MODE_ONE = 1;
    public static final int MODE_ZERO = 0;
    //教资
    public static final String TITLE_TEACHER_CERT = "教师资格证";
    public static final String CATEGORY_WRITTEN_EXAM = "笔试";
    public static final String CATEGORY_CIVIL_SERVANT = "公务员";

    public static final String SUBJECT_COMPREHENSIVE_QUALITY = "综合素质";
    public static final String SUBJECT_EDUCATION_GENERAL = "教育综合";
    // Education stage names
    public static final String STAGE_PRIMARY = "小学";
    public static final String STAGE_MIDDLE = "中学";
    public static final String STAGE_KINDERGARTEN = "幼儿园";
    // Option arrays.
    public static final String[] EXAM_TYPES = {TITLE_TEACHER_CERT, "教师招聘"};
    public static final String[] SORT_OPTIONS = {"默认排序", "最新更新", "精品优先", "免费优先"};
    /**
     * Index 0 is an all-stages entry, and the literal 幼儿园 has the same text as STAGE_KINDERGARTEN,
     * so the two compare equal.
     */
    public static final String[] STAGES_ALL = {"全部学段", "幼儿园", STAGE_PRIMARY, GRADE_JUNIOR,
            GRADE_SENIOR, GRADE_VOCATIONAL};
    public static final String[] STAGES_BASIC = {"全部学段", "幼儿园", STAGE_PRIMARY, STAGE_MIDDLE};
    public static final String[] SUBJECTS_COMPULSORY = {"语文", "数学", "英语", "音乐", "体育", "美术",
            "社会","科学","信息技术","心理健康教育","思想品德"};
    public static final Integer[] DEFAULT_CATEGORY_IDS = {7};
    public static final Integer[] DEFAULT_TYPE_IDS = {1,6};
    public static final String[] SUBJECTS_ALL = {"体育与健康", "语文", "数学", "英语", "美术",
            "物理", "化学", "生物", "思想品德", "历史", "地理", "信息技术", "科学",
            "历史与社会", "心理健康教育"};
    public static final String[] COURSE_TYPES = {"文化课", "专业课"};
    public static final String[] COURSE_KINDERGARTEN = {"幼教"};
    public static final String[] CATEGORY_FILTERS = {"全部",
            "科目一", "科目二", "幼教", "语文", "数学", "英语", "音乐",
            "体育", "美术", "社会", "科学", "体育与健康", "物理", "化学", "生物",
            "思想品德", "历史", "地理", "信息技术",
            "历史与社会", "中职-文化课", "中职-专业课", "心理健康教育",
            "思想政治", "道德与法治",};

    /**
     * Unlike STAGES_ALL, this array holds STAGE_MIDDLE alongside GRADE_JUNIOR and GRADE_SENIOR,
     * seven entries in all.
     */
    public static final String[] STAGE_FILTERS
            = {"全部", STAGE_KINDERGARTEN, STAGE_PRIMARY, GRADE_JUNIOR, GRADE_SENIOR, STAGE_MIDDLE,
            GRADE_VOCATIONAL};

    /**
     * Debug on with a stored host of 0 or 2 gives the same result as debug off. Any other host
     * takes the test pair. For example, debug on, host 1 and usesPrimaryDomain false returns
     * FEEDBACK_URL_TEST_PORT.
     */
    public static String getFeedbackUrl() {
        boolean isRRCRelease = ThemeManager.getInstance().isDebugMode();
        if (isRRCRelease) {
            // This defaults to 0 when nothing is stored, which lands in the production branch.
            int currentHost = PreferenceUtils.getInstance().getInt(KEY_API_HOST_TYPE, 0);
            if (currentHost == 0 || currentHost == 2) {
                // 主机类型 0 和 2 使用正式反馈地址
                return AccountManager.getInstance().usesPrimaryDomain() ? FEEDBACK_URL_PROD : FEEDBACK_URL_GK;

            } else {
                // 其他主机类型使用测试反馈地址
                return AccountManager.getInstance().usesPrimaryDomain() ? FEEDBACK_URL_TEST : FEEDBACK_URL_TEST_PORT;
            }
        } else {
            // Outside debug mode the stored host type is never read.
            return AccountManager.getInstance().usesPrimaryDomain() ? FEEDBACK_URL_PROD : FEEDBACK_URL_GK;
        }
    }
}
