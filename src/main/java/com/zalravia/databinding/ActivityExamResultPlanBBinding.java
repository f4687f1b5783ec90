/*
 * Declares the views and four nullable Boolean visibility variables of the
 * activity_exam_result_plan_b layout, plus static entry points that inflate or bind that layout.
 * Views arrive as constructor arguments and are kept in public final fields, so callers can reach
 * them directly after inflate or bind. A subclass supplies the setters, which decide how a changed
 * variable affects the views; the getters only return the stored value. Every inflate and bind
 * overload ends in a ViewDataBinding helper called with this layout's resource id.
 */
package com.zalravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalravia.base.view.YQFullRecyclerView;
import com.zalravia.base.view.YQNoPaddingTextView;
import com.zalravia.base.view.discussview.YQDiscussView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Rebind scheduling and the executeBindings hook come from ViewDataBinding; this class adds only
 * fields, accessors and factories.
 */
public abstract class ActivityExamResultPlanBBinding extends ViewDataBinding {
  @NonNull
  public final TextView answerTime;

  @NonNull
  public final Guideline bottomGuideLineOne;

  @NonNull
  public final Guideline bottomGuideLineTwo;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final YQDiscussView commentView;

  @NonNull
  public final ConstraintLayout resultContent;

  @NonNull
  public final TextView examName;

  @NonNull
  public final TextView examTotalScore;

  @NonNull
  public final LinearLayout firstSection;

  @NonNull
  public final LinearLayout fourthSection;

  @NonNull
  public final View viewCenterLine;

  @NonNull
  public final Guideline centerGuide;

  @NonNull
  public final YQNoPaddingTextView pointsText;

  /**
   * Filled from the constructor parameter named photo.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout secondSection;

  @NonNull
  public final LinearLayout thirdSection;

  @NonNull
  public final TextView averageScoreOfStation;

  @NonNull
  public final TextView averageScoreOfStationTxt;

  @NonNull
  public final TextView moreThanTheTotal;

  @NonNull
  public final TextView moreThanTheTotalTxt;

  @NonNull
  public final TextView testScores;

  @NonNull
  public final TextView wrongParsing;

  @NonNull
  public final TextView allAnalytical;

  @NonNull
  public final ConstraintLayout scoreDetailLayout;

  @NonNull
  public final YQNoPaddingTextView scoreHundred;

  @NonNull
  public final YQNoPaddingTextView scoreTen;

  @NonNull
  public final YQNoPaddingTextView scoreTheUnit;

  @NonNull
  public final YQFullRecyclerView scoreList;

  @NonNull
  public final TextView scoresDetail;

  @NonNull
  public final YQFullRecyclerView knowledgeList;

  @NonNull
  public final LinearLayout comment;

  @NonNull
  public final TextView allComment;

  @NonNull
  public final RelativeLayout emptyCommentLayout;

  @NonNull
  public final TextView emptyCommentText;

  @NonNull
  public final TextView sendComment;

  @NonNull
  public final TextView personalAchievement;

  @NonNull
  public final LinearLayout moreLoading;

  @NonNull
  public final GifImageView loadingView;

  @NonNull
  public final TextView userTime;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout tryAgain;

  @NonNull
  public final View viewLeft;

  /**
   * Each bindable field holds the last value given to its setter, or null if the setter was never
   * called.
   */
  @Bindable
  protected Boolean showFirstSection;

  @Bindable
  protected Boolean showThirdSection;

  @Bindable
  protected Boolean showFourthSection;

  @Bindable
  protected Boolean showSecondSection;

