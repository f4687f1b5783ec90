/*
 * Abstract binding for a header layout that holds thirteen final references to its inner views and
 * four nullable Boolean visibility variables. A subclass finds the views and passes them to the
 * constructor, and it implements the four setters. The protected fields keep the latest values so
 * that a bind pass can read them and show or hide parts of the header.
 */
package com.zalravia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.base.view.YQLifecycleBanner;

public abstract class LayoutMissionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final YQLifecycleBanner banner;

  @NonNull
  public final YQLifecycleBanner banner2;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View functionDivider;

  @NonNull
  public final View functionSpace;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final View newsDivider;

  @NonNull
  public final LinearLayout newsLayout;

  @NonNull
  public final View newsSpace;

  @NonNull
  public final View normalSceneView;

  @NonNull
  public final RecyclerView rvFunction;

  @NonNull
  public final TextView tvNews;

  @Bindable
  protected Boolean showBanner;

  @Bindable
  protected Boolean showBanner2;

  @Bindable
  protected Boolean showFunction;

  @Bindable
  protected Boolean showNews;

  /**
   * Views arrive already located and are matched purely by parameter position, so the caller's
   * argument order must follow this list exactly.
   */
  protected LayoutMissionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YQLifecycleBanner banner, YQLifecycleBanner banner2, View bottomSpace,
      LinearLayout contentLayout, View functionDivider, View functionSpace,
      LinearLayout headerLayout, View newsDivider, LinearLayout newsLayout, View newsSpace,
      View normalSceneView, RecyclerView rvFunction, TextView tvNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.banner2 = banner2;
    this.bottomSpace = bottomSpace;
    this.contentLayout = contentLayout;
    this.functionDivider = functionDivider;
    this.functionSpace = functionSpace;
    this.headerLayout = headerLayout;
    this.newsDivider = newsDivider;
    this.newsLayout = newsLayout;
    this.newsSpace = newsSpace;
    this.normalSceneView = normalSceneView;
    this.rvFunction = rvFunction;
    this.tvNews = tvNews;
  }

  /**
   * Each setter accepts null; the implementing class stores the value and schedules a rebind.
   */
  public abstract void setShowBanner(@Nullable Boolean showBanner);

  public abstract void setShowBanner2(@Nullable Boolean showBanner2);

  public abstract void setShowFunction(@Nullable Boolean showFunction);

  public abstract void setShowNews(@Nullable Boolean showNews);
}
