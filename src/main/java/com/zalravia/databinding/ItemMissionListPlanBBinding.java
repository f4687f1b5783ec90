/*
 * Declares the mission-list item binding: seventeen view references captured at construction and
 * seven bindable inputs, six Booleans plus a YQMap. Callers push values through the abstract
 * setters. The implementation stores each value in the protected field of the same name, marks it
 * dirty, and lets executeBindings apply it to the views. The Boolean fields may hold null, which
 * executeBindings reads as false.
 */
package com.zalravia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalravia.base.view.YQMaxWidthFrameLayout;
import com.zalravia.base.view.YQPercentBar;
import com.zalravia.logicprocessor.model.mission.YQMap;

public abstract class ItemMissionListPlanBBinding extends ViewDataBinding {
  @NonNull
  public final TextView challenge;

  @NonNull
  public final TextView challengeProgressSymbol2;

  @NonNull
  public final YQMaxWidthFrameLayout complete;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final YQPercentBar missionAchievementBar;

  @NonNull
  public final YQPercentBar missionProgressBar;

  @NonNull
  public final TextView star;

  @NonNull
  public final TextView starProgressSymbol2;

  @NonNull
  public final View summaryGuide;

  @NonNull
  public final TextView tvAccurancyLabel;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvChallengeProgress;

  @NonNull
  public final TextView tvChallengeProgressCount;

  @NonNull
  public final TextView tvObjectiveAccuracyCount;

  @NonNull
  public final TextView tvObjectiveProgress;

  @NonNull
  public final TextView tvPeople;

  @NonNull
  public final TextView tvProgressLabel;

  /**
   * Holds the latest value passed to the matching setter; executeBindings reads these fields and
   * treats a null Boolean as false.
   */
  @Bindable
  protected Boolean expired;

  @Bindable
  protected Boolean boughtValid;

  @Bindable
  protected Boolean alternateMode;

  /**
   * Only getName() is read from it; a null mission sets the name text to null.
   */
  @Bindable
  protected YQMap mission;

  @Bindable
  protected Boolean showNew;

  @Bindable
  protected Boolean isSelected;

  @Bindable
  protected Boolean showProgress;

  /**
   * The parameter order must match the casts in the implementation's constructor; each view
   * arrives already located by its mapped index.
   */
  protected ItemMissionListPlanBBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView challenge, TextView challengeProgressSymbol2, YQMaxWidthFrameLayout complete,
      LinearLayout llTags, YQPercentBar missionAchievementBar, YQPercentBar missionProgressBar,
      TextView star, TextView starProgressSymbol2, View summaryGuide, TextView tvAccurancyLabel,
      TextView tvAdd, TextView tvChallengeProgress, TextView tvChallengeProgressCount,
      TextView tvObjectiveAccuracyCount, TextView tvObjectiveProgress, TextView tvPeople,
      TextView tvProgressLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.challenge = challenge;
    this.challengeProgressSymbol2 = challengeProgressSymbol2;
    this.complete = complete;
    this.llTags = llTags;
    this.missionAchievementBar = missionAchievementBar;
    this.missionProgressBar = missionProgressBar;
    this.star = star;
    this.starProgressSymbol2 = starProgressSymbol2;
    this.summaryGuide = summaryGuide;
    this.tvAccurancyLabel = tvAccurancyLabel;
    this.tvAdd = tvAdd;
    this.tvChallengeProgress = tvChallengeProgress;
    this.tvChallengeProgressCount = tvChallengeProgressCount;
    this.tvObjectiveAccuracyCount = tvObjectiveAccuracyCount;
    this.tvObjectiveProgress = tvObjectiveProgress;
    this.tvPeople = tvPeople;
    this.tvProgressLabel = tvProgressLabel;
  }

  /**
   * Each setter stores its value, sets its own dirty bit and requests a rebind; views change only
   * when executeBindings runs.
   */
  public abstract void setExpired(@Nullable Boolean expired);

  public abstract void setBoughtValid(@Nullable Boolean boughtValid);

  public abstract void setAlternateMode(@Nullable Boolean alternateMode);

  public abstract void setMission(@Nullable YQMap mission);

  public abstract void setShowNew(@Nullable Boolean showNew);

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  public abstract void setShowProgress(@Nullable Boolean showProgress);
}
