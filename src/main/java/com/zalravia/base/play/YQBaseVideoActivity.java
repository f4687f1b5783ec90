package com.zalravia.base.play;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.utils.ThemeAttrResolver;
import com.zalravia.logicprocessor.model.message.YQAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the video lesson screens: what their tabs ask of the screen that plays the lesson.
 */
public class YQBaseVideoActivity extends YQBaseActivity {

    /** When the screen was entered, in seconds. */
    protected int enterTime;
    /** Whether the screen is paused (between onPause and onResume). */
    protected boolean isPaused;
    /** The player's parameters as the intent carried them. */
    protected String videoParams;
    /** The course name the consultation chat is opened with. */
    protected String consultCourseName;
    /** Whether the lesson has the notes tab. */
    protected boolean isNoteEnabled;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    protected void onPause() {
        isPaused = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterEvents();
        super.onDestroy();
    }

    /** Subscribes the screen to the events it follows while it exists. */
    public void registerEvents() {
    }

    public void unregisterEvents() {
    }

    /** The screen's report parameters, as a copy the caller may add to for one report. */
    public Map<String, String> getReportParams() {
        return new HashMap<>(pageTracker.getParams());
    }

    /** Whether the screen refuses a seek now; the base refuses none. */
    public boolean isSeekBlocked() {
        return false;
    }

    /** Moves playback to position (milliseconds); the screen that holds a player does it. */
    public void seekTo(long position) {
    }

    /** Opens the login screen; its result comes back under requestCode. */
    public void goLogin(Activity activity, int requestCode) {
        ARouter.getInstance().build("/login/tour").navigation(activity, requestCode);
    }

    /** The name of the theme in use. */
    protected String getThemeName() {
        return ThemeAttrResolver.getInstance().getThemeName();
    }

    /** Lays the screen out under a transparent status bar. */
    protected void applyImmersion() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Hooks of the screen that holds the player, its panels and its chat drawer; the base holds none of them. */
    /** Slides the landscape chat drawer to offsetX (0 shows it whole). */
    public void animateDrawer(int offsetX) {
    }

    public void updateChatDrawer(boolean isClosed, boolean isToClose, boolean isAnimate) {
    }

    public void selectDrawerTab(int index) {
    }

    public void onChatDrawerClose(boolean isToClose) {
    }

    public void hidePanel() {
    }

    public void restorePlayState(int playerMode) {
    }

    /** Finds the player's views in the screen's layout. */
    protected void findVideoViews() {
    }

    /** The lesson screens pick no photo: their request 28 asks for the camera of the question scanner. */
    @Override
    protected void openPhotoPicker() {
    }

    /** The viewer picked another line of the live stream. */
    public void switchLine(int line) {
    }

    /** The recording played to its end. */
    public void onReplayCompleted() {
    }

    /** Pauses what plays, e.g. before the purchase flow opens. */
    public void pausePlayback() {
    }

    public void toggleOrientation() {
    }

    protected void onShareDismiss() {
    }

    /** Opens the consultation chat with the given queue. */
    protected void openChat(String queueInfo) {
    }

    /** The ad shown when the lesson brings none. */
    public YQAd getDefaultAd() {
        return null;
    }

    /** Whether the lesson's comments may be shown. */
    public boolean isCommentEnabled() {
        return false;
    }
}
