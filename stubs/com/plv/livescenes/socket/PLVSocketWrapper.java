/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the channel's socket. No socket service is reached: a login reports the socket connected and
 * echoes the user's own LOGIN to the message listeners, and what the app emits (or says in the chat
 * room) comes back to the message listeners as the room would pass it on; nothing else arrives.
 */
package com.plv.livescenes.socket;

import com.easefun.polyv.livescenes.socket.PolyvSocketWrapper;
import com.plv.socket.impl.PLVSocketMessageObserver;
import com.plv.socket.net.model.PLVSocketLoginVO;
import com.plv.socket.socketio.PLVSocketIOClient;
import com.plv.socket.status.PLVSocketStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.socket.client.Ack;

public class PLVSocketWrapper {
    private final PLVSocketMessageObserver socketObserver = new PLVSocketMessageObserver();
    private PLVSocketLoginVO loginVO;

    /** The one socket, the same object as {@link PolyvSocketWrapper#getInstance()}. */
    public static PLVSocketWrapper getInstance() {
        return PolyvSocketWrapper.getInstance();
    }

    public PLVSocketMessageObserver getSocketObserver() {
        return socketObserver;
    }

    public PLVSocketLoginVO getLoginVO() {
        return loginVO;
    }

    public void login(PLVSocketLoginVO loginVO) {
        this.loginVO = loginVO;
        socketObserver.notifyStatus(new PLVSocketStatus(PLVSocketStatus.STATUS_LOGIN_SUCCESS));
        emit("message", event("LOGIN", null));
    }

    public void emit(String event, String message) {
        if (loginVO == null) return;
        String name = null;
        try {
            name = new JSONObject(message).optString("EVENT", null);
        } catch (JSONException notJson) {
            // a message that is not a JSON object carries no event name
        }
        socketObserver.notifyMessage(event, name, message);
    }

    /** The server's acknowledgement never comes, as no server is reached. */
    public void emit(String event, String message, Ack ack) {
        emit(event, message);
    }

    public void disconnect() {
    }

    public void destroy() {
        loginVO = null;
    }

    /** A room event from the logged-in user (time in seconds), with its "values" when given. */
    public String event(String name, String value) {
        PLVSocketIOClient client = PLVSocketIOClient.getInstance();
        try {
            JSONObject user = new JSONObject().put("userId", client.getSocketUserId())
                    .put("nick", client.getNickName()).put("userType", client.getUserType());
            JSONObject json = new JSONObject().put("EVENT", name).put("user", user)
                    .put("time", System.currentTimeMillis() / 1000L);
            if (value != null) json.put("values", new JSONArray().put(value));
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
