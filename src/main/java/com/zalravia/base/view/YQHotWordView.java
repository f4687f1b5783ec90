/*
 * Rolls hot search words in a text switcher once setData() and then start() have been called. The
 * nextWord runnable, posted on a main-thread handler, moves currentIndex on by one with
 * wrap-around, shows that word and posts itself again after INTERVAL, so it loops until its
 * callbacks are removed. setData() cancels the loop and resets the index, so rolling waits for
 * start() or the next onResume(). onPause() cancels the loop, and onResume() restarts it only if
 * start() was called and there are words.
 */
package com.zalravia.base.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zalravia.R;
import com.zalravia.logicprocessor.model.course.api.YQCourseHotSearchWordModel.CourseSearchWord;

import java.util.List;

/**
 * Search hint that rolls through the hot search words, one every three seconds, sliding up. Once
 * started it follows the lifecycle it observes: it stops while its owner is paused.
 */
public class YQHotWordView extends TextSwitcher implements ViewSwitcher.ViewFactory, DefaultLifecycleObserver {

    private static final long INTERVAL = 3000;

    /**
     * Main looper, so setText in nextWord always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<CourseSearchWord> words;
    /**
     * -1 means no word shown yet; the first run turns it into (-1 + 1) % n = 0, the first word.
     */
    private int currentIndex = -1;
    private boolean started;

    private final Runnable nextWord = new Runnable() {
        @Override
        public void run() {
            // Wraps around: with 3 words, index 2 becomes 3 % 3 = 0. The runnable is only posted
            // when words is non-empty.
            currentIndex = (currentIndex + 1) % words.size();
            setText(words.get(currentIndex).getName());
            // Reposting itself is what makes the loop; removeCallbacks(nextWord) is the only way
            // it stops.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public YQHotWordView(Context context) {
        this(context, null);
    }

    public YQHotWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // Offsets are fractions of this view's own height: the new word comes in from one height
        // below, and the old one leaves to one height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        TypedValue typedValue = new TypedValue();
        // The theme attribute resolves to a colour resource id, which is then read in the current
        // theme.
        getContext().getTheme().resolveAttribute(R.attr.color_666666_a0a0a0, typedValue, true);
        textView.setTextColor(ContextCompat.getColor(getContext(), typedValue.resourceId));
        textView.setTextSize(14);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    /** The words to roll through; the first shows when the view starts. */
    public void setData(List<CourseSearchWord> words) {
        // Cancels any pending run so it cannot index into the new list with the old position.
        handler.removeCallbacks(nextWord);
        this.words = words;
        currentIndex = -1;
    }

    public void start() {
        started = true;
        // Keeps a second call from starting a second loop beside the first.
        handler.removeCallbacks(nextWord);
        if (words != null && !words.isEmpty()) {
            handler.post(nextWord);
        }
    }

    /** The word shown now, or null before the first one shows. */
    public CourseSearchWord getCurrentData() {
        if (words == null || currentIndex < 0 || currentIndex >= words.size()) {
            return null;
        }
        return words.get(currentIndex);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (started && words != null && !words.isEmpty()) {
            handler.removeCallbacks(nextWord);
            // A delay of 0 if nothing has shown yet; otherwise a full interval, so the current
            // word stays its whole turn.
            handler.postDelayed(nextWord, currentIndex < 0 ? 0 : INTERVAL);
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // started stays true, so the next onResume picks the loop up again.
        handler.removeCallbacks(nextWord);
    }
}
