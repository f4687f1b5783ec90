package com.zalravia.base.analytics;

import com.zalravia.base.utils.AppConstants;
import com.zalravia.base.utils.PreferenceUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * How the app's usage is reported: only after the user agreed to the privacy policy, the same
 * consent the SDKs wait for.
 */
public class AnalyticsConfig {

    private static final AnalyticsConfig INSTANCE = new AnalyticsConfig();

    private static final String KEY_REPORTED_MOCK_EXAM = "KEY_REPORTED_MOCK_EXAM";

    /** The plan page's exposure of this run, still to be reported. */
    private boolean pendingExpose = true;
    private boolean reported;

    private AnalyticsConfig() {
    }

    public static AnalyticsConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return !PreferenceUtils2.getInstance().getBoolean(AppConstants.PREFERENCE_HAS_DISAGREE_PRO, true);
    }

    /** A new set of an event's properties, for the caller to fill. */
    public JSONObject getCommonParams() {
        return new JSONObject();
    }

    /** The data that every event of a page of this type carries: the type itself. */
    public JSONObject getPageData(int pageType) {
        JSONObject data = getCommonParams();
        try {
            data.put("page_type", pageType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /** Reports the event with the page's data added to its parameters. */
    public void trackEvent(int eventId, Map<String, String> params, JSONObject pageData) {
        Iterator<String> keys = pageData.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.put(key, pageData.optString(key));
        }
        AnalyticsReporter.reportEvent(eventId, params);
    }

    public boolean isPendingExpose() {
        return pendingExpose;
    }

    public void setPendingExpose(boolean pendingExpose) {
        this.pendingExpose = pendingExpose;
    }

    /** Whether the mock exam of the plan page has been reported; kept across runs. */
    public boolean hasReportedMockExam() {
        return PreferenceUtils2.getInstance().getBoolean(KEY_REPORTED_MOCK_EXAM, false);
    }

    public void setReportedMockExam(boolean reported) {
        PreferenceUtils2.getInstance().putBoolean(KEY_REPORTED_MOCK_EXAM, reported);
    }
    /** Whether the once-a-run page view has gone out. */
    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }
}
