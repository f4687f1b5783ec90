/*
 * Picks the web page addresses used for in-app pages according to the server environment. Each
 * getter checks ThemeManager's debug flag and, only when it is set, reads the integer preference
 * PREFERENCE_TYPE_OF_API_HOST, which defaults to 0 when nothing is stored; outside debug mode
 * every getter returns its production constant. Most getters treat modes 0 and 2 as production and
 * any other value as the test host, while getArticleWritingUrl, getPersonalInfoListUrl and
 * getStudyPlanQuestionsUrl send mode 2 to a separate rc2 host. Many constants are templates with
 * positional %n$d placeholders or end in an open query, so callers fill in or append the remaining
 * values.
 */
package com.zalravia.base;

import com.zalravia.base.utils.PreferenceUtils;
import com.zalravia.base.utils.ThemeManager;

public class ServerUrls {

  /**
   * The 17_add_token=1 flag is part of the stored string, so any page built from these constants
   * already carries it and callers need not add it.
   */
  private static final String TEST_SURVEY_URL = "http://test.edu-portal.example/qbweb/survey?17_add_token=1";
  private static final String SURVEY_URL = "https://www.edu-portal.example/qbweb/survey?17_add_token=1";


  /**
   * Worked case: in a debug build with the preference set to 1, the value matches neither 0 nor 2,
   * so the test survey address is returned; with the preference unset, the default 0 yields
   * production.
   */
  public static String getSurveyUrl() {
    if (ThemeManager.getInstance().isDebugMode()) {
      int hostMode = PreferenceUtils.getInstance().getInt("PREFERENCE_TYPE_OF_API_HOST", 0);
      if (hostMode == 0 || hostMode == 2) {
        return SURVEY_URL;
      }
      return TEST_SURVEY_URL;
    }

    return SURVEY_URL;
  }

  /**
   * The constants are public, so a caller that reads one directly bypasses the debug host switch
   * that only getFissionUrl applies.
   */
  public static final String TEST_FISSION_URL =
      "http://test.edu-portal.example/fission-together/fission.php?17_add_token=1";

  public static final String FISSION_URL =
      "http://activity.edu-portal.example/fission-together/fission.php?17_add_token=1";

  public static String getFissionUrl() {
    if (ThemeManager.getInstance().isDebugMode()) {
      int hostMode = PreferenceUtils.getInstance().getInt("PREFERENCE_TYPE_OF_API_HOST", 0);
      if (hostMode == 0 || hostMode == 2) {
        return FISSION_URL;
      }
      return TEST_FISSION_URL;
    }

    return FISSION_URL;
  }

  /**
   * This class has no getter or test variant for this address, so it is the same in every build
   * and host mode.
   */
  public static final String XB_URL = "http://xb.edu-portal.example/?17_add_token=1";


  private static final String TEST_WRITING_URL = "http://test.edu-portal.example/Article/writing.html";
  private static final String RC2_WRITING_URL =  "http://rc2-api.edu-portal.example:9090/Article/writing.html";
  private static final String WRITING_URL = "https://www.edu-portal.example/Article/writing.html";

  public static String getArticleWritingUrl() {
    if (ThemeManager.getInstance().isDebugMode()) {
      int hostMode = PreferenceUtils.getInstance().getInt("PREFERENCE_TYPE_OF_API_HOST", 0);
      // Reads as (hostMode == 0) ? production : ((hostMode == 2) ? rc2 : test); for 2 the first
      // test fails and the second succeeds, giving rc2, while 1 or 5 fails both and gives the test
      // host.
      return hostMode == 0 ? WRITING_URL : hostMode == 2 ? RC2_WRITING_URL : TEST_WRITING_URL;
    }
    return WRITING_URL;
  }

  /**
   * The test and production explain pages carry the same version=1 query, so changing the version
   * in only one constant would make debug and release pages differ.
   */
  private static final String TEST_COLLAGE_EXPLAIN_URL =
          "http://test.edu-portal.example/Collage/explain?version=1";

  public static final String COLLAGE_EXPLAIN_URL = "https://www.edu-portal.example/Collage/explain?version=1";

  private static final String TEST_PROFILE_SPEED_URL = "http://test.edu-portal.example/Collage/profileSpeed";


  public static final String PROFILE_SPEED_URL = "https://www.edu-portal.example/Collage/profileSpeed";

  public static String getCollageExplainUrl() {
    if (ThemeManager.getInstance().isDebugMode()) {
      int hostMode = PreferenceUtils.getInstance().getInt("PREFERENCE_TYPE_OF_API_HOST", 0);
      if (hostMode == 0 || hostMode == 2) {
        return COLLAGE_EXPLAIN_URL;
      }
      return TEST_COLLAGE_EXPLAIN_URL;
    }

    return COLLAGE_EXPLAIN_URL;
  }

