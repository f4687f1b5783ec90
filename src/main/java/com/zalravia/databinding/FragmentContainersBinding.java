/*
 * Typed binding base for a layout with a divider, a MagicIndicator tab strip and a ViewPager2,
 * plus one bindable ActivityHandler variable. The subclass implements setHandler to store the
 * value and schedule a rebind. getHandler returns whatever value was stored last, or null if none
 * has been set.
 */
package com.zalravia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalravia.map.home.ActivityHandler;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentContainersBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final MagicIndicator tabs;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * This field is read by the subclass on every rebind and is captured by the click listener of
   * the back image.
   */
  @Bindable
  protected ActivityHandler handler;

  protected FragmentContainersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, MagicIndicator tabs, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  public abstract void setHandler(@Nullable ActivityHandler handler);

  @Nullable
  public ActivityHandler getHandler() {
    return handler;
  }
}
