package com.zalravia.base.video.live;

import android.content.Context;

import com.zalravia.base.video.LiveSessionConfig;

/**
 * The link-mic (co-host by voice or video) state of a Polyv channel: whether its RTC live is on,
 * whether the teacher has opened the microphone to viewers, and what the viewer has chosen.
 */
class LinkMicHelper {
    private boolean rtcLive;
    private boolean microphoneOpen;
    private boolean audioLinkMic;
    private boolean controlsVisible;
    private boolean muted;

    /** Starts the state afresh for the channel a presenter plays. */
    void setup(Context context, Object presenter, LiveSessionConfig config) {
        rtcLive = false;
        microphoneOpen = false;
        muted = false;
    }

    void onRtcLiveStart() {
        rtcLive = true;
    }

    void onRtcLiveEnd() {
        rtcLive = false;
    }

    void onMicrophoneStatusChanged(boolean open) {
        microphoneOpen = open;
    }

    void setAudioLinkMic(boolean audio) {
        audioLinkMic = audio;
    }

    void setControlsVisible(boolean visible, boolean onlyAudio) {
        controlsVisible = visible;
        audioLinkMic = onlyAudio;
    }

    /** Whether the channel's RTC live is playing. */
    boolean isPlaying() {
        return rtcLive;
    }

    void setMuted(boolean muted) {
        this.muted = muted;
    }

    void destroy() {
        rtcLive = false;
        microphoneOpen = false;
    }
}