  public static String getProfileSpeedUrl() {
    if (ThemeManager.getInstance().isDebugMode()) {
      int hostMode = PreferenceUtils.getInstance().getInt("PREFERENCE_TYPE_OF_API_HOST", 0);
      if (hostMode == 0 || hostMode == 2) {
        return PROFILE_SPEED_URL;
      }
      return TEST_PROFILE_SPEED_URL;
    }

    return PROFILE_SPEED_URL;
  }

  /**
   * Ends with course_id=, so the caller appends the numeric id directly, for example appending 42
   * gives a query of course_id=42.
   */
  public static final String COURSE_PROFILE_URL = "https://www.edu-portal.example/Course/profile?course_id=";

  private static final String PROD_COURSE_PROFILE_URL = "https://www.edu-portal.example/Course/profile?course_id=";

  public static final String TEST_COURSE_PROFILE_URL =
      "http://test.edu-portal.example/Course/profile?course_id=";

  private static final String TEST_COURSE_PROFILE_SECURE_URL =
      "https://test.edu-portal.example/Course/profile?course_id=";

  /**
   * The rc2 path has an extra OnlineClassroom/home segment that the other hosts lack, so the rc2
   * address differs in its path as well as its host.
   */
  private static final String RC2_COURSE_PROFILE_URL =
          "http://rc2-api.edu-portal.example:9090/OnlineClassroom/home/Course/profile?course_id=";


  public static String getCourseProfileUrl() {
    if (ThemeManager.getInstance().isDebugMode()) {
      int hostMode = PreferenceUtils.getInstance().getInt("PREFERENCE_TYPE_OF_API_HOST", 0);
      if (hostMode == 0 || hostMode == 2) {
        return COURSE_PROFILE_URL;
      }
      return TEST_COURSE_PROFILE_URL;
    }

    return COURSE_PROFILE_URL;
  }

  /**
   * Uses the same mode rule as getCourseProfileUrl, but the test branch returns the https test
   * address instead of the http one; the production result is the same in both getters.
   */
  public static String getSecureCourseProfileUrl() {
    if (ThemeManager.getInstance().isDebugMode()) {
      int hostMode = PreferenceUtils.getInstance().getInt("PREFERENCE_TYPE_OF_API_HOST", 0);
      if (hostMode == 0 || hostMode == 2) {
        return PROD_COURSE_PROFILE_URL;
      }
      return TEST_COURSE_PROFILE_SECURE_URL;
    }

    return PROD_COURSE_PROFILE_URL;
  }

  /**
   * Ends in a slash, so a relative path appended to whichever base getQbwebBaseUrl returns lands
   * under qbweb/.
   */
  public static final String QBWEB_BASE_URL = "https://www.edu-portal.example/qbweb/";

  private static final String TEST_QBWEB_BASE_URL = "http://test.edu-portal.example/qbweb/";

  public static String getQbwebBaseUrl() {
    if (ThemeManager.getInstance().isDebugMode()) {
      int hostMode = PreferenceUtils.getInstance().getInt("PREFERENCE_TYPE_OF_API_HOST", 0);
      if (hostMode == 0 || hostMode == 2) {
        return QBWEB_BASE_URL;
      }
      return TEST_QBWEB_BASE_URL;
    }

    return QBWEB_BASE_URL;
  }

  /**
   * Positional template: the group id fills %1$d and the video id fills %2$d, so
   * String.format(getVideoShareUrl(), 3, 7) yields group_id=3&video_id=7; non-integer arguments
   * make the formatter throw.
   */
  public static final String TEST_VIDEO_SHARE_URL =
      "http://test.edu-portal.example/App/video_share?group_id=%1$d&video_id=%2$d";

  public static final String RC2_VIDEO_SHARE_URL =
          "http://rc2-api.edu-portal.example:9090/App/video_share?group_id=%1$d&video_id=%2$d";

  public static final String VIDEO_SHARE_URL =
          "https://www.edu-portal.example/App/video_share?group_id=%1$d&video_id=%2$d";

  public static String getVideoShareUrl() {
    if (ThemeManager.getInstance().isDebugMode()) {
      int hostMode = PreferenceUtils.getInstance().getInt("PREFERENCE_TYPE_OF_API_HOST", 0);

      if (hostMode == 0 || hostMode == 2) {
        return VIDEO_SHARE_URL;
      }

      return TEST_VIDEO_SHARE_URL;
    }

    return VIDEO_SHARE_URL;

  }

