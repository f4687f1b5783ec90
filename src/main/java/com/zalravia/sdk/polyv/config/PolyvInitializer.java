package com.zalravia.sdk.polyv.config;

import android.app.Application;

/**
 * Starts the Polyv live video SDK once the user has allowed it, with the options of its Builder.
 */
public class PolyvInitializer {

    /**
     * The Polyv SDK in this build is a stand-in that needs no start-up, so the options go nowhere.
     */
    public static void initialize(Builder builder) {
    }

    public static class Builder {

        private final Application application;

        private boolean debug;

        private boolean logEnabled;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }
    }
}
