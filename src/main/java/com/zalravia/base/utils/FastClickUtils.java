package com.zalravia.base.utils;

import android.os.SystemClock;

/** Tells a click that follows the previous one too closely (a double tap). */
public class FastClickUtils {

    private static final long MIN_INTERVAL_MS = 500;

    private static long lastClickTime;

    private FastClickUtils() {
    }

    /** True when less than half a second has passed since the previous accepted click. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
