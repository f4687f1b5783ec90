/*
 * Holds final references to a plan page's views: four nested bindings for included layouts, beside
 * plain views such as two RecyclerViews, a RadioGroup, two RadioButtons, a SmartRefreshLayout and
 * a NestedScrollView. The concrete subclass builds every reference and passes it to the
 * constructor, which only stores it.
 */
package com.zalravia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMissionNewPlanBBinding extends ViewDataBinding {
  /**
   * A nested binding, not a view: it has its own root and fields, and the concrete subclass keeps
   * its lifecycle owner, dirty state and rebinds in step with this binding.
   */
  @NonNull
  public final MissionEmptyViewPlanBBinding layoutMissionEmpty;

  @NonNull
  public final LinearLayout layoutNewPlanTip;

  @NonNull
  public final EmptyViewFailBinding layoutNoNetwork;

  @NonNull
  public final ReciteEmptyViewPlanBBinding layoutReciteEmpty;

  @NonNull
  public final LayoutMissionHeaderBinding missionHeader;

  @NonNull
  public final RecyclerView missionList;

  @NonNull
  public final RadioButton rbMission;

  @NonNull
  public final RadioButton rbRecite;

  @NonNull
  public final RecyclerView reciteList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RadioGroup rgTabMenu;

  @NonNull
  public final RelativeLayout rlReciteNew;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvChangePlan;

  @NonNull
  public final TextView tvRightMenu;

  /**
   * Each argument goes to the field of the same name; the subclass must pass the four nested
   * bindings already built, since final fields cannot be filled later.
   */
  protected ActivityMissionNewPlanBBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MissionEmptyViewPlanBBinding layoutMissionEmpty, LinearLayout layoutNewPlanTip,
      EmptyViewFailBinding layoutNoNetwork, ReciteEmptyViewPlanBBinding layoutReciteEmpty,
      LayoutMissionHeaderBinding missionHeader, RecyclerView missionList, RadioButton rbMission,
      RadioButton rbRecite, RecyclerView reciteList, SmartRefreshLayout refreshLayout,
      RadioGroup rgTabMenu, RelativeLayout rlReciteNew, NestedScrollView scrollView,
      TextView tvChangePlan, TextView tvRightMenu) {
    // ViewDataBinding receives the local field count, which the subclass passes as one per nested
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMissionEmpty = layoutMissionEmpty;
    this.layoutNewPlanTip = layoutNewPlanTip;
    this.layoutNoNetwork = layoutNoNetwork;
    this.layoutReciteEmpty = layoutReciteEmpty;
    this.missionHeader = missionHeader;
    this.missionList = missionList;
    this.rbMission = rbMission;
    this.rbRecite = rbRecite;
    this.reciteList = reciteList;
    this.refreshLayout = refreshLayout;
    this.rgTabMenu = rgTabMenu;
    this.rlReciteNew = rlReciteNew;
    this.scrollView = scrollView;
    this.tvChangePlan = tvChangePlan;
    this.tvRightMenu = tvRightMenu;
  }
}
