/*
 * Data-binding base exposing three views of its layout as final, non-null fields: the container,
 * the add-map text and the hint text, all supplied by a subclass constructor.
 */
package com.zalravia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MissionEmptyViewPlanBBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMissionEmpty;

  @NonNull
  public final TextView tvMissionEmptyAddMap;

  @NonNull
  public final TextView tvMissionEmptyHint;

  /**
   * The parameter order is container, add-map, hint; a subclass must pass its array slots in that
   * order.
   */
  protected MissionEmptyViewPlanBBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMissionEmpty, TextView tvMissionEmptyAddMap, TextView tvMissionEmptyHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMissionEmpty = llMissionEmpty;
    this.tvMissionEmptyAddMap = tvMissionEmptyAddMap;
    this.tvMissionEmptyHint = tvMissionEmptyHint;
  }
}
