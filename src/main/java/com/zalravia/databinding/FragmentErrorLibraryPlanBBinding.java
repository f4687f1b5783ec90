/*
 * Typed binding base that holds nineteen final references for a page. They include an expandable
 * list, a range choice view, VIP views, export controls and several counter TextViews. One of them
 * is a nested EmptyViewFailBinding for an included layout rather than a view. The constructor
 * assigns each field once, and the class declares no bindable variables.
 */
package com.zalravia.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalravia.base.view.YQErrorRangeChoiceView;
import com.zalravia.base.view.YQVipOpenView;
import com.zalravia.base.view.YQVipTakeEffectView;

public abstract class FragmentErrorLibraryPlanBBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clReview;

  @NonNull
  public final ExpandableListView elvError;

  @NonNull
  public final YQErrorRangeChoiceView errorRangeChoiceView;

  /**
   * This is a nested binding for an included layout, not a view. Its TextView and LinearLayout are
   * reached through it, and the subclass forwards invalidation, pending checks and the lifecycle
   * owner to it.
   */
  @NonNull
  public final EmptyViewFailBinding layoutNoNetwork;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llExport;

  @NonNull
  public final LinearLayout llExportBottom;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final TextView tvAddCount;

  @NonNull
  public final TextView tvErrorQuestionExport;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvExportCost;

  @NonNull
  public final TextView tvExportRule;

  @NonNull
  public final TextView tvTodayCount;

  /**
   * Unlike the other tv fields, this one is typed as a plain View, so only View methods are
   * available on it.
   */
  @NonNull
  public final View tvTodayTag;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final YQVipTakeEffectView vipEffectView;

  @NonNull
  public final YQVipOpenView vipOpenView;

  /**
   * The parameters are in alphabetical order by field name, not in slot order; the subclass picks
   * each one from its mapped slot.
   */
  protected FragmentErrorLibraryPlanBBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clReview, ExpandableListView elvError,
      YQErrorRangeChoiceView errorRangeChoiceView, EmptyViewFailBinding layoutNoNetwork,
      LinearLayout llContent, LinearLayout llEmpty, LinearLayout llExport,
      LinearLayout llExportBottom, LinearLayout llList, TextView tvAddCount,
      TextView tvErrorQuestionExport, TextView tvExport, TextView tvExportCost,
      TextView tvExportRule, TextView tvTodayCount, View tvTodayTag, TextView tvTotalCount,
      YQVipTakeEffectView vipEffectView, YQVipOpenView vipOpenView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clReview = clReview;
    this.elvError = elvError;
    this.errorRangeChoiceView = errorRangeChoiceView;
    this.layoutNoNetwork = layoutNoNetwork;
    this.llContent = llContent;
    this.llEmpty = llEmpty;
    this.llExport = llExport;
    this.llExportBottom = llExportBottom;
    this.llList = llList;
    this.tvAddCount = tvAddCount;
    this.tvErrorQuestionExport = tvErrorQuestionExport;
    this.tvExport = tvExport;
    this.tvExportCost = tvExportCost;
    this.tvExportRule = tvExportRule;
    this.tvTodayCount = tvTodayCount;
    this.tvTodayTag = tvTodayTag;
    this.tvTotalCount = tvTotalCount;
    this.vipEffectView = vipEffectView;
    this.vipOpenView = vipOpenView;
  }
}
