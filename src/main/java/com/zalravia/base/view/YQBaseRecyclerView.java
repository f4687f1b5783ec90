/*
 * RecyclerView subclass with only the two constructors, so it behaves exactly as a plain
 * RecyclerView.
 */
package com.zalravia.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's recycler view, placed in layouts.
 */
public class YQBaseRecyclerView extends RecyclerView {

    public YQBaseRecyclerView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor, passing the XML attributes.
     */
    public YQBaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
