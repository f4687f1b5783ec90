/*
 * Declares the binding contract for one mission list row: eleven view references that the concrete
 * binding fills in from the inflated layout, and eight bindable variables that drive what the row
 * shows. Callers set the variables through the abstract setters. The implementing class stores
 * each value in the matching protected field, marks it dirty and schedules a rebind that copies it
 * onto the views. The view fields are final and assigned once in the constructor, so they stay
 * fixed for the life of the binding.
 */
package com.zalravia.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalravia.base.view.YQMaxWidthFrameLayout;
import com.zalravia.logicprocessor.model.mission.YQMap;

public abstract class ItemMissionListPlanCBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnEnterMap;

  @NonNull
  public final ConstraintLayout clClick;

  @NonNull
  public final YQMaxWidthFrameLayout completeBg;

  @NonNull
  public final TextView ivBtnExpanded;

  @NonNull
  public final YQMaxWidthFrameLayout posterLayout;

  @NonNull
  public final RelativeLayout rlExpand;

  @NonNull
  public final View timelineGuide;

  @NonNull
  public final TextView tvChallengeProgress;

  @NonNull
  public final TextView tvProgressPercent2;

  @NonNull
  public final TextView tvProgressTitle;

  @NonNull
  public final TextView tvProgressTitleTwo;

  @Bindable
  protected YQMap mission;

  @Bindable
  protected Boolean isSelected;

  @Bindable
  protected Boolean first;

  @Bindable
  protected Boolean showExpand;

  @Bindable
  protected Boolean last;

  @Bindable
  protected Boolean showBottom;

  @Bindable
  protected Boolean showProgress;

  @Bindable
  protected Boolean added;

  protected ItemMissionListPlanCBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnEnterMap, ConstraintLayout clClick, YQMaxWidthFrameLayout completeBg,
      TextView ivBtnExpanded, YQMaxWidthFrameLayout posterLayout, RelativeLayout rlExpand,
      View timelineGuide, TextView tvChallengeProgress, TextView tvProgressPercent2,
      TextView tvProgressTitle, TextView tvProgressTitleTwo) {
    // The subclass has already looked up and cast every view; this only hands the component, root
    // and local field count to ViewDataBinding and then keeps the references.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnterMap = btnEnterMap;
    this.clClick = clClick;
    this.completeBg = completeBg;
    this.ivBtnExpanded = ivBtnExpanded;
    this.posterLayout = posterLayout;
    this.rlExpand = rlExpand;
    this.timelineGuide = timelineGuide;
    this.tvChallengeProgress = tvChallengeProgress;
    this.tvProgressPercent2 = tvProgressPercent2;
    this.tvProgressTitle = tvProgressTitle;
    this.tvProgressTitleTwo = tvProgressTitleTwo;
  }

  public abstract void setMission(@Nullable YQMap mission);

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  public abstract void setFirst(@Nullable Boolean first);

  public abstract void setShowExpand(@Nullable Boolean showExpand);

  public abstract void setLast(@Nullable Boolean last);

  public abstract void setShowBottom(@Nullable Boolean showBottom);

  public abstract void setShowProgress(@Nullable Boolean showProgress);

  public abstract void setAdded(@Nullable Boolean added);
}
