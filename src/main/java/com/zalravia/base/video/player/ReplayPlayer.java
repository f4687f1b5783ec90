package com.zalravia.base.video.player;

import com.zalravia.base.video.LiveSessionConfig;
import com.zalravia.base.video.live.BasePlayer;
import com.zalravia.base.video.live.VodPlayerPresenter;
import com.zalravia.player.event.callback.PlaybackControl;

/**
 * A recorded lesson's player as the screen drives it, over the recording player of the video SDK.
 */
public class ReplayPlayer {

    private BasePlayer player;

    public ReplayPlayer create(LiveSessionConfig config) {
        player = new VodPlayerPresenter(config);
        return this;
    }

    /** The SDK's player under it, which the screen's base stops and seeks. */
    public BasePlayer getPlayer() {
        return player;
    }

    public void setCallback(PlaybackControl playbackControl) {
        player.setCallback(playbackControl);
    }

    public void start() {
        player.startVod();
    }

    /** Stops and releases what was playing. */
    public void reset() {
        player.stop();
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.resume();
    }

    public void seekTo(int position) {
        player.seekTo(position);
    }

    public void setSpeed(int speed) {
        player.setSpeed(speed);
    }

    /** Back to the start, after the recording stopped. */
    public void rewind() {
        player.seekTo(0);
    }
}
