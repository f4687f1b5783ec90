package com.zalravia.base.view;

import android.view.View;

/**
 * The panels of the lesson screen: its landscape chat drawer and the views that slide in and out.
 */
public class PanelVisibilityHelper {

    /** What the panels ask of the screen that holds them. */
    public interface Listener {
        void setDrawerVisibility(int visibility);

        void setChatPanelHidden(boolean hidden);

        void animateDrawer(int offsetX);

        /** Slides v in from the right edge (left true) or back out. */
        void slideView(boolean left, View v);

        void onPlayStateChanged(boolean isPlaying);
    }
}
