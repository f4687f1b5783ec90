package com.zalravia.sdk.gensee;

import android.content.Context;

/**
 * Starts the Gensee live/recorded video SDK once the user has allowed it.
 */
public class GenseeInitializer {

    /**
     * The Gensee SDK in this build is a stand-in that needs no start-up, so there is nothing to do.
     */
    public static void initialize(Context context) {
    }
}
