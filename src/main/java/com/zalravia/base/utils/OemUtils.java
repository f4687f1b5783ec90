/*
 * Tells whether the device's reported maker is OPPO, ignoring case.
 */
package com.zalravia.base.utils;

import android.os.Build;

/** The device's maker. */
public class OemUtils {

    private OemUtils() {
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
