/*
 * Typed binding base for a page with a banner, a category RecyclerView, empty and error panels, a
 * hot word view, a scroll layout and a search box, all exposed as final fields. Its one bindable
 * variable holds a YQCourseMallPlanBFragment. The subclass setter registers that object for change
 * callbacks and schedules a rebind.
 */
package com.zalravia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.base.view.YQHotWordView;
import com.zalravia.base.view.YQLifecycleBanner;
import com.zalravia.base.view.YQScrollLayout;
import com.zalravia.shelf.YQCourseMallPlanBFragment;

public abstract class FragmentCourseMallPlanBBinding extends ViewDataBinding {
  @NonNull
  public final YQLifecycleBanner banner;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final YQHotWordView hotWordView;

  @NonNull
  public final YQScrollLayout scrollLayout;

  @NonNull
  public final RelativeLayout searchView;

  /**
   * This stays null until setCourseVM runs. The subclass reads it on every pass; while it is null,
   * the scroll layout shows, both panels hide and every click listener is removed.
   */
  @Bindable
  protected YQCourseMallPlanBFragment courseVM;

  protected FragmentCourseMallPlanBBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YQLifecycleBanner banner, RecyclerView categoryRecyclerView, LinearLayout emptyView,
      LinearLayout errorView, YQHotWordView hotWordView, YQScrollLayout scrollLayout,
      RelativeLayout searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.categoryRecyclerView = categoryRecyclerView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.hotWordView = hotWordView;
    this.scrollLayout = scrollLayout;
    this.searchView = searchView;
  }

  public abstract void setCourseVM(@Nullable YQCourseMallPlanBFragment courseVM);
}
