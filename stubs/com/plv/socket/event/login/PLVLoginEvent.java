/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the socket event of a user who logs in.
 */
package com.plv.socket.event.login;

import com.plv.socket.event.PLVSocketUser;

public class PLVLoginEvent {
    private PLVSocketUser user;

    public PLVSocketUser getUser() {
        return user;
    }
}
