/*
 * Stand-in for the Gensee live/recorded video SDK, which no registry serves and which is not rebuilt:
 * the recording player. No recording is loaded and no video is shown: play() reports a recording of
 * a fixed plain length (to onInit as its template, where the app reads it) with no documents, and
 * while it plays the position advances with the clock (at the speed set), is reported each second
 * and ends in completion. Pause, resume, speed and seek change that state and report it; stop ends
 * it without a report (the stop of a recording that ran to its end is reported at the end).
 */
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.DocInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoViewEx;

import java.util.Collections;

public class VODPlayer extends GSOLPlayer {
    /** The length of every recording, in ms. */
    public static final int LENGTH = 30 * 60 * 1000;
    private static final int TICK = 1000;
    private static final float[] SPEEDS = {1f, 1.25f, 1.5f, 1.75f, 2f};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private GSDocViewGx docView;
    private GSVideoViewEx videoView;
    private OnOLPlayListener playListener;
    private PlaySpeed speed = PlaySpeed.SPEED_NORMAL;
    private int position;
    private boolean playing;
    private boolean started;

    public void setGSDocViewGx(GSDocViewGx docView) {
        this.docView = docView;
    }

    public void setGSVideoView(GSVideoViewEx videoView) {
        this.videoView = videoView;
    }

    public void play(String vodId, OnOLPlayListener listener, String recordId, boolean isAutoPlay) {
        playListener = listener;
        position = 0;
        started = false;
        listener.onRecordInfo(0, LENGTH, LENGTH);
        setPlaying(true);
        listener.onInit(0, false, LENGTH, Collections.<DocInfo>emptyList());
    }

    public void pause() {
        setPlaying(false);
        if (playListener != null) playListener.onPlayPause();
    }

    public void resume() {
        setPlaying(true);
        if (playListener != null) playListener.onPlayResume();
    }

    public void stop() {
        setPlaying(false);
    }

    public void release() {
        setPlaying(false);
        playListener = null;
        docView = null;
        videoView = null;
    }

    public void setSpeed(PlaySpeed speed, OnTaskRet ret) {
        this.speed = speed;
        if (ret != null) ret.onTaskRet(true, 0, null);
    }

    public void seekTo(int position) {
        this.position = Math.max(0, Math.min(position, LENGTH));
        if (playListener != null) playListener.onSeek(this.position);
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        handler.removeCallbacks(tick);
        if (playing) handler.postDelayed(tick, TICK);
    }

    private void tick() {
        if (playListener == null || !playing) return;
        if (!started) {
            started = true;
            playListener.onVideoStart();
        }
        position = Math.min(LENGTH, position + (int) (TICK * SPEEDS[speed.ordinal()]));
        playListener.onPosition(position);
        if (position < LENGTH) {
            handler.postDelayed(tick, TICK);
        } else {
            playing = false;
            playListener.onVideoEnd();
            playListener.onPlayStop();
        }
    }
}
