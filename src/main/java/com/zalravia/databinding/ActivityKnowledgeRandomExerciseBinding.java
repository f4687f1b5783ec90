/*
 * Holds sixteen final view references for one layout: a RecyclerView, an ImageView, a
 * SmartRefreshLayout, two RelativeLayouts and eleven TextViews. All are assigned once in the
 * constructor and exposed as public fields.
 */
package com.zalravia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityKnowledgeRandomExerciseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView e;

  @NonNull
  public final ImageView f;

  @NonNull
  public final SmartRefreshLayout g;

  @NonNull
  public final RelativeLayout h;

  @NonNull
  public final RelativeLayout i;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView o;

  @NonNull
  public final TextView r;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView u;

  @NonNull
  public final TextView v;

  @NonNull
  public final TextView x;

  @NonNull
  public final TextView y;

  /**
   * Each argument goes to the field of the same name; eleven of them are TextViews, so swapping
   * two still compiles, and the concrete subclass must pass them in field order.
   */
  protected ActivityKnowledgeRandomExerciseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView e, ImageView f, SmartRefreshLayout g, RelativeLayout h, RelativeLayout i,
      TextView k, TextView l, TextView m, TextView n, TextView o, TextView r, TextView s, TextView u,
      TextView v, TextView x, TextView y) {
    // No bindable variables are declared, so the superclass needs only the component, the root and
    // the field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.r = r;
    this.s = s;
    this.u = u;
    this.v = v;
    this.x = x;
    this.y = y;
  }
}
