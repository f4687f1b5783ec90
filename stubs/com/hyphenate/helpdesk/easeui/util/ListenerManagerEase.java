/*
 * Stand-in for the Easemob customer-service EaseUI event broadcaster, which no registry serves:
 * every broadcast reaches each registered listener.
 */
package com.hyphenate.helpdesk.easeui.util;

import com.hyphenate.helpdesk.easeui.interfaces.IListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerManagerEase {
    private static final ListenerManagerEase INSTANCE = new ListenerManagerEase();

    // A listener may unregister itself while a broadcast is delivered.
    private final List<IListener> listeners = new CopyOnWriteArrayList<>();

    public static ListenerManagerEase getInstance() {
        return INSTANCE;
    }

    public void registerListener(IListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterListener(IListener listener) {
        listeners.remove(listener);
    }

    public void sendBroadCast(String event, Object data) {
        for (IListener listener : listeners) {
            listener.notifyEvent(event, data);
        }
    }
}
