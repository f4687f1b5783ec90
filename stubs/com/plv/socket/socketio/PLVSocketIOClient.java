/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * who the socket logs in as.
 */
package com.plv.socket.socketio;

public class PLVSocketIOClient {
    private static final PLVSocketIOClient INSTANCE = new PLVSocketIOClient();

    private String socketUserId;
    private String nickName;
    private String avatarUrl;
    private String userType;
    private String actor;
    private String channelId;

    public static PLVSocketIOClient getInstance() {
        return INSTANCE;
    }

    public String getSocketUserId() {
        return socketUserId;
    }

    public PLVSocketIOClient setSocketUserId(String socketUserId) {
        this.socketUserId = socketUserId;
        return this;
    }

    public PLVSocketIOClient setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserType() {
        return userType;
    }

    public PLVSocketIOClient setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public PLVSocketIOClient setUserType(String userType) {
        this.userType = userType;
        return this;
    }

    public PLVSocketIOClient setActor(String actor) {
        this.actor = actor;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public PLVSocketIOClient setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }
}
