/*
 * Data-binding base holding the container and add-recite text of its layout as final fields,
 * assigned by the constructor in that order.
 */
package com.zalravia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReciteEmptyViewPlanCBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llReciteEmpty;

  @NonNull
  public final TextView tvReciteEmptyAddRecite;

  /**
   * Argument order: the container, then the add-recite text.
   */
  protected ReciteEmptyViewPlanCBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llReciteEmpty, TextView tvReciteEmptyAddRecite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llReciteEmpty = llReciteEmpty;
    this.tvReciteEmptyAddRecite = tvReciteEmptyAddRecite;
  }
}
