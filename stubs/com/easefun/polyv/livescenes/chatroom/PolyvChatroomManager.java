/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the chat room of a channel. Not connected to a chat service, it sends nothing and answers no
 * acknowledgement.
 */
package com.easefun.polyv.livescenes.chatroom;

import com.plv.livescenes.chatroom.PLVChatroomManager;
import com.plv.livescenes.chatroom.PLVLocalMessage;

import io.socket.client.Ack;

public class PolyvChatroomManager extends PLVChatroomManager {
    private static final PolyvChatroomManager INSTANCE = new PolyvChatroomManager();

    public static PolyvChatroomManager getInstance() {
        return INSTANCE;
    }

    public void sendChatMessage(PLVLocalMessage message, String sessionId, boolean isAddTime, Ack ack) {
    }
}
