package com.zalravia.base.view.recyclerexpandview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the header row of the group at the top of the list pinned while the group's rows scroll
 * under it; the next group's header pushes it up. The list's adapter tells which rows are headers
 * by implementing {@link PinnedHeaderAdapter}.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private RecyclerView.ViewHolder headerHolder;
    private final Rect headerRect = new Rect();

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        PinnedHeaderRecyclerView pinnedParent = parent instanceof PinnedHeaderRecyclerView
                ? (PinnedHeaderRecyclerView) parent : null;
        if (!(adapter instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0) {
            setPinned(pinnedParent, null, RecyclerView.NO_POSITION);
            return;
        }
        PinnedHeaderAdapter pinnedAdapter = (PinnedHeaderAdapter) adapter;
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        int position = firstPosition;
        while (position >= 0 && !pinnedAdapter.isPinnedPosition(position)) {
            position--;
        }
        if (position < 0) {
            setPinned(pinnedParent, null, RecyclerView.NO_POSITION);
            return;
        }
        int viewType = adapter.getItemViewType(position);
        if (headerHolder == null || headerHolder.getItemViewType() != viewType) {
            headerHolder = adapter.createViewHolder(parent, viewType);
        }
        View header = headerHolder.itemView;
        // Bound on every draw, so the header shows the adapter's data as it is now.
        adapter.bindViewHolder(headerHolder, position);
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

        // The next header on screen pushes the pinned one up as it reaches it.
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition != RecyclerView.NO_POSITION && childPosition > position
                    && pinnedAdapter.isPinnedPosition(childPosition)) {
                offset = Math.min(0, child.getTop() - header.getMeasuredHeight());
                break;
            }
        }
        int left = parent.getPaddingLeft();
        int top = parent.getPaddingTop() + offset;
        c.save();
        c.translate(left, top);
        header.draw(c);
        c.restore();
        headerRect.set(left, top, left + header.getMeasuredWidth(), top + header.getMeasuredHeight());
        setPinned(pinnedParent, headerRect, position);
    }

    private void setPinned(PinnedHeaderRecyclerView parent, Rect rect, int position) {
        if (parent != null) {
            parent.setPinnedHeader(rect, position);
        }
    }

    /**
     * Implemented by adapters whose lists pin their group headers.
     */
    public interface PinnedHeaderAdapter {
        boolean isPinnedPosition(int position);
    }
}
