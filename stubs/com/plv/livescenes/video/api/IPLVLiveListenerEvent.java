/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * listeners of a live channel's video view.
 */
package com.plv.livescenes.video.api;

import com.plv.business.model.video.PLVWatermarkVO;

public interface IPLVLiveListenerEvent {

    interface OnNoLiveAtPresentListener {
        void onNoLiveAtPresent();

        void onLiveStop();

        void onLiveEnd();
    }

    interface OnRTCPlayEventListener {
        void onRTCLiveStart();

        void onRTCLiveEnd();
    }

    interface OnLinesChangedListener {
        void onLinesChanged(int linePos);
    }

    interface OnGetWatermarkVOListener {
        void onGetWatermarkVO(PLVWatermarkVO watermarkVO);
    }

    interface OnDanmuServerOpenListener {
        void onDanmuServerOpenListener(boolean isServerDanmuOpen);
    }

    interface OnMicroPhoneListener {
        void onMicroPhoneStatus(int status);
    }

    interface OnPPTShowListener {
        void showPPTView(int visible);
    }

    interface OnSupportRTCListener {
        void onSupportRTC(boolean isSupport);
    }

    interface OnLowLatencyNetworkQualityListener {
        void onNetworkQuality(int quality);
    }

    interface OnOnlyAudioListener {
        void onOnlyAudio(boolean isOnlyAudio);
    }

    interface OnSessionIdChangedListener {
        void onSessionChanged(String sessionId);
    }
}
