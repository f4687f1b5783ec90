/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the channel's socket (see {@link PLVSocketWrapper}).
 */
package com.easefun.polyv.livescenes.socket;

import com.plv.livescenes.socket.PLVSocketWrapper;

public class PolyvSocketWrapper extends PLVSocketWrapper {
    private static final PolyvSocketWrapper INSTANCE = new PolyvSocketWrapper();

    public static PolyvSocketWrapper getInstance() {
        return INSTANCE;
    }
}
