/*
 * Converts density-independent pixels to pixels with the density of the context AccountManager
 * hands out.
 */
package com.zalravia.base.utils;

import com.zalravia.common.account.AccountManager;

/** Density conversions. */
public class DisplayUtils {

    private static final DisplayUtils INSTANCE = new DisplayUtils();

    private DisplayUtils() {
    }

    public static DisplayUtils getInstance() {
        return INSTANCE;
    }

    /** dp to pixels, rounded to the nearest pixel. */
    public int dp2px(float dp) {
        float density = AccountManager.getInstance().getContext().getResources().getDisplayMetrics().density;
        // The added 0.5 makes the truncating cast round, e.g. 10 dp at density 2.75 gives 27.5 +
        // 0.5 = 28.0, so 28.
        return (int) (dp * density + 0.5f);
    }
}
