package com.zalravia.base.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical linear layout whose scrolling can be turned off, for lists inside a scroll view.
 */
public class YQCustomLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public YQCustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