  private static final String TEST_PERSONAL_INFO_LIST_URL =
      "http://test.edu-portal.example/qbweb/personalInformationList/?17_add_token=1&17_hidden_navigation=1&appType=2";

  private static final String RC2_PERSONAL_INFO_LIST_URL = "http://rc2-api.edu-portal.example:9090/qbweb/personalInformationList/?17_add_token=1&17_hidden_navigation=1&appType=2";

  private static final String PERSONAL_INFO_LIST_URL =
          "https://www.edu-portal.example/qbweb/personalInformationList/?17_add_token=1&17_hidden_navigation=1&appType=2";

  /**
   * Maps mode 2 to the rc2 host in the same way as getArticleWritingUrl; 0 gives production and
   * every other value gives the test host.
   */
  public static String getPersonalInfoListUrl() {
    if (ThemeManager.getInstance().isDebugMode()) {
      int hostMode = PreferenceUtils.getInstance().getInt("PREFERENCE_TYPE_OF_API_HOST", 0);

      return hostMode == 0 ? PERSONAL_INFO_LIST_URL : hostMode == 2 ? RC2_PERSONAL_INFO_LIST_URL : TEST_PERSONAL_INFO_LIST_URL;
    }

    return PERSONAL_INFO_LIST_URL;
  }

  public static final String TEST_STUDY_PLAN_QUESTIONS_URL =
      "http://test.edu-portal.example/qbweb/studyPlanQuestions/?17_add_token=1&course_id=%1$d";

  public static final String RC2_STUDY_PLAN_QUESTIONS_URL = "http://rc2-api.edu-portal.example:9090/qbweb/studyPlanQuestions/?17_add_token=1&course_id=%1$d";
  public static final String STUDY_PLAN_QUESTIONS_URL =
      "https://www.edu-portal.example/qbweb/studyPlanQuestions/?17_add_token=1&course_id=%1$d";

  public static String getStudyPlanQuestionsUrl() {
    if (ThemeManager.getInstance().isDebugMode()) {
      int hostMode = PreferenceUtils.getInstance().getInt("PREFERENCE_TYPE_OF_API_HOST", 0);

      // Uses the same three-way mapping; the returned template still holds %1$d, which the caller
      // fills with the course id.
      return hostMode == 0 ? STUDY_PLAN_QUESTIONS_URL : hostMode == 2 ? RC2_STUDY_PLAN_QUESTIONS_URL : TEST_STUDY_PLAN_QUESTIONS_URL;

    }

    return STUDY_PLAN_QUESTIONS_URL;
  }

  /**
   * Has four positional slots, in order: lesson id, exam test type, share channel and course id.
   * All are %d, so each argument must be an integer type.
   */
  public static final String PLAY_SHARE_URL =
      "https://www.edu-portal.example/Index/play_share?lessonId=%1$d&live_today_exam_test_type=%2$d&share_channel=%3$d&course_id=%4$d";

  public static final String TEST_PLAY_SHARE_URL =
      "http://test.edu-portal.example/Index/play_share?lessonId=%1$d&live_today_exam_test_type=%2$d&share_channel=%3$d&course_id=%4$d";

  public static final String PLAY_SHARE_ALT_URL =
      "https://www.edu-portal.example/Index/play_share?lessonId=%1$d&live_today_exam_test_type=%2$d&share_channel=%3$d&course_id=%4$d";

  public static final String RC2_PLAY_SHARE_URL =
          "http://rc2-api.edu-portal.example:9090/Index/play_share?lessonId=%1$d&live_today_exam_test_type=%2$d&share_channel=%3$d&course_id=%4$d";

  public static String getPlayShareUrl() {
    if (ThemeManager.getInstance().isDebugMode()) {
      int hostMode = PreferenceUtils.getInstance().getInt("PREFERENCE_TYPE_OF_API_HOST", 0);
      if (hostMode == 0 || hostMode == 2) {
        return PLAY_SHARE_URL;
      }
      return TEST_PLAY_SHARE_URL;
    }

    return PLAY_SHARE_URL;
  }

  /**
   * Differs from getPlayShareUrl only in the test branch, which returns the https test template;
   * both templates take the same four arguments.
   */
  public static String getSecurePlayShareUrl() {
    if (ThemeManager.getInstance().isDebugMode()) {
      int hostMode = PreferenceUtils.getInstance().getInt("PREFERENCE_TYPE_OF_API_HOST", 0);
      if (hostMode == 0 || hostMode == 2) {
        return PLAY_SHARE_URL;
      }
      return SECURE_TEST_PLAY_SHARE_URL;
    }

    return PLAY_SHARE_URL;
  }

