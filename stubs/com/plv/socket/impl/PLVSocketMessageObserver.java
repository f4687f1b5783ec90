/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the listeners of the socket's messages and connection state. They are kept; with no socket
 * service to reach, nothing reports to them.
 */
package com.plv.socket.impl;

import com.plv.socket.socketio.PLVSocketIOObservable;

import java.util.ArrayList;
import java.util.List;

public class PLVSocketMessageObserver {
    private final List<OnMessageListener> messageListeners = new ArrayList<>();
    private final List<PLVSocketIOObservable.OnConnectStatusListener> connectStatusListeners = new ArrayList<>();

    public void addOnMessageListener(OnMessageListener listener) {
        if (listener != null) messageListeners.add(listener);
    }

    public void removeOnMessageListener(OnMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addOnConnectStatusListener(PLVSocketIOObservable.OnConnectStatusListener listener) {
        if (listener != null) connectStatusListeners.add(listener);
    }

    public void removeOnConnectStatusListener(PLVSocketIOObservable.OnConnectStatusListener listener) {
        connectStatusListeners.remove(listener);
    }

    public interface OnMessageListener {
        void onMessage(String listenEvent, String event, String message);
    }
}
