/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * listeners of the video view.
 */
package com.plv.business.api.common.player.listener;

public interface IPLVVideoViewListenerEvent {

    interface OnPreparedListener {
        void onPrepared();

        void onPreparing();
    }

    interface OnNetworkStateListener {
        boolean onNetworkError();

        boolean onNetworkRecover();
    }

    /** One of the gestures on the video: left or right side, up or down. */
    interface OnGestureListener {
        void callback(boolean start, boolean end);
    }

    interface OnVideoPauseListener {
        void onPause();
    }

    interface OnGetLogoListener {
        void onLogo(String logoImage, int logoAlpha, int logoPosition, String logoHref);
    }

    interface OnSEIRefreshListener {
        void onSEIRefresh(int seiType, byte[] seiData);
    }
}
