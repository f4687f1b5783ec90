/*
 * Maps layout values and root-view tags to the binding classes imported below, so that a binding
 * object can be built for an inflated view. getDataBinder turns an R.layout value into a local
 * number from 1 to 75 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the view's tag against the
 * one string expected for that number and constructs the matching BindingImpl. getLayoutId runs
 * the other way, from a tag string back to an R.layout value through InnerLayoutIdLookup, and
 * convertBrIdToString reads names from InnerBrLookup. All lookup state is static, filled by static
 * initializers when each class is first used and only read afterwards, while collectDependencies
 * returns one further mapper from the library's baseAdapters package.
 */
package com.zalravia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalravia.databinding.ActivityExamHomeworkResultBindingImpl;
import com.zalravia.databinding.ActivityExamResultPlanBBindingImpl;
import com.zalravia.databinding.ActivityKnowledgeRandomExerciseBindingImpl;
import com.zalravia.databinding.ActivityMarketingSmsBindingImpl;
import com.zalravia.databinding.ActivityMissionNewPlanBBindingImpl;
import com.zalravia.databinding.ActivityMissionNewPlanCBindingImpl;
import com.zalravia.databinding.ActivityMultipleQuestionsBindingImpl;
import com.zalravia.databinding.ActivityPayPrivilegeVipDetailBindingImpl;
import com.zalravia.databinding.ActivityPermissionManagerBindingImpl;
import com.zalravia.databinding.ActivityPersonalCourseListBindingImpl;
import com.zalravia.databinding.ActivityPersonalizedServiceBindingImpl;
import com.zalravia.databinding.ActivityPracticeResultPlanBBindingImpl;
import com.zalravia.databinding.ActivityPrivilegeVipDetailBindingImpl;
import com.zalravia.databinding.ActivityPunishBindingImpl;
import com.zalravia.databinding.ActivityRandomResultPlanBBindingImpl;
import com.zalravia.databinding.ActivityRangeSettingBindingImpl;
import com.zalravia.databinding.ActivityStudyWeeklyBindingImpl;
import com.zalravia.databinding.ActivityUserErrorKnowledgePlanBBindingImpl;
import com.zalravia.databinding.ActivityVipAllCoursesBindingImpl;
import com.zalravia.databinding.DialogCalendaBottomBindingImpl;
import com.zalravia.databinding.EmptyViewFailBindingImpl;
import com.zalravia.databinding.FragmentContainersBindingImpl;
import com.zalravia.databinding.FragmentCourseMallPlanBBindingImpl;
import com.zalravia.databinding.FragmentErrorLibraryPlanBBindingImpl;
import com.zalravia.databinding.FragmentHomeworkBindingImpl;
import com.zalravia.databinding.FragmentLessonHomeworkPdfListBindingImpl;
import com.zalravia.databinding.FragmentLessonListBindingImpl;
import com.zalravia.databinding.FragmentMineCourseBindingImpl;
import com.zalravia.databinding.FragmentMineCourseWatchLogBindingImpl;
import com.zalravia.databinding.FragmentMineHistoryBindingImpl;
import com.zalravia.databinding.FragmentMineLightWatchLogBindingImpl;
import com.zalravia.databinding.FragmentMinePlanBBindingImpl;
import com.zalravia.databinding.FragmentVipAllCoursesBindingImpl;
import com.zalravia.databinding.FragmentVipPrivilegeDetailBindingImpl;
import com.zalravia.databinding.ItemCourseNoviceListBindingImpl;
import com.zalravia.databinding.ItemCourseOneLevelBindingImpl;
import com.zalravia.databinding.ItemExamResultKnowledgeChildListBindingImpl;
import com.zalravia.databinding.ItemExamResultKnowledgeListBindingImpl;
import com.zalravia.databinding.ItemExamResultQuestionTypeListBindingImpl;
import com.zalravia.databinding.ItemFunctionBindingImpl;
import com.zalravia.databinding.ItemInterviewListPlanBBindingImpl;
import com.zalravia.databinding.ItemInterviewListPlanCBindingImpl;
import com.zalravia.databinding.ItemLessonHomeworkListBindingImpl;
import com.zalravia.databinding.ItemMineCourseListBindingImpl;
import com.zalravia.databinding.ItemMineHistoryTabBindingImpl;
import com.zalravia.databinding.ItemMineLightBindingImpl;
import com.zalravia.databinding.ItemMineVipCourseBindingImpl;
import com.zalravia.databinding.ItemMissionListPlanBBindingImpl;
import com.zalravia.databinding.ItemMissionListPlanCBindingImpl;
import com.zalravia.databinding.ItemNormalPopBindingImpl;
import com.zalravia.databinding.ItemPermissionManagerBindingImpl;
import com.zalravia.databinding.ItemQuestionLevelListPlanBBindingImpl;
import com.zalravia.databinding.ItemReciteListPlanBBindingImpl;
import com.zalravia.databinding.ItemReciteListPlanCBindingImpl;
import com.zalravia.databinding.ItemSceneBindingImpl;
import com.zalravia.databinding.ItemVipAutoRenewListBindingImpl;
import com.zalravia.databinding.ItemVipDetailTabBindingImpl;
import com.zalravia.databinding.ItemVipMapBindingImpl;
import com.zalravia.databinding.ItemWeekBindingImpl;
import com.zalravia.databinding.LayoutCourseEmptyBindingImpl;
import com.zalravia.databinding.LayoutErrorMultipleAnswerViewBindingImpl;
import com.zalravia.databinding.LayoutErrorRangeChoiceBindingImpl;
import com.zalravia.databinding.LayoutMissionHeaderBindingImpl;
import com.zalravia.databinding.LayoutMyMissionMockReminderBindingImpl;
import com.zalravia.databinding.LayoutNoCourseBindingImpl;
import com.zalravia.databinding.LayoutScrollMineBindingImpl;
import com.zalravia.databinding.LayoutStudyProgressBindingImpl;
import com.zalravia.databinding.LayoutUserErrorRangeChoiceBindingImpl;
import com.zalravia.databinding.MissionEmptyViewBindingImpl;
import com.zalravia.databinding.MissionEmptyViewPlanBBindingImpl;
import com.zalravia.databinding.MissionEmptyViewPlanCBindingImpl;
import com.zalravia.databinding.ReciteEmptyViewBindingImpl;
import com.zalravia.databinding.ReciteEmptyViewPlanBBindingImpl;
import com.zalravia.databinding.ReciteEmptyViewPlanCBindingImpl;
import com.zalravia.databinding.ViewLessonListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override answers one kind of lookup for the layouts listed here, and a layout or tag that
 * is not listed yields null or 0 rather than an exception. Adding a layout means keeping four
 * places in step: a LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the first
 * getDataBinder switch, and an entry in InnerLayoutIdLookup. Leaving any one of them out breaks
 * that layout in a different way, as described at each of those places.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 and run without gaps to 75, in the same order as the static puts and
   * the switch cases. Zero is never used as a number, because SparseIntArray.get returns 0 for a
   * missing key and getDataBinder treats any value that is not above 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYEXAMHOMEWORKRESULT = 1;

  /**
   * Every constant must stay distinct, because they are all used as case labels in one switch, and
   * two equal labels would fail to compile as duplicate cases.
   */
  private static final int LAYOUT_ACTIVITYEXAMRESULTPLANB = 2;

  private static final int LAYOUT_ACTIVITYKNOWLEDGERANDOMEXERCISE = 3;

  private static final int LAYOUT_ACTIVITYMARKETINGSMS = 4;

  private static final int LAYOUT_ACTIVITYMISSIONNEWPLANB = 5;

  private static final int LAYOUT_ACTIVITYMISSIONNEWPLANC = 6;

  private static final int LAYOUT_ACTIVITYMULTIPLEQUESTIONS = 7;

  private static final int LAYOUT_ACTIVITYPAYPRIVILEGEVIPDETAIL = 8;

  private static final int LAYOUT_ACTIVITYPERMISSIONMANAGER = 9;

  private static final int LAYOUT_ACTIVITYPERSONALCOURSELIST = 10;

  private static final int LAYOUT_ACTIVITYPERSONALIZEDSERVICE = 11;

  private static final int LAYOUT_ACTIVITYPRACTICERESULTPLANB = 12;

  private static final int LAYOUT_ACTIVITYPRIVILEGEVIPDETAIL = 13;

  private static final int LAYOUT_ACTIVITYPUNISH = 14;

  private static final int LAYOUT_ACTIVITYRANDOMRESULTPLANB = 15;

  private static final int LAYOUT_ACTIVITYRANGESETTING = 16;

  private static final int LAYOUT_ACTIVITYSTUDYWEEKLY = 17;

  private static final int LAYOUT_ACTIVITYUSERERRORKNOWLEDGEPLANB = 18;

  private static final int LAYOUT_ACTIVITYVIPALLCOURSES = 19;

  /**
   * Number 20 is the first value after the activity_ layouts, which occupy 1 through 19; the
   * dialog_, empty_ and fragment_ layouts follow from here up to 34.
   */
  private static final int LAYOUT_DIALOGCALENDABOTTOM = 20;

  private static final int LAYOUT_EMPTYVIEWFAIL = 21;

  private static final int LAYOUT_FRAGMENTCONTAINERS = 22;

  private static final int LAYOUT_FRAGMENTCOURSEMALLPLANB = 23;

  private static final int LAYOUT_FRAGMENTERRORLIBRARYPLANB = 24;

  private static final int LAYOUT_FRAGMENTHOMEWORK = 25;

  private static final int LAYOUT_FRAGMENTLESSONHOMEWORKPDFLIST = 26;

  private static final int LAYOUT_FRAGMENTLESSONLIST = 27;

  private static final int LAYOUT_FRAGMENTMINECOURSE = 28;

  private static final int LAYOUT_FRAGMENTMINECOURSEWATCHLOG = 29;

  private static final int LAYOUT_FRAGMENTMINEHISTORY = 30;

  private static final int LAYOUT_FRAGMENTMINELIGHTWATCHLOG = 31;

  private static final int LAYOUT_FRAGMENTMINEPLANB = 32;

  private static final int LAYOUT_FRAGMENTVIPALLCOURSES = 33;

  private static final int LAYOUT_FRAGMENTVIPPRIVILEGEDETAIL = 34;

  /**
   * The item_ layouts take numbers 35 through 59, so the gap between
   * LAYOUT_FRAGMENTVIPPRIVILEGEDETAIL at 34 and this constant is exactly one.
   */
  private static final int LAYOUT_ITEMCOURSENOVICELIST = 35;

  private static final int LAYOUT_ITEMCOURSEONELEVEL = 36;

  private static final int LAYOUT_ITEMEXAMRESULTKNOWLEDGECHILDLIST = 37;

  private static final int LAYOUT_ITEMEXAMRESULTKNOWLEDGELIST = 38;

  private static final int LAYOUT_ITEMEXAMRESULTQUESTIONTYPELIST = 39;

  private static final int LAYOUT_ITEMFUNCTION = 40;

  private static final int LAYOUT_ITEMINTERVIEWLISTPLANB = 41;

  private static final int LAYOUT_ITEMINTERVIEWLISTPLANC = 42;

  private static final int LAYOUT_ITEMLESSONHOMEWORKLIST = 43;

  private static final int LAYOUT_ITEMMINECOURSELIST = 44;

  private static final int LAYOUT_ITEMMINEHISTORYTAB = 45;

  private static final int LAYOUT_ITEMMINELIGHT = 46;

  private static final int LAYOUT_ITEMMINEVIPCOURSE = 47;

  private static final int LAYOUT_ITEMMISSIONLISTPLANB = 48;

  private static final int LAYOUT_ITEMMISSIONLISTPLANC = 49;

  private static final int LAYOUT_ITEMNORMALPOP = 50;

  private static final int LAYOUT_ITEMPERMISSIONMANAGER = 51;

  private static final int LAYOUT_ITEMQUESTIONLEVELLISTPLANB = 52;

  private static final int LAYOUT_ITEMRECITELISTPLANB = 53;

  private static final int LAYOUT_ITEMRECITELISTPLANC = 54;

  private static final int LAYOUT_ITEMSCENE = 55;

  private static final int LAYOUT_ITEMVIPAUTORENEWLIST = 56;

  private static final int LAYOUT_ITEMVIPDETAILTAB = 57;

  private static final int LAYOUT_ITEMVIPMAP = 58;

  private static final int LAYOUT_ITEMWEEK = 59;

  /**
   * The layout_ group runs from 60 to 68, and the mission_ and recite_ empty views follow at 69 to
   * 74.
   */
  private static final int LAYOUT_LAYOUTCOURSEEMPTY = 60;

  private static final int LAYOUT_LAYOUTERRORMULTIPLEANSWERVIEW = 61;

  private static final int LAYOUT_LAYOUTERRORRANGECHOICE = 62;

  private static final int LAYOUT_LAYOUTMISSIONHEADER = 63;

  private static final int LAYOUT_LAYOUTMYMISSIONMOCKREMINDER = 64;

  private static final int LAYOUT_LAYOUTNOCOURSE = 65;

  private static final int LAYOUT_LAYOUTSCROLLMINE = 66;

  private static final int LAYOUT_LAYOUTSTUDYPROGRESS = 67;

  private static final int LAYOUT_LAYOUTUSERERRORRANGECHOICE = 68;

  private static final int LAYOUT_MISSIONEMPTYVIEW = 69;

  private static final int LAYOUT_MISSIONEMPTYVIEWPLANB = 70;

  private static final int LAYOUT_MISSIONEMPTYVIEWPLANC = 71;

  private static final int LAYOUT_RECITEEMPTYVIEW = 72;

  private static final int LAYOUT_RECITEEMPTYVIEWPLANB = 73;

  private static final int LAYOUT_RECITEEMPTYVIEWPLANC = 74;

  /**
   * 75 is both the highest number and the count of layouts, which is also the initial capacity
   * given to the next field and to InnerLayoutIdLookup's map.
   */
  private static final int LAYOUT_VIEWLESSONLIST = 75;

  /**
   * Keys are R.layout values and values are the local numbers above. SparseIntArray keeps its keys
   * sorted and finds them by binary search, so a lookup among 75 keys needs about seven
   * comparisons, since log2 75 is about 6.2. An initial capacity of 75 lets every put below fit
   * without the arrays having to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(75);

  static {
    // Runs once, when DataBinderMapperImpl is initialized, before any of its methods can read the
    // table. For example, this put means that a getDataBinder call with
    // R.layout.activity_exam_homework_result lands in case 1. The puts may come in any order
    // without changing which number each key maps to, because SparseIntArray sorts by key on
    // insertion.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exam_homework_result, LAYOUT_ACTIVITYEXAMHOMEWORKRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exam_result_plan_b, LAYOUT_ACTIVITYEXAMRESULTPLANB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_knowledge_random_exercise, LAYOUT_ACTIVITYKNOWLEDGERANDOMEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_marketing_sms, LAYOUT_ACTIVITYMARKETINGSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mission_new_plan_b, LAYOUT_ACTIVITYMISSIONNEWPLANB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mission_new_plan_c, LAYOUT_ACTIVITYMISSIONNEWPLANC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multiple_questions, LAYOUT_ACTIVITYMULTIPLEQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_privilege_vip_detail, LAYOUT_ACTIVITYPAYPRIVILEGEVIPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_manager, LAYOUT_ACTIVITYPERMISSIONMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_course_list, LAYOUT_ACTIVITYPERSONALCOURSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personalized_service, LAYOUT_ACTIVITYPERSONALIZEDSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_practice_result_plan_b, LAYOUT_ACTIVITYPRACTICERESULTPLANB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privilege_vip_detail, LAYOUT_ACTIVITYPRIVILEGEVIPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_punish, LAYOUT_ACTIVITYPUNISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_random_result_plan_b, LAYOUT_ACTIVITYRANDOMRESULTPLANB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_range_setting, LAYOUT_ACTIVITYRANGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_study_weekly, LAYOUT_ACTIVITYSTUDYWEEKLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_error_knowledge_plan_b, LAYOUT_ACTIVITYUSERERRORKNOWLEDGEPLANB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_all_courses, LAYOUT_ACTIVITYVIPALLCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_calenda_bottom, LAYOUT_DIALOGCALENDABOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_view_fail, LAYOUT_EMPTYVIEWFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_containers, LAYOUT_FRAGMENTCONTAINERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_mall_plan_b, LAYOUT_FRAGMENTCOURSEMALLPLANB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_error_library_plan_b, LAYOUT_FRAGMENTERRORLIBRARYPLANB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homework, LAYOUT_FRAGMENTHOMEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lesson_homework_pdf_list, LAYOUT_FRAGMENTLESSONHOMEWORKPDFLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lesson_list, LAYOUT_FRAGMENTLESSONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_course, LAYOUT_FRAGMENTMINECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_course_watch_log, LAYOUT_FRAGMENTMINECOURSEWATCHLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_history, LAYOUT_FRAGMENTMINEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_light_watch_log, LAYOUT_FRAGMENTMINELIGHTWATCHLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_plan_b, LAYOUT_FRAGMENTMINEPLANB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_all_courses, LAYOUT_FRAGMENTVIPALLCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_privilege_detail, LAYOUT_FRAGMENTVIPPRIVILEGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_novice_list, LAYOUT_ITEMCOURSENOVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_one_level, LAYOUT_ITEMCOURSEONELEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exam_result_knowledge_child_list, LAYOUT_ITEMEXAMRESULTKNOWLEDGECHILDLIST);
    // item_exam_result_knowledge_list maps to 38 and its child_list sibling on the line above maps
    // to 37; they are separate keys, so each gets its own case and its own binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exam_result_knowledge_list, LAYOUT_ITEMEXAMRESULTKNOWLEDGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exam_result_question_type_list, LAYOUT_ITEMEXAMRESULTQUESTIONTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_function, LAYOUT_ITEMFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interview_list_plan_b, LAYOUT_ITEMINTERVIEWLISTPLANB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interview_list_plan_c, LAYOUT_ITEMINTERVIEWLISTPLANC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lesson_homework_list, LAYOUT_ITEMLESSONHOMEWORKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_course_list, LAYOUT_ITEMMINECOURSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_history_tab, LAYOUT_ITEMMINEHISTORYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_light, LAYOUT_ITEMMINELIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_vip_course, LAYOUT_ITEMMINEVIPCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mission_list_plan_b, LAYOUT_ITEMMISSIONLISTPLANB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mission_list_plan_c, LAYOUT_ITEMMISSIONLISTPLANC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_normal_pop, LAYOUT_ITEMNORMALPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permission_manager, LAYOUT_ITEMPERMISSIONMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_level_list_plan_b, LAYOUT_ITEMQUESTIONLEVELLISTPLANB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recite_list_plan_b, LAYOUT_ITEMRECITELISTPLANB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recite_list_plan_c, LAYOUT_ITEMRECITELISTPLANC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scene, LAYOUT_ITEMSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_auto_renew_list, LAYOUT_ITEMVIPAUTORENEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_detail_tab, LAYOUT_ITEMVIPDETAILTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_map, LAYOUT_ITEMVIPMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_week, LAYOUT_ITEMWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_course_empty, LAYOUT_LAYOUTCOURSEEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_error_multiple_answer_view, LAYOUT_LAYOUTERRORMULTIPLEANSWERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_error_range_choice, LAYOUT_LAYOUTERRORRANGECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mission_header, LAYOUT_LAYOUTMISSIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_my_mission_mock_reminder, LAYOUT_LAYOUTMYMISSIONMOCKREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_course, LAYOUT_LAYOUTNOCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_scroll_mine, LAYOUT_LAYOUTSCROLLMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_study_progress, LAYOUT_LAYOUTSTUDYPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_error_range_choice, LAYOUT_LAYOUTUSERERRORRANGECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mission_empty_view, LAYOUT_MISSIONEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mission_empty_view_plan_b, LAYOUT_MISSIONEMPTYVIEWPLANB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mission_empty_view_plan_c, LAYOUT_MISSIONEMPTYVIEWPLANC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recite_empty_view, LAYOUT_RECITEEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recite_empty_view_plan_b, LAYOUT_RECITEEMPTYVIEWPLANB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recite_empty_view_plan_c, LAYOUT_RECITEEMPTYVIEWPLANC);
    // Last of the 75 puts, one for each LAYOUT_ constant from 1 to 75. A constant with no put here
    // would make its switch case unreachable, because no layout value would ever map to its
    // number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lesson_list, LAYOUT_VIEWLESSONLIST);
  }

  /**
   * Builds the binding for a single root view. The layoutId is first turned into a local number; a
   * value that is not in the table gives 0, and the method then returns null without ever reading
   * the view's tag. For a known layout the tag must be present and must equal the one string for
   * that layout, or an exception is thrown. Only an exact match constructs a binding, and
   * component and view are passed to its constructor unchanged.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: with layoutId equal to R.layout.activity_punish the lookup yields 14
    // (LAYOUT_ACTIVITYPUNISH); with a layout value that was never put into the table,
    // SparseIntArray.get returns its default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The table only holds numbers 1 to 75, so this test separates a known layout from the 0
    // default; a negative number cannot come out of the table.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to this mapper, so views of unknown layouts
      // may carry any tag or none at all. It is typed Object and compared with String.equals
      // below, so a tag that is not a String never matches any case and ends in that case's
      // IllegalArgumentException.
      final Object tag = view.getTag();
      // A null tag is rejected before the switch with a plain RuntimeException, while a wrong
      // non-null tag gets IllegalArgumentException inside its case. Callers can therefore tell a
      // missing tag from a mismatched one by the exception type and message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: the layout name with a "layout/" prefix and an "_0"
      // suffix. Anything else throws IllegalArgumentException naming the layout and the received
      // tag. There is no default branch, but all 75 numbers have a case, so a number from the
      // table never falls out of the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEXAMHOMEWORKRESULT: {
          // The literal is on the left, so the comparison works for a tag of any type without
          // throwing; null was already handled above. Example: the tag
          // "layout/activity_exam_homework_result_0" returns a new
          // ActivityExamHomeworkResultBindingImpl, while "layout/activity_exam_homework_result_1"
          // falls through to the throw below.
          if ("layout/activity_exam_homework_result_0".equals(tag)) {
            return new ActivityExamHomeworkResultBindingImpl(component, view);
          }
          // Throwing here instead of returning null keeps a known layout from being bound to a
          // view whose tag names some other layout or variant.
          throw new IllegalArgumentException("The tag for activity_exam_homework_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXAMRESULTPLANB: {
          // String.equals is case-sensitive and compares the whole string, so
          // "Layout/activity_exam_result_plan_b_0" or the same tag with trailing spaces is
          // rejected.
          if ("layout/activity_exam_result_plan_b_0".equals(tag)) {
            return new ActivityExamResultPlanBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exam_result_plan_b is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKNOWLEDGERANDOMEXERCISE: {
          if ("layout/activity_knowledge_random_exercise_0".equals(tag)) {
            return new ActivityKnowledgeRandomExerciseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_knowledge_random_exercise is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARKETINGSMS: {
          if ("layout/activity_marketing_sms_0".equals(tag)) {
            return new ActivityMarketingSmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_marketing_sms is invalid. Received: " + tag);
        }
        // activity_mission_new_plan_b and the plan_c layout in the next case have separate
        // numbers, 5 and 6, and separate binding classes. A view tagged
        // "layout/activity_mission_new_plan_c_0" but passed with the plan_b layout value fails
        // here, even though the names differ by one letter.
        case  LAYOUT_ACTIVITYMISSIONNEWPLANB: {
          if ("layout/activity_mission_new_plan_b_0".equals(tag)) {
            return new ActivityMissionNewPlanBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mission_new_plan_b is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMISSIONNEWPLANC: {
          if ("layout/activity_mission_new_plan_c_0".equals(tag)) {
            return new ActivityMissionNewPlanCBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mission_new_plan_c is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMULTIPLEQUESTIONS: {
          if ("layout/activity_multiple_questions_0".equals(tag)) {
            return new ActivityMultipleQuestionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_multiple_questions is invalid. Received: " + tag);
        }
        // The pay_privilege_vip_detail tag contains the privilege_vip_detail name of case 13, but
        // because the match is on the whole string, neither tag can satisfy the other's case.
        case  LAYOUT_ACTIVITYPAYPRIVILEGEVIPDETAIL: {
          if ("layout/activity_pay_privilege_vip_detail_0".equals(tag)) {
            return new ActivityPayPrivilegeVipDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_privilege_vip_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONMANAGER: {
          if ("layout/activity_permission_manager_0".equals(tag)) {
            return new ActivityPermissionManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_manager is invalid. Received: " + tag);
        }
        // personal_course_list (10) and personalized_service (11) are neighbours in the numbering
        // and share a prefix, yet each accepts only its own full tag.
        case  LAYOUT_ACTIVITYPERSONALCOURSELIST: {
          if ("layout/activity_personal_course_list_0".equals(tag)) {
            return new ActivityPersonalCourseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_course_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALIZEDSERVICE: {
          if ("layout/activity_personalized_service_0".equals(tag)) {
            return new ActivityPersonalizedServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personalized_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRACTICERESULTPLANB: {
          if ("layout/activity_practice_result_plan_b_0".equals(tag)) {
            return new ActivityPracticeResultPlanBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_practice_result_plan_b is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVILEGEVIPDETAIL: {
          if ("layout/activity_privilege_vip_detail_0".equals(tag)) {
            return new ActivityPrivilegeVipDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privilege_vip_detail is invalid. Received: " + tag);
        }
        // Full round trip: the layout value R.layout.activity_punish maps to 14, and the tag
        // "layout/activity_punish_0" then yields an ActivityPunishBindingImpl.
        // getLayoutId("layout/activity_punish_0") returns R.layout.activity_punish, which leads
        // back to this same case.
        case  LAYOUT_ACTIVITYPUNISH: {
          if ("layout/activity_punish_0".equals(tag)) {
            return new ActivityPunishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_punish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANDOMRESULTPLANB: {
          if ("layout/activity_random_result_plan_b_0".equals(tag)) {
            return new ActivityRandomResultPlanBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_random_result_plan_b is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANGESETTING: {
          if ("layout/activity_range_setting_0".equals(tag)) {
            return new ActivityRangeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_range_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDYWEEKLY: {
          if ("layout/activity_study_weekly_0".equals(tag)) {
            return new ActivityStudyWeeklyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_weekly is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERERRORKNOWLEDGEPLANB: {
          if ("layout/activity_user_error_knowledge_plan_b_0".equals(tag)) {
            return new ActivityUserErrorKnowledgePlanBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_error_knowledge_plan_b is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPALLCOURSES: {
          if ("layout/activity_vip_all_courses_0".equals(tag)) {
            return new ActivityVipAllCoursesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_all_courses is invalid. Received: " + tag);
        }
        // The message is built by string concatenation, which calls toString on the tag; a tag "x"
        // produces "The tag for dialog_calenda_bottom is invalid. Received: x".
        case  LAYOUT_DIALOGCALENDABOTTOM: {
          if ("layout/dialog_calenda_bottom_0".equals(tag)) {
            return new DialogCalendaBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_calenda_bottom is invalid. Received: " + tag);
        }
        // The "layout/" prefix is part of the compared string, so a view tagged only
        // "empty_view_fail_0" is rejected here, as is one whose tag lacks the "_0" suffix.
        case  LAYOUT_EMPTYVIEWFAIL: {
          if ("layout/empty_view_fail_0".equals(tag)) {
            return new EmptyViewFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_view_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTAINERS: {
          if ("layout/fragment_containers_0".equals(tag)) {
            return new FragmentContainersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_containers is invalid. Received: " + tag);
        }
        // Number 23; the constructor call receives the same view whose tag was just checked, so
        // the binding is always built on the view that carries the matching tag.
        case  LAYOUT_FRAGMENTCOURSEMALLPLANB: {
          if ("layout/fragment_course_mall_plan_b_0".equals(tag)) {
            return new FragmentCourseMallPlanBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_mall_plan_b is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTERRORLIBRARYPLANB: {
          if ("layout/fragment_error_library_plan_b_0".equals(tag)) {
            return new FragmentErrorLibraryPlanBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_error_library_plan_b is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEWORK: {
          if ("layout/fragment_homework_0".equals(tag)) {
            return new FragmentHomeworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homework is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLESSONHOMEWORKPDFLIST: {
          if ("layout/fragment_lesson_homework_pdf_list_0".equals(tag)) {
            return new FragmentLessonHomeworkPdfListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lesson_homework_pdf_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLESSONLIST: {
          if ("layout/fragment_lesson_list_0".equals(tag)) {
            return new FragmentLessonListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lesson_list is invalid. Received: " + tag);
        }
        // fragment_mine_course (28) and fragment_mine_course_watch_log (29) share a stem, but the
        // exact comparison keeps the longer tag from being accepted as the shorter one and the
        // other way round.
        case  LAYOUT_FRAGMENTMINECOURSE: {
          if ("layout/fragment_mine_course_0".equals(tag)) {
            return new FragmentMineCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINECOURSEWATCHLOG: {
          if ("layout/fragment_mine_course_watch_log_0".equals(tag)) {
            return new FragmentMineCourseWatchLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_course_watch_log is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEHISTORY: {
          if ("layout/fragment_mine_history_0".equals(tag)) {
            return new FragmentMineHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINELIGHTWATCHLOG: {
          if ("layout/fragment_mine_light_watch_log_0".equals(tag)) {
            return new FragmentMineLightWatchLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_light_watch_log is invalid. Received: " + tag);
        }
        // Number 32; a tag belonging to another layout, for example
        // "layout/fragment_mine_history_0" under this layout value, is reported here rather than
        // being redirected to case 30.
        case  LAYOUT_FRAGMENTMINEPLANB: {
          if ("layout/fragment_mine_plan_b_0".equals(tag)) {
            return new FragmentMinePlanBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_plan_b is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIPALLCOURSES: {
          if ("layout/fragment_vip_all_courses_0".equals(tag)) {
            return new FragmentVipAllCoursesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip_all_courses is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIPPRIVILEGEDETAIL: {
          if ("layout/fragment_vip_privilege_detail_0".equals(tag)) {
            return new FragmentVipPrivilegeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip_privilege_detail is invalid. Received: " + tag);
        }
        // First of the item_ cases; these take numbers 35 to 59 and follow the same one-tag rule
        // as every other case.
        case  LAYOUT_ITEMCOURSENOVICELIST: {
          if ("layout/item_course_novice_list_0".equals(tag)) {
            return new ItemCourseNoviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_novice_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEONELEVEL: {
          if ("layout/item_course_one_level_0".equals(tag)) {
            return new ItemCourseOneLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_one_level is invalid. Received: " + tag);
        }
        // Number 37. "layout/item_exam_result_knowledge_list_0" does not match here even though it
        // shares most of its text with the expected tag, because equals compares whole strings and
        // not prefixes.
        case  LAYOUT_ITEMEXAMRESULTKNOWLEDGECHILDLIST: {
          if ("layout/item_exam_result_knowledge_child_list_0".equals(tag)) {
            return new ItemExamResultKnowledgeChildListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exam_result_knowledge_child_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXAMRESULTKNOWLEDGELIST: {
          if ("layout/item_exam_result_knowledge_list_0".equals(tag)) {
            return new ItemExamResultKnowledgeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exam_result_knowledge_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXAMRESULTQUESTIONTYPELIST: {
          if ("layout/item_exam_result_question_type_list_0".equals(tag)) {
            return new ItemExamResultQuestionTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exam_result_question_type_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFUNCTION: {
          if ("layout/item_function_0".equals(tag)) {
            return new ItemFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_function is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTERVIEWLISTPLANB: {
          if ("layout/item_interview_list_plan_b_0".equals(tag)) {
            return new ItemInterviewListPlanBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_interview_list_plan_b is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTERVIEWLISTPLANC: {
          if ("layout/item_interview_list_plan_c_0".equals(tag)) {
            return new ItemInterviewListPlanCBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_interview_list_plan_c is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLESSONHOMEWORKLIST: {
          if ("layout/item_lesson_homework_list_0".equals(tag)) {
            return new ItemLessonHomeworkListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lesson_homework_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINECOURSELIST: {
          if ("layout/item_mine_course_list_0".equals(tag)) {
            return new ItemMineCourseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_course_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINEHISTORYTAB: {
          if ("layout/item_mine_history_tab_0".equals(tag)) {
            return new ItemMineHistoryTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_history_tab is invalid. Received: " + tag);
        }
        // Number 46; the tag must be "layout/item_mine_light_0" exactly, and the sibling
        // item_mine_light_watch_log name does not exist among the item_ layouts, so only this one
        // string is accepted.
        case  LAYOUT_ITEMMINELIGHT: {
          if ("layout/item_mine_light_0".equals(tag)) {
            return new ItemMineLightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_light is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINEVIPCOURSE: {
          if ("layout/item_mine_vip_course_0".equals(tag)) {
            return new ItemMineVipCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_vip_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMISSIONLISTPLANB: {
          if ("layout/item_mission_list_plan_b_0".equals(tag)) {
            return new ItemMissionListPlanBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mission_list_plan_b is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMISSIONLISTPLANC: {
          if ("layout/item_mission_list_plan_c_0".equals(tag)) {
            return new ItemMissionListPlanCBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mission_list_plan_c is invalid. Received: " + tag);
        }
        // Number 50; like every other case it either returns a fresh ItemNormalPopBindingImpl or
        // throws, so the method never returns null for this layout.
        case  LAYOUT_ITEMNORMALPOP: {
          if ("layout/item_normal_pop_0".equals(tag)) {
            return new ItemNormalPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_normal_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERMISSIONMANAGER: {
          if ("layout/item_permission_manager_0".equals(tag)) {
            return new ItemPermissionManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_permission_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONLEVELLISTPLANB: {
          if ("layout/item_question_level_list_plan_b_0".equals(tag)) {
            return new ItemQuestionLevelListPlanBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_level_list_plan_b is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECITELISTPLANB: {
          if ("layout/item_recite_list_plan_b_0".equals(tag)) {
            return new ItemReciteListPlanBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recite_list_plan_b is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECITELISTPLANC: {
          if ("layout/item_recite_list_plan_c_0".equals(tag)) {
            return new ItemReciteListPlanCBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recite_list_plan_c is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCENE: {
          if ("layout/item_scene_0".equals(tag)) {
            return new ItemSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPAUTORENEWLIST: {
          if ("layout/item_vip_auto_renew_list_0".equals(tag)) {
            return new ItemVipAutoRenewListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_auto_renew_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPDETAILTAB: {
          if ("layout/item_vip_detail_tab_0".equals(tag)) {
            return new ItemVipDetailTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_detail_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPMAP: {
          if ("layout/item_vip_map_0".equals(tag)) {
            return new ItemVipMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_map is invalid. Received: " + tag);
        }
        // Round trip for number 59: getLayoutId("layout/item_week_0") returns R.layout.item_week,
        // the table maps that value to 59, and this case then accepts the same tag and builds an
        // ItemWeekBindingImpl.
        case  LAYOUT_ITEMWEEK: {
          if ("layout/item_week_0".equals(tag)) {
            return new ItemWeekBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_week is invalid. Received: " + tag);
        }
        // layout_course_empty (60) and layout_no_course (65) are separate layouts with separate
        // tags; neither binding class is chosen for the other's view.
        case  LAYOUT_LAYOUTCOURSEEMPTY: {
          if ("layout/layout_course_empty_0".equals(tag)) {
            return new LayoutCourseEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_course_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTERRORMULTIPLEANSWERVIEW: {
          if ("layout/layout_error_multiple_answer_view_0".equals(tag)) {
            return new LayoutErrorMultipleAnswerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_error_multiple_answer_view is invalid. Received: " + tag);
        }
        // layout_error_range_choice (62) and layout_user_error_range_choice (68) differ only by
        // "user_", and the exact comparison keeps their tags apart.
        case  LAYOUT_LAYOUTERRORRANGECHOICE: {
          if ("layout/layout_error_range_choice_0".equals(tag)) {
            return new LayoutErrorRangeChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_error_range_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMISSIONHEADER: {
          if ("layout/layout_mission_header_0".equals(tag)) {
            return new LayoutMissionHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mission_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMYMISSIONMOCKREMINDER: {
          if ("layout/layout_my_mission_mock_reminder_0".equals(tag)) {
            return new LayoutMyMissionMockReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_my_mission_mock_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOCOURSE: {
          if ("layout/layout_no_course_0".equals(tag)) {
            return new LayoutNoCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_course is invalid. Received: " + tag);
        }
        // Number 66; an "_1" or other suffix on this tag is rejected, since "_0" is the only
        // suffix any case accepts.
        case  LAYOUT_LAYOUTSCROLLMINE: {
          if ("layout/layout_scroll_mine_0".equals(tag)) {
            return new LayoutScrollMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_scroll_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTUDYPROGRESS: {
          if ("layout/layout_study_progress_0".equals(tag)) {
            return new LayoutStudyProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_study_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERERRORRANGECHOICE: {
          if ("layout/layout_user_error_range_choice_0".equals(tag)) {
            return new LayoutUserErrorRangeChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_error_range_choice is invalid. Received: " + tag);
        }
        // The three mission_empty_view layouts take numbers 69, 70 and 71. Each accepts only its
        // own tag, so "layout/mission_empty_view_plan_b_0" fails here but succeeds in case 70.
        case  LAYOUT_MISSIONEMPTYVIEW: {
          if ("layout/mission_empty_view_0".equals(tag)) {
            return new MissionEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mission_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MISSIONEMPTYVIEWPLANB: {
          if ("layout/mission_empty_view_plan_b_0".equals(tag)) {
            return new MissionEmptyViewPlanBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mission_empty_view_plan_b is invalid. Received: " + tag);
        }
        case  LAYOUT_MISSIONEMPTYVIEWPLANC: {
          if ("layout/mission_empty_view_plan_c_0".equals(tag)) {
            return new MissionEmptyViewPlanCBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mission_empty_view_plan_c is invalid. Received: " + tag);
        }
        // The recite_empty_view layouts take numbers 72 to 74, with the same one-tag rule as the
        // mission_empty_view trio above.
        case  LAYOUT_RECITEEMPTYVIEW: {
          if ("layout/recite_empty_view_0".equals(tag)) {
            return new ReciteEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recite_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_RECITEEMPTYVIEWPLANB: {
          if ("layout/recite_empty_view_plan_b_0".equals(tag)) {
            return new ReciteEmptyViewPlanBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recite_empty_view_plan_b is invalid. Received: " + tag);
        }
        case  LAYOUT_RECITEEMPTYVIEWPLANC: {
          if ("layout/recite_empty_view_plan_c_0".equals(tag)) {
            return new ReciteEmptyViewPlanCBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recite_empty_view_plan_c is invalid. Received: " + tag);
        }
        // Number 75, the last case; with it, every number from 1 to 75 has a case that either
        // returns or throws.
        case  LAYOUT_VIEWLESSONLIST: {
          if ("layout/view_lesson_list_0".equals(tag)) {
            return new ViewLessonListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_lesson_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is when layoutId is not one of the 75 keys,
    // because every case that is entered returns or throws first.
    return null;
  }

  /**
   * Overload for a binding built over an array of root views. A null or empty array returns null
   * before any lookup. For a known layout only the first view's tag is checked, and a null tag
   * there throws the same RuntimeException as the single-view method. None of the 75 layouts has a
   * case in this switch, so every call that gets past the tag check returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Testing the length before indexing keeps views[0] from throwing
    // ArrayIndexOutOfBoundsException; with one or more views, only index 0 is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Does the reverse of the tag check: given a tag string, it returns the R.layout value stored in
   * InnerLayoutIdLookup, or 0 when the tag is null or not listed. Example: "layout/item_week_0"
   * returns R.layout.item_week, while "layout/item_week" without the suffix returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early means a null tag never reaches the map, so it cannot trigger the
    // initialization of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is the first access to the nested class, so the first non-null call fills
    // its map with all 75 entries before the lookup runs.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds Integer objects; checking for null before unboxing turns an unknown tag into 0
    // instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored under localId in InnerBrLookup, or null when there is none. Keys run
   * from 0 to 63, so 8 returns "click", 0 returns "_all", and 64 or -1 returns null. No default
   * string is substituted, so callers must handle null themselves.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key; the first call also initializes
    // InnerBrLookup and runs its 64 puts.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding one fresh instance of the DataBinderMapperImpl from
   * androidx.databinding.library.baseAdapters. The capacity of 1 matches the single element added,
   * and since nothing is kept, changes a caller makes to the returned list do not affect later
   * calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds names for the integer ids passed to convertBrIdToString. As a nested static class it is
   * initialized on the first access to sKeys, not when DataBinderMapperImpl is loaded, so its puts
   * run only if convertBrIdToString is called.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 64 equals the entry count, with keys 0 through 63 and no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(64);

    static {
      // Keys are added in ascending order, so each put lands after the last key of SparseArray's
      // sorted key array and no existing entries need to be shifted.
      sKeys.put(0, "_all");
      sKeys.put(1, "YQConst");
      sKeys.put(2, "ad");
      sKeys.put(3, "averageScoreVisible");
      sKeys.put(4, "bannerBVisible");
      sKeys.put(5, "bannerCVisible");
      sKeys.put(6, "beforeMissionIdVisible");
      sKeys.put(7, "challengeAndProgressVisible");
      sKeys.put(8, "click");
      sKeys.put(9, "courseVM");
      sKeys.put(10, "dataVisibility");
      sKeys.put(11, "emptyFailViewVisible");
      sKeys.put(12, "emptyViewVisible");
      sKeys.put(13, "filterEmptyVisible");
      sKeys.put(14, "freeMapSelect");
      sKeys.put(15, "functionVisible");
      sKeys.put(16, "headlineVisible");
      sKeys.put(17, "homeworkListShow");
      sKeys.put(18, "hundredVisible");
      sKeys.put(19, "isAllDoneVisible");
      sKeys.put(20, "isBeforeMapBoughtVisible");
      sKeys.put(21, "isBottomViewVisible");
      sKeys.put(22, "isCategoryLabelVisible");
      sKeys.put(23, "isChallengeEnable");
      sKeys.put(24, "isChallengeGuideVisible");
      sKeys.put(25, "isCourseLayoutVisible");
      sKeys.put(26, "isDiamondSkipVisible");
      sKeys.put(27, "isEmptyViewVisible");
      // Key 28 is "isHomeworkListVisible", while key 17 is "homeworkListShow"; the two are
      // separate keys with separate names, and convertBrIdToString returns them independently.
      sKeys.put(28, "isHomeworkListVisible");
      sKeys.put(29, "isLast");
      sKeys.put(30, "isLastMapExpiredVisible");
      sKeys.put(31, "isLayoutCourseTryTipVisible");
      sKeys.put(32, "isLessonExpandableListVisible");
      sKeys.put(33, "isLessonFolderGroupVisible");
      sKeys.put(34, "isLessonListVisible");
      sKeys.put(35, "isMapBoughtVisible");
      sKeys.put(36, "isMapExpiredVisible");
      sKeys.put(37, "isNightCoverVisible");
      sKeys.put(38, "isNoOneDoneVisible");
      sKeys.put(39, "isRadioGroupVisible");
      sKeys.put(40, "isShowASearch");
      sKeys.put(41, "isShowBSearch");
      sKeys.put(42, "isShowMore");
      sKeys.put(43, "isShowNewAdd");
      sKeys.put(44, "isShowProgress");
      sKeys.put(45, "isShowSemicircle");
      sKeys.put(46, "isStudyCardVisible");
      sKeys.put(47, "isTopGitVisible");
      sKeys.put(48, "isTopView");
      sKeys.put(49, "isViewHomeworkDividerVisible");
      sKeys.put(50, "lineVisible");
      sKeys.put(51, "map");
      sKeys.put(52, "mmkv");
      sKeys.put(53, "newAddVisible");
      sKeys.put(54, "oneBean");
      sKeys.put(55, "pdfListShow");
      sKeys.put(56, "permission");
      sKeys.put(57, "recyclerViewVisible");
      sKeys.put(58, "scene");
      sKeys.put(59, "tenVisible");
      sKeys.put(60, "theUnitVisible");
      sKeys.put(61, "topViewVisible");
      sKeys.put(62, "unitVisible");
      // 63 is the highest key; convertBrIdToString(63) returns "vipStatusVisible" and any larger
      // id returns null.
      sKeys.put(63, "vipStatusVisible");
    }
  }

  /**
   * Maps each tag string accepted by getDataBinder back to its R.layout value for getLayoutId. It
   * is initialized lazily, on the first getLayoutId call with a non-null tag. The 75 keys must
   * stay identical to the strings compared in the switch, since a typo in only one place would
   * make getLayoutId and getDataBinder disagree about that layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(75) rounds its table up to 128 buckets, with a resize threshold of 96 at the default
     * load factor of 0.75, so the 75 puts never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(75);

    static {
      // The entries run in the same order as the switch cases, from local number 1 here to 75 at
      // the end. HashMap does not depend on that order, but it lets the two lists be compared line
      // by line.
      sKeys.put("layout/activity_exam_homework_result_0", R.layout.activity_exam_homework_result);
      sKeys.put("layout/activity_exam_result_plan_b_0", R.layout.activity_exam_result_plan_b);
      sKeys.put("layout/activity_knowledge_random_exercise_0", R.layout.activity_knowledge_random_exercise);
      sKeys.put("layout/activity_marketing_sms_0", R.layout.activity_marketing_sms);
      sKeys.put("layout/activity_mission_new_plan_b_0", R.layout.activity_mission_new_plan_b);
      sKeys.put("layout/activity_mission_new_plan_c_0", R.layout.activity_mission_new_plan_c);
      sKeys.put("layout/activity_multiple_questions_0", R.layout.activity_multiple_questions);
      sKeys.put("layout/activity_pay_privilege_vip_detail_0", R.layout.activity_pay_privilege_vip_detail);
      sKeys.put("layout/activity_permission_manager_0", R.layout.activity_permission_manager);
      sKeys.put("layout/activity_personal_course_list_0", R.layout.activity_personal_course_list);
      sKeys.put("layout/activity_personalized_service_0", R.layout.activity_personalized_service);
      sKeys.put("layout/activity_practice_result_plan_b_0", R.layout.activity_practice_result_plan_b);
      sKeys.put("layout/activity_privilege_vip_detail_0", R.layout.activity_privilege_vip_detail);
      sKeys.put("layout/activity_punish_0", R.layout.activity_punish);
      sKeys.put("layout/activity_random_result_plan_b_0", R.layout.activity_random_result_plan_b);
      sKeys.put("layout/activity_range_setting_0", R.layout.activity_range_setting);
      sKeys.put("layout/activity_study_weekly_0", R.layout.activity_study_weekly);
      sKeys.put("layout/activity_user_error_knowledge_plan_b_0", R.layout.activity_user_error_knowledge_plan_b);
      sKeys.put("layout/activity_vip_all_courses_0", R.layout.activity_vip_all_courses);
      sKeys.put("layout/dialog_calenda_bottom_0", R.layout.dialog_calenda_bottom);
      sKeys.put("layout/empty_view_fail_0", R.layout.empty_view_fail);
      sKeys.put("layout/fragment_containers_0", R.layout.fragment_containers);
      sKeys.put("layout/fragment_course_mall_plan_b_0", R.layout.fragment_course_mall_plan_b);
      sKeys.put("layout/fragment_error_library_plan_b_0", R.layout.fragment_error_library_plan_b);
      sKeys.put("layout/fragment_homework_0", R.layout.fragment_homework);
      sKeys.put("layout/fragment_lesson_homework_pdf_list_0", R.layout.fragment_lesson_homework_pdf_list);
      sKeys.put("layout/fragment_lesson_list_0", R.layout.fragment_lesson_list);
      sKeys.put("layout/fragment_mine_course_0", R.layout.fragment_mine_course);
      sKeys.put("layout/fragment_mine_course_watch_log_0", R.layout.fragment_mine_course_watch_log);
      sKeys.put("layout/fragment_mine_history_0", R.layout.fragment_mine_history);
      sKeys.put("layout/fragment_mine_light_watch_log_0", R.layout.fragment_mine_light_watch_log);
      sKeys.put("layout/fragment_mine_plan_b_0", R.layout.fragment_mine_plan_b);
      sKeys.put("layout/fragment_vip_all_courses_0", R.layout.fragment_vip_all_courses);
      sKeys.put("layout/fragment_vip_privilege_detail_0", R.layout.fragment_vip_privilege_detail);
      sKeys.put("layout/item_course_novice_list_0", R.layout.item_course_novice_list);
      sKeys.put("layout/item_course_one_level_0", R.layout.item_course_one_level);
      sKeys.put("layout/item_exam_result_knowledge_child_list_0", R.layout.item_exam_result_knowledge_child_list);
      sKeys.put("layout/item_exam_result_knowledge_list_0", R.layout.item_exam_result_knowledge_list);
      sKeys.put("layout/item_exam_result_question_type_list_0", R.layout.item_exam_result_question_type_list);
      sKeys.put("layout/item_function_0", R.layout.item_function);
      // The plan_b and plan_c interview list tags are separate keys mapping to separate layout
      // values, so getLayoutId distinguishes them just as the switch does.
      sKeys.put("layout/item_interview_list_plan_b_0", R.layout.item_interview_list_plan_b);
      sKeys.put("layout/item_interview_list_plan_c_0", R.layout.item_interview_list_plan_c);
      sKeys.put("layout/item_lesson_homework_list_0", R.layout.item_lesson_homework_list);
      sKeys.put("layout/item_mine_course_list_0", R.layout.item_mine_course_list);
      sKeys.put("layout/item_mine_history_tab_0", R.layout.item_mine_history_tab);
      sKeys.put("layout/item_mine_light_0", R.layout.item_mine_light);
      sKeys.put("layout/item_mine_vip_course_0", R.layout.item_mine_vip_course);
      sKeys.put("layout/item_mission_list_plan_b_0", R.layout.item_mission_list_plan_b);
      sKeys.put("layout/item_mission_list_plan_c_0", R.layout.item_mission_list_plan_c);
      sKeys.put("layout/item_normal_pop_0", R.layout.item_normal_pop);
      sKeys.put("layout/item_permission_manager_0", R.layout.item_permission_manager);
      sKeys.put("layout/item_question_level_list_plan_b_0", R.layout.item_question_level_list_plan_b);
      sKeys.put("layout/item_recite_list_plan_b_0", R.layout.item_recite_list_plan_b);
      sKeys.put("layout/item_recite_list_plan_c_0", R.layout.item_recite_list_plan_c);
      sKeys.put("layout/item_scene_0", R.layout.item_scene);
      sKeys.put("layout/item_vip_auto_renew_list_0", R.layout.item_vip_auto_renew_list);
      sKeys.put("layout/item_vip_detail_tab_0", R.layout.item_vip_detail_tab);
      sKeys.put("layout/item_vip_map_0", R.layout.item_vip_map);
      // getLayoutId("layout/item_week_0") returns the R.layout.item_week value stored here, which
      // INTERNAL_LAYOUT_ID_LOOKUP maps to 59, the ItemWeekBindingImpl case.
      sKeys.put("layout/item_week_0", R.layout.item_week);
      sKeys.put("layout/layout_course_empty_0", R.layout.layout_course_empty);
      sKeys.put("layout/layout_error_multiple_answer_view_0", R.layout.layout_error_multiple_answer_view);
      sKeys.put("layout/layout_error_range_choice_0", R.layout.layout_error_range_choice);
      sKeys.put("layout/layout_mission_header_0", R.layout.layout_mission_header);
      sKeys.put("layout/layout_my_mission_mock_reminder_0", R.layout.layout_my_mission_mock_reminder);
      sKeys.put("layout/layout_no_course_0", R.layout.layout_no_course);
      sKeys.put("layout/layout_scroll_mine_0", R.layout.layout_scroll_mine);
      sKeys.put("layout/layout_study_progress_0", R.layout.layout_study_progress);
      sKeys.put("layout/layout_user_error_range_choice_0", R.layout.layout_user_error_range_choice);
      sKeys.put("layout/mission_empty_view_0", R.layout.mission_empty_view);
      sKeys.put("layout/mission_empty_view_plan_b_0", R.layout.mission_empty_view_plan_b);
      sKeys.put("layout/mission_empty_view_plan_c_0", R.layout.mission_empty_view_plan_c);
      sKeys.put("layout/recite_empty_view_0", R.layout.recite_empty_view);
      sKeys.put("layout/recite_empty_view_plan_b_0", R.layout.recite_empty_view_plan_b);
      sKeys.put("layout/recite_empty_view_plan_c_0", R.layout.recite_empty_view_plan_c);
      // Last of the 75 entries. A put whose key was already present would replace the earlier
      // value and leave the map with fewer than 75 keys, so every tag string here has to be
      // unique.
      sKeys.put("layout/view_lesson_list_0", R.layout.view_lesson_list);
    }
  }
}