  /**
   * The parameter order differs from the field order and must match, one for one, the order in
   * which the subclass passes cast array slots. Because many parameters share a type such as
   * TextView, a swapped argument still compiles and simply puts the wrong view in a field.
   */
  protected ActivityExamResultPlanBBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answerTime, Guideline bottomGuideLineOne, Guideline bottomGuideLineTwo,
      ConstraintLayout bottomView, ConstraintLayout resultContent,
      ConstraintLayout scoreDetailLayout, YQDiscussView commentView, TextView examName,
      Guideline centerGuide, ImageView photo, LinearLayout comment,
      LinearLayout moreLoading, LinearLayout firstSection, LinearLayout secondSection,
      LinearLayout thirdSection, LinearLayout fourthSection, LinearLayout tryAgain,
      GifImageView loadingView, RelativeLayout emptyCommentLayout,
      YQFullRecyclerView knowledgeList, YQFullRecyclerView scoreList,
      TextView allAnalytical, TextView allComment, TextView averageScoreOfStation,
      TextView averageScoreOfStationTxt, ImageView backButton, TextView emptyCommentText,
      TextView examTotalScore, TextView moreThanTheTotal, TextView personalAchievement,
      YQNoPaddingTextView scoreHundred, YQNoPaddingTextView scoreTen,
      YQNoPaddingTextView scoreTheUnit, YQNoPaddingTextView pointsText, TextView scoresDetail,
      TextView sendComment, TextView testScores, TextView moreThanTheTotalTxt,
      TextView wrongParsing, TextView userTime, View viewCenterLine, View viewLeft) {
    // _localFieldCount is the number of observable fields the subclass tracks; the subclass in
    // this document passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.answerTime = answerTime;
    this.bottomGuideLineOne = bottomGuideLineOne;
    this.bottomGuideLineTwo = bottomGuideLineTwo;
    this.bottomView = bottomView;
    this.resultContent = resultContent;
    this.scoreDetailLayout = scoreDetailLayout;
    this.commentView = commentView;
    this.examName = examName;
    this.centerGuide = centerGuide;
    // The image view arrives under the parameter name photo.
    this.imageView = photo;
    this.comment = comment;
    this.moreLoading = moreLoading;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
    this.fourthSection = fourthSection;
    this.tryAgain = tryAgain;
    this.loadingView = loadingView;
    this.emptyCommentLayout = emptyCommentLayout;
    this.knowledgeList = knowledgeList;
    this.scoreList = scoreList;
    this.allAnalytical = allAnalytical;
    this.allComment = allComment;
    this.averageScoreOfStation = averageScoreOfStation;
    this.averageScoreOfStationTxt = averageScoreOfStationTxt;
    this.backButton = backButton;
    this.emptyCommentText = emptyCommentText;
    this.examTotalScore = examTotalScore;
    this.moreThanTheTotal = moreThanTheTotal;
    this.personalAchievement = personalAchievement;
    this.scoreHundred = scoreHundred;
    this.scoreTen = scoreTen;
    this.scoreTheUnit = scoreTheUnit;
    this.pointsText = pointsText;
    this.scoresDetail = scoresDetail;
    this.sendComment = sendComment;
    this.testScores = testScores;
    this.moreThanTheTotalTxt = moreThanTheTotalTxt;
    this.wrongParsing = wrongParsing;
    this.userTime = userTime;
    this.viewCenterLine = viewCenterLine;
    this.viewLeft = viewLeft;
  }

  /**
   * Left to the subclass, which stores the value, marks a dirty bit, notifies listeners and
   * requests a rebind.
   */
  public abstract void setShowFirstSection(@Nullable Boolean showFirstSection);

  /**
   * Returns the stored value as is, null if it was never set; it does not read the view's current
   * visibility.
   */
  @Nullable
  public Boolean getShowFirstSection() {
    return showFirstSection;
  }

  public abstract void setShowThirdSection(@Nullable Boolean showThirdSection);

  @Nullable
  public Boolean getShowThirdSection() {
    return showThirdSection;
  }

  public abstract void setShowFourthSection(@Nullable Boolean showFourthSection);

  @Nullable
  public Boolean getShowFourthSection() {
    return showFourthSection;
  }

  public abstract void setShowSecondSection(@Nullable Boolean showSecondSection);

  @Nullable
  public Boolean getShowSecondSection() {
    return showSecondSection;
  }

  @NonNull
  public static ActivityExamResultPlanBBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's app-wide default component, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExamResultPlanBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExamResultPlanBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the inflated root is
    // not added to it.
    return ViewDataBinding.<ActivityExamResultPlanBBinding>inflateInternal(inflater, com.zalravia.R.layout.activity_exam_result_plan_b, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityExamResultPlanBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no parent layout parameters and is attached
    // nowhere.
    return ViewDataBinding.<ActivityExamResultPlanBBinding>inflateInternal(inflater, com.zalravia.R.layout.activity_exam_result_plan_b, null, false, component);
  }

  public static ActivityExamResultPlanBBinding bind(@NonNull View view) {
    // Binds an already inflated view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExamResultPlanBBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from this layout.
    return (ActivityExamResultPlanBBinding)bind(component, view, com.zalravia.R.layout.activity_exam_result_plan_b);
  }
}
