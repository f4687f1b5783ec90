package com.zalravia.base.utils;

/** What the lesson being played shows, for the screens opened from it. */
public class PlayStateHolder {

    private static final PlayStateHolder INSTANCE = new PlayStateHolder();

    private boolean consultVisible;

    private boolean feedVisible;

    private PlayStateHolder() {
    }

    public static PlayStateHolder getInstance() {
        return INSTANCE;
    }

    public void setConsultVisible(boolean consultVisible) {
        this.consultVisible = consultVisible;
    }

    public void setFeedVisible(boolean feedVisible) {
        this.feedVisible = feedVisible;
    }
}
