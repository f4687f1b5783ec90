/*
 * Serves as a base activity that locks screens to portrait and applies the day or night theme and
 * page tracking at creation. It gives subclasses shared helpers for toasts, alert and loading
 * dialogs, toolbar titles, keyboard hiding, permission results and routed navigation. Alerts go
 * through showAlertDialog, which replaces a showing alertDialog, or showPromptDialog, which keeps
 * a showing promptDialog, and all loading variants share loadingDialog and report dismissal
 * through onDialogDismissed. Customer chat runs from startChat through getHxUser and
 * HxUserCallback to navigateToChat or onChatNotAvailable, and error 202 re-enters through
 * resetHxUserAndLogin.
 */
package com.zalravia.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalravia.R;
import com.zalravia.base.analytics.AnalyticsReporter;
import com.zalravia.base.analytics.PageTracker;
import com.zalravia.base.dialog.YQAgreeBasicFunctionDialog;
import com.zalravia.base.dialog.YQBaseDialogFragment;
import com.zalravia.base.dialog.YQConfirmDialog;
import com.zalravia.base.dialog.YQMultiDeviceLogOutDialog;
import com.zalravia.base.dialog.DismissCallback;
import com.zalravia.base.dialog.FeedbackDialog;
import com.zalravia.base.fragment.YQPayChannelDialog;
import com.zalravia.base.fragment.YQPinchTutorialDialog;
import com.zalravia.base.fragment.YQQQGroupDialog;
import com.zalravia.base.fragment.YQQqDialog;
import com.zalravia.base.fragment.YQShareDialog;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.model.WorkTimeResponse;
import com.zalravia.base.utils.AppSettingsHelper;
import com.zalravia.base.utils.FastClickUtils;
import com.zalravia.base.utils.LoginSession;
import com.zalravia.base.utils.NetworkUtils;
import com.zalravia.base.utils.NotificationSender;
import com.zalravia.base.utils.PreferenceUtils;
import com.zalravia.base.utils.SdkInitializer;
import com.zalravia.base.utils.SpanUtils;
import com.zalravia.base.utils.StatusBarUtils;
import com.zalravia.base.utils.ThemeManager;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.base.utils.toast.xtoast.YQXToastUtils;
import com.zalravia.base.utils.ToastStyles.ToastConfig;
import com.zalravia.base.utils.permission.PermissionCallback;
import com.zalravia.base.utils.permission.PermissionManager;
import com.zalravia.base.view.LoadingView;
import com.zalravia.common.account.AccountManager;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.YQSDKManagerCheck;
import com.zalravia.logicprocessor.model.course.coursedata.YQContact;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.message.YQAd;
import com.zalravia.logicprocessor.model.user.YQUserRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class YQNoRecreateActivity extends AppCompatActivity {

    /**
     * Filled from R.string.invalid_data in onCreate, before initData runs, so subclass hooks can
     * already use it.
     */
    public String invalidDataMessage;
    /**
     * Start mark in epoch seconds. reportStudyTime subtracts it from the current time in seconds
     * to get the study time sent on each stop.
     */
    protected int startTimestamp;
    /**
     * Created in onCreate only after initData returns, so initData must not touch it. onDestroy,
     * onRestart and onPageStart check it for null, while showDebugPageId, reportStudyTime,
     * recordEvent and recordTrack use it directly.
     */
    public PageTracker pageTracker;
    private Toolbar toolbar;
    /**
     * Read once from AccountManager in onCreate. showContactChooser asks AccountManager again
     * instead of reading this field.
     */
    public boolean isPaidUser;
    public int pendingFlag;
    /**
     * The one loading dialog shared by every showLoading variant. A new one is built only when
     * none is showing, and dismissProgressDialog and onDestroy close it.
     */
    protected ProgressDialog loadingDialog;
    /**
     * Reused by showToast, showToastString, showToastWithContext and showToastMessage, so quick
     * repeated messages replace the visible text instead of queuing new toasts. It is created with
     * whatever context the first of those calls passes.
     */
    private Toast toast;
    /**
     * Styled toast that is cancelled before each new one is built, so at most one from this
     * activity is on screen.
     */
    private YQXToastUtils<?> xToast;
    /**
     * Dialog last shown through showAlertDialog, which dismisses it before showing a replacement.
     */
    protected AlertDialog alertDialog;
    /**
     * Shared by showPromptDialog, which leaves a showing prompt in place and drops the new one,
     * and showDialogAlways, which overwrites the reference without dismissing the old dialog.
     */
    protected AlertDialog promptDialog;
    /**
     * Kept separate from toast so the no-network message can be cancelled and restarted without
     * disturbing other toasts.
     */
    private Toast noNetworkToast;
    /**
     * Set in onCreate when the session has no phone number. startChat and
     * checkInterceptThenRequest then open the intercept route instead of going ahead.
     */
    public boolean needIntercept;
    /**
     * Number dialed by callPhone. showContactChooser sets it from a chosen contact, and a later
     * grant for request code 31 dials it again.
     */
    private String phoneNumber;
    /**
     * Sent as the PHOTO_ACTION extra when openScalePhoto opens the scaler route.
     */
    private int photoAction;
    /**
     * When true, showUpdateDialog shows even if YQUtils already marks an update dialog as bound.
     */
    protected boolean forceUpdate = false;
    /**
     * Passed to showNotification each time resumeDownload runs, including after a storage grant
     * for request code 29.
     */
    protected String notifyContent;
    /**
     * Lets onStart set the title and start page tracking only on the first start, not on each
     * return from the background.
     */
    private boolean isFirstStart = true;
    public boolean isNightMode = false;
    /**
     * When false, the update dialog cannot be cancelled, downloads show a non-cancelable progress
     * dialog, and the update dialog's negative button sends the user to the home screen and
     * finishes.
     */
    protected boolean isDismissable = true;
    public String extraTag = "";
    // UTF-8 bytes of four emoji characters
    public final byte[] encodedData = {-16, -97, -103, -117, -16, -97, -103, -119,
            -16, -97, -104, -115, -16, -97, -104, -69};
    /**
     * Set true in onStop and back to false in onResume and whenever a dialog from showAlertDialog
     * is dismissed.
     */
    public boolean isStopped = false;
    /**
     * Together with feedbackAreaMode, picks which area keeps the soft keyboard open in
     * handleOutsideTouch. sendButtonMode is checked first, so it wins when both are set.
     */
    private boolean sendButtonMode = false;
    private boolean feedbackAreaMode = false;
    /**
     * When true, onPageStart skips both the tracker start and the debug page-id overlay.
     */
    private boolean skipTracking = false;
    /**
     * Forward tag saved by showContactChooser for the consult flow it starts.
     */
    protected String consultForwardTag;

    /**
     * Returns a new HashMap built from the tracker's parameters, so callers can change it without
     * altering the tracker. Before pageTracker exists, it returns an empty map.
     */
    public Map<String, String> getPageParams() {
        if (pageTracker != null) {
            return new HashMap<>(pageTracker.getParams());
        } else {
            return new HashMap<>();
        }
    }

    /**
     * Resolves the theme attribute with resolveRefs=true and reads only resourceId, so the
     * attribute must reference a color resource. Night mode then selects light status-bar styling
     * and day mode dark.
     */
    protected void applyThemeColor(int attrValue) {
        TypedValue typedValue = new TypedValue();
        this.getTheme().resolveAttribute(attrValue, typedValue, true);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, typedValue.resourceId));
        if (isNightMode) {
            StatusBarUtils.setLightStatusBar(this);
        } else {
            StatusBarUtils.setDarkStatusBar(this);
        }
    }

    /**
     * onCreate calls this before any subclass inflates views, which matters because setTheme only
     * affects views inflated afterwards.
     */
    protected void applyNightMode(boolean isNightMode) {
        this.isNightMode = isNightMode;
        if (isNightMode) {
            setTheme(R.style.NightModeProject);
        } else {
            setTheme(R.style.DayModeProject);
        }

    }

    protected void applyDefaultTheme() {
        applyThemeColor(R.attr.color_ffffff_1b1b1b);
    }

    /**
     * Hook run from onCreate after the theme, paid-user flag, invalid-data text and needIntercept
     * are set, but before pageTracker is created.
     */
    public void initData() {

    }

    /**
     * Hook run at the end of onDestroy, after the loading dialog is dismissed and the tracker is
     * told the page is gone.
     */
    public void onCleanup() {

    }

    protected String getPageTag() {
        return null;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    @SuppressLint("WakelockTimeout") protected void onCreate(Bundle savedInstanceState) {

        // The order here matters: the theme is applied before subclass layouts inflate, session
        // flags are read before the initData hook, and the tracker is built after it.
        // applyDefaultTheme comes last because it resolves attributes from the theme that was just
        // chosen.
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Seeds the shared utility's context only when it has none, using the application context
        // so this activity is not kept as that context.
        if (YQUtils.getInstance().getContext() == null) {
            YQUtils.getInstance().setContext(getApplicationContext());
        }
        isNightMode = ThemeManager.getInstance().isNightMode();
        applyNightMode(isNightMode);
        isPaidUser = AccountManager.getInstance().isPaidUser();
        invalidDataMessage = getString(R.string.invalid_data);
        needIntercept = UserSession.getInstance().isPhoneEmpty();
        initData();
        pageTracker = new PageTracker(this);
        applyDefaultTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (pageTracker != null) {
            pageTracker.onPageDestroy();
        }
        onCleanup();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {

        // PermissionManager gets the raw result first. Then only grantResults[0] decides: a grant
        // resumes the action tied to the code (28 and 30 open the photo scaler, 29 resumes the
        // download, 31 dials phoneNumber, and other codes do nothing), while a denial or an empty
        // result shows the refusal dialog for that code. Example: code 31 with {DENIED} shows the
        // call-phone texts.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
        boolean permissionsGranted =
                grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (permissionsGranted) {
            switch (requestCode) {
                case 28:
                case 30:
                    openScalePhoto();
                    break;
                case 29:
                    resumeDownload();
                    break;
                case 31:
                    callPhone();
                    break;
                default:
                    break;
            }
        } else {
            showPermissionRefusedDialog(requestCode);
        }
    }

    /**
     * Does nothing when no support action bar is set, for example before initToolbar or
     * initActionBar has run.
     */
    protected void setHomeUpEnabled(boolean enabled) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and places no call itself.
     * String.format turns a null phoneNumber into the text "null".
     */
    private void callPhone() {

        Intent intent =
                new Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", phoneNumber)));
        startActivity(intent);
    }

    /**
     * Uses showLoadingWithMessage, whose cancelability follows isDismissable, and does nothing
     * while the activity is finishing.
     */
    private void showDownloadingProgress() {
        if (isFinishing()) {
            return;
        }
        showLoadingWithMessage(getString(R.string.doing_download));
    }

    /**
     * Runs only when ThemeManager reports debug mode and adds a TextView with the page id and
     * class name on top of the decor view. A missing or empty page_id shows 0, and a non-numeric
     * one makes parseInt throw.
     */
    private void showDebugPageId() {
        if (ThemeManager.getInstance().isDebugMode()) {
            String pageId = pageTracker.getParams().get("page_id");
            int intPageId;
            if (TextUtils.isEmpty(pageId)) {
                intPageId = 0;
            } else {
                intPageId = Integer.parseInt(pageId);
            }
            TextView pageIdView = new TextView(this);
            pageIdView.setText(
                    getString(R.string.debug_page_id, intPageId, getClass().getSimpleName()));
            pageIdView.setTextColor(getResources().getColor(R.color.color_27c2b2));
            pageIdView.setTextSize(YQUtils.getInstance().spToPx(5));
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
            rootView.addView(pageIdView);
            rootView.bringChildToFront(pageIdView);
        }
    }

    /**
     * onStart calls this once, on the first start. Calling setSkipTracking(true) before then
     * suppresses both the tracker start and the debug overlay.
     */
    protected void onPageStart() {
        if (pageTracker != null && !skipTracking) {
            pageTracker.onPageStart();
            showDebugPageId();
        }
    }

    public void setSkipTracking(boolean skipTracking) {
        this.skipTracking = skipTracking;
    }

    @Override
    protected void onRestart() {
        // Tells the tracker about the restart before super.onRestart, so the tracker sees it
        // before onStart runs again.
        if (pageTracker != null) {
            pageTracker.onPageRestart();
        }
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        isStopped = false;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP) protected void onStart() {
        super.onStart();
        // After the first start, later onStart calls neither reset the title from the manifest nor
        // restart page tracking.
        if (isFirstStart) {
            setTitleFromManifest();
            isFirstStart = false;
            onPageStart();
        }
    }

    @Override
    protected void onStop() {
        // isStopped is set before super.onStop, and study time is reported on every stop, not just
        // the last.
        isStopped = true;
        super.onStop();
        reportStudyTime();
    }

    /**
     * Writes this activity's manifest label into text_title. An activity without its own label
     * (labelRes 0) keeps the layout's title, and lookup errors are only logged.
     */
    protected void setTitleFromManifest() {
        try {
            ActivityInfo activityInfo =
                    getPackageManager().getActivityInfo(getComponentName(), 0);
            int resId = activityInfo.labelRes;
            if (resId != 0) {
                setTextTitleRes(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMultiDeviceLogoutDialog(int errorCode) {
        // Skipped entirely while YQUtils reports live. Otherwise the dialog gets the error code
        // and calls logout once dismissed. The callback is set after commit, which works because
        // the transaction runs later on the main thread. commitAllowingStateLoss keeps the add
        // from throwing if state was already saved.
        if (!YQUtils.getInstance().isLive()) {
            FragmentManager fm = getSupportFragmentManager();
            YQMultiDeviceLogOutDialog multiDeviceLogOutDialog = new YQMultiDeviceLogOutDialog();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            Bundle args = new Bundle();
            args.putInt("error_code", errorCode);
            multiDeviceLogOutDialog.setArguments(args);
            fragmentTransaction.add(multiDeviceLogOutDialog, "yqmultidevicelogoutdialog");
            fragmentTransaction.commitAllowingStateLoss();
            multiDeviceLogOutDialog.setCallBack(new DismissCallback() {
                @Override
                public void dismiss() {
                    logout();
                }
            });
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // A quick repeated tap adds a toast but still goes back.
        if (FastClickUtils.isFastClick()) {
            showToast(R.string.fast_text);
        }
        onBackPressed();
        return true;
    }

    private void showAlertDialog(@NonNull AlertDialog.Builder builder, String message,
            boolean cancelAbleWhenTouchedOutside) {
        // Returns early while finishing so no window is added to an activity that is closing. A
        // showing alertDialog is dismissed before the new one appears, the new dialog is widened
        // after show, and dismissing it clears isStopped. Errors while showing are logged.
        if (isFinishing()) {
            return;
        }
        try {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(cancelAbleWhenTouchedOutside);
            alertDialog.show();
            adjustDialogWidth(alertDialog);
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isStopped = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void adjustDialogWidth(AlertDialog dialog) {
        // The helpers here call this after show(), once the dialog's window is set up.
        setDialogWidth(dialog.getWindow());
    }

    /**
     * Keeps the first prompt: while promptDialog is showing, a new builder is dropped, so
     * back-to-back errors show only the first. Prompts never cancel on an outside touch.
     */
    private void showPromptDialog(@NonNull AlertDialog.Builder builder) {
        if (isFinishing()) {
            return;
        }
        try {
            if (promptDialog != null && promptDialog.isShowing()) {
                return;
            }
            promptDialog = builder.create();
            promptDialog.setCanceledOnTouchOutside(false);
            promptDialog.show();
            adjustDialogWidth(promptDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike showPromptDialog, shows even when a prompt is already up. The older dialog stays open
     * but is no longer referenced by promptDialog.
     */
    private void showDialogAlways(@NonNull AlertDialog.Builder builder) {
        if (isFinishing()) {
            return;
        }
        try {
            promptDialog = builder.create();
            promptDialog.setCanceledOnTouchOutside(false);
            promptDialog.show();
            adjustDialogWidth(promptDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestPermissionsAndNotify(Context context, String[] permissions,
            String[] permissionMessages, String notifyContent, String extraContent,
            PermissionResultCallback callback) {

        // The cast means callers must pass a YQNoRecreateActivity as context. A denial reports
        // (true, false) and a permanent denial reports (true, true); this PermissionCallback
        // overrides only those two methods.
        PermissionManager.getInstance()
                .requestPermissionsNoRecreate((YQNoRecreateActivity) context, permissions,
                        permissionMessages, new PermissionCallback() {
                            @Override
                            public void onDenied(String permission) {
                                callback.onResult(true, false);
                            }

                            @Override
                            public void onPermanentDenied() {
                                callback.onResult(true, true);
                            }
                        }, notifyContent, extraContent);
    }

    /**
     * Shows the non-cancelable download progress only when isDismissable is false, then posts a
     * notification for notifyContent.
     */
    private void resumeDownload() {
        if (!isDismissable) {
            showDownloadingProgress();
        }
        showNotification(notifyContent);
    }

    private void showExitDialog(Context context, int titleId, String message) {

        // Only the OK button is set, and cancelTouchOutside false also turns off back-key cancel,
        // so the user must tap OK. That tap opens the home screen and finishes this activity.
        showCustomDialog(context, titleId, message, R.string.ok, 0,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                }, null, false);
    }

    private void showOpenWechatMiniProgram(final Context context, final String userName,
            final String path) {

        // Asks for confirmation first. On confirm, the request targets userName; a non-empty path
        // gets SpanUtils' user query appended, while an empty path leaves req.path unset. Launch
        // errors are logged, and cancel only closes the dialog.
        YQConfirmDialog.newInstance().setListener(new YQConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(YQBaseDialogFragment dialog) {
                dialog.dismiss();
                try {
                    IWXAPI api =
                            WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = userName;
                    if (!TextUtils.isEmpty(path)) {
                        req.path = path + SpanUtils.getInstance().getUserQuery();
                    }
                    req.miniprogramType = 0;
                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onCancel(YQBaseDialogFragment dialog) {
                dialog.dismiss();
            }
        }).setContent(context.getString(R.string.about_to_open_wechat))
                .setLinkText(context.getString(R.string.third_party_privacy_policy))
                .setPositiveText(R.string.ok).setRadius(30).setOutCancel(false)
                .showDialog(getSupportFragmentManager());
    }

    protected void showUpdateDialog(String title, String message, int negative) {
        // Unless forceUpdate is set, returns when YQUtils already marks an update dialog as bound,
        // and it sets that mark after showing, so the dialog appears at most once until the mark
        // is cleared. isDismissable doubles as the cancelable flag.
        if (!forceUpdate && YQUtils.getInstance().isBound()) {
            return;
        }
        showCancelableConfirm(title, message, R.string.update_dialog_positive, negative,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A quick second tap only toasts and does not start another download.
                        if (FastClickUtils.isFastClick()) {
                            showToast(R.string.fast_text);
                        } else {
                            // resumeDownload makes the same check and call again, and that second
                            // call does nothing because showLoadingWithMessage skips while a
                            // loading dialog is showing.
                            if (!isDismissable) {
                                showDownloadingProgress();
                            }
                            resumeDownload();
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button only leaves the app when dismissal is disallowed;
                        // otherwise it just closes the dialog.
                        if (!isDismissable) {
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }
                }, isDismissable);
        YQUtils.getInstance().setBound(true);
    }

    /**
     * Short form of findViewById, typed by the caller. A mismatched type fails with
     * ClassCastException where the result is assigned, and a missing id gives null.
     */
    protected <T extends View> T $(@IdRes int id) {
        return findViewById(id);
    }

    protected void showNotification(String url) {
        new NotificationSender(url, getResources().getString(R.string.app_name),
                R.drawable.jpush_notification_icon);
    }

    /**
     * The mini-program confirmation appears only after runAfterAgreement reports consent, so no
     * launch can run before the agreement step.
     */
    public void openMiniProgramAfterAgreement(Context context, String userName, String path) {
        runAfterAgreement(() -> openMiniProgram(context, userName, path));

    }

    private void openMiniProgram(Context context, String userName, String path) {
        showOpenWechatMiniProgram(context, userName, path);
    }

    public void setPendingFlag(int pendingFlag) {
        this.pendingFlag = pendingFlag;
    }

    /**
     * A zero title, positive or negative resource id leaves that part out. cancelTouchOutside sets
     * back-key cancel here and outside-touch cancel in showAlertDialog, and showing replaces any
     * open alertDialog.
     */
    public void showCustomDialog(Context context, int title, String message, int positive,
            int negative, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener, boolean cancelTouchOutside) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != 0) {
            builder.setTitle(title);
        }
        builder.setCancelable(cancelTouchOutside);
        builder.setMessage(message);
        if (positive != 0) {
            builder.setPositiveButton(positive, positiveListener);
        }
        if (negative != 0) {
            builder.setNegativeButton(negative, negativeListener);
        }
        showAlertDialog(builder, message, cancelTouchOutside);
    }

    /**
     * HxLoginCallback calls this on error 202. It requests a new chat account and passes the same
     * queue info, type and identity to HxResetCallback, so the chat flow continues where the
     * failed login stopped.
     */
    final void resetHxUserAndLogin(Context context, String queueInfo, int type, String agentIdentity) {
        Injection.provideConfigRepository()
                .getResetHxUser(new HxResetCallback(this, agentIdentity, queueInfo, type, context));
    }

    /**
     * Uses type 0 and an empty agent identity, so once login is ready the flow ends in
     * onChatNotAvailable, which does nothing unless a subclass overrides it.
     */
    private void openChatPage(Context context, String queueInfo) {
        startChat(context, queueInfo, 0, "");
    }

    public void startChat(Context context, String queueInfo, int type, String agentIdentity) {
        // Users without a phone number are sent to the intercept route with target 998, after the
        // page size is set to 30, and no chat request is made. Otherwise a cancelable loading
        // dialog shows until HxUserCallback dismisses it on the reply.
        if (needIntercept) {
            YQUtils.getInstance().setPageSize(30);
            interceptAndNavigate(this, 998);
            return;
        }
        showLoadingDialog();
        Injection.provideConfigRepository()
                .getHxUser(new HxUserCallback(this, agentIdentity, queueInfo, type, context));
    }

    /**
     * Skipped while finishing. The shared toast's text is replaced in place, so a burst of calls
     * shows only the latest message.
     */
    public void showToast(int messageId) {
        if (isFinishing()) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(this, getString(messageId), Toast.LENGTH_SHORT);
        } else {
            toast.setText(getString(messageId));
        }
        toast.show();
    }

    public void showToastString(String message) {
        if (isFinishing()) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    /**
     * Builds a new toast on each call, so repeated messages queue one after another instead of
     * replacing each other.
     */
    public void showShortToast(String message) {
        if (isFinishing()) {
            return;
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The shared toast takes the passed context only when it is first created; later calls keep
     * that first context and just swap the text.
     */
    @SuppressLint("ShowToast") public void showToastWithContext(Context context,
            int messageId) {
        if (isFinishing()) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, getString(messageId), Toast.LENGTH_SHORT);
        } else {
            toast.setText(getString(messageId));
        }
        toast.show();
    }

    /**
     * Used by HxUserCallback and HxResetCallback to report request failures, sharing the same
     * toast instance as showToast.
     */
    @SuppressLint("ShowToast")
    protected void showToastMessage(Context context, String message) {
        if (isFinishing()) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    @SuppressLint("ShowToast")
    protected void showXToastMessage(String message) {
        if (isFinishing()) {
            return;
        }
        // Cancels the previous styled toast, then shows a new one for 3000 ms at the bottom,
        // raised by 50 dp converted with the screen density (density 3.0 gives 150 px). Errors
        // from the toast library are logged.
        try {
            if (xToast != null) {
                xToast.cancel();
            }
            xToast = new YQXToastUtils<>(this).setStyle(
                    ToastConfig.getInstance().getStyle(getApplicationContext()))
                    .setDuration(3000)
                    .setText(android.R.id.message, message)
                    .setGravity(Gravity.BOTTOM)
                    .setYOffset((int) (50 * getResources().getDisplayMetrics().density))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ShowToast")
    protected void showXToast(int messageId) {
        if (isFinishing()) {
            return;
        }
        // Same steps as showXToastMessage, with the text taken from a string resource id.
        try {
            if (xToast != null) {
                xToast.cancel();
            }
            xToast = new YQXToastUtils<>(this).setStyle(
                    ToastConfig.getInstance().getStyle(getApplicationContext()))
                    .setDuration(3000)
                    .setText(android.R.id.message, messageId)
                    .setGravity(Gravity.BOTTOM)
                    .setYOffset((int) (50 * getResources().getDisplayMetrics().density))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the expected end of maintenance (epoch seconds) and shows how long is left.
     */
    public void showMaintenanceDialog(Context context, String data) {
        try {
            // Example: expect_maintain_time minus now = 5400 s is at least 3600, so the long text
            // shows 5400/3600 = 1 hour and 5400%3600/60 = 30 minutes. 1800 s gives 30 minutes, and
            // anything under 300, including past times, gives the almost-ready text. A missing key
            // reads as 0 and also lands there, while non-JSON data throws and nothing is shown.
            long remainSeconds = new JSONObject(data).optLong("expect_maintain_time")
                    - System.currentTimeMillis() / 1000L;
            if (remainSeconds < 300L) {
                showExitDialog(context, R.string.prompt, getString(R.string.server_almost_ready));
            } else if (remainSeconds < 3600L) {
                showExitDialog(context, R.string.prompt,
                        getString(R.string.server_maintain_short_time, remainSeconds / 60L));
            } else {
                showExitDialog(context, R.string.prompt,
                        getString(R.string.server_maintain_long_time, remainSeconds / 3600L,
                                remainSeconds % 3600L / 60L));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook called when the chat account is ready but the agent identity is null or empty; it does
     * nothing unless overridden.
     */
    protected void onChatNotAvailable(String queueInfo) {}

    protected void navigateToChat(String queueInfo, int type, String agentIdentity) {
        // Type 1 sets the pre-sale/after-sale flag, and any other type clears it. The forward tag
        // is always the course-details tag, and the agent identity extra is added only when
        // non-empty.
        Postcard postcard = ARouter.getInstance().build("/service/chat").withBoolean("INTENT_PRE_SALE_AFTER_SALE",
                (type == 1)).withString("extra_queue_info", queueInfo).withString("INTENT_FORWARD_TAG","YQCourseDetailsActivity");
        if (!TextUtils.isEmpty(agentIdentity)) {
            postcard.withString("TEA_COURSE_DETAIL_AGENT_IDENTITY", agentIdentity);
        }
        postcard.navigation();
    }

    /**
     * Returns null here. The QQ-group branch of showContactChooser calls setContacts on the
     * result, so a subclass must override this before that branch can run.
     */
    protected YQQqDialog createQqDialog() {
        return null;
    }

    public void showMessageDialog(Context context, int title, String message,
            DialogInterface.OnClickListener positiveListener) {

        // Goes through showPromptDialog, so it is dropped while another prompt is showing. A zero
        // title omits the title.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != 0) {
            builder.setTitle(title);
        }
        builder.setMessage(message).setPositiveButton(R.string.ok, positiveListener);
        showPromptDialog(builder);
    }

    public void showTwoButtonDialog(Context context, int title, String message,
            int positive, DialogInterface.OnClickListener positiveListener) {

        // Always has a Cancel button, and the positive button only when positive is non-zero. It
        // uses showDialogAlways, so it shows even over an open prompt.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != 0) {
            builder.setTitle(title);
        }
        builder.setMessage(message).setNegativeButton(R.string.cancel, null);
        if (positive != 0) {
            builder.setPositiveButton(positive, positiveListener);
        }
        showDialogAlways(builder);
    }

    public void logout() {
        // Clears the session and the logged-in flag before openTourPage clears the task, so the
        // next screen starts signed out.
        LoginSession.getInstance().clear();
        LoginSession.getInstance().setLoggedIn(false);
        openTourPage();
    }

    protected void reportStudyTime() {
        // parseInt throws on a non-numeric page id, and this runs from every onStop. Ids of 0 or
        // below and Integer.MAX_VALUE are not reported. Example: now 1,000,120 s with
        // startTimestamp 1,000,000 reports 120 seconds.
        int pageId = Integer.parseInt(pageTracker.getPageId());
        if (pageId <= 0 || pageId == Integer.MAX_VALUE) {
            return;
        }
        int studyTime = (int) (System.currentTimeMillis() / 1000 - startTimestamp);
        AnalyticsReporter.recordPageUsage(pageId, studyTime);
    }

    protected void recordEvent(String key, int value) {
        pageTracker.recordEvent(key, value);
    }

    public void reportAdOff(int adid, int position) {
        // Reports the ad at the given position as turned off (false); reportAdOn sends the same
        // call with true.
        Injection.provideMessageRepository().adOperate(adid, position, false);
    }

    public void reportAdOn(int adid, int position) {
        Injection.provideMessageRepository().adOperate(adid, position, true);
    }

    public void handleRequestError(Context context, RequestError error) {
        // Always dismisses the loading dialog first. Code 0 toasts the message, or the no-network
        // text when the message is empty. 601 and 684 force logout, 615 shows a non-cancelable OK
        // dialog, and 999 reads the message as maintenance JSON. Any other code shows an error
        // prompt, which is dropped if a prompt is already up.
        dismissProgressDialog();
        switch (error.getErrorCode()) {
            case 0:
                if (TextUtils.isEmpty(error.getMessage())) {
                    showNoNetworkToastWithContext(context);
                } else {
                    showToastMessage(context, error.getMessage());
                }
                break;
            case 601:
            case 684:
                logOutWithCallback(error.getErrorCode());
                break;
            case 615:
                showCustomDialog(context, R.string.prompt,
                        getString(R.string.live_to_record), R.string.ok, 0, null, null, false);
                break;
            case 999:
                showMaintenanceDialog(context, error.getMessage());
                break;
            default:
                showErrorDialog(context, R.string.error, error.getMessage());
                break;
        }
    }

    public void logOutWithCallback(int errorCode) {
        // Both outcomes show the logout dialog, so the user is signed out locally once it closes,
        // whatever the server answered.
        YQUserRepository.getInstance().logOut(new YQResponseCallback() {
            @Override
            public void onFailure(RequestError error) {
                showMultiDeviceLogoutDialog(errorCode);
            }

            @Override
            public void onSuccess() {
                showMultiDeviceLogoutDialog(errorCode);
            }
        });
    }

    public boolean openQqChat(Context context, String key) {
        // The key is appended as is to the deep link. When no app handles the link, startActivity
        // throws; the catch toasts a hint and returns false.
        Intent intent = new Intent();
        intent.setData(Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                        + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            showToastMessage(context, getString(R.string.qq_hint));
            return false;
        }
    }

    public void showDialogWithOptions(int title, String message, Context context,
            int positive, int mode, DialogInterface.OnClickListener positiveListener) {

        // With positive 0 the builder gets neither message nor button. mode 1 shows even over an
        // existing prompt, and any other mode defers to a prompt that is already showing.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != 0) {
            builder.setTitle(title);
        }
        if (positive != 0) {
            builder.setMessage(message).setPositiveButton(positive, positiveListener);
        }
        if (mode == 1) {
            showDialogAlways(builder);
        } else {
            showPromptDialog(builder);
        }
    }

    public void showErrorDialog(Context context, int title, String message) {

        // Has a single OK button that only closes the dialog, and is dropped while another prompt
        // is showing.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != 0) {
            builder.setTitle(title);
        }
        builder.setMessage(message).setPositiveButton(R.string.ok, null);
        showPromptDialog(builder);
    }

    public void showErrorDialogWithButton(Context context, int title, String message,
            int button) {

        // Same as showErrorDialog except that the caller picks the button's label.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != 0) {
            builder.setTitle(title);
        }
        builder.setMessage(message).setPositiveButton(button, null);
        showPromptDialog(builder);
    }

    /**
     * Both arguments are string resource ids: the first is the title and the second is resolved
     * into the message.
     */
    public void showWarningDialog(Context context, int resId, int resId1) {
        showErrorDialog(context, resId, getString(resId1));
    }

    public void showConfirmDialog(String title, String message, int positive, int negative,
            DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener) {

        // Can be cancelled by the back key and by an outside touch, and replaces any open
        // alertDialog. Zero button ids leave that button out.
        AlertDialog.Builder builder = new AlertDialog.Builder(YQNoRecreateActivity.this);
        builder.setTitle(title);
        builder.setCancelable(true);
        builder.setMessage(message);
        if (positive != 0) {
            builder.setPositiveButton(positive, positiveListener);
        }
        if (negative != 0) {
            builder.setNegativeButton(negative, negativeListener);
        }
        showAlertDialog(builder, message, true);
    }

    public void showOkDialog(int title, String message) {

        // Prompt path: ignored while another prompt is showing. A zero title omits the title bar.
        AlertDialog.Builder builder = new AlertDialog.Builder(YQNoRecreateActivity.this);
        if (title != 0) {
            builder.setTitle(title);
        }
        builder.setMessage(message).setPositiveButton(R.string.ok, null);
        showPromptDialog(builder);
    }

    public void showDialogByRes(int title, int message) {
        showOkDialog(title, getString(message));
    }

    public void showNoNetworkToast() {
        // Cancels the previous no-network toast first, so repeated failures restart one toast
        // instead of queuing several.
        if (isFinishing()) {
            return;
        }
        if (noNetworkToast != null) {
            noNetworkToast.cancel();
        }
        noNetworkToast = Toast.makeText(this, R.string.no_network_message, Toast.LENGTH_SHORT);
        noNetworkToast.show();
    }

    /**
     * Same as showNoNetworkToast, with the toast built from the passed context.
     */
    public void showNoNetworkToastWithContext(Context context) {
        if (isFinishing()) {
            return;
        }
        if (noNetworkToast != null) {
            noNetworkToast.cancel();
        }
        noNetworkToast = Toast.makeText(context, R.string.no_network_message, Toast.LENGTH_SHORT);
        noNetworkToast.show();
    }

    protected void showCancelableConfirm(String title, String message, int positive,
            int negative, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener, boolean cancelable) {

        // title must not be null because equals is called on it. An empty title omits the title
        // bar, and cancelable controls both back-key and outside-touch cancel.
        AlertDialog.Builder builder = new AlertDialog.Builder(YQNoRecreateActivity.this);
        if (!title.equals("")) {
            builder.setTitle(title);
        }
        builder.setCancelable(cancelable);
        builder.setMessage(message);
        if (positive != 0) {
            builder.setPositiveButton(positive, positiveListener);
        }
        if (negative != 0) {
            builder.setNegativeButton(negative, negativeListener);
        }
        showAlertDialog(builder, message, cancelable);
    }

    public void showCancelDialog(Context context, int title, String message, int positive,
            DialogInterface.OnClickListener positiveListener) {

        // Always adds a Cancel button and uses the prompt path, so it is dropped while another
        // prompt shows.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != 0) {
            builder.setTitle(title);
        }
        builder.setMessage(message).setNegativeButton(R.string.cancel, null);
        if (positive != 0) {
            builder.setPositiveButton(positive, positiveListener);
        }
        showPromptDialog(builder);
    }

    public void showCancelOkDialog(int title, String message, int positive, int negative,
            DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener) {

        // Fixes cancelTouchOutside to true, so the dialog closes on back or on an outside touch.
        showCancelableDialog(title, message, positive, negative, positiveListener, negativeListener,
                true);
    }

    public void showPermissionRefusedDialog(final int requestCode) {
        String message;
        int title;
        // Codes that share a permission share texts: 29 and 34 get the write-storage pair, and 30,
        // 36 and 51 the read-storage pair. Unknown codes get the default pair, and code 56 uses
        // the same string for title and message.
        switch (requestCode) {
            case 29:
            case 34:
                message = getString(R.string.permission_refuse_write_storage);
                title = R.string.permission_refuse_write_storage_title;
                break;
            case 31:
                message = getString(R.string.permission_refuse_call_phone);
                title = R.string.permission_refuse_call_phone_title;
                break;
            case 30:
            case 36:
            case 51:
                message = getString(R.string.permission_refuse_read_storage);
                title = R.string.permission_refuse_read_storage_title;
                break;
            case 28:
            case 35:
            case 50:
                message = getString(R.string.permission_refuse_camera);
                title = R.string.permission_refuse_camera_title;
                break;
            case 33:
            case 37:
                message = getString(R.string.permission_refuse_record_audio);
                title = R.string.permission_refuse_record_audio_title;
                break;
            case 56:
                message = getString(R.string.permission_refuse_network);
                title = R.string.permission_refuse_network;
                break;
            default:
                message = getString(R.string.permission_refuse_default);
                title = R.string.permission_refuse_default_title;
                break;
        }
        // The positive button opens the app's system settings so the permission can be granted
        // there; the later button only closes the dialog.
        showCancelOkDialog(title, message, R.string.immediately_go, R.string.elder_reward_later,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppSettingsHelper.getInstance().openAppSettings(YQNoRecreateActivity.this);
                    }
                }, null);
    }

    public void showCancelableDialog(int title, String message, int positive, int negative,
            DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener, boolean cancelTouchOutside) {

        // Like showCustomDialog but always built on this activity. Zero ids omit the title or
        // buttons, and cancelTouchOutside controls both back-key and outside-touch cancel.
        AlertDialog.Builder builder = new AlertDialog.Builder(YQNoRecreateActivity.this);
        if (title != 0) {
            builder.setTitle(title);
        }
        builder.setCancelable(cancelTouchOutside);
        builder.setMessage(message);
        if (positive != 0) {
            builder.setPositiveButton(positive, positiveListener);
        }
        if (negative != 0) {
            builder.setNegativeButton(negative, negativeListener);
        }
        showAlertDialog(builder, message, cancelTouchOutside);
    }

    public void dismissProgressDialog() {
        // Does nothing while finishing, when no dialog exists, or when it is already hidden.
        // Exceptions from dismiss are logged.
        if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when the touch falls outside rl_feed_back_content in window coordinates, or
     * when the layout has no such view. Edges count as outside because the comparisons are strict.
     * Example: a view at (100,200) sized 300×50 has a touch at (150,220) inside, so the result is
     * false.
     */
    public boolean isTouchOutsideFeedback(MotionEvent event) {
        View feedBackArea = findViewById(R.id.rl_feed_back_content);
        if (feedBackArea == null) {
            return true;
        }
        int[] location = new int[] { 0, 0 };
        feedBackArea.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + feedBackArea.getHeight();
        int right = left + feedBackArea.getWidth();
        return !(event.getX() > left && event.getX() < right && event.getY() > top
                && event.getY() < bottom);
    }

    public void setFeedbackAreaMode(boolean isOpenMode) {
        feedbackAreaMode = isOpenMode;
    }

    /**
     * Same bounds test as isTouchOutsideFeedback, applied to btn_send. A layout without that
     * button counts every touch as outside.
     */
    private boolean isTouchOutsideSendButton(MotionEvent event) {
        View sendButton = findViewById(R.id.btn_send);
        if (sendButton == null) {
            return true;
        }
        int[] location = new int[] { 0, 0 };
        sendButton.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + sendButton.getHeight();
        int right = left + sendButton.getWidth();
        return !(event.getX() > left && event.getX() < right && event.getY() > top
                && event.getY() < bottom);
    }

    public void setSendButtonMode(boolean isSendButtonMode) {
        sendButtonMode = isSendButtonMode;
    }

    public void handleOutsideTouch(MotionEvent ev, View focusView) {
        // In send-button mode the keyboard stays open for touches on btn_send, and in feedback
        // mode for touches on the feedback area. With neither mode set, every call hides it.
        if (sendButtonMode) {
            if (isTouchOutsideSendButton(ev)) {
                hideKeyboard(focusView.getWindowToken());
            }
        } else if (feedbackAreaMode) {
            if (isTouchOutsideFeedback(ev)) {
                hideKeyboard(focusView.getWindowToken());
            }
        } else {
            hideKeyboard(focusView.getWindowToken());
        }
    }

    public void hideKeyboard(IBinder windowToken) {
        // A null token, as from a view not attached to a window, skips hiding.
        if (windowToken != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only presses are checked. When the focused view is an EditText and the press lands
        // outside it, handleOutsideTouch may hide the keyboard. The event always reaches super, so
        // views still receive it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v == null) {
                return super.dispatchTouchEvent(ev);
            }
            if (isTouchInsideEditText(v, ev)) {
                handleOutsideTouch(ev, v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true when the focused view is an EditText and the touch lies outside its bounds.
     */
    public boolean isTouchInsideEditText(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = new int[] { 0, 0 };
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom);
        }
        // Focus on anything other than an EditText never triggers keyboard hiding.
        return false;
    }

    public void openServiceChat(Context context) {
        // Passes no permissions, so checkInterceptThenRequest routes to the intercept page with
        // target 997 every time.
        checkInterceptThenRequest(context, null, null, "", "", null);
    }

    public void checkInterceptThenRequest(Context context, String[] permissions,
            String[] desPermissions, String notifyContent, String extraContent,
            PermissionResultCallback callback) {

        // A null or empty permissions array, or needIntercept, opens the intercept route with
        // target 997. Otherwise the permission request runs, and callback hears only about
        // denials.
        if (needIntercept || permissions == null || permissions.length == 0) {
            ARouter.getInstance().build("/base/intercept").withInt("INTENT_INTERCEPT_TARGET", 997).navigation();
        } else {
            requestPermissionsAndNotify(context, permissions, desPermissions, notifyContent,
                    extraContent, callback);
        }
    }

    public void checkWorkTimeAndConsult(Context context, boolean isSucceed, int type,
            String key, String queueInfo, String forwardTag) {
        // Without a network it toasts and stops before any loading dialog appears. Within the
        // allowed hours chat starts; otherwise the message is the current period, or the
        // leave-a-message text when that is empty. isSucceed then picks the help-feed page or the
        // feedback dialog, followed by the toast.
        if (!NetworkUtils.isNetworkAvailable()) {
            showNoNetworkToast();
            return;
        }
        showLoadingDialog();
        Injection.provideConfigRepository().getWorkTime(new YQICourseCallback<WorkTimeResponse>() {
            @Override public void onSuccess(WorkTimeResponse response) {
                dismissProgressDialog();
                if (response.isWithinAllowedTime(isSucceed)) {
                    startChatVerified(context, queueInfo);
                } else {
                    String message;
                    if (TextUtils.isEmpty(response.getCurrentPeriod())) {
                        message = context.getString(R.string.please_leave_message);
                    } else {
                        message = response.getCurrentPeriod();
                    }
                    if (isSucceed) {
                        ARouter.getInstance().build("/mine/help_feed_type")
                                .withString("INTENT_FORWARD_TAG", forwardTag).navigation();
                        showToastString(message);
                    } else {
                        new FeedbackDialog(context, type, key).showDialog();
                        showToastString(message);
                    }
                }
            }

            @Override public void onFailure(RequestError error) {
                // Shares the single toast, so a failure message replaces any toast already
                // showing.
                dismissProgressDialog();
                showToastString(error.getMessage());
            }
        });
    }

    public void interceptAndNavigate(Activity activity, int requestCode) {
        // The activity parameter is not used for navigation; the route is opened through ARouter.
        ARouter.getInstance().build("/base/intercept").withInt("INTENT_INTERCEPT_TARGET", requestCode).navigation();
    }

    protected void initToolbar() {
        // The layout must contain tool_bar, or setTitleTextColor throws. The toolbar field is not
        // set here, so a later initActionBar looks it up again.
        Toolbar toolbar = findViewById(com.zalravia.R.id.tool_bar);
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.color_222222_e0e0e0, typedValue, true);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, typedValue.resourceId));
        setSupportActionBar(toolbar);
        setBackIconTint(typedValue.resourceId);
    }

    protected void initActionBar() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.color_ffffff_e0e0e0, typedValue, true);
        // Looks up and installs the toolbar only once; later calls just recolor the title. The
        // back icon is tinted after setSupportActionBar, since the tint needs an action bar to
        // receive it.
        if (toolbar == null) {
            toolbar = findViewById(com.zalravia.R.id.tool_bar);
            toolbar.setTitleTextColor(ContextCompat.getColor(this, typedValue.resourceId));
            setSupportActionBar(toolbar);
        } else {
            toolbar.setTitleTextColor(ContextCompat.getColor(this, typedValue.resourceId));
        }
        setBackIconTint(typedValue.resourceId);
        enableHomeUp();
    }

    protected void setBackIconTint(int colorResId) {
        // Without a support action bar the tinted icon is built but not used, so this must follow
        // setSupportActionBar.
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.back);
        Drawable sDrawable = DrawableCompat.wrap(upArrow);
        upArrow.mutate();
        DrawableCompat.setTint(sDrawable, ContextCompat.getColor(this, colorResId));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(sDrawable);
        }
    }

    protected void setActionBarColor(int colorId) {
        // Takes a color resource id, not a color value, and does nothing without an action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(
                    new ColorDrawable(ContextCompat.getColor(this, colorId)));
        }
    }

    protected void showTitleDivider() {
        // The layout must contain title_divider; this call does not check for null.
        findViewById(R.id.title_divider).setVisibility(View.VISIBLE);
    }

    /**
     * Each side_text_title helper below does nothing when the layout lacks that view and logs any
     * other exception, so callers can use them on any screen.
     */
    protected void setSideTextVisibility(int visibility) {
        try {
            TextView sideTextTitle = findViewById(R.id.side_text_title);
            if (sideTextTitle != null) {
                sideTextTitle.setVisibility(visibility);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setSideTextEnabled(boolean enabled) {
        try {
            TextView sideTextTitle = findViewById(R.id.side_text_title);
            if (sideTextTitle != null) {
                sideTextTitle.setEnabled(enabled);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setSideTextRes(int id) {
        try {
            TextView sideTextTitle = findViewById(R.id.side_text_title);
            if (sideTextTitle != null) {
                sideTextTitle.setText(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setSideText(String text) {
        try {
            TextView sideTextTitle = findViewById(R.id.side_text_title);
            if (sideTextTitle != null) {
                sideTextTitle.setText(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setSideTextColor(int colorRes) {
        try {
            TextView sideTextTitle = findViewById(R.id.side_text_title);
            if (sideTextTitle != null) {
                sideTextTitle.setTextColor(ContextCompat.getColor(this, colorRes));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setSideTextBackground(int bgId) {
        try {
            TextView sideTextTitle = findViewById(R.id.side_text_title);
            if (sideTextTitle != null) {
                sideTextTitle.setBackgroundResource(bgId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the drawable in the top slot, above the text, and converts newPadding from dp to
     * pixels.
     */
    protected void setSideTextDrawable(int resId, int newPadding) {
        try {
            TextView sideTextTitle = findViewById(R.id.side_text_title);
            if (sideTextTitle != null) {
                sideTextTitle.setCompoundDrawablePadding(
                        YQUtils.getInstance().dpToPx(this, newPadding));
                sideTextTitle.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setSideTextSize(float size) {
        try {
            TextView sideTextTitle = findViewById(R.id.side_text_title);
            if (sideTextTitle != null) {
                sideTextTitle.setTextSize(size);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the height changes to WRAP_CONTENT; the width keeps its layout value.
     */
    protected void setSideTextWrap() {
        try {
            TextView sideTextTitle = findViewById(R.id.side_text_title);
            if (sideTextTitle != null) {
                ViewGroup.LayoutParams lp = sideTextTitle.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                sideTextTitle.setLayoutParams(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the size to 46×25 dp. The cast requires a RelativeLayout parent; any other parent
     * throws ClassCastException, which is logged.
     */
    protected void adjustSideTextLayout() {
        try {
            TextView sideTextTitle = findViewById(R.id.side_text_title);
            if (sideTextTitle != null) {
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) sideTextTitle.getLayoutParams();
                int width = YQUtils.getInstance()
                        .dipToPx(46);
                int height = YQUtils.getInstance()
                        .dipToPx(25);
                params.width = width;
                params.height = height;
                sideTextTitle.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a 10 dp end margin and clears the other three, with the same RelativeLayout
     * requirement.
     */
    protected void adjustSideTextMargin() {
        try {
            TextView sideTextTitle = findViewById(R.id.side_text_title);
            if (sideTextTitle != null) {
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) sideTextTitle.getLayoutParams();
                params.setMargins(0, 0, YQUtils.getInstance()
                        .dipToPx(10), 0);
                sideTextTitle.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void enableHomeUp() {
        setHomeUpEnabled(true);
    }

    /**
     * Each text_title helper below also does nothing when the view is missing and logs other
     * exceptions.
     */
    protected void setTextTitleVisibility(int visibility) {
        try {
            TextView textTitle = findViewById(R.id.text_title);
            if (textTitle != null) {
                textTitle.setVisibility(visibility);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setTextTitleText(String text) {
        try {
            TextView textTitle = findViewById(R.id.text_title);
            if (textTitle != null) {
                textTitle.setText(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setNewTopicButtonText(int text) {
        try {
            TextView newTopicTextTitle = findViewById(R.id.btn_challenge_new_topic);
            if (newTopicTextTitle != null) {
                newTopicTextTitle.setText(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setTextTitleColor(int colorResId) {
        try {
            TextView textTitle = findViewById(R.id.text_title);
            if (textTitle != null) {
                textTitle.setTextColor(ContextCompat.getColor(this, colorResId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setTextTitleSize(float size) {
        try {
            TextView textTitle = findViewById(R.id.text_title);
            if (textTitle != null) {
                textTitle.setTextSize(size);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setTextTitleRes(int id) {
        try {
            TextView textTitle = findViewById(R.id.text_title);
            if (textTitle != null) {
                textTitle.setText(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the title on one line, ending in an ellipsis when it is too long.
     */
    protected void setTextTitleSingleLine() {
        try {
            TextView textTitle = findViewById(R.id.text_title);
            if (textTitle != null) {
                textTitle.setSingleLine(true);
                textTitle.setMaxEms(100);
                textTitle.setEllipsize(TextUtils.TruncateAt.END);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the first length characters and appends "···". Example: "Grammar practice" with 7
     * becomes "Grammar···". A length past the end of the text throws in substring; the catch
     * leaves the title as it was.
     */
    protected void truncateTitle(int length) {
        try {
            TextView textTitle = findViewById(R.id.text_title);
            if (textTitle != null) {
                String content = textTitle.getText().toString();
                String newContent = content.substring(0, length) + "···";
                textTitle.setText(newContent);
                textTitle.setEllipsize(TextUtils.TruncateAt.END);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The span range passed to buildRankSpan starts at 0 and covers as many characters as
     * currentRank has digits (12 gives 2), using the theme's title color.
     */
    protected void setRankTitle(int currentRank, int totalRank) {
        try {
            TextView textTitle = findViewById(R.id.text_title);
            if (textTitle != null) {
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.color_222222_e0e0e0, typedValue, true);
                String challengeRank =
                        getString(R.string.rank_correct, currentRank, totalRank);
                textTitle.setText(SpanUtils.getInstance()
                        .buildRankSpan(this, challengeRank, 0,
                                String.valueOf(currentRank).length(), 1.5f,
                                typedValue));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setTextTitleSpannable(SpannableString spannable) {
        try {
            TextView textTitle = findViewById(R.id.text_title);
            if (textTitle != null) {
                textTitle.setText(spannable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the framework fragment manager, not the support one, and commits with state loss
     * allowed so it does not throw after state is saved.
     */
    protected void showPinchTutorial() {
        YQPinchTutorialDialog pinchTutorialDialog = new YQPinchTutorialDialog();
        android.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(pinchTutorialDialog, "dialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    public YQShareDialog createShareDialog() {
        return YQShareDialog.newBuilder().setHostContext(this).build();
    }

    /**
     * Returns true and toasts when a click comes too fast after the previous one; callers should
     * then ignore it.
     */
    public boolean checkFastClick() {
        if (FastClickUtils.isFastClick()) {
            showToast(R.string.fast_text);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resets the sort type to 0, then opens the scaler for a result with request code 4, so the
     * result arrives in this activity.
     */
    protected void openScalePhoto() {
        YQUtils.getInstance().setSortType(0);
        ARouter.getInstance().build("/login/scale_photo").withInt("PHOTO_ACTION", photoAction).navigation(this, 4);
    }

    /**
     * openChatPage runs only from SdkInitializer's callback for check 2, after the switch is found
     * open or the grant is obtained.
     */
    public void startChatVerified(Context context, String queueInfo) {
        SdkInitializer.checkSwitchOrRequestGrant(2, this,
                () -> openChatPage(context, queueInfo));
    }

    public void showLoadingDialog() {
        // The loading dialog here can be cancelled with the back key but not by an outside touch.
        showLoadingCancelable(true);
    }

    public void showLoadingView(Context context) {
        // Built with the passed context, and cancelable is left at the dialog's default.
        if ((loadingDialog == null || !loadingDialog.isShowing()) && !isFinishing()) {
            loadingDialog = new LoadingView(context, R.style.CommProgressDialog);
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnDismissListener(onDismissListener);
            loadingDialog.show();
        }
    }

    public void focusEditText(EditText editText) {
        // Allows focus by touch and asks the window to keep the soft keyboard visible; it does not
        // request focus itself.
        editText.setFocusableInTouchMode(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Each loading variant builds a dialog only when none is showing, so a call during an open
     * dialog changes nothing, including its message or cancelability.
     */
    public void showLoadingCancelable(boolean isCancelable) {
        if ((loadingDialog == null || !loadingDialog.isShowing()) && !isFinishing()) {
            loadingDialog = new LoadingView(this, R.style.CommProgressDialog);
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCancelable(isCancelable);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnDismissListener(onDismissListener);
            loadingDialog.show();
        }
    }

    public void showLoadingMessage(boolean isCancelable, String message) {
        if ((loadingDialog == null || !loadingDialog.isShowing()) && !isFinishing()) {
            loadingDialog = new LoadingView(this, R.style.CommProgressDialog);
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCancelable(isCancelable);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setMessage(message);
            loadingDialog.setOnDismissListener(onDismissListener);
            loadingDialog.show();
        }
    }

    /**
     * Cancelability follows isDismissable, which is how the blocking download progress in the
     * update flow is made.
     */
    public void showLoadingWithMessage(String message) {
        if ((loadingDialog == null || !loadingDialog.isShowing()) && !isFinishing()) {
            loadingDialog = new LoadingView(this, R.style.CommProgressDialog);
            loadingDialog.setIndeterminate(true);
            loadingDialog.setMessage(message);
            loadingDialog.setCancelable(isDismissable);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnDismissListener(onDismissListener);
            loadingDialog.show();
        }
    }

    public void showLoadingWithStyle(boolean isCancelable, int style) {
        if ((loadingDialog == null || !loadingDialog.isShowing()) && !isFinishing()) {
            loadingDialog = new LoadingView(this, style);
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCancelable(isCancelable);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnDismissListener(onDismissListener);
            loadingDialog.show();
        }
    }

    /**
     * Shared by every loading dialog, so subclasses get onDialogDismissed for any of them,
     * including dismissals from dismissProgressDialog. The field initializer runs at construction,
     * before any showLoading call.
     */
    private DialogInterface.OnDismissListener onDismissListener =
            new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    onDialogDismissed();
                }
            };

    /**
     * Hook run after any loading dialog closes; it does nothing unless overridden.
     */
    protected void onDialogDismissed() {

    }

    private void setDialogWidth(Window window) {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sets the dialog to 95% of the display width, centered: a 1080 px display gives 1026 px
        // after truncation.
        lp.width = (int) (display.getWidth() * 0.95);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * handled is true in both reported cases, and permanentlyDenied is true only when the user
     * chose not to be asked again.
     */
    public interface PermissionResultCallback {
        void onResult(boolean handled, boolean permanentlyDenied);
    }

    protected void showContactChooser(Context context, List<YQContact> contacts,
            String forwardTag, boolean needConsume, String queueInfo) {

        // With needConsume there is one extra last item, at index size, for customer consulting;
        // without it no tap can equal size.
        final int size = contacts.size();
        consultForwardTag = forwardTag;
        String[] choiceArray;
        if (needConsume) {
            choiceArray = new String[size + 1];
            choiceArray[size] = getString(R.string.customer_consulting);
        } else {
            choiceArray = new String[size];
        }
        for (int i = 0; i < contacts.size(); i++) {
            YQContact contact = contacts.get(i);
            // Non-paying users see only the key for a contact with an empty value; everyone else
            // sees the key-and-value text.
            if (TextUtils.isEmpty(contact.getContactValue()) && !AccountManager.getInstance().isPaidUser()) {
                choiceArray[i] = contact.getContactKey();
            } else {
                choiceArray[i] = getString(R.string.contract_key_to_value, contact.getContactKey(),
                        contact.getContactValue());
            }
        }
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(R.string.please_choose_counsel);
        builder1.setItems(choiceArray, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The extra consulting item starts chat after SDK verification rather than acting
                // on a contact.
                if (which == size) {
                    startChatVerified(context, queueInfo);
                } else {
                    YQContact contact = contacts.get(which);
                    if (contact.isPhoneNumber()) {
                        // Stores the number so callPhone, and a later call-permission grant, dial
                        // this contact.
                        phoneNumber = contact.getContactValue();
                        callPhone();
                    } else if (contact.isFrontBackAfter()) {
                        // Non-paying users with an empty value get a notice instead; otherwise a
                        // QQ dialog from createQqDialog shows only this contact.
                        if (TextUtils.isEmpty(contact.getContactValue()) && !AccountManager.getInstance().isPaidUser()) {
                            showCancelOkDialog(0, getString(R.string.pay_class_and_add_qq_group), 0, R.string.i_know,
                                    new DialogInterface.OnClickListener() {
                                        @Override public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }, null);
                        } else {
                            List<YQContact> contacts1 = new ArrayList<>();
                            contacts1.add(contact);
                            android.app.FragmentManager fm = getFragmentManager();
                            YQQqDialog qqDialog = YQNoRecreateActivity.this.createQqDialog();
                            qqDialog.setContacts(contacts1, 0);
                            android.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
                            fragmentTransaction.add(qqDialog, "qq");
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    } else {
                        // Any other contact opens a deep link with its Android key, and an empty
                        // key does nothing.
                        String qqKey = contact.getQqKeyAndroid();
                        if (!TextUtils.isEmpty(qqKey)) {
                            openQqChat(context, qqKey);
                        }
                    }
                }
            }
        });
        AlertDialog dialog = builder1.create();
        dialog.show();
    }

    public void recordTrack(String key, String value) {
        // Adds a parameter to the page tracker, which getPageParams later returns in its copy.
        pageTracker.putParam(key, value);
    }

    public void showPayChannelDialog(YQPayChannelDialog payChannelDialog,
            YQPayChannelDialog.PayChannelListener payChannelListener) {
        // The listener is attached before the add, so it is in place when the framework dialog
        // appears.
        payChannelDialog.setPayChannelListener(payChannelListener);
        android.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(payChannelDialog, "dialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void clearSession() {
        // Unlike logout, clears only the theme and the logged-in flag, with no navigation and no
        // session wipe.
        ThemeManager.getInstance().clearTheme();
        LoginSession.getInstance().setLoggedIn(false);
    }

    public void openTourPage() {
        // Clears the task and starts the tour page as a new task, then finishes this activity.
        ARouter.getInstance().build("/login/tour")
                .withString("INTENT_FORWARD_TAG", "闪验过渡页面")
                .withBoolean("INTENT_IS_SHOW", false)
                .withInt("FROM_TYPE", 4)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
        finish();
    }

    public void runAfterAgreement(AgreementCallback callback) {
        // Uses this activity for both the dialog host and the SDK check.
        requestAgreement(this, callback);
    }

    /**
     * Shows the basic function agreement dialog if the user has not agreed yet,
     * otherwise checks the SDK switch before running the callback.
     */
    public void requestAgreement(AppCompatActivity activity, AgreementCallback callback) {
        // A missing preference reads as true, so a user with no saved choice sees the agreement
        // dialog. Agreeing stores false and runs the callback without the switch check. Later
        // calls with the switch closed go through SdkInitializer's check 4, and otherwise the
        // callback runs at once.
        boolean hasDisagreed = PreferenceUtils.getInstance().getBoolean("PREFERENCE_HAS_DISAGREE_PRO", true);
        boolean wechatSwitchOpen = YQSDKManagerCheck.isWechatSwitchOpen();
        if (hasDisagreed) {
            YQAgreeBasicFunctionDialog agreeDialog = new YQAgreeBasicFunctionDialog();
            FragmentManager fm = activity.getSupportFragmentManager();
            agreeDialog.setCancelable(false);
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(agreeDialog, "AgreeBasicFunctionDialog");
            fragmentTransaction.commitAllowingStateLoss();
            agreeDialog.setOnAgreeListener(() -> {
                PreferenceUtils.getInstance().putBoolean("PREFERENCE_HAS_DISAGREE_PRO", false);
                callback.onAgreed();
            });
        } else if (!wechatSwitchOpen) {
            SdkInitializer.checkSwitchOrRequestGrant(4, this, () -> callback.onAgreed());
        } else {
            callback.onAgreed();
        }
    }

    public void showQqGroupDialog(YQAd ad, String key) {
        // Passes the ad's group number, keys, id and forward source as arguments, then commits
        // with state loss allowed.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        YQQQGroupDialog dialog = new YQQQGroupDialog();
        Bundle args = new Bundle();
        args.putString("QQ_NUMBER", ad.getQqGroupNumber());
        args.putString("QQ_KEY_ANDROID", ad.getQqGroupAndroidKey());
        args.putString("QQ_KEY_VALIDATE", ad.getQqGroupValidate());
        args.putInt("OBJECT_ID", ad.getId());
        args.putString("FORWARD_SOURCE", key);
        dialog.setArguments(args);
        transaction.add(dialog, "qqGroup");
        transaction.commitAllowingStateLoss();
    }

    public void openQuestionImage(String forwardTag, String url) {
        // Opens the image viewer route without a time extra; openQuestionImageWithTime adds
        // INTENT_IMAGE_TIME.
        ARouter.getInstance().build("/question/image")
                .withString("INTENT_FORWARD_TAG", forwardTag)
                .withString("INTENT_IMAGE_URL", url)
                .navigation();
    }

    protected void openQuestionImageWithTime(String forwardTag, String url, int time) {
        ARouter.getInstance().build("/question/image")
                .withString("INTENT_FORWARD_TAG", forwardTag)
                .withString("INTENT_IMAGE_URL", url)
                .withInt("INTENT_IMAGE_TIME", time)
                .navigation();
    }

    public void openWechatLauncher() {
        // Starts WeChat's launcher activity by explicit component in a new task. When WeChat is
        // not installed, startActivity throws and the error is only logged.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
