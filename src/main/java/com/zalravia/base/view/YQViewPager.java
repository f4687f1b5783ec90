/*
 * ViewPager subclass that adds no behaviour, only the two constructors.
 */
package com.zalravia.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's view pager, placed in layouts.
 */
public class YQViewPager extends ViewPager {

    public YQViewPager(Context context) {
        super(context);
    }

    /**
     * The constructor the layout inflater uses, which passes on the XML attributes.
     */
    public YQViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
