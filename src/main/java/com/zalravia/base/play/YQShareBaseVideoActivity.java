/*
 * Runs a video lesson screen for both live and recorded lessons, on top of YQBaseVideoActivity.
 * init reads the intent's YQVideoIntentMessage into ids and feature flags, or reads the teacher
 * info when the room or lesson is missing. setupFragments turns those flags into parallel lists of
 * tab titles and fragments, indexTabs maps titles to page positions, and setupTabs binds a
 * MagicIndicator strip to the YQViewPager. Orientation, keyboard, notch and status-bar handling,
 * the draggable mini player, share links, the rating prompt and exit with progress upload all read
 * and write one large set of fields. Events from other parts of the app arrive through notifyEvent
 * (ListenerManagerEase) and through an RxBus subscription made in registerEvents.
 */
package com.zalravia.base.play;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.DisplayCutout;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gensee.view.ChatEditText;
import com.gensee.view.LocalTextureVideoView;
import com.hyphenate.helpdesk.easeui.interfaces.IListener;
import com.hyphenate.helpdesk.easeui.util.ListenerManagerEase;
import com.zalravia.R;
import com.zalravia.base.ServerUrls;
import com.zalravia.base.bean.YQCurriculumChangeTabBean;
import com.zalravia.base.model.YQVideoIntentMessage;
import com.zalravia.base.play.adapter.YQVideoDrawerPagerAdapter;
import com.zalravia.base.play.adapter.YQVideoPagerAdapter;
import com.zalravia.base.play.comment.CourseRateHelper;
import com.zalravia.base.play.comment.VideoControlPanel;
import com.zalravia.base.play.fragment.YQMicSpeakerFragment;
import com.zalravia.base.play.fragment.YQVideoAdFragment;
import com.zalravia.base.play.fragment.YQVideoChatFragment;
import com.zalravia.base.play.fragment.YQVideoConsultFragment;
import com.zalravia.base.play.fragment.YQVideoCurriculumFragment;
import com.zalravia.base.play.fragment.YQVideoLayerFragment;
import com.zalravia.base.play.fragment.YQVideoNoteFragment;
import com.zalravia.base.play.fragment.YQVideoPDFListFragment;
import com.zalravia.base.play.fragment.YQVideoTimeAxisFragment;
import com.zalravia.base.play.navigation.CourseBuyManager;
import com.zalravia.base.play.navigation.LessonRecordManager;
import com.zalravia.base.play.navigation.VideoBottomBar;
import com.zalravia.base.recieve.YQNetworkStateReceiver;
import com.zalravia.base.analytics.AnalyticsReporter;
import com.zalravia.base.rx.EventPoster;
import com.zalravia.base.rxbus.RxBus;
import com.zalravia.base.rx.RxDisposables;
import com.zalravia.base.utils.CountDownHelper;
import com.zalravia.base.utils.CourseDetailState;
import com.zalravia.base.utils.DateTimeUtils;
import com.zalravia.base.utils.DeviceHelper;
import com.zalravia.base.utils.DeviceInfoUtils;
import com.zalravia.base.utils.EventLogger;
import com.zalravia.base.utils.FastClickUtils;
import com.zalravia.base.utils.LogUtils.Logger;
import com.zalravia.base.utils.NetworkUtils;
import com.zalravia.base.utils.NotchHelper;
import com.zalravia.base.utils.PlayStateHolder;
import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.base.utils.ScreenOrientationHelper;
import com.zalravia.base.utils.ShareHelper;
import com.zalravia.base.utils.ThemeAttrResolver;
import com.zalravia.base.utils.ThemeManager;
import com.zalravia.base.utils.ToastStyles.ToastConfig;
import com.zalravia.base.utils.ToastUtils2;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.base.video.live.BasePlayer;
import com.zalravia.base.video.live.PlayerPresenter;
import com.zalravia.base.view.OrientationSensor;
import com.zalravia.base.view.YQCommonPagerTitleView;
import com.zalravia.base.view.YQViewPager;
import com.zalravia.common.account.AccountManager;
import com.zalravia.data.cache.CourseCache;
import com.zalravia.data.cache.VideoProgressDao;
import com.zalravia.extensible.video.model.LocalPage;
import com.zalravia.extensible.video.model.ChatMessage;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.lessonlist.lessonlist.view.YQCourseRateDialogFragment;
import com.zalravia.lessonlist.lessonlist.view.YQUserTryCountView;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.common.YQTargetInfoInProgress;
import com.zalravia.logicprocessor.model.config.YQGetCourseRateConfig;
import com.zalravia.logicprocessor.model.course.YQCourse;
import com.zalravia.logicprocessor.model.course.YQCourseQuery;
import com.zalravia.logicprocessor.model.course.YQLessonProgressUpdateBean;
import com.zalravia.logicprocessor.model.course.coursedata.YQContact;
import com.zalravia.logicprocessor.model.course.coursedata.YQEnterClassRoom;
import com.zalravia.logicprocessor.model.course.coursedata.YQLesson;
import com.zalravia.logicprocessor.model.course.coursedata.YQRoom;
import com.zalravia.logicprocessor.model.course.coursedata.YQVideoUrlInTeacherInfo;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.message.YQAd;
import com.zalravia.logicprocessor.model.privilege.YQUserPrivilege;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

@SuppressLint("Registered")
public class YQShareBaseVideoActivity extends YQBaseVideoActivity implements IListener {

    protected static final int DEFAULT_SIZE_8 = 8;
    protected static final int DEFAULT_SIZE_9 = 9;
    protected static final int DEFAULT_SIZE_10 = 10;
    protected static final int DEFAULT_SIZE_14 = 14;
    protected static final int DEFAULT_SIZE_40 = 40;
    protected static final int DEFAULT_SIZE_200 = 200;
    protected static final int RECORD_INTERVAL_SECONDS = 300;
    protected static final int TOP_PANEL_WIDTH_DP = 171;
    protected static final int MARGIN_DP = 10;

    /**
     * Drawer page index, compared against chatFragmentIndex or noteFragmentIndex, that
     * restorePendingTab maps onto the matching main pager page. A value of -1 means nothing is
     * pending, and enterFullscreen resets it to -1.
     */
    protected int pendingTabIndex = -1;
    /**
     * True only for a replay lesson whose YQLesson carries together ads while notes are enabled.
     * restorePendingTab uses it to choose between its two mapping rules.
     */
    protected boolean hasTogetherAds;
    /**
     * Page positions written by indexTabs from tabTitles. When a tab is absent, its index keeps
     * its previous value, which is 0 before any assignment.
     */
    protected int lectureTabIndex;
    protected int consultTabIndex;
    private YQVideoConsultFragment consultFragment;
    /**
     * Whether the replay lesson has notes. init forces it to false for live lessons and whenever
     * notes are disabled.
     */
    protected boolean hasNoteChapter = false;
    protected int recommendPageIndex;

    protected ScreenOrientationHelper screenHelper;
    /**
     * Registered in setupOrientationHelper and unregistered in onDestroy. Its enabled flag decides
     * which branch toggleOrientation takes and what isAutoRotateOff returns.
     */
    protected OrientationSensor orientationHelper;
    /**
     * Distance the landscape chat drawer is animated by when it opens. measureDrawerOffset sets it
     * to bottomPanel's natural width minus placeholderLayout's.
     */
    protected int drawerOffset;
    protected AudioManager audioManager;
    protected AudioManager.OnAudioFocusChangeListener audioFocusListener;
    protected boolean isPanelShowing;
    protected boolean isRateShowing = false;
    protected boolean isRequestDone;
    /**
     * Set by onAudioFocusChange on any of the three focus-loss kinds.
     */
    protected boolean isAudioFocusLost;
    /**
     * Set by handleExit. Once it is true, networkListener no longer shows the reconnecting toast.
     */
    protected boolean isExiting;
    protected boolean isKeyboardShown;
    protected boolean isKeyboardDismissed = false;
    /**
     * Baseline gap between the root view's height and the bottom of the visible frame, captured on
     * the first layout pass while no keyboard is shown. It stays -1 until then. keyboardListener
     * subtracts it, so that only the keyboard's own height moves the layout.
     */
    protected int keyboardHeight = -1;
    protected YQEnterClassRoom enterRoom;
    /**
     * Key from progressDao.getProgressKey(liveId). init fills it only when canSaveProgress is
     * true.
     */
    protected String progressKey;

    /**
     * Server time in seconds of the last network change to Wi-Fi or mobile, written by
     * networkListener. A value of 0 means it was never set. onBackPressed and showEvaluation
     * compare the current time minus this value against 300 seconds.
     */
    protected long lastActiveTime;
    protected long lastRecordTime;
    /**
     * Starts 60 seconds before the server time at the moment the activity object is constructed.
     */
    protected long lastPromptTime = DateTimeUtils.getInstance().getServerTimeSeconds() - 60L;
    protected long liveStartTime;
    /**
     * Wall-clock milliseconds recorded by init. switchLesson runs init again, so this restarts for
     * each lesson.
     */
    public long startTimeMillis;
    protected Handler mainHandler;
    protected ShareHelper sharePanelHelper;
    protected List<YQContact> contacts;
    protected boolean isInitialized;
    /**
     * Written by onBackPressed when leaving fullscreen: true when isAutoRotateOff() is false, and
     * false otherwise.
     */
    public boolean isOrientationLocked = false;
    protected boolean isHostReplay;
    protected boolean isFinished;
    protected boolean isLayerReady;
    protected boolean isDeveloperCc;
    /**
     * True only for a replay lesson whose YQLesson reports chapters. It adds the time-axis tab and
     * makes that tab the default selection.
     */
    protected boolean hasChapter = false;
    protected YQCourseQuery courseQuery;
    protected boolean isCoursePreview = false;
    protected String customerService;
    protected boolean isLayerEnabled = true;

    protected GestureDetector gestureDetector;
    /**
     * Top inset taken from the display cutout or from NotchHelper. A value above 0 makes
     * createLayerFragment pass the notch height and makes setupStatusBar skip the light-status-bar
     * flags.
     */
    protected int cutoutInsetTop;
    protected boolean hasLectureNotes;
    /**
     * Set by setupNotch when the notch is hidden or full-screen mode is detected. setupStatusBar
     * then paints the status bar black, and createLayerFragment tells the layer to hide the status
     * bar.
     */
    protected boolean hideStatusBar;
    protected RelativeLayout placeholderLayout;
    public LinearLayout chatPanel;
    public RelativeLayout topPanel;
    protected View bottomPanel;
    public RelativeLayout infoPanel;
    public RelativeLayout notePanel;
    protected VideoControlPanel controlPanel;
    protected YQCourseRateDialogFragment rateDialog;
    protected boolean isEvaluateFromTip;
    protected YQViewPager viewPagerLayer;

    public boolean isScreenLocked = false;
    /**
     * Set by switchLesson. While it is true, init keeps the current intentMessage, room and lesson
     * instead of re-reading the intent, and setupFragments reuses pagerAdapter instead of creating
     * a new one.
     */
    public boolean isRebuilding = false;

    protected ImageButton chatToggleButton;
    protected ImageButton closeButton;
    private VideoProgressDao progressDao;
    protected boolean hasConsultService;
    protected YQUserTryCountView tryCountView;
    private String groupTabName;
    private boolean showGroupIcon;
    private boolean isConsultEnabled = false;
    public YQLesson lessonData;
    protected String lessonName;
    protected String courseName;
    protected String teacherName;
    protected String lessonTitle;
    public int courseId;
    protected int lessonId;
    protected int roomId;
    protected String videoUrl;
    protected String extraInfo;

    protected ArrayList<YQAd> adList;
    /**
     * Title of the tab last selected in the strip. A click on the tab whose title equals it is not
     * reported a second time.
     */
    private String lastTabName = "";
    protected RelativeLayout tabsLayout;
    protected MagicIndicator tabIndicator;
    protected YQViewPager viewPager;

    //当前界面是否显示播放器控制界面。
    public boolean isPlayerControlVisible = false;

