package com.zalravia.sdk.gensee;

import android.content.Context;

import com.gensee.vod.VodSite;

/**
 * Starts the Gensee live/recorded video SDK once the user has allowed it.
 */
public class GenseeInitializer {

    /** The recording site starts with the application's context. */
    public static void initialize(Context context) {
        VodSite.init(context, null);
    }
}
