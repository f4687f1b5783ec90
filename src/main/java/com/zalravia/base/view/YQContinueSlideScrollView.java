package com.zalravia.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view of the practice result page, placed in layouts.
 */
public class YQContinueSlideScrollView extends ScrollView {

    public YQContinueSlideScrollView(Context context) {
        super(context);
    }

    public YQContinueSlideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
