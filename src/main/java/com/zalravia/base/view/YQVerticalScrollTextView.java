/*
 * Shows a list of course messages one at a time in a TextSwitcher, switching every 2 seconds. The
 * outgoing text slides up and the next slides in from below. setData stores the list and posts
 * scrollRunnable on a new Handler. Each run advances currentIndex with wraparound, sets the text,
 * notifies the listener and reposts itself. stop cancels the pending run and resets the index.
 * setOnViewChangeListener must be called before setData, since showCurrent calls the listener
 * without a null check.
 */
package com.zalravia.base.view;

import android.content.Context;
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

import com.zalravia.R;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.logicprocessor.model.course.api.YQCourseMessageModel;

import java.util.List;

/**
 * @apiNote 垂直滚动的TextView
 */

public class YQVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

  private Context context;
  /**
   * Starts at -1 so the first nextIndex call yields 0.
   */
  private int currentIndex = -1;
  /**
   * This is an attribute id, not a colour; makeView resolves it against the theme.
   */
  private int textColorAttr = R.attr.color_222222_e0e0e0;
  /**
   * These pixel values set only the animation offsets, not the text's own size.
   */
  private int height = YQUtils.getInstance().dipToPx(42);
  private int textSize = YQUtils.getInstance().spToPx(12);

  private Handler handler;
  private OnViewChangeListener listener;
  private List<YQCourseMessageModel.Messages> messages;

  public YQVerticalScrollTextView(Context context) {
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
    // Wraps to 0 after the last message; with 3 messages, index 2 is followed by 0.
    if (nextIndex > messages.size() - 1) {
      nextIndex = 0;
    }
    return nextIndex;
  }

  private void showCurrent() {
    this.setText(messages.get(currentIndex).getContent());
    listener.onMessageChanged(messages.get(currentIndex));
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
      // An empty list returns without reposting, which ends the loop until setData is called
      // again.
      if (messages.isEmpty()) {
        return;
      }
      currentIndex = nextIndex();
      showCurrent();
      // The 2000 ms repost matches the 2000 ms animations, so a switch starts as the previous one
      // ends.
      handler.postDelayed(this, 2000);
    }
  };

  /**
   * 構造方法
   *
   * @param context 場景
   * @param attrs 特性
   */
  public YQVerticalScrollTextView(Context context, AttributeSet attrs) {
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
    // TextSwitcher calls this through setFactory to create the views it alternates between.
    TextView textView = new TextView(context);
    TypedValue typedValue = new TypedValue();
    context.getTheme().resolveAttribute(textColorAttr, typedValue, true);
    // resolveAttribute with reference resolution yields the colour resource id the theme maps the
    // attribute to.
    textView.setTextColor(ContextCompat.getColor(context, typedValue.resourceId));
    // Without a unit, setTextSize is in sp, so this matches the 12sp used for the animation
    // offsets.
    textView.setTextSize(12);
    textView.setSingleLine();
    textView.setEllipsize(TextUtils.TruncateAt.END);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    params.gravity = Gravity.CENTER_VERTICAL;
    textView.setLayoutParams(params);
    return textView;
  }

  /**
   * 设置滚动消息
   *
   * @param dataSource 滚动消息
   */
  public void setData(List<YQCourseMessageModel.Messages> dataSource) {
    // Each call cancels any earlier loop and starts a new one on a fresh Handler bound to the
    // calling thread.
    if (handler != null) {
      handler.removeCallbacks(scrollRunnable);
    }
    this.messages = dataSource;
    handler = new Handler();
    handler.post(scrollRunnable);
  }

  /**
   * @apiNote 設置監聽
   */
  public void setOnViewChangeListener(OnViewChangeListener listener) {
    this.listener = listener;
  }

  /**
   * @apiNote 設置字體顏色（textView）
   */
  public void setTextColor(int color) {
    // Expects an attribute id such as R.attr.color_222222_e0e0e0, resolved later in makeView.
    textColorAttr = color;
  }

  /**
   * @apiNote 切換内容監聽
   */
  public interface OnViewChangeListener {

    void onMessageChanged(YQCourseMessageModel.Messages message);
  }
}
