/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the chat room of a channel. It keeps the listeners the app sets; with no chat service to reach,
 * nothing reports to them.
 */
package com.plv.livescenes.chatroom;

import com.easefun.polyv.livescenes.chatroom.PolyvChatroomManager;

import java.util.ArrayList;
import java.util.List;

public class PLVChatroomManager {
    private OnProhibitedWordListener prohibitedWordListener;
    private final List<OnRoomStatusListener> roomStatusListeners = new ArrayList<>();

    /** The one chat room, the same object as {@link PolyvChatroomManager#getInstance()}. */
    public static PLVChatroomManager getInstance() {
        return PolyvChatroomManager.getInstance();
    }

    public void init() {
    }

    public void setProhibitedWordListener(OnProhibitedWordListener listener) {
        prohibitedWordListener = listener;
    }

    public void addOnRoomStatusListener(OnRoomStatusListener listener) {
        roomStatusListeners.add(listener);
    }

    public void destroy() {
        prohibitedWordListener = null;
        roomStatusListeners.clear();
    }

    public interface OnProhibitedWordListener {
        void onSendProhibitedWord(String prohibitedMessage, String hintMsg, String status);
    }

    public interface OnRoomStatusListener {
        void onStatus(boolean isClose);
    }
}
