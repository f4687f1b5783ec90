/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the settings of the link-mic (co-host) feature.
 */
package com.plv.livescenes.linkmic.manager;

public class PLVLinkMicConfig {
    private static final PLVLinkMicConfig INSTANCE = new PLVLinkMicConfig();

    public static PLVLinkMicConfig getInstance() {
        return INSTANCE;
    }

    /** Low-latency watching needs the real-time (RTC) service, which can't be had here. */
    public boolean isLowLatencyWatchEnabled() {
        return false;
    }
}
