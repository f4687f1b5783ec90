/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the socket event of a user whose chat ban is lifted.
 */
package com.plv.socket.event.chat;

import com.plv.socket.event.PLVSocketUser;

public class PLVUnshieldEvent {
    private PLVSocketUser data;

    public PLVSocketUser getData() {
        return data;
    }
}
