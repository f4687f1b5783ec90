/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the socket event of a user whose chat is banned.
 */
package com.plv.socket.event.chat;

import com.plv.socket.event.PLVSocketUser;

public class PLVBanIpEvent {
    private PLVSocketUser data;

    public PLVSocketUser getData() {
        return data;
    }
}
