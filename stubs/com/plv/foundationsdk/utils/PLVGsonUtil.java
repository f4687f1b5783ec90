/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * reads JSON into a class; null or text that is not such JSON gives null.
 */
package com.plv.foundationsdk.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class PLVGsonUtil {

    public static <T> T fromJson(Class<T> type, String json) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