  /**
   * Returns a template whose %1$d takes the class id; modes 0 and 2 give the production teacher
   * page.
   */
  public static String getTeacherUrl() {
    if (ThemeManager.getInstance().isDebugMode()) {
      int hostMode = PreferenceUtils.getInstance().getInt("PREFERENCE_TYPE_OF_API_HOST", 0);
      if (hostMode == 0 || hostMode == 2) {
        return TEACHER_URL;
      }
      return TEST_TEACHER_URL;
    }

    return TEACHER_URL;
  }

  /**
   * Both review rule constants are private, so other classes can reach them only through this
   * getter.
   */
  public static String getReviewRuleUrl() {
    if (ThemeManager.getInstance().isDebugMode()) {
      int hostMode = PreferenceUtils.getInstance().getInt("PREFERENCE_TYPE_OF_API_HOST", 0);
      if (hostMode == 0 || hostMode == 2) {
        return REVIEW_RULE_URL;
      }
      return TEST_REVIEW_RULE_URL;
    }
    return REVIEW_RULE_URL;
  }

  public static final String RC2_RECITATION_BAG_BUY_URL =
          "http://rc2-api.edu-portal.example:9090/App/recitationBagBuyPage?map_id=%1$d";

  public static final String RECITATION_BAG_BUY_URL =
      "https://www.edu-portal.example/App/recitationBagBuyPage?map_id=%1$d";

  public static final String TEST_RECITATION_BAG_BUY_URL =
      "https://test.edu-portal.example/App/recitationBagBuyPage?map_id=%1$d";

  /**
   * Returns production for modes 0 and 2; any other debug mode returns the test buy page. In both,
   * %1$d takes the map id.
   */
  public static String getRecitationBagBuyUrl() {
    if (ThemeManager.getInstance().isDebugMode()) {
      int hostMode = PreferenceUtils.getInstance().getInt("PREFERENCE_TYPE_OF_API_HOST", 0);

      if (hostMode == 0 || hostMode == 2) {
        return RECITATION_BAG_BUY_URL;
      }

      return TEST_RECITATION_BAG_BUY_URL;
    }

    return RECITATION_BAG_BUY_URL;
  }

  /**
   * Ends with a bare question mark, so callers append their own query string without a leading
   * separator.
   */
  public static final String SHORT_ANSWER_LEARNING_URL =
      "https://www.edu-portal.example/App/shortAnswerLearningPage?";

  public static final String TENCENT_APP_LINK =
      "http://a.app.qq.com/o/simple.jsp?pkgname=com.tsingzone.questionbank";

  public static final String TEST_SHORT_ANSWER_LEARNING_URL =
      "https://test.edu-portal.example/App/shortAnswerLearningPage?";


  public static final String RC2_SHORT_ANSWER_LEARNING_URL =
          "http://rc2-api.edu-portal.example:9090/App/shortAnswerLearningPage?";

  /**
   * Uses the market: scheme rather than http, so it is resolved by whichever installed app handles
   * that scheme, not by a browser page.
   */
  public static final String MARKET_TEACHER_RECRUIT_URL =
      "market://details?id=com.tsingzone.teacherrecruit";

  /**
   * The agreement pages below are fixed production addresses with no getter, so the debug host
   * mode does not affect them.
   */
  public static final String USER_AGREEMENT_SPEED_URL = "https://www.edu-portal.example/agreement/userAgreement-speed.html";

  public static final String PRIVACY_POLICY_SUMMARY_URL = "https://www.edu-portal.example/agreement/privacyPolicySummary.html";

  public static final String DEVICE_INFO_SHARING_URL = "https://www.edu-portal.example/agreement/deviceInformationSharing.html";

  public static final String PRIVACY_POLICY_RECRUIT_URL = "https://www.edu-portal.example/agreement/privacyPolicy-recruit.html";

  public static final String INFORMATION_SYNC_SPEED_URL = "https://www.edu-portal.example/agreement/InformationSync-speed.html";

  public static final String BUSINESS_ENTITY_INFO_URL = "https://www.edu-portal.example/agreement/businessEntityInformation.html";

  public static final String LOGIN_POLICY_RECRUIT_URL = "https://www.edu-portal.example/agreement/loginPolicy-recruit.html";

  public static String getShortAnswerLearningUrl() {

    if (ThemeManager.getInstance().isDebugMode()) {
      int hostMode = PreferenceUtils.getInstance().getInt("PREFERENCE_TYPE_OF_API_HOST", 0);

      if (hostMode == 0 || hostMode == 2) {
        return SHORT_ANSWER_LEARNING_URL;
      }

      return TEST_SHORT_ANSWER_LEARNING_URL;
    }

    return SHORT_ANSWER_LEARNING_URL;
  }

