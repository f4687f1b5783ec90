/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the login to a live channel. Its service can't be reached from here, so every login fails.
 */
package com.plv.livescenes.feature.login;

import java.io.IOException;

public class PLVSceneLoginManager implements IPLVSceneLoginManager {

    @Override
    public void loginLiveNew(String appId, String appSecret, String userId, String channelId, OnLoginListener<PLVLiveLoginResult> listener) {
        IOException error = new IOException("live service not available");
        listener.onLoginFailed(error.getMessage(), error);
    }

    @Override
    public void destroy() {
    }
}
