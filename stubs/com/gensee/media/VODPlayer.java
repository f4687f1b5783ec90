/*
 * Stand-in for the Gensee live/recorded video SDK, which no registry serves and which is not rebuilt:
 * the recording player. No recording can be loaded from here, so play() reports that playing
 * failed; pause, resume, stop, speed and seek keep the state the app sets and report it.
 */
package com.gensee.media;

import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoViewEx;

public class VODPlayer extends GSOLPlayer {
    /** The code the app reads as a failed play. */
    private static final int ERR_PLAY = 1;

    private GSDocViewGx docView;
    private GSVideoViewEx videoView;
    private OnOLPlayListener playListener;
    private PlaySpeed speed = PlaySpeed.SPEED_NORMAL;
    private int position;

    public void setGSDocViewGx(GSDocViewGx docView) {
        this.docView = docView;
    }

    public void setGSVideoView(GSVideoViewEx videoView) {
        this.videoView = videoView;
    }

    public void play(String vodId, OnOLPlayListener listener, String recordId, boolean isAutoPlay) {
        playListener = listener;
        position = 0;
        if (playListener != null) playListener.onError(ERR_PLAY);
    }

    public void pause() {
        if (playListener != null) playListener.onPlayPause();
    }

    public void resume() {
        if (playListener != null) playListener.onPlayResume();
    }

    public void stop() {
        if (playListener != null) playListener.onPlayStop();
    }

    public void release() {
        playListener = null;
        docView = null;
        videoView = null;
    }

    public void setSpeed(PlaySpeed speed, OnTaskRet ret) {
        this.speed = speed;
        if (ret != null) ret.onTaskRet(true, 0, null);
    }

    public void seekTo(int position) {
        this.position = position;
        if (playListener != null) playListener.onSeek(position);
    }
}
