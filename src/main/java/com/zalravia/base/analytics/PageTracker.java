package com.zalravia.base.analytics;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One screen's tracking: the parameters its reports carry (its "page_id" among them, put by the
 * screen) and the page view reported each time the screen starts or comes back.
 */
public class PageTracker {

    private static final String PAGE_ID_KEY = "page_id";

    private final String pageName;
    private final Map<String, String> params = new HashMap<>();

    public PageTracker(Activity activity) {
        pageName = activity.getClass().getSimpleName();
    }

    public Map<String, String> getParams() {
        return params;
    }

    /** The page id the screen put, "0" (not reported) while it has none. */
    public String getPageId() {
        String pageId = params.get(PAGE_ID_KEY);
        return TextUtils.isEmpty(pageId) ? "0" : pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public void recordEvent(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public void onPageStart() {
        reportView();
    }

    public void onPageRestart() {
        reportView();
    }

    public void onPageDestroy() {
        params.clear();
    }

    private void reportView() {
        int pageId = Integer.parseInt(getPageId());
        if (pageId > 0 && AnalyticsConfig.getInstance().isEnabled()) {
            AnalyticsReporter.reportEvent(pageId, params);
        }
    }
}
