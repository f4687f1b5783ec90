package com.zalravia.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler view for use inside scroll views: it measures all its rows and is as tall as they are.
 */
public class YQFullRecyclerView extends RecyclerView {

    public YQFullRecyclerView(Context context) {
        super(context);
    }

    public YQFullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The largest height a measure spec can carry, so no row is left unmeasured.
        int fullHeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, fullHeightSpec);
    }
}
