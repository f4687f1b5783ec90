package com.zalravia.base.play;

import com.zalravia.base.YQBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the video lesson screens: what their tabs ask of the screen that plays the lesson.
 */
public class YQBaseVideoActivity extends YQBaseActivity {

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
