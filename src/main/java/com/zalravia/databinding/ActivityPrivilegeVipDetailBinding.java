/*
 * Abstract binding base with no child view fields; it only passes component, root and
 * observed-field count to its superclass.
 */
package com.zalravia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPrivilegeVipDetailBinding extends ViewDataBinding {
  protected ActivityPrivilegeVipDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
