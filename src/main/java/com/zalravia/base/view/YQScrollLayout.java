package com.zalravia.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * Scroll view whose content ends in a container with a list of its own (the scroller container).
 * The list is as tall as this view; scrolling up, the content above it scrolls away before the
 * list scrolls, and scrolling down, the list goes back to its own top before that content comes
 * back. The scroll-top listener hears each time this view gets back to its top.
 */
public class YQScrollLayout extends NestedScrollView {

    public interface ScrollerContainer {
        /** The list inside the container, or null while it has none. */
        View getScrollableView();
    }

    public interface OnScrollTopListener {
        void onScrollTop();
    }

    private ScrollerContainer scrollerContainer;
    private OnScrollTopListener onScrollTopListener;

    public YQScrollLayout(Context context) {
        super(context);
    }

    public YQScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollerContainer(ScrollerContainer scrollerContainer) {
        this.scrollerContainer = scrollerContainer;
        requestLayout();
    }

    public void setOnScrollTopListener(OnScrollTopListener onScrollTopListener) {
        this.onScrollTopListener = onScrollTopListener;
    }

    private View getScrollableView() {
        return scrollerContainer == null ? null : scrollerContainer.getScrollableView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View scrollable = getScrollableView();
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (scrollable != null && height > 0) {
            // Set before the children are measured, so this pass already uses it.
            ViewGroup.LayoutParams params = scrollable.getLayoutParams();
            if (params != null) {
                params.height = height;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (dy > 0 && getScrollableView() != null && canScrollVertically(1)) {
            int before = getScrollY();
            scrollBy(0, dy);
            consumed[1] = getScrollY() - before;
            return;
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (t == 0 && oldt != 0 && onScrollTopListener != null) {
            onScrollTopListener.onScrollTop();
        }
    }
}
