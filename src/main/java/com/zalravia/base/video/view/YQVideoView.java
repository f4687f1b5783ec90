package com.zalravia.base.video.view;

import android.content.Context;
import android.util.AttributeSet;

import com.gensee.view.GSVideoViewEx;

/**
 * The view a lesson's video is shown in.
 */
public class YQVideoView extends GSVideoViewEx {

    public YQVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
