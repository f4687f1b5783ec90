package com.zalravia.base.utils;

import android.util.Log;

/** Error-level log lines under the app's tag. */
public class Logger {

    private static final String TAG = "zalravia";

    private Logger() {
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        e(message);
    }
}
