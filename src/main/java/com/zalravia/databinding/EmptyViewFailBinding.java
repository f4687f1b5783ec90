/*
 * Typed binding base that exposes a TextView and a LinearLayout as final fields. The subclass
 * constructor fills them once from its mapped view array. It declares no bindable variables.
 */
package com.zalravia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyViewFailBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonReload;

  @NonNull
  public final LinearLayout llNoNetwork;

  protected EmptyViewFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonReload, LinearLayout llNoNetwork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonReload = buttonReload;
    this.llNoNetwork = llNoNetwork;
  }
}