    /**
     * Saves the requested orientation when the screen turns off or system dialogs close. On
     * SCREEN_ON it restores the saved value directly when isAutoRotateOff() is true, and otherwise
     * re-runs applyOrientationSensor. registerScreenReceiver registers it and onDestroy
     * unregisters it.
     */
    protected final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        @SuppressLint("NewApi")
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "android.intent.action.SCREEN_OFF":
                case "android.intent.action.CLOSE_SYSTEM_DIALOGS":
                    YQShareBaseVideoActivity.this.savedOrientation = YQShareBaseVideoActivity.this.getRequestedOrientation();
                    break;
                case "android.intent.action.SCREEN_ON":
                    if (YQShareBaseVideoActivity.this.isAutoRotateOff()) {
                        YQShareBaseVideoActivity.this.setScreenOrientation(YQShareBaseVideoActivity.this.savedOrientation);
                        break;
                    }
                    YQShareBaseVideoActivity.this.applyOrientationSensor();
                    break;
                default:
                    break;
            }
        }
    };
    public String timestamp = "";
    /**
     * Tab title requested through a YQCurriculumChangeTabBean. setupTabs selects it when tabTitles
     * contains it, and otherwise falls back to selectDefaultTab.
     */
    public String selectedTabName = "";
    protected YQVideoDrawerPagerAdapter drawerPagerAdapter;
    protected LinearLayout chatDrawer;

    protected Button sendButton;
    /**
     * Pages handed to the time-axis fragment when setupFragments builds it with hasChapter true.
     * When it is null, the fragment gets no pages from here.
     */
    protected List<LocalPage> timeAxisItems;
    protected RelativeLayout extraLayout;
    protected ChatEditText chatInput;
    protected boolean isAdLoaded;
    protected boolean isWatchedAll;
    protected boolean isChatLoaded;
    protected long pauseTime;
    protected InputMethodManager inputMethodManager;
    protected ArrayList<ChatMessage> chatMessages;
    protected ArrayList<ChatMessage> noteMessages;
    public boolean canBuy;
    protected LocalTextureVideoView localVideoView;
    public boolean isBuyCourse;
    protected YQTargetInfoInProgress targetInfo;
    protected RelativeLayout buyLayout;
    public boolean isLive;
    protected boolean isPreviewMode;
    protected YQVideoLayerFragment layerFragment;
    protected boolean isUseClient;
    protected boolean isFullscreen;
    protected View loginTipView;
    /**
     * While true, onBackPressed returns at once and tab clicks in the strip do nothing.
     */
    protected boolean isClickBlocked;
    protected PlayerPresenter liveVideoPlayer;
    protected boolean isEnterRequestSent;
    private VideoBottomBar bottomBar;
    protected BasePlayer basePlayer;
    protected String liveId;
    protected boolean canSaveProgress;
    protected long endTime;
    protected String clientCode;
    public boolean isCommented;
    protected int lessonDuration;
    protected YQVideoPagerAdapter pagerAdapter;
    protected int[] feedShowColors;
    protected YQVideoIntentMessage intentMessage;
    protected CountDownHelper feedShowHelper;
    protected ImageView evaluateIcon;
    protected YQVideoCurriculumFragment curriculumFragment;
    protected YQVideoChatFragment chatFragment;
    protected FragmentTransaction fragmentTransaction;
    private YQVideoAdFragment adFragment;
    protected Bundle intentExtras;
    protected YQVideoPDFListFragment pdfListFragment;
    protected boolean isReplayEnabled;
    protected boolean isSceneMode;
    private YQNetworkStateReceiver networkReceiver;
    protected CourseRateHelper rateHelper;
    protected RelativeLayout rateLayout;
    public int lessonAdId;
    protected int curriculumTabIndex;
    public HorizontalScrollView tabScroll;
    protected int chatPageIndex;
    protected String shareTitle;
    protected int notePageIndex;
    protected String shareContent;
    protected String shareImageUrl;
    protected int timeAxisTabIndex;
    protected String shareLink;
    protected int micTabIndex;
    public YQRoom room;
    protected View topCover;
    protected int chatFragmentIndex;
    public int roomType;
    protected View miniPlayerCover;
    protected int noteFragmentIndex;
    protected int touchStartX;
    protected View titleBar;
    protected int touchStartY;
    private Disposable curriculumSubscription;
    protected RelativeLayout miniPlayer;
    protected int touchDownX;
    protected ImageView coverImage;
    protected int touchDownY;
    protected View loadingView;
    /**
     * Set on ACTION_UP after the mini player was dragged 10 px or more in either direction.
     */
    protected boolean isMiniPlayerMoved;
    protected RelativeLayout videoLayout;
    protected RelativeLayout.LayoutParams miniPlayerParams;
    /**
     * Target offset of the most recently started slide animation. animatorListener reads it when
     * an animation ends, so with overlapping slides it reflects the slide that started last.
     */
    public int animationOffset;
    protected Intent resultIntent;
    protected boolean isPlayable = true;
    /**
     * Larger of the room-reported progress and the locally saved progress, as computed by
     * updateWatchProgress. It is passed to the layer, time-axis and note fragments.
     */
    protected int watchProgress = 0;
    /**
     * Reset to false by handleExit and resetTabs. finishIfAllowed proceeds only while it is false.
     */
    protected boolean isStopRequested = false;
    protected boolean isSeeking = false;
    protected boolean isChatDrawerOpen = false;
    protected boolean isFirstPlay = true;
    protected boolean isBuffering = false;
    protected boolean isSoundOn = true;
    protected boolean isDownloadAllowed = false;
    public boolean isTogetherCourse = false;
    protected int resultCode = 0;
    /**
     * Code of the default or last selected tab: 1000 none yet, 1001 chat, 1002 recommend, 1003
     * mic, 1004 note, 1005 time axis or unmatched, 1006 group, 1007 lecture notes, 1008
     * curriculum. setupFragments and onTabSelected write it, and isTabAreaShown reads it.
     */
    protected int defaultTabIndex = 1000;
    protected int chatPageType = 1001;
    protected int notePageType = 1004;
    protected boolean isTabInitialized = false;
    /**
     * Parallel lists: title i belongs to fragment i, in the order setupFragments adds them.
     * switchLesson clears both before rebuilding.
     */
    protected List<String> tabTitles = new ArrayList<>();
    protected List<Fragment> tabFragments = new ArrayList<>();
    protected int playerHeight = 0;
    protected int playerWidth = 0;
    protected int miniWidth = 0;
    protected int miniHeight = 0;
    protected int statusBarOffset = 0;
    protected int playerMode = 0;
    public boolean isNoPlayLesson = false;
    protected boolean isFirstResume = true;
    /**
     * The value restored on SCREEN_ON until a real orientation has been saved.
     */
    protected int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;
    private boolean isConsultVisible = false;
    private boolean isFeedVisible = false;
    /**
     * True once this lesson's id is found in the PREFERENCE_HAS_ENTER_BUY_COURSE list. While it is
     * true, the recommend tab hides its notice dot.
     */
    boolean hasEnteredBuyCourse = false;
    /**
     * Makes refreshCurriculumNewTab run only for the first enterClassRoom event.
     */
    private boolean isEnterRoomHandled = false;
    protected boolean isFirstOrientation = true;
    protected int currentPage = 1;
    protected boolean isBackAllowed = false;
    protected boolean isVip = false;
    /**
     * When true, player errors show as a toast instead of inside the layer. onBackPressed also
     * needs it to be true before it offers the rating prompt.
     */
    protected boolean showErrorToast = false;
    protected boolean isMuted = false;
    /**
     * These two flags make analytics events 6109 and 6110 fire at most once per activity instance.
     */
    public boolean isWatchTimeReported = false;
    public boolean isSeekReported = false;
    protected boolean useGenseePlayer = false;

    /**
     * Detects the soft keyboard by comparing the visible frame height with the decor view height.
     * In portrait it shifts the whole video_activity_rl layout up by the keyboard height and shows
     * view_pager_cover to filter touches. When the keyboard goes away, it moves the layout back
     * and hides the cover.
     */
    protected ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        @SuppressLint({"ClickableViewAccessibility"})
        public void onGlobalLayout() {
            View decorView = YQShareBaseVideoActivity.this.getWindow().getDecorView();
            Rect visibleSize = new Rect();
            YQShareBaseVideoActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleSize);
            // Example: root height 2000 with a visible bottom of 1920 gives a gap of 80, which
            // becomes the baseline. Later, with the keyboard up and a bottom of 1200, the gap is
            // 800, minus 80 gives 720 px of upward shift.
            int availableHeight = YQShareBaseVideoActivity.this.getWindow().getDecorView().getRootView().getHeight() - visibleSize.bottom;
            // The baseline is recorded only once, on the first pass with no keyboard shown. On
            // that pass availableHeight is not reduced.
            if (YQShareBaseVideoActivity.this.keyboardHeight == -1 && !YQShareBaseVideoActivity.this.isKeyboardShown) {
                YQShareBaseVideoActivity.this.keyboardHeight = YQShareBaseVideoActivity.this.getWindow().getDecorView().getRootView().getHeight() - visibleSize.bottom;
            } else {
                availableHeight -= YQShareBaseVideoActivity.this.keyboardHeight;
            }
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            int screenHeight = decorView.getHeight();
            int heightDiff = r.bottom - r.top;

            // Example: a 2000 px decor view with a visible frame from 0 to 1200 gives 0.6. That is
            // below the 0.8 cut-off, so the keyboard counts as shown. A frame covering the full
            // 2000 px gives 1.0.
            double ratio = ((double) heightDiff) / ((double) screenHeight);

            //键盘是否在显示。
            boolean visible = ratio < 0.8d;

            // Acts only on the change from hidden to shown, and only in portrait. In landscape the
            // layout is never shifted, and the cover is never shown here.
            if (visible && !YQShareBaseVideoActivity.this.isKeyboardShown && YQShareBaseVideoActivity.this.screenHelper.isPortrait()) {
                //界面向上移动。
                YQShareBaseVideoActivity.this.findViewById(R.id.video_activity_rl).setY((float) -availableHeight);
                YQShareBaseVideoActivity.this.isKeyboardShown = true;
                //键盘显示的时候，添加点击事件。
                View view = YQShareBaseVideoActivity.this.findViewById(R.id.view_pager_cover);
                view.setVisibility(View.VISIBLE);
                // Cover touches are consumed, except for gestures that start in the bottom 55 dp
                // of the visible frame. Such an ACTION_DOWN sets isKeyboardDismissed and returns
                // false, so that gesture reaches the views below.
                view.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    @SuppressLint({"ClickableViewAccessibility"})
                    public boolean onTouch(View v, MotionEvent event) {
                        double position = (double) event.getRawY();
                        // Action codes are MotionEvent constants: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL
                        // and 8 SCROLL. Example: heightDiff 1200 and 55 dp = 165 px; a DOWN at raw
                        // y 1180 is past 1035, so the flag is set. A DOWN at 500 returns true and
                        // is swallowed.
                        switch (event.getAction()) {
                            case 0:
                                if (position > heightDiff - YQUtils.getInstance().dipToPx(55.0F)) {
                                    isKeyboardDismissed = true;
                                    break;
                                } else {
                                    return true;
                                }
                            case 1:
                            case 3:
                                break;
                            case 2:
                            case 8:
                                if (isKeyboardDismissed) {
                                    break;
                                } else {
                                    return true;
                                }
                            default:
                                return false;
                        }
                        // Only UP and CANCEL reach this point. They pass through when the flag is
                        // set and are consumed otherwise.
                        if (!isKeyboardDismissed) {
                            return true;
                        }
                        return false;
                    }
                });
                return;
            }
            // Reverses the shift only when a shown keyboard is now hidden, so repeated layout
            // passes with no keyboard leave the views alone.
            if (!visible && YQShareBaseVideoActivity.this.isKeyboardShown) {
                YQShareBaseVideoActivity.this.findViewById(R.id.video_activity_rl).setY(0.0F);
                YQShareBaseVideoActivity.this.isKeyboardShown = false;
                YQShareBaseVideoActivity.this.findViewById(R.id.view_pager_cover).setVisibility(View.GONE);
            }
        }
    };

    /**
     * Wi-Fi and mobile connections both refresh lastActiveTime. Loss of network shows the
     * reconnecting toast only for live lessons with isDeveloperCc set that are not exiting. Events
     * are ignored until networkReceiver exists.
     */
    YQNetworkStateReceiver.OnNetworkChangeListener networkListener = new YQNetworkStateReceiver.OnNetworkChangeListener() {
        @Override
        public void onNetworkChange(String action, int type) {
            if (YQShareBaseVideoActivity.this.networkReceiver == null) {
                return;
            }
            if (type == YQShareBaseVideoActivity.this.networkReceiver.typeWifi) {
                YQShareBaseVideoActivity.this.lastActiveTime = DateTimeUtils.getInstance().getServerTimeSeconds();
            } else if (type == YQShareBaseVideoActivity.this.networkReceiver.typeMobile) {
                YQShareBaseVideoActivity.this.lastActiveTime = DateTimeUtils.getInstance().getServerTimeSeconds();
            } else if (type == YQShareBaseVideoActivity.this.networkReceiver.typeNone) {
                if (YQShareBaseVideoActivity.this.isDeveloperCc && YQShareBaseVideoActivity.this.isLive && !YQShareBaseVideoActivity.this.isExiting) {
                    YQShareBaseVideoActivity.this.showToast(R.string.net_on_reconnecting);
                }
            }
        }
    };

    /**
     * Fires analytics event 6109 on the first call only. Returns the layer's current time text
     * wrapped in square brackets, or "[00:00]" when no layer exists. seekToTime parses this
     * bracketed form.
     */
    public String getCurrentTimeTag() {
        if (!this.isWatchTimeReported) {
            AnalyticsReporter.reportEvent(6109, getReportParams());
            this.isWatchTimeReported = true;
        }
        if (this.layerFragment == null) {
            return "[00:00]";
        }
        return "[" + this.layerFragment.getCurrentTimeText() + "]";
    }

    public void onPlayerReady() {
    }

    /**
     * Must run before setupFragments, which needs viewPager. The pager stays hidden until
     * setupTabs binds the strip and shows it. Fresh chat and note message lists are created here.
     */
    protected void findTabViews() {
        this.tabsLayout = (RelativeLayout) findViewById(com.zalravia.R.id.tabs);
        this.tabIndicator = (MagicIndicator) findViewById(R.id.tab_indicator);
        this.viewPager = (YQViewPager) findViewById(com.zalravia.R.id.view_pager);
        this.viewPager.setVisibility(View.GONE);
        this.chatMessages = new ArrayList<>();
        this.noteMessages = new ArrayList<>();
        setupFragments();
    }

    /**
     * Example: "[12:34]" becomes "12:34", then 12*60+34 = 754. If 754 is below lessonDuration, the
     * player seeks to 754000, shows a toast and fires event 6110 once.
     */
    public void seekToTime(String me) {
        if (this.basePlayer == null) {
            return;
        }

        // The first and last characters are dropped, so the input must be wrapped in brackets. A
        // value without ':' makes split(":")[1] throw ArrayIndexOutOfBoundsException, and a
        // non-numeric part throws NumberFormatException.
        String time = me.substring(1, me.length() - 1);
        String minutes = time.split(":")[0];
        String seconds = time.split(":")[1];
        int duration = (Integer.parseInt(minutes) * 60) + Integer.parseInt(seconds);
        // Positions at or past lessonDuration are ignored without any toast.
        if (duration >= this.lessonDuration) {
            return;
        }
        this.basePlayer.seekTo(duration * 1000);
        showToast("已跳转至指定时间");
        if (!this.isSeekReported) {
            AnalyticsReporter.reportEvent(6110, getReportParams());
            this.isSeekReported = true;
        }
    }

    /**
     * Runs only for guests. It shows the login tip and wires its login button to onLoginClick.
     */
    protected void setupLoginTip() {
        if (!isGuest) {
            return;
        }
        this.loginTipView = findViewById(R.id.layout_login_tip);
        this.loginTipView.setVisibility(View.VISIBLE);
        TextView loginTip = (TextView) this.loginTipView.findViewById(R.id.tv_login_tip_text);
        // The margin is reset to the small bottom gap first, then raised for live together courses
        // and for together replays without chapters. Later text assignments win over earlier ones,
        // so the canBuy text replaces the together-course text.
        setLoginTipBottom(false);
        if (this.isTogetherCourse && this.isLive) {
            setLoginTipBottom(true);
        }
        if (this.isTogetherCourse && !this.isLive) {
            loginTip.setText(R.string.video_login_tip_unlock_free_course);
        }
        if (this.isTogetherCourse && !this.isLive && !this.hasChapter) {
            setLoginTipBottom(true);
        }
        if (this.canBuy) {
            loginTip.setText(R.string.video_login_tip_try_more_course);
        }
        ((TextView) this.loginTipView.findViewById(R.id.tv_login)).setOnClickListener(v -> onLoginClick(v));
    }

    /**
     * Marks the lesson finished when the 90% check below passes or isWatchedAll is set. It then
     * posts a YQLessonProgressUpdateBean, uploads through LessonRecordManager and saves locally
     * through progressDao.
     */
    public void reportWatchProgress() {
        int progress;
        boolean b = false;
        // Example: with lessonDuration 600000 and 541 current seconds, 541000 exceeds 540000, so
        // the finished flag is true.
        if (this.lessonDuration * 0.9d < layerFragment.getCurrentSeconds() * 1000 || this.isWatchedAll) {
            b = true;
        }
        // A position equal to lessonDuration is sent and stored as 0, so the next visit starts
        // from the beginning instead of at the end.
        if (this.layerFragment.getCurrentSeconds() == this.lessonDuration) {
            progress = 0;
        } else {
            progress = this.layerFragment.getCurrentSeconds();
        }
        EventPoster.getInstance().post(new YQLessonProgressUpdateBean(this.courseId, this.lessonId, progress));
        LessonRecordManager.getInstance().uploadProgress(this.roomId, this.courseId, this.lessonId, this.canSaveProgress, b, progress, this);
        if (this.progressDao != null) {
            this.progressDao.saveProgress(this.layerFragment.getCurrentSeconds() == this.lessonDuration ? 0 : progress, this.courseId, this.lessonId, this.roomId);
        }
    }

    public boolean isConsultVisible() {
        return this.isConsultVisible;
    }

    /**
     * lesson_type is 0 when isReplay is true, 1 when isLive is true, and 2 otherwise. The tab
     * strip passes isNoPlayLesson as the first flag.
     */
    public void reportTabClick(String index, boolean isReplay, boolean isLive) {
        Map<String, String> params = getReportParams();
        params.put("tab_index", index);
        params.put("lesson_type", String.valueOf(isReplay ? 0 : isLive ? 1 : 2));
        AnalyticsReporter.reportEvent(6105, params);
    }

    public boolean isCoursePreview() {
        return this.isCoursePreview;
    }

    public void setBottomBarVisible(boolean isVisible) {
        if (this.bottomBar == null) {
            return;
        }
        this.bottomBar.setVisible(isVisible);
    }

    public TypedValue getBuyBackColor() {
        return ThemeAttrResolver.getInstance().resolveAttr(this, R.attr.act_video_buy_back);
    }

    public boolean isFeedVisible() {
        return this.isFeedVisible;
    }

    protected TypedValue getBuyTextColor() {
        return ThemeAttrResolver.getInstance().resolveAttr(this, R.attr.color_ff8f64_fd6060_f8726c_fd6060);
    }

    /**
     * Linear search of the cached courses. Returns null when the cache is empty or no course
     * matches the id.
     */
    private YQCourse findCourseById(int courseId) {
        if (!CourseCache.getInstance().getCourses().isEmpty()) {
            for (YQCourse course : CourseCache.getInstance().getCourses()) {
                if (course.getCourseData().getId() == courseId) {
                    return course;
                }
            }
        }
        return null;
    }

    /**
     * Acts only when the drawer is open in landscape. It resets the drawer to its first tab,
     * slides it back to offset 0 and passes isToClose on to updateChatDrawer.
     */
    @Override
    public void onChatDrawerClose(boolean isToClose) {
        if (this.isChatDrawerOpen && !this.screenHelper.isPortrait()) {
            this.isChatDrawerOpen = false;
            this.findViewById(R.id.drawer_tab_layout_line).setVisibility(View.VISIBLE);
            this.selectDrawerTab(0);
            this.chatToggleButton.setImageResource(R.drawable.ic_chat_close);
            this.animateDrawer(YQUtils.getInstance().dipToPx(0.0F));
            this.chatDrawer.setVisibility(View.VISIBLE);
            this.updateChatDrawer(false, isToClose, false);
        }
    }

    /**
     * The mini player and its cover are visible only when the layer is visible and the tab area
     * counts as shown. In every other case both are hidden.
     */
    public void updateTabVisibility() {
        if (isLayerVisible() && isTabAreaShown()) {
            if (this.miniPlayerCover != null) {
                this.miniPlayerCover.setVisibility(View.VISIBLE);
            }
            if (this.miniPlayer != null) {
                this.miniPlayer.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        if (this.miniPlayerCover != null) {
            this.miniPlayerCover.setVisibility(View.GONE);
        }
        if (this.miniPlayer != null) {
            this.miniPlayer.setVisibility(View.GONE);
        }
    }

    protected boolean isLayerVisible() {
        // Layer mode 2 counts as not visible, as do a layer that is not ready, a disabled layer or
        // a missing layer fragment.
        if (!this.isLayerReady || !this.isLayerEnabled || this.layerFragment == null || this.layerFragment.getLayerMode() == 2) {
            return false;
        }
        return true;
    }

    protected boolean isTabAreaShown() {

        //是否已横屏
        if (this.isFullscreen) {
            return true;
        }

        // Example: 1001 (chat) gives 1-1 = 0 and 1003 (mic) gives 2, so both return true. 1004
        // gives 3 and 1000 gives -1, so both return false.
        int tab = (this.defaultTabIndex % 1000) - 1;
        if (tab == 0 || tab == 2) {
            return true;
        }

        return false;
    }

    /** Whether the tab strip holds the curriculum, which the video's 课表 selects. */
    public boolean hasCourseTab() {
        return this.tabTitles.contains(getString(R.string.curriculum));
    }

    public boolean isTogetherCourse() {
        return this.isTogetherCourse;
    }

    /**
     * Switches the portrait tab UI to the landscape drawer. It needs controlPanel, chatDrawer,
     * layerFragment, bottomPanel, drawerPagerAdapter and pagerAdapter to exist already. Any
     * pending drawer index is dropped.
     */
    protected void enterFullscreen() {
        this.isFullscreen = true;
        this.pendingTabIndex = -1;
        this.controlPanel.setFullscreen(true);

        //隐藏tab
        this.findViewById(com.zalravia.R.id.tabs).setVisibility(View.GONE);

        //隐藏viewpager
        this.findViewById(com.zalravia.R.id.view_pager).setVisibility(View.GONE);

        //隐藏遮罩
        this.findViewById(R.id.tab_layout_cover).setVisibility(View.GONE);

        //隐藏底部横线
        this.findViewById(R.id.tab_layout_line).setVisibility(View.GONE);

        //显示聊天抽屉
        this.chatDrawer.setVisibility(View.VISIBLE);
        this.findViewById(R.id.view_pager_cover).setVisibility(View.GONE);
        updateTabVisibility();

        // The drawer's open state copies layerFragment.isChatOpen(). Open slides the drawer by
        // drawerOffset and hides its tab line; closed slides it to 0.
        if (!this.layerFragment.isChatOpen()) {
            this.bottomPanel.setVisibility(View.VISIBLE);
            this.isChatDrawerOpen = false;
            this.animateDrawer(YQUtils.getInstance().dipToPx(0.0F));
            this.updateChatDrawer(true, false, false);
        } else if (this.layerFragment.isChatOpen()) {
            this.bottomPanel.setVisibility(View.VISIBLE);
            this.isChatDrawerOpen = true;
            this.animateDrawer(this.drawerOffset);
            this.updateChatDrawer(false, false, false);
            this.chatToggleButton.setImageResource(R.drawable.ic_chat_open);
            this.findViewById(R.id.drawer_tab_layout_line).setVisibility(View.GONE);
        }
        ((YQVideoChatFragment) this.drawerPagerAdapter.getItem(this.chatFragmentIndex)).refreshMessages();
        // After the drawer state is set, drawer chat is refreshed. Drawer notes use refreshLive
        // for live lessons and refreshReplay otherwise, but only when notes are enabled.
        if (this.isLive) {
            if (this.isNoteEnabled) {
                ((YQVideoNoteFragment) this.drawerPagerAdapter.getItem(this.noteFragmentIndex)).refreshLive();
            }
        } else if (this.isNoteEnabled) {
            ((YQVideoNoteFragment) this.drawerPagerAdapter.getItem(this.noteFragmentIndex)).refreshReplay();
        }
        // The time-axis selection is restored only outside a rebuild, and only when the page at
        // timeAxisTabIndex really is a time-axis fragment.
        if (this.hasChapter && !this.isRebuilding && (this.pagerAdapter.getItem(this.timeAxisTabIndex) instanceof YQVideoTimeAxisFragment)) {
            ((YQVideoTimeAxisFragment) this.pagerAdapter.getItem(this.timeAxisTabIndex)).restoreSelection();
        }
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        // Each YQCurriculumChangeTabBean posted on RxBus updates selectedTabName through
        // onCurriculumChange. The subscription is kept so unregisterEvents can dispose it.
        this.curriculumSubscription = RxBus.getInstance().toObservable(YQCurriculumChangeTabBean.class).subscribe(curriculumChangeTabBean -> {
            onCurriculumChange(curriculumChangeTabBean);
        });
        RxDisposables.add(this.curriculumSubscription);
    }

    @Override
    public void unregisterEvents() {
        super.unregisterEvents();
        RxDisposables.dispose(this.curriculumSubscription);
        // Also drops any sticky YQCurriculumChangeTabBean held by RxBus, so a later subscriber
        // does not receive this screen's tab request.
        RxBus.getInstance().removeSticky(YQCurriculumChangeTabBean.class);
    }

    @Override
    protected void applyImmersion() {
        // Immersion is skipped entirely when YQUtils reports it disabled.
        if (YQUtils.getInstance().isImmersionDisabled()) {
            return;
        }
        super.applyImmersion();
    }

    private void onCurriculumChange(YQCurriculumChangeTabBean bean) throws Exception {
        // A name is accepted only when isChangeTab() is true and getTabName() is non-empty. selectedTabName is then
        // used when the tabs are next built.
        if (bean != null && bean.isChangeTab() && !TextUtils.isEmpty(bean.getTabName())) {
            selectedTabName = bean.getTabName();
        }
    }

    /**
     * 回放下保存进度
     */
    protected void saveProgressIfNeeded() {
        // Only replays are saved, and only while the layer's chat is closed. A position equal to
        // lessonDuration is stored as 0.
        if (isLive) {
            return;
        }
        if (!layerFragment.isChatOpen()) {
            if (progressDao == null) {
                return;
            }
            progressDao.saveProgress(layerFragment.getCurrentSeconds() == lessonDuration ? 0 : layerFragment.getCurrentSeconds(), courseId, lessonId, roomId);
        }
    }

    /**
     * 创建上层布局
     */
    protected void createLayerFragment() {
        // The bundle keys are read by YQVideoLayerFragment. The watch progress, preview mode and
        // notch setters below are applied right after the fragment is created.
        Bundle layerBundle = new Bundle();
        layerBundle.putBoolean("VIDEO_IS_LIVE", this.isLive);
        layerBundle.putInt("INTENT_COURSE_ID", this.courseId);
        layerBundle.putInt("INTENT_LESSON_ID", this.lessonId);
        layerBundle.putInt("ROOM_ID", this.roomId);
        layerBundle.putBoolean("VIDEO_IS_DEVELOPERS_CC", this.isDeveloperCc);

        this.layerFragment = new YQVideoLayerFragment();
        // commit() only schedules the transaction, so the arguments and setters that follow are
        // set before the fragment's lifecycle begins.
        getSupportFragmentManager().beginTransaction().replace(R.id.progress_bar_control, this.layerFragment).commit();
        this.layerFragment.setArguments(layerBundle);
        this.layerFragment.setWatchProgress(this.watchProgress);
        this.layerFragment.setPreviewMode(this.isPreviewMode);
        if (this.cutoutInsetTop > 0) {
            this.layerFragment.setNotchHeight(true, this.cutoutInsetTop);
        }
        // The layer hides the status bar when setupNotch set hideStatusBar, or when the device
        // reports system notch support and NotchHelper finds a notch.
        if (this.hideStatusBar || (DeviceHelper.hasSystemNotchSupport() && NotchHelper.getInstance().hasNotch(this))) {
            this.layerFragment.setHideStatusBar(true);
        }
    }

    public void updateLessonInLayer(YQLesson lesson) {
        if (this.layerFragment != null) {
            this.layerFragment.setLesson(lesson);
        }
    }

    /**
     * Rebuilds the screen for another lesson in place. It does nothing apart from setting
     * isRebuilding when layerFragment is null.
     */
    public void switchLesson(YQRoom currentRoom, YQLesson currentLesson) {
        this.isRebuilding = true;
        if (this.layerFragment != null) {
            if (this.screenHelper != null) {
                this.screenHelper.reset();
                this.screenHelper.release();
            }
            // Portrait is forced before rebuilding, because the tab strip and pager are the
            // portrait UI.
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Stops playback and saves progress while courseId, lessonId and roomId still describe
            // the old lesson. init below then overwrites them from the new room and lesson.
            stopPlayback();
            this.room = currentRoom;
            this.lessonData = currentLesson;
            // With isRebuilding set, init keeps intentMessage and uses the room and lesson
            // assigned just above. The tab lists are then cleared so setupFragments can refill
            // them for the new lesson.
            init();
            this.tabTitles.clear();
            this.tabFragments.clear();
            setupFragments();
            this.layerFragment.setLesson(currentLesson);
        }
    }

    /**
     * 设置播放器
     *
     * @param layoutParams 播放器布局参数
     * @param miniParams   小窗布局参数
     */
    protected void layoutPlayerParams(RelativeLayout.LayoutParams layoutParams, RelativeLayout.LayoutParams miniParams) {
        // Example: on a 1080 px wide screen at density 3, the mini width is 513 px and the margin
        // 30 px. The mini player then sits at left 1080-513-30 = 537 and top 30 plus
        // statusBarOffset.
        layoutParams.height = this.playerHeight;
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(0, 0, 0, 0);
        miniParams.height = this.miniHeight;
        miniParams.width = YQUtils.getInstance().dipToPx(171.0F);
        int margin = YQUtils.getInstance().dipToPx(10.0F);
        miniParams.setMargins((DeviceInfoUtils.getInstance().getScreenWidth() - miniParams.width) - margin, margin + this.statusBarOffset, 0, 0);
    }

    protected void setBottomBarLandscape(boolean isShow) {
        if (this.bottomBar == null) {
            return;
        }
        this.bottomBar.setLandscape(isShow);
    }

    public void setLoginTipBottom(boolean isDownload) {
        if (isGuest) {
            if (this.loginTipView != null) {
                RelativeLayout.LayoutParams loginParams = (RelativeLayout.LayoutParams) this.loginTipView.getLayoutParams();
                // The larger 67 dp margin keeps the tip clear of a bottom bar.
                loginParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                loginParams.setMargins(0, 0, 0, YQUtils.getInstance().dipToPx(isDownload ? 67.0f : 10.0f));
                this.loginTipView.setLayoutParams(loginParams);
            }
        }
    }

    /**
     * Touches on the mini player go to onMiniPlayerDrag, which moves it or turns a short tap into
     * a click.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    protected void setupMiniPlayer() {
        this.miniPlayer = (RelativeLayout) findViewById(R.id.little_cover_view);
        this.miniPlayer.setOnTouchListener((v, event) -> onMiniPlayerDrag(v, event));
    }

    /**
     * 设置mini播放器的显示
     */
    protected void showMiniPlayer() {
        // Does nothing until the layer is ready. The layer always switches to mini mode 0, but the
        // mini player and its cover become visible only when isTabAreaShown() is true.
        if (!this.isLayerReady) {
            return;
        }
        this.layerFragment.setMiniMode(0);
        if (isTabAreaShown()) {
            this.miniPlayerCover.setVisibility(View.VISIBLE);
            this.miniPlayer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the course query, together-course data and teacher name from intentMessage onto
     * lessonData, each only when present.
     */
    public void saveCourseInfo() {
        if (this.lessonData != null) {
            if (this.intentMessage.getMyCourseQuery() != null) {
                this.lessonData.setCourseQuery(this.intentMessage.getMyCourseQuery());
            }
            if (this.intentMessage.getCourseTogether() != null) {
                this.lessonData.setCourseTogether(this.intentMessage.getCourseTogether());
            }
            if (!TextUtils.isEmpty(this.intentMessage.getTeacherName())) {
                this.lessonData.setTeacherName(this.intentMessage.getTeacherName());
            }
            // Buyable or buy-course lessons are not saved to CourseCache. Only other lessons are
            // stored, under the "video" tag.
            if (this.intentMessage.isCanBuy() || this.intentMessage.isBuyCourse()) {
                return;
            }
            CourseCache.getInstance().saveLesson(this.lessonData, "video");
        }
    }

    @Override
    public YQAd getDefaultAd() {
        // The ad list is filled from the lesson's together ads only when lessonData exists and
        // adList is still null.
        if (!(this.lessonData == null || this.adList != null)) {
            this.adList = this.lessonData.getTogetherAds();
        }
        if (this.adList == null) {
            return null;
        }
        YQAd ad = null;
        Iterator<YQAd> it = this.adList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            YQAd temp = it.next();
            // Returns the first ad whose device is "app", or null when none matches or there is no
            // list.
            if (temp.getDevice().equals("app")) {
                ad = temp;
                break;
            }
        }
        return ad;
    }

    /**
     * 完成播放。
     */
    protected void finishIfAllowed() {
        // Reports progress and calls the platform's back handling directly, skipping this class's
        // onBackPressed checks.
        if (!this.isStopRequested) {
            reportWatchProgress();
            super.onBackPressed();
        }
    }

    /**
     * The share link is rebuilt for this shareMode before sharing. Title, content and image come
     * from buildShareTexts, which init runs.
     */
    protected void shareToPlatform(int sharePlatform, int shareMode) {
        buildShareContent(shareMode);
        this.sharePanelHelper.share(sharePlatform, this.shareTitle, this.shareContent, this.shareLink, this.shareImageUrl);
    }

    @Override
    public void notifyEvent(String eventName, Object eventData) {
        // Handles the ListenerManagerEase broadcasts by name, and ignores any name not listed.
        // Every event whose data has the wrong type is ignored, apart from the one-time curriculum
        // refresh.
        if (!TextUtils.isEmpty(eventName)) {
            if (eventName.equals("isRequestResult") && (eventData instanceof Boolean)) {
                try {
                    this.isRequestDone = ((Boolean) eventData).booleanValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (eventName.equals("course") && (eventData instanceof YQCourseQuery)) {
                try {
                    this.courseQuery = (YQCourseQuery) eventData;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (eventName.equals("targetInfo") && (eventData instanceof YQTargetInfoInProgress)) {
                try {
                    this.targetInfo = (YQTargetInfoInProgress) eventData;
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            // The first "enterClassRoom" event refreshes the curriculum tab even when its data is
            // not a YQEnterClassRoom.
            if (eventName.equals("enterClassRoom")) {
                if (eventData instanceof YQEnterClassRoom) {
                    try {
                        this.enterRoom = (YQEnterClassRoom) eventData;
                        this.isCommented = this.enterRoom.isCommented();
                        refreshEvaluateButton();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
                if (!this.isEnterRoomHandled) {
                    this.isEnterRoomHandled = true;
                    refreshCurriculumNewTab();
                }
            }
            if (eventName.equals("isSendEnterRequest") && (eventData instanceof Boolean)) {
                try {
                    this.isEnterRequestSent = ((Boolean) eventData).booleanValue();
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
            }
        }
    }

    protected void setNotchPadding(int notchHeight, boolean isPortrait) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Portrait pads the top for the notch, and landscape pads both sides, since the notch may
        // end up on either.
        if (isPortrait) {
            params.setMargins(0, notchHeight, 0, 0);
        } else {
            params.setMargins(notchHeight, 0, notchHeight, 0);
        }
        findViewById(R.id.notch_screen_rl).setLayoutParams(params);
    }

    /**
     * 刷新评价按钮
     */
    private void refreshEvaluateButton() {
        // A lesson that is already commented hides the icon. Otherwise the theme's evaluation icon
        // is shown and the tab strip's right margin is widened to 70 dp to make room for it.
        if (this.isCommented) {
            this.evaluateIcon.setVisibility(View.GONE);
            return;
        }
        this.evaluateIcon.setVisibility(View.VISIBLE);
        TypedValue evaluateButtonValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.video_evaluation_button_tab, evaluateButtonValue, true);
        this.evaluateIcon.setImageResource(evaluateButtonValue.resourceId);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.tabIndicator.getLayoutParams();
        params.rightMargin = YQUtils.getInstance().dipToPx(70.0f);
        this.tabIndicator.setLayoutParams(params);
    }

    /**
     * 应用传感器
     */
    protected void applyOrientationSensor() {
        // When auto-rotate isn't off, only the helper is re-attached and the observer's state
        // kept. When it is off, the observer is forced on. The first call for a live lesson locks
        // portrait once, and every later call switches to SCREEN_ORIENTATION_NOSENSOR.
        if (!isAutoRotateOff()) {
            this.screenHelper.attach(this);
            this.orientationHelper.setEnabled(this.orientationHelper.isEnabled());
            return;
        }
        this.screenHelper.attach(this);
        this.orientationHelper.setEnabled(true);
        if (this.isFirstOrientation) {
            if (this.isLive) {
                setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                this.screenHelper.reset();
                this.isFirstOrientation = false;
                return;
            }
            return;
        }
        setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        this.screenHelper.reset();
    }

    /**
     * 微信分享
     */
    protected void shareToWeChat(int shareMode) {
        buildShareContent(shareMode);
        this.sharePanelHelper.shareToWeChat(this.shareTitle, this.shareContent, this.shareLink, this.shareImageUrl);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while clicks are blocked.
        if (this.isClickBlocked) {
            return;
        }
        // In fullscreen, back returns to portrait instead of leaving the screen.
        if (this.isFullscreen) {
            if (this.screenHelper.isAutoRotate()) {
                setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                this.screenHelper.setPortrait(true);
            } else {
                this.screenHelper.setLandscape(false);
                this.screenHelper.setLandscape(false);
            }
            // The new orientation is saved for screenReceiver. isOrientationLocked is true when
            // auto-rotate is not off; otherwise the helper is reset.
            this.savedOrientation = getRequestedOrientation();
            if (!isAutoRotateOff()) {
                this.isOrientationLocked = true;
                return;
            }
            this.isOrientationLocked = false;
            this.screenHelper.reset();
        } else {
            // A workaround for one device model whose requested orientation is reported as
            // fullSensor. The helper is told to leave landscape before the exit checks run.
            if (Build.MODEL.contains("OPPO R11") && ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR == getRequestedOrientation()) {
                this.screenHelper.setLandscape(false);
            }
            // Outside fullscreen, an open panel is hidden before the exit checks run.
            if (this.isPanelShowing) {
                hidePanel();
            }

            //当前系统时间
            long nowSeconds = DateTimeUtils.getInstance().getServerTimeSeconds();
            // Example: lastActiveTime 1000 and now 1400 gives 400 seconds, which is above 300, so
            // a rating prompt may be shown.
            long exitTime = nowSeconds - this.lastActiveTime;

            // Leaves at once when the lesson is already commented, when lastActiveTime was never
            // set, or when fewer than 300 seconds have passed.
            if (isCommented) {
                finishPlayback();
                return;
            }
            if (lastActiveTime == 0) {
                finishPlayback();
                return;
            }
            if (exitTime < 300) {
                finishPlayback();
                return;
            }
            if (exitTime > 300) {
                boolean isEvaluated = CourseCache.getInstance().isLessonCommented(this.courseId, this.lessonId);

                // Past 300 seconds, the screen still exits directly unless all of these hold:
                // connected, not a guest, not buy-course or buyable, error toasts on, not yet
                // commented in the cache, and room present.
                if (!NetworkUtils.isConnected() || isGuest || this.isBuyCourse || this.canBuy || !this.showErrorToast || isEvaluated || this.room == null) {
                    finishPlayback();
                    return;
                }
                // Shows a positive, unforced prompt. A positive rating that is submitted then runs
                // finishPlayback through the rating close callbacks.
                showEvaluation(true, false, false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Entry time is stored in whole seconds since the epoch, with the milliseconds dropped.
        enterTime = (int) (System.currentTimeMillis() / 1000L);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown helper and unregisters the orientation sensor and the
        // ListenerManagerEase listener. unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered, so both calls are wrapped in the try.
        super.onDestroy();
        if (this.feedShowHelper != null) {
            this.feedShowHelper.cancel();
        }
        this.orientationHelper.unregister();
        ListenerManagerEase.getInstance().unRegisterListener(this);
        try {
            unregisterReceiver(this.screenReceiver);
            unregisterReceiver(this.networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Registers the CONNECTIVITY_CHANGE receiver on each resume, creating it the first time,
        // and attaches networkListener.
        if (this.networkReceiver == null) {
            this.networkReceiver = new YQNetworkStateReceiver();
        }
        this.networkReceiver.setOnNetworkChangeListener(this.networkListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(this.networkReceiver, filter);
        TypedValue value = new TypedValue();
        getTheme().resolveAttribute(R.attr.color_f5f5f5_343434, value, true);
        setActionBarBackground(value.resourceId);
        // The title reads live or recorded video depending on isLive. One theme attribute supplies
        // both the title color span and the back icon tint.
        SpannableString title = new SpannableString(getString(this.isLive ? R.string.title_live_video : R.string.title_record_video));
        getTheme().resolveAttribute(R.attr.color_404040_ffffff, value, true);
        title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, value.resourceId)), 0, title.length(), 0);
        setTitleSpannable(title);
        setBackIconTint(value.resourceId);
        // super.onResume runs after the action bar styling and before the drawer and play-state
        // sync below.
        super.onResume();
        // In landscape, when the layer's chat is open but the drawer is closed, the drawer is
        // opened. updateChatDrawer is called only before init has completed.
        if (!this.screenHelper.isPortrait() && this.layerFragment.isChatOpen() && !this.isChatDrawerOpen) {
            this.isChatDrawerOpen = true;
            animateDrawer(this.drawerOffset);
            if (!this.isInitialized) {
                updateChatDrawer(false, false, false);
            }
            this.chatToggleButton.setImageResource(R.drawable.ic_chat_open);
        }
        // Only replays restore their play state, using the stored playerMode.
        if (!this.isLive) {
            restorePlayState(this.playerMode);
        }
    }

    /**
     * 初始化变量
     */
    @SuppressLint("NewApi")
    protected void init() {
        // Builds all lesson state from the intent, or from the teacher info when the room or
        // lesson is missing. It then enters the classroom, sets chapter and note flags, prepares
        // the result intent and share layout, and logs "video_log".
        this.sharePanelHelper = new ShareHelper(this);

        //开始时间
        this.startTimeMillis = System.currentTimeMillis();

        //发送按钮。
        ThemeAttrResolver.getInstance().setViewBackground(this, R.id.btn_send, R.attr.act_video_green_4bcbbc_27c2b2_2dp_selector);

        //注册监听器
        ListenerManagerEase.getInstance().registerListener(this);
        // Clears CourseBuyManager state left from an earlier screen or lesson.
        CourseBuyManager.getInstance().reset();

        //加载主题色彩
        loadThemeColors();

        //如果进度的数据库为空
        if (progressDao == null) {
            //初始化数据库进度。
            progressDao = new VideoProgressDao();
        }

        //视频页消息Bundle
        Bundle intentExtras = getIntent().getExtras();
        this.intentExtras = intentExtras;
        // During a rebuild the intent is not read again, so room and lessonData keep the values
        // switchLesson assigned.
        if (!isRebuilding) {
            //消息对象赋值
            this.intentMessage = (YQVideoIntentMessage) intentExtras.getParcelable("INTENT_VIDEO_MESSAGE");
            // videoParams belongs to the base class and is taken from the intent message.
            videoParams = this.intentMessage.getVideoParams();
            //当前课程数据
            this.lessonData = intentMessage.getLesson();
            //课所属课程
            this.room = intentMessage.getRoom();
            //是否可以购买
            this.canBuy = intentMessage.isCanBuy();
            //是否购买课程
            this.isBuyCourse = intentMessage.isBuyCourse();
        }

        //老师课中视频信息
        YQVideoUrlInTeacherInfo teacherInfo = this.intentMessage.getTeacherInfo();
        // Both room and lesson are needed for the full setup. Otherwise only the ids and a few
        // flags come from teacherInfo, which this branch then requires to be non-null.
        if (this.room != null && this.lessonData != null) {
            this.isNoPlayLesson = this.room.isNoPlayLesson();
            //直播间id
            this.liveId = this.room.getLiveId();
            //是否直播
            this.isLive = this.room.isLive();
            //课标题
            this.lessonName = this.lessonData.getName();
            //所属课程id
            this.courseId = this.room.getCourseId();
            //当前课id
            this.lessonId = this.lessonData.getId();
            //当前课节id
            this.roomId = this.room.getId();
            //直播开始时间
            this.liveStartTime = this.room.getLiveStartTime();
            //课程广告id
            this.lessonAdId = this.lessonData.getLessonAdId();
            //课程是否结束
            this.isFinished = this.lessonData.isFinished();
            //是否评价过
            this.isCommented = this.lessonData.isCommented();
            //直播结束时间
            this.endTime = this.lessonData.getEndTime();
            //是否使用Gensee播放器
            this.useGenseePlayer = this.lessonData.isUseGenseePlayer();
            this.clientCode = this.room.getClientCode();
            // The client (mic) mode applies only to live lessons.
            this.isUseClient = this.lessonData.isUseClient() && this.isLive;
            //是否预览模式
            this.isPreviewMode = this.intentMessage.isPreviewMode();
            //课节类型
            this.roomType = this.intentMessage.getRoomType();
            //是否保存进度
            this.canSaveProgress = this.intentMessage.isSaveProgress();
            //老师课名
            this.teacherName = this.intentMessage.getTeacherName();
            //视频url
            this.videoUrl = this.intentMessage.getVideoUrl();
            // 额外信息
            this.extraInfo = this.intentMessage.getExtraInfo();
            this.adList = this.intentMessage.getAds();
            this.isDownloadAllowed = this.intentMessage.isOffline();
            //是否课程预览
            this.isCoursePreview = this.intentMessage.isCoursePreview();
            this.isConsultVisible = this.intentMessage.isConsultVisible();
            this.isFeedVisible = this.intentMessage.isFeedVisible();

            PlayStateHolder.getInstance().setConsultVisible(this.isConsultVisible);
            PlayStateHolder.getInstance().setFeedVisible(this.isFeedVisible);

            this.isTogetherCourse = this.intentMessage.isTogetherCourse();
            //是否可回放
            this.isReplayEnabled = this.intentMessage.isReplayEnabled();
            // isHostReplay and isDownloadAllowed both come from isOffline(). handleExit skips the
            // back-exit result when isHostReplay is true.
            this.isHostReplay = this.intentMessage.isOffline();
            this.isSceneMode = this.room.isScene();
            //是否有笔记
            this.isNoteEnabled = this.room.isNoteEnabled();

            // Lecture notes need a non-empty PDF list from the room. For buy-course lessons, the
            // intent must also allow showing them.
            if (this.isBuyCourse) {
                //是否有讲义
                this.hasLectureNotes = !this.room.getEnterClassRoom().getPdfInfoList().isEmpty() && this.intentMessage.isShowLectureNotes();
            } else {
                this.hasLectureNotes = !this.room.getEnterClassRoom().getPdfInfoList().isEmpty();
            }
            //是否有咨询
            this.isConsultEnabled = this.intentMessage.isConsultEnabled();
            //获取观看进度
            updateWatchProgress();
            //需要保存进度的话
            if (this.canSaveProgress && this.progressDao != null) {
                this.progressKey = this.progressDao.getProgressKey(this.liveId);
            }
            //课程名称
            if (ThemeManager.getInstance().getCurrentCourse() != null) {
                this.courseName = ThemeManager.getInstance().getCurrentCourse().getCourseData().getName();
            } else {
                this.courseName = "无效数据";
            }
            //是否屏蔽横屏操作
            if (this.isNoPlayLesson) {
                setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            //课标题
            this.lessonTitle = this.lessonData.getName();
            // A non-empty JSON array of contacts turns on the consult tab. An empty or invalid
            // string leaves hasConsultService unchanged, and a JSONException is only printed.
            String lessonContacts = this.intentMessage.getContacts();
            try {
                if (!TextUtils.isEmpty(lessonContacts)) {
                    JSONArray jsonArray = new JSONArray(lessonContacts);
                    if (jsonArray.length() > 0) {
                        this.contacts = YQGsonUtils.fromJson(jsonArray, YQContact.class);
                        this.hasConsultService = true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A missing or empty consult tab name falls back to the add-group string. The group
            // icon flag is read only when a custom name is given.
            if (this.intentMessage.getConsultTabName() == null || this.intentMessage.getConsultTabName().isEmpty()) {
                this.groupTabName = getString(R.string.add_group);
            } else {
                this.groupTabName = this.intentMessage.getConsultTabName();
                this.showGroupIcon = this.intentMessage.getConsultTabNeedBg();
            }
            // The classroom request starts only after every field above is set, and its results
            // arrive through notifyEvent.
            enterClassRoom();
        } else {
            // Teacher-info path: lesson type 0 counts as live, and the Gensee player and host
            // replay are always used.
            this.courseId = teacherInfo.getCourseId();
            this.courseName = teacherInfo.getCourseName();
            this.lessonId = teacherInfo.getLessonId();
            this.lessonTitle = teacherInfo.getLessonName();
            this.roomId = teacherInfo.getClassroomId();
            this.lessonName = teacherInfo.getLessonName();
            this.liveId = teacherInfo.getSdkId();
            this.lessonAdId = teacherInfo.getLessonAdId();
            this.clientCode = teacherInfo.getWebToken();
            this.isLive = teacherInfo.getLessonType() == 0;
            this.isHostReplay = true;
            this.useGenseePlayer = true;
        }
        pageTracker.recordEvent("course_id", this.courseId);
        // Live lessons never show chapters or notes chapters. Replay flags come from lessonData
        // when it exists.
        if (this.isLive) {
            this.hasChapter = false;
            this.hasNoteChapter = false;
        } else if (this.lessonData != null) {
            this.hasChapter = this.lessonData.hasChapter();
            if (this.isNoteEnabled) {
                this.hasNoteChapter = this.lessonData.hasNote();
            } else {
                this.hasNoteChapter = false;
            }
            // Requires non-empty together ads and notes enabled.
            this.hasTogetherAds = !this.lessonData.getTogetherAds().isEmpty() && this.isNoteEnabled;
        }
        // A fresh result intent is created on each init. When notes are disabled, the intent
        // extras may set RESULT_OK at once through applyResultIntent.
        this.resultIntent = new Intent();
        if (!this.isNoteEnabled) {
            applyResultIntent();
        }
        //主线程
        this.mainHandler = new Handler();
        // onResume reads this flag when syncing the landscape drawer.
        this.isInitialized = true;
        //埋点
        JSONObject value = new JSONObject();
        // A JSONException here only skips the id fields. The "video_log" event is logged either
        // way.
        try {
            value.put("course_id", this.courseId);
            value.put("lesson_id", this.lessonId);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        EventLogger.getInstance().log("video_log", value);
        // Runs last among the view steps, because the share texts need lessonTitle and courseName
        // set above.
        setupShareLayout();
        //是否是VIP
        this.isVip = YQUserPrivilege.getInstance().getModel().isVipValid();
        YQUtils.getInstance().setChannel("");
    }

    /**
     * Reads the cutout from the root window insets, which are only available once the decor view
     * is attached. This is why adjustForDisplayCutout posts this call.
     */
    private void adjustForNotch(View decorView) {
        DisplayCutout cutout = null;
        if (decorView.getRootWindowInsets() != null) {
            cutout = decorView.getRootWindowInsets().getDisplayCutout();
        }
        // Only a cutout with a positive top inset switches the window to full screen with
        // short-edge cutout layout and pads the content.
        if (cutout != null) {
            if (cutout.getSafeInsetTop() > 0) {
                this.cutoutInsetTop = cutout.getSafeInsetTop();
                // SHORT_EDGES lets content extend into the notch area.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                setNotchPadding(this.cutoutInsetTop, this.screenHelper.isPortrait());
                if (this.cutoutInsetTop > 0) {
                    this.layerFragment.setNotchHeight(true, this.cutoutInsetTop);
                    this.layerFragment.refreshNotch();
                }
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void setScreenOrientation(int orientation) {
        // Lessons with no playback always stay in portrait, whatever orientation is requested.
        if (this.isNoPlayLesson) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(orientation);
        }
    }

    public YQCourseQuery getCourseQuery() {
        return courseQuery;
    }

    @Override
    public void toggleOrientation() {
        int systemOrientation = getRequestedOrientation();
        if (this.orientationHelper.isEnabled()) {
            // Requested orientation sensorPortrait, portrait or nosensor counts as portrait, so the
            // toggle goes to landscape. Anything else goes back to portrait.
            if (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT == systemOrientation || ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == systemOrientation || ActivityInfo.SCREEN_ORIENTATION_NOSENSOR == systemOrientation) {
                setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                this.screenHelper.setPortrait(false);
            } else {
                setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                this.screenHelper.setPortrait(true);
            }
            // Only this branch records the new orientation in savedOrientation, which
            // screenReceiver restores after SCREEN_ON.
            this.savedOrientation = getRequestedOrientation();
            return;
        }
        // With the rotation observer disabled, reversePortrait and fullSensor are also treated as
        // portrait.
        if (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT == systemOrientation || ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == systemOrientation || ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT == systemOrientation || ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR == systemOrientation) {
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            this.screenHelper.setLandscape(true);
        } else {
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.screenHelper.setLandscape(false);
        }
    }

    protected String getHeaderColorAttr() {
        return ThemeAttrResolver.getInstance().getHeaderColorAttr();
    }

    @RequiresApi(api = 23)
    private void setupShareLayout() {
        buildShareTexts();
        layoutShareButtons();
    }

    /**
     * Slides the landscape chat panel to offset over 380 ms. animatorListener then shows the panel
     * when offset is 0 and hides it otherwise.
     */
    public void slideTabsHorizontal(int offset) {
        this.animationOffset = offset;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.chatPanel, "translationX", new float[]{(float) offset});
        animator.addListener(this.animatorListener);
        animator.setDuration(380L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /** Opens the share panel when it is closed; when it is open, slides it out by the offset and closes it. */
    public void toggleVerticalSharePanel(int offset) {
        if (this.infoPanel.getVisibility() == View.VISIBLE) {
            slideTabsVertical(offset);
        } else {
            this.infoPanel.setTranslationY((float) offset);
            this.infoPanel.setVisibility(View.VISIBLE);
            slideTabsVertical(0);
        }
    }

    /**
     * Slides the portrait info panel vertically with the same timing and listener, and scrolls the
     * tab row back to its start.
     */
    public void slideTabsVertical(int offset) {
        this.animationOffset = offset;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.infoPanel, "translationY", new float[]{(float) offset});
        animator.addListener(this.animatorListener);
        animator.setDuration(380L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        this.tabScroll.scrollTo(0, 0);
    }

    /**
     * Uses animationOffset when an animation ends: fullscreen affects chatPanel, portrait affects
     * infoPanel. Offset 0 leaves the panel visible, and any other offset hides it.
     */
    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationEnd(Animator animation) {
            if (YQShareBaseVideoActivity.this.isFullscreen) {
                YQShareBaseVideoActivity.this.chatPanel.setVisibility(YQShareBaseVideoActivity.this.animationOffset == 0 ? View.VISIBLE : View.GONE);
                YQShareBaseVideoActivity.this.chatPanel.clearAnimation();
            } else {
                YQShareBaseVideoActivity.this.infoPanel.clearAnimation();
                YQShareBaseVideoActivity.this.infoPanel.setVisibility(YQShareBaseVideoActivity.this.animationOffset == 0 ? View.VISIBLE : View.GONE);
            }
            // The note panel follows the same rule in both modes.
            YQShareBaseVideoActivity.this.notePanel.setVisibility(YQShareBaseVideoActivity.this.animationOffset == 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }
    };

    /**
     * Priority: curriculum for lessons with no playback, chat for live lessons, the time axis for
     * replays with chapters, and chat for the rest.
     */
    private void selectDefaultTab() {
        if (this.isNoPlayLesson) {
            this.viewPager.setCurrentItem(this.curriculumTabIndex);
        } else if (this.isLive) {
            this.viewPager.setCurrentItem(this.chatPageIndex);
        } else if (this.hasChapter) {
            this.viewPager.setCurrentItem(this.timeAxisTabIndex);
        } else {
            this.viewPager.setCurrentItem(this.chatPageIndex);
        }
    }

    /**
     * Builds the tab strip from tabTitles, binds it to viewPager, shows the pager and selects the
     * requested or default tab. It relies on indexTabs having run first.
     */
    private void setupTabs(List<String> tabTitles) {
        // A lesson id found in the stored list means the recommend tab was opened before, so its
        // notice dot stays hidden.
        for (Integer lessonIdTemp : PreferenceUtils2.getInstance().getIntList(this, "PREFERENCE_HAS_ENTER_BUY_COURSE")) {
            if (lessonIdTemp.intValue() == this.lessonId) {
                this.hasEnteredBuyCourse = true;
                break;
            }
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null title list gives an empty strip.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                final YQCommonPagerTitleView commonPagerTitleView = new YQCommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.layout_video_tab, null);
                commonPagerTitleView.setContentView(customLayout);
                final TextView tabText = (TextView) customLayout.findViewById(R.id.tv_tab_text);
                final ImageView tabIcon = (ImageView) customLayout.findViewById(R.id.iv_tab_icon);
                final View buyNotice = customLayout.findViewById(R.id.view_tab_buy_notice);
                final View tabLineLayout = customLayout.findViewById(R.id.view_tab_line);
                tabText.setText(tabTitles.get(index));
                final String tabTitle = tabText.getText().toString();
                // The group tab shows its icon only when a custom consult tab name arrived with
                // the icon flag set.
                if (tabTitle.equals(YQShareBaseVideoActivity.this.groupTabName) && YQShareBaseVideoActivity.this.showGroupIcon) {
                    tabIcon.setVisibility(View.VISIBLE);
                } else {
                    tabIcon.setVisibility(View.GONE);
                }
                // The notice dot appears on the recommend tab until the user opens it once for
                // this lesson.
                if (tabTitle.equals(YQShareBaseVideoActivity.this.getString(R.string.recommend)) && !YQShareBaseVideoActivity.this.hasEnteredBuyCourse) {
                    buyNotice.setVisibility(View.VISIBLE);
                }
                commonPagerTitleView.setOnClickListener(v -> {
                    // Fast repeated clicks show a toast and do not switch pages.
                    if (FastClickUtils.isFastClick()) {
                        YQShareBaseVideoActivity.this.showToast(R.string.fast_text);
                    } else if (!YQShareBaseVideoActivity.this.isClickBlocked && !TextUtils.isEmpty(tabTitle)) {
                        // Switching to a different tab is reported. A repeated click on the
                        // current tab is not.
                        if (!YQShareBaseVideoActivity.this.lastTabName.equals(tabTitle)) {
                            YQShareBaseVideoActivity.this.reportTabClick(tabTitle, YQShareBaseVideoActivity.this.isNoPlayLesson, YQShareBaseVideoActivity.this.isLive);
                        }
                        if (tabTitle.equals(YQShareBaseVideoActivity.this.getString(R.string.recommend))) {
                            if (buyNotice.getVisibility() == View.VISIBLE) {
                                buyNotice.setVisibility(View.GONE);
                            }
                            // The lesson id is appended to the stored list on each recommend
                            // click, so ids can repeat. The lookup loop above stops at the first
                            // match.
                            List<Integer> joinUnits = PreferenceUtils2.getInstance().getIntList(YQShareBaseVideoActivity.this, "PREFERENCE_HAS_ENTER_BUY_COURSE");
                            joinUnits.add(Integer.valueOf(YQShareBaseVideoActivity.this.lessonId));
                            PreferenceUtils2.getInstance().putIntList(YQShareBaseVideoActivity.this, "PREFERENCE_HAS_ENTER_BUY_COURSE", joinUnits);
                            YQShareBaseVideoActivity.this.viewPager.setCurrentItem(YQShareBaseVideoActivity.this.recommendPageIndex);
                        } else if (tabTitle.equals(YQShareBaseVideoActivity.this.getString(R.string.chat))) {
                            YQShareBaseVideoActivity.this.viewPager.setCurrentItem(YQShareBaseVideoActivity.this.chatPageIndex);
                        } else if (tabTitle.equals(YQShareBaseVideoActivity.this.getString(R.string.on_mic))) {
                            YQShareBaseVideoActivity.this.viewPager.setCurrentItem(YQShareBaseVideoActivity.this.micTabIndex);
                        } else if (tabTitle.equals(YQShareBaseVideoActivity.this.getString(R.string.note))) {
                            YQShareBaseVideoActivity.this.viewPager.setCurrentItem(YQShareBaseVideoActivity.this.notePageIndex);
                        } else if (tabTitle.equals(YQShareBaseVideoActivity.this.getString(R.string.time_axis))) {
                            YQShareBaseVideoActivity.this.viewPager.setCurrentItem(YQShareBaseVideoActivity.this.timeAxisTabIndex);
                        } else if (tabTitle.equals(YQShareBaseVideoActivity.this.groupTabName)) {
                            YQShareBaseVideoActivity.this.viewPager.setCurrentItem(YQShareBaseVideoActivity.this.consultTabIndex);
                        } else if (tabTitle.equals(YQShareBaseVideoActivity.this.getString(R.string.lecture_notes))) {
                            YQShareBaseVideoActivity.this.viewPager.setCurrentItem(YQShareBaseVideoActivity.this.lectureTabIndex);
                        } else if (tabTitle.equals(YQShareBaseVideoActivity.this.getString(R.string.curriculum))) {
                            YQShareBaseVideoActivity.this.viewPager.setCurrentItem(YQShareBaseVideoActivity.this.curriculumTabIndex);
                        }
                    }
                });

                // 设置选中时效果
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int selectedIndex, int totalCount) {
                        // Selecting a page, by click or by swipe, updates lastTabName, restyles
                        // the title in bold accent color and shows its underline.
                        lastTabName = tabTitle;
                        TypedValue typedValue = new TypedValue();
                        getTheme().resolveAttribute(R.attr.color_27c2b2_e0e0e0_38b0fb_e0e0e0, typedValue, true);
                        tabText.setTextColor(ContextCompat.getColor(context, typedValue.resourceId));
                        tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tabLineLayout.setVisibility(View.VISIBLE);
                        if (buyNotice != null && buyNotice.getVisibility() == View.VISIBLE) {
                            buyNotice.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onDeselected(int deselectedIndex, int totalCount) {
                        TypedValue typedValue = new TypedValue();
                        getTheme().resolveAttribute(R.attr.color_9b9b9b_7c7c7c, typedValue, true);
                        tabText.setTextColor(ContextCompat.getColor(context, typedValue.resourceId));
                        tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tabLineLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLeave(int leaveIndex, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int enterIndex, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No shared indicator is drawn. Each title view shows its own underline instead.
                return null;
            }
        });
        this.tabIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(this.tabIndicator, this.viewPager);
        this.viewPager.setVisibility(View.VISIBLE);
        // An empty or unknown selectedTabName falls back to the default tab. So does a name that
        // matches no known title.
        if (TextUtils.isEmpty(this.selectedTabName) || !this.tabTitles.contains(this.selectedTabName)) {
            selectDefaultTab();
            return;
        }
        if (this.selectedTabName.equals(getString(R.string.recommend))) {
            this.viewPager.setCurrentItem(this.recommendPageIndex);
        } else if (this.selectedTabName.equals(getString(R.string.chat))) {
            this.viewPager.setCurrentItem(this.chatPageIndex);
        } else if (this.selectedTabName.equals(getString(R.string.on_mic))) {
            this.viewPager.setCurrentItem(this.micTabIndex);
        } else if (this.selectedTabName.equals(getString(R.string.note))) {
            this.viewPager.setCurrentItem(this.notePageIndex);
        } else if (this.selectedTabName.equals(getString(R.string.time_axis))) {
            this.viewPager.setCurrentItem(this.timeAxisTabIndex);
        } else if (this.selectedTabName.equals(this.groupTabName)) {
            this.viewPager.setCurrentItem(this.consultTabIndex);
        } else if (this.selectedTabName.equals(getString(R.string.lecture_notes))) {
            this.viewPager.setCurrentItem(this.lectureTabIndex);
        } else if (this.selectedTabName.equals(getString(R.string.curriculum))) {
            this.viewPager.setCurrentItem(this.curriculumTabIndex);
        } else {
            selectDefaultTab();
        }
    }

    private void setupFragments() {
        // Lessons with no playback get only curriculum, plus recommend when an ad id is set and
        // the group tab when consult contacts exist. These fragments are created once and reused.
        if (this.isNoPlayLesson) {
            this.tabTitles.add(getString(R.string.curriculum));
            if (this.curriculumFragment == null) {
                this.curriculumFragment = YQVideoCurriculumFragment.newInstance(this.room.getEnterClassRoom(), this.lessonData, this.courseId, this.roomType);
            }
            this.tabFragments.add(this.curriculumFragment);
            if (this.lessonAdId != 0) {
                this.tabTitles.add(getString(R.string.recommend));
                if (this.adFragment == null) {
                    this.adFragment = new YQVideoAdFragment();
                }
                this.tabFragments.add(this.adFragment);
            }
            if (this.hasConsultService) {
                this.tabTitles.add(this.groupTabName);
                if (this.consultFragment == null) {
                    this.consultFragment = new YQVideoConsultFragment();
                }
                this.tabFragments.add(this.consultFragment);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLive", this.isLive);
            bundle.putInt("lessonId", this.lessonId);
            bundle.putString("lessonName", this.lessonTitle);
            bundle.putInt("courseId", this.courseId);
            bundle.putBoolean("isTogetherCourse", this.isTogetherCourse);
            if (this.isLive) {
                // Live tab order: curriculum (together courses only), chat, lecture notes,
                // recommend, group, mic, note. Chat is the default.
                this.defaultTabIndex = this.chatPageType;
                if (this.isTogetherCourse) {
                    this.tabTitles.add(getString(R.string.curriculum));
                    this.curriculumFragment = YQVideoCurriculumFragment.newInstance(this.room.getEnterClassRoom(), this.lessonData, this.courseId, this.roomType);
                    this.tabFragments.add(this.curriculumFragment);
                }
                this.tabTitles.add(getString(R.string.chat));
                this.chatFragment = new YQVideoChatFragment();
                this.chatFragment.setArguments(bundle);
                this.tabFragments.add(this.chatFragment);
                if (this.hasLectureNotes) {
                    this.tabTitles.add(getString(R.string.lecture_notes));
                    this.pdfListFragment = YQVideoPDFListFragment.newInstance(this.intentMessage);
                    this.tabFragments.add(this.pdfListFragment);
                }
                if (this.lessonAdId != 0) {
                    this.tabTitles.add(getString(R.string.recommend));
                    this.adFragment = new YQVideoAdFragment();
                    this.tabFragments.add(this.adFragment);
                    // On a first build, setOffscreenPageLimit(7) further down replaces this limit.
                    // It only lasts during rebuilds.
                    this.viewPager.setOffscreenPageLimit(this.tabTitles.size() + 1);
                }
                if (this.hasConsultService) {
                    this.tabTitles.add(this.groupTabName);
                    this.consultFragment = new YQVideoConsultFragment();
                    this.tabFragments.add(this.consultFragment);
                }
                if (this.isUseClient) {
                    this.tabTitles.add(getString(R.string.on_mic));
                    YQMicSpeakerFragment micFragment = new YQMicSpeakerFragment();
                    micFragment.setUseSdkPlayer(!this.useGenseePlayer);
                    this.tabFragments.add(micFragment);
                }
                if (this.isNoteEnabled) {
                    this.tabTitles.add(getString(R.string.note));
                    Fragment noteFragment = new YQVideoNoteFragment();
                    noteFragment.setArguments(bundle);
                    this.tabFragments.add(noteFragment);
                }
            } else {
                if (this.isTogetherCourse) {
                    this.tabTitles.add(getString(R.string.curriculum));
                    this.curriculumFragment = YQVideoCurriculumFragment.newInstance(this.room.getEnterClassRoom(), this.lessonData, this.courseId, this.roomType);
                    this.tabFragments.add(this.curriculumFragment);
                }
                if (this.hasChapter) {
                    this.tabTitles.add(getString(R.string.time_axis));
                    // A replay with chapters puts the time axis first, after any curriculum tab,
                    // and makes it the default with code 1005.
                    this.defaultTabIndex = 1005;
                    this.tabFragments.add(new YQVideoTimeAxisFragment());
                }
                // Without chapters the default is chat, so defaultTabIndex is already past 1000
                // when the note check below runs.
                if (this.defaultTabIndex == 1000) {
                    this.defaultTabIndex = this.chatPageType;
                }
                this.tabTitles.add(getString(R.string.chat));
                this.chatFragment = new YQVideoChatFragment();
                this.chatFragment.setArguments(bundle);
                this.tabFragments.add(this.chatFragment);
                if (this.isNoteEnabled) {
                    if (this.defaultTabIndex == 1000) {
                        this.defaultTabIndex = this.notePageType;
                    }
                    this.tabTitles.add(getString(R.string.note));
                    Fragment noteFragment = new YQVideoNoteFragment();
                    noteFragment.setArguments(bundle);
                    this.tabFragments.add(noteFragment);
                }
                if (this.hasLectureNotes) {
                    this.tabTitles.add(getString(R.string.lecture_notes));
                    this.pdfListFragment = YQVideoPDFListFragment.newInstance(this.intentMessage);
                    this.tabFragments.add(this.pdfListFragment);
                }
                if (this.lessonAdId != 0) {
                    this.tabTitles.add(getString(R.string.recommend));
                    this.adFragment = new YQVideoAdFragment();
                    this.tabFragments.add(this.adFragment);
                    this.viewPager.setOffscreenPageLimit(this.tabTitles.size() + 1);
                }
                if (this.hasConsultService) {
                    this.tabTitles.add(this.groupTabName);
                    this.consultFragment = new YQVideoConsultFragment();
                    this.tabFragments.add(this.consultFragment);
                }
            }
        }
        // A rebuild swaps the fragment list into the existing adapter. The first build creates the
        // adapter and keeps up to 7 pages alive on each side.
        if (this.isRebuilding && this.pagerAdapter != null) {
            this.pagerAdapter.setFragments(this.tabFragments);
            this.pagerAdapter.notifyDataSetChanged();
        } else {
            this.pagerAdapter = new YQVideoPagerAdapter(getSupportFragmentManager(), this.tabFragments);
            this.viewPager.setAdapter(this.pagerAdapter);
            this.viewPager.setOffscreenPageLimit(7);
        }
        // indexTabs must run before setupTabs and before the casts below, which rely on the page
        // indices it sets.
        indexTabs();
        setupTabs(this.tabTitles);
        if (!this.isNoPlayLesson) {
            // These casts depend on the tab order above: a time-axis fragment at timeAxisTabIndex
            // when hasChapter is true, and a note fragment at notePageIndex when notes are
            // enabled.
            if (this.hasChapter) {
                ((YQVideoTimeAxisFragment) this.pagerAdapter.getItem(this.timeAxisTabIndex)).setPendingScroll(true, this.watchProgress);
            }
            if (this.isNoteEnabled) {
                ((YQVideoNoteFragment) this.pagerAdapter.getItem(this.notePageIndex)).setWatchProgress(this.watchProgress);
                ((YQVideoNoteFragment) this.pagerAdapter.getItem(this.notePageIndex)).setHasNote(this.hasNoteChapter);
            }
            if (this.hasChapter && this.timeAxisItems != null) {
                ((YQVideoTimeAxisFragment) this.pagerAdapter.getItem(this.timeAxisTabIndex)).setPages(this.timeAxisItems);
            }
        }
        // The consult fragment receives the contacts, the lesson ids and names, and the enabled
        // and visible flags from init.
        if (this.hasConsultService && this.pagerAdapter.getItem(this.consultTabIndex) instanceof YQVideoConsultFragment) {
            ((YQVideoConsultFragment) this.pagerAdapter.getItem(this.consultTabIndex)).setContacts(this.contacts, this.courseName);
            ((YQVideoConsultFragment) this.pagerAdapter.getItem(this.consultTabIndex)).setLessonInfo(this.courseId, this.lessonId, this.courseName, this.lessonTitle);
            ((YQVideoConsultFragment) this.pagerAdapter.getItem(this.consultTabIndex)).setConsultState(this.isConsultEnabled, this.isConsultVisible);
        }
    }

    protected TypedValue getColorAttrA() {
        return ThemeAttrResolver.getInstance().resolveAttr(this, R.attr.color_4bcbbe_e0e0e0_44b6fe_e0e0e0);
    }

    private void loadThemeColors() {
        // Resolves the five feed_show_good theme attributes into resource ids in order. It also
        // creates a fresh CountDownHelper, which onDestroy cancels.
        TypedValue feedShowGood1 = new TypedValue();
        TypedValue feedShowGood2 = new TypedValue();
        TypedValue feedShowGood3 = new TypedValue();
        TypedValue feedShowGood4 = new TypedValue();
        TypedValue feedShowGood5 = new TypedValue();
        getTheme().resolveAttribute(R.attr.feed_show_good1, feedShowGood1, true);
        getTheme().resolveAttribute(R.attr.feed_show_good2, feedShowGood2, true);
        getTheme().resolveAttribute(R.attr.feed_show_good3, feedShowGood3, true);
        getTheme().resolveAttribute(R.attr.feed_show_good4, feedShowGood4, true);
        getTheme().resolveAttribute(R.attr.feed_show_good5, feedShowGood5, true);
        this.feedShowColors = new int[]{feedShowGood1.resourceId, feedShowGood2.resourceId, feedShowGood3.resourceId, feedShowGood4.resourceId, feedShowGood5.resourceId};
        this.feedShowHelper = new CountDownHelper();
    }

    /**
     * Only for buy-course lessons. It shows the try-count view, broadcasts the course query and an
     * initTargetInfo request, and routes the view's buy button to onBuyClick.
     */
    protected void setupCourseTryCount() {
        if (!this.isBuyCourse) {
            return;
        }
        this.courseQuery = CourseDetailState.getInstance().courseQuery;
        this.tryCountView = (YQUserTryCountView) findViewById(R.id.layout_course_user_try);
        this.tryCountView.setVisibility(View.VISIBLE);

        this.tryCountView.setTryInfo(this.courseId, this.intentMessage.getTryCount(), 1);
        // This broadcast also reaches this activity's own notifyEvent, which stores the same query
        // in courseQuery.
        ListenerManagerEase.getInstance().sendBroadCast("course", this.courseQuery);
        ListenerManagerEase.getInstance().sendBroadCast("initTargetInfo", Boolean.TRUE);
        this.tryCountView.setOnClickBuyNowListener(() -> {
            onBuyClick();
        });
    }

    /**
     * Nothing happens until courseQuery is set.
     */
    private void onBuyClick() {
        if (this.courseQuery != null) {
            reportBuyClick();
            // When the target-info layout is hidden, or the user was added by privilege, playback
            // pauses and the buy dialog opens. Otherwise the target-info screen is shown.
            if (!this.courseQuery.isLayoutTargetInfoVisibility() || this.courseQuery.isUserEverAddByPrivilege()) {
                pausePlayback();
                CourseBuyManager.getInstance().showBuyDialog(this);
                return;
            }
            CourseBuyManager.getInstance().showTargetInfo(this);
        }
    }

    private void onLoginClick(View v) {
        // Sets the sort order and starts login with request code 998.
        YQUtils.getInstance().setSortOrder("3_2");
        goLogin(this, 998);
    }

    protected TypedValue getStarFullIcon() {
        return ThemeAttrResolver.getInstance().resolveAttr(this, R.attr.act_evaluation_star_full_icon);
    }

    protected void createBottomPanel() {
        this.controlPanel = new VideoControlPanel(this);
    }

    protected void createRecordPanel() {
        // The bottom bar is created once with the current lesson, room, preview flag and intent.
        // Each call shows it again.
        if (this.bottomBar == null) {
            this.bottomBar = new VideoBottomBar(this, this.lessonData, this.room, this.isPreviewMode, this.intentMessage);
        }
        this.bottomBar.show();
    }

    public void releaseAudioPlayer() {
        if (this.bottomBar == null) {
            return;
        }
        this.bottomBar.release();
    }

    @Override
    public boolean isCommentEnabled() {
        // Returns isDownloadAllowed, which init takes from intentMessage.isOffline().
        return this.isDownloadAllowed;
    }

    public String getCourseName() {
        return this.courseName;
    }

    protected void indexTabs() {
        // Matches the literal titles. An index is set only when a tab's resource string equals one
        // of these literals, and titles that match no case change nothing.
        for (int i = 0; i < this.tabTitles.size(); i++) {
            String title = this.tabTitles.get(i);
            switch (title) {
                case "上麦":
                    this.micTabIndex = i;
                    break;
                case "咨询":
                    this.consultTabIndex = i;
                    break;
                case "笔记":
                    this.notePageIndex = i;
                    break;
                case "聊天":
                    this.chatPageIndex = i;
                    break;
                case "讲义":
                    this.lectureTabIndex = i;
                    break;
                case "课表":
                    this.curriculumTabIndex = i;
                    break;
                case "购课":
                    this.recommendPageIndex = i;
                    break;
                case "时间轴":
                    this.timeAxisTabIndex = i;
                    break;
                default:
                    break;
            }
        }
    }

    private void buildShareTexts() {
        // The title uses the lesson's course name when it is present and courseName otherwise. The
        // suffix depends on isNoPlayLesson.
        if (this.lessonData != null) {
            if (this.isNoPlayLesson) {
                this.shareTitle = TextUtils.isEmpty(this.lessonData.getCourseName()) ? this.courseName + " | 直播预约" : this.lessonData.getCourseName() + " | 直播预约";
            } else {
                this.shareTitle = TextUtils.isEmpty(this.lessonData.getCourseName()) ? this.courseName + " | 直播中" : this.lessonData.getCourseName() + " | 直播中";
            }
            // The content wraps the lesson title in book-title marks, followed by the start and
            // end times formatted by DateTimeUtils.
            this.shareContent = "《" + this.lessonTitle + "》" + getString(R.string.video_share_live_time, new Object[]{DateTimeUtils.getInstance().formatMonthDayHourMinuteCn(this.lessonData.getStartTime()), DateTimeUtils.getInstance().formatHourMinuteOnly(this.lessonData.getEndTime())});
        } else {
            if (this.isNoPlayLesson) {
                this.shareTitle = TextUtils.isEmpty(this.courseName) ? getString(R.string.app_name) + " | 直播预约" : this.courseName + " | 直播预约";
            } else {
                this.shareTitle = TextUtils.isEmpty(this.courseName) ? getString(R.string.app_name) + " | 直播中" : this.courseName + " | 直播中";
            }
            this.shareContent = "《" + this.lessonTitle + "》";
        }
        // The share image depends only on ThemeManager's debug mode.
        this.shareImageUrl = ThemeManager.getInstance().isDebugMode() ? "http://cdn-test.example/others/3eb21bb7e7984e34878fb77855bd783c.png" : "http://cdn-test.example/others/81b6c505f5d0a3eee79becfa3cf63f16.png";
    }

    @RequiresApi(api = 23)
    private void layoutShareButtons() {
        // Example: on a 1080 px screen at density 3, 1080-756 = 324, and 20% of that gives each
        // 168 px wide button a 64 px left margin.
        double screenWidth = (double) (DeviceInfoUtils.getInstance().getScreenWidth() - YQUtils.getInstance().dipToPx(252.0f));
        // -2 is WRAP_CONTENT. The four share buttons share this one params object.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(YQUtils.getInstance().dipToPx(56.0f), -2);
        params.leftMargin = (int) (screenWidth * 0.2d);
        findViewById(R.id.we_chat).setLayoutParams(params);
        findViewById(R.id.we_chat_zone).setLayoutParams(params);
        findViewById(R.id.sina).setLayoutParams(params);
        findViewById(R.id.copy_link).setLayoutParams(params);
    }

    @TargetApi(28)
    public void adjustForDisplayCutout() {
        // The decor view's insets are read after a post, once the view is attached.
        final View decorView = getWindow().getDecorView();
        decorView.post(() -> adjustForNotch(decorView));
    }

    private void applyResultIntent() {
        // The INTENT_HAS_COMMENT extra only adds the lesson id to resultIntent. It does not set a
        // result.
        if (getIntent().hasExtra("INTENT_HAS_COMMENT")) {
            this.resultIntent.putExtra("INTENT_LESSON_ID", this.lessonId);
        }
        // The extra defaults to 10 when absent. With RESULT_OK the caller gets the lesson id back.
        if (getIntent().getIntExtra("INTENT_VIDEO_RESULT_CODE", 10) == RESULT_OK) {
            this.resultIntent.putExtra("INTENT_LESSON_ID", this.lessonId);
            setResult(RESULT_OK, this.resultIntent);
        }
    }

    @SuppressLint("NewApi")
    protected void setupBuyLayout() {
        // Only signed-in users with a buyable lesson get the buy layout. Its theme colors are
        // applied before LessonRecordManager wires the logic.
        if (isGuest) {
            return;
        }
        if (!this.canBuy) {
            return;
        }
        this.buyLayout = (RelativeLayout) findViewById(R.id.layout_buy);
        TextView buyTitle = (TextView) findViewById(R.id.buy_text);
        TextView buyButton = (TextView) findViewById(R.id.buy_now);
        buyTitle.setTextColor(ContextCompat.getColor(this, getBuyTextColor().resourceId));
        buyButton.setBackground(ContextCompat.getDrawable(this, getBuyBackColor().resourceId));
        //购买课程的逻辑和布局
        LessonRecordManager.getInstance().setupBuyLayout(this.buyLayout, this.courseId, this.canBuy, this);
    }

    /**
     * 拖动迷你播放器的事件
     *
     * @param v     拖动事件的控件
     * @param event 拖动事件
     * @return 事件结果
     */
    private boolean onMiniPlayerDrag(View v, MotionEvent event) {

        // Drags the mini player in fullscreen, moving it by the raw-coordinate change since the
        // last event. A release within 10 px of the press counts as a click.
        this.miniPlayerParams = (RelativeLayout.LayoutParams) this.miniPlayer.getLayoutParams();
        // Masking with 255 keeps the action without the pointer index: 0 DOWN, 1 UP, 2 MOVE.
        switch (event.getAction() & 255) {
            case 0:
                this.touchStartX = (int) event.getRawX();
                this.touchStartY = (int) event.getRawY();
                this.touchDownX = (int) event.getRawX();
                this.touchDownY = (int) event.getRawY();
                break;
            case 1:
                // Example: a press at (500, 300) released at (505, 306) moves under 10 px in both
                // directions, so performClick runs. A release at (530, 300) keeps the new
                // position.
                if (Math.abs(event.getRawX() - ((float) this.touchDownX)) >= 10.0F || Math.abs(event.getRawY() - ((float) this.touchDownY)) >= 10.0F) {
                    this.isMiniPlayerMoved = true;
                    this.miniPlayerCover.setLayoutParams(this.miniPlayerParams);
                    this.miniPlayer.setLayoutParams(this.miniPlayerParams);
                } else {
                    try {
                        this.miniPlayer.performClick();
                    } catch (Exception e) {
                    }
                }
                break;
            case 2:
                // Outside fullscreen, moves are not consumed and the player does not follow the
                // finger.
                if (!this.isFullscreen) {
                    return false;
                }
                int nowX = ((int) event.getRawX()) - this.touchStartX;
                int nowY = ((int) event.getRawY()) - this.touchStartY;
                int left = this.miniPlayer.getLeft() + nowX;
                int top = this.miniPlayer.getTop() + nowY;
                this.miniPlayerParams.leftMargin = left;
                this.miniPlayerParams.topMargin = top;
                // Example: screen height 2000 and width 1000 give a left limit of 1400 and a top
                // limit of 700. Margins are clamped to 0 through those limits.
                int miniPlayerWidthLimit = DeviceInfoUtils.getInstance().getScreenHeight() - ((int) (((double) DeviceInfoUtils.getInstance().getScreenHeight()) * 0.3d));
                int miniPlayerHeightLimit = DeviceInfoUtils.getInstance().getScreenWidth() - ((int) (((double) DeviceInfoUtils.getInstance().getScreenWidth()) * 0.3d));
                if (left <= 0) {
                    this.miniPlayerParams.leftMargin = 0;
                }
                if (left >= miniPlayerWidthLimit) {
                    this.miniPlayerParams.leftMargin = miniPlayerWidthLimit;
                }
                if (top <= 0) {
                    this.miniPlayerParams.topMargin = 0;
                }
                if (top >= miniPlayerHeightLimit) {
                    this.miniPlayerParams.topMargin = miniPlayerHeightLimit;
                }
                this.miniPlayerCover.setLayoutParams(this.miniPlayerParams);
                this.miniPlayer.setLayoutParams(this.miniPlayerParams);
                // The start point moves to each MOVE event, so the next delta is incremental.
                this.touchStartX = (int) event.getRawX();
                this.touchStartY = (int) event.getRawY();
                break;
        }
        this.miniPlayer.invalidate();
        this.miniPlayerCover.invalidate();
        return true;
    }

    protected void stopAudioFocus() {
        // Stops the bottom bar when it exists.
        clearPendingTasks();
        if (this.bottomBar == null) {
            return;
        }
        this.bottomBar.stop();
    }

    private void clearPendingTasks() {
    }

    private void updateWatchProgress() {
        int progress = 0;
        // Example: room progress 120 and saved progress 300 give 300. Without a DAO, only the room
        // value counts, against 0.
        int roomProgress = this.room.getWatchProgress();
        if (this.progressDao != null) {
            progress = this.progressDao.getProgress(this.courseId, this.lessonId, this.roomId);
            Logger.e("播放进度===>>>开始数据库进度：" + progress);
        }
        this.watchProgress = roomProgress > progress ? roomProgress : progress;
    }

    /**
     * Ignored in preview mode. Error codes are grouped into -1001 (network), -1002 (configuration)
     * and -1003 (any other code). showErrorToast chooses a toast over the layer's own error view.
     */
    protected void handlePlayerError(int ec, int w, int code) {
        if (this.isPreviewMode) {
            return;
        }
        switch (code) {
            case -109:
            case -104:
            case -101:
            case -10:
            case 8:
            case 9:
                //网络错误
                if (this.showErrorToast) {
                    showPlayError(-1001, code);
                } else if (this.layerFragment != null) {
                    this.layerFragment.showError(-1001, code);
                }
                break;
            case -107:
            case -2003:
            case -2002:
            case -2001:
            case 0:
            case 3:
            case 4:
            case 5:
            case 15:
            case 16:
            case 19:
                //配置错误
                if (this.showErrorToast) {
                    showPlayError(-1002, code);
                } else if (this.layerFragment != null) {
                    this.layerFragment.showError(-1002, code);
                }
                break;
            default:
                if (this.showErrorToast) {
                    showPlayError(-1003, code);
                } else if (this.layerFragment != null) {
                    this.layerFragment.showError(-1003, code);
                }
                break;
        }
    }

    /**
     * Builds the toast text for the grouped code. An unknown code shows the unknown-error wording
     * when it is 0 and its number otherwise.
     */
    private void showPlayError(int ec, int code) {
        String str;
        switch (ec) {
            case -1003:
                if (code == 0) {
                    str = "视频播放出错了，看看其他视频吧\n(未知错误)";
                } else {
                    str = "视频播放出错了，看看其他视频吧\n(错误代码：" + code + ")";
                }
                break;
            case -1002:
                if (code == 0) {
                    str = "视频配置错误，看看其他视频吧\n(未知错误)";
                } else {
                    str = "视频配置错误，看看其他视频吧\n(错误代码：" + code + ")";
                }
                break;
            case -1001:
                // The network message suggests mobile data while on Wi-Fi, and Wi-Fi otherwise.
                if (NetworkUtils.getInstance().isWifi()) {
                    str = "当前网络较差，请切换移动网络后刷新重试";
                } else {
                    str = "当前网络较差，请切换wifi后刷新重试";
                }
                break;
            default:
                str = "";
                break;
        }
        // Grouped codes other than these three give an empty string, and no toast is shown.
        if (!str.isEmpty()) {
            ToastUtils2.getInstance().show(this, str);
        }
    }

    @Override
    protected String getThemeName() {
        return ThemeAttrResolver.getInstance().getThemeName();
    }

    /**
     * Stores the selected tab's code in defaultTabIndex. Any unmatched title, including the time
     * axis, gets 1005. The recommend tab also records the lesson id as visited.
     */
    protected void onTabSelected(String tabTitle) {
        if (!TextUtils.isEmpty(tabTitle)) {
            if (tabTitle.equals(getString(R.string.recommend))) {
                List<Integer> joinUnits = PreferenceUtils2.getInstance().getIntList(this, "PREFERENCE_HAS_ENTER_BUY_COURSE");
                joinUnits.add(Integer.valueOf(this.lessonId));
                PreferenceUtils2.getInstance().putIntList(this, "PREFERENCE_HAS_ENTER_BUY_COURSE", joinUnits);
                this.defaultTabIndex = 1002;
            } else if (tabTitle.equals(getString(R.string.chat))) {
                this.defaultTabIndex = this.chatPageType;
            } else if (tabTitle.equals(getString(R.string.on_mic))) {
                Logger.e("上麦");
                this.defaultTabIndex = 1003;
                this.pagerAdapter.getItem(this.micTabIndex);
                // In scene mode, when the lesson's voice type is 2, opening the mic tab asks the
                // mic fragment for the mic.
                if (this.lessonData != null && this.isSceneMode && this.lessonData.getVoiceType() == 2) {
                    ((YQMicSpeakerFragment) this.pagerAdapter.getItem(this.micTabIndex)).requestMic();
                }
            } else if (tabTitle.equals(getString(R.string.note))) {
                this.defaultTabIndex = this.notePageType;
            } else if (tabTitle.equals(this.groupTabName)) {
                this.defaultTabIndex = 1006;
            } else if (tabTitle.equals(getString(R.string.lecture_notes))) {
                this.defaultTabIndex = 1007;
            } else if (tabTitle.equals(getString(R.string.curriculum))) {
                this.defaultTabIndex = 1008;
            } else {
                this.defaultTabIndex = 1005;
            }
        }
        // Except for lessons with no playback, a tab change refreshes chat, notes (both pager and
        // drawer copies in landscape) and the time-axis selection.
        if (!this.isNoPlayLesson) {
            ((YQVideoChatFragment) this.pagerAdapter.getItem(this.chatPageIndex)).refreshMessages();
            if (this.isLive) {
                if (this.isNoteEnabled) {
                    ((YQVideoNoteFragment) this.pagerAdapter.getItem(this.notePageIndex)).refreshLive();
                    if (!this.screenHelper.isPortrait()) {
                        ((YQVideoNoteFragment) this.drawerPagerAdapter.getItem(this.noteFragmentIndex)).refreshLive();
                    }
                }
            } else if (this.isNoteEnabled) {
                ((YQVideoNoteFragment) this.pagerAdapter.getItem(this.notePageIndex)).refreshReplay();
                if (!this.screenHelper.isPortrait()) {
                    ((YQVideoNoteFragment) this.drawerPagerAdapter.getItem(this.noteFragmentIndex)).refreshReplay();
                }
            }
            if (this.hasChapter) {
                ((YQVideoTimeAxisFragment) this.pagerAdapter.getItem(this.timeAxisTabIndex)).restoreSelection();
            }
        }
    }

    protected void handleExit() {
        // Stops playback first and then decides how to leave. Finished lessons, and lessons that
        // neither save progress nor allow replay or that are host replays, simply go back. The
        // rest set a result through handleBackExit.
        this.isStopRequested = false;
        this.isExiting = true;
        stopPlayback();
        if (this.isFinished) {
            super.onBackPressed();
        } else if ((this.canSaveProgress || this.isReplayEnabled) && !this.isHostReplay) {
            handleBackExit();
        } else {
            super.onBackPressed();
        }
    }

    protected void handleBackExit() {
        boolean isSeeAll;
        if (!this.isLive) {
            // Example: lessonDuration 600000 and 541 current seconds pass the 90% check, because
            // 541000 exceeds 540000.
            if (this.lessonDuration * 0.9d < this.layerFragment.getCurrentSeconds() * 1000 || this.isWatchedAll) {
                isSeeAll = true;
            } else {
                isSeeAll = false;
            }
        } else {
            isSeeAll = true;
        }
        // RESULT_OK with the lesson id when the lesson was watched through, was live, or leaving
        // is allowed. Result 1 when only the enter request was sent. Otherwise no result is set
        // here.
        if (isSeeAll || this.isBackAllowed) {
            this.resultCode = RESULT_OK;
            this.resultIntent.putExtra("INTENT_LESSON_ID", this.lessonId);
            setResult(this.resultCode, this.resultIntent);
            if (!this.isHostReplay) {
                // Host replays skip the upload. The others upload as finished, with a position at
                // the end sent as 0.
                LessonRecordManager.getInstance().uploadProgress(this.roomId, this.courseId, this.lessonId, this.canSaveProgress, true, this.layerFragment.getCurrentSeconds() == this.lessonDuration ? 0 : this.layerFragment.getCurrentSeconds(), this);
            }
            // Progress-saving lessons add one finished lesson to the cached course.
            if (this.canSaveProgress) {
                increaseFinishedLessons();
            }
        } else if (this.isEnterRequestSent) {
            this.resultCode = 1;
            this.resultIntent.putExtra("INTENT_LESSON_ID", this.lessonId);
            setResult(this.resultCode, this.resultIntent);
        }
    }

    private void increaseFinishedLessons() {
        // Does nothing when the course is not cached or has no progress object.
        YQCourse course = findCourseById(this.courseId);
        if (course != null && course.getProgress() != null) {
            course.getProgress().setFinishedLessons(course.getProgress().getFinishedLessons() + 1);
            CourseCache.getInstance().updateCourse(course);
        }
    }

    protected boolean isAutoRotateOff() {
        // The system auto-rotate setting 1 gives false. Any other value returns the sensor's
        // enabled flag, and a missing setting gives true.
        try {
            if (Settings.System.getInt(getContentResolver(), "accelerometer_rotation") == 1) {
                return false;
            }
            return this.orientationHelper.isEnabled();
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    protected void setupOrientationHelper() {
        // Lessons with no playback never register the sensor and stay in portrait.
        this.orientationHelper = new OrientationSensor(this, new Handler());
        if (!this.isNoPlayLesson) {
            this.orientationHelper.register();
            applyOrientationSensor();
        }
    }

    public int requestAudioFocus() {
        // The AudioManager and listener are created lazily and reused. Focus is requested as
        // transient gain on the music stream.
        if (this.audioManager == null) {
            this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        if (this.audioFocusListener == null) {
            this.audioFocusListener = focusChange -> onAudioFocusChange(focusChange);
        }
        // The return value is the platform's grant result (1 when granted).
        return this.audioManager.requestAudioFocus(this.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    private void onAudioFocusChange(int focusChange) {
        // Loss, transient loss and loss with ducking: only replays on the Gensee player are paused.
        // Live playback keeps running.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            // Live playback keeps running here, as do replays that are not on the Gensee player.
            this.isAudioFocusLost = true;
            if (!this.isLive) {
                if (this.basePlayer != null && this.useGenseePlayer) {
                    this.basePlayer.pause();
                }
            }
        }
    }

    protected void abandonAudioFocus(AudioManager.OnAudioFocusChangeListener listener) {
        // Does nothing when focus was never requested or no listener is given.
        if (this.audioManager != null && listener != null) {
            this.audioManager.abandonAudioFocus(listener);
        }
    }

    @Override
    protected void onShareDismiss() {
    }

    public void chooseCustomerService() {
        List<String> services;
        // Picks a pre-sale agent for this course from the first contact that is online, is not
        // marked front-back-after and has a non-empty service list.
        this.consultCourseName = this.courseName + getString(R.string.together_mobile_url, new Object[]{Integer.valueOf(this.courseId)});
        if (this.contacts == null || this.contacts.isEmpty()) {
            services = null;
        } else {
            Iterator<YQContact> it = this.contacts.iterator();
            while (true) {
                if (!it.hasNext()) {
                    services = null;
                    break;
                }
                YQContact contact = it.next();
                if (contact.isOnLineService() && !contact.isFrontBackAfter() && contact.getHxPreSaleService() != null && !contact.getHxPreSaleService().isEmpty()) {
                    services = contact.getHxPreSaleService();
                    break;
                }
            }
        }
        if (services != null && !services.isEmpty()) {
            int currentNumber = YQUtils.getInstance().randomInt(services.size());
            Map<Integer, String> savedMap = PreferenceUtils2.getInstance().getIntStringMap(this, "PREFERENCE_CHAT_COURSE_CUSTOMER");
            String phone = PreferenceUtils2.getInstance().getMapValue(this, "PREFERENCE_CHAT_COURSE_CUSTOMER", this.courseId);
            // The agent saved for this course is kept while it is still in the list. Example:
            // services [a, b, c] with b saved keeps b, while a saved d is replaced by a random
            // pick, which is then saved.
            if (savedMap.size() == 0 || TextUtils.isEmpty(phone) || !containsString(services, phone)) {
                this.customerService = services.get(currentNumber);
                savedMap.put(Integer.valueOf(this.courseId), this.customerService);
            } else {
                this.customerService = phone;
            }
            // The map is written back even when the saved agent is kept.
            PreferenceUtils2.getInstance().putIntStringMap(this, "PREFERENCE_CHAT_COURSE_CUSTOMER", savedMap);
        }
    }

    private boolean containsString(List<String> phones, String phone) {
        // Exact equals match. A null or empty list gives false.
        if (phones != null && !phones.isEmpty()) {
            for (String realPhone : phones) {
                if (realPhone.equals(phone)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void openChat(String queueInfo) {
        // Opens the chat route with course and queue details. The agent identity is added only
        // when chooseCustomerService picked one.
        super.openChat(queueInfo);
        Postcard postcard = ARouter.getInstance()
                .build("/service/chat")
                .withString("INTENT_CODE_COURSE_NAME", this.consultCourseName)
                .withString("extra_queue_info", queueInfo)
                .withInt("INTENT_COURSE_ID", this.courseId)
                .withString("INTENT_COURSE_NAME", this.courseName)
                .withBoolean("INTENT_FROM_VIDEO", true)
                .withBoolean("INTENT_PRE_SALE_AFTER_SALE", false)
                .withBoolean("IS_HAS_EXTRA_QUEUE_INFO", true)
                .withString("INTENT_FORWARD_TAG", "YQVideoActivity");
        if (!TextUtils.isEmpty(this.customerService)) {
            postcard.withString("TEA_COURSE_DETAIL_AGENT_IDENTITY", this.customerService);
        }
        postcard.navigation();
    }

    protected void copyShareLink() {
        // Share mode 5 is used for the copied link.
        buildShareContent(5);
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Label", this.shareLink));
        showToast(R.string.copy_success);
    }

    protected String buildReplayShareText(int shareMode) {
        // Fills the URL template with lesson id, room type, share mode and course id, in that
        // order.
        return String.format(ServerUrls.PLAY_SHARE_ALT_URL, new Object[]{Integer.valueOf(this.lessonId), Integer.valueOf(this.roomType), Integer.valueOf(shareMode), Integer.valueOf(this.courseId)});
    }

    private void buildShareContent(int shareMode) {
        // Lessons with no playback use the getPlayShareUrl template. All others use
        // PLAY_SHARE_ALT_URL.
        if (this.isNoPlayLesson) {
            this.shareLink = buildLiveShareText(shareMode);
        } else {
            this.shareLink = buildReplayShareText(shareMode);
        }
    }

    protected String buildLiveShareText(int shareMode) {
        return String.format(ServerUrls.getPlayShareUrl(), new Object[]{Integer.valueOf(this.lessonId), Integer.valueOf(this.roomType), Integer.valueOf(shareMode), Integer.valueOf(this.courseId)});
    }

    protected int getShareLogo(boolean isLive) {
        if (isLive) {
            return R.drawable.logo_square;
        }
        return R.drawable.simulation_share;
    }

    public void showTabArea() {
        // Needs the mini player, a ready layer and a shown tab area.
        if (this.miniPlayer == null || !this.isLayerReady || !isTabAreaShown()) {
            return;
        }
        this.miniPlayer.setVisibility(View.VISIBLE);
        this.miniPlayerCover.setVisibility(View.VISIBLE);
    }

    protected void clearChatAndNotes() {
        // Clears the message lists and both chat copies, plus both note copies when notes are
        // enabled. Each cast is guarded by an instanceof check.
        if (this.chatMessages != null) {
            this.chatMessages.clear();
        }
        if (this.noteMessages != null) {
            this.noteMessages.clear();
        }
        if (this.drawerPagerAdapter.getItem(this.chatFragmentIndex) instanceof YQVideoChatFragment) {
            ((YQVideoChatFragment) this.drawerPagerAdapter.getItem(this.chatFragmentIndex)).clearMessages();
        }
        if (this.pagerAdapter.getItem(this.chatPageIndex) instanceof YQVideoChatFragment) {
            ((YQVideoChatFragment) this.pagerAdapter.getItem(this.chatPageIndex)).clearMessages();
        }
        if (this.isNoteEnabled) {
            if (this.drawerPagerAdapter.getItem(this.noteFragmentIndex) instanceof YQVideoNoteFragment) {
                ((YQVideoNoteFragment) this.drawerPagerAdapter.getItem(this.noteFragmentIndex)).clearNotes();
            }
            if (this.pagerAdapter.getItem(this.notePageIndex) instanceof YQVideoNoteFragment) {
                ((YQVideoNoteFragment) this.pagerAdapter.getItem(this.notePageIndex)).clearNotes();
            }
        }
    }

    public void reportBuyClick() {
        Map<String, String> params = getReportParams();
        // lesson_type is 1 for buy-course lessons and 0 otherwise.
        params.put("lesson_type", String.valueOf(this.isBuyCourse ? 1 : 0));
        AnalyticsReporter.reportEvent(6115, params);
    }

    protected void selectTabView(View view) {
        // Applies the same selected style as the strip's onSelected: accent color, bold text and a
        // visible underline when one is present.
        if (view != null) {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.color_27c2b2_e0e0e0_38b0fb_e0e0e0, typedValue, true);
            TextView tabText = (TextView) view.findViewById(R.id.tab_layout_text);
            tabText.setTextColor(ContextCompat.getColor(this, typedValue.resourceId));
            tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            if (view.findViewById(R.id.tab_layout_line) != null) {
                view.findViewById(R.id.tab_layout_line).setVisibility(View.VISIBLE);
            }
        }
    }

    protected void unselectTabView(View view) {
        if (view != null) {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.color_9b9b9b_7c7c7c, typedValue, true);
            TextView tabText = (TextView) view.findViewById(R.id.tab_layout_text);
            tabText.setTextColor(ContextCompat.getColor(this, typedValue.resourceId));
            tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (view.findViewById(R.id.tab_layout_line) != null) {
                view.findViewById(R.id.tab_layout_line).setVisibility(View.GONE);
            }
        }
    }

    protected void restorePendingTab() {
        int pending = this.pendingTabIndex;
        // Only a pending index of 0 or above is restored.
        if (pending < 0) {
            return;
        }
        // For note-chapter replays without together ads, the drawer chat page always maps to pager
        // chat, and drawer notes map to pager notes only in landscape when notes are not the
        // default. Otherwise the roles of chat and notes swap.
        if (!this.isLive && this.hasNoteChapter && !this.hasTogetherAds) {
            if (pending == this.chatFragmentIndex) {
                this.viewPager.setCurrentItem(this.chatPageIndex);
            } else if (pending == this.noteFragmentIndex && !this.screenHelper.isPortrait() && this.defaultTabIndex != this.notePageType) {
                this.viewPager.setCurrentItem(this.notePageIndex);
            }
        } else if (pending == this.noteFragmentIndex) {
            this.viewPager.setCurrentItem(this.notePageIndex);
        } else if (pending == this.chatFragmentIndex && !this.screenHelper.isPortrait() && this.defaultTabIndex != this.chatPageType) {
            this.viewPager.setCurrentItem(this.chatPageIndex);
        }
    }

    public void refreshCurriculumTab() {
        // Assumes the page at curriculumTabIndex is the curriculum fragment.
        YQVideoCurriculumFragment curriculumFragment = (YQVideoCurriculumFragment) this.pagerAdapter.getItem(this.curriculumTabIndex);
        curriculumFragment.onNotStartedClick();
    }

    public void refreshCurriculumQuiz() {
        if (this.isTogetherCourse) {
            ((YQVideoCurriculumFragment) this.pagerAdapter.getItem(this.curriculumTabIndex)).refreshQuiz();
        }
    }

    public void onTargetInfoChanged(YQTargetInfoInProgress targetInfoInProgress) {
        // A new target info pauses playback and opens the buy dialog.
        this.targetInfo = targetInfoInProgress;
        pausePlayback();
        CourseBuyManager.getInstance().showBuyDialog(this);
    }

    public void refreshCurriculumNewTab() {
        if (this.isTogetherCourse) {
            ((YQVideoCurriculumFragment) this.pagerAdapter.getItem(this.curriculumTabIndex)).refreshNewTab();
        }
    }

    /**
     * Enters the lesson's classroom on the server. The screen's listeners (notifyEvent) hear that
     * the request was sent, whether it was answered, and the room's data.
     */
    private void enterClassRoom() {
        // The request flag is broadcast before the request starts. On success both the result flag
        // and the room's classroom data follow; on failure only a false result flag is sent.
        ListenerManagerEase.getInstance().sendBroadCast("isSendEnterRequest", Boolean.TRUE);
        Injection.provideLessonRepository().getCourseClassroom(this.courseId, this.lessonData, new YQICourseCallback<YQRoom>() {
            @Override
            public void onSuccess(YQRoom response) {
                ListenerManagerEase.getInstance().sendBroadCast("isRequestResult", Boolean.TRUE);
                ListenerManagerEase.getInstance().sendBroadCast("enterClassRoom", response.getEnterClassRoom());
            }

            @Override
            public void onFailure(RequestError error) {
                ListenerManagerEase.getInstance().sendBroadCast("isRequestResult", Boolean.FALSE);
            }
        });
    }

    /**
     * Shows the rating UI, either inline for fullscreen or as a dialog in portrait when a video
     * URL exists. It may pause playback and then reports event 6111 with how the prompt appeared.
     */
    public void showEvaluation(boolean isPositive, boolean isForced, boolean isDisplay) {
        if (isGuest) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            showNoNetworkToast();
            return;
        }
        // For any unforced prompt, and for a forced prompt on a lesson that is neither buyable nor
        // buy-course, the checks below run. A forced prompt on a buyable or buy-course lesson does
        // nothing.
        if (!this.canBuy && !this.isBuyCourse || !isForced) {
            // Example: 200 seconds after lastActiveTime is under 300, so the prompt waits, and a
            // toast is shown only when isDisplay is true.
            if (DateTimeUtils.getInstance().getServerTimeSeconds() - this.lastActiveTime < 300) {
                if (isDisplay) {
                    showToast(R.string.evaluation_please_wait_5_min);
                }
                return;
            }
            boolean isEvaluated = CourseCache.getInstance().isLessonCommented(this.courseId, this.lessonId);
            // A forced prompt is skipped when the cache already marks the lesson commented.
            if (!isForced || !isEvaluated) {
                this.isEvaluateFromTip = isDisplay;
                if (!this.isCommented) {
                    // Nothing new is shown while the dialog is already visible and added.
                    if (this.rateDialog == null || this.rateDialog.getDialog() == null || !this.rateDialog.getDialog().isShowing() || !this.rateDialog.isAdded()) {
                        // The player is paused, and later resumed, only when it is not playable,
                        // the screen is not locked and it is not already paused.
                        boolean pausePlayer = !this.isPlayable && !this.isScreenLocked && !isPaused;
                        if (this.isFullscreen) {
                            RelativeLayout.LayoutParams miniParams = (RelativeLayout.LayoutParams) this.miniPlayerCover.getLayoutParams();
                            // Example: screen height 2000 and width 1000 make the mini player 600
                            // by 300 and place it at top 700, the bottom-left of the screen, while
                            // the inline rating panel opens.
                            miniParams.width = (int) (((double) DeviceInfoUtils.getInstance().getScreenHeight()) * 0.3d);
                            miniParams.height = (int) (((double) DeviceInfoUtils.getInstance().getScreenWidth()) * 0.3d);
                            miniParams.setMargins(0, DeviceInfoUtils.getInstance().getScreenWidth() - miniParams.height, 0, 0);
                            this.miniPlayer.setLayoutParams(miniParams);
                            this.miniPlayerCover.setLayoutParams(miniParams);
                            this.isRateShowing = true;
                            this.rateLayout.setVisibility(View.VISIBLE);
                            this.rateHelper = new CourseRateHelper(this, this.rateLayout, this.intentMessage);
                            this.rateHelper.setOnCommentedListener(() -> setEvaluatedIcon());
                            this.rateHelper.setOnCloseListener(isSubmitted -> handleRateResult(isPositive, pausePlayer, isSubmitted));
                            this.rateHelper.setIsDisplay(isDisplay);
                            this.rateHelper.setIsPositive(isPositive);
                            this.rateHelper.setIsForced(isForced);
                        } else if (!TextUtils.isEmpty(this.videoUrl)) {
                            this.rateLayout.setVisibility(View.GONE);
                            this.fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            Bundle args = new Bundle();
                            args.putParcelable("ARG_VIDEO_MESSAGE", this.intentMessage);
                            args.putBoolean("ARG_PARAM1", isDisplay);
                            args.putBoolean("ARG_PARAM2", isForced);
                            args.putBoolean("ARG_PARAM3", isPositive);
                            if (this.rateDialog == null) {
                                this.rateDialog = new YQCourseRateDialogFragment();
                                this.rateDialog.setOnCommentedListener(() -> markAsEvaluated());
                                this.rateDialog.setOnCloseListener(isSubmitted -> handleRateDialogResult(isPositive, pausePlayer, isSubmitted));
                            }
                            this.rateDialog.setFromPanel(false);
                            // When the inline panel was showing, its config, comment text and star
                            // state carry over into the dialog.
                            if (this.isRateShowing && this.rateHelper != null) {
                                YQGetCourseRateConfig model = this.rateHelper.getRateConfig();
                                this.rateDialog.setRateConfig(model);
                                this.rateDialog.setCommentText(this.rateHelper.getCommentText());
                                this.rateDialog.setRateState(this.rateHelper.rateState);
                            } else {
                                this.rateDialog.resetRate();
                                this.rateDialog.setCommentText("");
                            }
                            this.rateDialog.setArguments(args);
                            // If the dialog is already added, this commit removes it instead of
                            // adding it.
                            if (this.rateDialog.isAdded()) {
                                this.fragmentTransaction.remove(this.rateDialog);
                            } else {
                                this.fragmentTransaction.add(this.rateDialog, "YQCourseRateDialogFragment");
                            }
                            // commitAllowingStateLoss lets the transaction run even after the
                            // activity state was saved.
                            this.fragmentTransaction.commitAllowingStateLoss();
                            this.isRateShowing = false;
                        } else {
                            return;
                        }
                        if (pausePlayer) {
                            this.basePlayer.pause();
                        }
                        // appear_type is 0 for a tip-triggered prompt, 1 for a positive one and 2
                        // for a forced one, and it is omitted otherwise.
                        if (!CourseCache.getInstance().isLessonCommented(this.courseId, this.lessonId)) {
                            Map<String, String> value = this.getReportParams();
                            if (isDisplay) {
                                value.put("appear_type", "0");
                            } else if (isPositive) {
                                value.put("appear_type", "1");
                            } else if (isForced) {
                                value.put("appear_type", "2");
                            }
                            AnalyticsReporter.reportEvent(6111, value);
                        }
                    }
                }
            }
        }
    }

    /**
     * Called when the inline panel reports a comment. It marks the lesson commented and swaps in
     * the already-evaluated icon.
     */
    private void setEvaluatedIcon() {
        this.isCommented = true;
        TypedValue evaluateButtonValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.video_already_evaluation_button_tab, evaluateButtonValue, true);
        this.evaluateIcon.setImageResource(evaluateButtonValue.resourceId);
    }

    /**
     * Closing the inline panel after a submitted positive rating exits. Any other close resumes
     * the player when it was paused for the prompt.
     */
    private void handleRateResult(boolean isPositive, boolean pausePlayer, boolean isSubmitted) {
        this.isRateShowing = false;
        if (!isPositive || !isSubmitted) {
            if (pausePlayer) {
                if (this.basePlayer != null) {
                    this.basePlayer.resume();
                }
            }
        } else {
            finishPlayback();
        }
    }

    /**
     * Stops playback and sets the result, then finishes through finishIfAllowed.
     */
    public void finishPlayback() {
        handleExit();
        finishIfAllowed();
    }

    /**
     * Dialog counterpart of setEvaluatedIcon, with the same effect.
     */
    private void markAsEvaluated() {
        this.isCommented = true;
        TypedValue evaluateButtonValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.video_already_evaluation_button_tab, evaluateButtonValue, true);
        this.evaluateIcon.setImageResource(evaluateButtonValue.resourceId);
    }

    /**
     * Same rule as handleRateResult, but it leaves isRateShowing untouched.
     */
    private void handleRateDialogResult(boolean isPositive, boolean pausePlayer, boolean isSubmitted) {
        if (isSubmitted && isPositive) {
            finishPlayback();
        } else if (pausePlayer) {
            if (this.basePlayer != null) {
                this.basePlayer.resume();
            }
        }
    }

    /**
     * Slides the visible panel out: the chat panel by 294 px in fullscreen, otherwise the info
     * panel by 242 px. animatorListener then hides it.
     */
    protected void setupFragmentsBottom() {
        if (this.isFullscreen) {
            slideTabsHorizontal(294);
        } else {
            slideTabsVertical(242);
        }
    }

    public int getMeasureSpec(int measureSpec) {
        // WRAP_CONTENT becomes UNSPECIFIED. Any other value becomes EXACTLY, with the size bits
        // kept.
        int mode = measureSpec == RelativeLayout.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    protected void measureDrawerOffset() {
        // Both specs are UNSPECIFIED (size 0), so the views measure at their natural size.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        this.placeholderLayout.measure(widthSpec, heightSpec);
        this.bottomPanel.measure(widthSpec, heightSpec);
        int width = this.placeholderLayout.getMeasuredWidth();
        // Example: a bottom panel 900 px wide and a placeholder 600 px wide give a drawer offset
        // of 300.
        this.drawerOffset = this.bottomPanel.getMeasuredWidth() - width;
    }

    protected void setupNotch() {
        // API 28 and up read the platform cutout. Older versions use NotchHelper, and then an
        // aspect-ratio check on some devices.
        if (Build.VERSION.SDK_INT > 27) {
            adjustForDisplayCutout();
        } else if (NotchHelper.getInstance().hasNotch(this)) {
            if (DeviceHelper.isMiui()) {
                addNotchFlags();
            }
            // A visible notch pads the content by its height. A hidden notch clears the inset and
            // sets hideStatusBar.
            if (!NotchHelper.getInstance().isNotchHidden(this)) {
                this.cutoutInsetTop = NotchHelper.getInstance().getNotchHeight(this);
                setNotchPadding(this.cutoutInsetTop, this.screenHelper.isPortrait());
            } else {
                this.cutoutInsetTop = 0;
                this.hideStatusBar = true;
            }
        } else if (DeviceHelper.isXiaomiDevice()) {
            double screenWidth = DeviceInfoUtils.getInstance().getScreenWidth();
            double screenHeight = DeviceInfoUtils.getInstance().getScreenHeight();
            // Example: 1080 by 2160 gives 0.5, at or below the threshold, so full-screen mode also
            // hides the status bar. 1080 by 1920 gives 0.5625 and is skipped.
            if (screenWidth / (screenHeight * 1.0) <= 0.5294117647058824 && NotchHelper.getInstance().isFullScreenMode(this)) {
                this.cutoutInsetTop = 0;
                this.hideStatusBar = true;
            }
        }
    }

    private void addNotchFlags() {
        try {
            // Window flags are added by reflection. Where the method does not exist, the exception
            // is only printed.
            Window.class.getMethod("addExtraFlags", int.class).invoke(getWindow(), 1792);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void registerScreenReceiver() {
        // Listens for the three actions that screenReceiver handles.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(this.screenReceiver, filter);
    }

    /**
     * Skipped on API 28 and up when the device reports system notch support, because
     * adjustForNotch handles that case.
     */
    protected void setupStatusBar() {
        if (DeviceHelper.hasSystemNotchSupport() && Build.VERSION.SDK_INT > 27) {
            return;
        }
        // With hideStatusBar set, the status bar is painted black on API 21 and up, and no other
        // flags are applied.
        if (this.hideStatusBar) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.BLACK);
            }
            return;
        }
        Window window = getWindow();
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 21) {
            // Draws content under the status bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.bg_video_status_bar));
        } else {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Translucent status is used before API 21, where the bar color cannot be set.
            attributes.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | attributes.flags;
            window.setAttributes(attributes);
        }
        if (sdkInt >= 23) {
            if (this.cutoutInsetTop <= 0) {
                // Gives dark status icons. It is skipped when a cutout inset is present.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    protected void stopPlayback() {
        // Players and fragments are reset first, then replay progress is saved, and finally the
        // bottom bar is hidden.
        resetTabs();
        saveProgressIfNeeded();
        hideLayerAndBar();
    }

    protected void hideLayerAndBar() {
        clearPendingTasks();
        if (this.bottomBar == null) {
            return;
        }
        this.bottomBar.hide();
    }

    protected void resetTabs() {
        // Stops the live or recorded player, clears both message lists and releases the chat, mic
        // and note fragments in the pager and drawer. This assumes the tab order that
        // setupFragments produced.
        this.isStopRequested = false;

        //播放器重置
        if (this.isLive) {
            //如果是直播
            if (this.liveVideoPlayer != null) {
                this.liveVideoPlayer.onFinish();
            }
        } else {
            //如果是录播
            if (this.basePlayer != null) {
                this.basePlayer.stop();
            }
        }

        //清除聊天记录
        this.chatMessages.clear();
        //清除笔记记录。
        this.noteMessages.clear();
        // Lessons with no playback have no chat, mic or note fragments to release.
        if (!this.isNoPlayLesson) {
            if (this.isLive && this.isUseClient) {
                ((YQMicSpeakerFragment) this.pagerAdapter.getItem(this.micTabIndex)).release();
            }
            ((YQVideoChatFragment) this.pagerAdapter.getItem(this.chatPageIndex)).release();

            ((YQVideoChatFragment) this.drawerPagerAdapter.getItem(this.chatFragmentIndex)).release();
            if (this.isNoteEnabled) {
                ((YQVideoNoteFragment) this.drawerPagerAdapter.getItem(this.noteFragmentIndex)).clearNotes();
                ((YQVideoNoteFragment) this.pagerAdapter.getItem(this.notePageIndex)).clearNotes();
            }
        }
    }

    public void onPageSelected2(int position) {
    }

    public void onPlayerStart() {
    }
}
