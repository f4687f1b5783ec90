package com.zalravia.base.play.comment;

import android.view.inputmethod.InputMethodManager;

import com.zalravia.base.play.YQBaseVideoActivity;
import com.zalravia.base.play.view.PlayerMarker;

/**
 * The video's bottom control bar (play, seek, speed, line, fullscreen); the screen that plays the
 * lesson does what its controls ask, as its Listener.
 */
public class VideoControlPanel {

    /** What the controls ask of the screen that plays the lesson. */
    public interface Listener {
        void onPlayClicked();

        void togglePlay();

        void pauseReplay();

        void pausePlayback();

        /** Plays on from where the viewer left off last time. */
        void resumeFromSavedProgress();

        void prepareStartCover();

        void seekTo(long position);

        void onSeekStarted(int position);

        void setPlaySpeed(int speed);

        void switchLine(int line);

        void rejoin();

        void switchMainView();

        void setAutoRotateDisabled(boolean isPressed);

        void enableRotation();

        void layoutLandscapeViews(boolean first, boolean second, boolean third);

        void showChatInput();

        void sendChatMessage(String content);

        void showNoteTab();

        void showCourseTab();

        void startQuestionCapture();

        void openTogetherAd();

        void recordWatch();

        boolean hasDocView();

        boolean isStartCoverShown();

        boolean isNotesDisabled();

        int getLiveStatus();

        InputMethodManager getInputMethodManager();

        PlayerMarker getPlayerView();
    }

    private final YQBaseVideoActivity activity;

    private boolean fullscreen;

    public VideoControlPanel(YQBaseVideoActivity activity) {
        this.activity = activity;
    }

    /** The bar shows the controls of the fullscreen (landscape) player, or of the portrait one. */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }
}
