package com.zalravia.base.media;

/** Stops what a question page plays before its answer is handled; nothing in this build plays. */
public class PlaybackController {

    private static final PlaybackController INSTANCE = new PlaybackController();

    public static PlaybackController getInstance() {
        return INSTANCE;
    }

    public void stop() {
    }
}
