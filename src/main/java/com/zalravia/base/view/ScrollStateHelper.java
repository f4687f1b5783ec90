package com.zalravia.base.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Reads a swipe over the video: sideways it seeks (a swipe of 10 px is a second, rightwards
 * forward), up and down it turns the volume, which only the fullscreen player offers. A swipe
 * keeps the direction it started in until the finger is lifted.
 */
public class ScrollStateHelper extends GestureDetector.SimpleOnGestureListener {

    public interface Listener {
        void onVerticalScroll(boolean isUp, int y);

        /** The swipe moved what seconds (back when negative). */
        void onSeekGesture(int what);
    }

    private static final int NONE = 0;
    private static final int SEEK = 1;
    private static final int VOLUME = 2;
    private static final float PIXELS_PER_SECOND = 10f;

    private Listener listener;
    private boolean fullScreen;
    private int direction = NONE;
    private float pending;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /** The finger was lifted: the next swipe may go either way. */
    public void onTouchUp() {
        direction = NONE;
        pending = 0;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (listener == null) {
            return false;
        }
        if (direction == NONE) {
            direction = Math.abs(distanceX) >= Math.abs(distanceY) ? SEEK : VOLUME;
        }
        if (direction == VOLUME) {
            if (fullScreen) {
                listener.onVerticalScroll(distanceY > 0, (int) e2.getY());
            }
            return true;
        }
        // distanceX is the last position minus the new one, so a rightward swipe is negative.
        pending -= distanceX;
        int seconds = (int) (pending / PIXELS_PER_SECOND);
        if (seconds != 0) {
            pending -= seconds * PIXELS_PER_SECOND;
            listener.onSeekGesture(seconds);
        }
        return true;
    }
}
