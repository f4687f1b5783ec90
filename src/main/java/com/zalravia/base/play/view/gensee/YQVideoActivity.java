package com.zalravia.base.play.view.gensee;

import android.animation.Animator;
import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gensee.view.ChatEditText;
import com.zalravia.R;
import com.zalravia.base.analytics.AnalyticsReporter;
import com.zalravia.base.dialog.DismissCallback;
import com.zalravia.base.dialog.YQMultiDeviceLogOutDialog;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.play.YQShareBaseVideoActivity;
import com.zalravia.base.play.adapter.YQVideoDrawerPagerAdapter;
import com.zalravia.base.play.comment.VideoControlPanel;
import com.zalravia.base.play.fragment.YQMicSpeakerFragment;
import com.zalravia.base.play.fragment.YQVideoChatFragment;
import com.zalravia.base.play.fragment.YQVideoLayerFragment;
import com.zalravia.base.play.fragment.YQVideoNoteFragment;
import com.zalravia.base.play.fragment.YQVideoTimeAxisFragment;
import com.zalravia.base.play.navigation.CourseBuyManager;
import com.zalravia.base.play.navigation.LessonRecordManager;
import com.zalravia.base.play.navigation.VideoNavigator;
import com.zalravia.base.play.navigation.WatchRecorder;
import com.zalravia.base.play.view.GenseePlayerView;
import com.zalravia.base.play.view.PlayerMarker;
import com.zalravia.base.utils.CourseDetailState;
import com.zalravia.base.utils.DateTimeUtils;
import com.zalravia.base.utils.EventLogger;
import com.zalravia.base.utils.FastClickUtils;
import com.zalravia.base.utils.NetworkUtils;
import com.zalravia.base.utils.PreferenceUtils;
import com.zalravia.base.utils.ScreenHelper;
import com.zalravia.base.utils.ScreenSizeUtils;
import com.zalravia.base.utils.SdkInitializer;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.base.utils.Logger;
import com.zalravia.base.utils.permission.PermissionCallback;
import com.zalravia.base.utils.permission.PermissionManager;
import com.zalravia.base.video.LiveSessionConfig;
import com.zalravia.base.video.player.LivePlayer;
import com.zalravia.base.video.live.PlayerFactory;
import com.zalravia.base.video.player.ReplayPlayer;
import com.zalravia.base.video.view.YQDocView;
import com.zalravia.base.video.view.YQVideoView;
import com.zalravia.base.view.PanelVisibilityHelper;
import com.zalravia.base.view.ScrollStateHelper;
import com.zalravia.base.view.YQVideoAnswerSheetView;
import com.zalravia.common.account.AccountManager;
import com.zalravia.data.cache.VideoProgressDao;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.extensible.video.model.ChatMessage;
import com.zalravia.extensible.video.model.JsBridgeMessage;
import com.zalravia.extensible.video.model.LocalPage;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.course.YQCourseNote;
import com.zalravia.logicprocessor.model.course.coursedata.YQContact;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.message.YQAd;
import com.zalravia.login.moduleSplash.YQLoginTipView;
import com.zalravia.player.event.callback.PlaybackControl;
import com.zalravia.player.event.callback.PlayerController;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ARouter opens this screen by its route path. Besides the touch, control-panel, player-callback,
 * orientation, text and pager listeners, the activity is itself a Thread.UncaughtExceptionHandler,
 * installed in onCreate and removed in onDestroy.
 */
