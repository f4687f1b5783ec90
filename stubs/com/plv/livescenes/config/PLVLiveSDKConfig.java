/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the SDK's start-up, which takes its parameters and does nothing with them.
 */
package com.plv.livescenes.config;

import android.app.Application;

public class PLVLiveSDKConfig {

    public static void init(Parameter parameter) {
    }

    public static class Parameter {

        public Parameter(Application application) {
        }

        public Parameter isOpenDebugLog(boolean open) {
            return this;
        }
    }
}
