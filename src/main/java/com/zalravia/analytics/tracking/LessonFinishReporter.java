package com.zalravia.analytics.tracking;

import com.zalravia.base.analytics.AnalyticsConfig;
import com.zalravia.base.analytics.AnalyticsReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a lesson watched to its end, with how long it lasts, as an analytics event of the given
 * report type.
 */
public class LessonFinishReporter {

    private static final LessonFinishReporter INSTANCE = new LessonFinishReporter();

    public static LessonFinishReporter getInstance() {
        return INSTANCE;
    }

    public void reportFinish(int type, int courseId, int scene, int sourceId, long duration) {
        if (!AnalyticsConfig.getInstance().isEnabled()) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("course_id", courseId);
            event.put("scene", scene);
            event.put("source_id", sourceId);
            event.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsReporter.sendEvent(type, event);
    }
}
