/*
 * Abstract base for the one-level course item binding; its constructor only forwards to
 * ViewDataBinding.
 */
package com.zalravia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCourseOneLevelBinding extends ViewDataBinding {
  protected ItemCourseOneLevelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
