package com.zalravia.base.play.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.R;
import com.zalravia.base.fragment.YQBaseFragment;
import com.zalravia.base.play.YQBaseVideoActivity;
import com.zalravia.base.play.YQShareBaseVideoActivity;
import com.zalravia.base.play.comment.VideoControlPanel;
import com.zalravia.base.utils.ScreenOrientationHelper;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.logicprocessor.model.course.coursedata.YQLesson;
import com.zalravia.logicprocessor.model.message.YQAd;

import java.util.Locale;

/**
 * The controls laid over the lesson's video: title, play state, time and progress of a replay (the
 * time since the start of a live lesson), loading, errors, the start cover, the prompt to resume
 * where the viewer left off, the seek tip of a gesture, the document page and the on-mic mark.
 * Positions and durations are in milliseconds. Its play buttons, seek bar, resume prompt, speed
 * (of a recording), fullscreen and rotation lock, and the top bar's notes, curriculum, together ad
 * and scanner, ask the screen that plays the lesson (its VideoControlPanel.Listener).
 */
public class YQVideoLayerFragment extends YQBaseFragment {

    public interface LayerListener {
        void onStartPlay();
    }

    /** The line switch of the bottom bar: shown for two lines or more, each touch takes the next. */
    public TextView lineButton;

    private View rootView;
    private View topBar;
    private View bottomBar;
    private TextView titleView;
    private TextView noteView;
    private TextView courseView;
    private TextView togetherAdView;
    private TextView captureView;
    private TextView docPageView;
    private ImageView smallCloseView;
    private ImageView controlView;
    private ProgressBar loadingView;
    private TextView tipView;
    private TextView errorView;
    private TextView micView;
    private TextView resumePromptView;
    private ImageView playView;
    private TextView timeView;
    private SeekBar seekBar;
    private TextView durationView;
    private TextView speedView;
    private TextView fullscreenView;
    private TextView lockView;
    private TextView startCoverView;

