/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * what a live channel is played with.
 */
package com.plv.business.model.video;

public class PLVLiveVideoParams extends PLVBaseVideoParams {
    private final String channelId;
    private final String userId;
    private final String viewerId;

    public PLVLiveVideoParams(String channelId, String userId, String viewerId) {
        this.channelId = channelId;
        this.userId = userId;
        this.viewerId = viewerId;
    }
}