@Route(path = "/video/gensee")
public class YQVideoActivity extends YQShareBaseVideoActivity
    implements View.OnTouchListener,
        VideoControlPanel.Listener,
        PlayerController,
        PlaybackControl,
        PanelVisibilityHelper.Listener,
        ScreenHelper.Listener,
        TextWatcher,
        ViewPager.OnPageChangeListener,
        ScrollStateHelper.Listener,
        Thread.UncaughtExceptionHandler {
  /**
   * The two content views that trade places: whichever is large is also held in mainView, and the
   * other in miniPlayerCover.
   */
  protected YQDocView docView;
  protected YQVideoView mainVideoView;
  /**
   * Set by switchLine so that the reconnect a line switch causes doesn't also show the
   * reconnecting toast; onReconnecting clears it after swallowing one.
   */
  private boolean lineChanging;
  /**
   * Last playback position in milliseconds from onPositionChanged; onRecorderPlayStop resets it to
   * 0 for a streamed recording.
   */
  private int lastPlayPosition;
  /**
   * Gesture listener that gestureDetector feeds with touches on the top cover; it reports back
   * through onVerticalScroll and onSeekGesture, and onTouch tells it when a finger lifts.
   */
  private ScrollStateHelper scrollHelper = new ScrollStateHelper();
  private Handler handler;
  private Handler uiHandler;
  /**
   * Bound to livePlayer again each time a sheet or a result arrives; its orientation follows the
   * portrait and landscape layouts.
   */
  private YQVideoAnswerSheetView answerSheetView;
  /**
   * Raised when playback starts from the start cover with the document hidden; onDocLoaded then
   * shows a GONE document view half a second later and lowers it.
   */
  private boolean pendingDocShow = false;
  /**
   * Runs after every animateDrawer animation, so the toggle icon, the closed chat input and the
   * scroll position of the drawer's page all follow the drawer once it has stopped moving.
   */
  private Animator.AnimatorListener drawerAnimatorListener =
      new Animator.AnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animator) {
          // The icon is chosen from chatPanelHidden as it stands when the slide ends, so callers
          // set that flag before they animate.
          if (!chatPanelHidden) {
            chatToggleButton.setImageResource(R.drawable.ic_chat_close);
          } else {
            chatToggleButton.setImageResource(R.drawable.ic_chat_open);
          }
          // A drawer that has just moved never leaves the bottom chat input open.
          hideChatInput();
          // The drawer's default page decides what to scroll: for notes, a live lesson jumps to
          // the newest note and a recording to the note at the current time, but only when notes
          // exist; any other default scrolls chat to its last message.
          if (defaultTabIndex == notePageType) {
            if (isLive) {
              if (isNoteEnabled) {
                ((YQVideoNoteFragment) drawerPagerAdapter.getItem(noteFragmentIndex)).scrollToLatest();
              }
            } else if (isNoteEnabled) {
              ((YQVideoNoteFragment) drawerPagerAdapter.getItem(noteFragmentIndex)).scrollToCurrent();
            }
          } else {
            ((YQVideoChatFragment) drawerPagerAdapter.getItem(chatFragmentIndex)).scrollToBottom();
          }
          chatDrawer.clearAnimation();
        }

        @Override
        public void onAnimationCancel(Animator animator) {}

        @Override
        public void onAnimationRepeat(Animator animator) {}

        @Override
        public void onAnimationStart(Animator animator) {}
      };
  /**
   * Registered in onCreate through registerPhoneStateListener and removed in onDestroy; live
   * lessons are told of the call, and recordings are paused and resumed.
   */
  private PhoneStateListener phoneStateListener =
      new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
          super.onCallStateChanged(state, incomingNumber);
          switch (state) {
              // 空闲状态 没有任何活动
            case TelephonyManager.CALL_STATE_IDLE:
              // A recording is resumed only if the call paused it, so one the user had paused
              // stays paused after hanging up.
              if (replayPlayer != null && pausedForCall) {
                replayPlayer.resume();
              }
              pausedForCall = false;
              if (livePlayer != null) {
                livePlayer.setPhoneCallActive(false);
              }
              break;
              // 摘机状态，至少有个电话活动。该状态的时候，用户不是在通话中，就是在拨号中
            case TelephonyManager.CALL_STATE_OFFHOOK:
            // Ringing and an active call are handled alike.
            case TelephonyManager.CALL_STATE_RINGING:
              // pausedForCall is set only when this branch pauses the player; an already paused
              // recording leaves it false, so the idle case won't resume it.
              if (replayPlayer != null && !paused) {
                replayPlayer.pause();
                pausedForCall = true;
              }
              if (livePlayer != null) {
                livePlayer.setPhoneCallActive(true);
              }
              break;
          }
        }
      };
  /**
   * Time of the last note appendCourseNote accepted; a note with the same time as the one just
   * before is dropped, but an older time seen earlier can come back.
   */
  long lastNoteTime = 0L;

  /**
   * startPlayback creates at most one of these: livePlayer when isLive, replayPlayer otherwise;
   * for a lesson that can't be played both stay null, and many callbacks test for null before use.
   */
  private LivePlayer livePlayer;
  private ReplayPlayer replayPlayer;
  /** The view shown large: docView, or mainVideoView once the two are swapped. */
  private View mainView;
  /**
   * Flipped on every swap together with mainView and miniPlayerCover; the portrait, landscape and
   * compact layout code all branch on it.
   */
  private boolean docIsMain = true;
  /** Which of the two views was last raised in the landscape z-order (see applyMiniLayout). */
  private boolean docOnTop;
  /**
   * Set when the video view is raised to the top slot in landscape, and read on the next swap to
   * push the video back down to index 8 first.
   */
  private boolean videoOnTop;
  private LinearLayout drawerTabs;
  private ViewPager drawerViewPager;
  /**
   * Current page of the drawer pager, kept by its own page listener; refreshTabLines marks this
   * tab selected and the rest unselected.
   */
  private int drawerPagePosition;
  /**
   * Whether the landscape chat drawer is slid out of sight; it decides the drawer animation
   * target, the toggle icon and whether the landscape main view leaves room on the right for the
   * drawer.
   */
  private boolean chatPanelHidden;
  private View bottomChatView;
  private View closeSmallWindowButton;
  private View bottomBackground;
  private View sharePanelButton;
  private View verticalShareLayout;
  private View contactLayout;
  private String currentTabTitle;
  /**
   * While true, onPageScrolled snaps the portrait pager back to the chat page, and restoreNormalUi
   * shows the pager's cover view.
   */
  private boolean viewPagerLocked;
  private boolean showBuyNow;
  private boolean showContact;
  /**
   * onStop drops rateDialog from this list when the dialog is attached.
   */
  private List<DialogFragment> dialogFragments;
  /**
   * Filled lazily from lessonData on the first openTogetherAd call.
   */
  private List<YQAd> togetherAds;
  /**
   * Top margin of the portrait small window: the player height plus 40dp for the tab strip.
   */
  private int smallWindowTop;
  /**
   * Height of the main view in landscape while the drawer is shown; computed once in
   * findVideoViews from the portrait metrics.
   */
  private int landscapeVideoHeight;
  private int landscapeVerticalMargin;
  /**
   * Chooses the compact layout family: switchMainView goes through applyMiniLayout and applyLayout
   * through applyCompactLayout.
   */
  private boolean compactMode;
  /**
   * False after onVideoModeChanged(false); onLiveVideoStart is ignored while it is false.
   */
  private boolean hasVideo = true;
  /**
   * True between a video-start callback and a video-stop callback; it decides whether the small
   * window is laid out and shown.
   */
  private boolean videoShowing;
  private boolean isLocalVideo;
  private String localRecordId;
  private boolean offlineMode;
  private String serviceType;
  /**
   * Picks the second range of user-id offsets, 100,000,000 above the first, in startPlayback and
   * sendChatMessage.
   */
  private boolean alternateIdRange;
  private boolean notesDisabled;
  /** 0 for a live lesson, 1 for a recording, as the watch record takes it. */
  private int lessonType;
  /** 1 while the lesson is live, 0 for a recording. */
  private int liveStatus;
  private boolean joined;
  private boolean reconnecting;
  /**
   * Set by onChatDisabled; while true the send button clears the input without sending.
   */
  private boolean chatDisabled;
  /**
   * Set by onPaused and cleared by onPlaying and onPositionChanged; it decides which way
   * togglePlay goes and whether a phone call pauses the recording.
   */
  private boolean paused;
  /**
   * True only while a phone call is what paused the recording.
   */
  private boolean pausedForCall;
  /**
   * Handler that was installed before this activity; uncaught exceptions are passed on to it, and
   * onDestroy puts it back.
   */
  private Thread.UncaughtExceptionHandler previousHandler;
  /**
   * True until playback starts or class state changes; while true, applyLayout and
   * applyCompactLayout also resize the layer fragment to the main view's params.
   */
  private boolean waitingStart = true;
  /**
   * True while the start cover is up; hideChatInput keeps the video's bottom bar hidden then, and
   * prepareStartCover won't resume after a restart while it is set.
   */
  private boolean startCoverShown;
  /**
   * Set the first time prepareStartCover shows the cover; together with restarted, a later call
   * only resumes playback.
   */
  private boolean startHandled;
  /**
   * Set by onRestart and by the result of request 21; prepareStartCover clears it after resuming.
   */
  private boolean restarted;
  private boolean forcePortrait;
  /**
   * Set by pausePlayback so that onRestart resumes playback; startQuestionCapture and onRestart
   * clear it.
   */
  private boolean leftInBackground;
  /**
   * Set before this activity opens the scanner or an ad page, which have already paused playback,
   * so onStop doesn't pause again.
   */
  private boolean navigatingAway;
  private boolean localPausedByUser;
  private boolean seeked;
  /**
   * Marks a recording that has reached its end: the next init or start-cover request resumes from
   * the start instead of prompting, and buffering is not shown.
   */
  private boolean playCompleted;
  private boolean replayCompleted;
  private boolean replayEnded;
  private boolean replayStopped;
  /**
   * Guards reportLessonFinished so one activity reports the finish at most once.
   */
  private boolean lessonFinishReported;
  private int playSpeed;
  private int answerSheetCount;
  /** Seconds: when the room was joined (or the recording first played), and when study time was last sent. */
  private long joinTimeSeconds;
  /**
   * Reset by recordStudyTime and on first play; onPause shows the guest login tip once 300 seconds
   * have passed since this value.
   */
  private long playStartSeconds;
  /** Sends the study time every RECORD_INTERVAL_SECONDS while the lesson plays. */
  private final Runnable studyTimer =
      new Runnable() {
        @Override
        public void run() {
          recordStudyTime();
          // The runnable posts itself again, so reports repeat until stopStudyTimer removes it.
          startStudyTimer();
        }
      };

  // <editor-fold desc="生命周期">
  public void reportLessonView() {
    // Sends analytics event 6102 with the page params, the lesson id and lesson_status 1 for live
    // or 0 for a recording; startPlayback calls it once per playable start.
    Map<String, String> map = getPageParams();
    map.put("lesson_id", String.valueOf(lessonId));
    map.put("lesson_status", String.valueOf(isLive ? 1 : 0));
    AnalyticsReporter.reportEvent(6102, map);
  }

  @Override
  protected void onCreate(Bundle savedInstanceStater) {
    super.onCreate(savedInstanceStater);
    // page_id is recorded before any other page field.
    pageTracker.recordEvent("page_id", 6100);
    // Captured before this activity replaces it, so the chain of handlers can be restored and
    // delegated to.
    previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    // The lesson left for this one is destroyed only after this runs, so its handler is skipped.
    if (previousHandler instanceof YQVideoActivity)
      previousHandler = ((YQVideoActivity) previousHandler).previousHandler;
    // Installs this activity as the process-wide handler. From here on, an uncaught exception on
    // any thread opens the home route and is then passed to previousHandler.
    Thread.setDefaultUncaughtExceptionHandler(this);
    // Keeps the screen on for the whole life of the window.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // The layout must be inflated before setupWindow and initViews look up views in it.
    setContentView(R.layout.activity_video);
    setupWindow();
    // init() runs before initViews(): initIntentData reads intentMessage and the lesson flags that
    // init() sets, and the page fields recorded next use courseId, lessonId and isGuest.
    init();
    pageTracker.recordEvent("course_id", courseId);
    pageTracker.recordEvent("lesson_id", lessonId);
    pageTracker.recordEvent("course_detail_ab_mode", CourseDetailState.getInstance().getFreeTryConfig());
    pageTracker.recordEvent("is_visitor", isGuest ? 1 : 0);
    pageTracker.recordEvent("test_mode", PreferenceUtils.getInstance().getInt("KEY_AB_TEST_VISITOR", 0));
    // initViews() comes before startPlayback(), which hands docView, mainVideoView and chatInput
    // to the player and uses layerFragment.
    initViews();
    startPlayback();
    // Phone listening starts only after a player may exist, since the listener pauses or flags the
    // player.
    registerPhoneStateListener();
  }

  @Override
  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
  public void onConfigurationChanged(Configuration configuration) {
    super.onConfigurationChanged(configuration);
    int orientation = configuration.orientation;
    // Orientation changes arrive here rather than recreating the activity; handleOrientationChange
    // relays out every view.
    handleOrientationChange(orientation);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Any loading indicator is closed when the screen loses the foreground.
    dismissLoading();
    // Stopping the timer here means no periodic study-time report is sent while the activity is
    // paused; pausePlayback sends one when it pauses a player.
    stopStudyTimer();
    // A guest gets the login tip view once at least 300 seconds have passed since the last
    // study-time mark, unless the tip bar is already on screen.
    if (DateTimeUtils.getInstance().getServerTimeSeconds() - playStartSeconds >= 300L) {
      if (isGuest && shouldShowLoginTip()) {
        new YQLoginTipView(this, true).show();
      }
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    restarted = true;
    // With auto-rotation off the saved orientation is restored; otherwise the sensor decides
    // again.
    if (isAutoRotateOff()) {
      setScreenOrientation(savedOrientation);
    } else {
      applyOrientationSensor();
    }
    // pausePlayback marked playback as left behind, so coming back resumes it and clears the mark.
    if (leftInBackground) {
      resumePlayback();
      leftInBackground = false;
    } else {
      // Without that mark, a local video only clears localPausedByUser when it is playing and the
      // lesson is not live.
      if (isLocalVideo) {
        int state = checkLocalPlayerState();
        if (state == 1) {
          if (localPausedByUser && !isLive) {
            localPausedByUser = false;
          }
        }
      }
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    if (isLocalVideo) checkLocalPlayerState();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // The task check needs an API above 20 (KITKAT_WATCH); older devices don't pause here.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
      // Playback pauses only when the top activity is neither a launcher nor this screen and this
      // activity did not open the new screen itself.
      if (!isTopActivityInApp(this)) {
        if (!navigatingAway) {
          pausePlayback();
        }
      }
    }
    // Orientation sensing stops while the screen is hidden.
    if (null != screenHelper) {
      screenHelper.disable();
    }
    if (null != audioManager && null != audioFocusListener) {
      audioManager.abandonAudioFocus(audioFocusListener);
    }
    // The rating dialog leaves the tracked dialog list when it is attached.
    if (null != rateDialog && null != dialogFragments) {
      if (rateDialog.isAdded()) dialogFragments.remove(rateDialog);
    }
  }

  @SuppressLint("NewApi")
  private boolean isTopActivityInApp(Context context) {
    // Reads the top activity of the most recent task through getRunningTasks(1) and takes its
    // class name.
    String className =
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
            .getRunningTasks(1)
            .get(0)
            .topActivity
            .getClassName();
    // True when that class name contains "launcher" or names this screen.
    return className.contains("launcher") || className.contains("gensee.YQVideoActivity");
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Each request code belongs to one screen this activity opened; the results are routed back to
    // the fragment or helper that asked, or acted on here.
    switch (requestCode) {
      // 99 is forwarded to both the curriculum and the PDF list fragments, whichever exist.
      case 99:
        if (curriculumFragment != null) {
          curriculumFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (pdfListFragment != null) {
          pdfListFragment.onActivityResult(requestCode, resultCode, data);
        }
        break;
      // 17 opens the course details only when the result is OK.
      case 17:
        if (resultCode == RESULT_OK) {
          VideoNavigator.getInstance().openCourseDetails(courseId, this);
        }
        break;
      // 21 counts as a restart either way: a cancel resumes playback, anything else tears down the
      // player and closes the screen.
      case 21:
        restarted = true;
        if (resultCode == RESULT_CANCELED) {
          resumePlayback();
        } else if (isLocalVideo) {
          finish();
        } else {
          if (replayPlayer != null) {
            replayPlayer.reset();
          }
          if (livePlayer != null) {
            livePlayer.leave();
          }
          finish();
        }
        break;
      // 188 goes to the rating dialog while it is attached and visible; otherwise to rateHelper,
      // and only with result data.
      case 188:
        if (null != rateDialog
            && null != rateDialog.getDialog()
            && rateDialog.isVisible()
            && rateDialog.isAdded()) {
          rateDialog.onActivityResult(requestCode, resultCode, data);
        } else {
          if (null != this.rateHelper && data != null) {
            rateHelper.onActivityResult(requestCode, resultCode, data);
          }
        }
        break;
      // 46 copies the commented flag and the returned lesson id into the result when OK, and
      // finishes the screen whatever the result.
      case 46:
        if (resultCode == RESULT_OK) {
          resultIntent.putExtra("comment", true);
          // data is read only with RESULT_OK; a missing lesson id becomes 0.
          resultIntent.putExtra("INTENT_LESSON_ID", data.getIntExtra("INTENT_LESSON_ID", 0));
          setResult(resultCode, resultIntent);
        }
        finish();
        break;
      // 909 and 910 both go to the chat fragment.
      case 909:
      case 910:
        if (null != chatFragment) {
          chatFragment.onActivityResult(requestCode, resultCode, data);
        }
        break;
      // 998 comes back from login; the login tip is hidden only once the session has a phone
      // number.
      case 998:
        if (UserSession.getInstance().isPhoneEmpty()) {
          return;
        }
        findViewById(R.id.layout_login_tip).setVisibility(View.GONE);
        break;
      default:
        break;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The permission manager sees every result before the camera-specific handling below.
    PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    // Only the first permission is checked. Code 28 resumes question capture and 33 opens the
    // camera.
    if (permissions.length > 0
        && permissions[0].equals(Manifest.permission.CAMERA)
        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      if (requestCode == 28) {
        startQuestionCapture();
      } else if (requestCode == 33) {
        openCamera(50);
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (layerFragment != null) {
      // The layer fragment releases its resources when the screen is destroyed.
      layerFragment.release();
    }
    TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
    if (tm != null) {
      // Stops the phone-call callbacks registered in onCreate.
      tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }
    // The handler is put back only if this activity is still the installed one; a later lesson
    // screen may have replaced it, having skipped this one when it saved its own previous handler.
    if (Thread.getDefaultUncaughtExceptionHandler() == this) {
      Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }
  }

  // </editor-fold>

  // <editor-fold desc="初始化">
  private void initViews() {
    // The orientation helper comes first because findVideoViews reads screenHelper.isPortrait().
    setupOrientationHelper();
    // Intent flags such as notesDisabled must be set before setupDrawerAndTabs builds its tabs
    // from them.
    initIntentData();
    // The layer fragment must exist before findVideoViews and setupDrawerAndTabs call into
    // layerFragment.
    initTopBar();
    initShareViews();
    // The video views are found before the drawer and tabs, whose listener hides docView and
    // resumes the player.
    findVideoViews();
    findTabViews();
    setupDrawerAndTabs();
    initClickListeners();
    initBottomViews();
    refreshBottomViews();
    handler = new Handler();
    uiHandler = new Handler();

    // A lesson that can't be played shows no note panel.
    if (isNoPlayLesson) {
      notePanel.setVisibility(View.GONE);
    }
    rateLayout = findViewById(R.id.horizontal_evaluation_parent);
  }

  @Override
  protected void findVideoViews() {
    super.findVideoViews();
    docView = findViewById(R.id.doc_view);
    mainVideoView = findViewById(R.id.video_view);
    localVideoView = findViewById(R.id.localvideoview);
    videoLayout = findViewById(R.id.notch_screen_rl);
    // The document starts as the large view and the video as the small window; docIsMain starts
    // true to match.
    mainView = docView;
    miniPlayerCover = mainVideoView;
    closeSmallWindowButton = findViewById(R.id.iv_video_window_close);
    // The small-window container is prepared before the portrait params below are applied to
    // miniPlayer.
    setupMiniPlayer();
    tabsLayout = findViewById(com.zalravia.R.id.tabs);
    topCover = findViewById(R.id.cover_view);
    verticalShareLayout = findViewById(R.id.vertical_bottom_share);
    infoPanel = findViewById(R.id.bottom_share);
    bottomBackground = findViewById(R.id.bottom_bac);
    sharePanelButton = findViewById(R.id.btn_share_panel);
    tabScroll = findViewById(R.id.horizontal_view);
    notePanel = findViewById(R.id.rl_video_share_other);
    answerSheetView = findViewById(R.id.view_answer_sheet);
    evaluateIcon = findViewById(R.id.video_evaluation);
    // Touches on the top cover drive the seek and scroll gestures through onTouch.
    topCover.setOnTouchListener(this);
    topCover.setLongClickable(true);
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    // A 16:9 player across the screen width; a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607.
    playerHeight = metrics.widthPixels * 9 / 16;
    // The landscape video fits the long side less 200dp for the drawer at 16:9; at 2340 pixels and
    // density 3 that is (2340 - 600) * 9 / 16 = 978.
    int landscapeHeight =
        landscapeVideoHeight =
            (metrics.heightPixels - YQUtils.getInstance().dp2px(200.0f)) * 9 / 16;
    // Centers that height on the short side: (1080 - 978) / 2 = 51 pixels above and below.
    landscapeVerticalMargin = (metrics.widthPixels - landscapeHeight) / 2;
    // A 171dp-wide small window at 16:9; at density 3 that is 513 * 9 / 16 = 288 pixels tall.
    miniHeight = YQUtils.getInstance().dp2px(171.0f) * 9 / 16;
    // The portrait small window sits under the player and the 40dp tab strip: 607 + 120 = 727 at
    // density 3.
    smallWindowTop = playerHeight + YQUtils.getInstance().dp2px(40.0f);
    // These initial portrait params are set only when the screen starts in portrait; otherwise
    // handleOrientationChange sizes the views.
    if (screenHelper.isPortrait()) {
      RelativeLayout.LayoutParams mainLayer =
          new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, playerHeight);
      RelativeLayout.LayoutParams coverLayer =
          new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, playerHeight);
      RelativeLayout.LayoutParams tabLayer =
          new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      RelativeLayout.LayoutParams smallLayer =
          new RelativeLayout.LayoutParams(YQUtils.getInstance().dp2px(171.0f), miniHeight);
      tabLayer.setMargins(0, playerHeight, 0, 0);
      // The small window sits against the right edge, 10dp below smallWindowTop, with a 10dp right
      // margin.
      smallLayer.setMargins(
          ScreenSizeUtils.getInstance().getScreenWidth() - YQUtils.getInstance().dp2px(171.0f),
          smallWindowTop + YQUtils.getInstance().dp2px(10.0f),
          YQUtils.getInstance().dp2px(10.0f),
          0);
      mainView.setLayoutParams(mainLayer);
      findViewById(R.id.progress_bar_control).setLayoutParams(coverLayer);
      findViewById(R.id.cover_view).setLayoutParams(coverLayer);
      layerFragment.setLayerLayoutParams(mainLayer);
      findViewById(R.id.tab_layout_cover).setLayoutParams(tabLayer);
      tabsLayout.setLayoutParams(tabLayer);
      miniPlayer.setLayoutParams(smallLayer);
      miniPlayerCover.setLayoutParams(smallLayer);
      findViewById(R.id.progress_bar_control).setVisibility(View.VISIBLE);
    }
    // Long press stays enabled so a held touch keeps feeding scroll events to scrollHelper.
    gestureDetector = new GestureDetector(this, scrollHelper);
    scrollHelper.setListener(this);
    gestureDetector.setIsLongpressEnabled(true);
    setGestureEnabled(true);
  }

  /**
   * Builds the drawer's tabs and pages and wires the chat input and the layer fragment's start
   * listener. noteFragmentIndex and chatFragmentIndex, set inside the loop, are what every later
   * drawer lookup uses.
   */
  @SuppressLint("WrongViewCast")
  private void setupDrawerAndTabs() {
    int[] titlesId;
    int[] titles;
    YQVideoDrawerPagerAdapter adapter;
    // isNoteEnabled decides how many tabs exist. notesAvailable and notesDisabled decide their
    // order.
    if (isNoteEnabled) {
      // The chat-first list serves live lessons and lessons without note chapters; the note-first
      // list serves recordings with notes.
      titlesId = new int[] {R.string.chat, R.string.note};
      titles = new int[] {R.string.note, R.string.chat};
    } else {
      titlesId = new int[] {R.string.chat};
      titles = new int[] {R.string.chat};
    }
    chatDrawer = findViewById(R.id.drawer_view);
    placeholderLayout = findViewById(R.id.relative_btn_panel);
    // The drawer is the panel that holds the toggle's layout; a hidden drawer leaves that on screen.
    bottomPanel = chatDrawer;
    chatToggleButton = findViewById(R.id.btn_panel);
    drawerTabs = findViewById(R.id.drawer_tabs);
    drawerViewPager = findViewById(R.id.drawer_view_pager);
    // The adapter gets notes only for a recording-or-live flag and a lesson whose notes exist and
    // are enabled.
    adapter =
        new YQVideoDrawerPagerAdapter(
            getSupportFragmentManager(), isLive, (hasNoteChapter && !notesDisabled), false);
    drawerPagerAdapter = adapter;
    drawerViewPager.setAdapter(adapter);
    // Keeps up to three pages on each side attached, more than the drawer's two tabs.
    drawerViewPager.setOffscreenPageLimit(3);
    View view;
    TextView textView;
    for (int i = 0; i < titlesId.length; i++) {
      view =
          LayoutInflater.from(this).inflate(R.layout.item_tab_layout_video, drawerTabs, false);
      // Chat-first order puts chat at index 0, notes at 1, and selects the first tab.
      if (isLive || !hasNoteChapter || notesDisabled) {
        noteFragmentIndex = 1;
        chatFragmentIndex = 0;
        textView = (TextView) view.findViewById(R.id.tab_layout_text);
        textView.setText(titlesId[i]);
        if (i == 0) {
          selectTabView(view);
        }
      } else {
        // Note-first order, for a recording with enabled note chapters: notes at 0, chat at 1, and
        // the chat tab (i == 1) is selected with the pager moved to it.
        chatFragmentIndex = 1;
        noteFragmentIndex = 0;
        textView = view.findViewById(R.id.tab_layout_text);
        textView.setText(titles[i]);
        if (i == 1) {
          selectTabView(view);
          drawerViewPager.setCurrentItem(chatFragmentIndex);
        }
      }
      drawerTabs.addView(view);
      view.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              // Taps in quick succession show a toast and are dropped.
              if (FastClickUtils.isFastClick()) {
                showToast(R.string.fast_text);
                return;
              }
              TextView tabText = v.findViewById(R.id.tab_layout_text);
              String str = tabText.getText().toString();
              if (!TextUtils.isEmpty(str)) {
                // Tabs are told apart by their text: the chat title goes to the chat page and any
                // other title to the note page.
                if (str.equals(getString(R.string.chat))) {
                  drawerViewPager.setCurrentItem(chatFragmentIndex);
                } else {
                  drawerViewPager.setCurrentItem(noteFragmentIndex);
                }
              }
            }
          });
    }

    ((YQVideoChatFragment) drawerPagerAdapter.getItem(chatFragmentIndex)).setLandscapeMode(false);
    ((YQVideoChatFragment) drawerPagerAdapter.getItem(chatFragmentIndex))
        .setClientType(isClientTypeTwo(), isClientTypeThree());
    drawerViewPager.addOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrollStateChanged(int i) {}

          @Override
          public void onPageScrolled(int i, float v, int i1) {}

          @Override
          public void onPageSelected(int i) {
            // Kept so refreshTabLines can restore the selection later.
            drawerPagePosition = i;
            if (drawerTabs != null) {
              // With two tabs the other one is at index 1 - i, which is unselected before the new
              // one is selected.
              unselectTabView(drawerTabs.getChildAt(0 == i ? 1 : 0));
              selectTabView(drawerTabs.getChildAt(i));
            }
          }
        });
    bottomChatView = findViewById(R.id.bottom_chat_view);
    chatInput = findViewById(R.id.edit_text);
    chatInput.addTextChangedListener(this);
    // Chat input is capped at 100 characters; this activity's afterTextChanged enables the send
    // button.
    InputFilter[] filters = {new InputFilter.LengthFilter(100)};
    chatInput.setFilters(filters);
    inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    sendButton = findViewById(R.id.btn_send);
    // Runs when the viewer starts playback from the start cover.
    layerFragment.setLayerListener(
        new YQVideoLayerFragment.LayerListener() {
          @Override
          public void onStartPlay() {
            // Clearing the start flags lets layout stop resizing the layer and lets hideChatInput
            // bring the bottom bar back.
            waitingStart = false;
            startCoverShown = false;
            pendingDocShow = true;
            // A local video hides the document with GONE; otherwise it is INVISIBLE, which
            // onDocLoaded leaves alone and onPositionChanged makes visible.
            if (isLocalVideo) {
              docView.setVisibility(View.GONE);
            } else {
              docView.setVisibility(View.INVISIBLE);
            }
            // Resumes the recording the cover paused.
            replayPlayer.resume();
            // The watch is recorded unless in preview mode; without a room the try-watch value is
            // 0.
            if (!isPreviewMode) {
              WatchRecorder.getInstance()
                  .record(
                      courseId,
                      lessonId,
                      lessonType,
                      (room == null ? 0 : room.getIsTryWatch()),
                      YQVideoActivity.this);
            }
            // With auto-rotation off, a pending forced portrait wins once, otherwise the saved
            // orientation returns; with it on, the sensor decides.
            if (isAutoRotateOff()) {
              if (forcePortrait) {
                setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                forcePortrait = false;
              } else {
                setScreenOrientation(savedOrientation);
              }
            } else {
              applyOrientationSensor();
            }
            // In landscape with the drawer meant to be open, it is shown, slid to offset 0 and the
            // main view laid out beside it.
            if (!chatPanelHidden) {
              if (!screenHelper.isPortrait()) {
                setDrawerVisibility(View.VISIBLE);
                animateDrawer(YQUtils.getInstance().dp2px(0.0f));
                layoutLandscapeViews(false, true, false);
              }
            }
            // The cover is dismissed half a second later.
            new Handler()
                .postDelayed(
                    new Runnable() {
                      @Override
                      public void run() {
                        layerFragment.dismissCover();
                      }
                    },
                    500);
          }
        });
    layerFragment.initLayer();
    // Note pages learn the saved progress and whether chapters exist only when notes are enabled.
    if (isNoteEnabled) {
      ((YQVideoNoteFragment) drawerPagerAdapter.getItem(noteFragmentIndex)).setSavedProgress(watchProgress);
      ((YQVideoNoteFragment) drawerPagerAdapter.getItem(noteFragmentIndex)).setNotesAvailable(hasNoteChapter);
    }
  }
  // </editor-fold>

  // <editor-fold desc="播放">
  private void startPlayback() {
    // A lesson that can't be played shows loading for 1.5 seconds, then onLessonUnavailable hides
    // it and nothing is joined.
    if (isNoPlayLesson) {
      showLoading();
      // The delay is posted on this thread's looper.
      Handler handler = new Handler(Looper.myLooper());
      handler.postDelayed(
          new Runnable() {
            @Override
            public void run() {
              onLessonUnavailable();
            }
          },
          1500);
    } else {
      showLoading();
      reportLessonView();
      // Config carries the lesson key, user, mode and the views the player draws into.
      LiveSessionConfig config = new LiveSessionConfig();
      config.setLessonKey(liveId);
      config.setNickname(UserSession.getInstance().getUsername());
      config.setLive(isLive);
      config.setLocalVideo(isLocalVideo);
      // The room id goes in only when a room with a non-empty id is known.
      if (null != room && !TextUtils.isEmpty(room.getRoomId())) {
        config.setRoomId(Integer.parseInt(room.getRoomId()));
      }
      config.setLocalVideo(isLocalVideo);
      config.setMicEnabled(isUseClient);
      config.setJoinToken(clientCode);
      config.setOfflineMode(offlineMode);
      config.setServiceType(serviceType);
      config.setDocView(docView);
      config.setVideoView(mainVideoView);
      config.setCompactMode(compactMode);
      config.setLocalVideoView(localVideoView);
      config.setLocalRecordId(localRecordId);
      // The player's user id is the account id plus an offset by room type: 1,000,000,000 for type
      // one, 2,000,000,000 for two, 3,000,000,000 for three, each 100,000,000 higher in the
      // alternate range. Example: user 12345 in a type-two room with the alternate range gets
      // 2,100,012,345.
      long timeDifference;
      if (isClientTypeThree()) {
        timeDifference = alternateIdRange ? 3100000000L : 3000000000L;
      } else if (isClientTypeTwo()) {
        timeDifference = alternateIdRange ? 2100000000L : 2000000000L;
      } else {
        timeDifference = alternateIdRange ? 1100000000L : 1000000000L;
      }
      long nodeId = UserSession.getInstance().getUserId() + timeDifference;
      config.setUserId(nodeId);
      // Live lessons join a room; recordings start a replay.
      if (isLive) {
        // The presenter from PlayerFactory is kept in liveVideoPlayer as well as wrapped by
        // livePlayer.
        livePlayer = new LivePlayer(liveVideoPlayer = new PlayerFactory().createPresenter(config));
        livePlayer.setCallback(this);
        livePlayer.join();
        // When the config asks for word filtering, chat text is filtered by the live player's view
        // while it is a GenseePlayerView; otherwise the filter returns null.
        if (config.isSensitiveWordFilterEnabled()) {
          chatInput.setOnSensitiveWordFilter(
              new ChatEditText.OnSensitiveWordFilter() {
                @Override
                public String onFilter(String s) {
                  if (null != livePlayer
                      && null != livePlayer.getPlayerView()
                      && livePlayer.getPlayerView() instanceof GenseePlayerView) {
                    GenseePlayerView view = (GenseePlayerView) livePlayer.getPlayerView();
                    return view.textFilter(s);
                  }
                  return null;
                }
              });
        }
      } else {
        // basePlayer is taken from the new replay wrapper so base-class code reaches the same
        // player.
        replayPlayer = new ReplayPlayer().create(config);
        basePlayer = replayPlayer.getPlayer();
        // The replay is reset before callbacks are attached and playback starts.
        replayPlayer.reset();
        replayPlayer.setCallback(this);
        replayPlayer.start();
      }
      // Marks the join time in seconds; onPlaying overwrites it on a recording's first play.
      joinTimeSeconds = System.currentTimeMillis() / 1000;
      if (isLive) {
        // The mic tab's fragment is given the live player only when the client mode that has that
        // tab is in use.
        if (isUseClient) {
          ((YQMicSpeakerFragment) pagerAdapter.getItem(micTabIndex)).setPlayer(livePlayer);
        }
        // Live lessons record the watch at once; recordings record it when started from the cover.
        if (room != null) {
          WatchRecorder.getInstance()
              .record(courseId, lessonId, lessonType, room.getIsTryWatch(), this);
        }

        // Live study time counts from now; the layer shows elapsed time from this start.
        long time = System.currentTimeMillis() / 1000;
        playStartSeconds = time;
        layerFragment.setStartTime(time);
      }
    }
  }

  /**
   * Brings playback back after the screen returns: recordings first reload their saved progress,
   * an existing streamed player is resumed or rejoined, and otherwise playback is started afresh.
   */
  private void resumePlayback() {
    int time;
    // The saved progress, read from VideoProgressDao by course, lesson and room, becomes
    // watchProgress and the layer's prompt position.
    if (!isLive) {
      if (layerFragment != null) {
        VideoProgressDao progressDao = new VideoProgressDao();
        time = progressDao.getProgress(courseId, lessonId, roomId);
        watchProgress = time;
        layerFragment.setSavedProgress(time);
      }
    }
    // A streamed lesson with a player keeps it: a recording toggles play and a live lesson rejoins
    // its room.
    if (!isLocalVideo) {
      if (replayPlayer != null) {
        // togglePlay resumes only when paused is set; a recording that was still playing is paused
        // by it.
        togglePlay();
        return;
      } else if (livePlayer != null) {
        livePlayer.rejoin();
        hideErrorView();
        return;
      }
    }
    // A local video or a missing player reaches here; a recording's old player is reset before
    // startPlayback creates a new one.
    if (!isLive) {
      if (replayPlayer != null) {
        replayPlayer.reset();
      }
    }
    startPlayback();
  }

  @Override
  public void onPlayClicked() {
    if (!isLive) {
      togglePlay();
      layerFragment.setPausedState(paused);
    }
  }

  @Override
  public void resumeFromSavedProgress() {
    if (replayPlayer != null) {
      if (layerFragment.isResumePromptShowing()) {
        layerFragment.setResumePromptShowing(false);
        replayPlayer.seekTo(watchProgress * 1000);
        onUserSeek();
        layerFragment.setResumePromptVisibility(View.GONE);
      }
    }
  }

  @Override
  public void togglePlay() {
    if (replayPlayer != null) {
      // Resuming also restarts the study timer; pausing saves progress first so it isn't lost.
      if (paused) {
        onReplayResumed();
        replayPlayer.resume();
      } else {
        saveProgressIfNeeded();
        replayPlayer.pause();
      }
    } else {
      switchChatPanel(true);
    }
    // In landscape an open resume prompt is dropped and the drawer is shown again.
    if (!screenHelper.isPortrait()) {
      if (layerFragment.isResumePromptShowing()) {
        switchChatPanel(false);
        layerFragment.setResumePromptShowing(false);
      }
    }
  }

  @Override
  public void showNoteTab() {
    if (screenHelper.isPortrait()) {
      viewPager.setCurrentItem(notePageIndex);
    } else {
      drawerViewPager.setCurrentItem(noteFragmentIndex);
    }
  }

  @Override
  public void showCourseTab() {
    if (screenHelper.isPortrait()) {
      viewPager.setCurrentItem(curriculumTabIndex);
    } else {
      drawerViewPager.setCurrentItem(curriculumTabIndex);
    }
  }

  @Override
  public void startQuestionCapture() {
    if (!lessonFinishReported) {
      reportLessonFinished();
      lessonFinishReported = true;
    }
    // Set before pausing so onStop doesn't pause a second time.
    navigatingAway = true;
    pausePlayback();
    // Cleared after pausePlayback set it, so onRestart won't resume on return from the scanner.
    leftInBackground = false;
    VideoNavigator.getInstance().openQrScanner(courseId, lessonId, roomId, this);
  }

  @Override
  public void openTogetherAd() {
    if (togetherAds == null) {
      if (lessonData != null) {
        togetherAds = lessonData.getTogetherAds();
      }
    }
    if (togetherAds == null) {
      return;
    }
    YQAd yqAd = null;
    for (YQAd ad : togetherAds) {
      if (ad.getDevice().equals("app")) {
        yqAd = ad;
        break;
      }
    }
    if (yqAd == null) {
      return;
    }
    // Playback is paused before the web page opens.
    if (NetworkUtils.isConnected()) {
      navigatingAway = true;
      pausePlayback();
      VideoNavigator.getInstance().openWebView(yqAd.getLink(), true, yqAd, this, courseId);
    } else {
      showNoNetworkToast();
    }
  }

  @Override
  public void recordWatch() {
    if (room == null) {
      return;
    }
    WatchRecorder.getInstance().record(courseId, lessonId, lessonType, room.getIsTryWatch(), this);
  }

  @Override
  public void pausePlayback() {
    leftInBackground = true;
    // A local video only saves its progress here.
    if (isLocalVideo) saveProgressIfNeeded();
    else {
      // Live study time is reported before the live player pauses.
      if (livePlayer != null) {
        recordStudyTime();
        livePlayer.pause();
      }
      if (replayPlayer != null) {
        saveProgressIfNeeded();
        replayPlayer.pause();
      }
    }
    // Stops the periodic study-time reports until playback resumes.
    stopStudyTimer();
  }

  @Override
  public void onPlaying() {
    waitingStart = false;
    paused = false;
    layerFragment.showPlayingState();
    if (isFirstPlay) {
      long time = System.currentTimeMillis() / 1000;
      playStartSeconds = time;
      joinTimeSeconds = time;
      isFirstPlay = false;
      layerFragment.setStartTime(time);
    }
  }

  @Override
  public void onNetworkError() {
    showDialog(
        0,
        getString(R.string.network_error_please_rejoin),
        R.string.sure,
        0,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {

            if (FastClickUtils.isFastClick()) {
              showToast(R.string.fast_text);
              return;
            }
            recordExit();
            finish();
          }
        },
        null);
  }

  @Override
  public void onJoinResult(String msg) {
    dismissLoading();
    showToast(msg);
    // Success is recognised by comparing the message with the join-success string.
    if (msg.equals(getString(R.string.join_success))) {
      joined = true;
      reconnecting = false;
      hideErrorView();
    }
    // The study timer starts on every join result, failed ones included.
    startStudyTimer();
  }

  @Override
  public void onReconnecting() {
    reconnecting = true;
    if (!lineChanging) {
      showToast(R.string.net_on_reconnecting);
    } else {
      lineChanging = false;
    }
  }

  @Override
  public void onLiveResult(int result) {
    switch (result) {
      // Being removed from the room leaves only a quit dialog that records study time and closes
      // the screen.
      case 2: // 被踢
        showDialog(
            0,
            getString(R.string.live_lesson_kick_out),
            R.string.quit,
            0,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                if (FastClickUtils.isFastClick()) {
                  showToast(R.string.fast_text);
                  return;
                }
                recordExit();
                finish();
              }
            },
            null);
        break;
      // Codes 1, 3, 4 and 5 end the lesson: the rating is offered if not yet given, otherwise any
      // rating UI is closed, and the live-end toast shows.
      case 1:
      case 3:
      case 4:
      case 5:
        if (!isCommented) {
          showEvaluation(false, true, false);
        } else {
          if (null != rateDialog
              && null != rateDialog.getDialog()
              && rateDialog.isVisible()) rateDialog.dismissAllowingStateLoss();
          rateLayout.setVisibility(View.GONE);
          isRateShowing = false;
        }
        showToast(R.string.live_end);
        break;
      // Code 14 shows the multi-device logout dialog with error code 0; closing it records study
      // time and finishes.
      case 14:
        FragmentManager fragmentManager = getSupportFragmentManager();
        YQMultiDeviceLogOutDialog yqMultiDeviceLogOutDialog = new YQMultiDeviceLogOutDialog();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("error_code", 0);
        yqMultiDeviceLogOutDialog.setArguments(bundle);
        transaction.add(yqMultiDeviceLogOutDialog, "yqmultidevicelogoutdialog");
        transaction.commitAllowingStateLoss();
        yqMultiDeviceLogOutDialog.setCallBack(
            new DismissCallback() {
              @Override
              public void dismiss() {
                recordExit();
                finish();
              }
            });
        break;
      default:
        break;
    }
  }

  @Override
  protected void findTabViews() {
    super.findTabViews();
    viewPager.addOnPageChangeListener(this);
  }

  @Override
  public void onReplayInit(long durationMs, boolean restored) {
    int length = (int) durationMs;
    lessonDuration = length;
    dismissLoading();
    joined = true;
    startStudyTimer();
    hideErrorView();
    // After a completed play, the bar is refreshed without a resume prompt.
    if (playCompleted) {
      layerFragment.setDuration(length);
      layerFragment.setResumePromptShowing(false);
      layerFragment.refreshProgress();
      playCompleted = false;
    } else if (watchProgress > 0) {
      layerFragment.setDuration(length);
      layerFragment.setResumePromptShowing(true);
      layerFragment.refreshProgress();
      if (!restored) {
        layerFragment.autoPlay();
      }
    } else if (!restored) {
      prepareStartCover();
    }
  }

  @Override
  public void prepareStartCover() {
    // After the recording ended, a new start resumes at once.
    if (playCompleted) {
      replayPlayer.resume();
      playCompleted = false;
      return;
    }
    // After a restart the cover is not shown again; a streamed recording resumes unless the cover
    // is still up.
    if (restarted && startHandled) {
      if (!offlineMode && !startCoverShown) {
        replayPlayer.resume();
      }
      restarted = false;
      return;
    }
    // From here the cover is being shown for the first time: the bars and loading indicator go
    // away.
    startHandled = true;
    layerFragment.setDuration(lessonDuration);
    layerFragment.refreshProgress();
    layerFragment.setLoadingVisible(false);
    layerFragment.setControlBarVisibility(View.GONE);
    layerFragment.setTopBarVisibility(View.GONE);
    layerFragment.setBottomBarVisibility(View.GONE);
    // The document is hidden until the viewer starts; onPositionChanged shows it again.
    if (docView != null) {
      docView.setVisibility(View.INVISIBLE);
    }
    layerFragment.showStartCover();
    layerFragment.setScreenHelper(screenHelper);
    startCoverShown = true;
    // In landscape an open resume prompt is dropped and the drawer shown.
    if (!screenHelper.isPortrait() && layerFragment.isResumePromptShowing()) {
      switchChatPanel(false);
      layerFragment.setResumePromptShowing(false);
    }
  }

  @Override
  public void onReplayCompleted() {
    super.onReplayCompleted();
    // The time axis and note pages go back to 0 seconds, and the play is marked complete so the
    // next start resumes from the beginning.
    if (!isLive) {
      if (hasChapter
          && pagerAdapter.getItem(timeAxisTabIndex) instanceof YQVideoTimeAxisFragment) {
        ((YQVideoTimeAxisFragment) pagerAdapter.getItem(timeAxisTabIndex)).scrollToTime(0);
      }
      if (isNoteEnabled
          && pagerAdapter.getItem(notePageIndex) instanceof YQVideoNoteFragment
          && drawerPagerAdapter.getItem(noteFragmentIndex) instanceof YQVideoNoteFragment) {
        ((YQVideoNoteFragment) pagerAdapter.getItem(notePageIndex)).updateTime(0);
        ((YQVideoNoteFragment) drawerPagerAdapter.getItem(noteFragmentIndex)).updateTime(0);
      }
      replayEnded = true;
      playCompleted = true;
      recordStudyTime();
    }
    // An uncommented lesson offers the rating; a commented one closes the rating dialog a second
    // later and hides the rating bar.
    if (!isCommented) {
      showEvaluation(false, true, false);
    } else {
      if (null != rateDialog
          && null != rateDialog.getDialog()
          && rateDialog.isVisible()) {
        new Handler()
            .postDelayed(
                new Runnable() {
                  @Override
                  public void run() {
                    rateDialog.dismissAllowingStateLoss();
                  }
                },
                1000);
      }
      rateLayout.setVisibility(View.GONE);
      isRateShowing = false;
    }
    showToast(R.string.video_end);
  }

  // </editor-fold>

  // <editor-fold desc="播放器操作">
  @Override
  public void onPageSelected(int position) {
    // Page changes in fullscreen are ignored.
    if (isFullscreen) return;
    String tabStr = tabTitles.get(position);
    currentTabTitle = tabStr;
    onTabSelected(currentTabTitle);
    if (!isFullscreen) updateTabVisibility();

    // Both branches move the drawer to the note page when the default tab is the note type,
    // otherwise to chat.
    if (!isLive && hasNoteChapter && !notesDisabled) {
      if (defaultTabIndex == notePageType) {
        drawerViewPager.setCurrentItem(noteFragmentIndex);
      } else {
        drawerViewPager.setCurrentItem(chatFragmentIndex);
      }
    } else {
      if (defaultTabIndex == notePageType) {
        drawerViewPager.setCurrentItem(noteFragmentIndex);
      } else {
        drawerViewPager.setCurrentItem(chatFragmentIndex);
      }
    }
    // Only guests with a login tip view continue.
    if (!isGuest) return;
    if (null == loginTipView) return;
    // The visitor tip shows on the chat tab of a live lesson that has been commented, and hides
    // anywhere else.
    if (TextUtils.equals(currentTabTitle, getString(R.string.chat)) && isCommented && isLive) {
      setVisitorTipVisible(true);
    } else {
      setVisitorTipVisible(false);
    }
  }

  /**
   * Portrait swap used by applyMiniLayout in the compact layout; sizes come from the screen, not
   * from the current params.
   */
  private void toggleLayoutSwap() {
    RelativeLayout.LayoutParams doclayer, videolayer;
    // With the document large, the video takes 60% of the screen height across the full width; at
    // 2340 pixels that is 1404.
    if (docIsMain) {
      double screenHeight = ScreenSizeUtils.getInstance().getScreenHeight();
      int mainVideoHeight = (int) (screenHeight * 0.6);
      doclayer = (RelativeLayout.LayoutParams) mainVideoView.getLayoutParams();
      videolayer = (RelativeLayout.LayoutParams) docView.getLayoutParams();
      doclayer.height = mainVideoHeight;
      doclayer.width = RelativeLayout.LayoutParams.MATCH_PARENT;
      doclayer.setMargins(0, 0, 0, 0);
      mainVideoView.setLayoutParams(doclayer);
      topCover.setLayoutParams(doclayer);
      // The document becomes a 171dp small window at the right edge, 10dp from it, placed 40dp +
      // video height + 10dp from the top: 120 + 1404 + 30 = 1554 at density 3.
      int degreeMargin = YQUtils.getInstance().dp2px(10.0f);
      videolayer.width = YQUtils.getInstance().dp2px(171.0f);
      videolayer.height = miniHeight;
      videolayer.setMargins(
          ScreenSizeUtils.getInstance().getScreenWidth() - videolayer.width - degreeMargin,
          YQUtils.getInstance().dp2px(40.0f) + mainVideoHeight + degreeMargin,
          0,
          0);
      docView.setLayoutParams(videolayer);
      miniPlayer.setLayoutParams(videolayer);
      // The role fields move with the views so later swaps and layouts see the video as large.
      docIsMain = false;
      mainView = mainVideoView;
      miniPlayerCover = docView;
      // The tab strip moves down to sit under the taller video.
      RelativeLayout.LayoutParams rllayout =
          (RelativeLayout.LayoutParams) tabsLayout.getLayoutParams();
      rllayout.setMargins(0, mainVideoHeight, 0, 0);
      tabsLayout.setLayoutParams(rllayout);
      // The progress control takes the new video height.
      ViewGroup.LayoutParams controlLayout =
          findViewById(R.id.progress_bar_control).getLayoutParams();
      controlLayout.width = RelativeLayout.LayoutParams.MATCH_PARENT;
      controlLayout.height = mainVideoHeight;
    } else {
      // Otherwise the two views trade their current params back and the tabs return under the
      // player height.
      videolayer = (RelativeLayout.LayoutParams) docView.getLayoutParams();
      doclayer = (RelativeLayout.LayoutParams) mainVideoView.getLayoutParams();
      swapLayoutParams(videolayer, doclayer);
      docView.setLayoutParams(videolayer);
      mainVideoView.setLayoutParams(doclayer);
      docIsMain = true;
      mainView = docView;
      miniPlayerCover = mainVideoView;
      RelativeLayout.LayoutParams rllayout =
          (RelativeLayout.LayoutParams) tabsLayout.getLayoutParams();
      rllayout.setMargins(0, playerHeight, 0, 0);
      tabsLayout.setLayoutParams(rllayout);
      miniPlayer.setLayoutParams(doclayer);
      topCover.setLayoutParams(videolayer);
      ViewGroup.LayoutParams controlLayout =
          findViewById(R.id.progress_bar_control).getLayoutParams();
      controlLayout.width = RelativeLayout.LayoutParams.MATCH_PARENT;
      controlLayout.height = playerHeight;
    }
    // The large view is always made visible after either swap.
    if (null != mainView) {
      mainView.setVisibility(View.VISIBLE);
    }
    updateTabVisibility();
  }

  /**
   * Posted from onVideoModeChanged to hide the small window after a delay.
   */
  private void hideMiniPlayerViews() {
    miniPlayer.setVisibility(View.GONE);
    miniPlayerCover.setVisibility(View.GONE);
  }

  @Override
  public void onVideoModeChanged(boolean isVideo) {
    this.hasVideo = isVideo;
    if (!isVideo) {
      mainView = mainVideoView;
      mainView.setVisibility(View.VISIBLE);
      miniPlayerCover = docView;
      miniPlayerCover.setVisibility(View.GONE);
      // In fullscreen the landscape layout is redone and the small window hidden two seconds
      // later.
      if (isFullscreen) {
        layoutLandscapeViews(false, false, true);
        new Handler().postDelayed(this::hideMiniPlayerViews, 2000);
      } else {
        // In portrait the video view takes the full player size with no margins.
        RelativeLayout.LayoutParams videolayer =
            (RelativeLayout.LayoutParams) mainVideoView.getLayoutParams();
        videolayer.height = playerHeight;
        videolayer.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        videolayer.setMargins(0, 0, 0, 0);
        mainVideoView.setLayoutParams(videolayer);
      }
    } else {
      mainView = docView;
      mainView.setVisibility(View.VISIBLE);
      miniPlayerCover = mainVideoView;
      miniPlayerCover.setVisibility(View.GONE);
    }
  }

  // </editor-fold>

  // <editor-fold desc="Controls">
  @Override
  public void onBuffering() {
    // Buffering is not shown after the recording completed or in offline mode.
    if (!playCompleted && !offlineMode) {
      showBuffering(true);
      layerFragment.showBufferingState();
      layerFragment.setPlayButtonState(false);
    }
  }

  @Override
  public void onPaused() {
    // The paused flag steers togglePlay and the phone-call pause.
    paused = true;
    layerFragment.showPausedState();
  }

  @Override
  public void onChatDisabled(boolean disabled) {
    // Chat on or off becomes a system message in the chat list, with type 8080 and time -1.
    ChatMessage chatMessage = new ChatMessage();
    chatMessage.setType(String.valueOf(8080));
    chatMessage.setTime(-1L);
    chatMessage.setContent(
        disabled
            ? getString(R.string.system_message_no_chat)
            : getString(R.string.system_message_allow_chat));
    // The shared chatMessages list grows, and both chat pages get the whole list again.
    chatMessages.add(chatMessage);

    // The flag also stops the send button from sending.
    chatDisabled = disabled;
    ((YQVideoChatFragment) pagerAdapter.getItem(chatPageIndex)).setMessages(chatMessages);
    ((YQVideoChatFragment) pagerAdapter.getItem(chatPageIndex)).setChatDisabled(disabled);
    ((YQVideoChatFragment) drawerPagerAdapter.getItem(chatFragmentIndex)).setMessages(chatMessages);
    ((YQVideoChatFragment) drawerPagerAdapter.getItem(chatFragmentIndex)).setChatDisabled(disabled);
  }

  @Override
  public void onSpeakerClosed() {}

  /**
   * A mic invitation needs an answer: agreeing asks for microphone and camera permission and
   * replies by its outcome, declining replies no.
   */
  @Override
  public void onMicInvite() {
    // 老师邀请上麦，需要同意或拒绝
    showDialogWithCancel(
        this, 0,
        getString(R.string.mic_invite_wait_agree),
        R.string.agree,
        R.string.disagree,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Both permissions are requested in one call; a denial of either replies no.
            String[] permissions = {
              Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
            };
            String[] active = {
              "PREFERENCE_RECORD_AUDIO_VOICE_ON_THE_MIC", "PREFERENCE_CAMERA_VIDEO_ON_WHEAT"
            };
            PermissionCallback callback =
                new PermissionCallback() {
                  @Override
                  public void onDenied(String permission) {
                    // A refused permission answers the invitation with no and tells the mic tab.
                    livePlayer.replyMicInvite(false);
                    (((YQMicSpeakerFragment) pagerAdapter.getItem(micTabIndex)))
                        .onMicRejected();
                  }

                  @Override
                  public void onGranted() {
                    // Granting answers yes and the layer switches to the mic view.
                    livePlayer.replyMicInvite(true);
                    layerFragment.onMicAccepted();
                  }
                };
            PermissionManager.getInstance()
                .requestPermissions(
                    YQVideoActivity.this,
                    permissions,
                    active,
                    callback,
                    getString(R.string.permission_audio_title1),
                    getString(R.string.permission_audio_computer_class1));
          }
        },
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Declining answers no and resets the mic tab.
            livePlayer.replyMicInvite(false);
            (((YQMicSpeakerFragment) pagerAdapter.getItem(micTabIndex))).onMicRejected();
          }
        },
        false);
  }

  @Override
  public void onMicOpen() {
    // The mic tab is updated only when it holds the mic fragment.
    if (pagerAdapter.getItem(micTabIndex) instanceof YQMicSpeakerFragment) {
      ((YQMicSpeakerFragment) pagerAdapter.getItem(micTabIndex)).onMicOpened();
    }
    layerFragment.setMicClosed(false);
  }

  @Override
  public void onMicStop() {
    // Stopping the mic also lowers a raised hand.
    resetMicRequest();
    if (pagerAdapter.getItem(micTabIndex) instanceof YQMicSpeakerFragment)
      ((YQMicSpeakerFragment) pagerAdapter.getItem(micTabIndex)).onMicClosed();
    layerFragment.setMicClosed(true);
    layerFragment.resetMicView();
  }

  @Override
  public void onLiveMicClose() {
    Logger.e("onLiveMicClose");
    if (pagerAdapter.getItem(micTabIndex) instanceof YQMicSpeakerFragment) {
      ((YQMicSpeakerFragment) pagerAdapter.getItem(micTabIndex)).onMicClosed();
    }
    layerFragment.setMicClosed(true);
    layerFragment.resetMicView();
  }

  @Override
  public void onMicStatusMessage(String msg) {
    showToast(msg);
    dismissLoading();
    layerFragment.setMicClosed(false);
    layerFragment.refreshControlViews();
  }

  @Override
  public void onLiveStatusMessage(String msg) {
    // Live status messages are not shown; they only clear loading and reset the play button.
    dismissLoading();
    layerFragment.setPlayButtonState(false);
    layerFragment.refreshControlViews();
  }

  @Override
  public void onPageScrolled(int i, float v, int i2) {
    // The first scroll callback records the initial tab's title.
    if (TextUtils.isEmpty(currentTabTitle)) {
      currentTabTitle = tabTitles.get(i);
      Logger.e("Tab：展示第一次" + currentTabTitle);
    }
    // A locked pager is forced back to the chat page on every scroll.
    if (!viewPagerLocked) return;
    viewPager.setCurrentItem(chatPageIndex);
  }

  @Override
  public void onPageScrollStateChanged(int i) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void uncaughtException(@NonNull @NotNull Thread t, @NonNull @NotNull Throwable e) {
    ARouter.getInstance()
        .build("/homeactivity/home")
        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
        .navigation();
    // The exception then goes on to the previous handler; without one the process is killed and
    // exits with status 10.
    if (previousHandler != null) {
      previousHandler.uncaughtException(t, e);
    } else {
      android.os.Process.killProcess(android.os.Process.myPid());
      System.exit(10);
    }
  }

  @Override
  public void onSpeakerOpen() {
    // An opened speaker lowers the raised hand and, in client mode, marks the mic tab as open.
    resetMicRequest();
    if ((pagerAdapter.getItem(micTabIndex) instanceof YQMicSpeakerFragment)) {
      if (isUseClient) {
        ((YQMicSpeakerFragment) pagerAdapter.getItem(micTabIndex)).onMicOpened();
      }
    }
    layerFragment.setMicClosed(false);
  }

  @Override
  public void setAutoRotateDisabled(boolean isPressed) {
    if (null == screenHelper) return;
    // Pressing locks the current orientation; releasing lets the sensor rotate again.
    if (isPressed) {
      screenHelper.lock();
    } else {
      screenHelper.enable(this);
    }
  }

  @Override
  public void switchLine(int line) {
    super.switchLine(line);
    // The flag is raised before switching so the reconnect that follows shows only the line-change
    // toast.
    lineChanging = true;
    showToast(R.string.change_lines);
    livePlayer.switchLine(line);
  }

  @Override
  public void setPlaySpeed(int speed) {
    this.playSpeed = speed;
    // The speed is kept even when no replay player exists yet.
    if (replayPlayer != null) {
      replayPlayer.setSpeed(speed);
    }
  }

  @Override
  public void onScreenOrientationChanged() {
    // The layer learns the new orientation and any chat input closes.
    layerFragment.setPortrait(screenHelper.isPortrait());
    hideChatInput();
  }

  @Override
  public void pauseReplay() {
    // Does nothing when already paused.
    if (!paused) replayPlayer.pause();
  }

  @Override
  public void seekTo(long position) {
    // A seek dismisses the resume prompt.
    if (layerFragment.isResumePromptShowing()) {
      layerFragment.setResumePromptShowing(false);
      layerFragment.setResumePromptVisibility(View.GONE);
    }
    // The position is passed as int.
    if (replayPlayer != null) replayPlayer.seekTo((int) position);
    seeked = true;
  }

  @Override
  public void onSeekStarted(int position) {
    // A seek with the resume prompt up hides the prompt; in landscape with the drawer gone, the
    // drawer slides back in.
    if (replayPlayer != null && layerFragment.isResumePromptShowing()) {
      layerFragment.setResumePromptVisibility(View.GONE);
      if (!screenHelper.isPortrait()
          && layerFragment.isResumePromptShowing()
          && chatDrawer.getVisibility() == View.GONE) {
        chatDrawer.setVisibility(View.VISIBLE);
        chatPanelHidden = false;
        animateDrawer(YQUtils.getInstance().dp2px(0.0f));
        layoutLandscapeViews(false, false, false);
      }
      layerFragment.setResumePromptShowing(false);
    }
    // Marks that the user moved the playhead.
    onUserSeek();
  }

  /**
   * Slides a panel 55dp left (leftsetting) or right using an absolute translationX, so repeated
   * calls don't keep moving it; 55dp is 165 pixels at density 3.
   */
  @Override
  public void slideView(boolean leftsetting, View v) {
    int[] location = new int[2];
    // A panel about to slide in is made visible first.
    if (leftsetting) {
      v.setVisibility(View.VISIBLE);
    }
    v.getLocationOnScreen(location);
    int chatWidth;
    // In fullscreen the screen height serves as the width, as in the other landscape sizes here.
    if (isFullscreen) {
      chatWidth = ScreenSizeUtils.getInstance().getScreenHeight();
    } else {
      chatWidth = ScreenSizeUtils.getInstance().getScreenWidth();
    }
    int moveDis = YQUtils.getInstance().dp2px(25.0f);
    if (leftsetting) {
      // Sliding left happens only when the panel sits within 25dp of the right edge or past it.
      if (location[0] < chatWidth - moveDis) {
        return;
      }
    } else {
      // Sliding right happens only while the panel starts on screen.
      if (location[0] >= chatWidth) {
        return;
      }
    }
    ObjectAnimator translationX =
        ObjectAnimator.ofFloat(
            v,
            "translationX",
            new float[] {
              leftsetting
                  ? -YQUtils.getInstance().dp2px(55.0f)
                  : YQUtils.getInstance().dp2px(55.0f)
            });
    translationX.setDuration(500);
    translationX.setInterpolator(new DecelerateInterpolator());
    translationX.start();
  }

  /**
   * When the video stops, its view and the small window are hidden; if the video was large, the
   * document becomes large again.
   */
  @Override
  public void onVideoStopped() {
    videoShowing = false;
    mainVideoView.setVisibility(View.GONE);
    miniPlayer.setVisibility(View.GONE);
    layerFragment.setSmallWindowCloseVisibility(View.GONE);
    // switchMainView is needed only when the video held the large slot.
    if (mainView == mainVideoView) {
      switchMainView();
    }
  }

  /**
   * Same handling as onVideoStopped when a recorded video ends.
   */
  @Override
  public void onRecordedVideoEnd() {
    Logger.e("onRecordedVideoEnd");
    videoShowing = false;
    mainVideoView.setVisibility(View.GONE);
    miniPlayer.setVisibility(View.GONE);
    layerFragment.setSmallWindowCloseVisibility(View.GONE);
    if (mainView == mainVideoView) {
      switchMainView();
    }
  }
  // </editor-fold>

  // <editor-fold desc="点击事件">
  @Override
  public PlayerMarker getPlayerView() {
    // The live player's view, or null when there is no live player or it has no view.
    LivePlayer player = livePlayer;
    if (player != null && player.getPlayerView() != null) {
      return livePlayer.getPlayerView();
    }
    return null;
  }

  /**
   * Handles taps for the drawer toggle, small window, chat send, buy, share, line change, error
   * report and rating buttons; quick repeat taps are dropped.
   */
  @SuppressLint("NewApi")
  public void onClick(View v) {
    if (FastClickUtils.isFastClick()) {
      showToast(R.string.fast_text);
      return;
    }
    final int id = v.getId();
    if (id == R.id.btn_panel) {
      // The drawer's off-screen offset is measured on first use.
      if (drawerOffset == 0) measureDrawerOffset();
      // A hidden drawer is shown through switchChatPanel; an open one slides out by drawerOffset
      // and the main view widens.
      if (chatPanelHidden) {
        switchChatPanel(false);
      } else {
        chatPanelHidden = true;
        animateDrawer(drawerOffset);
        layoutLandscapeViews(false, false, false);
        chatToggleButton.setImageResource(R.drawable.ic_chat_open);
        findViewById(R.id.drawer_tab_layout_line).setVisibility(View.GONE);
      }
    } else if (id == R.id.little_cover_view) {
      // Tapping the small window swaps the large and small views.
      switchMainView();
    } else if (id == R.id.iv_video_window_close) {
      // Closing the small window tells the layer and hides the window and its cover.
      if (null != layerFragment && null != miniPlayer) {
        layerFragment.closeSmallWindow();
        miniPlayer.setVisibility(View.GONE);
        miniPlayerCover.setVisibility(View.GONE);
      }
    } else if (id == R.id.btn_send) {
      // A message is sent only with a network and while chat is allowed; the input is cleared
      // then.
      if (NetworkUtils.isConnected()) {
        if (!chatDisabled) {
          sendChatMessage(chatInput.getChatText());
          chatInput.setText("");
        }
      }
      // The input and the keyboard close whether or not anything was sent.
      hideChatInput();
      inputMethodManager.hideSoftInputFromWindow(chatInput.getWindowToken(), 0);
    } else if (id == R.id.buy_now) {
      // Guests are sent to login with request 998.
      if (isGuest) {
        goLogin(this, 998);
      } else {
        if (courseQuery != null) {
          reportBuyClick();
          // When target info is to be shown and the user was not added by privilege, that form
          // opens; otherwise playback pauses and buying starts.
          if (courseQuery.isLayoutTargetInfoVisibility()
              && !courseQuery.isUserEverAddByPrivilege()) {
            CourseBuyManager.getInstance().showTargetInfo(this);
          } else {
            pausePlayback();
            CourseBuyManager.getInstance().startBuy(this);
          }
        }
      }
    } else if (id == R.id.btn_share_panel) {
      // The portrait share sheet slides over 242dp.
      toggleVerticalSharePanel(YQUtils.getInstance().dp2px(242.0f));
    } else if (id == R.id.bottom_bac) {
      // In fullscreen the bottom background does nothing.
      if (isFullscreen) return;
      slideTabsHorizontal(YQUtils.getInstance().dp2px(294.0f));
    } else if (id == R.id.we_chat || id == R.id.we_chat_hor) {
      // Each share runs only after checkSwitchOrRequestGrant lets it through.
      SdkInitializer.checkSwitchOrRequestGrant(4, this, () -> shareToWeChatFriend());
    } else if (id == R.id.we_chat_zone || id == R.id.we_chat_zone_hor) {
      SdkInitializer.checkSwitchOrRequestGrant(4, this, () -> shareToWeChatTimeline());
    } else if (id == R.id.sina || id == R.id.sina_hor) {
      SdkInitializer.checkSwitchOrRequestGrant(5, this, () -> shareToWeChatDefault());
    } else if (id == R.id.copy_link || id == R.id.copy_link_hor) {
      // Copying the link and the next items also reset the bottom fragments.
      copyShareLink();
      setupFragmentsBottom();
    } else if (id == R.id.change_line) {
      if (layerFragment != null) {
        // The line entry reuses the layer's own line button.
        layerFragment.lineButton.performClick();
      }
      setupFragmentsBottom();
    } else if (id == R.id.video_error) {
      if (layerFragment != null) {
        layerFragment.reportVideoError();
      }
      setupFragmentsBottom();
    } else if (id == R.id.video_evaluation) {
      if (isGuest) {
        goLogin(this, 998);
      } else {
        showEvaluation(false, false, true);
      }
    }
  }

  private void shareToWeChatFriend() {
    shareToPlatform(0, 2);
    setupFragmentsBottom();
  }

  private void shareToWeChatTimeline() {
    shareToPlatform(1, 3);
    setupFragmentsBottom();
  }

  private void shareToWeChatDefault() {
    shareToWeChat(1);
    setupFragmentsBottom();
  }
  // </editor-fold>

  // <editor-fold desc="触摸事件与滑动">
  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // A lifted finger ends the scroll and hides the seek tip; any other action marks the layer as
    // touched.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      scrollHelper.onTouchUp();
      layerFragment.setSeekTipVisibility(View.GONE);
      layerFragment.setTouching(false);
    } else {
      layerFragment.setTouching(true);
    }
    // Every event goes to the gesture detector, and the chat input closes.
    gestureDetector.onTouchEvent(event);
    hideChatInput();
    // The cover consumes every touch.
    return true;
  }

  /**
   * Vertical scrolls go to the layer.
   */
  @Override
  public void onVerticalScroll(boolean isUp, int y) {
    layerFragment.onVerticalScroll(isUp, y);
  }

  @Override
  public void onSeekGesture(int what) {
    // Live lessons can't seek.
    if (isLive) {
      return;
    }
    // Without a network only offline mode may seek.
    if (!NetworkUtils.isConnected() && !offlineMode) {
      return;
    }
    onUserSeek();

    // The layer turns the gesture into a target position; -1 means no seek.
    int leftStart2 = layerFragment.computeSeekPosition(what);
    if (replayPlayer != null) {
      if (leftStart2 != -1) {
        replayPlayer.seekTo(leftStart2);
      }
    }
  }

  /**
   * Makes the document large when orientation is true and the video large when false, swapping
   * only if the current state differs.
   */
  @Override
  public void showDocAsMain(boolean orientation) {
    if ((docIsMain && orientation) || (!docIsMain && !orientation)) {
      return;
    }
    switchMainView();
  }

  @Override
  public void enableRotation() {
    this.applyOrientationSensor();
  }

  /**
   * Re-lays the screen for the new orientation and moves chat drafts and dialogs across.
   */
  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
  private void handleOrientationChange(int orientation) {
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      // The local video view is given orientation 12 in landscape and 13 in portrait.
      localVideoView.setOrientation(12);
      slideTabsHorizontal(YQUtils.getInstance().dp2px(294.0f));
      // The share control and its panel are the portrait screen's.
      infoPanel.setVisibility(View.GONE);
      sharePanelButton.setVisibility(View.GONE);
      // Landscape layout first, then the layer, the small window and fullscreen mode.
      applyLayout(false);
      layerFragment.onOrientationChanged(false, lessonName);
      shouldShowSmallWindow();
      enterFullscreen();
      ((YQVideoChatFragment) drawerPagerAdapter.getItem(chatFragmentIndex)).setPortrait(false);
      // The landscape input takes the drawer chat page's draft text.
      if (null != chatInput) {
        chatInput.setText(
            ((YQVideoChatFragment) drawerPagerAdapter.getItem(chatFragmentIndex)).getDraftText());
      }
      if (answerSheetCount > 0) {
        refreshAnswerSheet(answerSheetCount, false);
      }
      // A visible rating dialog closes one second after turning to landscape.
      if (null != rateDialog
          && null != rateDialog.getDialog()
          && rateDialog.isVisible()) {
        new Handler()
            .postDelayed(
                new Runnable() {
                  @Override
                  public void run() {
                    rateDialog.dismissAllowingStateLoss();
                  }
                },
                1000);
      }
    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      localVideoView.setOrientation(13);
      // A moved landscape small window goes back to its default place next time.
      isMiniPlayerMoved = false;
      slideTabsVertical(YQUtils.getInstance().dp2px(242.0f));
      sharePanelButton.setVisibility(View.VISIBLE);
      applyLayout(true);
      layerFragment.onOrientationChanged(true, lessonName);
      // The portrait chat page keeps the landscape input's text as its draft.
      if (null != chatInput) {
        ((YQVideoChatFragment) pagerAdapter.getItem(chatPageIndex)).setDraftText(chatInput.getText().toString());
      }
      // Leaves fullscreen and restores the tab area.
      restoreNormalUi();
      ((YQVideoChatFragment) drawerPagerAdapter.getItem(chatFragmentIndex)).setPortrait(true);
      // The layer learns whether the drawer is hidden.
      layerFragment.setDrawerHidden(chatPanelHidden);
      if (answerSheetCount > 0) {
        refreshAnswerSheet(answerSheetCount, true);
      }
      // A rating that was showing is shown again in portrait.
      if (isRateShowing) {
        showEvaluation(false, false, isEvaluateFromTip);
      }
    }
    // Buy and contact entries are hidden in landscape. In portrait they show only when flagged and
    // purchasable. isNoteEnabled decides which after-sale check applies.
    if (isFullscreen) {
      if (null != buyLayout) buyLayout.setVisibility(View.GONE);
      if (null != contactLayout) contactLayout.setVisibility(View.GONE);
      if (null != loginTipView) loginTipView.setVisibility(View.GONE);
    } else {
      if (isNoteEnabled) {
        if (courseQuery != null) {
          if (showBuyNow
              && !courseQuery.isAfterSaleForTeacher()
              && !courseQuery.isCourseNoPurchase()) {
            if (null != buyLayout) buyLayout.setVisibility(View.VISIBLE);
          }
          if (showContact
              && !courseQuery.isAfterSaleForTeacher()
              && !courseQuery.isCourseNoPurchase()) {
            if (null != contactLayout) contactLayout.setVisibility(View.VISIBLE);
          }
        }
      } else {
        if (courseQuery != null) {
          if (showBuyNow && !courseQuery.isAfterSaleForCiv() && !courseQuery.isCourseNoPurchase()) {
            if (null != buyLayout) buyLayout.setVisibility(View.VISIBLE);
          }
          if (showContact
              && !courseQuery.isAfterSaleForCiv()
              && !courseQuery.isCourseNoPurchase()) {
            if (null != contactLayout) contactLayout.setVisibility(View.VISIBLE);
          }
        }
      }
      // The drawer tabs' selection marks are refreshed.
      refreshBottomViews();
    }
  }

  // 横屏下切换大小窗口
  public void applyMiniLayout() {
    // Swaps the large and small views. Outside fullscreen it hands over to toggleLayoutSwap; in
    // fullscreen it swaps the role fields, restacks the views and lays out main, small window and
    // cover.
    RelativeLayout.LayoutParams topCoverParams,
        smallWindowParams,
        mainChatShownParams,
        mainChatHiddenParams;
    try {
      // Not fullscreen: the portrait swap applies instead.
      if (!isFullscreen) {
        toggleLayoutSwap();
        return;
      }
      // The old large view hides and the small cover shows before the roles change.
      if (null != mainView) mainView.setVisibility(View.GONE);
      if (null != miniPlayerCover) miniPlayerCover.setVisibility(View.VISIBLE);
      // The three role fields change together.
      if (docIsMain) {
        mainView = mainVideoView;
        miniPlayerCover = docView;
        docIsMain = false;
      } else {
        mainView = docView;
        miniPlayerCover = mainVideoView;
        docIsMain = true;
      }
      // The view now small is raised: the video view goes to index 14 with miniPlayer above it,
      // and the document goes down to 8 if it was raised before.
      if (docIsMain) {
        if (isFullscreen) {
          videoOnTop = true;
          if (docOnTop) {
            videoLayout.removeView(docView);
            videoLayout.addView(docView, 8);
          }
          videoLayout.removeView(mainVideoView);
          videoLayout.addView(mainVideoView, 14);
          videoLayout.removeView(miniPlayer);
          videoLayout.addView(miniPlayer, 14);
          docOnTop = false;
        } else {
          reorderViews();
        }
      } else {
        if (isFullscreen) {
          docOnTop = true;
          if (videoOnTop) {
            videoLayout.removeView(mainVideoView);
            videoLayout.addView(mainVideoView, 8);
          }
          videoLayout.removeView(docView);
          videoLayout.addView(docView, 14);
          videoLayout.removeView(miniPlayer);
          videoLayout.addView(miniPlayer, 14);
          videoOnTop = false;
        } else {
          reorderViews();
        }
      }

      topCoverParams =
          new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      mainChatHiddenParams =
          new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      mainChatShownParams =
          new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      // With the drawer open, the cover leaves its width on the right: drawerOffset, or 200dp
      // before it has been measured.
      if (!chatPanelHidden)
        topCoverParams.setMargins(
            0, 0, drawerOffset == 0 ? YQUtils.getInstance().dp2px(200.0f) : drawerOffset, 0);
      // With the drawer open, the main view takes the landscape height centered on the short side,
      // with the drawer's width kept free on the right.
      mainChatShownParams.height = landscapeVideoHeight;
      mainChatShownParams.setMargins(
          0,
          this.landscapeVerticalMargin,
          drawerOffset == 0 ? YQUtils.getInstance().dp2px(200.0f) : drawerOffset,
          this.landscapeVerticalMargin);
      // The small-window params are those of the view now in the small slot.
      smallWindowParams = (RelativeLayout.LayoutParams) miniPlayerCover.getLayoutParams();
      double screenHeight = ScreenSizeUtils.getInstance().getScreenHeight();
      // The landscape small window is 30% of the screen height wide and 30% of the width tall.
      // Example at 1080x2340: 702x324, with default top 1080 - 324 = 756, the bottom-left corner.
      // A window the user moved keeps the margins in miniPlayerParams.
      int smallWidth = (int) (screenHeight * 0.3);
      smallWindowParams.width = smallWidth;
      double screenWidth = ScreenSizeUtils.getInstance().getScreenWidth();
      int smallHeight = (int) (screenWidth * 0.3);
      smallWindowParams.height = smallHeight;
      smallWindowParams.setMargins(
          isMiniPlayerMoved ? miniPlayerParams.leftMargin : 0,
          isMiniPlayerMoved
              ? miniPlayerParams.topMargin
              : ScreenSizeUtils.getInstance().getScreenWidth() - smallWindowParams.height,
          0,
          0);

      // The small window is laid out only while a video is showing.
      if (videoShowing) {
        if (isFullscreen) {
          if (null != miniPlayerCover) miniPlayerCover.setVisibility(View.VISIBLE);
          miniPlayer.setLayoutParams(smallWindowParams);
          miniPlayerCover.setLayoutParams(smallWindowParams);
        } else {
          if (isTabAreaShown()) {
            if (null != miniPlayerCover) miniPlayerCover.setVisibility(View.VISIBLE);
            miniPlayer.setLayoutParams(smallWindowParams);
            miniPlayerCover.setLayoutParams(smallWindowParams);
          }
        }
      }
      // The large view takes the drawer-aware params when the drawer is open and full-screen
      // params otherwise.
      if (null != mainView) {
        mainView.setVisibility(View.VISIBLE);
        mainView.setLayoutParams(!chatPanelHidden ? mainChatShownParams : mainChatHiddenParams);
      }
      topCover.setLayoutParams(topCoverParams);
      layerFragment.setDrawerHidden(chatPanelHidden);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Re-applies the landscape stacking and sizes without swapping the views.
   */
  @Override
  public void layoutLandscapeViews(boolean first, boolean second, boolean third) {
    RelativeLayout.LayoutParams topCoverParams,
        smallWindowParams,
        mainChatShownParams,
        mainChatHiddenParams;
    try {
      // The small view is raised: in fullscreen the video (with docIsMain) or the document moves
      // to index 14 with miniPlayer above; outside fullscreen the portrait order is used.
      if (docIsMain) {
        if (isFullscreen) {
          videoOnTop = true;
          if (docOnTop) {
            videoLayout.removeView(docView);
            videoLayout.addView(docView, 8);
          }
          videoLayout.removeView(mainVideoView);
          videoLayout.addView(mainVideoView, 14);
          videoLayout.removeView(miniPlayer);
          videoLayout.addView(miniPlayer, 14);
          docOnTop = false;
        } else {
          reorderViews();
        }
      } else if (isFullscreen) {
        docOnTop = true;
        if (videoOnTop) {
          videoLayout.removeView(mainVideoView);
          videoLayout.addView(mainVideoView, 8);
        }
        videoLayout.removeView(docView);
        videoLayout.addView(docView, 14);
        videoLayout.removeView(miniPlayer);
        videoLayout.addView(miniPlayer, 14);
        videoOnTop = false;
      } else {
        reorderViews();
      }
      // The cover and main view params are built as in applyMiniLayout.
      topCoverParams =
          new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      mainChatHiddenParams =
          new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      mainChatShownParams =
          new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      if (!chatPanelHidden) {
        topCoverParams.setMargins(
            0, 0, drawerOffset == 0 ? YQUtils.getInstance().dp2px(200.0f) : drawerOffset, 0);
      }
      mainChatShownParams.height = landscapeVideoHeight;
      mainChatShownParams.setMargins(
          0,
          this.landscapeVerticalMargin,
          drawerOffset == 0 ? YQUtils.getInstance().dp2px(200.0f) : drawerOffset,
          this.landscapeVerticalMargin);
      // The small window takes 30% of the screen height and width in fullscreen, and a fixed
      // 137x76dp outside it.
      smallWindowParams = (RelativeLayout.LayoutParams) miniPlayerCover.getLayoutParams();
      smallWindowParams.width =
          isFullscreen
              ? (int) ((double) ScreenSizeUtils.getInstance().getScreenHeight() * 0.3)
              : YQUtils.getInstance().dp2px(137.0f);
      smallWindowParams.height =
          isFullscreen
              ? (int) ((double) ScreenSizeUtils.getInstance().getScreenWidth() * 0.3)
              : YQUtils.getInstance().dp2px(76.0f);
      // A moved window keeps its margins; otherwise it sits at the bottom-left.
      smallWindowParams.setMargins(
          isMiniPlayerMoved ? miniPlayerParams.leftMargin : 0,
          isMiniPlayerMoved
              ? miniPlayerParams.topMargin
              : ScreenSizeUtils.getInstance().getScreenWidth() - smallWindowParams.height,
          0,
          0);
      // Without a showing video the small window and its cover hide.
      if (shouldShowSmallWindow()) {
        if (isFullscreen) {
          miniPlayerCover.setVisibility(View.VISIBLE);
          miniPlayer.setLayoutParams(smallWindowParams);
          miniPlayerCover.setLayoutParams(smallWindowParams);
        } else if (isTabAreaShown()) {
          miniPlayerCover.setVisibility(View.VISIBLE);
          miniPlayer.setLayoutParams(smallWindowParams);
          miniPlayerCover.setLayoutParams(smallWindowParams);
        }
      } else {
        miniPlayer.setVisibility(View.GONE);
        miniPlayerCover.setVisibility(View.GONE);
      }
      // The large view is shown and sized by whether the drawer is open.
      mainView.setVisibility(View.VISIBLE);
      mainView.setLayoutParams(!chatPanelHidden ? mainChatShownParams : mainChatHiddenParams);
      topCover.setLayoutParams(topCoverParams);
      // The layer learns the drawer state.
      layerFragment.setDrawerHidden(chatPanelHidden);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Leaves fullscreen: the portrait tabs and pager return, the drawer hides, and chat and note
   * pages scroll to where they belong.
   */
  private void restoreNormalUi() {
    isFullscreen = false;
    // The scroll helper stops treating gestures as fullscreen.
    scrollHelper.setFullScreen(false);
    tabsLayout.setVisibility(View.VISIBLE);
    findViewById(com.zalravia.R.id.view_pager).setVisibility(View.VISIBLE);
    updateTabVisibility();
    findViewById(R.id.tab_layout_cover).setVisibility(View.VISIBLE);
    findViewById(R.id.tab_layout_line).setVisibility(View.VISIBLE);
    // The landscape drawer is hidden in portrait.
    chatDrawer.setVisibility(View.GONE);
    // A locked pager shows its cover again.
    if (viewPagerLocked) findViewById(R.id.view_pager_cover).setVisibility(View.VISIBLE);
    // A drawer hidden in landscape is moved back to its off-screen offset.
    if (chatPanelHidden) animateDrawer(drawerOffset);
    hideChatInput();
    // The portrait chat page scrolls to its end and collapses its input.
    if (pagerAdapter.getItem(chatPageIndex) instanceof YQVideoChatFragment) {
      ((YQVideoChatFragment) pagerAdapter.getItem(chatPageIndex)).scrollToBottom();
      ((YQVideoChatFragment) pagerAdapter.getItem(chatPageIndex)).collapseInput();
    }
    // Live notes jump to the newest; recorded notes to the current time.
    if (isLive) {
      if (isNoteEnabled) {
        if (pagerAdapter.getItem(notePageIndex) instanceof YQVideoNoteFragment) {
          ((YQVideoNoteFragment) pagerAdapter.getItem(notePageIndex)).scrollToLatest();
        }
      }
    } else {
      if (isNoteEnabled) {
        if (pagerAdapter.getItem(notePageIndex) instanceof YQVideoNoteFragment) {
          ((YQVideoNoteFragment) pagerAdapter.getItem(notePageIndex)).scrollToCurrent();
        }
      }
    }

    // The first tab's underline is hidden unless the default tab is the one expected first.
    try {
      if (isLive) {
        // Live lessons expect chat first.
        if (defaultTabIndex != chatPageType) {
          tabsLayout
              .getChildAt(0)
              .findViewById(R.id.tab_layout_line)
              .setVisibility(View.GONE);
        }
      } else {
        // Recordings with chapters expect tab type 1005 first.
        if (hasChapter) {
          if (defaultTabIndex != 1005) {
            tabsLayout
                .getChildAt(0)
                .findViewById(R.id.tab_layout_line)
                .setVisibility(View.GONE);
          }
        } else {
          // Recordings with enabled notes expect notes; the rest expect chat.
          if (hasNoteChapter && !notesDisabled) {
            if (defaultTabIndex != notePageType) {
              tabsLayout
                  .getChildAt(0)
                  .findViewById(R.id.tab_layout_line)
                  .setVisibility(View.GONE);
            }
          } else {
            if (defaultTabIndex != chatPageType) {
              tabsLayout
                  .getChildAt(0)
                  .findViewById(R.id.tab_layout_line)
                  .setVisibility(View.GONE);
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Then the drawer tabs are marked.
    refreshTabLines();
  }

  /**
   * Opening the chat input hides the video's bottom bar; hideChatInput brings it back.
   */
  @Override
  public void showChatInput() {
    if (bottomChatView != null) bottomChatView.setVisibility(View.VISIBLE);
    layerFragment.setBottomBarVisibility(View.GONE);
  }

  /**
   * The chat input closes, and the video's bottom bar that showChatInput hid comes back (unless
   * the start cover hides it).
   */
  private void hideChatInput() {
    // Before the drawer views exist there is nothing to hide.
    if (bottomChatView == null) return;
    // The bar returns only if the input was open.
    if (bottomChatView.getVisibility() == View.VISIBLE && !startCoverShown) {
      layerFragment.setBottomBarVisibility(View.VISIBLE);
    }
    bottomChatView.setVisibility(View.GONE);
  }

  /**
   * A live video start shows the video unless the lesson has no video.
   */
  @Override
  public void onLiveVideoStart() {
    // Ignored while hasVideo is false.
    if (!hasVideo) return;
    videoShowing = true;
    layerFragment.setSmallWindowCloseVisibility(View.VISIBLE);

    // The views show only while the tab area or fullscreen leaves room.
    if (isTabAreaShown() || isFullscreen) {
      mainVideoView.setVisibility(View.VISIBLE);
      miniPlayer.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Like onLiveVideoStart, but without the hasVideo check.
   */
  @Override
  public void onVideoStart() {
    videoShowing = true;
    layerFragment.setSmallWindowCloseVisibility(View.VISIBLE);
    if (isTabAreaShown() || isFullscreen) {
      mainVideoView.setVisibility(View.VISIBLE);
      miniPlayer.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onLivePlayStateChanged(boolean isPlaying) {
    layerFragment.setPlayButtonState(isPlaying);
  }

  /**
   * Sets the drawer's visibility directly.
   */
  @Override
  public void setDrawerVisibility(int visibility) {
    chatDrawer.setVisibility(visibility);
  }

  @Override
  public void setChatPanelHidden(boolean hidden) {
    chatPanelHidden = hidden;
  }

  /**
   * Slides the drawer to an absolute translationX over 500ms: 0 shows it, drawerOffset hides it.
   */
  @Override
  public void animateDrawer(int offsetX) {

    ObjectAnimator translationX =
        ObjectAnimator.ofFloat(chatDrawer, "translationX", new float[] {offsetX});
    // The shared listener finishes the icon, input and scroll state when the slide ends.
    translationX.addListener(drawerAnimatorListener);
    translationX.setDuration(500);
    translationX.setInterpolator(new DecelerateInterpolator());
    translationX.start();
  }

  @Override
  public void onPlayStateChanged(boolean isPlaying) {
    NetworkUtils.isConnected();
    layerFragment.setPlayButtonState(isPlaying);
  }

  // 切换讲义与视频的位置
  @Override
  public void switchMainView() {
    // Swaps the large and small views. Compact mode goes through applyMiniLayout; fullscreen swaps
    // roles and lays out again; portrait trades params.
    RelativeLayout.LayoutParams docLayer, videoLayer;
    if (compactMode) {
      applyMiniLayout();
    } else {
      // In fullscreen the roles change, then layoutLandscapeViews sizes everything.
      if (isFullscreen) {
        if (null != mainView) mainView.setVisibility(View.GONE);
        if (null != miniPlayerCover) miniPlayerCover.setVisibility(View.VISIBLE);
        if (docIsMain) {
          mainView = mainVideoView;
          miniPlayerCover = docView;
          docIsMain = false;
        } else {
          mainView = docView;
          miniPlayerCover = mainVideoView;
          docIsMain = true;
        }

        layoutLandscapeViews(false, false, true);
      } else {
        // In portrait the two views trade their params and the role fields follow.
        if (docIsMain) {
          docLayer = (RelativeLayout.LayoutParams) mainVideoView.getLayoutParams();
          videoLayer = (RelativeLayout.LayoutParams) docView.getLayoutParams();
          swapLayoutParams(docLayer, videoLayer);
          mainVideoView.setLayoutParams(docLayer);
          docView.setLayoutParams(videoLayer);
          docIsMain = false;
          mainView = mainVideoView;
          miniPlayerCover = docView;
        } else {
          videoLayer = (RelativeLayout.LayoutParams) docView.getLayoutParams();
          docLayer = (RelativeLayout.LayoutParams) mainVideoView.getLayoutParams();
          swapLayoutParams(videoLayer, docLayer);
          docView.setLayoutParams(videoLayer);
          mainVideoView.setLayoutParams(docLayer);
          docIsMain = true;

          mainView = docView;
          miniPlayerCover = mainVideoView;
        }
        // The new large view shows and the tab area updates.
        if (null != mainView) mainView.setVisibility(View.VISIBLE);
        updateTabVisibility();
        // The small window is then placed 171dp wide at the right edge at smallWindowTop; on a
        // 1080-pixel screen at density 3 that is 1080 - 513 = 567 from the left.
        RelativeLayout.LayoutParams videolayer =
            (RelativeLayout.LayoutParams) miniPlayerCover.getLayoutParams();
        videolayer.width = YQUtils.getInstance().dp2px(171.0f);
        videolayer.height = miniHeight;
        videolayer.setMargins(
            ScreenSizeUtils.getInstance().getScreenWidth() - videolayer.width, smallWindowTop, 0, 0);
        miniPlayer.setLayoutParams(videolayer);
      }
    }
  }

  /**
   * Listens for call-state changes from here on.
   */
  private void registerPhoneStateListener() {
    TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
    tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
  }

  /**
   * Sizes the views for portrait (true) or landscape; compact mode uses applyCompactLayout
   * instead.
   */
  private void applyLayout(boolean isVertical) {
    if (compactMode) {
      applyCompactLayout(isVertical);
    } else {
      RelativeLayout.LayoutParams mainParams, topCoverParams, smallWindowParams, videoLayer;
      ViewGroup.LayoutParams progressBarParams;
      mainParams =
          new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      // This params object belongs to the current small view and is edited in place.
      smallWindowParams = (RelativeLayout.LayoutParams) miniPlayerCover.getLayoutParams();
      topCoverParams =
          new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      progressBarParams = findViewById(R.id.progress_bar_control).getLayoutParams();
      // The large view's current params take the landscape margins.
      videoLayer = (RelativeLayout.LayoutParams) mainView.getLayoutParams();
      mainParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
      topCoverParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
      progressBarParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
      // Portrait: player height for main, cover and progress; the small window at the right edge;
      // portrait stacking.
      if (isVertical) {
        mainParams.height = playerHeight;
        topCoverParams.height = playerHeight;
        progressBarParams.height = playerHeight;
        smallWindowParams.width = YQUtils.getInstance().dp2px(171.0f);
        smallWindowParams.height = miniHeight;
        smallWindowParams.setMargins(
            ScreenSizeUtils.getInstance().getScreenWidth() - YQUtils.getInstance().dp2px(171.0f),
            smallWindowTop,
            YQUtils.getInstance().dp2px(10.0f),
            0);
        reorderViews();
      } else {
        // Landscape: main, cover and progress fill the screen, and the large view keeps the
        // drawer's width free.
        smallWindowParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        topCoverParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        progressBarParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        mainParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        smallWindowParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        smallWindowParams.setMargins(
            0,
            this.landscapeVerticalMargin,
            drawerOffset == 0 ? YQUtils.getInstance().dp2px(200.0f) : this.drawerOffset,
            this.landscapeVerticalMargin);
        videoLayer.setMargins(
            0,
            this.landscapeVerticalMargin,
            drawerOffset == 0 ? YQUtils.getInstance().dp2px(200.0f) : this.drawerOffset,
            this.landscapeVerticalMargin);
      }

      // videolayer is the same object as smallWindowParams, so the sizes set here replace those
      // above: 171x97dp in portrait, 30% of screen height by 30% of width in landscape.
      RelativeLayout.LayoutParams videolayer =
          (RelativeLayout.LayoutParams) miniPlayerCover.getLayoutParams();
      videolayer.width =
          isVertical
              ? YQUtils.getInstance().dp2px(171.0f)
              : (int) ((double) ScreenSizeUtils.getInstance().getScreenHeight() * 0.3);
      videolayer.height =
          isVertical
              ? YQUtils.getInstance().dp2px(97.0f)
              : (int) ((double) ScreenSizeUtils.getInstance().getScreenWidth() * 0.3);
      if (isVertical) {
        videolayer.setMargins(
            ScreenSizeUtils.getInstance().getScreenWidth() - YQUtils.getInstance().dp2px(171.0f),
            smallWindowTop,
            0,
            0);
      } else {
        // In landscape a moved window keeps its margins; otherwise it sits bottom-left.
        videolayer.setMargins(
            isMiniPlayerMoved ? miniPlayerParams.leftMargin : 0,
            isMiniPlayerMoved
                ? miniPlayerParams.topMargin
                : ScreenSizeUtils.getInstance().getScreenWidth() - smallWindowParams.height,
            0,
            0);
      }
      miniPlayer.setLayoutParams(videolayer);
      topCover.setLayoutParams(topCoverParams);
      // Before playback starts, the layer takes the main view's params too.
      if (waitingStart) {
        layerFragment.setLayerLayoutParams(mainParams);
      }
      mainView.setLayoutParams(mainParams);
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        miniPlayerCover.setLayoutParams(videolayer);
      }
    }
  }

  /**
   * Compact layout: in portrait the large view's height depends on which view is large, and the
   * small window and tabs follow it.
   */
  private void applyCompactLayout(boolean isVertical) {
    RelativeLayout.LayoutParams mainParams, topCoverParams, smallWindowParams, videoLayer;
    ViewGroup.LayoutParams progressBarParams;
    mainParams =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    smallWindowParams = (RelativeLayout.LayoutParams) miniPlayerCover.getLayoutParams();
    topCoverParams =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    progressBarParams = findViewById(R.id.progress_bar_control).getLayoutParams();
    videoLayer = (RelativeLayout.LayoutParams) mainView.getLayoutParams();
    mainParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
    topCoverParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
    progressBarParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;

    if (isVertical) {
      int margin = YQUtils.getInstance().dp2px(10.0f);
      // The document large uses the player height; the video large uses 60% of the screen height,
      // as toggleLayoutSwap does.
      int videoScreenHeight =
          docIsMain
              ? playerHeight
              : (int) ((double) ScreenSizeUtils.getInstance().getScreenHeight() * 0.6);
      // Small-window top: 40dp + large height + 10dp.
      int topMargin = YQUtils.getInstance().dp2px(40.0f) + videoScreenHeight + margin;
      mainParams.height = videoScreenHeight;
      topCoverParams.height = videoScreenHeight;
      progressBarParams.height = videoScreenHeight;
      smallWindowParams.width = YQUtils.getInstance().dp2px(171.0f);
      smallWindowParams.height = miniHeight;
      // The small window is 171dp wide, 10dp from the right edge.
      smallWindowParams.setMargins(
          ScreenSizeUtils.getInstance().getScreenWidth()
              - YQUtils.getInstance().dp2px(171.0f)
              - YQUtils.getInstance().dp2px(10.0f),
          topMargin,
          0,
          0);

      // The tabs move down under the large view.
      RelativeLayout.LayoutParams rllayout =
          (RelativeLayout.LayoutParams) tabsLayout.getLayoutParams();
      rllayout.setMargins(0, videoScreenHeight, 0, 0);
      tabsLayout.setLayoutParams(rllayout);

      reorderViews();
    } else {
      // Landscape matches applyLayout's landscape branch.
      smallWindowParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
      topCoverParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
      progressBarParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
      mainParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
      smallWindowParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
      smallWindowParams.setMargins(
          0,
          this.landscapeVerticalMargin,
          drawerOffset == 0 ? YQUtils.getInstance().dp2px(200.0f) : this.drawerOffset,
          this.landscapeVerticalMargin);
      videoLayer.setMargins(
          0,
          this.landscapeVerticalMargin,
          drawerOffset == 0 ? YQUtils.getInstance().dp2px(200.0f) : this.drawerOffset,
          this.landscapeVerticalMargin);
    }

    // In compact mode the small window takes the small view's params directly.
    miniPlayer.setLayoutParams(smallWindowParams);
    topCover.setLayoutParams(topCoverParams);

    if (waitingStart) {
      layerFragment.setLayerLayoutParams(mainParams);
    }
    mainView.setLayoutParams(mainParams);

    if (Build.VERSION.SDK_INT < 24) {
      miniPlayerCover.setLayoutParams(smallWindowParams);
    }

    // The answer sheet follows the orientation.
    if (answerSheetView != null) {
      answerSheetView.setOrientationVertical(isVertical);
    }
  }

  /**
   * Portrait stacking: document, video and small window are put back at indexes 8, 9 and 10, so
   * the small window draws above the video and the video above the document.
   */
  private void reorderViews() {
    try {
      videoLayout.removeView(mainVideoView);
      videoLayout.removeView(docView);
      videoLayout.removeView(miniPlayer);
      // The container needs at least eight other children first; an index past the child count
      // throws, which is caught and printed.
      videoLayout.addView(docView, 8);
      videoLayout.addView(mainVideoView, 9);
      videoLayout.addView(miniPlayer, 10);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // </editor-fold>

  // <editor-fold desc="聊天及笔记">
  @Override
  public void afterTextChanged(Editable s) {
    // Send is enabled only for text that isn't blank after trimming.
    String text = chatInput.getText().toString().trim();
    if (!text.equals("")) sendButton.setEnabled(true);
    else sendButton.setEnabled(false);
  }

  @Override
  @SuppressLint("SetTextI18n")
  public void onReplayPositionUpdate(int time) {
    // Only recordings move the seek position.
    if (isLive) {
      return;
    }
    layerFragment.updateSeekPosition(time);
  }

  /**
   * Shows a course note as a chat message in both chat pages, without adding it to chatMessages.
   */
  public void appendCourseNote(YQCourseNote note) {

    // A note with the same time as the previous one is skipped.
    if (lastNoteTime == note.getTime()) {
      return;
    }
    lastNoteTime = note.getTime();

    ChatMessage chatMessage = new ChatMessage();
    chatMessage.setContent(note.getMsg());
    ((YQVideoChatFragment) drawerPagerAdapter.getItem(chatFragmentIndex)).appendMessage(chatMessage);
    ((YQVideoChatFragment) pagerAdapter.getItem(chatPageIndex)).appendMessage(chatMessage);
  }

  public List<YQContact> getContacts() {
    return contacts;
  }

  /**
   * Builds the user's own message, sends it in a live room and shows the updated list in both chat
   * pages.
   */
  @Override
  public void sendChatMessage(String content) {
    ChatMessage chatMessage = new ChatMessage();
    chatMessage.setSenderName(UserSession.getInstance().getUsername());
    chatMessage.setContent(content);
    // Sender id uses the same offset as the player's user id.
    long timeDifference;
    if (isClientTypeThree()) {
      timeDifference = alternateIdRange ? 3100000000L : 3000000000L;
    } else if (isClientTypeTwo()) {
      timeDifference = alternateIdRange ? 2100000000L : 2000000000L;
    } else {
      timeDifference = alternateIdRange ? 1100000000L : 1000000000L;
    }
    chatMessage.setSenderId(UserSession.getInstance().getUserId() + timeDifference);
    // Type "8" marks a user chat message.
    chatMessage.setType("8");
    chatMessages.add(chatMessage);
    // Without a live player the message is only shown locally.
    if (livePlayer != null) {
      livePlayer.sendChat(chatMessage);
    }
    ((YQVideoChatFragment) pagerAdapter.getItem(chatPageIndex)).setMessages(chatMessages);
    ((YQVideoChatFragment) drawerPagerAdapter.getItem(chatFragmentIndex)).setMessages(chatMessages);
  }

  /**
   * Notes are added to both chat pages and, with notes enabled, both note pages get the whole note
   * list.
   */
  @Override
  public void onNoteMessage(ChatMessage m) {
    noteMessages.add(m);
    ((YQVideoChatFragment) pagerAdapter.getItem(chatPageIndex)).appendMessage(m);
    ((YQVideoChatFragment) drawerPagerAdapter.getItem(chatFragmentIndex)).appendMessage(m);
    if (isNoteEnabled) {
      ((YQVideoNoteFragment) pagerAdapter.getItem(notePageIndex)).setLiveNotes(noteMessages);
      ((YQVideoNoteFragment) drawerPagerAdapter.getItem(noteFragmentIndex)).setLiveNotes(noteMessages);
    }
  }

  /**
   * Each chat message grows the shared list, and pages that hold a chat fragment get the whole
   * list.
   */
  @Override
  public void onChatMessage(ChatMessage m) {
    chatMessages.add(m);
    if (pagerAdapter.getItem(chatPageIndex) instanceof YQVideoChatFragment) {
      ((YQVideoChatFragment) pagerAdapter.getItem(chatPageIndex)).setMessages(chatMessages);
    }

    if (drawerPagerAdapter.getItem(chatFragmentIndex) instanceof YQVideoChatFragment) {
      ((YQVideoChatFragment) drawerPagerAdapter.getItem(chatFragmentIndex)).setMessages(chatMessages);
    }
  }

  @Override
  public void onHistoryMessages(List<ChatMessage> list) {}

  /**
   * History is appended after any messages already held.
   */
  @Override
  public void onChatHistory(List<ChatMessage> list) {
    chatMessages.addAll(list);
    ((YQVideoChatFragment) pagerAdapter.getItem(chatPageIndex)).setMessages(chatMessages);
    ((YQVideoChatFragment) drawerPagerAdapter.getItem(chatFragmentIndex)).setMessages(chatMessages);
  }

  /**
   * Time-axis pages are kept only when non-empty and the lesson has chapters.
   */
  @Override
  public void onLocalPages(List<LocalPage> list) {
    if (list.size() > 0 && hasChapter) {
      timeAxisItems = list;
      if (pagerAdapter.getItem(timeAxisTabIndex) != null) {
        ((YQVideoTimeAxisFragment) pagerAdapter.getItem(timeAxisTabIndex)).setPages(list);
      }
    }
  }

  /**
   * The layer shows the page index and the live player's page count.
   */
  @Override
  public void onDocPageChanged(int pptIndex) {
    layerFragment.setDocPage(pptIndex, livePlayer.getDocPageCount());
  }

  /**
   * The document shows half a second after loading, only if it was hidden with GONE at start.
   */
  @Override
  public void onDocLoaded(int offset) {
    if (pendingDocShow && docView.getVisibility() == View.GONE) {
      new Handler()
          .postDelayed(
              new Runnable() {
                @Override
                public void run() {
                  docView.setVisibility(View.VISIBLE);
                  pendingDocShow = false;
                }
              },
              500);
    }
  }

  /**
   * Logs a loaded page as action 0.
   */
  @Override
  public void onDocPageLoaded(int time) {
    reportDocAction(0, 0, time);
  }

  /**
   * Logs a switched page as action 1.
   */
  @Override
  public void onDocPageSwitched(int pageIndex) {
    reportDocAction(0, 1, pageIndex);
  }

  @Override
  public void onDocSwipe(boolean result) {}

  /**
   * Leaves or resets the player, empties both chat pages, and starts playback again.
   */
  @Override
  public void rejoin() {
    if (isLive) {
      if (livePlayer != null) {
        livePlayer.leave();
      }
    } else {
      if (replayPlayer != null) {
        replayPlayer.reset();
      }
    }
    ((YQVideoChatFragment) pagerAdapter.getItem(chatPageIndex)).clearMessages();
    ((YQVideoChatFragment) drawerPagerAdapter.getItem(chatFragmentIndex)).clearMessages();
    startPlayback();
  }

  @Override
  public void onAnswerCountChanged(int page) {}

  /**
   * The helper is created before the base setup runs and attached afterwards.
   */
  @Override
  protected void setupOrientationHelper() {
    screenHelper = new ScreenHelper(this.getApplicationContext(), this);
    super.setupOrientationHelper();
    screenHelper.attach(this);
  }

  /**
   * Loads course notes for this lesson and node, offline when offlineMode is set.
   */
  @Override
  public void loadCourseNotes(long nodeId) {
    Injection.provideLessonRepository()
        .getCourseNotes(
            liveId,
            nodeId,
            offlineMode,
            new YQICourseCallback<List<YQCourseNote>>() {

              @Override
              public void onSuccess(List<YQCourseNote> notes) {
                // Notes reach the pages only with notes enabled, a non-empty list and note
                // chapters.
                if (isNoteEnabled) {
                  if (notes.size() > 0 && hasNoteChapter) {
                    if (pagerAdapter.getItem(notePageIndex) != null
                        && (pagerAdapter.getItem(notePageIndex) instanceof YQVideoNoteFragment)) {
                      ((YQVideoNoteFragment) pagerAdapter.getItem(notePageIndex))
                          .setCourseNotes(notes);
                    }
                    if (drawerPagerAdapter.getItem(noteFragmentIndex) != null
                        && (drawerPagerAdapter.getItem(noteFragmentIndex)
                            instanceof YQVideoNoteFragment)) {
                      ((YQVideoNoteFragment) drawerPagerAdapter.getItem(noteFragmentIndex))
                          .setCourseNotes(notes);
                    }
                  }
                }
              }

              // Failures leave the note pages as they are.
              @Override
              public void onFailure(RequestError errorDetail) {}
            });
  }
  // </editor-fold>

  @Override
  public void onPositionChanged(int position) {
    // position is in milliseconds; the time axis and notes use seconds, so 125400 becomes 125.
    lastPlayPosition = position;
    // A position update means the recording is playing.
    paused = false;
    layerFragment.updatePosition(position);
    dismissLoading();
    if (hasChapter
        && pagerAdapter.getItem(timeAxisTabIndex) instanceof YQVideoTimeAxisFragment) {
      ((YQVideoTimeAxisFragment) pagerAdapter.getItem(timeAxisTabIndex))
          .scrollToTime(position / 1000);
    }
    if (isNoteEnabled) {
      if (pagerAdapter.getItem(notePageIndex) instanceof YQVideoNoteFragment) {
        ((YQVideoNoteFragment) pagerAdapter.getItem(notePageIndex)).updateTime(position / 1000);
      }
      if (drawerPagerAdapter.getItem(noteFragmentIndex) instanceof YQVideoNoteFragment) {
        ((YQVideoNoteFragment) drawerPagerAdapter.getItem(noteFragmentIndex))
            .updateTime(position / 1000);
      }
    }
    // A large view hidden as INVISIBLE at start is shown once positions arrive.
    if (mainView.getVisibility() == View.INVISIBLE) {
      mainView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Handles a recording that stopped at its end: reports study time, rewinds, and offers the
   * rating.
   */
  @Override
  public void onRecorderPlayStop() {
    Logger.e("onRecorderPlayStop");
    recordStudyTime();
    replayStopped = true;
    // Marked complete so a later start resumes from the beginning.
    playCompleted = true;
    if (null != layerFragment) {
      layerFragment.setProgress(0);
      layerFragment.onPlayStopped();
      if (hasChapter)
        ((YQVideoTimeAxisFragment) pagerAdapter.getItem(timeAxisTabIndex)).scrollToTime(0);
      if (isNoteEnabled) {
        ((YQVideoNoteFragment) pagerAdapter.getItem(notePageIndex)).updateTime(0);
        ((YQVideoNoteFragment) drawerPagerAdapter.getItem(noteFragmentIndex)).updateTime(0);
      }
    }
    // Local videos restart through startPlayback; streamed ones reset their progress to 0.
    replayPlayer.rewind();
    if (isLocalVideo) {
      startPlayback();
    } else {
      lastPlayPosition = 0;
      layerFragment.resetProgress();
    }
    onUserSeek();
    replayCompleted = true;
    // The finish is reported once.
    if (!lessonFinishReported) {
      reportLessonFinished();
      lessonFinishReported = true;
    }
    if (!isCommented) {
      showEvaluation(false, true, false);
    } else {
      if (null != rateDialog
          && null != rateDialog.getDialog()
          && rateDialog.isVisible()) {
        new Handler()
            .postDelayed(
                new Runnable() {
                  @Override
                  public void run() {
                    rateDialog.dismissAllowingStateLoss();
                  }
                },
                1000);
      }
      rateLayout.setVisibility(View.GONE);
      isRateShowing = false;
    }
    showToast(R.string.video_end);
  }

  @Override
  public boolean hasDocView() {
    return docView != null;
  }

  @Override
  public InputMethodManager getInputMethodManager() {
    return inputMethodManager;
  }

  /**
   * Shows class begin or over, ends the waiting state and shows the class-over tip when it is
   * over.
   */
  @Override
  public void onClassStateChanged(boolean begin) {
    showToast(begin ? R.string.class_is_begin : R.string.class_is_over);
    if (waitingStart) {
      waitingStart = false;
    }
    setClassOverTipVisible(!begin);
  }

  @Override
  public int getLiveStatus() {
    return liveStatus;
  }

  @Override
  public boolean isStartCoverShown() {
    return startCoverShown;
  }

  @Override
  public boolean isNotesDisabled() {
    return notesDisabled;
  }

  // <editor-fold desc="答题板">
  @Override
  public void onAnswerSheetReceived(JsBridgeMessage message) {
    // The sheet view is bound to the live player before each sheet.
    answerSheetView.bind(this, livePlayer);
    answerSheetView.showAnswerSheet(message);
  }

  /**
   * The same binding comes before each result.
   */
  @Override
  public void onAnswerResultReceived(JsBridgeMessage message) {
    answerSheetView.bind(this, livePlayer);
    answerSheetView.showAnswerResult(message);
  }

  // </editor-fold>

  @Override
  public void onLeaveRoom() {}

  @Override
  public void onNotice(String notice) {}

  @Override
  public void onOnlineCountChanged(int count) {}

  /**
   * The layer learns the count, and the change-line entry shows only with more than one line.
   */
  @Override
  public void onLinesCount(int count) {
    layerFragment.setLinesCount(count);
    findViewById(R.id.change_line).setVisibility(count > 1 ? View.VISIBLE : View.GONE);
  }

  // <editor-fold desc="辅助">
  private void setupWindow() {
    // Notch, status bar and screen-state receiver are set before views are found.
    setupNotch();
    setupStatusBar();
    registerScreenReceiver();
  }

  /** The lesson's own settings, from the intent message that init() read. */
  private void initIntentData() {
    // Offline mode comes from the intent message.
    offlineMode = intentMessage.isOffline();
    lessonType = isLive ? 0 : 1;
    liveStatus = isLive ? 1 : 0;
    // notesDisabled mirrors isNoteEnabled.
    notesDisabled = !isNoteEnabled;
    showBuyNow = canBuy;
    showContact = hasConsultService;
    // The alternate range comes from the account's edition.
    alternateIdRange = AccountManager.getInstance().isAlternateEdition();
  }

  /** The layer over the video carries its title bar and controls. */
  private void initTopBar() {
    createLayerFragment();
  }

  /** The share row of landscape; the portrait sheet is found with the video views. */
  private void initShareViews() {
    chatPanel = findViewById(R.id.layout_share_horizontal);
  }

  /** While the keyboard is up, taps outside the chat input are held back (see keyboardListener). */
  private void initClickListeners() {
    getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
  }

  /**
   * Bottom panel, buy area, login tip and try count are set up in that order.
   */
  private void initBottomViews() {
    createBottomPanel();
    setupBuyLayout();
    setupLoginTip();
    setupCourseTryCount();
  }

  /** The drawer's tabs mark the page it shows. */
  private void refreshBottomViews() {
    refreshTabLines();
  }

  /**
   * Marks the tab at drawerPagePosition selected and the others unselected.
   */
  private void refreshTabLines() {
    if (drawerTabs == null) return;
    for (int i = 0; i < drawerTabs.getChildCount(); i++) {
      if (i == drawerPagePosition) {
        selectTabView(drawerTabs.getChildAt(i));
      } else {
        unselectTabView(drawerTabs.getChildAt(i));
      }
    }
  }

  /** Client types two and three are the room types of that number; any other is type one. */
  private boolean isClientTypeTwo() {
    return roomType == 2;
  }

  private boolean isClientTypeThree() {
    return roomType == 3;
  }

  /** A lesson that can't be played yet (it has not started) keeps only its tabs. */
  private void onLessonUnavailable() {
    dismissLoading();
    layerFragment.setLoadingVisible(false);
  }

  /** Shows (false) or hides (true) the landscape chat drawer, as the panel button does. */
  private void switchChatPanel(boolean hidden) {
    // The offset is measured on first use.
    if (drawerOffset == 0) measureDrawerOffset();
    chatPanelHidden = hidden;
    // A drawer about to slide in is made visible first; a hidden one stays VISIBLE but off-screen.
    if (!hidden) chatDrawer.setVisibility(View.VISIBLE);
    // The slide, landscape layout, icon and tab underline all follow the new state.
    animateDrawer(hidden ? drawerOffset : YQUtils.getInstance().dp2px(0.0f));
    layoutLandscapeViews(false, false, false);
    chatToggleButton.setImageResource(hidden ? R.drawable.ic_chat_open : R.drawable.ic_chat_close);
    findViewById(R.id.drawer_tab_layout_line).setVisibility(hidden ? View.GONE : View.VISIBLE);
  }

  /** The two views trade size and position. */
  private void swapLayoutParams(
      RelativeLayout.LayoutParams first, RelativeLayout.LayoutParams second) {
    // The first params are saved before being overwritten, and both objects are changed in place;
    // callers set them back on the views.
    int width = first.width;
    int height = first.height;
    int left = first.leftMargin;
    int top = first.topMargin;
    int right = first.rightMargin;
    int bottom = first.bottomMargin;
    first.width = second.width;
    first.height = second.height;
    first.setMargins(second.leftMargin, second.topMargin, second.rightMargin, second.bottomMargin);
    second.width = width;
    second.height = height;
    second.setMargins(left, top, right, bottom);
  }

  /** The small window shows while the live video does. */
  private boolean shouldShowSmallWindow() {
    return videoShowing;
  }

  /** The user moved the playhead. */
  private void onUserSeek() {
    seeked = true;
  }

  /**
   * Resuming a recording restarts the study timer.
   */
  private void onReplayResumed() {
    startStudyTimer();
  }

  private void hideErrorView() {
    layerFragment.hideError();
  }

  private void showBuffering(boolean buffering) {
    // Only the buffering flag is set.
    isBuffering = buffering;
  }

  private void setVisitorTipVisible(boolean visible) {
    loginTipView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private void setClassOverTipVisible(boolean visible) {
    layerFragment.setClassOverTipVisible(visible);
  }

  /** The login tip is shown as a view only while its bar is not already up. */
  private boolean shouldShowLoginTip() {
    return loginTipView == null || loginTipView.getVisibility() != View.VISIBLE;
  }

  /**
   * Turning gestures off removes the touch listener.
   */
  private void setGestureEnabled(boolean enabled) {
    topCover.setOnTouchListener(enabled ? this : null);
  }

  /** The local player plays (1) unless paused (0). */
  private int checkLocalPlayerState() {
    return paused ? 0 : 1;
  }

  /** Lowers the viewer's raised hand. */
  private void resetMicRequest() {
    if (livePlayer != null) livePlayer.raiseHand(false);
  }

  /**
   * Starts the system camera capture with request code 50.
   */
  private void openCamera(int requestCode) {
    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
  }

  private void refreshAnswerSheet(int count, boolean vertical) {
    answerSheetView.setOrientationVertical(vertical);
  }

  /** Sends how far the lesson was watched, and counts study time from now on. */
  private void recordStudyTime() {
    // Progress is reported before the mark moves to now.
    reportWatchProgress();
    playStartSeconds = System.currentTimeMillis() / 1000;
  }

  private void startStudyTimer() {
    // Any pending tick is removed first, so at most one is queued.
    mainHandler.removeCallbacks(studyTimer);
    // The next tick runs after RECORD_INTERVAL_SECONDS, in milliseconds.
    mainHandler.postDelayed(studyTimer, RECORD_INTERVAL_SECONDS * 1000L);
  }

  /**
   * Safe to call before mainHandler exists.
   */
  private void stopStudyTimer() {
    if (mainHandler != null) mainHandler.removeCallbacks(studyTimer);
  }

  /** Tells the server the lesson was watched to its end. */
  private void reportLessonFinished() {
    // The finish is sent with the flag true and the layer's current second.
    LessonRecordManager.getInstance()
        .uploadProgress(
            roomId, courseId, lessonId, canSaveProgress, true, layerFragment.getCurrentSeconds(), this);
  }

  /** Logs what the document did: action 0 a page loaded, 1 a page switched to, at value. */
  private void reportDocAction(int type, int action, int value) {
    JSONObject log = new JSONObject();
    try {
      log.put("lesson_id", lessonId);
      log.put("type", type);
      log.put("action", action);
      log.put("value", value);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // The log is sent even if a put failed.
    EventLogger.getInstance().log("doc_log", log);
  }

  /**
   * Leaving records study time first.
   */
  private void recordExit() {
    recordStudyTime();
  }
  // </editor-fold>
}
