/*
 * Turns the video SDK's callbacks for a recording into messages on the main thread. A subclass
 * supplies the SDK calls for start, pause, seek, speed and release. It posts numbered messages to
 * its PlaybackHandler, which reads each code and calls the matching PlaybackControl method.
 * setCallback picks which screen hears them, and messages that arrive while no callback is set are
 * dropped.
 */
package com.zalravia.base.video.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalravia.extensible.video.model.ChatMessage;
import com.zalravia.extensible.video.model.LocalPage;
import com.zalravia.player.event.callback.PlaybackControl;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Base of a recording's player: the SDK's callbacks go to {@link PlaybackHandler} as messages,
 * which it passes on to the screen's {@link PlaybackControl} on the main thread.
 */
public abstract class BasePlayer {

    /**
     * The application context the SDK's services are created with.
     */
    protected Context controller;

    /**
     * Null until setCallback is called, and the handler drops every message while it is null.
     */
    protected PlaybackControl playbackControl;

    /**
     * Left null here, so a subclass creates it and posts to it.
     */
    protected PlaybackHandler playbackHandler;

    public void setCallback(PlaybackControl playbackControl) {
        this.playbackControl = playbackControl;
    }

    public abstract void startVod();

    public abstract void play();

    public abstract void pause();

    public abstract void resume();

    public abstract void stop();

    public abstract void release();

    public abstract void setSpeed(int speed);

    public abstract void seekTo(int position);

    /**
     * Passes the player's messages on to the screen; codes with no case reach it not.
     */
    static class PlaybackHandler extends Handler {
        private final WeakReference<BasePlayer> playerRef;

        PlaybackHandler(BasePlayer player) {
            // Bound to the main looper, so PlaybackControl always runs on the UI thread, whatever
            // thread sent the message.
            super(Looper.getMainLooper());
            // A weak reference, so queued messages do not keep a released player alive.
            playerRef = new WeakReference<>(player);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            BasePlayer player = playerRef.get();
            // Drops the message if the player has been collected or no screen is listening.
            if (player == null || player.playbackControl == null) return;
            PlaybackControl control = player.playbackControl;
            // Each code fixes the type of msg.obj that is cast below. A message posted with a
            // different type throws ClassCastException on the main thread.
            switch (msg.what) {
                case 2:
                    // arg1 carries an int and obj carries a Boolean.
                    control.onReplayInit(msg.arg1, (Boolean) msg.obj);
                    break;
                case 3:
                    control.onPaused();
                    break;
                case 4:
                    control.onPlaying();
                    break;
                case 5:
                    control.onPositionChanged(msg.arg1);
                    break;
                case 6:
                    control.onReplayPositionUpdate((Integer) msg.obj);
                    break;
                case 7:
                    control.onChatHistory((List<ChatMessage>) msg.obj);
                    break;
                case 8:
                    control.onRecorderPlayStop();
                    break;
                case 9:
                    control.onVideoStart();
                    break;
                case 11:
                    control.onHistoryMessages((List<ChatMessage>) msg.obj);
                    break;
                case 12:
                    control.onLocalPages((List<LocalPage>) msg.obj);
                    break;
                case 13:
                    control.loadCourseNotes((Long) msg.obj);
                    break;
                case 14:
                    // Only true calls onBuffering, and false is ignored. A null obj would throw
                    // when it is unboxed.
                    if ((Boolean) msg.obj) control.onBuffering();
                    break;
                case 15:
                    control.onNetworkError();
                    break;
                case 18:
                    control.onRecordedVideoEnd();
                    break;
            }
        }
    }
}
