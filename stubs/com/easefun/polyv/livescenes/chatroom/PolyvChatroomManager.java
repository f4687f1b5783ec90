/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the chat room of a channel. No chat service is reached: a message the user sends comes back
 * through the socket as the user's own SPEAK; no acknowledgement is answered.
 */
package com.easefun.polyv.livescenes.chatroom;

import com.plv.livescenes.chatroom.PLVChatroomManager;
import com.plv.livescenes.chatroom.PLVLocalMessage;
import com.plv.livescenes.socket.PLVSocketWrapper;

import io.socket.client.Ack;

public class PolyvChatroomManager extends PLVChatroomManager {
    private static final PolyvChatroomManager INSTANCE = new PolyvChatroomManager();

    public static PolyvChatroomManager getInstance() {
        return INSTANCE;
    }

    public void sendChatMessage(PLVLocalMessage message, String sessionId, boolean isAddTime, Ack ack) {
        PLVSocketWrapper socket = PLVSocketWrapper.getInstance();
        socket.emit("message", socket.event("SPEAK", message.getSpeakMessage()));
    }
}
