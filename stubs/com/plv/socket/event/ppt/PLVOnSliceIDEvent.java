/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the socket event that tells the current document (slice) and whether a class is on.
 */
package com.plv.socket.event.ppt;

public class PLVOnSliceIDEvent {
    private boolean inClass;

    public boolean isInClass() {
        return inClass;
    }
}
