/*
 * Rotates hot-search words in a TextSwitcher every 5 seconds. Instead of in and out animations,
 * one linear slide animation is replayed on the whole switcher. setData stores the list and
 * restarts a single runnable on a reused Handler. Each run advances currentIndex with wraparound,
 * sets the text, restarts the slide and reposts itself. getCurrentWord lets callers read the word
 * being shown, and stop cancels the loop and resets the index.
 */
package com.zalravia.base.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import com.zalravia.R;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.logicprocessor.model.course.api.YQCourseHotSearchWordModel;

import java.util.List;

/**
 * @apiNote 垂直滚动的TextView
 */

public class YQVerticalScrollTextView2 extends TextSwitcher implements ViewSwitcher.ViewFactory {

  private Context context;
  private int currentIndex = -1;
  private int textColorAttr = R.attr.color_666666_a0a0a0;
  private int height = YQUtils.getInstance().dipToPx(32);
  private int lineHeight;

  private Handler handler;
  private TranslateAnimation slideAnimation;

  private List<YQCourseHotSearchWordModel.CourseSearchWord> words;

  public YQVerticalScrollTextView2(Context context) {

    super(context);

    this.context = context;

    init();
  }

  private void init() {

    // Takes the font height of a 14-unit Paint text size and scales it with spToPx, so it follows
    // the 14sp TextView size set in makeView.
    this.lineHeight = YQUtils.getInstance().spToPx(measureTextHeight(14));

    this.setFactory(this);

    // Only attaches the animation; showCurrent starts it on each switch.
    this.setAnimation(createSlideAnimation());
  }

  private TranslateAnimation createSlideAnimation() {
    // Moves from height below to lineHeight minus height above over the full 5 seconds. For
    // example, height 96 and lineHeight 57 give a move from 96 to -39. setFillBefore shows the
    // start position before the animation begins.
    slideAnimation = new TranslateAnimation(0, 0, height, -(height - lineHeight));
    slideAnimation.setDuration(5000);
    slideAnimation.setInterpolator(new LinearInterpolator());
    slideAnimation.setFillBefore(true);
    return slideAnimation;
  }

  private int nextIndex() {
    int nextIndex = currentIndex + 1;
    // Subtracts the list size until the index is in range. For an index past the end of a list
    // that has since shrunk, 5 with 3 words gives 2. It must not be called on an empty list, which
    // is why run returns first.
    while (nextIndex > words.size() - 1) {
      nextIndex = nextIndex - words.size();
    }
    return nextIndex;
  }

  private void showCurrent() {
    this.setText(words.get(currentIndex).getName());
    startAnimation(slideAnimation);
  }

  public int measureTextHeight(float textSize) {

    Paint paint = new Paint();
    paint.setTextSize(textSize);

    Paint.FontMetrics fm = paint.getFontMetrics();
    // Ascent is negative, so descent minus ascent is the full line height, rounded up to whole
    // pixels.
    return (int) Math.ceil(fm.descent - fm.ascent);
  }

  public YQCourseHotSearchWordModel.CourseSearchWord getCurrentWord() {
    if (words == null || words.isEmpty()) {
      return null;
    }
      // Before the first run, -1 is clamped to 0, and the modulo keeps the index in range when a
      // newer list is shorter; index 4 with 3 words returns the word at 1.
      return words.get(Math.max(currentIndex, 0) % words.size());

  }

  /**
   * 停止
   */
  public void stop() {
    // Resets to -1, so after a restart the first word shown is index 0.
    if (this.handler != null) {
      this.currentIndex = -1;
      this.handler.removeCallbacks(this.scrollRunnable);
    }
  }

  Runnable scrollRunnable = new Runnable() {
    @Override
    public void run() {
      // An empty list returns without reposting and so ends the loop.
      if (words.isEmpty()) {
        return;
      }
      currentIndex = nextIndex();
      showCurrent();
      // The 5000 ms repost equals the slide duration, so each word is shown for one full slide.
      handler.postDelayed(this, 5000);
    }
  };

  /**
   * 構造方法
   *
   * @param context 場景
   * @param attrs 特性
   */
  public YQVerticalScrollTextView2(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;

    init();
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
    textView.setTextColor(ContextCompat.getColor(context, typedValue.resourceId));
    // Matches the 14 used for lineHeight, keeping the slide offsets in step with the text.
    textView.setTextSize(14);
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
   */
  public void setData(List<YQCourseHotSearchWordModel.CourseSearchWord> wordList) {

    // Each call restarts the single loop on one Handler, so stop() reaches it.
    this.words = wordList;

    // Reuses one Handler so stop and later setData calls reach the same pending runnable; removing
    // before posting leaves only one loop running.
    if (handler == null) {
      handler = new Handler();
    }
    handler.removeCallbacks(scrollRunnable);
    handler.post(scrollRunnable);
  }
}
