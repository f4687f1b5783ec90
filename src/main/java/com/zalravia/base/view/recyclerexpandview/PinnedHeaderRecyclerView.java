package com.zalravia.base.view.recyclerexpandview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler view whose group header, pinned at the top by {@link PinnedHeaderItemDecoration}, can
 * be tapped: the tap goes to the pinned header click listener with the header's position, not to
 * the row under it.
 */
public class PinnedHeaderRecyclerView extends RecyclerView {

    private final Rect pinnedRect = new Rect();
    private int pinnedPosition = NO_POSITION;
    private boolean pinnedTouched;
    private OnPinnedHeaderClickListener onPinnedHeaderClickListener;

    public PinnedHeaderRecyclerView(Context context) {
        super(context);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPinnedHeaderClickListener(OnPinnedHeaderClickListener onPinnedHeaderClickListener) {
        this.onPinnedHeaderClickListener = onPinnedHeaderClickListener;
    }

    /**
     * Called by the decoration on each draw with where the pinned header is, or a null rect when
     * none is pinned.
     */
    void setPinnedHeader(Rect rect, int position) {
        if (rect == null) {
            pinnedRect.setEmpty();
        } else {
            pinnedRect.set(rect);
        }
        pinnedPosition = position;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            pinnedTouched = pinnedPosition != NO_POSITION
                    && pinnedRect.contains((int) e.getX(), (int) e.getY());
        }
        return pinnedTouched || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!pinnedTouched) {
            return super.onTouchEvent(e);
        }
        int action = e.getAction();
        if (action == MotionEvent.ACTION_UP) {
            pinnedTouched = false;
            if (pinnedRect.contains((int) e.getX(), (int) e.getY()) && onPinnedHeaderClickListener != null) {
                onPinnedHeaderClickListener.onPinnedHeaderClick(pinnedPosition);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            pinnedTouched = false;
        }
        return true;
    }

    public interface OnPinnedHeaderClickListener {
        void onPinnedHeaderClick(int position);
    }
}
