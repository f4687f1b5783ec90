/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the connection state of the socket.
 */
package com.plv.socket.status;

public class PLVSocketStatus {
    /** Connected and logged in to the channel. */
    public static final int STATUS_LOGIN_SUCCESS = 4;

    private final int status;

    public PLVSocketStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
