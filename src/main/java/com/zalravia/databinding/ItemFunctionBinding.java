/*
 * Abstract binding type for one item layout that passes its component, root and field count
 * upward.
 */
package com.zalravia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemFunctionBinding extends ViewDataBinding {
  protected ItemFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
