package com.zalravia.base.utils;

/** Holds the Logger under the name some callers use. */
public class LogUtils {

    private LogUtils() {
    }

    public static class Logger extends com.zalravia.base.utils.Logger {

        private Logger() {
        }
    }
}
