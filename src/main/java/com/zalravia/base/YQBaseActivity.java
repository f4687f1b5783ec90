/*
 * Serves as the shared base for the app's screens, built on AppCompatActivity. onCreate locks the
 * page to portrait, applies the day or night theme from ThemeManager, reads account flags and
 * creates a PageTracker. onStart, onResume, onStop and onDestroy then drive page tracking,
 * stay-time reporting and a recreate when the theme changed while the page was hidden. Subclasses
 * call its helpers to style the toolbar and the text_title and side_text_title views, to show
 * alert, notice, loading and toast popups, to react to request errors, and to route logout, login,
 * chat, photo picking and WeChat launches through ARouter paths and permission or agreement
 * checks. The fields alertDialog, noticeDialog, progressDialog and the reused toasts are shared by
 * many helpers, so each new popup either replaces the one held there or yields to it.
 */
package com.zalravia.base;

import com.zalravia.base.view.discussview.YQCommentsShareDialog;
import com.zalravia.logicprocessor.model.common.YQCommentShareBean;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalravia.R;
import com.zalravia.base.analytics.AnalyticsReporter;
import com.zalravia.base.analytics.PageTracker;
import com.zalravia.base.dialog.DismissCallback;
import com.zalravia.base.dialog.FeedbackDialog;
import com.zalravia.base.dialog.YQAgreeBasicFunctionDialog;
import com.zalravia.base.dialog.YQBaseDialogFragment;
import com.zalravia.base.dialog.YQConfirmDialog;
import com.zalravia.base.dialog.YQMultiDeviceLogOutDialog;
import com.zalravia.base.fragment.YQGenerateParseCardDialog;
import com.zalravia.base.fragment.YQPayChannelDialog;
import com.zalravia.base.fragment.YQPinchTutorialDialog;
import com.zalravia.base.fragment.YQQQGroupDialog;
import com.zalravia.base.fragment.YQQqDialog;
import com.zalravia.base.manager.DialogManager;
import com.zalravia.base.model.UserManager;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.model.WorkTimeResponse;
import com.zalravia.base.utils.AppSettingsHelper;
import com.zalravia.base.utils.DateTimeUtils;
import com.zalravia.base.utils.DeviceInfoUtils;
import com.zalravia.base.utils.FastClickUtils;
import com.zalravia.base.utils.LoginSession;
import com.zalravia.base.utils.NetworkUtils;
import com.zalravia.base.utils.NotificationSender;
import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.base.utils.SdkInitializer;
import com.zalravia.base.utils.ShanYanLoginHelper;
import com.zalravia.base.utils.SpanUtils;
import com.zalravia.base.utils.StatusBarUtils;
import com.zalravia.base.utils.ThemeManager;
import com.zalravia.base.utils.ToastStyles.ToastConfig;
import com.zalravia.base.utils.ToastStyles.ToastWrapper;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.base.utils.permission.PermissionCallback;
import com.zalravia.base.utils.permission.PermissionManager;
import com.zalravia.base.utils.toast.xtoast.YQXToastUtils;
import com.zalravia.base.view.LoadingView;
import com.zalravia.common.account.AccountManager;
import com.zalravia.common.video.VideoCache;
import com.zalravia.course.download.db.VideoRepository;
import com.zalravia.course.download.db.VideoRepositoryBuilder;
import com.zalravia.coursedetails.view.YQBaseCourseDetailsActivity;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.extensible.video.model.VideoItem;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.logicprocessor.model.YQSDKManagerCheck;
import com.zalravia.logicprocessor.model.config.YQConfigRepository;
import com.zalravia.logicprocessor.model.course.coursedata.YQContact;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.message.YQAd;
import com.zalravia.logicprocessor.model.mission.YQMap;
import com.zalravia.logicprocessor.model.mission.YQMapsDataSource;
import com.zalravia.logicprocessor.model.user.YQUserRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class YQBaseActivity extends AppCompatActivity {

    /**
     * Key under which the page tracker's parameter map holds the page id; showDebugPageId parses
     * the value stored under it as an int.
     */
    protected final static String PAGE_ID_KEY = "page_id";

    /**
     * 协议相关回调接口
     */
    public interface GovAgreementCallback {
        /**
         * isAgree is the stored PREFERENCE_HAS_AGREE_GOV flag, read when the permission result
         * arrives and false when never saved; isGranted is true from the permission callback's
         * onGranted and false from its onDenied.
         */
        void onResult(boolean isAgree, boolean isGranted);
    }

    private static final int UNUSED_FLAG_VALUE = 1;
    private static final int ACTIVITY_REQUEST_CODE = 42;
    private static final int PHOTO_ACTION_CODE = 21;
    /**
     * Epoch seconds saved by recordResumeTime on every onResume; reportPageStay subtracts it from
     * the time at onStop, so it always measures the latest visible stretch only.
     */
    protected int resumeTimeSeconds;
    public String pageName = "";

    /**
     * One loading dialog per page: every showLoading variant does nothing while this one is still
     * showing, dismissLoading closes it, and onDestroy dismisses it as a last step.
     */
    protected ProgressDialog progressDialog;//加载对话框
    /**
     * alertDialog is replaced by showAlertDialog, which first dismisses one still on screen;
     * noticeDialog is kept by showNoticeDialog while it shows, so a second notice is dropped,
     * whereas showNoticeDialogNow overwrites it without checking.
     */
    protected AlertDialog alertDialog, noticeDialog;//系统弹出框
    //强制更新标识
    protected boolean forceUpdate = false;
    //下载URL
    protected String downloadUrl;
    //是否是第一次执行onStart
    private boolean firstStart = true;
    /**
     * Cached by the first initToolbarColor call, so later calls only recolour the title and back
     * arrow instead of installing the action bar again.
     */
    private Toolbar toolbar;
    public int actionCode;

    /**
     * Theme state set by applyTheme in onCreate; onResume compares it with ThemeManager and calls
     * recreate when they differ, and the status bar helpers pick the night or day icon style from
     * it.
     */
    public boolean nightMode = false;
    /**
     * Created in onCreate after initData has run, so an initData override sees null here;
     * recordPageEvent, startTracking, getPageParams and onDestroy check for null, while
     * putPageParam, reportPageStay and showDebugPageId use it directly and rely on onCreate having
     * finished.
     */
    public PageTracker pageTracker;
    /**
     * Decides whether the download progress dialog can be cancelled and whether the update dialog
     * can be dismissed; with false, declining the update dialog sends the user to the home screen
     * and finishes the page.
     */
    protected boolean allowCancel = true;
    public boolean isTester;//是否是测试账号
    public String invalidDataMessage;//无效数据提示文字

    public final byte[] encodedBytes = {(byte) 0xF0, (byte) 0x9F, (byte) 0x99, (byte) 0x8B, (byte) 0xF0, (byte) 0x9F,
            (byte) 0x99, (byte) 0x89, (byte) 0xF0, (byte) 0x9F, (byte) 0x98, (byte) 0x8D, (byte) 0xF0, (byte) 0x9F,
            (byte) 0x98, (byte) 0xBB};

    public boolean isGuest;
    /**
     * Set true in onStop, false in onResume, and false again whenever an alert dialog shown by
     * showAlertDialog is dismissed.
     */
    public boolean isInBackground = false;//该页面目前是否在后台运行

    /**
     * These three flags choose which region hideKeyboardOnTouch spares from closing the keyboard;
     * they are checked in this order, so when several are true only the first one applies.
     */
    private boolean touchExcludesSend = false;
    private boolean touchExcludesFeedback = false;
    private boolean touchExcludesInputCount = false;
    /**
     * When true, startTracking skips both onPageStart and the debug page id overlay; since
     * startTracking runs from the first onStart, the flag has to be set before then to have an
     * effect.
     */
    protected boolean trackingPaused = false;
    /**
     * When true, onDestroy no longer calls pageTracker.onPageDestroy; set through
     * setTrackingStopped.
     */
    protected boolean trackingStopped = false;
    // 点击得到照片等
    private int photoAction;
    // 要拨打的电话号码
    private String phoneNumber;
    /**
     * Holds the tag last passed to showContactChooser for subclasses to read after a contact is
     * picked.
     */
    protected String contactTag;

    /**
     * Reused by the showToast variants on every release except API 25, so a quick second message
     * replaces the text of the toast already on screen instead of stacking a new one.
     */
    private Toast toast;//普通的弱提示框
    /**
     * Cancelled and rebuilt by each showNoNetworkToast call, so repeated network failures restart
     * one toast rather than queue several.
     */
    private Toast networkToast;//无可用网络时的弱提示框

    @Override
    @SuppressLint("WakelockTimeout")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every page starts locked to portrait; applyOrientation can lift the lock later on
        // devices that DeviceInfoUtils flags.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The application context and Application are stored in the YQUtils singleton only when it
        // has none yet, so the first page created sets them and later pages leave them unchanged.
        if (null == YQUtils.getInstance().getContext()) {
            YQUtils.getInstance().setContext(getApplicationContext());
            YQUtils.getInstance().setApplication(getApplication());
        }
        nightMode = ThemeManager.getInstance().isNightMode();
        // applyTheme calls setTheme here, before the subclass calls setContentView, so the
        // inflated layout resolves the day or night attributes of the chosen theme.
        applyTheme(nightMode);
        isTester = AccountManager.getInstance().isTester();
        invalidDataMessage = getString(R.string.invalid_data);
        // isGuest holds isPhoneEmpty(), so it is true when the session has no phone number.
        // Every check below that reads isGuest follows that meaning. onResume refreshes it.
        isGuest = UserSession.getInstance().isPhoneEmpty();
        // initData runs before pageTracker is created, so an override that records events or page
        // parameters at this point finds no tracker.
        initData();
        pageTracker = new PageTracker(this);
        // Colours the status bar from the color_ffffff_1b1b1b attribute of the theme just applied,
        // so the colour already matches day or night mode.
        applyDefaultStatusBar();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onStart() {
        super.onStart();
        // firstStart makes the manifest title and the start of tracking happen on the first
        // onStart only, not each time the page returns from the background.
        if (firstStart) {
            setTitleFromActivityLabel();
            firstStart = false;
            startTracking();
        }
    }

    /**
     * Reads the label resource declared for this activity in the manifest and puts it into
     * text_title; a labelRes of 0 means no label was declared, so the title is left alone, and a
     * lookup failure is only printed.
     */
    protected void setTitleFromActivityLabel() {
        try {
            ActivityInfo activityInfo = getPackageManager().getActivityInfo(getComponentName(), 0);
            int labelRes = activityInfo.labelRes;
            if (labelRes != 0) {
                setTitleText(labelRes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 供子类初始化数据用
     */
    public void initData() {
    }


    /**
     * Keeps nightMode in step with the theme actually set, so the comparison in onResume and the
     * status bar style use the same value that setTheme received.
     */
    protected void applyTheme(boolean nightMode) {
        this.nightMode = nightMode;
        setTheme(nightMode ? R.style.NightModeProject : R.style.DayModeProject);
    }


    protected void applyDefaultStatusBar() {
        setStatusBarColorByAttr(R.attr.color_ffffff_1b1b1b);
    }


    protected void setTrackingStopped(boolean stoped) {
        trackingStopped = stoped;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the loading dialog here keeps it from staying attached to a window whose
        // activity is being destroyed.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (null != pageTracker && !trackingStopped) {
            pageTracker.onPageDestroy();
        }
        // releaseResources runs last, after the tracker has been told about the destroy, as the
        // cleanup hook for subclasses.
        releaseResources();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionManager receives every result first, whatever the request code, so its own
        // callbacks run before the follow-ups below.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);

        //如果权限被允许,立刻执行相应操作
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Codes 28 and 30 reopen the photo picker with the action saved by
            // requestPhotoPermission, and 31 dials the number saved by showContactChooser; any
            // other code gets no follow-up here.
            switch (requestCode) {
                case 28:
                case 30:
                    openPhotoPicker();
                    break;
                case 31:
                    dialPhoneNumber();
                    break;
            }
        }
    }


    /**
     * 针对部分机型进行特化处理
     */
    protected void applyOrientation() {
        try {
            // On devices that DeviceInfoUtils flags, the portrait lock from onCreate is lifted and
            // the fullscreen flag cleared; subclasses call this themselves, and a failure is only
            // printed.
            if (DeviceInfoUtils.getInstance().needOrientationFix()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击事件之前执行的内容
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined, and the event is passed to super on every path, so hiding
        // the keyboard never consumes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                // The keyboard is hidden only when the focused view is an EditText and the touch
                // lands outside it; any other focused view makes isTouchOutsideEditText return
                // false.
                if (isTouchOutsideEditText(v, ev)) {
                    hideKeyboardOnTouch(ev, v);
                }
            } else {
                return super.dispatchTouchEvent(ev);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the event's coordinates with the view's position in the window; the tests are
     * strict, so touches on an edge count as outside. Example: an EditText at left 0, top 100, 300
     * wide and 50 tall contains (150, 120) but not (150, 100) or (150, 150).
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * 在哪些情况下触摸时隐藏键盘
     */
    public void hideKeyboardOnTouch(MotionEvent event, View v) {
        // With one of the exclusion flags set, a touch inside btn_send, rl_feed_back_content or
        // ll_input_count keeps the keyboard up, while a touch elsewhere still hides it.
        if (touchExcludesSend) {
            if (isTouchOutsideSend(event)) {
                hideKeyboard(v.getWindowToken());
            }
        } else if (touchExcludesFeedback) {
            if (isTouchOutsideFeedback(event)) {
                hideKeyboard(v.getWindowToken());
            }
        } else if (touchExcludesInputCount) {
            if (isTouchOutsideInputCount(event)) {
                hideKeyboard(v.getWindowToken());
            }
        } else {// 默认情况:触摸 EditText 以外的任何空间都会引发隐藏键盘行为
            hideKeyboard(v.getWindowToken());
        }
    }

    /**
     * Same strict bounds test as isTouchOutsideEditText, applied to btn_send; a layout without
     * btn_send counts every touch as outside, so the keyboard hides as in the default case.
     */
    private boolean isTouchOutsideSend(MotionEvent event) {
        View view = findViewById(R.id.btn_send);
        if (view == null) {
            return true;
        }
        int[] l = {0, 0};
        view.getLocationInWindow(l);
        int left = l[0];
        int top = l[1];
        int bottom = top + view.getHeight();
        int right = left + view.getWidth();
        return !(event.getX() > left) || !(event.getX() < right)
                || !(event.getY() > top) || !(event.getY() < bottom);
    }

    public void setTouchExcludesSend(boolean exclude) {
        touchExcludesSend = exclude;
    }

    /**
     * Applies the bounds test to rl_feed_back_content; when the layout lacks that view, true is
     * returned and the keyboard is hidden.
     */
    public boolean isTouchOutsideFeedback(MotionEvent event) {
        View view = findViewById(R.id.rl_feed_back_content);
        if (view == null) {
            return true;
        }
        int[] l = {0, 0};
        view.getLocationInWindow(l);
        int left = l[0];
        int top = l[1];
        int bottom = top + view.getHeight();
        int right = left + view.getWidth();
        return !(event.getX() > left) || !(event.getX() < right)
                || !(event.getY() > top) || !(event.getY() < bottom);
    }

    public void setTouchExcludesFeedback(boolean exclude) {
        touchExcludesFeedback = exclude;
    }

    /**
     * Applies the bounds test to ll_input_count, again treating a missing view as a touch outside.
     */
    public boolean isTouchOutsideInputCount(MotionEvent event) {
        View view = findViewById(R.id.ll_input_count);
        if (view == null) {
            return true;
        }
        int[] l = {0, 0};
        view.getLocationInWindow(l);
        int left = l[0];
        int top = l[1];
        int bottom = top + view.getHeight();
        int right = left + view.getWidth();
        return !(event.getX() > left) || !(event.getX() < right)
                || !(event.getY() > top) || !(event.getY() < bottom);
    }

    public void setTouchExcludesInputCount(boolean exclude) {
        touchExcludesInputCount = exclude;
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(IBinder token) {
        if (token != null) {
            // HIDE_NOT_ALWAYS asks the input method to hide the keyboard unless it was shown with
            // SHOW_FORCED.
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Nothing happens when the view has no window token.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * 让输入框可获取焦点并弹出键盘
     */
    public void showSoftInput(EditText editText) {
        // Makes the field focusable by touch and sets the window's soft input state to always
        // visible; it does not request focus, so the caller still has to focus the field for
        // typing to go there.
        editText.setFocusableInTouchMode(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    @Override
    protected void onRestart() {
        // The tracker hears of the restart before super runs, and so before the onStart that
        // follows a return from the background.
        if (pageTracker != null) {
            pageTracker.onPageRestart();
        }
        super.onRestart();
    }

    @Override
    protected void onStop() {
        isInBackground = true;
        super.onStop();
        // The stay since the last onResume is reported on every stop, after super, using
        // resumeTimeSeconds as the start.
        reportPageStay();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resets the stay timer so reportPageStay counts only the current visible stretch.
        recordResumeTime();
        isInBackground = false;
        boolean currentNightMode = ThemeManager.getInstance().isNightMode();
        // Refreshes isGuest so a login or logout finished on another page is seen here when this
        // one comes back.
        isGuest = UserSession.getInstance().isPhoneEmpty();
        // A theme switch made while this page was hidden rebuilds it through recreate, which runs
        // onCreate again and applies the new theme.
        if (nightMode != currentNightMode) {
            recreate();
        }

    }

    public void onViewReady() {

    }


    @Override
    public boolean onSupportNavigateUp() {
        // A fast repeated tap only adds the fast_text toast; the back action still runs, and true
        // tells the support library the up navigation was handled.
        if (FastClickUtils.isFastClick()) {
            showToast(R.string.fast_text);
        }

        onBackPressed();
        return true;
    }

    /**
     * 初始化并设置toolbar颜色
     */
    protected void initToolbar() {
        // Resolves the theme's color_222222_e0e0e0 attribute to a colour resource and uses it for
        // both the toolbar title and the back arrow; a missing tool_bar makes a call throw, which
        // is only printed.
        try {
            Toolbar t = (Toolbar) findViewById(com.zalravia.R.id.tool_bar);
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.color_222222_e0e0e0, typedValue, true);

            t.setTitleTextColor(ContextCompat.getColor(this, typedValue.resourceId));
            setSupportActionBar(t);
            // The page's title is its text_title; the bar shows none of its own.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // Must follow setSupportActionBar, because setBackIconTint sets the arrow through
            // getSupportActionBar and does nothing while that is null.
            setBackIconTint(typedValue.resourceId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化toolbar并设置标题颜色
     */
    protected void initToolbarColor() {
        // Uses the color_ffffff_e0e0e0 attribute instead of initToolbar's; the first call finds
        // and installs tool_bar, later calls reuse the cached toolbar and only recolour it, and
        // every call ends by showing the up arrow.
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.color_ffffff_e0e0e0, typedValue, true);

        if (toolbar == null) {
            // No try block here, so the layout must contain tool_bar for the first call to
            // succeed.
            toolbar = (Toolbar) findViewById(com.zalravia.R.id.tool_bar);
            toolbar.setTitleTextColor(ContextCompat.getColor(this, typedValue.resourceId));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        } else {
            toolbar.setTitleTextColor(ContextCompat.getColor(this, typedValue.resourceId));

        }
        setBackIconTint(typedValue.resourceId);
        enableHomeUp();
    }

    /**
     * 返回箭头颜色
     */
    protected void setBackIconTint(int id) {
        // id is a colour resource id, not an attribute; the back drawable is mutated so the tint
        // does not carry over to other copies loaded from the same resource, and it is set as the
        // up indicator only when an action bar exists.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.back);
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        drawable.mutate();
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(this, id));


        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(wrappedDrawable);
        }
    }

    /**
     * ActionBar 背景色
     */
    protected void setActionBarBackground(int id) {
        // id is a colour resource id; without an action bar the call changes nothing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, id)));
        }
    }

    protected void enableHomeUp() {
        setHomeUpEnabled(true);
    }

    protected void setHomeUpEnabled(boolean enabled) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        }
    }


    /**
     * 初始化标题文字颜色
     *
     * @param colorId
     */
    protected void setTitleTextColor(int colorId) {
        // Like the other text_title helpers, it looks the view up on each call, changes nothing
        // when the layout has none, and prints any exception instead of throwing; colorId is a
        // colour resource id.
        try {
            TextView tv = (TextView) findViewById(R.id.text_title);
            if (null != tv) {
                tv.setTextColor(ContextCompat.getColor(this, colorId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 标题显示排名,排名数字放大
     *
     * @param sameCount
     * @param totalCount
     */
    protected void showRankText(int sameCount, int totalCount) {
        // Formats rank_correct with both counts and enlarges the first characters 1.5 times, as
        // many as sameCount has digits; for sameCount 12 and totalCount 340 the first two
        // characters grow, so the rank_correct text must begin with sameCount for the number to be
        // the enlarged part.
        try {
            TextView textView = (TextView) findViewById(R.id.text_title);
            if (null != textView) {

                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.color_222222_e0e0e0, typedValue, true);

                textView.setText(SpanUtils.getInstance().createSizeSpan(this,
                        getString(R.string.rank_correct, sameCount, totalCount), 0,
                        String.valueOf(sameCount).length(), 1.5f, typedValue));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化标题文字大小
     *
     * @param size
     */
    protected void setTitleTextSize(float size) {
        // size is in scaled pixels, the unit TextView.setTextSize(float) uses.
        try {
            TextView textView = (TextView) findViewById(R.id.text_title);
            if (null != textView) {
                textView.setTextSize(size);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化标题文字内容
     *
     * @param titleId String资源id
     */
    protected void setTitleText(int titleId) {
        try {
            TextView tv = (TextView) findViewById(R.id.text_title);
            if (null != tv) {
                tv.setText(titleId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化标题文字内容
     */
    public void setTitleText(String title) {
        try {
            TextView tv = (TextView) findViewById(R.id.text_title);
            if (null != tv) {
                tv.setText(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化挑战按钮文字内容
     *
     * @param titleId String资源id
     */
    protected void setChallengeButtonText(int titleId) {
        try {
            TextView tv = (TextView) findViewById(R.id.btn_challenge_new_topic);
            if (null != tv) {
                tv.setText(titleId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * visibility takes View.VISIBLE, INVISIBLE or GONE.
     */
    protected void setTextTitleVisibility(int visibility) {
        try {
            TextView textView = (TextView) findViewById(R.id.text_title);
            if (null != textView) {
                textView.setVisibility(visibility);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setTitleSingleLine() {
        try {
            TextView textView = (TextView) findViewById(R.id.text_title);
            if (null != textView) {
                textView.setSingleLine(true);
                // Limits the title to one line ending in an ellipsis, with its width capped at 100
                // ems.
                textView.setMaxEms(100);//最大显示字符

                textView.setEllipsize(TextUtils.TruncateAt.END);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps at most maxCount characters and always appends three dots, even when the title was
     * already shorter. Example: with maxCount 4, "Algebra" becomes "Alge..." and "Map" becomes
     * "Map..."; a negative maxCount makes substring throw, which is only printed.
     */
    protected void truncateTitle(final int maxCount) {
        try {
            TextView textView = (TextView) findViewById(R.id.text_title);
            if (null != textView) {
                int length = textView.getText().toString().length();
                length = Math.min(length, maxCount);//哪个小用哪个
                String title = textView.getText().toString().substring(0, length);
                //后面设置点
                title = title + "...";
                textView.setText(title);
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化标题文字内容
     *
     * @param color 带样式的标题
     */
    protected void setTitleSpannable(SpannableString color) {
        // The styled text keeps its spans when set, so colours or sizes built by the caller show
        // as given.
        try {
            TextView tv = (TextView) findViewById(R.id.text_title);
            if (null != tv) {
                tv.setText(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置完文字以后,再重新调整view的大小
     */
    protected void resizeSideTitle() {
        // Fixes side_text_title at 46 by 25 dp, converted to pixels by YQUtils.dipToPx; its layout
        // params must be RelativeLayout ones or the cast throws and is printed.
        try {
            TextView tv = (TextView) findViewById(R.id.side_text_title);

            if (null != tv) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                int width = YQUtils.getInstance().dipToPx(46.0F);
                int height = YQUtils.getInstance().dipToPx(25.0F);
                params.width = width;
                params.height = height;
                tv.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 高度重置为自适应
     */
    protected void resetSideTitleHeight() {
        try {
            TextView tv = (TextView) findViewById(R.id.side_text_title);

            if (null != tv) {
                ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the text again
                // after resizeSideTitle fixed it; the width stays as it was.
                layoutParams.height = -2;
                tv.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置右侧内容
     *
     * @param titleId String资源id
     */
    protected void setSideTitleText(int titleId) {
        // The side title helpers follow the same rule as the text_title ones: side_text_title is
        // found on each call and a layout without it is left untouched.
        try {
            TextView tv = (TextView) findViewById(R.id.side_text_title);

            if (null != tv) {
                tv.setText(titleId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置右侧内容
     */
    protected void setSideTitleText(String content) {
        try {
            TextView tv = (TextView) findViewById(R.id.side_text_title);

            if (null != tv) {
                tv.setText(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否可用
     *
     * @param enabled
     */
    protected void setSideTitleEnabled(boolean enabled) {
        try {
            TextView tv = (TextView) findViewById(R.id.side_text_title);

            if (null != tv) {
                tv.setEnabled(enabled);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置侧面颜色
     *
     * @param titleColorId
     */
    protected void setSideTitleColor(int titleColorId) {
        try {
            TextView tv = (TextView) findViewById(R.id.side_text_title);

            if (null != tv) {
                // titleColorId is a colour resource id, resolved through ContextCompat so it works
                // on every supported release.
                tv.setTextColor(ContextCompat.getColor(this, titleColorId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置右侧背景
     *
     * @param titleBackgroundResId
     */
    protected void setSideTitleBackground(int titleBackgroundResId) {
        try {
            TextView tv = (TextView) findViewById(R.id.side_text_title);

            if (null != tv) {
                // titleBackgroundResId is a drawable or colour resource id set as the view's
                // background.
                tv.setBackgroundResource(titleBackgroundResId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void setSideTitleTextSize(float titleTextSize) {
        try {
            TextView tv = (TextView) findViewById(R.id.side_text_title);

            if (null != tv) {
                tv.setTextSize(titleTextSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setSideTitleVisibility(int titleVisibility) {
        try {
            TextView tv = (TextView) findViewById(R.id.side_text_title);

            if (null != tv) {
                tv.setVisibility(titleVisibility);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setSideTitleMargin() {
        try {
            TextView tv = (TextView) findViewById(R.id.side_text_title);
            if (null != tv) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                // Sets a 10 dp right margin and zeroes the other three, replacing any margins from
                // the layout.
                layoutParams.setMargins(0, 0, YQUtils.getInstance().dipToPx(10.0F), 0);
                tv.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setSideTitleIcon(int resId, int drawablePadding) {
        try {
            TextView tv = (TextView) findViewById(R.id.side_text_title);

            if (null != tv) {
                // The icon goes above the text, the second slot of
                // setCompoundDrawablesWithIntrinsicBounds, and drawablePadding is given in dp and
                // converted to pixels.
                tv.setCompoundDrawablePadding(YQUtils.getInstance().dpToPx(this, drawablePadding));
                tv.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 沉浸式状态栏
     * ------------------------------------------------------------------------------------------
     */

    /**
     * 设置底色
     */
    protected void setStatusBarColor(int color) {//设置上方状态栏颜色
        // color is a colour resource id; the light or dark icon style is chosen from nightMode, so
        // this should run after applyTheme has set it.
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, color));
        if (nightMode) {
            StatusBarUtils.setNightStyle(this);
        } else {
            StatusBarUtils.setDayStyle(this);
        }
    }

    /**
     * 根据资源ID设置底色
     */
    protected void setStatusBarColorByAttr(int attrId) {
        // attrId is resolved against the current theme first, so the same attribute yields the day
        // or night colour of whichever theme is in effect.
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(attrId, typedValue, true);

        StatusBarUtils.setColor(this, ContextCompat.getColor(this, typedValue.resourceId));
        if (nightMode) {
            StatusBarUtils.setNightStyle(this);
        } else {
            StatusBarUtils.setDayStyle(this);
        }
    }

    protected void applyStatusBar() {
        // Makes the status bar transparent; the Padding and Margin variants also push the given
        // view down by the bar's height so content does not sit under it.
        StatusBarUtils.setTransparent(this);
    }

    protected void applyStatusBarPadding(View view) {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.addTopPadding(view);
    }

    protected void applyStatusBarMargin(View view) {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.addTopMargin(view);
    }


    /**
     * 下载相关
     * ------------------------------------------------------------------------------------------
     */

    /**
     * 检查是否有新版本
     */
    public void checkAppUpdate() {
        // Without a network only the no-network toast shows, and nothing below runs or changes.
        if (!NetworkUtils.isConnected()) {
            showNoNetworkToast();
            return;
        }
        // A manual check always clears forceUpdate, so an update started here is treated as
        // optional by showUpdateDialog.
        forceUpdate = false;
        // Copies two counters from UserManager into preferences on each connected check, whether
        // or not a newer version exists.
        PreferenceUtils2.getInstance().putInt("PREFERENCE_OFFLINE_TOTAL_COUNT", UserManager.getInstance().getOfflineTotalCount());
        PreferenceUtils2.getInstance().putInt("PERFERENCE_FREE_SWITCH_TIME", UserManager.getInstance().getFreeSwitchTime());
        int deployedVersion = UserManager.getInstance().getLatestVersionCode();
        downloadUrl = UserManager.getInstance().getDownloadUrl();

        // The download starts only when the server's version code is greater than the installed
        // one; latest 120 against installed 118 starts it, while equal codes show no_new_version.
        if (deployedVersion > DeviceInfoUtils.getInstance().getVersionCode()) {
            // showDownloadProgress can be reached twice here, through resumeDownload and the next
            // line; showLoadingWithMessage ignores a call while its dialog is showing, so only one
            // appears.
            resumeDownload();
            showDownloadProgress();
            allowCancel = true;
            // The challenge button, when the layout has one, switches to the downloading text.
            setChallengeButtonText(R.string.downloading);
        } else {
            showToast(R.string.no_new_version);
        }
    }

    /**
     * 开始下载,不可取消时显示下载进度
     */
    private void resumeDownload() {
        // The notification for downloadUrl is posted each time; the progress dialog is added first
        // only when allowCancel is false.
        if (!allowCancel) {
            showDownloadProgress();
        }

        showDownloadNotification(downloadUrl);
    }


    /**
     * @param url
     */
    protected void showDownloadNotification(String url) {
        // The NotificationSender is built and not kept, so whatever it does starts inside its
        // constructor, with the URL, app name and notification icon.
        new NotificationSender(url, getResources().getString(R.string.app_name), R.drawable.jpush_notification_icon);
    }

    /**
     * 对话框部分
     * --------------------------------------------------
     */
    public void showDialog(final int titleId, final String content,
                           final int positiveButtonId, final int negativeButtonId,
                           final DialogInterface.OnClickListener positiveCallback,
                           final DialogInterface.OnClickListener negativeCallback) {
        // Cancelable shortcut to showDialogFull; a 0 title or button id leaves that part out of
        // the dialog.
        showDialogFull(titleId, content, positiveButtonId, negativeButtonId, positiveCallback, negativeCallback, true);
    }

    /**
     * 显示资源dialog 包含标题
     */
    public void showDialogRes(Context context, int titleMsgId, int msgId) {
        // Goes through showNoticeDialog, so it is dropped while another notice dialog is showing.
        showMessageDialogWithTitle(context, titleMsgId, getString(msgId));
    }


    public void showDialogWithResId(int titleMsgId, int msgId) {
        showMessageDialog(titleMsgId, getString(msgId));
    }

    /**
     * Builds with the given context but shows through showAlertDialog, which dismisses any alert
     * dialog this page still shows; cancelable governs both back press and outside touch.
     */
    public void showDialogWithCancel(final Context context, final int titleId, final String content, final int positiveId, final int negativeId,
                                     final DialogInterface.OnClickListener positiveCallback,
                                     final DialogInterface.OnClickListener negativeCallback,
                                     boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        builder.setCancelable(cancelable);
        builder.setMessage(content);
        if (positiveId != 0) {
            builder.setPositiveButton(positiveId, positiveCallback);
        }
        if (negativeId != 0) {
            builder.setNegativeButton(negativeId, negativeCallback);
        }
        showAlertDialog(builder, content, cancelable);
    }


    /**
     * The message and positive button are set only when positiveId is nonzero, so 0 gives a dialog
     * without text; negativeId adds no button but picks the path, where 1 forces
     * showNoticeDialogNow and any other value yields to a notice already on screen.
     */
    public void showDialogWithContext(final int titleId, final String content, final Context context, final int positiveId, final int negativeId,
                                      final DialogInterface.OnClickListener positiveCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        if (positiveId != 0) {
            builder.setMessage(content).
                    setPositiveButton(positiveId, positiveCallback);
        }
        if (negativeId == 1) {
            showNoticeDialogNow(builder);
        } else {
            showNoticeDialog(builder);
        }
    }

    /**
     * String-title form of showDialog, always cancelable; a 0 button id leaves that button out.
     */
    public void showConfirmDialog(String title, String message,
                                  final int positiveButtonId, final int negativeButtonId,
                                  final DialogInterface.OnClickListener positiveCallback,
                                  final DialogInterface.OnClickListener negativeCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setCancelable(true);
        builder.setMessage(message);
        if (positiveButtonId != 0) {
            builder.setPositiveButton(positiveButtonId, positiveCallback);
        }
        if (negativeButtonId != 0) {
            builder.setNegativeButton(negativeButtonId, negativeCallback);
        }
        showAlertDialog(builder, message, true);
    }

    public void showConfirmDialogWithCancelable(String title, String message,
                                                final int positiveButtonId, final int negativeButtonId,
                                                final DialogInterface.OnClickListener positiveCallback,
                                                final DialogInterface.OnClickListener negativeCallback,
                                                boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // An empty title leaves the dialog untitled; title must not be null, since equals is
        // called on it.
        if (!title.equals("")) {
            builder.setTitle(title);
        }
        builder.setCancelable(cancelable);
        builder.setMessage(message);

        if (positiveButtonId != 0) {
            builder.setPositiveButton(positiveButtonId, positiveCallback);
        }
        if (negativeButtonId != 0) {
            builder.setNegativeButton(negativeButtonId, negativeCallback);
        }
        showAlertDialog(builder, message, cancelable);
    }

    public void showDialogFull(final int titleId, final String content,
                               final int positiveButtonId, final int negativeButtonId,
                               final DialogInterface.OnClickListener positiveCallback,
                               final DialogInterface.OnClickListener negativeCallback,
                               boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        builder.setCancelable(cancelable);

        builder.setMessage(content);
        if (positiveButtonId != 0) {
            builder.setPositiveButton(positiveButtonId, positiveCallback);
        }
        if (negativeButtonId != 0) {
            builder.setNegativeButton(negativeButtonId, negativeCallback);
        }


        showAlertDialog(builder, content, cancelable);
    }

    private void showAlertDialog(AlertDialog.Builder builder, String content, boolean cancelable) {
        // Nothing is shown once the page is finishing; a failure inside the try block is only
        // printed.
        if (this.isFinishing()) {
            return;
        }

        try {

            // One alert dialog per page: a showing one is dismissed before the new one takes its
            // place in alertDialog.
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }

            alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(cancelable);

            alertDialog.show();
            // The 95% width is applied after show, so it overrides the size the window took when
            // it appeared.
            adjustDialogWidth(alertDialog);
            // On dismissal the page is marked as no longer in the background.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isInBackground = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //所有提示信息所用弹窗
    public void showMessageDialog(int titleId, String content) {
        // OK-only notice with no click action; like every caller of showNoticeDialog, it is
        // dropped while a notice is already on screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        builder.setMessage(content)
                .setPositiveButton(R.string.ok, null);
        showNoticeDialog(builder);
    }

    //所有提示信息所用弹窗
    public void showMessageDialogWithTitle(Context context, int titleId, String content) {
        // Same OK-only notice built with the given context, which lets callers show it from
        // another page's context.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        builder.setMessage(content)
                .setPositiveButton(R.string.ok, null);
        showNoticeDialog(builder);
    }

    //所有提示信息所用弹窗,加确定按钮和事件
    public void showMessageDialogOk(Context context, int titleId, String content, DialogInterface.OnClickListener onClickListener) {
        // onClickListener runs when OK is pressed; it is still a notice, so an outside touch never
        // closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        builder.setMessage(content)
                .setPositiveButton(R.string.ok, onClickListener);
        showNoticeDialog(builder);
    }

    //所有提示信息所用弹窗,自定义按钮文字
    public void showMessageDialogWithPositive(Context context, int titleId, String content, int send) {
        // send is the string id of the only button, which just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        builder.setMessage(content)
                .setPositiveButton(send, null);
        showNoticeDialog(builder);
    }

    //所有提示信息所用弹窗, 增加取消按钮
    public void showCancelDialog(Context context, int titleId, String content, int send, DialogInterface.OnClickListener onClickListener) {
        // Always has a Cancel button; the positive button is added only when send is nonzero, so
        // send 0 gives a Cancel-only dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        builder.setMessage(content)
                .setNegativeButton(R.string.cancel, null);
        if (send != 0) {
            builder.setPositiveButton(send, onClickListener);
        }
        showNoticeDialog(builder);
    }


    /**
     * 带取消按钮的弹窗,不检查是否已有弹窗显示
     *
     * @param titleId
     * @param content
     * @param send
     * @param onClickListener
     */
    public void showCancelDialogNow(Context context, int titleId, String content, int send, DialogInterface.OnClickListener onClickListener) {
        // Same dialog as showCancelDialog, shown through showNoticeDialogNow, so it opens even
        // over another notice and noticeDialog then refers to the new one.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        builder.setMessage(content)
                .setNegativeButton(R.string.cancel, null);
        if (send != 0) {
            builder.setPositiveButton(send, onClickListener);
        }
        showNoticeDialogNow(builder);
    }


    //所有弹窗信息弹窗
    private void showNoticeDialog(AlertDialog.Builder builder) {
        // While the held notice is showing, later notices are discarded, not queued; a finishing
        // page shows nothing.
        if (this.isFinishing()) {
            return;
        }

        try {
            if (null != noticeDialog && noticeDialog.isShowing()) {
                // 已有弹窗显示时不再弹出
                return;
            }

            noticeDialog = builder.create();
            // Outside touches never close a notice dialog.
            noticeDialog.setCanceledOnTouchOutside(false);
            noticeDialog.show();
            adjustDialogWidth(noticeDialog);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * 直接弹出,不检查是否已有弹窗显示
     *
     * @param builder
     */
    private void showNoticeDialogNow(AlertDialog.Builder builder) {

        if (this.isFinishing()) {
            return;
        }

        try {
            // The earlier notice is neither checked nor dismissed; it can remain on screen beneath
            // the new one while noticeDialog refers only to the new one.
            noticeDialog = builder.create();
            noticeDialog.setCanceledOnTouchOutside(false);
            noticeDialog.show();
            adjustDialogWidth(noticeDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 权限被拒绝后,提示去设置中开启
     */
    public void showPermissionRefuseDialog(int requestCode) {
        // Maps the request code to a text and title: 28, 35 and 50 camera; 29 and 34 write
        // storage; 30, 36 and 51 read storage; 31 phone; 33 and 37 audio; 56 network; any other
        // code the default. The positive button opens this app's permission settings, the other
        // only closes.
        String content;
        int titleId;
        switch (requestCode) {
            case 28:
            case 35:
            case 50:
                content = getString(R.string.permission_refuse_camera);
                titleId = R.string.permission_refuse_camera_title;
                break;
            case 29:
            case 34:
                content = getString(R.string.permission_refuse_write_storage);
                titleId = R.string.permission_refuse_write_storage_title;
                break;
            case 30:
            case 36:
            case 51:
                content = getString(R.string.permission_refuse_read_storage);
                titleId = R.string.permission_refuse_read_storage_title;
                break;
            case 31:
                content = getString(R.string.permission_refuse_call_phone);
                titleId = R.string.permission_refuse_call_phone_title;
                break;
            case 33:
            case 37:
                content = getString(R.string.permission_refuse_record_audio);
                titleId = R.string.permission_refuse_record_audio_title;
                break;
            case 56:
                content = getString(R.string.permission_refuse_network);
                titleId = R.string.permission_refuse_network;
                break;
            default:
                content = getString(R.string.permission_refuse_default);
                titleId = R.string.permission_refuse_default_title;
                break;
        }
        showDialog(titleId, content, R.string.immediately_go, R.string.elder_reward_later,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppSettingsHelper.getInstance().openPermissionSettings(YQBaseActivity.this);
                    }
                }, null);
    }

    /**
     * =================================================================================================================================================
     * 标题栏控制
     * =================================================================================================================================================
     */

    /**
     * 显示标题下边的分割线
     */
    protected void showTitleDivider() {
        // The layout must contain title_divider; without it findViewById returns null and the call
        // throws.
        findViewById(R.id.title_divider).setVisibility(View.VISIBLE);
    }

    /**
     * 设置对话框的宽度(适用于那些用Builder.create后的AlertDialog对象对话框)
     */
    public void adjustDialogWidth(AlertDialog dialog) {
        // The dialog must already have a window, which holds after create; the helpers here call
        // it right after show.
        final Window win = dialog.getWindow();
        setDialogWidth(win);
    }

    /*
    设置对话框的宽度的具体实现
     */
    private void setDialogWidth(Window win) {
        Display display = getWindowManager().getDefaultDisplay();
        // The width is 95% of the display width, truncated to an int: a 1080-pixel display gives
        // 1026, and CENTER gravity keeps the dialog in the middle.
        WindowManager.LayoutParams lp = win.getAttributes();
        // 使用屏幕宽度的95%
        lp.width = (int) (display.getWidth() * 0.95);
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    /**
     * 在onDestroy中调用,供子类释放资源
     */
    public void releaseResources() {
    }

    /**
     * -----------------------------------------------------------------------
     * 进度加载框
     * -----------------------------------------------------------------------
     */
    // 进度框
    private DialogInterface.OnDismissListener progressDismissListener = new DialogInterface.OnDismissListener() {

        // Shared by every loading dialog, so onDialogDismissed fires whenever the current one
        // closes, by back press or through dismissLoading.
        @Override
        public void onDismiss(DialogInterface dialog) {
            onDialogDismissed();
        }
    };

    /**
     * Empty hook for subclasses that need to react when a loading dialog closes.
     */
    protected void onDialogDismissed() {
    }

    /**
     * The default loading dialog can be closed by back press but never by an outside touch.
     */
    public void showLoading() {
        showLoadingCancelable(true);
    }

    public void showLoading(Context context) {
        // Every loading variant uses this guard: while progressDialog is showing a second call is
        // ignored, so the first dialog keeps its message and settings, and a finishing page shows
        // none.
        if ((progressDialog == null || !progressDialog.isShowing()) && !isFinishing()) {
            // Built on the given context and left at the default cancelability, unlike the other
            // variants that set it.
            progressDialog = new LoadingView(context, R.style.CommProgressDialog);
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnDismissListener(progressDismissListener);
            progressDialog.show();
        }
    }

    public void showLoadingWithMessage(String message) {
        if ((progressDialog == null || !progressDialog.isShowing()) && !isFinishing()) {
            progressDialog = new LoadingView(this, R.style.CommProgressDialog);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(message);
            // Cancelability comes from allowCancel, which is how the download progress dialog
            // becomes impossible to dismiss.
            progressDialog.setCancelable(allowCancel);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnDismissListener(progressDismissListener);
            progressDialog.show();
        }
    }

    public void showLoadingCancelable(boolean cancelable) {
        if ((progressDialog == null || !progressDialog.isShowing()) && !isFinishing()) {
            progressDialog = new LoadingView(this, R.style.CommProgressDialog);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(cancelable);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnDismissListener(progressDismissListener);
            progressDialog.show();
        }
    }

    /**
     * styleId replaces the default CommProgressDialog style; the rest matches
     * showLoadingCancelable.
     */
    public void showLoadingWithStyle(boolean cancelable, int styleId) {
        if ((progressDialog == null || !progressDialog.isShowing()) && !isFinishing()) {
            progressDialog = new LoadingView(this, styleId);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(cancelable);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnDismissListener(progressDismissListener);
            progressDialog.show();
        }
    }

    public void showLoadingCancelableWithMessage(boolean cancelable, String message) {
        // Combines an explicit cancelable flag with a message; the guard above still drops it
        // while another loading dialog shows.
        if ((progressDialog == null || !progressDialog.isShowing()) && !isFinishing()) {
            progressDialog = new LoadingView(this, R.style.CommProgressDialog);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(cancelable);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(message);
            progressDialog.setOnDismissListener(progressDismissListener);
            progressDialog.show();
        }
    }


    /**
     * 几秒钟之后自动消失的提示框
     *
     * @param messageId
     */
    @SuppressLint("ShowToast")
    public void showToast(int messageId) {
        if (this.isFinishing()) {
            return;
        }

        try {
            // API 25 goes through ToastWrapper; every other release reuses the single toast, so a
            // quick second call changes the text of the toast already shown.
            if (Build.VERSION.SDK_INT == 25) {
                if (toastUtils == null) {
                    toastUtils = new ToastWrapper();
                }
                toastUtils.show(this, getString(messageId), Toast.LENGTH_SHORT);
            } else {
                if (toast == null) {
                    // The first toast is bound to this activity; later calls only replace its text
                    // and show it again.
                    toast = Toast.makeText(this, getString(messageId), Toast.LENGTH_SHORT);
                } else {
                    toast.setText(getString(messageId));
                }

                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 几秒钟之后自动消失的提示框
     *
     * @param message
     */
    @SuppressLint("ShowToast")
    public void showToast(String message) {
        if (this.isFinishing()) {
            return;
        }

        try {
            // Same routing as the resource-id form, with the literal text.
            if (Build.VERSION.SDK_INT == 25) {
                if (toastUtils == null) {
                    toastUtils = new ToastWrapper();
                }
                toastUtils.show(this, message, Toast.LENGTH_SHORT);
            } else {
                if (toast == null) {
                    toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(message);
                }

                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Android 7.1(API 25)上用于显示Toast
     */
    private ToastWrapper toastUtils;

    /**
     * 每次都新建Toast显示
     *
     * @param message
     */
    public void showToastCompat(String message) {
        // Builds a fresh Toast on each call outside API 25, so messages queue one after another
        // instead of replacing each other's text.
        if (this.isFinishing()) {
            return;
        }

        try {
            if (Build.VERSION.SDK_INT == 25) {
                if (toastUtils == null) {
                    toastUtils = new ToastWrapper();
                }

                toastUtils.show(this, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @SuppressLint("ShowToast")
    public void showToastWithGravity(int messageId, int position) {
        if (this.isFinishing()) {
            return;
        }

        try {
            // position is a Gravity value with zero offsets; since the toast is shared, the
            // gravity stays set and later showToast calls appear in the same place.
            if (Build.VERSION.SDK_INT == 25) {
                if (toastUtils == null) {
                    toastUtils = new ToastWrapper();
                }

                toastUtils.showWithGravity(this, getString(messageId), Toast.LENGTH_SHORT, position);
            } else {
                if (toast == null) {
                    toast = Toast.makeText(this, getString(messageId), Toast.LENGTH_SHORT);
                } else {
                    toast.setText(getString(messageId));
                }
                toast.setGravity(position, 0, 0);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @SuppressLint("ShowToast")
    protected void showXToast(int resId) {

        if (this.isFinishing()) {
            return;
        }

        try {

            // Cancels the previous XToast so only one shows, then builds a 3-second toast at the
            // bottom in the style ToastConfig supplies.
            if (xToast != null) {
                xToast.cancel();
            }

            // The 50 dp lift is turned into pixels with the display metrics; at a density of 3.0
            // the offset is 150 px.
            xToast = new YQXToastUtils<>(this)
                    .setStyle(ToastConfig.getInstance().getStyle(getApplicationContext()))
                    .setDuration(3000)
                    .setText(android.R.id.message, resId)
                    .setGravity(Gravity.BOTTOM)
                    .setYOffset((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()))
                    .show();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ShowToast")
    protected void showXToast(String content) {
        if (this.isFinishing()) {
            return;
        }

        try {

            // The string form behaves the same, cancelling any earlier XToast first.
            if (xToast != null) {
                xToast.cancel();
            }

            xToast = new YQXToastUtils<>(this)
                    .setStyle(ToastConfig.getInstance().getStyle(getApplicationContext()))
                    .setDuration(3000)
                    .setText(android.R.id.message, content)
                    .setGravity(Gravity.BOTTOM)
                    .setYOffset((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()))
                    .show();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last toast built by showXToast, kept so the next call can cancel it before showing another.
     */
    private YQXToastUtils<?> xToast;
    private android.app.FragmentTransaction fragmentTransaction;

    /**
     * 提示后回到系统桌面并关闭当前页面
     */
    private void showForceQuitDialog(final Context context, int titleId, final String content) {

        // The only button leads to the home screen and finishes this page; the dialog is shown
        // uncancelable, so back press and outside touches do not close it.
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 点OK按钮：跳回到手机的 home 桌面
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        };

        showDialogWithCancel(context, titleId, content, R.string.ok, 0, onClickListener, null, false);
    }

    /**
     * 处理服务器维护
     *
     * @param responseStr
     */
    public void handleServerMaintenance(Context context, String responseStr) {

        // responseStr must be JSON; expect_maintain_time is read as epoch seconds, a missing field
        // reads as 0 and lands in the almost-ready case, and invalid JSON is caught so no dialog
        // appears.
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            long maintenanceEndTime = jsonObject.optLong("expect_maintain_time");
            long currentTimeSeconds = System.currentTimeMillis() / 1000;
            long timeRemaining = maintenanceEndTime - currentTimeSeconds;

            // Remaining time picks the text: under 300 seconds, including a time already past,
            // almost ready; under 3600, minutes only; otherwise hours and minutes. 5400 seconds
            // left gives 1 hour 30 minutes, 900 gives 15 minutes.
            if (timeRemaining < 300) {
                showForceQuitDialog(context, R.string.prompt, getString(R.string.server_almost_ready));
            } else if (timeRemaining < 3600) {
                showForceQuitDialog(context, R.string.prompt, getString(R.string.server_maintain_short_time, timeRemaining / 60));
            } else {
                showForceQuitDialog(context, R.string.prompt,
                        getString(R.string.server_maintain_long_time, timeRemaining / 3600, timeRemaining % 3600 / 60));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //显示下载中加载框
    private void showDownloadProgress() {
        // Shows the downloading text as a loading dialog whose cancelability follows allowCancel;
        // a finishing page shows nothing.
        if (this.isFinishing()) {
            return;
        }
        showLoadingWithMessage(this.getString(R.string.doing_download));
    }

    //显示QQ群弹窗
    public void showQqGroupDialog(YQAd ad, String forwardTag) {
        // Passes the ad's QQ group number, keys and id plus the forward tag as arguments;
        // commitAllowingStateLoss lets the dialog be added even after state was saved, at the
        // price of it not being restored.
        androidx.fragment.app.FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        Fragment fragment = new YQQQGroupDialog();
        Bundle args = new Bundle();
        args.putString("QQ_NUMBER", ad.getQqGroupNumber());
        args.putString("QQ_KEY_ANDROID", ad.getQqGroupAndroidKey());
        args.putString("QQ_KEY_VALIDATE", ad.getQqGroupValidate());

        args.putInt("OBJECT_ID", ad.getId());
        args.putString("FORWARD_SOURCE", forwardTag);

        fragment.setArguments(args);
        transaction.add(fragment, "qqGroup");
        transaction.commitAllowingStateLoss();
    }

    /**
     * 退出登录后显示多设备登录提示
     *
     * @param code
     */
    public void logoutWithCode(final int code) {
        // The server's answer is not examined: success and failure both lead to the multi-device
        // dialog carrying the original code.
        YQUserRepository.getInstance().logOut(new YQResponseCallback() {
            @Override
            public void onFailure(RequestError error) {
                showMultiDeviceLogoutDialog(code);
            }

            @Override
            public void onSuccess() {
                showMultiDeviceLogoutDialog(code);
            }
        });
    }

    /**
     * 账号注销后,跳转到登录页面
     */
    public void logoutAccountCanceled() {
        // Clears the session, then opens the login tour with INTENT_ACCOUNT_CANCEL set and a
        // cleared task, so no page of the old session stays on the back stack.
        LoginSession.getInstance().clear();
        LoginSession.getInstance().setLoggedIn(false);

        ARouter.getInstance().build("/login/tour")
                .withString("INTENT_FORWARD_TAG", "闪验过渡页面")
                .withBoolean("INTENT_IS_SHOW", false)
                .withBoolean("INTENT_ACCOUNT_CANCEL", true)
                .withInt("FROM_TYPE", 4)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
        finish();
    }

    public void clearCacheAndReset() {
        // Unlike logoutAndGoHome it keeps LoginSession data, only marks it logged out and does not
        // navigate.
        ThemeManager.getInstance().clearCache();

        LoginSession.getInstance().setLoggedIn(false);
    }

    public void logoutAndGoHome() {
        // The session is cleared before handleLoginRedirect decides where to send the user.
        LoginSession.getInstance().clear();
        LoginSession.getInstance().setLoggedIn(false);

        handleLoginRedirect();
    }

    public void handleLoginRedirect() {
        // A getSyCode value of 1022 takes the one-key login route with sort order 1_1; any other
        // value clears the task into the login tour and finishes this page.
        if (YQUtils.getInstance().getSyCode() == 1022) {
            YQUtils.getInstance().setSortOrder("1_1");
            checkEventTokenThenLogin();
        } else {
            ARouter.getInstance().build("/login/tour")
                    .withString("INTENT_FORWARD_TAG", "闪验过渡页面")
                    .withBoolean("INTENT_IS_SHOW", false)
                    .withInt("FROM_TYPE", 4)
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
            finish();
        }
    }

    /**
     * 没有事件token时先获取,再打开一键登录
     */
    private void checkEventTokenThenLogin() {
        // With a non-empty dot token the one-key login opens at once; otherwise the event token is
        // fetched first, and a failed fetch ends with no login page at all.
        if (!TextUtils.isEmpty(UserSession.getInstance().getDotToken())) {
            showOneKeyLogin();
            return;
        }
        YQConfigRepository.getInstance().getEventToken(new YQICourseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                showOneKeyLogin();
            }

            @Override
            public void onFailure(RequestError error) {
            }
        });
    }

    private void showOneKeyLogin() {
        // Passes a copy of this page's tracker parameters; when the one-key page is destroyed with
        // code 0 the login tour opens with INTENT_IS_SHOW true and a click of type 2 is reported.
        ShanYanLoginHelper.getInstance().startOneKeyLogin(this, getPageParams(), "SY_ONE_KEY_TYPE_AGREE_PERSONAL", 0, 0,
                new ShanYanLoginHelper.OneKeyListener() {
                    @Override
                    public void onPageDestroyed(int code) {
                        if (code == 0) {
                            ARouter.getInstance().build("/login/tour")
                                    .withString("INTENT_FORWARD_TAG", "闪验过渡页面")
                                    .withBoolean("INTENT_IS_SHOW", true)
                                    .withInt("FROM_TYPE", 4)
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .navigation();
                            ShanYanLoginHelper.getInstance().reportAuthClick(2);
                        }
                    }

                    @Override
                    public void onPageCreated(int code) {
                    }
                }, () -> {});
    }

    public void setGuestNickname() {
        // Names the guest from the first six characters of the device id: "a1b2c3d4" gives
        // 游客_a1b2c3, while a null id or one shorter than six gives plain 游客.
        String diviceId = DeviceInfoUtils.getInstance().getDeviceId();
        if (null == diviceId || diviceId.length() < 6) {
            UserSession.getInstance().setUsername("游客");
            return;
        }
        String subDeviceId = diviceId.substring(0, 6);
        UserSession.getInstance().setUsername("游客_" + subDeviceId);
    }

    /** Opens the question's analysis card over the share channels. */
    public void showParseCardDialog(YQQuestion question, YQGenerateParseCardDialog.ParseCardCallback callback,
                                    YQGenerateParseCardDialog.ParseCardDismissCallback dismissCallback) {
        YQGenerateParseCardDialog.newInstance(this, question, callback, dismissCallback).showDialog(getSupportFragmentManager());
    }

    /** Opens the comment's card, under the title of where it was written, over the share channels. */
    public void showShareDialog(String title, YQCommentShareBean shareBean, YQCommentsShareDialog.ShareResultListener resultListener,
                                YQCommentsShareDialog.ShareDismissListener dismissListener) {
        YQCommentsShareDialog.newInstance(this, title, shareBean, resultListener, dismissListener).showDialog(getSupportFragmentManager());
    }

    public boolean isGuestRestricted() {
        // All three checks require isGuest. For a given state, this one and isVipUser are
        // always opposite.
        return isGuest && !YQUtils.getInstance().isVisitorAb();
    }

    public boolean isVipUser() {
        return isGuest && YQUtils.getInstance().isVisitorAb();
    }

    /**
     * Does not depend on isVisitorAb, so it can be true together with either isGuestRestricted or
     * isVipUser.
     */
    public boolean isPremiumUser() {
        return isGuest && (YQUtils.getInstance().isVisitorGroupB());
    }

    /**
     * 调用登录过渡页页面
     */
    public void goLoginTour() {
        // Same navigation as the non-1022 branch of handleLoginRedirect, without touching the
        // session.
        ARouter.getInstance().build("/login/tour")
                .withString("INTENT_FORWARD_TAG", "闪验过渡页面")
                .withBoolean("INTENT_IS_SHOW", false)
                .withInt("FROM_TYPE", 4)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
        finish();
    }

    /**
     * 弹框确认是否打开 QQ
     *
     * @param context
     * @param number
     * @return
     */
    public boolean confirmOpenQq(final Context context, final String number) {
        final boolean[] success = new boolean[1];
        // The dialog cannot be closed by an outside touch; cancel only dismisses it and opens
        // nothing.
        YQConfirmDialog.newInstance().setListener(new YQConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel(YQBaseDialogFragment dialogFragment) {
                dialogFragment.dismiss();
            }

            @Override
            public void onConfirm(YQBaseDialogFragment dialogFragment) {
                dialogFragment.dismiss();
                Intent intent = new Intent();
                intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + number));
                // number is the k parameter of a QQ group link; when no installed app handles it,
                // startActivity throws and the qq_hint toast shows on context.
                try {
                    success[0] = true;
                    startActivity(intent);
                } catch (Exception e) {
                    // 未安装手Q或安装的版本不支持
                    success[0] = false;
                    showToast(context, getString(R.string.qq_hint));
                }
            }
        }).setTitle(getString(R.string.about_to_open_qq)).setContent(getString(R.string.third_party_privacy_policy))
                .setPositiveText(R.string.ok)
                .setMargin(30).setOutCancel(false).showDialog(getSupportFragmentManager());

        return success[0];
    }

    /**
     * Returns null in this class; showContactChooser calls setContacts on the result, so a
     * subclass whose contact list can reach that branch has to override it.
     */
    protected YQQqDialog createQqDialog() {
        return null;
    }

    @SuppressLint("ShowToast")
    public void showToast(Context context, int messageId) {
        if (this.isFinishing()) {
            return;
        }

        try {
            if (Build.VERSION.SDK_INT == 25) {
                if (toastUtils == null) {
                    toastUtils = new ToastWrapper();
                }

                toastUtils.show(context, getString(messageId), Toast.LENGTH_SHORT);
            } else {
                if (toast == null) {
                    toast = Toast.makeText(context, getString(messageId), Toast.LENGTH_SHORT);
                } else {
                    toast.setText(getString(messageId));
                }

                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ShowToast")
    public void showToast(Context context, String message) {
        if (this.isFinishing()) {
            return;
        }

        try {
            if (Build.VERSION.SDK_INT == 25) {
                if (toastUtils == null) {
                    toastUtils = new ToastWrapper();
                }

                toastUtils.show(context, message, Toast.LENGTH_SHORT);
            } else {
                if (toast == null) {
                    toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(message);
                }

                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any no-network toast still on screen and shows a fresh one built on context, so
     * repeated failures restart it instead of queueing.
     */
    public void showNoNetworkToast(Context context) {
        if (this.isFinishing()) {
            return;
        }

        if (networkToast != null) {
            networkToast.cancel();
        }

        networkToast = Toast.makeText(context, R.string.no_network_message, Toast.LENGTH_SHORT);
        networkToast.show();
    }

    public void showNoNetworkToast() {
        if (this.isFinishing()) {
            return;
        }

        if (networkToast != null) {
            networkToast.cancel();
        }

        networkToast = Toast.makeText(this, R.string.no_network_message, Toast.LENGTH_SHORT);
        networkToast.show();
    }

    /**
     * 强制退出登录选择框
     */
    private void showMultiDeviceLogoutDialog(final int code) {
        // Nothing shows while YQUtils reports live; otherwise the dialog receives error_code and
        // its dismissal clears the session and runs the login redirect.
        if (!YQUtils.getInstance().isLive()) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            YQMultiDeviceLogOutDialog yqMultiDeviceLogOutDialog = new YQMultiDeviceLogOutDialog();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putInt("error_code", code);
            yqMultiDeviceLogOutDialog.setArguments(bundle);
            fragmentTransaction.add(yqMultiDeviceLogOutDialog, "yqmultidevicelogoutdialog");
            fragmentTransaction.commitAllowingStateLoss();
            // The callback is attached after commitAllowingStateLoss; the commit is carried out
            // later on the main thread, so it is in place before the dialog is created.
            yqMultiDeviceLogOutDialog.setCallBack(new DismissCallback() {
                @Override
                public void dismiss() {
                    logoutAndGoHome();
                }
            });
        }
    }

    /**
     * 根据地图类型,跳不同页面
     *
     * @param map 地图详情,用到了地图类型,地图名称,地图id
     */
    public void navigateByMapType(YQMap map) {
        // Type 1 is labelled written and every other type interview; types 4, 6 and 5 open recite
        // plan, long term and question bank, and any other type opens nothing.
        int mapType = map.getType();
        String mapCode = map.getExam();
        String mapName = getString(map.getType() == 1 ? R.string.written : R.string.interview);

        if (mapType == 4) {//背诵计划
            this.navigateToRecitePlan(map.getId(), mapCode, mapName);
        } else if (mapType == 6) {//长期地图
            navigateToLongTerm(map.getId(), mapCode, mapName);
        } else if (mapType == 5) {//题库地图
            navigateToQuestionBank(map.getId(), mapCode, mapName);
        }
    }

    /**
     * The recite plan route gets no forward tag, unlike the question bank and long-term routes.
     */
    private void navigateToRecitePlan(int mapId, String examArr, String typeExamArr) {
        ARouter.getInstance().build("/recite/plan")
                .withInt("MISSION_ID", mapId)
                .withString("INTENT_EXAM_ARR", examArr)
                .withString("INTENT_EXAM_TYPE_ARR", typeExamArr)
                .withBoolean("INTENT_FROM_PAY_MAP", false)
                .navigation();
    }

    private void navigateToQuestionBank(int mapId, String examArr, String typeExamArr) {
        ARouter.getInstance().build("/question/bank")
                .withString("INTENT_FORWARD_TAG", "INTENT_FORWARD_MISSION_TYPE_HOME")
                .withInt("MISSION_ID", mapId)
                .withString("INTENT_EXAM_ARR", examArr)
                .withString("INTENT_EXAM_TYPE_ARR", typeExamArr)
                .withBoolean("INTENT_FROM_PAY_MAP", false)
                .navigation();
    }

    private void navigateToLongTerm(int mapId, String examArr, String typeExamArr) {
        ARouter.getInstance().build("/long/term")
                .withString("INTENT_FORWARD_TAG", "INTENT_FORWARD_MISSION_TYPE_HOME")
                .withInt("MISSION_ID", mapId)
                .withString("INTENT_EXAM_ARR", examArr)
                .withString("INTENT_EXAM_TYPE_ARR", typeExamArr)
                .withBoolean("INTENT_FROM_PAY_MAP", false)
                .navigation();
    }

    /**
     * Detail mode is the only route here without INTENT_FROM_PAY_MAP; it is reached through
     * loadMapThenOpen with openCode 70.
     */
    private void navigateToDetailMode(int mapId, String examArr, String typeExamArr) {
        ARouter.getInstance().build("/detail/mode")
                .withString("INTENT_FORWARD_TAG", "INTENT_FORWARD_MISSION_TYPE_HOME")
                .withInt("MISSION_ID", mapId)
                .withString("INTENT_EXAM_ARR", examArr)
                .withString("INTENT_EXAM_TYPE_ARR", typeExamArr)
                .navigation();
    }

    /**
     * 查询地图后,跳到相应学习页面
     *
     * @param mapId    地图id
     * @param openCode 跳转目标
     */
    public void loadMapThenOpen(final int mapId, final int openCode) {
        // A null map or a failed query ends without navigating; otherwise the change time is saved
        // first, then openCode 70 opens detail mode and any other code routes by the map's type.
        Injection.provideMapsRepository().getMapQuery(mapId, new YQMapsDataSource.GetMapQueryCallback() {
            @Override
            public void onMapQueryLoaded(YQMap map) {
                if (null == map) {
                    return;
                }

                map.getType();
                String mapCode = map.getExam();
                String typeName = getString(map.getType() == 1 ? R.string.written : R.string.interview);
                saveLastChangeRemind();

                if (openCode == 70) {
                    navigateToDetailMode(mapId, mapCode, typeName);
                } else {
                    navigateByMapType(map);
                }
            }

            @Override
            public void onDataNotAvailable(RequestError error) {
            }
        });
    }

    /**
     * 点击更改任务,记录当前时间
     */
    public void saveLastChangeRemind() {
        // Stores server time, converted to milliseconds through DateTimeUtils, rather than the
        // device clock.
        PreferenceUtils2.getInstance().putLong("LAST_CHANGE_TARGET_REMIND",
                DateTimeUtils.getInstance().toMillis(DateTimeUtils.getInstance().getServerTimeSeconds()));
    }

    public void startIntercept(final Context context) {
        // The empty request array sends requestAgreementThenIntercept down the intercept route
        // with target 997, so the null permissions and callback are never used.
        requestAgreementThenIntercept(context, new String[0], null, "", "", null);
    }

    /**
     * @param context                 弹框所处的页面
     * @param permissionsRequestCode  要申请的权限
     * @param permissions             权限说明
     * @param dialogPermissionTitle   权限申请文字提示的标题
     * @param dialogPermissionContent 权限申请文字提示的内容
     * @param govAgreementCallback    回调
     */
    public void requestAgreementThenIntercept(final Context context, final String[] permissionsRequestCode, final String[] permissions, final String dialogPermissionTitle, final String dialogPermissionContent, final GovAgreementCallback govAgreementCallback) {
        // permissionsRequestCode is read only when isGuest is false, because || stops at the
        // first true operand. In that case it must be non-null. When isGuest is true, or the
        // array is empty, the intercept page opens with target 997 and no permission is requested.
        if (isGuest || permissionsRequestCode.length == 0) {

            ARouter.getInstance().build("/base/intercept")
                    .withInt("INTENT_INTERCEPT_TARGET", 997)
                    .navigation();
        } else {
            requestGovAgreement(context, permissionsRequestCode, permissions, dialogPermissionTitle, dialogPermissionContent, govAgreementCallback);

        }
    }

    /**
     * context must be a YQBaseActivity or the cast throws; callback may be null, and each result
     * is paired with the PREFERENCE_HAS_AGREE_GOV value read at that moment.
     */
    final void requestGovAgreement(final Context context, final String[] permissionsRequestCode, final String[] permissions, final String dialogPermissionTitle, final String dialogPermissionContent, final GovAgreementCallback callback) {

        PermissionManager.getInstance().requestPermissions(((YQBaseActivity) context), permissionsRequestCode, permissions, new PermissionCallback() {
            @Override
            public void onDenied(@NonNull String permission) {
                boolean isAgree = PreferenceUtils2.getInstance().getBoolean("PREFERENCE_HAS_AGREE_GOV", false);
                if (callback != null) {
                    callback.onResult(isAgree, false);
                }
            }

            @Override
            public void onGranted() {
                boolean isAgree = PreferenceUtils2.getInstance().getBoolean("PREFERENCE_HAS_AGREE_GOV", false);
                if (callback != null) {
                    callback.onResult(isAgree, true);
                }
            }
        }, dialogPermissionTitle, dialogPermissionContent);


    }

    public void requestGovAgreementOrIntercept(final Context context, final String[] permissionsRequestCode, final String[] permissions, final String dialogPermissionTitle, final String dialogPermissionContent, final GovAgreementCallback govAgreementCallback, PermissionManager.PermissionActionListener actionListener) {
        // Same routing rule as requestAgreementThenIntercept: permissionsRequestCode is read only
        // when isGuest is false. When isGuest is true, or the array is empty, the intercept
        // page opens with target 997.
        if (isGuest || permissionsRequestCode.length == 0) {
            ARouter.getInstance().build("/base/intercept")
                    .withInt("INTENT_INTERCEPT_TARGET", 997)
                    .navigation();
        } else {
            requestGovAgreementWithStatus(context, permissionsRequestCode, permissions, dialogPermissionTitle, dialogPermissionContent, govAgreementCallback, actionListener);
        }
    }

    /**
     * Unlike requestGovAgreement, callback is invoked without a null check and must be non-null;
     * actionListener is handed on to PermissionManager.
     */
    private void requestGovAgreementWithStatus(Context context, final String[] permissionsRequestCode, final String[] permissions, final String dialogPermissionTitle, final String dialogPermissionContent, final GovAgreementCallback callback, final PermissionManager.PermissionActionListener actionListener) {
        PermissionManager.getInstance().requestPermissionsWithListener(((YQBaseActivity) context), permissionsRequestCode, permissions, new PermissionCallback() {
            @Override
            public void onDenied(@NonNull String permission) {
                boolean b = PreferenceUtils2.getInstance().getBoolean("PREFERENCE_HAS_AGREE_GOV", false);
                callback.onResult(b, false);
            }

            @Override
            public void onGranted() {
                boolean b = PreferenceUtils2.getInstance().getBoolean("PREFERENCE_HAS_AGREE_GOV", false);
                callback.onResult(b, true);
            }
        }, dialogPermissionTitle, dialogPermissionContent, actionListener);
    }

    private void showAgreementConfirmDialog(final Context context, final String[] permissionsRequestCode, final String[] permissions, final String dialogPermissionTitle,
                                            final String dialogPermissionContent, final GovAgreementCallback callback, final PermissionManager.PermissionActionListener actionListener) {
        // Confirming closes the dialog and starts the permission request with status; declining
        // only closes it, so the callback does not fire.
        YQConfirmDialog.newInstance().setListener(new YQConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel(YQBaseDialogFragment dialogFragment) {
                dialogFragment.dismiss();
            }

            @Override
            public void onConfirm(YQBaseDialogFragment dialogFragment) {
                dialogFragment.dismiss();
                requestGovAgreementWithStatus(context, permissionsRequestCode, permissions, dialogPermissionTitle,
                        dialogPermissionContent, callback, actionListener);
            }
        })
                .setTitle(getString(R.string.agreement_intecpt_title))
                .setPositiveText(R.string.go_to_accept)
                .setShowNegative(true)
                .setNegativeText(R.string.not_agree_agreement_intecpt)
                .setMargin(30)
                .setOutCancel(false)
                .showDialog(getSupportFragmentManager());
    }

    public void openChatWithAgreement(Context context, String queueInfo) {
        // Grant check 2 gates the chat; once it passes, openChatSession still sends guests to the
        // interceptor.
        SdkInitializer.checkSwitchOrRequestGrant(2, this, () -> {
                    openChatSession(context, queueInfo);
                }
        );
    }

    public void openWechatWithAgreement() {
        // Runs the agreement check, then launches WeChat's main screen.
        checkAgreementThen(this, this::openWechat);
    }

    public void openChatAfterAgreement(Context context, String queueInfo) {
        // Same gate as openChatWithAgreement, but the chat then opens without the guest check.
        SdkInitializer.checkSwitchOrRequestGrant(2, this, () -> {
                    openChatSessionNoCheck(context, queueInfo);
                }
        );
    }

    /**
     * Runs the same agreement flow with this page as host.
     */
    public void checkAgreement(AgreementCallback agreementCallback) {
        checkAgreementThen(this, agreementCallback);
    }


    /**
     * 同意协议后打开微信小程序
     */
    public void launchMiniProgramWithAgreement(Context context, String appId, String webPageUrl) {
        // A context that is not an AppCompatActivity does nothing at all.
        if (context instanceof AppCompatActivity) {
            checkAgreementThen((AppCompatActivity) context, () -> launchMiniProgram(context, appId, webPageUrl));
        }
    }

    private void launchMiniProgram(Context context, String appId, String webPageUrl) {
        sendWeChatMiniProgramRequest(context, appId, webPageUrl);
    }

    /**
     * userName receives the appId passed in; a non-empty path gets the SpanUtils user query
     * appended, and on a course details page extData carries the path with the same query; any
     * failure is only printed.
     */
    private void sendWeChatMiniProgramRequest(Context context, String userName, String path) {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;
            if (!TextUtils.isEmpty(path)) {
                req.path = path + SpanUtils.getInstance().getUserQuery();
            }
            req.miniprogramType = 0;
            if (context instanceof YQBaseCourseDetailsActivity) {
                req.extData = path + SpanUtils.getInstance().getUserQuery();
            }
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开微信
     */
    protected void openWechat() {
        // Starts WeChat's launcher activity in a new task; if it is not installed startActivity
        // throws and the error is only printed.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkAgreementThen(AppCompatActivity appCompatActivity, AgreementCallback agreementCallback) {
        // PREFERENCE_HAS_DISAGREE_PRO defaults to true, so the agreement dialog shows until the
        // user agrees once; afterwards a closed WeChat switch routes through grant check 4 before
        // the callback, and an open one calls it at once.
        boolean hasShowAgree = PreferenceUtils2.getInstance().getBoolean("PREFERENCE_HAS_DISAGREE_PRO", true);
        boolean wechatSwitchOpen = YQSDKManagerCheck.isWechatSwitchOpen();
        if (hasShowAgree) {
            //弹出弹窗让用户选择是否同意
            YQAgreeBasicFunctionDialog agreeBasicFunctionDialog = new YQAgreeBasicFunctionDialog();
            FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();
            // The dialog cannot be cancelled; only agreeing saves the flag as false and runs the
            // callback.
            agreeBasicFunctionDialog.setCancelable(false);
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(agreeBasicFunctionDialog, "AgreeBasicFunctionDialog");
            transaction.commitAllowingStateLoss();
            agreeBasicFunctionDialog.setOnAgreeListener(() -> {
                //用户点击同意了隐私政策
                PreferenceUtils2.getInstance().putBoolean("PREFERENCE_HAS_DISAGREE_PRO", false);
                agreementCallback.onAgreed();
            });
        } else {
            if (!wechatSwitchOpen) {
                SdkInitializer.checkSwitchOrRequestGrant(4, this, () -> {
                    agreementCallback.onAgreed();
                });
            } else {
                agreementCallback.onAgreed();
            }
        }
    }

    protected void showPinchTutorial() {

        YQPinchTutorialDialog yqPinchTutorialDialog = new YQPinchTutorialDialog();
        // Uses the framework FragmentManager from getFragmentManager, not the support one, so the
        // tutorial dialog is added as a framework fragment.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(yqPinchTutorialDialog, "dialog");
        transaction.commitAllowingStateLoss();
    }


    public void showPayChannelDialog(YQPayChannelDialog dialog,
                                     YQPayChannelDialog.PayChannelListener payChannelListener) {

        // The listener is set before the dialog is added so it is present from the moment the
        // dialog is created.
        dialog.setPayChannelListener(payChannelListener);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(dialog, "dialog");
        transaction.commitAllowingStateLoss();
    }

    public void showPayChannelDialogWithFlag(YQPayChannelDialog dialog,
                                             YQPayChannelDialog.PayChannelListener payChannelListener, boolean isLocalMedal) {

        // Same as showPayChannelDialog, with isLocalMedal passed through setLocalMedal first.
        dialog.setPayChannelListener(payChannelListener);
        dialog.setLocalMedal(isLocalMedal);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(dialog, "dialog");
        transaction.commitAllowingStateLoss();
    }

    protected void onChildEvent(String object) {

    }


    protected void recordPageEvent(String actionName, int sectionId) {
        // Skipped silently when no tracker exists yet, as during initData.
        if (null != pageTracker) {
            pageTracker.recordEvent(actionName, sectionId);
        }
    }

    protected void startTracking() {
        // Called from the first onStart only, so a page with trackingPaused set at that point
        // never reports onPageStart unless a subclass calls this again.
        if (null != pageTracker && !trackingPaused) {
            pageTracker.onPageStart();
            showDebugPageId();
        }
    }

    protected String getPageName() {
        return null;
    }

    /**
     * Returns a new HashMap copied from the tracker's params, so callers can add entries without
     * changing the tracker; before the tracker exists the map is empty.
     */
    public Map<String, String> getPageParams() {
        Map<String, String> pageParams;
        if (null != pageTracker) {
            pageParams = new HashMap<>(pageTracker.getParams());
        } else {
            pageParams = new HashMap<>();
        }

        return pageParams;
    }


    /**
     * 添加自定义的页面参数
     *
     * @param key
     * @param param
     */
    public void putPageParam(String key, String param) {
        // Writes into the tracker directly, so it needs the tracker created in onCreate.
        pageTracker.putParam(key, param);
    }

    protected void recordResumeTime() {
        // Kept in whole seconds; a stay shorter than a second can be reported as 0.
        resumeTimeSeconds = (int) (System.currentTimeMillis() / 1000);
    }

    public void setTrackingPaused(boolean paused) {
        trackingPaused = paused;
    }

    protected void reportPageStay() {
        // The page id must be a decimal integer or parseInt throws; ids of 0 or below and
        // Integer.MAX_VALUE are not reported. Resumed at 1000 seconds and stopped at 1075, the
        // stay reported is 75.
        int pageId = Integer.parseInt(pageTracker.getPageId());
        if (pageId > 0 && pageId != Integer.MAX_VALUE) {
            AnalyticsReporter.recordPageUsage(pageId, (int) (System.currentTimeMillis() / 1000 - resumeTimeSeconds));
        }
    }

    protected void showDebugPageId() {
        // Runs only in debug mode; an empty page id shows as 0, Integer.MAX_VALUE skips the
        // overlay, and otherwise a TextView with the id and class name is added over the decor
        // view and brought to the front.
        if (!ThemeManager.getInstance().isDebugMode()) {//非debug模式不打印页面ID
            return;
        }
        //获取page_id
        String pageIdString = pageTracker.getParams().get(PAGE_ID_KEY);
        int pageId = 0;
        if (!TextUtils.isEmpty(pageIdString)) {
            pageId = Integer.parseInt(pageIdString);
        }

        if (pageId == Integer.MAX_VALUE) {
            return;
        }

        TextView textView = new TextView(this);

        textView.setText(getString(R.string.debug_page_id, pageId, getClass().getSimpleName()));
        textView.setTextColor(getResources().getColor(R.color.color_27c2b2));
        textView.setTextSize(YQUtils.getInstance().spToPx(5.0F));

        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
        viewGroup.addView(textView);
        viewGroup.bringChildToFront(textView);
    }

    /**
     * 打开图片预览
     **/
    public void openImagePreview(String fowDy, String url) {
        // fowDy is sent as the forward tag alongside the image URL.
        ARouter.getInstance().build("/question/image")
                .withString("INTENT_FORWARD_TAG", fowDy)
                .withString("INTENT_IMAGE_URL", url)
                .navigation();
    }

    /**
     * 打开图片预览
     **/
    protected void openImagePreviewWithTime(String fowDy, String url, int imageTime) {
        // Adds the image time to the same preview route as openImagePreview.
        ARouter.getInstance().build("/question/image")
                .withString("INTENT_FORWARD_TAG", fowDy)
                .withString("INTENT_IMAGE_URL", url)
                .withInt("INTENT_IMAGE_TIME", imageTime)
                .navigation();
    }


    /**
     * 跳转拦截页
     */
    public void openInterceptor(Activity activity, int jumpKey) {
        // jumpKey tells the intercept page which target to handle, and the route opens from
        // ARouter's own context.
        ARouter.getInstance()
                .build("/base/intercept")
                .withInt("INTENT_INTERCEPT_TARGET", jumpKey)
                .navigation();
    }

    /**
     * 跳转拦截页并等待结果
     */
    public void openInterceptorForResult(Activity activity, int jumpKey) {
        // Passing activity and jumpKey to navigation starts the intercept page for a result, with
        // jumpKey doubling as the request code.
        ARouter.getInstance()
                .build("/base/intercept")
                .withInt("INTENT_INTERCEPT_TARGET", jumpKey)
                .navigation(activity, jumpKey);
    }


    /**
     * 打开拍照
     */
    protected void openPhotoPicker() {
        // Resets sort type to 0 and opens the photo page with the action saved by
        // requestPhotoPermission, for a result under request code 4.
        YQUtils.getInstance().setSortType(0);
        ARouter.getInstance().build("/login/scale_photo").withInt("PHOTO_ACTION", photoAction).navigation(this, 4);
    }

    /**
     * 申请读取图片或相机权限,通过后打开拍照
     */
    public void requestPhotoPermission(String permission, String[] permissionTips, int requestCode, int action, int scene) {
        // The action is stored before asking, because both the grant callback and a later
        // onRequestPermissionsResult with code 28 or 30 read it when opening the picker.
        photoAction = action;
        String title = getString(R.string.allow_start_read_permission);
        getString(R.string.allow_start_read_permission_photo);
        String content;
        // scene picks the explanation: 10000 the god text, 10002 the camera title and text, any
        // other value the plain photo text.
        switch (scene) {
            case 10000:
                content = getString(R.string.allow_start_read_permission_photo_god);
                break;
            case 10001:
                content = getString(R.string.allow_start_read_permission_photo);
                break;
            case 10002:
                title = getString(R.string.permission_camera_title);
                content = getString(R.string.permission_start_camera);
                break;
            default:
                content = getString(R.string.allow_start_read_permission_photo);
                break;
        }
        PermissionManager.getInstance().requestPermissions(this, new String[]{permission}, permissionTips, new PermissionCallback() {
            @Override
            public void onGranted() {
                openPhotoPicker();
            }

            @Override
            public void onDenied(@NonNull String deniedPermission) {
            }
        }, title, content);
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public boolean checkFastClick() {
        // Returns true and shows the fast_text toast when FastClickUtils rejects the click, so
        // callers return early on true.
        if (FastClickUtils.isFastClick()) {
            showToast(R.string.fast_text);
            return true;
        }

        return false;
    }

    protected void showUpdateDialog(final String title, final String message, final int confirmMsgId) {
        // Skipped when the update is optional and YQUtils is already marked bound; after showing,
        // the bound flag is set, so an optional prompt appears once until something clears it.
        if (!forceUpdate && YQUtils.getInstance().isBound()) {
            return;
        }
        showConfirmDialogWithCancelable(title, message, R.string.update_dialog_positive, confirmMsgId,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Double taps and a missing network stop the button before the download
                        // starts.
                        if (FastClickUtils.isFastClick()) {
                            showToast(R.string.fast_text);
                            return;
                        }

                        if (!NetworkUtils.isConnected()) {
                            showNoNetworkToast();
                            return;
                        }


                        resumeDownload();

                        // With allowCancel false the progress dialog is requested again after
                        // resumeDownload; the showing check in showLoadingWithMessage keeps it to
                        // one.
                        if (!allowCancel) {
                            showDownloadProgress();
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining a forced update leaves for the home screen and closes this
                        // page; declining an optional one just closes the dialog.
                        if (!allowCancel) {
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }
                }, allowCancel);
        YQUtils.getInstance().setBound(true);
    }

    public void handleRequestError(Context context, RequestError error) {
        // Any loading dialog is closed first, so every error path ends the spinner before showing
        // its message.
        dismissLoading();

        // Code 0 shows the no-network toast without a message and the message otherwise; 615 a
        // prompt; 601 and 684 close every managed dialog and log out; 999 treats the message as
        // maintenance JSON; any other code shows the message in an error dialog.
        switch (error.getCode()) {
            case 0:
                if (TextUtils.isEmpty(error.getMessage())) {
                    showNoNetworkToast(context);
                } else {
                    showToast(context, error.getMessage());
                }
                break;
            case 615:
                showDialogWithCancel(context, R.string.prompt, getString(R.string.live_to_record), R.string.ok, 0,
                        null, null, false);
                break;
            case 601:
            case 684:
                DialogManager.getInstance().dismissAll();
                logoutWithCode(error.getCode());
                break;
            case 999:
                handleServerMaintenance(context, error.getMessage());
                break;
            default:
                showMessageDialogWithTitle(context, R.string.error, error.getMessage());
                break;
        }
    }

    public void dismissLoading() {

        // Skipped once the page is finishing; onDestroy dismisses the dialog in that case.
        if (this.isFinishing()) {
            return;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shorthand for findViewById whose type parameter spares the caller a cast; a wrong target
     * type fails with ClassCastException at the assignment.
     */
    protected <T extends View> T $(@IdRes int id) {
        return findViewById(id);
    }

    /**
     * 客服会话
     * ------------------------------------------------------------------------------------------
     */
    private void openChatSession(Context context, String queueInfo) {
        openChat(context, queueInfo, 0, "", true);
    }

    private void openChatSessionNoCheck(Context context, String queueInfo) {
        openChat(context, queueInfo, 0, "", false);
    }

    public void openChat(Context context, String queueInfo, int type, String agentIdentity) {
        openChat(context, queueInfo, type, agentIdentity, true);
    }

    public void openChat(Context context, String queueInfo, int type, String agentIdentity, boolean checkGuest) {
        // With isGuest true and checkGuest set, the chat does not open. The intercept target is
        // set to 30 and the interceptor opens with key 998.
        if (isGuest && checkGuest) {
            YQUtils.getInstance().setRequestCode(30);
            openInterceptor(this, 998);
            return;
        }
        // A loading dialog covers the chat-user request; both outcomes dismiss it, and a failure
        // goes through handleRequestError.
        showLoading();
        Injection.provideConfigRepository().getHxUser(new YQICourseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                dismissLoading();
                openChatPage(queueInfo, type, agentIdentity);
            }

            @Override
            public void onFailure(RequestError error) {
                dismissLoading();
                handleRequestError(context, error);
            }
        });
    }

    final void resetChatUserThenOpen(Context context, String queueInfo, int type, String agentIdentity) {
        // Dismisses a loading dialog it does not show itself, so callers show one with showLoading
        // beforehand.
        Injection.provideConfigRepository().getResetHxUser(new YQICourseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                dismissLoading();
                openChatPage(queueInfo, type, agentIdentity);
            }

            @Override
            public void onFailure(RequestError error) {
                dismissLoading();
                handleRequestError(context, error);
            }
        });
    }

    protected void openChatPage(String queueInfo, int type, String agentIdentity) {
        // type 1 sets the pre-sale or after-sale flag true and every other type false;
        // agentIdentity is added only when non-empty.
        Postcard postcard = ARouter.getInstance().build("/service/chat")
                .withBoolean("INTENT_PRE_SALE_AFTER_SALE", type == 1)
                .withString("extra_queue_info", queueInfo)
                .withString("INTENT_FORWARD_TAG", "YQCourseDetailsActivity");
        if (!TextUtils.isEmpty(agentIdentity)) {
            postcard.withString("TEA_COURSE_DETAIL_AGENT_IDENTITY", agentIdentity);
        }
        postcard.navigation();
    }

    /**
     * 在工作时间内打开客服会话,否则引导留言
     */
    public void checkWorkTimeThenChat(final Context context, final boolean isAfterSale, final int feedbackType,
                                      final String feedbackSource, final String queueInfo, final String forwardTag) {
        // Inside the allowed time the chat opens through the agreement gate without a guest check;
        // outside it, after-sale users go to the help feedback page and others get a
        // FeedbackDialog, each followed by a toast of the current period or please_leave_message.
        if (!NetworkUtils.isConnected()) {
            showNoNetworkToast();
            return;
        }
        showLoading();
        Injection.provideConfigRepository().getWorkTime(new YQICourseCallback<WorkTimeResponse>() {
            @Override
            public void onSuccess(WorkTimeResponse response) {
                dismissLoading();
                if (response.isWithinAllowedTime(isAfterSale)) {
                    openChatAfterAgreement(context, queueInfo);
                } else {
                    String tip;
                    if (TextUtils.isEmpty(response.getCurrentPeriod())) {
                        tip = context.getString(R.string.please_leave_message);
                    } else {
                        tip = response.getCurrentPeriod();
                    }
                    if (isAfterSale) {
                        ARouter.getInstance().build("/mine/help_feed_type")
                                .withString("INTENT_FORWARD_TAG", forwardTag).navigation();
                        showToast(tip);
                    } else {
                        new FeedbackDialog(context, feedbackType, feedbackSource).showDialog();
                        showToast(tip);
                    }
                }
            }

            @Override
            public void onFailure(RequestError error) {
                dismissLoading();
                showToast(error.getMessage());
            }
        });
    }

    /**
     * 显示联系方式列表,根据选择拨打电话、加QQ群或打开客服
     */
    protected void showContactChooser(final Context context, final List<YQContact> contacts, String contactTag,
                                      boolean withConsult, final String queueInfo) {
        // With withConsult one extra item, customer_consulting, sits at index contactCount, so a
        // tap at that index opens chat. Three contacts give four items, and tapping the fourth,
        // index 3, opens chat.
        final int contactCount = contacts.size();
        this.contactTag = contactTag;
        String[] items;
        if (withConsult) {
            items = new String[contactCount + 1];
            items[contactCount] = getString(R.string.customer_consulting);
        } else {
            items = new String[contactCount];
        }
        for (int index = 0; index < contacts.size(); index++) {
            YQContact contact = contacts.get(index);
            // An empty contact value shows only the key, except for testers, who always see key
            // and value.
            if (TextUtils.isEmpty(contact.getContactValue()) && !AccountManager.getInstance().isTester()) {
                items[index] = contact.getContactKey();
            } else {
                items[index] = getString(R.string.contract_key_to_value, contact.getContactKey(), contact.getContactValue());
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.please_choose_counsel);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == contactCount) {
                    openChatWithAgreement(context, queueInfo);
                } else {
                    YQContact contact = contacts.get(which);
                    if (contact.isPhoneNumber()) {
                        // The number is kept in phoneNumber before dialing, so
                        // onRequestPermissionsResult with code 31 can dial it again.
                        phoneNumber = contact.getContactValue();
                        dialPhoneNumber();
                    } else if (contact.isFrontBackAfter()) {
                        if (TextUtils.isEmpty(contact.getContactValue()) && !AccountManager.getInstance().isTester()) {
                            showDialog(0, getString(R.string.pay_class_and_add_qq_group), 0, R.string.i_know,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface innerDialog, int innerWhich) {
                                            innerDialog.dismiss();
                                        }
                                    }, null);
                        } else {
                            List<YQContact> selected = new ArrayList<>();
                            selected.add(contact);
                            android.app.FragmentManager fragmentManager = getFragmentManager();
                            YQQqDialog qqDialog = createQqDialog();
                            qqDialog.setContacts(selected, 0);
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.add(qqDialog, "qq");
                            transaction.commitAllowingStateLoss();
                        }
                    } else {
                        // Other contacts need a QQ Android key; without one the tap does nothing.
                        String qqKeyAndroid = contact.getQqKeyAndroid();
                        if (!TextUtils.isEmpty(qqKeyAndroid)) {
                            confirmOpenQq(context, qqKeyAndroid);
                        }
                    }
                }
            }
        });
        builder.create().show();
    }

    private void dialPhoneNumber() {
        // ACTION_DIAL opens the dialer with the number filled in and places no call itself.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    public void adOperate(int adId, int operation) {
        // The two variants differ only in the final flag passed to the message repository: false
        // here, true in adOperateConfirmed.
        Injection.provideMessageRepository().adOperate(adId, operation, false);
    }

    public void adOperateConfirmed(int adId, int operation) {
        Injection.provideMessageRepository().adOperate(adId, operation, true);
    }

    public void openPunishPage(int code) {
        // Only code 687 yields TYPE_ACCOUNT_CLOSE_FORBID; 686 and every other code yield
        // TYPE_ACCOUNT_CLOSE, and the page opens for a result under request code 108.
        String type = code != 686 && code == 687 ? "TYPE_ACCOUNT_CLOSE_FORBID" : "TYPE_ACCOUNT_CLOSE";
        ARouter.getInstance().build("/login/punish").withString("TYPE", type).navigation(this, 108);
    }

    public void openPunishPage(int code, boolean fromType) {
        String type = code != 686 && code == 687 ? "TYPE_ACCOUNT_CLOSE_FORBID" : "TYPE_ACCOUNT_CLOSE";
        // Same type rule as the one-argument form, with fromType added as FROM_TYPE.
        ARouter.getInstance().build("/login/punish").withString("TYPE", type).withBoolean("FROM_TYPE", fromType)
                .navigation(this, 108);
    }

    /**
     * 后台删除已下载的视频并清空缓存
     */
    public void clearDownloadedVideos() {
        // The video list is read on the calling thread; only the deletions and the cache clear run
        // in the background task.
        VideoRepository repository = new VideoRepositoryBuilder().build("");
        List<VideoItem> videos = repository.getAllVideos();
        new VideoCleanTask(repository).execute(new List[]{videos});
    }

    /**
     * A static nested class, so the running task holds no reference to the activity that started
     * it.
     */
    static class VideoCleanTask extends AsyncTask<List<VideoItem>, Void, Void> {
        VideoRepository repository;

        VideoCleanTask(VideoRepository repository) {
            this.repository = repository;
        }

        @Override
        @SafeVarargs
        protected final Void doInBackground(List<VideoItem>... lists) {
            // Only the first list argument is used; each video is deleted by id before the whole
            // VideoCache is cleared.
            for (VideoItem item : lists[0]) {
                repository.deleteVideo(item.getVideoId());
            }
            VideoCache.getInstance().clear();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
}
