/*
 * Packs four ints as strings into a map and reports it to AnalyticsReporter under event id 0.
 */
package com.zalravia.module.statistics;

import com.zalravia.base.analytics.AnalyticsReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports that a comment was published on a light-learn video.
 */
public class EventTracker {

    /**
     * The event id passed to AnalyticsReporter for this report.
     */
    private static final int PAGE_LIGHT_LEARN_COMMENT = 0;

    public void trackComment(int videoId, int position, int targetId, int index) {
        // A new map for each call, so no values carry over between reports.
        Map<String, String> map = new HashMap<>();
        map.put("video_id", String.valueOf(videoId));
        map.put("position", String.valueOf(position));
        map.put("target_id", String.valueOf(targetId));
        map.put("index", String.valueOf(index));
        AnalyticsReporter.reportEvent(PAGE_LIGHT_LEARN_COMMENT, map);
    }
}
