/*
 * Static helpers that turn analytics data into JSONObject payloads. reportEvent converts a string
 * map to JSON and hands it to sendEvent. sendEvent and recordPageUsage return at once while
 * AnalyticsConfig reports analytics disabled. recordAdExposure passes its message straight to the
 * repository from Injection.
 */
package com.zalravia.base.analytics;

import android.text.TextUtils;

import com.zalravia.base.utils.YQUtils;
import com.zalravia.logicprocessor.model.Injection;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsReporter {

    public static void reportEvent(int pageId, Map<String, String> map) {
        final JSONObject jsonObject = new JSONObject();
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        // One try wraps the whole loop, so the first entry that throws ends it. Entries after it
        // are dropped, but the partial object is still passed to sendEvent.
        try {
            while (it.hasNext()) {
                Map.Entry<String, String> data = it.next();
                String key = data.getKey();
                String value = data.getValue();
                // Under 10 characters means at most nine digits, which always fits in an int, so
                // parseInt cannot overflow. For example, "42" is put as the number 42, while
                // "1234567890" stays a string.
                if (TextUtils.isDigitsOnly(value) && value.length() < 10) {
                    jsonObject.put(key, Integer.parseInt(value));
                } else {
                    jsonObject.put(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendEvent(pageId, jsonObject);
    }

    public static void sendEvent(int pageId, JSONObject jsonObject) {
        // Every event goes out through here; none before the user agreed to the privacy policy.
        if (!AnalyticsConfig.getInstance().isEnabled()) {
            return;
        }
    }

    public static void recordAdExposure(JSONObject message) {
        Injection.provideMessageRepository().adExposure(message);
    }

    public static void recordPageUsage(int pageId, int useTime) {
        if (!AnalyticsConfig.getInstance().isEnabled()) {
            return;
        }
        // 24 * 3600 = 86400, so only use times 1 through 86399 get past this check; zero,
        // negatives and larger values are dropped without a log.
        if (useTime > 0 && useTime < 24 * 3600) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("page_id", pageId);
                jsonObject.put("use_time", useTime);
                jsonObject.put("time_stamp", System.currentTimeMillis() / 1000);
                // time_stamp has whole-second precision, so the same page, use time and second
                // always serialize to the same string.
                if (YQUtils.getInstance().checkAndAddSeen(jsonObject.toString())) {
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
