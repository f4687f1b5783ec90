package com.zalravia.base.utils;

import android.content.Context;

/**
 * The orientation helper of the video screen: tells the screen each time the sensor turned it.
 */
public class ScreenHelper extends ScreenOrientationHelper {

    public interface Listener {
        void onScreenOrientationChanged();
    }

    private final Listener listener;

    public ScreenHelper(Context appContext, Listener listener) {
        super(appContext);
        this.listener = listener;
    }

    @Override
    protected void onOrientationChanged() {
        listener.onScreenOrientationChanged();
    }
}
