package com.zalravia.base.video.view;

import android.content.Context;
import android.util.AttributeSet;

import com.gensee.view.GSDocViewGx;

/**
 * The view a lesson's shared documents are shown in.
 */
public class YQDocView extends GSDocViewGx {

    public YQDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
