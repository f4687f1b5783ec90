/*
 * Caps this frame layout's measured width by rewriting the width spec before the normal measure
 * pass; a changed cap triggers a new layout.
 */
package com.zalravia.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame layout that is never wider than the maximum width last set; 0 (the default) sets no limit.
 */
public class YQMaxWidthFrameLayout extends FrameLayout {

    private int currentMaxWidth;

    public YQMaxWidthFrameLayout(Context context) {
        super(context);
    }

    public YQMaxWidthFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentMaxWidth(int maxWidth) {
        // Only a real change requests a layout, which avoids extra measure passes.
        if (currentMaxWidth != maxWidth) {
            currentMaxWidth = maxWidth;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (currentMaxWidth > 0) {
            int size = MeasureSpec.getSize(widthMeasureSpec);
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            // Worked example with a cap of 300: AT_MOST 500 becomes AT_MOST 300, EXACTLY 500
            // becomes EXACTLY 300, and UNSPECIFIED becomes AT_MOST 300. AT_MOST 200 is left as it
            // is.
            if (mode == MeasureSpec.UNSPECIFIED || size > currentMaxWidth) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(currentMaxWidth,
                        mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
