package com.zalravia.logicprocessor.model.mission;

import com.zalravia.logicprocessor.model.YQRetrofitHelper;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.RequestBody;

/**
 * The JSON bodies of the mission repositories' requests.
 */
final class MissionRequests {

    private MissionRequests() {
    }

    /** A body of key, value pairs; a null value leaves its key out. */
    static RequestBody body(Object... keysAndValues) {
        return YQRetrofitHelper.getInstance().formatRequestBody(json(keysAndValues));
    }

    static JSONObject json(Object... keysAndValues) {
        JSONObject params = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                params.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }
}
