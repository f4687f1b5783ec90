/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * number parsing that gives 0 for text that is not a number.
 */
package com.plv.foundationsdk.utils;

public class PLVFormatUtils {

    public static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
