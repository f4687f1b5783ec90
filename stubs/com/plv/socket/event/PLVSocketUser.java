/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * a user as socket events carry it. Its text form is its JSON.
 */
package com.plv.socket.event;

import com.google.gson.Gson;

public class PLVSocketUser {
    private String userId;

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