    private LayerListener layerListener;
    private boolean isLive;
    private String title = "";
    private int position;
    private int duration;
    private long startTime;
    private int savedProgress;
    private boolean playing;
    private boolean previewMode;
    private boolean resumePromptShowing;
    private boolean drawerHidden;
    private boolean portrait = true;
    private boolean touching;
    /** The viewer is dragging the seek bar, which the playing position then leaves alone. */
    private boolean seeking;
    private boolean micOpen;
    private boolean hideStatusBar;
    private boolean hasNotch;
    private int notchHeight;
    private int layerMode;
    private int linesCount;
    private int line;
    /** The recording's speed, as VodPlayerPresenter.setSpeed numbers them: 0 normal up to 4 (2x). */
    private int speed;
    private RelativeLayout.LayoutParams layerLayoutParams;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isLive = getArguments() != null && getArguments().getBoolean("VIDEO_IS_LIVE");
        rootView = inflater.inflate(R.layout.fragment_video_layer, container, false);
        topBar = rootView.findViewById(R.id.layer_top_bar);
        bottomBar = rootView.findViewById(R.id.layer_bottom_bar);
        titleView = rootView.findViewById(R.id.layer_title);
        noteView = rootView.findViewById(R.id.layer_note);
        courseView = rootView.findViewById(R.id.layer_course);
        togetherAdView = rootView.findViewById(R.id.layer_together_ad);
        captureView = rootView.findViewById(R.id.layer_capture);
        docPageView = rootView.findViewById(R.id.layer_doc_page);
        smallCloseView = rootView.findViewById(R.id.layer_small_close);
        controlView = rootView.findViewById(R.id.layer_control);
        loadingView = rootView.findViewById(R.id.layer_loading);
        tipView = rootView.findViewById(R.id.layer_tip);
        errorView = rootView.findViewById(R.id.layer_error);
        micView = rootView.findViewById(R.id.layer_mic);
        resumePromptView = rootView.findViewById(R.id.layer_resume_prompt);
        playView = rootView.findViewById(R.id.layer_play);
        timeView = rootView.findViewById(R.id.layer_time);
        seekBar = rootView.findViewById(R.id.layer_seek);
        durationView = rootView.findViewById(R.id.layer_duration);
        lineButton = rootView.findViewById(R.id.layer_line);
        speedView = rootView.findViewById(R.id.layer_speed);
        fullscreenView = rootView.findViewById(R.id.layer_fullscreen);
        lockView = rootView.findViewById(R.id.layer_lock);
        startCoverView = rootView.findViewById(R.id.layer_start_cover);
        startCoverView.setOnClickListener(v -> autoPlay());
        if (getActivity() instanceof VideoControlPanel.Listener) {
            joinControls((VideoControlPanel.Listener) getActivity());
        }
        if (layerLayoutParams != null) {
            rootView.setLayoutParams(layerLayoutParams);
        }
        initLayer();
        return rootView;
    }

    private void joinControls(VideoControlPanel.Listener controls) {
        playView.setOnClickListener(v -> controls.onPlayClicked());
        controlView.setOnClickListener(v -> controls.onPlayClicked());
        resumePromptView.setOnClickListener(v -> controls.resumeFromSavedProgress());
        lineButton.setOnClickListener(v -> controls.switchLine(line = (line + 1) % linesCount));
        speedView.setOnClickListener(v -> {
            String[] speeds = getResources().getStringArray(R.array.video_speeds);
            speed = (speed + 1) % speeds.length;
            speedView.setText(speeds[speed]);
            controls.setPlaySpeed(speed);
        });
        fullscreenView.setOnClickListener(v -> ((YQBaseVideoActivity) requireActivity()).toggleOrientation());
        // The lock stays pressed until touched again; while pressed the sensor doesn't turn the screen.
        lockView.setOnClickListener(v -> {
            lockView.setSelected(!lockView.isSelected());
            lockView.setText(lockView.isSelected() ? R.string.video_locked : R.string.video_lock);
            controls.setAutoRotateDisabled(lockView.isSelected());
        });
        noteView.setVisibility(controls.isNotesDisabled() ? View.GONE : View.VISIBLE);
        noteView.setOnClickListener(v -> controls.showNoteTab());
        courseView.setOnClickListener(v -> controls.showCourseTab());
        YQAd ad = ((YQBaseVideoActivity) requireActivity()).getDefaultAd();
        if (ad != null) {
            togetherAdView.setText(ad.getTitle());
            togetherAdView.setVisibility(View.VISIBLE);
        }
        togetherAdView.setOnClickListener(v -> controls.openTogetherAd());
        // The screen goes on to the scanner once the camera is granted to request 28.
        captureView.setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                controls.startQuestionCapture();
            } else {
                ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, 28);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    showSeekTip(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                seeking = true;
                controls.onSeekStarted(bar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seeking = false;
                setSeekTipVisibility(View.GONE);
                updatePosition(bar.getProgress());
                controls.seekTo(bar.getProgress());
            }
        });
    }

    public void setLayerListener(LayerListener layerListener) {
        this.layerListener = layerListener;
    }

    /** Shows the layer's state as it is now. */
    public void initLayer() {
        refreshNotch();
        refreshControlViews();
        refreshProgress();
    }

    /** The layer keeps a copy: the screen goes on changing the params it also gives its main view. */
    public void setLayerLayoutParams(RelativeLayout.LayoutParams params) {
        layerLayoutParams = new RelativeLayout.LayoutParams(params);
        if (rootView != null) {
            rootView.setLayoutParams(layerLayoutParams);
        }
    }

    public void setLesson(YQLesson lesson) {
        title = lesson.getName();
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** Where the viewer left off as the lesson opens, in seconds; offered by the resume prompt. */
    public void setWatchProgress(int progress) {
        setSavedProgress(progress);
    }

    /** Where the viewer left off, in seconds; offered by the resume prompt. */
    public void setSavedProgress(int progress) {
        savedProgress = progress;
        refreshControlViews();
    }

    /** The live room's lines, the first of them in use. */
    public void setLinesCount(int count) {
        linesCount = count;
        line = 0;
        refreshControlViews();
    }

    public boolean isResumePromptShowing() {
        return resumePromptShowing;
    }

    public void setResumePromptShowing(boolean showing) {
        resumePromptShowing = showing;
        refreshControlViews();
    }

    public void setResumePromptVisibility(int visibility) {
        if (resumePromptView != null) {
            resumePromptView.setVisibility(visibility);
        }
    }

    /** A preview lets the viewer watch but not move through the video. */
    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
        refreshControlViews();
    }

    /** Seconds since the epoch at which the live lesson started playing. */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
        refreshProgress();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void updatePosition(int position) {
        this.position = position;
        refreshProgress();
    }

    public void setProgress(int position) {
        updatePosition(position);
    }

    public void resetProgress() {
        updatePosition(0);
    }

    public int getCurrentSeconds() {
        if (isLive) {
            return startTime == 0 ? 0 : (int) (System.currentTimeMillis() / 1000 - startTime);
        }
        return position / 1000;
    }

    public String getCurrentTimeText() {
        return formatTime(getCurrentSeconds() * 1000L);
    }

    public void refreshProgress() {
        if (rootView == null) {
            return;
        }
        timeView.setText(getCurrentTimeText());
        durationView.setText(isLive ? "" : formatTime(duration));
        seekBar.setMax(Math.max(duration, 0));
        if (!seeking) {
            seekBar.setProgress(position);
        }
    }

    /** The replay's seek landed at this position. */
    public void updateSeekPosition(int position) {
        updatePosition(position);
    }

    /** Shows the second a seek gesture (or drag) has reached. */
    private void showSeekTip(int position) {
        if (tipView != null) {
            tipView.setText(formatTime(position) + " / " + formatTime(duration));
            tipView.setVisibility(View.VISIBLE);
        }
    }

    public void setSeekTipVisibility(int visibility) {
        if (tipView != null) {
            tipView.setVisibility(visibility);
        }
    }

    /**
     * Where a horizontal seek gesture of the given seconds (back when negative) lands, in
     * milliseconds within the video; -1 when the video can't be moved (live, preview or no
     * duration yet). The next step of the same swipe goes on from there.
     */
    public int computeSeekPosition(int seconds) {
        if (isLive || previewMode || duration <= 0) {
            return -1;
        }
        int target = Math.max(0, Math.min(duration, position + seconds * 1000));
        updatePosition(target);
        showSeekTip(target);
        return target;
    }

    /** While a finger is on the video the controls stay shown. */
    public void setTouching(boolean touching) {
        this.touching = touching;
        if (touching) {
            setControlBarVisibility(View.VISIBLE);
        }
    }

    /** A vertical swipe turns the volume up or down by a step. */
    public void onVerticalScroll(boolean isUp, int y) {
        if (rootView == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, isUp ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        tipView.setText(String.format(Locale.getDefault(), "%d%%", max == 0 ? 0 : volume * 100 / max));
        tipView.setVisibility(View.VISIBLE);
    }

    public void showPlayingState() {
        setLoadingVisible(false);
        errorView.setVisibility(View.GONE);
        setPlayButtonState(true);
    }

    public void showPausedState() {
        setLoadingVisible(false);
        setPlayButtonState(false);
    }

    public void showBufferingState() {
        setLoadingVisible(true);
    }

    public void setPausedState(boolean paused) {
        setPlayButtonState(!paused);
    }

    public void setPlayButtonState(boolean playing) {
        this.playing = playing;
        if (rootView == null) {
            return;
        }
        int icon = playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play;
        playView.setImageResource(icon);
        controlView.setImageResource(icon);
        controlView.setVisibility(playing && !touching ? View.GONE : View.VISIBLE);
    }

    /** After the replay stopped: back at the start, not playing. */
    public void onPlayStopped() {
        resetProgress();
        showPausedState();
    }

    public void setLoadingVisible(boolean visible) {
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setControlBarVisibility(int visibility) {
        if (controlView != null) {
            controlView.setVisibility(visibility);
        }
    }

    public void setTopBarVisibility(int visibility) {
        if (topBar != null) {
            topBar.setVisibility(visibility);
        }
    }

    public void setBottomBarVisibility(int visibility) {
        if (bottomBar != null) {
            bottomBar.setVisibility(visibility);
        }
    }

    public void showStartCover() {
        if (startCoverView != null) {
            startCoverView.setVisibility(View.VISIBLE);
        }
    }

    /** The cover goes and the bars it hid come back. */
    public void dismissCover() {
        if (startCoverView != null) {
            startCoverView.setVisibility(View.GONE);
        }
        setTopBarVisibility(View.VISIBLE);
        setBottomBarVisibility(View.VISIBLE);
    }

    /** Starts playing as if the viewer had tapped the start cover. */
    public void autoPlay() {
        dismissCover();
        if (layerListener != null) {
            layerListener.onStartPlay();
        }
    }

    /** Error type -1001 is the network, -1002 the player's configuration, -1003 anything else. */
    public void showError(int errorType, int code) {
        if (errorView == null) {
            return;
        }
        int message = errorType == -1001 ? R.string.network_error : errorType == -1002 ? R.string.video_config_error : R.string.video_play_error;
        errorView.setText(getString(R.string.video_error_with_code, getString(message), code));
        errorView.setVisibility(View.VISIBLE);
        setLoadingVisible(false);
    }

    public void hideError() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /** The live lesson is over: the error line says so until the class begins again. */
    public void setClassOverTipVisible(boolean visible) {
        if (errorView == null) {
            return;
        }
        errorView.setText(R.string.class_is_over);
        errorView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Opens the lesson's evaluation to report a fault of the video. */
    public void reportVideoError() {
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        ARouter.getInstance()
                .build("/video/evaluation")
                .withInt("INTENT_COURSE_ID", arguments.getInt("INTENT_COURSE_ID"))
                .withInt("INTENT_LESSON_ID", arguments.getInt("INTENT_LESSON_ID"))
                .withInt("ROOM_ID", arguments.getInt("ROOM_ID"))
                .withBoolean("VIDEO_IS_LIVE", isLive)
                .withBoolean("INTENT_ERROR_SUBMIT", true)
                .withString("INTENT_FORWARD_TAG", "YQVideoActivity")
                .navigation(getActivity(), 46);
    }

    public void setDocPage(int index, int count) {
        if (docPageView != null) {
            docPageView.setText(count > 0 ? (index + 1) + "/" + count : "");
        }
    }

    public void onMicAccepted() {
        setMicClosed(false);
    }

    public void setMicClosed(boolean closed) {
        micOpen = !closed;
        refreshControlViews();
    }

    public void resetMicView() {
        if (micView != null) {
            micView.setVisibility(View.GONE);
        }
    }

    public void refreshControlViews() {
        if (rootView == null) {
            return;
        }
        titleView.setText(title);
        micView.setVisibility(micOpen ? View.VISIBLE : View.GONE);
        resumePromptView.setText(getString(R.string.video_resume_prompt, formatTime(savedProgress * 1000L)));
        resumePromptView.setVisibility(resumePromptShowing ? View.VISIBLE : View.GONE);
        seekBar.setEnabled(!isLive && !previewMode);
        seekBar.setVisibility(isLive ? View.INVISIBLE : View.VISIBLE);
        lineButton.setVisibility(linesCount > 1 ? View.VISIBLE : View.GONE);
        speedView.setVisibility(isLive ? View.GONE : View.VISIBLE);
        refreshCourseView();
        setPlayButtonState(playing);
    }

    /** 课表 selects the tab strip's curriculum: only portrait shows the strip, and only some lessons have the page. */
    private void refreshCourseView() {
        boolean hasCourseTab = getActivity() instanceof YQShareBaseVideoActivity && ((YQShareBaseVideoActivity) getActivity()).hasCourseTab();
        courseView.setVisibility(portrait && hasCourseTab ? View.VISIBLE : View.GONE);
    }

    /** Shows the layer for the orientation the screen's helper holds now. */
    public void setScreenHelper(ScreenOrientationHelper screenHelper) {
        setPortrait(screenHelper.isPortrait());
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
        // In landscape the layer covers the whole video area, as the screen sizes it before the start; portrait gives it its params back.
        if (rootView != null && layerLayoutParams != null) {
            rootView.setLayoutParams(portrait ? layerLayoutParams : new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        refreshDrawerMargin();
        if (titleView != null) {
            titleView.setVisibility(portrait ? View.INVISIBLE : View.VISIBLE);
            fullscreenView.setText(portrait ? R.string.video_fullscreen : R.string.video_exit_fullscreen);
            refreshCourseView();
        }
    }

    public void onOrientationChanged(boolean portrait, String lessonName) {
        title = lessonName;
        if (titleView != null) {
            titleView.setText(title);
        }
        setPortrait(portrait);
    }

    /** The chat drawer of landscape is open while not hidden, as it first shows. */
    public void setDrawerHidden(boolean hidden) {
        drawerHidden = hidden;
        refreshDrawerMargin();
    }

    /** The landscape drawer, while it shows, covers the video's right 200dp: the top and bottom bars end where it begins. */
    private void refreshDrawerMargin() {
        for (View bar : new View[] {topBar, bottomBar}) {
            if (bar != null) {
                ((RelativeLayout.LayoutParams) bar.getLayoutParams()).setMarginEnd(portrait || drawerHidden ? 0 : YQUtils.getInstance().dp2px(200.0f));
                bar.requestLayout();
            }
        }
    }

    /** The layer's chat is open while the drawer is hidden: the screen then slides the drawer away and offers to open it. */
    public boolean isChatOpen() {
        return drawerHidden;
    }

    /** 0 shows the video in the small window; 2 hides the layer. */
    public void setMiniMode(int mode) {
        layerMode = mode;
        if (rootView != null) {
            rootView.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
        }
    }

    public int getLayerMode() {
        return layerMode;
    }

    public void setSmallWindowCloseVisibility(int visibility) {
        if (smallCloseView != null) {
            smallCloseView.setVisibility(visibility);
        }
    }

    public void closeSmallWindow() {
        setSmallWindowCloseVisibility(View.GONE);
    }

    public void setHideStatusBar(boolean hideStatusBar) {
        this.hideStatusBar = hideStatusBar;
        refreshNotch();
    }

    public void setNotchHeight(boolean hasNotch, int notchHeight) {
        this.hasNotch = hasNotch;
        this.notchHeight = notchHeight;
    }

    /** Keeps the top bar clear of a notch, unless the status bar is hidden. */
    public void refreshNotch() {
        if (topBar != null) {
            topBar.setPadding(topBar.getPaddingLeft(), hasNotch && !hideStatusBar ? notchHeight : topBar.getPaddingBottom(),
                    topBar.getPaddingRight(), topBar.getPaddingBottom());
        }
    }

    public void release() {
        layerListener = null;
    }

    private static String formatTime(long millis) {
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
