/*
 * Stand-in for the listener of the Easemob customer-service EaseUI event broadcasts, which no
 * registry serves.
 */
package com.hyphenate.helpdesk.easeui.interfaces;

public interface IListener {
    void notifyEvent(String event, Object data);
}
