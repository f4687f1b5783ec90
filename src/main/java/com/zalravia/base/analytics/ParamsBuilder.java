/*
 * Collects event parameters as strings in a HashMap. Ints are stored via String.valueOf, and
 * getParams returns the same map object the builder keeps filling.
 */
package com.zalravia.base.analytics;

import java.util.HashMap;
import java.util.Map;

public class ParamsBuilder {
    protected final Map<String, String> params = new HashMap<>();
    protected static final String PAGE_ID_KEY = "page_id";

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * A negative value is stored as text like "-5", which the digit check in reportEvent leaves as
     * a string.
     */
    public void putInt(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public void putString(String key, String value) {
        params.put(key, value);
    }
}
