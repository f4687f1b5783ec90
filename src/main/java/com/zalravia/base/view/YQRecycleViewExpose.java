package com.zalravia.base.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reports each row of a list once, when it first shows on screen. Rows carry their item as a view
 * tag under the tag id; the expose ids are the ids of the list's items in row order, so a row
 * whose id was reported before is not reported again.
 */
public class YQRecycleViewExpose<T> {

    private final int tagId;
    private List<Integer> exposeIds = new ArrayList<>();
    private final Set<Integer> exposedIds = new HashSet<>();

    public YQRecycleViewExpose(int tagId) {
        this.tagId = tagId;
    }

    public void setExposeIds(ArrayList<Integer> exposeIds) {
        this.exposeIds = exposeIds;
    }

    /**
     * Reports the rows on screen now, and then those that scroll into view.
     */
    public void bindRecyclerView(RecyclerView recyclerView, final ExposeListener<T> listener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                checkVisible(recyclerView, listener);
            }
        });
        checkVisible(recyclerView, listener);
    }

    @SuppressWarnings("unchecked")
    private void checkVisible(RecyclerView recyclerView, ExposeListener<T> listener) {
        Rect visible = new Rect();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(child);
            Object item = child.getTag(tagId);
            if (item == null || position < 0 || position >= exposeIds.size()
                    || !child.getLocalVisibleRect(visible)) {
                continue;
            }
            if (exposedIds.add(exposeIds.get(position))) {
                listener.onExpose((T) item);
            }
        }
    }

    public interface ExposeListener<T> {
        void onExpose(T item);
    }
}
