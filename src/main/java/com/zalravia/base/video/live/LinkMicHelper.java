package com.zalravia.base.video.live;

import android.content.Context;

import com.zalravia.base.video.LiveSessionConfig;

/**
 * The link-mic (co-host by voice or video) state of a Polyv channel: whether its RTC live is on,
 * whether the teacher has opened the microphone to viewers, and what the viewer has chosen.
 */
public class LinkMicHelper {
    private boolean rtcLive;
    private boolean microphoneOpen;
    private boolean audioLinkMic;
    private boolean controlsVisible;
    private boolean muted;

    /** Starts the state afresh for the channel a presenter plays. */
    public void setup(Context context, Object presenter, LiveSessionConfig config) {
        rtcLive = false;
        microphoneOpen = false;
        muted = false;
    }

    public void onRtcLiveStart() {
        rtcLive = true;
    }

    public void onRtcLiveEnd() {
        rtcLive = false;
    }

    public void onMicrophoneStatusChanged(boolean open) {
        microphoneOpen = open;
    }

    public void setAudioLinkMic(boolean audio) {
        audioLinkMic = audio;
    }

    public void setControlsVisible(boolean visible, boolean onlyAudio) {
        controlsVisible = visible;
        audioLinkMic = onlyAudio;
    }

    /** Whether the channel's RTC live is playing. */
    public boolean isPlaying() {
        return rtcLive;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void destroy() {
        rtcLive = false;
        microphoneOpen = false;
    }
}
