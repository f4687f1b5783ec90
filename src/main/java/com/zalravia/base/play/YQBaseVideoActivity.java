package com.zalravia.base.play;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zalravia.base.YQBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the video lesson screens: what their tabs ask of the screen that plays the lesson.
 */
public class YQBaseVideoActivity extends YQBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEvents();
    }

    @Override
    protected void onDestroy() {
        unregisterEvents();
        super.onDestroy();
    }

    /** Subscribes the screen to the events it follows while it exists. */
    public void registerEvents() {
    }

    public void unregisterEvents() {
    }

    /** The screen's report parameters, as a copy the caller may add to for one report. */
    public Map<String, String> getReportParams() {
        return new HashMap<>(pageTracker.getParams());
    }

    /** Whether the screen refuses a seek now; the base refuses none. */
    public boolean isSeekBlocked() {
        return false;
    }

    /** Moves playback to position (milliseconds); the screen that holds a player does it. */
    public void seekTo(long position) {
    }
}
