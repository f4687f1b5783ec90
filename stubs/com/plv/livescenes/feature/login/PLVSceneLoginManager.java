/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the login to a live channel. No login service is reached: every login succeeds with the channel
 * the app names.
 */
package com.plv.livescenes.feature.login;

public class PLVSceneLoginManager implements IPLVSceneLoginManager {

    @Override
    public void loginLiveNew(String appId, String appSecret, String userId, String channelId, OnLoginListener<PLVLiveLoginResult> listener) {
        listener.onLoginSuccess(new PLVLiveLoginResult(channelId));
    }

    @Override
    public void destroy() {
    }
}
