/*
 * Shows recent purchases one at a time in a TextSwitcher, switching every 2 seconds with up and
 * down slide animations. Each entry's phone text is shown with its image, loaded by Glide, as the
 * start compound drawable. setData stores the list and restarts the loop on a shared Handler, but
 * only for a non-empty list. Each run advances currentIndex with wraparound, shows the text, loads
 * the image onto the current view and notifies the listener if one is set.
 */
package com.zalravia.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalravia.R;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.base.utils.LogUtils.Logger;
import com.zalravia.logicprocessor.model.mission.YQRecentPaymentModel;

import java.util.List;

/**
 * @apiNote 垂直滚动购买信息的TextView
 */

public class YQVerticalScrollTextViewPayEntry extends TextSwitcher implements ViewSwitcher.ViewFactory {

  private Context context;
  /**
   * Starts at -1 so the first run shows entry 0.
   */
  private int currentIndex = -1;
  /**
   * This is an attribute id resolved against the theme in makeView, not a colour value.
   */
  private int textColorAttr = R.attr.color_222222_e0e0e0;
  /**
   * These pixel values set only the animation offsets.
   */
  private int height = YQUtils.getInstance().dipToPx(42);
  private int textSize = YQUtils.getInstance().spToPx(12);

  private Handler handler;
  private OnPayEntryChangeListener listener;
  private List<YQRecentPaymentModel> payEntries;

  public YQVerticalScrollTextViewPayEntry(Context context) {
    super(context);
    this.context = context;
    initAnimations();
  }

  private void initAnimations() {
    this.setFactory(this);
    this.setInAnimation(createInAnimation());
    this.setOutAnimation(createOutAnimation());
  }

  private TranslateAnimation createOutAnimation() {
    // 旧View要执行的动画
    // 从中心向上移动一半，再向上继续移动一半的距离
    TranslateAnimation outAnim = new TranslateAnimation(0, 0, (height - textSize) >> 1,
        -(height - textSize) >> 1);
    outAnim.setDuration(2000);
    outAnim.setInterpolator(new DecelerateInterpolator());
    return outAnim;
  }

  private TranslateAnimation createInAnimation() {
    // 新View要执行的动画
    // 从下方以较快的速度移动到中心位置
    TranslateAnimation inAnim = new TranslateAnimation(0, 0, height, (height - textSize) >> 1);
    inAnim.setDuration(2000);
    inAnim.setInterpolator(new DecelerateInterpolator());
    return inAnim;
  }

  private int nextIndex() {
    int nextIndex = currentIndex + 1;
    // Wraps to 0 after the last entry; with 2 entries, indices run 0, 1, 0, 1.
    if (nextIndex > payEntries.size() - 1) {
      nextIndex = 0;
    }
    return nextIndex;
  }

  private void showCurrent() {
    // TextSwitcher.setText puts the text on the next view and shows it, so getCurrentView below
    // returns the view that now holds this entry.
    this.setText(payEntries.get(currentIndex).getPhone());
    loadAvatar((TextView) getCurrentView());
    if (listener != null) {
      listener.onPayEntryChanged(payEntries.get(currentIndex));
    }
  }

  /**
   * Reads the image URL for currentIndex when called, so a load that finishes after a switch still
   * shows the image of the entry it was started for.
   */
  private void loadAvatar(TextView textView) {
    RequestOptions mRequestOptions =
        new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(
            new BorderCircleTransform(0, R.color.color_ffffff));
    Glide.with(context)
        .load(payEntries.get(currentIndex).getImg())
        .apply(mRequestOptions)
        .into(new SimpleTarget<Drawable>() {
          @Override
          public void onResourceReady(Drawable arg0, Transition<? super Drawable> arg1) {
            // The drawable is placed at the start side at its intrinsic size, replacing any
            // earlier start drawable on that view.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(arg0, null, null, null);
            Logger.e(":::::::");
          }
        });
  }

  /**
   * 停止
   */
  public void stop() {
    // Resets to -1, so after a restart the first entry shown is index 0.
    if (this.handler != null && this.scrollRunnable != null) {
      this.currentIndex = -1;
      this.handler.removeCallbacks(this.scrollRunnable);
    }
  }

  Runnable scrollRunnable = new Runnable() {
    @Override
    public void run() {
      // There is no empty check here; setData only posts when the list has entries.
      currentIndex = nextIndex();
      showCurrent();
      // The 2000 ms repost matches the 2000 ms animations.
      handler.postDelayed(this, 2000);
    }
  };

  /**
   * 構造方法
   *
   * @param context 場景
   * @param attrs 特性
   */
  public YQVerticalScrollTextViewPayEntry(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initAnimations();
  }

  /**
   * 創建view
   *
   * @return TextView
   */
  @Override
  public View makeView() {
    TextView textView = new TextView(context);
    TypedValue typedValue = new TypedValue();
    context.getTheme().resolveAttribute(textColorAttr, typedValue, true);
    // resolveAttribute with reference resolution yields the colour resource the theme maps the
    // attribute to.
    textView.setTextColor(ContextCompat.getColor(context, typedValue.resourceId));
    textView.setTextSize(12);
    textView.setSingleLine();
    textView.setEllipsize(TextUtils.TruncateAt.END);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    params.gravity = Gravity.CENTER_VERTICAL;
    textView.setLayoutParams(params);

    // setFactory 在数据设置之前就会调用 makeView，此时还没有可加载的头像
    if (payEntries != null && currentIndex >= 0 && currentIndex < payEntries.size()) {
      // Loads the image only when an entry is already current, reading it through the same
      // currentIndex as showCurrent.
      loadAvatar(textView);
    }

    return textView;
  }

  /**
   * 设置滚动消息
   *
   * @param payEntries 滚动消息
   */
  public void setData(List<YQRecentPaymentModel> payEntries) {
    // Each call restarts the single loop on the shared Handler.
    this.payEntries = payEntries;
    // One Handler is kept for the view's lifetime so stop and later setData calls cancel the same
    // runnable.
    if (handler == null) {
      handler = new Handler();
    }
    // Removing first leaves at most one pending run, even when setData is called repeatedly.
    handler.removeCallbacks(scrollRunnable);
    // An empty list leaves the loop stopped, and the earlier currentIndex is kept.
    if (!payEntries.isEmpty()) {
      handler.post(scrollRunnable);
    }
  }

  /**
   * @apiNote 設置監聽
   */
  public void setOnViewChangeListener(OnPayEntryChangeListener listener) {
    this.listener = listener;
  }

  /**
   * @apiNote 設置字體顏色（textView）
   */
  public void setTextColor(int color) {
    // Expects an attribute id such as R.attr.color_222222_e0e0e0, resolved in makeView.
    textColorAttr = color;
  }

  /**
   * @apiNote 切換内容監聽
   */
  public interface OnPayEntryChangeListener {

    void onPayEntryChanged(YQRecentPaymentModel message);
  }
}
