package com.zalravia.base.utils;

/** Holds the Logger under the name some callers use. */
public class LogUtils {

    private LogUtils() {
    }

    public static class Logger {

        private Logger() {
        }

        public static void e(String message) {
            com.zalravia.base.utils.Logger.e(message);
        }

        public static void error(String message) {
            com.zalravia.base.utils.Logger.error(message);
        }
    }
}
