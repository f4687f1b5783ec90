/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * a chat message the user sends.
 */
package com.plv.livescenes.chatroom;

public class PLVLocalMessage {
    private final String speakMessage;

    public PLVLocalMessage(String speakMessage) {
        this.speakMessage = speakMessage;
    }

    public String getSpeakMessage() {
        return speakMessage;
    }
}
