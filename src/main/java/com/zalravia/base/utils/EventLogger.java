package com.zalravia.base.utils;

import android.util.Log;

import org.json.JSONObject;

/** Writes named events of the app with their values to the log. */
public class EventLogger {

    private static final EventLogger INSTANCE = new EventLogger();

    private EventLogger() {
    }

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public void log(String name, JSONObject value) {
        Log.i(name, value.toString());
    }
}
