/*
 * Holds typed view references for an exam homework result layout, each passed once to the
 * constructor and then fixed in a final field, along with four bindable Boolean flags whose
 * setters are left abstract. A concrete subclass maps the layout's views and passes them up in the
 * constructor's parameter order. It also implements the setters, so nothing here reads the flags
 * or changes a view. Callers reach views through the public fields and can change the flags only
 * through the setters, since the flag fields are protected.
 */
package com.zalravia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalravia.base.view.YQFullRecyclerView;
import com.zalravia.base.view.YQNoPaddingTextView;

public abstract class ActivityExamHomeworkResultBinding extends ViewDataBinding {
  /**
   * NonNull records that each view field is set from a view that is present; nothing here checks
   * it at run time.
   */
  @NonNull
  public final TextView answerTime;

  @NonNull
  public final ConstraintLayout clHomeworkBottomView;

  @NonNull
  public final ConstraintLayout clResultContent;

  @NonNull
  public final TextView examName;

  @NonNull
  public final TextView homeworkTotalScore;

  @NonNull
  public final LinearLayout firstSection;

  @NonNull
  public final LinearLayout secondSection;

  @NonNull
  public final LinearLayout thirdSection;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final YQFullRecyclerView rvExamKnowledge;

  @NonNull
  public final YQFullRecyclerView rvExamResultScore;

  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvHomeworkAllAnalytical;

  @NonNull
  public final TextView tvHomeworkDoAgain;

  @NonNull
  public final TextView tvHomeworkWrongParsing;

  @NonNull
  public final TextView tvPersonalAchievement;

  @NonNull
  public final YQNoPaddingTextView tvScoreHundred;

  @NonNull
  public final YQNoPaddingTextView tvScoreTen;

  @NonNull
  public final YQNoPaddingTextView tvScoreTheUnit;

  @NonNull
  public final YQNoPaddingTextView pointsText;

  @NonNull
  public final TextView tvScoresDetail;

  @NonNull
  public final TextView userTime;

  @NonNull
  public final View viewLeft;

  /**
   * Boolean objects rather than boolean, so each flag can also be null, which is its value before
   * any setter runs.
   */
  @Bindable
  protected Boolean mShowScoreBar;

  @Bindable
  protected Boolean mShowWrongParsing;

  @Bindable
  protected Boolean mShowDoAgain;

  @Bindable
  protected Boolean mShowAllAnalytical;

  /**
   * The subclass must pass views in exactly this order; two arguments of one type, such as the
   * ConstraintLayouts or the LinearLayouts, still compile if swapped, so their order has to match
   * the fields.
   */
  protected ActivityExamHomeworkResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answerTime, ConstraintLayout clHomeworkBottomView, ConstraintLayout clResultContent,
      TextView examName, TextView homeworkTotalScore, LinearLayout firstSection,
      LinearLayout secondSection, LinearLayout thirdSection, LinearLayout llTitle,
      YQFullRecyclerView rvExamKnowledge, YQFullRecyclerView rvExamResultScore, ImageView tvBack,
      TextView tvHomeworkAllAnalytical, TextView tvHomeworkDoAgain, TextView tvHomeworkWrongParsing,
      TextView tvPersonalAchievement, YQNoPaddingTextView tvScoreHundred,
      YQNoPaddingTextView tvScoreTen, YQNoPaddingTextView tvScoreTheUnit,
      YQNoPaddingTextView pointsText, TextView tvScoresDetail, TextView userTime, View viewLeft) {
    // ViewDataBinding is set up with the root view and the count of observed local fields before
    // any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.answerTime = answerTime;
    this.clHomeworkBottomView = clHomeworkBottomView;
    this.clResultContent = clResultContent;
    this.examName = examName;
    this.homeworkTotalScore = homeworkTotalScore;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
    this.llTitle = llTitle;
    this.rvExamKnowledge = rvExamKnowledge;
    this.rvExamResultScore = rvExamResultScore;
    this.tvBack = tvBack;
    this.tvHomeworkAllAnalytical = tvHomeworkAllAnalytical;
    this.tvHomeworkDoAgain = tvHomeworkDoAgain;
    this.tvHomeworkWrongParsing = tvHomeworkWrongParsing;
    this.tvPersonalAchievement = tvPersonalAchievement;
    this.tvScoreHundred = tvScoreHundred;
    this.tvScoreTen = tvScoreTen;
    this.tvScoreTheUnit = tvScoreTheUnit;
    this.pointsText = pointsText;
    this.tvScoresDetail = tvScoresDetail;
    this.userTime = userTime;
    this.viewLeft = viewLeft;
  }

  /**
   * Takes null as well as true or false; because all four setters are abstract, the effect of each
   * depends wholly on the subclass.
   */
  public abstract void setShowScoreBar(@Nullable Boolean showScoreBar);

  public abstract void setShowWrongParsing(@Nullable Boolean showWrongParsing);

  public abstract void setShowDoAgain(@Nullable Boolean showDoAgain);

  public abstract void setShowAllAnalytical(@Nullable Boolean showAllAnalytical);
}
