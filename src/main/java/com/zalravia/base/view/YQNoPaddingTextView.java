package com.zalravia.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view without the font's extra top and bottom padding, so large numbers sit flush with
 * the views beside them.
 */
public class YQNoPaddingTextView extends AppCompatTextView {

    public YQNoPaddingTextView(Context context) {
        this(context, null);
    }

    public YQNoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }
}
