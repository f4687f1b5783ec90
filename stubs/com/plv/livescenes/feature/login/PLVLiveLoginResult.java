/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the result of a successful channel login: the channel logged in to.
 */
package com.plv.livescenes.feature.login;

public class PLVLiveLoginResult {
    private final String channelId;

    public PLVLiveLoginResult(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
