/*
 * Exposes 21 typed, non-null handles to the views of one screen layout, mixing platform widgets
 * with app view types from com.zalravia packages. A concrete subclass locates the views and passes
 * them to the protected constructor, which stores each in a final field, so the references never
 * change after construction. The class binds no variables of its own.
 */
package com.zalravia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalravia.base.view.YQErrorChoiceView;
import com.zalravia.base.view.YQVipOpenView;
import com.zalravia.base.view.YQVipTakeEffectView;
import com.zalravia.login.moduleSplash.YQLoginTipView;

/**
 * Abstract; the view lookup and the rebind hooks come from a subclass.
 */
public abstract class ActivityUserErrorKnowledgePlanBBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomTipLayout;

  /**
   * Declared with the app's own view type, so callers can reach that type's methods without
   * casting.
   */
  @NonNull
  public final YQErrorChoiceView choiceView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clReview;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * A FrameLayout stacks its children, so the order they are added decides which one draws on top.
   */
  @NonNull
  public final FrameLayout flListContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llExportBar;

  @NonNull
  public final LinearLayout llExportBottom;

  @NonNull
  public final YQLoginTipView loginTipView;

  /**
   * A ListView shows nothing until an adapter is set on it.
   */
  @NonNull
  public final ListView lvKnowledge;

  @NonNull
  public final RelativeLayout rlErrorAllView;

  @NonNull
  public final LinearLayout todayErrorLayout;

  @NonNull
  public final TextView tvErrorQuestionManage;

  @NonNull
  public final TextView tvExportCost;

  @NonNull
  public final TextView tvExportRule;

  @NonNull
  public final TextView tvExportText;

  @NonNull
  public final TextView tvTodayCount;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final YQVipOpenView vipOpenView;

  @NonNull
  public final YQVipTakeEffectView vipTakeEffectView;

  /**
   * Arguments reach fields by position, and with six TextView and five LinearLayout parameters,
   * swapping two of the same type compiles yet stores the wrong view.
   */
  protected ActivityUserErrorKnowledgePlanBBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomTipLayout, YQErrorChoiceView choiceView, ConstraintLayout clHeader,
      ConstraintLayout clReview, LinearLayout emptyLayout, FrameLayout flListContainer,
      ImageView ivBack, LinearLayout llExportBar, LinearLayout llExportBottom,
      YQLoginTipView loginTipView, ListView lvKnowledge, RelativeLayout rlErrorAllView,
      LinearLayout todayErrorLayout, TextView tvErrorQuestionManage, TextView tvExportCost,
      TextView tvExportRule, TextView tvExportText, TextView tvTodayCount, TextView tvTotalCount,
      YQVipOpenView vipOpenView, YQVipTakeEffectView vipTakeEffectView) {
    // Passes the observed local field count to ViewDataBinding; Java requires this to be the first
    // statement.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTipLayout = bottomTipLayout;
    this.choiceView = choiceView;
    this.clHeader = clHeader;
    this.clReview = clReview;
    this.emptyLayout = emptyLayout;
    this.flListContainer = flListContainer;
    this.ivBack = ivBack;
    this.llExportBar = llExportBar;
    this.llExportBottom = llExportBottom;
    this.loginTipView = loginTipView;
    this.lvKnowledge = lvKnowledge;
    this.rlErrorAllView = rlErrorAllView;
    this.todayErrorLayout = todayErrorLayout;
    this.tvErrorQuestionManage = tvErrorQuestionManage;
    this.tvExportCost = tvExportCost;
    this.tvExportRule = tvExportRule;
    this.tvExportText = tvExportText;
    this.tvTodayCount = tvTodayCount;
    this.tvTotalCount = tvTotalCount;
    this.vipOpenView = vipOpenView;
    this.vipTakeEffectView = vipTakeEffectView;
  }
}
