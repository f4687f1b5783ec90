/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * what the socket logs in with.
 */
package com.plv.socket.net.model;

import com.plv.socket.socketio.PLVSocketIOClient;

public class PLVSocketLoginVO {
    private String userId;
    private String channelId;

    /** A login as the user and channel that {@link PLVSocketIOClient} holds. */
    public static PLVSocketLoginVO createFromUserClient() {
        PLVSocketLoginVO loginVO = new PLVSocketLoginVO();
        loginVO.userId = PLVSocketIOClient.getInstance().getSocketUserId();
        loginVO.channelId = PLVSocketIOClient.getInstance().getChannelId();
        return loginVO;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannelId() {
        return channelId;
    }
}
