package com.zalravia.base.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid for lists inside scroll views: the list is as tall as all its rows. Auto-measure lays out
 * every row when the parent leaves the height open, as a scroll view does.
 */
public class YQFullyGridLayoutManager extends GridLayoutManager {

    public YQFullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public YQFullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
