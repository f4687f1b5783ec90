/*
 * Gives an activity typed, non-null handles to 28 views of one layout, so it can update them
 * without repeated lookups. A concrete subclass locates each view and passes it to the protected
 * constructor, which stores it in a final field, so the references never change after
 * construction. The class declares no bound variables and keeps no state besides these fields and
 * what ViewDataBinding itself holds.
 */
package com.zalravia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract, so instances come only from a subclass, which also supplies the ViewDataBinding hooks
 * such as executeBindings and setVariable.
 */
public abstract class ActivityPayPrivilegeVipDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cardPayAds;

  @NonNull
  public final ConstraintLayout clAutoTab;

  /**
   * A Guideline draws nothing; it only gives other ConstraintLayout children a line to attach to,
   * so moving it shifts those children.
   */
  @NonNull
  public final Guideline guideLinePayRecord;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivOrderImg;

  @NonNull
  public final ImageView ivPayAdsItem1;

  @NonNull
  public final ImageView ivPayAdsItem2;

  @NonNull
  public final LinearLayout llContentView;

  @NonNull
  public final LinearLayout llTabBottom;

  @NonNull
  public final RelativeLayout rlAutomaticRenew;

  @NonNull
  public final RelativeLayout rlPayAdsItem1;

  @NonNull
  public final RelativeLayout rlPayAdsItem2;

  @NonNull
  public final RelativeLayout rlVipLayout;

  @NonNull
  public final RelativeLayout rlVipOrderList;

  /**
   * Neither RecyclerView field shows rows until the caller sets a layout manager and an adapter on
   * it.
   */
  @NonNull
  public final RecyclerView rvCardVipDetail;

  @NonNull
  public final RecyclerView rvOtherBuyList;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final TextView tvAutomatic;

  @NonNull
  public final TextView tvOrderBuyFoot;

  @NonNull
  public final TextView tvPayAds;

  @NonNull
  public final TextView tvPayAdsItemTitle1;

  @NonNull
  public final TextView tvPayAdsItemTitle2;

  /**
   * Typed as ImageView despite its prefix, so it takes images, not text, and calling setText on it
   * will not compile.
   */
  @NonNull
  public final ImageView tvUserHeader;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserVipStatus;

  @NonNull
  public final TextView tvVipOrderList;

  /**
   * Arguments reach fields purely by position, and seven are RelativeLayout and nine are TextView,
   * so swapping two of the same type still compiles but stores the wrong view in a field.
   */
  protected ActivityPayPrivilegeVipDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cardPayAds, ConstraintLayout clAutoTab, Guideline guideLinePayRecord,
      ImageView ivBack, ImageView ivBackground, ImageView ivOrderImg, ImageView ivPayAdsItem1,
      ImageView ivPayAdsItem2, LinearLayout llContentView, LinearLayout llTabBottom,
      RelativeLayout rlAutomaticRenew, RelativeLayout rlPayAdsItem1, RelativeLayout rlPayAdsItem2,
      RelativeLayout rlVipLayout, RelativeLayout rlVipOrderList, RecyclerView rvCardVipDetail,
      RecyclerView rvOtherBuyList, TextView textTitle, RelativeLayout toolBar, TextView tvAutomatic,
      TextView tvOrderBuyFoot, TextView tvPayAds, TextView tvPayAdsItemTitle1,
      TextView tvPayAdsItemTitle2, ImageView tvUserHeader, TextView tvUserName,
      TextView tvUserVipStatus, TextView tvVipOrderList) {
    // Hands the root view and the count of observed local fields to ViewDataBinding; Java requires
    // this call to come first, before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardPayAds = cardPayAds;
    this.clAutoTab = clAutoTab;
    this.guideLinePayRecord = guideLinePayRecord;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivOrderImg = ivOrderImg;
    this.ivPayAdsItem1 = ivPayAdsItem1;
    this.ivPayAdsItem2 = ivPayAdsItem2;
    this.llContentView = llContentView;
    this.llTabBottom = llTabBottom;
    this.rlAutomaticRenew = rlAutomaticRenew;
    this.rlPayAdsItem1 = rlPayAdsItem1;
    this.rlPayAdsItem2 = rlPayAdsItem2;
    this.rlVipLayout = rlVipLayout;
    this.rlVipOrderList = rlVipOrderList;
    this.rvCardVipDetail = rvCardVipDetail;
    this.rvOtherBuyList = rvOtherBuyList;
    this.textTitle = textTitle;
    this.toolBar = toolBar;
    this.tvAutomatic = tvAutomatic;
    this.tvOrderBuyFoot = tvOrderBuyFoot;
    this.tvPayAds = tvPayAds;
    this.tvPayAdsItemTitle1 = tvPayAdsItemTitle1;
    this.tvPayAdsItemTitle2 = tvPayAdsItemTitle2;
    this.tvUserHeader = tvUserHeader;
    this.tvUserName = tvUserName;
    this.tvUserVipStatus = tvUserVipStatus;
    this.tvVipOrderList = tvVipOrderList;
  }
}
