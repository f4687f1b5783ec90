/*
 * Both public methods pass through to one private report. It builds a JSON event and hands it to
 * AnalyticsReporter.sendEvent with the caller's report type. Nothing is built or sent while
 * AnalyticsConfig says reporting is off.
 */
package com.zalravia.analytics.tracking;

import com.zalravia.base.analytics.AnalyticsConfig;
import com.zalravia.base.analytics.AnalyticsReporter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a watch's start and end (with its watched {start, end} segments, server-time seconds)
 * as analytics events of the given report type.
 */
public class VideoWatchReporter {

    private static final VideoWatchReporter INSTANCE = new VideoWatchReporter();

    public static VideoWatchReporter getInstance() {
        return INSTANCE;
    }

    public void reportWatchStart(int type, long startTime, int mode, int channel, int sourceId, int courseId, int scene, int lessonType) {
        // The 0 end time is never written: with null segments, report leaves out end_time.
        report(type, startTime, 0, mode, null, channel, sourceId, courseId, scene, lessonType);
    }

    public void reportWatchEnd(int type, long startTime, long endTime, int mode, JSONArray segments, int channel, int sourceId, int courseId, int scene, int lessonType) {
        report(type, startTime, endTime, mode, segments, channel, sourceId, courseId, scene, lessonType);
    }

    private void report(int type, long startTime, long endTime, int mode, JSONArray segments, int channel, int sourceId, int courseId, int scene, int lessonType) {
        if (!AnalyticsConfig.getInstance().isEnabled()) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("start_time", startTime);
            // Whether segments are null, not the value of endTime, decides whether the end fields
            // go in. An end report given null segments is sent without end_time as well.
            if (segments != null) {
                event.put("end_time", endTime);
                event.put("segments", segments);
            }
            event.put("mode", mode);
            event.put("channel", channel);
            event.put("source_id", sourceId);
            event.put("course_id", courseId);
            event.put("scene", scene);
            event.put("lesson_type", lessonType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsReporter.sendEvent(type, event);
    }
}
