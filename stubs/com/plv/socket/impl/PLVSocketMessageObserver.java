/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the listeners of the socket's messages and connection state; the socket reports to them.
 */
package com.plv.socket.impl;

import com.plv.socket.socketio.PLVSocketIOObservable;
import com.plv.socket.status.PLVSocketStatus;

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

    public void notifyMessage(String listenEvent, String event, String message) {
        for (OnMessageListener listener : new ArrayList<>(messageListeners)) {
            listener.onMessage(listenEvent, event, message);
        }
    }

    public void notifyStatus(PLVSocketStatus status) {
        for (PLVSocketIOObservable.OnConnectStatusListener listener : new ArrayList<>(connectStatusListeners)) {
            listener.onStatus(status);
        }
    }

    public interface OnMessageListener {
        void onMessage(String listenEvent, String event, String message);
    }
}
