/*
 * Gives typed access to the views of the activity_mission_new_plan_c layout, to the bindings of
 * its included layouts, and to one bindable Boolean, showFirst. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind, always with that same
 * layout resource, so callers obtain instances only through these factories. The protected
 * constructor is called by a concrete subclass, which passes each view or included binding already
 * cast to its type. Every reference field is final, so after construction the set of views never
 * changes. Only showFirst changes later: the abstract setShowFirst lets the subclass store it and
 * schedule a rebind.
 */
package com.zalravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalravia.R;
import com.zalravia.base.view.YQFullRecyclerView;
import com.zalravia.base.view.YQNoPaddingTextView;

public abstract class ActivityMissionNewPlanCBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMyCourse;

  @NonNull
  public final ConstraintLayout clStudyAndrCourse;

  @NonNull
  public final ConstraintLayout clTodayStudy;

  @NonNull
  public final ConstraintLayout clTopView;

  /**
   * Unlike most fields here, this holds the binding of an included layout rather than a single
   * view, so its own views are reached through that binding's fields or its root.
   */
  @NonNull
  public final EmptyViewFailBinding emptyViewFail;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline horizontalGuideLine;

  @NonNull
  public final ImageView ivReciteNew;

  @NonNull
  public final ImageView ivRenew;

  /**
   * Also an included-layout binding; the same applies to missionEmptyView, missionHeader and
   * reciteEmptyView below.
   */
  @NonNull
  public final LayoutMyMissionMockReminderBinding myMissionMockReminder;

  @NonNull
  public final Guideline leftVerticalGuideLine;

  @NonNull
  public final ConstraintLayout llStudyCount;

  @NonNull
  public final MissionEmptyViewPlanCBinding missionEmptyView;

  @NonNull
  public final LayoutMissionHeaderBinding missionHeader;

  @NonNull
  public final YQFullRecyclerView missionList;

  @NonNull
  public final ScrollView missionScroll;

  @NonNull
  public final RadioButton rbMission;

  @NonNull
  public final RadioButton rbReciteThePlan;

  @NonNull
  public final ReciteEmptyViewPlanCBinding reciteEmptyView;

  @NonNull
  public final YQFullRecyclerView reciteList;

  @NonNull
  public final SmartRefreshLayout refreshableView;

  @NonNull
  public final RadioGroup rgMyMissionTab;

  @NonNull
  public final Guideline rightVerticalGuideLine;

  @NonNull
  public final RelativeLayout rlReciteNew;

  @NonNull
  public final TextView tvAttendedLectures;

  @NonNull
  public final YQNoPaddingTextView tvAttendedLecturesMinute;

  @NonNull
  public final TextView tvBrushQuestion;

  @NonNull
  public final TextView tvGoCourse;

  @NonNull
  public final TextView tvLastStudy;

  @NonNull
  public final TextView tvMissionMoreCourse;

  @NonNull
  public final YQNoPaddingTextView tvMyCourse;

  @NonNull
  public final TextView tvMyCourseOne;

  @NonNull
  public final TextView tvMyCourseTwo;

  @NonNull
  public final TextView tvReciteNew;

  @NonNull
  public final TextView tvRightMenu;

  @NonNull
  public final View tvSegmentationLine;

  @NonNull
  public final YQNoPaddingTextView tvStudyCount;

  @NonNull
  public final YQNoPaddingTextView tvTodayMinute;

  @NonNull
  public final YQNoPaddingTextView tvTodayQuestionCount;

  @NonNull
  public final YQNoPaddingTextView tvTodayStudyCount;

  @NonNull
  public final TextView tvWeekly;

  @NonNull
  public final View viewCenterLine;

  @NonNull
  public final View viewPlanALine;

  /**
   * Declared protected so the subclass setter can write it directly; it may hold null, and
   * getShowFirst returns it exactly as stored.
   */
  @Bindable
  protected Boolean showFirst;

  /**
   * _localFieldCount is the number of observed objects the base class tracks for this binding; the
   * subclass in this document passes 5, one for each included binding.
   */
  protected ActivityMissionNewPlanCBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMyCourse, ConstraintLayout clStudyAndrCourse,
      ConstraintLayout clTodayStudy, ConstraintLayout clTopView, EmptyViewFailBinding emptyViewFail,
      Guideline guideline, Guideline horizontalGuideLine, ImageView ivReciteNew,
      ImageView ivRenew, LayoutMyMissionMockReminderBinding myMissionMockReminder,
      Guideline leftVerticalGuideLine, ConstraintLayout llStudyCount,
      MissionEmptyViewPlanCBinding missionEmptyView, LayoutMissionHeaderBinding missionHeader,
      YQFullRecyclerView missionList, ScrollView missionScroll, RadioButton rbMission,
      RadioButton rbReciteThePlan, ReciteEmptyViewPlanCBinding reciteEmptyView,
      YQFullRecyclerView reciteList, SmartRefreshLayout refreshableView, RadioGroup rgMyMissionTab,
      Guideline rightVerticalGuideLine, RelativeLayout rlReciteNew, TextView tvAttendedLectures,
      YQNoPaddingTextView tvAttendedLecturesMinute, TextView tvBrushQuestion, TextView tvGoCourse,
      TextView tvLastStudy, TextView tvMissionMoreCourse, YQNoPaddingTextView tvMyCourse,
      TextView tvMyCourseOne, TextView tvMyCourseTwo, TextView tvReciteNew, TextView tvRightMenu,
      View tvSegmentationLine, YQNoPaddingTextView tvStudyCount, YQNoPaddingTextView tvTodayMinute,
      YQNoPaddingTextView tvTodayQuestionCount, YQNoPaddingTextView tvTodayStudyCount,
      TextView tvWeekly, View viewCenterLine, View viewPlanALine) {
    // The base constructor has to run first, and it records the component and the root before the
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clMyCourse = clMyCourse;
    this.clStudyAndrCourse = clStudyAndrCourse;
    this.clTodayStudy = clTodayStudy;
    this.clTopView = clTopView;
    this.emptyViewFail = emptyViewFail;
    this.guideline = guideline;
    this.horizontalGuideLine = horizontalGuideLine;
    this.ivReciteNew = ivReciteNew;
    this.ivRenew = ivRenew;
    this.myMissionMockReminder = myMissionMockReminder;
    this.leftVerticalGuideLine = leftVerticalGuideLine;
    this.llStudyCount = llStudyCount;
    this.missionEmptyView = missionEmptyView;
    this.missionHeader = missionHeader;
    this.missionList = missionList;
    this.missionScroll = missionScroll;
    this.rbMission = rbMission;
    this.rbReciteThePlan = rbReciteThePlan;
    this.reciteEmptyView = reciteEmptyView;
    this.reciteList = reciteList;
    this.refreshableView = refreshableView;
    this.rgMyMissionTab = rgMyMissionTab;
    this.rightVerticalGuideLine = rightVerticalGuideLine;
    this.rlReciteNew = rlReciteNew;
    this.tvAttendedLectures = tvAttendedLectures;
    this.tvAttendedLecturesMinute = tvAttendedLecturesMinute;
    this.tvBrushQuestion = tvBrushQuestion;
    this.tvGoCourse = tvGoCourse;
    this.tvLastStudy = tvLastStudy;
    this.tvMissionMoreCourse = tvMissionMoreCourse;
    this.tvMyCourse = tvMyCourse;
    this.tvMyCourseOne = tvMyCourseOne;
    this.tvMyCourseTwo = tvMyCourseTwo;
    this.tvReciteNew = tvReciteNew;
    this.tvRightMenu = tvRightMenu;
    this.tvSegmentationLine = tvSegmentationLine;
    this.tvStudyCount = tvStudyCount;
    this.tvTodayMinute = tvTodayMinute;
    this.tvTodayQuestionCount = tvTodayQuestionCount;
    this.tvTodayStudyCount = tvTodayStudyCount;
    this.tvWeekly = tvWeekly;
    this.viewCenterLine = viewCenterLine;
    this.viewPlanALine = viewPlanALine;
  }

  /**
   * Left abstract so that the implementation can both store the value and mark its visibility
   * bindings dirty.
   */
  public abstract void setShowFirst(@Nullable Boolean showFirst);

  @Nullable
  public Boolean getShowFirst() {
    return showFirst;
  }

  @NonNull
  public static ActivityMissionNewPlanCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMissionNewPlanCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attach false gives a standalone root that the caller must add to
    // a view hierarchy itself.
    return ViewDataBinding.<ActivityMissionNewPlanCBinding>inflateInternal(inflater, R.layout.activity_mission_new_plan_c, null, false, component);
  }

  @NonNull
  public static ActivityMissionNewPlanCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMissionNewPlanCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument variant, always using the same
    // layout resource.
    return ViewDataBinding.<ActivityMissionNewPlanCBinding>inflateInternal(inflater, R.layout.activity_mission_new_plan_c, parent, attachToParent, component);
  }

  /**
   * Binds an already inflated view tree rather than inflating a new one, using the default
   * component.
   */
  public static ActivityMissionNewPlanCBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMissionNewPlanCBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is activity_mission_new_plan_c, because the layout id
    // passed in is fixed.
    return (ActivityMissionNewPlanCBinding)bind(component, view, R.layout.activity_mission_new_plan_c);
  }
}
