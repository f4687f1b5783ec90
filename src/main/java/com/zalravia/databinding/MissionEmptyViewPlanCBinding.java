/*
 * Data-binding base exposing two non-null views of its layout, the container and the add-map text,
 * each set once by the constructor.
 */
package com.zalravia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MissionEmptyViewPlanCBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMissionEmpty;

  @NonNull
  public final TextView tvMissionEmptyAddMap;

  /**
   * The subclass passes the container first, then the add-map text.
   */
  protected MissionEmptyViewPlanCBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMissionEmpty, TextView tvMissionEmptyAddMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMissionEmpty = llMissionEmpty;
    this.tvMissionEmptyAddMap = tvMissionEmptyAddMap;
  }
}
