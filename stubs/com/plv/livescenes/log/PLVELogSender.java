/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the sender of the SDK's log lines to its log service, which can't be reached from here; the
 * lines go to the device log instead.
 */
package com.plv.livescenes.log;

import android.util.Log;

public class PLVELogSender {

    public static void send(Class<?> category, String event, String message) {
        Log.i(category.getSimpleName(), event + ": " + message);
    }
}
