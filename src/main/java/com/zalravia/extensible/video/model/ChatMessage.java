/*
 * A plain holder whose setters are aliases: names used by different SDKs write the same field, so
 * getSenderId, getSenderName, getContent and getMessageText read whichever value was set last.
 */
package com.zalravia.extensible.video.model;

/**
 * One chat (or note) message of a lesson's video: from a live room, a recording or a channel, or
 * written by the viewer. Gensee senders and Polyv users fill the same fields.
 */
public class ChatMessage {
    private long senderId;
    private String senderName;
    private String senderRole;
    private String content;
    private long time;
    private boolean live;
    private boolean fromHistory;
    private int id;
    private String type;

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    /**
     * Alias of setSenderId, for sources that call the sender a user.
     */
    public void setUserId(long userId) {
        this.senderId = userId;
    }

    public void setSender(String sender) {
        this.senderName = sender;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setNickname(String nickname) {
        this.senderName = nickname;
    }

    public void setSenderRole(String senderRole) {
        this.senderRole = senderRole;
    }

    /**
     * A numeric role is kept as its decimal text, so 3 becomes "3" and matches the same role given
     * as a string.
     */
    public void setSenderRole(int senderRole) {
        this.senderRole = String.valueOf(senderRole);
    }

    public void setUserType(String userType) {
        this.senderRole = userType;
    }

    public String getContent() {
        return content;
    }

    /**
     * Reads the same field as getContent.
     */
    public String getMessageText() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** Seconds since the epoch. */
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Writes the same field as setTime, so it must also be given seconds, not milliseconds.
     */
    public void setTimestamp(long timestamp) {
        this.time = timestamp;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setFromHistory(boolean fromHistory) {
        this.fromHistory = fromHistory;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