  public static final String LEGAL_STATEMENT_URL = "https://edu-portal.example/agreement/legalStatement.html";

  public static final String SDK_POLICY_URL = "https://www.edu-portal.example/agreement/sdkPolicy-211123.html";

  /**
   * PRIVILEGE_QA_URL is declared further down, but as a static final String constant it is already
   * set when this runs, so the declaration order does no harm.
   */
  public static String getPrivilegeQaUrl() {
    if (ThemeManager.getInstance().isDebugMode()) {
      int hostMode = PreferenceUtils.getInstance().getInt("PREFERENCE_TYPE_OF_API_HOST", 0);

      if (hostMode == 0 || hostMode == 2) {
        return PRIVILEGE_QA_URL;
      }

      return TEST_PRIVILEGE_QA_URL;
    }

    return PRIVILEGE_QA_URL;
  }

  public static final String PRIVILEGE_QA_URL =
          "https://www.edu-portal.example/qbweb/privilege/qa/";


  public static String getVipRepayUrl() {
    if (ThemeManager.getInstance().isDebugMode()) {
      int hostMode = PreferenceUtils.getInstance().getInt("PREFERENCE_TYPE_OF_API_HOST", 0);

      if (hostMode == 0 || hostMode == 2) {
        return VIP_REPAY_URL;
      }

      return TEST_VIP_REPAY_URL;
    }

    return VIP_REPAY_URL;
  }

  public static final String VIP_REPAY_URL = "https://www.edu-portal.example/agreement/vipRepay.html";

  public static final String TEST_VIP_REPAY_URL = "http://test.edu-portal.example/agreement/vipRepay.html";

  public static final String TEST_PRIVILEGE_QA_URL = "http://test.edu-portal.example/qbweb/privilege/qa/";

  public static final String VIP_URL = "https://www.edu-portal.example/agreement/vip.html";

  public static final String TEST_VIP_URL = "http://test.edu-portal.example/agreement/vip.html";

  /**
   * Modes 0 and 2 give the production VIP page, and any other debug mode gives the test page.
   */
  public static String getVipUrl() {
    if (ThemeManager.getInstance().isDebugMode()) {
      int hostMode = PreferenceUtils.getInstance().getInt("PREFERENCE_TYPE_OF_API_HOST", 0);

      if (hostMode == 0 || hostMode == 2) {
        return VIP_URL;
      }

      return TEST_VIP_URL;
    }

    return VIP_URL;
  }

  public static final String PERMISSION_LIST_URL = "https://www.edu-portal.example/agreement/permissionList.html";

  public static final String POST_COMMENTS_URL = "https://edu-portal.example/agreement/postComments.html";

  private static final String REVIEW_RULE_URL = "http://www.edu-portal.example/agreement/reviewRule.html";
  private static final String TEST_REVIEW_RULE_URL =
      "http://test.edu-portal.example/agreement/reviewRule.html";

  /**
   * Template with a single %1$d slot, filled with the class id.
   */
  public static final String TEACHER_URL = "http://www.edu-portal.example/qbweb/teacher?17_add_token=1&class_id=%1$d";
  public static final String TEST_TEACHER_URL =
      "http://test.edu-portal.example/qbweb/teacher?17_add_token=1&class_id=%1$d";


  /**
   * Unlike the four-slot play share templates, this rc2 template has only two placeholders, lesson
   * id and then exam test type.
   */
  public static final String RC2_LESSON_PLAY_SHARE_URL = "http://rc2-api.edu-portal.example:9090/Index/play_share?lessonId=%1$d&live_today_exam_test_type=%2$d";
  public static final String RC2_ENTRIES_URL = "http://rc2-api.edu-portal.example/qbweb/entries/";

  /**
   * Both constants hold the same android.resource prefix for this package; appending a resource
   * type and name, or a numeric id, forms a URI that points to a bundled resource.
   */
  public static final String ANDROID_RESOURCE_PREFIX = "android.resource://com.zalravia/";
  public static final String ANDROID_RESOURCE_BASE = "android.resource://com.zalravia/";

  /**
   * The https counterpart of TEST_PLAY_SHARE_URL, with the same four placeholders; only
   * getSecurePlayShareUrl returns it, and only in non-production debug modes.
   */
  public static final String SECURE_TEST_PLAY_SHARE_URL =
      "https://test.edu-portal.example/Index/play_share?lessonId=%1$d&live_today_exam_test_type=%2$d&share_channel=%3$d&course_id=%4$d";
}
