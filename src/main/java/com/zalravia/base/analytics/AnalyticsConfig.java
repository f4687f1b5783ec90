package com.zalravia.base.analytics;

import com.zalravia.base.utils.AppConstants;
import com.zalravia.base.utils.PreferenceUtils2;

import org.json.JSONObject;

/**
 * How the app's usage is reported: only after the user agreed to the privacy policy, the same
 * consent the SDKs wait for.
 */
public class AnalyticsConfig {

    private static final AnalyticsConfig INSTANCE = new AnalyticsConfig();

    private boolean reported;

    private AnalyticsConfig() {
    }

    public static AnalyticsConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return !PreferenceUtils2.getInstance().getBoolean(AppConstants.PREFERENCE_HAS_DISAGREE_PRO, true);
    }

    /** Whether the once-a-run page view has gone out. */
    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    /** A new event object for the caller to fill with its event's properties. */
    public JSONObject getCommonParams() {
        return new JSONObject();
    }
}
