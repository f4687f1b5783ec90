/*
 * Plays a lesson's recording through an Android MediaPlayer for the player screen's bottom bar.
 * show marks the bar visible and, when no player exists and the video URL is not empty, creates a
 * player that starts by itself once asynchronous preparation ends. stop pauses it, and release
 * frees it so that a later show builds a fresh one. The player field is the shared state: a
 * non-null value means a player is preparing or prepared.
 */
package com.zalravia.base.play.navigation;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.zalravia.base.model.YQVideoIntentMessage;
import com.zalravia.base.play.YQBaseVideoActivity;
import com.zalravia.logicprocessor.model.course.coursedata.YQLesson;
import com.zalravia.logicprocessor.model.course.coursedata.YQRoom;

import java.io.IOException;

/** The bottom bar of a recorded lesson played as sound: it plays the lesson's recording. */
public class VideoBottomBar {

    private final YQBaseVideoActivity activity;
    private final YQLesson lesson;
    private final YQRoom room;
    private final boolean isPreviewMode;
    private final YQVideoIntentMessage intentMessage;

    private MediaPlayer player;
    private boolean visible;
    private boolean landscape;

    public VideoBottomBar(YQBaseVideoActivity activity, YQLesson lesson, YQRoom room, boolean isPreviewMode,
                          YQVideoIntentMessage intentMessage) {
        this.activity = activity;
        this.lesson = lesson;
        this.room = room;
        this.isPreviewMode = isPreviewMode;
        this.intentMessage = intentMessage;
    }

    /** Shows the bar and starts the recording. */
    public void show() {
        visible = true;
        // A second show while a player exists only sets visibility, so the recording is not
        // started twice; an empty URL leaves no player at all.
        if (player != null || TextUtils.isEmpty(intentMessage.getVideoUrl())) {
            return;
        }
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build());
        // Playback starts only when prepareAsync completes, so show returns at once even for a
        // remote URL.
        player.setOnPreparedListener(MediaPlayer::start);
        try {
            player.setDataSource(intentMessage.getVideoUrl());
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            release();
        }
    }

    public void hide() {
        visible = false;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    /** Pauses the recording (the screen lost the audio focus). */
    public void stop() {
        // isPlaying is checked first, so pause is only ever called on a player that is playing.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void release() {
        // Setting the field to null after release lets show create a new player and keeps stop
        // from touching a released one.
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
