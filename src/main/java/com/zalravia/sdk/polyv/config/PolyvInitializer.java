package com.zalravia.sdk.polyv.config;

import android.app.Application;

import com.plv.foundationsdk.log.PLVCommonLog;
import com.plv.livescenes.config.PLVLiveSDKConfig;

/**
 * Starts the Polyv live video SDK once the user has allowed it, with the options of its Builder.
 */
public class PolyvInitializer {

    /** Debug mode sets the SDK's debug logging; the log switch its own log. */
    public static void initialize(Builder builder) {
        PLVCommonLog.setDebug(builder.debug);
        PLVLiveSDKConfig.init(new PLVLiveSDKConfig.Parameter(builder.application).isOpenDebugLog(builder.logEnabled));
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
