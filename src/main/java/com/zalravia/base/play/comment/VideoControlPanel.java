package com.zalravia.base.play.comment;

import com.zalravia.base.play.YQBaseVideoActivity;

/**
 * The video's bottom control bar (play, seek, speed, line, fullscreen); the screen that plays the
 * lesson does what its controls ask, as its Listener.
 */
public class VideoControlPanel {

    /** What the controls ask of the screen that plays the lesson. */
    public interface Listener {
    }

    private final YQBaseVideoActivity activity;

    private boolean fullscreen;

    public VideoControlPanel(YQBaseVideoActivity activity) {
        this.activity = activity;
    }

    /** The bar shows the controls of the fullscreen (landscape) player, or of the portrait one. */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }
}
