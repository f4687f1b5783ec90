/*
 * Builds the home screen's "mine" tab: the profile header, diamond and message counters, an
 * operation banner, a recall message row, an assessment card and a grid of entry points, most of
 * which open pages through ARouter. onCreateView binds the views in initView and fills them from
 * UserSession and preferences. onStart and onResume then start repository requests whose callbacks
 * update shared fields such as taskCount, signedIn, messageCount and userAssess. Those fields feed
 * updateRedDotVisibility, which shows or hides the red dot on the host activity's tab. The
 * assessment card can start a new assessment at most once per week and then polls its result
 * through a Handler with growing delays, while guests without a phone number are sent to an
 * intercept page for most taps.
 */
package com.zalravia.homeactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.helpdesk.easeui.interfaces.IListener;
import com.hyphenate.helpdesk.easeui.util.ListenerManagerEase;
import com.zalravia.R;
import com.zalravia.base.ExamTargetPopup;
import com.zalravia.base.ServerUrls;
import com.zalravia.base.YQAdsDeepLinkActivity;
import com.zalravia.base.YQChangeTargetDialog;
import com.zalravia.base.analytics.AnalyticsConfig;
import com.zalravia.base.analytics.AnalyticsReporter;
import com.zalravia.base.dialog.YQFreeWechatDialog;
import com.zalravia.base.dialog.YQImgViewPageDialog;
import com.zalravia.base.dialog.YQVipDueRemindDialog;
import com.zalravia.base.fragment.YQBaseFragment;
import com.zalravia.base.fragment.YQShareDialog;
import com.zalravia.base.model.UserManager;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.rxbus.DisposableHelper;
import com.zalravia.base.rxbus.RxBus;
import com.zalravia.base.utils.CircleImageUtils;
import com.zalravia.base.utils.DateTimeUtils;
import com.zalravia.base.utils.DeviceInfoUtils;
import com.zalravia.base.utils.FastClickUtils;
import com.zalravia.base.utils.ImageLoadUtils;
import com.zalravia.base.utils.NetworkUtils;
import com.zalravia.base.utils.PreferenceUtils;
import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.base.utils.ShanYanLoginHelper;
import com.zalravia.base.utils.SpanUtils;
import com.zalravia.base.utils.ThemeManager;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.base.view.AgreementDialog;
import com.zalravia.base.view.BorderCircleTransform;
import com.zalravia.base.view.CircleCropTransform;
import com.zalravia.data.cache.UnreadMessageCounter;
import com.zalravia.data.cache.UserAssessCache;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.course.YQCourseCheckMyCourseModel;
import com.zalravia.logicprocessor.model.course.YQRecallMessageModel;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.crystal.YQTaskMyModel;
import com.zalravia.logicprocessor.model.message.YQAd;
import com.zalravia.logicprocessor.model.message.YQMetaAdsModel;
import com.zalravia.logicprocessor.model.privilege.YQUserPrivilege;
import com.zalravia.logicprocessor.model.user.YQAssessDetailModel;
import com.zalravia.logicprocessor.model.user.YQCheckMyPending;
import com.zalravia.logicprocessor.model.user.YQStartAssessModel;
import com.zalravia.logicprocessor.model.user.YQUserAssessModel;
import com.zalravia.logicprocessor.model.user.YQUserSurveyQueryModel;
import com.zalravia.logicprocessor.model.user.YQVIPStatusModel;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The fragment is its own click listener for every entry, the IListener registered with
 * ListenerManagerEase in onCreateView, and the banner's click listener.
 */
public class YQMineFragment extends YQBaseFragment implements View.OnClickListener, IListener, OnBannerListener {
    private ExamTargetPopup examTargetPopup;
    private View rootView;
    private TextView messageCountView;
    private ImageView avatarView;
    private YQHomeActivity activity;
    /**
     * Unread count last read from unreadCounter; above zero it shows the badge and keeps the tab
     * red dot on for non-guests.
     */
    private int messageCount;
    private boolean isNightMode;
    private boolean showNewUserGift;
    private TextView diamondCountView;
    private Banner bannerView;
    private ScrollView scrollView;
    private Disposable subscription;
    /**
     * True from onResume until onStop; while false, ad click and ad exposure reports are dropped.
     */
    private boolean isVisibleToUser;
    private UnreadMessageCounter unreadCounter;
    /**
     * Pending task count from checkMyPending; above zero it shows the diamond red dot for
     * non-guests and counts toward the tab red dot.
     */
    private int taskCount;
    /**
     * Sign-in state from checkMyPending; while false it keeps the tab red dot on for non-guests,
     * and once true updateSignInIcon switches the icon.
     */
    public boolean signedIn;
    /**
     * Number of ads in metaAds, set before setupBanner attaches the page listener that uses it as
     * a modulus.
     */
    private int adCount;
    private YQMetaAdsModel metaAds;
    private TextView recallText;
    private String recallTitle;
    private String recallUrl;
    private ImageView identityIcon;
    /**
     * Preferences file "recall_red_read"; its "recall_red_read_status" flag decides whether the
     * recall red dot appears.
     */
    private SharedPreferences recallPrefs;
    /**
     * Cached copy of the stored recall flag: true shows the recall dot, and tapping the recall row
     * writes false.
     */
    private boolean recallRead;
    private View assessRedDot;
    private RelativeLayout assessLayout;
    private LinearLayout recallLayout;
    private TextView assessCreateTimeText;
    private TextView correctRateText;
    private TextView speedText;
    /**
     * Created only when startAssess succeeds; it carries the assessment poll runnables, and
     * onDestroy clears it.
     */
    private Handler handler;
    private LinearLayout assessEmptyLayout;
    private LinearLayout assessLabelLayout;
    private View speedStatusView;
    private View correctRateStatusView;
    private YQUserAssessModel userAssess;
    /**
     * True when the session has no phone number; it is recomputed in initView and on the
     * MINE_REFRESH_DATA bus event.
     */
    private boolean isGuest;
    private LinearLayout bannerParent;
    private LinearLayout surveyLayout;
    private View giftView;
    private View examTargetRedDot;
    private View recallRedDot;
    private View vipView;
    private View diamondLayout;
    private View diamondRedDot;

    /**
     * Reset to true in onStart; the popup's ignore action sets it false, so a popup still waiting
     * in showExamTargetPopup is skipped.
     */
    private boolean popupEnabled = true;

    private void navigateMyPlan() {
        ARouter.getInstance().build("/mine/my_plan").navigation();
    }

    private void navigateMyVoucher() {
        ARouter.getInstance().build("/voucher/my_voucher")
                .withString("INTENT_FORWARD_TAG", "YQMineActivity")
                .navigation();
    }

    private void navigateNoteBook() {
        ARouter.getInstance().build("/mine/note_book").navigation();
    }

    private void navigateVipDetail(int fromOrder) {
        // A null exam or test type becomes empty, so the combined extra is a plain concatenation;
        // for example exam "A" with no test type sends "A".
        String exam = UserSession.getInstance().getExam() == null ? "" : UserSession.getInstance().getExam();
        String testType = UserSession.getInstance().getTestType() == null ? "" : UserSession.getInstance().getTestType();
        // Request code 99 matches the case 99 branch of onActivityResult, which rebuilds the VIP
        // entry after returning.
        ARouter.getInstance().build("/privilege/vip_detail")
                .withString("INTENT_FORWARD_TAG", "YQMineActivity")
                .withInt("INTENT_VIP_FROM_ORDER", fromOrder)
                .withString("INTENT_EXAM_TEST_TYPE", exam + testType)
                .navigation(getActivity(), 99);
    }

    private void navigateRedeemCode() {
        ARouter.getInstance().build("/mine/redeem_code").navigation();
    }

    private void navigateSetting() {
        ARouter.getInstance().build("/setting/setting").withString("INTENT_FORWARD_TAG", "YQMineActivity").navigation();
    }

    private void openSurveyWebView() {
        // Exam and test type come straight from the session, followed by a fixed api_version of 34
        // and the app version.
        String surveyUrl = ServerUrls.getSurveyUrl()
                + "&exam=" + UserSession.getInstance().getExam()
                + "&test_type=" + UserSession.getInstance().getTestType()
                + "&api_version=" + 34
                + "&app_version=" + DeviceInfoUtils.getAppVersion();
        ARouter.getInstance().build("/base/web_view")
                .withString("INTENT_FORWARD_TAG", "用户调研")
                .withString("URL", surveyUrl)
                .navigation();
    }

    private void navigateUserInfo() {
        ARouter.getInstance().build("/mine/user_info").navigation(activity, 15);
    }

    private void navigateVideoWatchLog() {
        // The value 3001 is stored on the YQUtils singleton and is also passed as FROM_TYPE, so
        // both carry the same code.
        YQUtils.getInstance().setRequestCode(3001);
        ARouter.getInstance().build("/mine/video_watch_log")
                .withString("INTENT_FORWARD_TAG", "YQMineActivity")
                .withInt("FROM_TYPE", 3001)
                .navigation();
    }

    private void trackSignInClick() {
        Map<String, String> params = getBaseParams();
        AnalyticsReporter.reportEvent(8206, params);
    }

    private void trackMakeDiamondClick() {
        Map<String, String> params = getBaseParams();
        AnalyticsReporter.reportEvent(8207, params);
    }

    private void trackAdClick(YQAd yqad) {
        // Only taps made between onResume and onStop are reported.
        if (!isVisibleToUser) {
            return;
        }
        reportAdClick(yqad.getId(), yqad.getVersion());
    }

    private final List<Integer> exposedAdIds = new ArrayList<>();

    /**
     * Reports each ad id at most once per visible period. stopBannerAutoPlay clears the id list,
     * and onStop reaches it through toggleBannerAutoPlay(false), so an ad seen again after the tab
     * returns is reported again.
     */
    private void reportAdExposure(YQAd ad) {
        if (!isVisibleToUser) {
            return;
        }
        // A repeat exposure of an id already in the list is ignored, for example when the banner
        // loops back to the first ad.
        if (exposedAdIds != null && exposedAdIds.contains(ad.getId())) {
            return;
        }
        if (exposedAdIds == null) {
            return;
        }
        exposedAdIds.add(ad.getId());
        Injection.provideMessageRepository().adExposure(ad.getId(), ad.getVersion());
    }

    /**
     * Returns whether any part of the view is on screen. getLocalVisibleRect overwrites rect with
     * the visible part in the view's own coordinates and returns false when nothing is visible, so
     * the screen-sized starting rect serves only as a container.
     */
    public static Boolean isViewVisible(Context context, View view) {
        int screenWidth = getScreenSize(context).x; // 屏幕宽度（像素）
        int screenHeight = getScreenSize(context).y; // 屏幕高度（像素）
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);
        int[] location = new int[2];
        // 获取控件在窗口中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationInWindow(location);
        if (view.getLocalVisibleRect(rect)) {
            return true;
        } else {
            return false;
        }
    }

    public static YQMineFragment newInstance() {
        return new YQMineFragment();
    }

    private void refreshPendingStatus() {
        // Asks the server for pending items and uses the reply to refresh the task count, sign-in
        // state, message badge, course status row and the tab and diamond red dots. A failure
        // changes nothing.
        Injection.provideUserRepository().checkMyPending(new YQICourseCallback<YQCheckMyPending>() {
            @Override
            public void onSuccess(YQCheckMyPending response) {
                if (response == null) {
                    return;
                }
                // taskCount and signedIn are stored before the message refresh below, because
                // refreshMessageCount ends in updateRedDotVisibility, which reads both.
                taskCount = response.getTaskCount();
                signedIn = response.isSignIn();
                // A positive server count fetches the messages first and refreshes the badge from
                // that callback. Otherwise the local counter is read at once.
                if (response.getMessageCount() > 0) {
                    requestUserMessages(false);
                } else {
                    refreshMessageCount();
                }
                if (response.getShowStatus() != null) {
                    applyShowStatus(response.getShowStatus());
                }
                // Guests never see the diamond dot, whatever the task count.
                diamondRedDot.setVisibility(taskCount > 0 && !isGuest ? View.VISIBLE : View.GONE);
                // Called after signedIn is set, so a signed-in reply switches the icon in the same
                // pass.
                updateSignInIcon();
            }

            @Override
            public void onFailure(RequestError error) {
            }
        });
    }

    /**
     * Sends two page events: 8200 as JSON built on the common analytics parameters, and 8205 as a
     * map with page_id and the stored A/B mode, which is 0 when unset. The catch covers a failing
     * JSON put or reporter, so fragment creation does not fail because of tracking.
     */
    private void reportPageExposure() {
        try {
            Map<String, String> trackBundle = new HashMap<>();
            trackBundle.put("page_id", String.valueOf(8200));

            JSONObject trackingData = AnalyticsConfig.getInstance().getCommonParams();
            trackingData.put("page_id", 8200);
            AnalyticsReporter.sendEvent(8200, trackingData);

            int abTestMyCourseExpose = PreferenceUtils.getInstance().getInt("KEY_AB_TEST_MY_COURSE_EXPOSE", 0);
            trackBundle.put("ab_mode", String.valueOf(abTestMyCourseExpose));
            AnalyticsReporter.reportEvent(8205, trackBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With true, the user tapped the message entry: a loading view is shown, and on success the
     * notice page opens. With false, only the badge is refreshed once the messages arrive.
     */
    private void requestUserMessages(final boolean showNoticeActivity) {
        if (showNoticeActivity) {
            showLoading();
        }
        Injection.provideMessageRepository().userMessage(new YQResponseCallback() {
            @Override
            public void onFailure(RequestError error) {
                // A background refresh ignores failures, so no error is shown for a request the
                // user did not start.
                if (showNoticeActivity) {
                    handleRequestError(error);
                }
            }

            @Override
            public void onSuccess() {
                if (showNoticeActivity) {
                    hideLoading();
                    openNotice();
                } else {
                    refreshMessageCount();
                }
            }
        });
    }

    /**
     * position 0 is the correct-rate marker and 1 is the speed marker, as refreshAssessCard calls
     * it. Status 1, 2 and 3 resolve the rise, decline and unchanged attributes from the current
     * theme, so day and night modes get their own drawables. Any other status leaves resourceId at
     * 0, and setBackgroundResource(0) then removes the background.
     */
    private int getAssessStatusAttr(int position) {
        TypedValue typedValue = new TypedValue();
        switch (userAssess.getAssessStatus(position)) {
            case 1:
                activity.getTheme().resolveAttribute(R.attr.fra_mine_assess_rise, typedValue, true);
                break;
            case 2:
                activity.getTheme().resolveAttribute(R.attr.fra_mine_assess_decline, typedValue, true);
                break;
            case 3:
                activity.getTheme().resolveAttribute(R.attr.fra_mine_assess_unchanged, typedValue, true);
                break;
        }
        return typedValue.resourceId;
    }

    private void loadOperateAds() {
        // Offline, the host's promptLogin is shown and no request is made.
        if (!NetworkUtils.isNetworkAvailable()) {
            activity.promptLogin();
            return;
        }
        // Guests get no banner, so metaAds and adCount stay unset.
        if (isGuest) { // 如果没登陆，Banner就不显示了
            return;
        }
        Injection.provideMessageRepository().metaAds("product_group_operate", new YQICourseCallback<YQMetaAdsModel>() {
            @Override
            public void onSuccess(YQMetaAdsModel response) {
                // An empty reply leaves the banner area as it was.
                if (response == null || response.getAds().isEmpty()) {
                    return;
                }
                bannerParent.setVisibility(View.VISIBLE);
                metaAds = response;
                // adCount is set before setupBanner attaches pageChangeListener, so the modulus in
                // onPageSelected is never zero.
                adCount = metaAds.getAds().size();
                setupBanner();
            }

            @Override
            public void onFailure(RequestError error) {
            }
        });
    }

    private void updateTargetText() {
        // Null session values become empty strings so that the equals checks below cannot throw.
        String examType = UserSession.getInstance().getExam() == null ? "" : UserSession.getInstance().getExam();
        String testType = UserSession.getInstance().getTestType() == null ? "" : UserSession.getInstance().getTestType();
        String hint = "";
        // Only the two teacher exams get a short prefix. For example, teacher_certification with
        // test type "X" shows the reduce text followed by "X", while any other exam shows just
        // "X".
        if (examType.equals(getString(R.string.teacher_certification))) {
            hint = getString(R.string.teacher_certification_reduce);
        } else if (examType.equals(getString(R.string.teacher_recruitment))) {
            hint = getString(R.string.teacher_recruitment_reduce);
        }
        TextView textTarget = rootView.findViewById(R.id.target_text);
        String target = hint + testType;
        target = target.length() == 0 ? "" : hint + testType;
        textTarget.setText(target);
    }

    /**
     * 获取用户信息是否完整
     *
     * @return true: 用户信息不完整
     */
    private boolean needsProfileCompletion() {
        // Returns false while the fragment is detached, because getString below needs an attached
        // fragment and throws otherwise.
        if (activity == null || activity.isFinishing() || !isAdded()) {
            return false;
        }
        String exam = UserSession.getInstance().getExam() == null ? "" : UserSession.getInstance().getExam();
        String province = UserSession.getInstance().getProvince();
        String city = UserSession.getInstance().getCity();

        // For example, teacher_certification with an empty province returns true, while
        // teacher_recruitment also returns true when only the city is missing. Other exams always
        // count as complete.
        if (exam.equals(getString(R.string.teacher_certification)) && TextUtils.isEmpty(province)) {
            // 教资，只需要验证 省
            return true;
        }

        if (exam.equals(getString(R.string.teacher_recruitment)) && (TextUtils.isEmpty(province) || TextUtils.isEmpty(city))) {
            // 统考，需要验证 省和市
            return true;
        }
        return false;
    }

    private void refreshDiamondCount() {
        // Safe to call before initView binds the view; it then does nothing.
        if (diamondCountView == null) {
            return;
        }
        // Shows the cached session value; loadCrystalCount updates that cache first when fresh
        // data is wanted.
        diamondCountView.setText(String.valueOf(UserSession.getInstance().getCrystals()));
    }

    /**
     * Stores the view's y in the window plus height (in dp) as its tag, and returns true when any
     * part of the view is visible.
     */
    public static boolean isViewVisibleInWindow(Activity context, View view, int height) {
        Point size = new Point();  //定义一个Point用以记录屏幕宽高
        context.getWindowManager().getDefaultDisplay().getSize(size);
        int screenWidth = size.x;  //通过获取Point最终记录得到屏幕的宽度
        int screenHeight = size.y; //通过获取Point最终记录得到屏幕的高度
        Rect rect = new Rect(0, 0, screenWidth, screenHeight); //根据屏幕宽高新建一个Rect（矩形），参数（左，上，右，下）
        int[] location = new int[2];
        // 获取控件在窗口中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationInWindow(location);
        // Shifts the window y by the given height converted with dipToPx before storing it, so the
        // tag holds a position below the view's top edge.
        location[1] += YQUtils.getInstance().dipToPx(height);
        // The tag is stored as an Integer, so code that reads it must cast it back to Integer.
        view.setTag(location[1]);
        if (view.getLocalVisibleRect(rect)) {
            return true;
        } else {
            return false;
        }
    }

    private void refreshMessageCount() {
        // Both guards let this run from callbacks or bus events before onCreateView has created
        // the counter and bound the badge.
        if (unreadCounter == null) {
            return;
        }
        if (messageCountView == null) {
            return;
        }
        messageCount = unreadCounter.getUnreadCount();
        // Counts over 99 are shown as an ellipsis. For example, 120 shows "···", 7 shows "7", and
        // 0 hides the badge.
        if (messageCount > 0) {
            messageCountView.setVisibility(View.VISIBLE);
            if (messageCount > 99) {
                messageCountView.setText("···");
            } else {
                messageCountView.setText(String.valueOf(messageCount));
            }
        } else {
            messageCountView.setVisibility(View.GONE);
        }
        // The badge change feeds the tab red dot, so it is recomputed here.
        updateRedDotVisibility();
    }

    /**
     * 通过接口加载钻石数目
     */
    private void loadCrystalCount() {
        Injection.provideCrystalRepository().getTaskMy(new YQICourseCallback<YQTaskMyModel>() {
            // On success the crystal count is written to the session before the view is refreshed
            // from it. A failure leaves the old count on screen.
            @Override
            public void onSuccess(YQTaskMyModel response) {
                if (response == null) {
                    return;
                }
                UserSession.getInstance().setCrystals(response.getCrystals());
                refreshDiamondCount();
            }

            @Override
            public void onFailure(RequestError error) {
            }
        });
    }

    /**
     * 更新「我的」tab 红点的显示/隐藏
     */
    private void updateRedDotVisibility() {
        // Guests never get the tab dot. Non-guests get it for any of: unread messages, a visible
        // recall dot, a visible assessment card whose ASSESS_RED_DOT flag is not yet true, an
        // incomplete exam profile, pending tasks, or no sign-in today. The ASSESS_RED_DOT flag
        // true means the assessment was already seen.
        if (!isGuest && ((messageCount > 0) || recallRedDot.getVisibility() == View.VISIBLE ||
                (assessLayout.getVisibility() == View.VISIBLE && !PreferenceUtils2.getInstance().getBoolean("ASSESS_RED_DOT" + UserSession.getInstance().getUserId(), false)) ||
                needsProfileCompletion() || taskCount > 0 || !signedIn
        )) {
            activity.mineRedDot.setVisibility(View.VISIBLE);
        } else {
            activity.mineRedDot.setVisibility(View.GONE);
        }
    }

    private void refreshRewardFill() {
        // The reward marker stays visible until the session reports the user info as finished.
        rootView.findViewById(R.id.fill_reward)
                .setVisibility(UserSession.getInstance().isUserInfoFinished() ?
                        View.GONE : View.VISIBLE);
    }

    public static Point getScreenSize(Context context) {
        // Uses resource display metrics, unlike isViewVisibleInWindow, which asks the window
        // manager's display.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int deviceScreenWidth = dm.widthPixels;
        int deviceScreenHeight = dm.heightPixels;
        return new Point(deviceScreenWidth, deviceScreenHeight);
    }

    private void updateLoginState() {
        // A session without a phone number counts as logged out: the login/register button
        // replaces the nickname and routes its taps through onClick.
        if (UserSession.getInstance().isPhoneEmpty()) {
            rootView.findViewById(R.id.mine_login_or_reg).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.mine_login_or_reg).setOnClickListener(this);
            rootView.findViewById(R.id.mine_nick_name).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.mine_login_or_reg).setVisibility(View.GONE);
            rootView.findViewById(R.id.mine_nick_name).setVisibility(View.VISIBLE);
        }
    }

    private void loadUserAssess() {
        // The first history id of the cached assessment is saved as ASSESS_CHANGE_ID before the
        // fetch. refreshAssessCard compares the fresh id with it and clears ASSESS_RED_DOT when
        // they differ, so a new assessment brings the card dot back.
        YQUserAssessModel yqUserAssessModel = UserAssessCache.getInstance().getCachedAssess();
        if (yqUserAssessModel != null && yqUserAssessModel.getAssessHistory() != null && yqUserAssessModel.getAssessHistory().size() > 0) {
            PreferenceUtils2.getInstance().putString("ASSESS_CHANGE_ID", yqUserAssessModel.getAssessHistory().get(0).getId());
        }
        Injection.provideUserRepository().getUserAssess(new YQICourseCallback<YQUserAssessModel>() {
            @Override
            public void onSuccess(YQUserAssessModel response) {
                // The fresh result replaces userAssess, which openAssessPage, startAssess and
                // getAssessStatusAttr later read.
                userAssess = response;
                refreshAssessCard();
            }

            @Override
            public void onFailure(RequestError error) {

            }
        });
    }

    private void loadAvatar() {
        String photoUrl = UserSession.getInstance().getPhotoUrl();
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.color_ffffff_a0a0a0, value, true);
        // A stored 0 means no default avatar has been chosen yet. The random pick is saved, so
        // later loads reuse the same drawable.
        int defaultPhoto = PreferenceUtils2.getInstance().getInt("PREFERENCE_DEFAULT_PHOTO", 0);
        if (defaultPhoto == 0) {
            int random = YQUtils.getInstance().randomInt(2);
            switch (random) {
                case 0:
                    defaultPhoto = R.drawable.bg_default_avatar1;
                    break;
                case 1:
                    defaultPhoto = R.drawable.bg_default_avatar2;
                    break;
                default:
                    defaultPhoto = R.drawable.bg_default_avatar3;
                    break;
            }
            PreferenceUtils2.getInstance().putInt("PREFERENCE_DEFAULT_PHOTO", defaultPhoto);
        }
        // The border is 2 dp wide and uses the night or day colour, matching the alpha chosen
        // below.
        CircleImageUtils.loadBorderedAvatar(avatarView, defaultPhoto, photoUrl,
                YQUtils.getInstance().dipToPx(2.0f),
                getResources().getColor(isNightMode ? R.color.color_a0a0a0 : R.color.color_ffffff));
        if (isNightMode) {
            // Night mode dims the avatar to about 65% opacity (165 of 255).
            avatarView.setImageAlpha(165);
        } else {
            avatarView.setImageAlpha(255);
        }
    }

    private void checkAssessDetail() {
        // Polls the assessment created by startAssess, using the id it saved under USER_ASSESS_ID.
        Injection.provideUserRepository().getUserAssessDetail(PreferenceUtils2.getInstance().getString("USER_ASSESS_ID", ""), 0, new YQICourseCallback<YQAssessDetailModel>() {
            @Override
            public void onSuccess(YQAssessDetailModel response) {
                // The result is ready when the detail id differs from the card's current id and
                // the evaluation status is 2 or 4. Then the card's red dot is reset to unseen, the
                // create time is stored for the sixty-minute check in refreshAssessCard, and the
                // card reloads. Otherwise, or on failure, another poll is scheduled.
                if (!TextUtils.equals(response.getUserAssessDetail().getId(), userAssess.getUserAssessId()) && (response.getEvaluationStatus() == 2 || response.getEvaluationStatus() == 4)) {
                    PreferenceUtils2.getInstance().putBoolean("ASSESS_RED_DOT" + UserSession.getInstance().getUserId(), false);
                    PreferenceUtils2.getInstance().putLong("LAST_START_ASSESS_TIME" + UserSession.getInstance().getUserId(), response.getUserAssessDetail().getCreateTime());
                    loadUserAssess();
                    // Raising the counter to 10 ends polling, because scheduleAssessRetry returns
                    // once the counter is 6 or more.
                    assessRetryCount[0] = 10;
                } else {
                    scheduleAssessRetry();
                }

            }

            @Override
            public void onFailure(RequestError error) {
                scheduleAssessRetry();
            }
        });
    }

    private void refreshRecallBanner() {
        // The flag is re-read on every call, so a write from the row tap in onClick is seen here.
        recallRead = recallPrefs.getBoolean("recall_red_read_status", false);
        // The host activity decides whether a recall message exists. The URL is taken only when
        // other_info is present, so a message without it leaves the row tap doing nothing.
        if (activity.isRecallMessageShown) {
            if (recallRead) {
                recallRedDot.setVisibility(View.VISIBLE);
            }
            recallLayout.setVisibility(View.VISIBLE);
            if (activity.recallMessage != null) {
                recallTitle = activity.recallMessage.getTitle();
                if (activity.recallMessage.getOther_info() != null) {
                    recallUrl = activity.recallMessage.getOther_info().getUrl();
                }
                recallText.setText(activity.recallMessage.getTitle());
            }
        } else {
            recallLayout.setVisibility(View.GONE);
        }
    }

    private void startAssess() {
        // The first two arguments are empty, and the assessment to detail is passed as a string.
        Injection.provideUserRepository().getUserStartAssess("", "", userAssess.getToDetailAssessId() + "", new YQICourseCallback<YQStartAssessModel>() {
            @Override
            public void onSuccess(YQStartAssessModel response) {
                // Saved so that checkAssessDetail can poll this new assessment.
                PreferenceUtils2.getInstance().putString("USER_ASSESS_ID", response.getUserAssessId());
                // The Handler binds to the calling thread's looper. scheduleAssessRetry posts only
                // when a handler exists, so polling begins only after a successful start.
                handler = new Handler();
                // With the counter still at its initial 1, the first poll is posted with a delay
                // of 0 ms.
                scheduleAssessRetry();
            }

            @Override
            public void onFailure(RequestError error) {

            }
        });
    }

    private void loadSurveyState() {
        Injection.provideUserRepository().getUserSurveyQuery(new YQICourseCallback<YQUserSurveyQueryModel>() {
            @Override
            public void onSuccess(YQUserSurveyQueryModel response) {
                // The survey entry is shown only when the server reports an open survey. A failure
                // goes to the base error handler and leaves the entry as it was.
                surveyLayout.setVisibility(response.isHasSurvey() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(RequestError error) {
                handleRequestError(error);
            }
        });
    }

    private void refreshTargetTextAndTips() {
        // Works like updateTargetText, but also marks an incomplete exam target and shows its red
        // dot.
        String examType = UserSession.getInstance().getExam() == null ? "" : UserSession.getInstance().getExam();
        String testType = UserSession.getInstance().getTestType() == null ? "" : UserSession.getInstance().getTestType();
        String province = UserSession.getInstance().getProvince();
        String city = UserSession.getInstance().getCity();
        String hint = "";
        if (examType.equals(activity.getResources().getString(R.string.teacher_certification))) {
            hint = getString(R.string.teacher_certification_reduce);
            if (TextUtils.isEmpty(province)) {
                // For example, test type "X" with no province becomes "X-" followed by the
                // to-be-perfected text, and the exam target dot appears.
                testType = testType + "-" + activity.getResources().getString(R.string.sensors_to_be_perfected);
                examTargetRedDot.setVisibility(View.VISIBLE);
            } else {
                examTargetRedDot.setVisibility(View.GONE);
            }
        } else if (examType.equals(activity.getResources().getString(R.string.teacher_recruitment))) {
            hint = getString(R.string.teacher_recruitment_reduce);
            // Recruitment needs both province and city; missing either marks the target as
            // incomplete.
            if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                testType = testType + "-" + activity.getResources().getString(R.string.sensors_to_be_perfected);
                examTargetRedDot.setVisibility(View.VISIBLE);
            } else {
                examTargetRedDot.setVisibility(View.GONE);
            }
        }
        TextView textTarget = rootView.findViewById(R.id.target_text);
        String target = hint + testType;
        target = target.length() == 0 ? "" : hint + testType;
        textTarget.setText(target);
        // The exam target dot feeds the tab red dot through needsProfileCompletion, so the tab dot
        // is recomputed here.
        updateRedDotVisibility();
    }

    private void setupBanner() {
        // Called only from loadOperateAds after metaAds and adCount are set.
        List<String> images = metaAds.getAdsUrl();
        if (images == null || images.size() == 0 || bannerView == null) {
            bannerView.setVisibility(View.GONE);
            return;
        }
        bannerView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DeviceInfoUtils.getInstance().getScreenHeight() * 10 / 45);
        bannerView.setLayoutParams(layoutParams);
        // 设置banner样式
        bannerView.setBannerStyle(1);
        bannerView.setImageLoader(new MineBannerImageLoader());
        //设置图片集合
        bannerView.setImages(images);
        //设置banner动画效果
        bannerView.setBannerAnimation(Transformer.Default);

        // Each image stays 5 seconds before the banner advances automatically.
        bannerView.setDelayTime(5000);//time 图片停留时间（毫秒）
        bannerView.isAutoPlay(true);//boole 是否自动轮播
        bannerView.setIndicatorGravity(6);
        // start() builds the pages. The page listener is attached right after, and it reports
        // exposures through reportAdExposure.
        bannerView.setOnBannerListener(this).start();
        bannerView.setOnPageChangeListener(pageChangeListener);
        // Night mode dims the banner, matching the avatar dimming.
        updateBannerAlpha();
    }

    private void refreshUserInfo() {
        // Also called from onResume, when the view already exists; the guard covers calls before
        // onCreateView.
        if (rootView != null) {//防止界面未初始化完毕进入下面的代码崩溃
            String username = UserSession.getInstance().getUsername();
            ((TextView) rootView.findViewById(R.id.mine_nick_name)).setText(username);
            // The identity icon appears only for users with identities, and tapping it opens the
            // link URL from UserManager in the web view.
            if (UserSession.getInstance().getUserIdentities().isEmpty()) {
                identityIcon.setVisibility(View.GONE);
            } else {
                identityIcon.setVisibility(View.VISIBLE);
                identityIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/base/web_view")
                                .withString("INTENT_FORWARD_TAG", "短信链接")
                                .withString("URL", UserManager.getInstance().getLinkUrl())
                                .navigation();
                    }
                });
            }
            // The night or day default head serves as both placeholder and error image, and is
            // loaded directly when there is no photo URL.
            int headDefault = isNightMode ? R.drawable.head_big_night : R.drawable.head_big;
            RequestOptions options = new RequestOptions()
                    .placeholder(headDefault)
                    .error(headDefault)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleCropTransform());
            if (TextUtils.isEmpty(UserSession.getInstance().getPhotoUrl())) {
                ImageLoadUtils.getInstance().loadResource(YQUtils.getInstance().getContext(), headDefault, options, avatarView);
            } else {
                ImageLoadUtils.getInstance().loadUrl(
                        YQUtils.getInstance().getContext(), UserSession.getInstance().getPhotoUrl(), options, avatarView);
            }
        }
    }

    private void applyShowStatus(YQCourseCheckMyCourseModel.ShowStatusBean showStatus) {
        // checkMyPending can reply before the view exists; in that case the status is dropped.
        if (rootView == null) { // view 尚未初始化完毕
            return;
        }
        TextView countBoughtView = (TextView) rootView.findViewById(R.id.count_bought);
        TextView currentLiveView = (TextView) rootView.findViewById(R.id.current_live);
        showNewUserGift = showStatus.isShowPack();
        // Persisted so that onCreate and onStart can hide the gift before the next server reply.
        PreferenceUtils2.getInstance().putBoolean("PREFERENCE_GET_NEW_USER_GIFT", showNewUserGift);
        giftView.setVisibility(showNewUserGift ? View.VISIBLE : View.GONE);

        currentLiveView.setText(showStatus.isLessonOnLive() ?
                activity.getString(R.string.live_broadcasting_of_courses) : "");
        currentLiveView.setVisibility(showStatus.isLessonOnLive() ? View.VISIBLE : View.GONE);
        if (isAdded()) {
            // A count of 0 shows the not_got_any_course text, and 3 shows "3个".
            countBoughtView.setText(showStatus.getUserCourseCount() == 0 ?
                    activity.getString(R.string.not_got_any_course) :
                    showStatus.getUserCourseCount() + "个");
        }

        // The add-course hint is hidden whenever the live label or the gift takes its place.
        // Otherwise it shows no_course_fragment for 0 courses or the count.
        if (showStatus.isLessonOnLive() || showNewUserGift) {
            rootView.findViewById(R.id.add_course).setVisibility(View.GONE);
        } else {
            TextView addCourseView = (TextView) rootView.findViewById(R.id.add_course);
            addCourseView.setVisibility(View.VISIBLE);
            int courseCount = showStatus.getUserCourseCount();
            if (courseCount == 0) {
                addCourseView.setText(R.string.no_course_fragment);
            } else {
                if (isAdded()) {
                    addCourseView.setText(courseCount + "个");
                }
            }
        }
    }

    private void showVipEntry() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Builds a VipLogoAnimator over the VIP logo and entry views. It is skipped once the host
        // is finishing.
        new VipLogoAnimator(
                activity,
                (ImageView) rootView.findViewById(R.id.iv_vip_logo),
                (RelativeLayout) rootView.findViewById(R.id.rl_go_vip));
    }

    @SuppressLint("NewApi")
    private void showExamTargetPopup(boolean jobTargetLayoutVisible) {
        // Guests never get the exam target popup.
        if (isGuest) {
            return;
        }
        // The popup appears 1.5 s later, so every check is repeated inside the runnable against
        // the state at that moment.
        final int delay = 1500;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The ignore action or a detached or finishing host cancels this pending popup.
                if (!popupEnabled) {
                    return;
                }
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                // Any earlier popup is closed first, so at most one is held in examTargetPopup.
                if (examTargetPopup != null) {
                    if (examTargetPopup.isShowing()) {
                        examTargetPopup.dismiss();
                    }
                    examTargetPopup = null;
                }
                View customLayout = View.inflate(activity, R.layout.pop_change_exam_target, null);
                examTargetPopup = new ExamTargetPopup(activity, customLayout, jobTargetLayoutVisible);
                examTargetPopup.showAtLocation(scrollView, Gravity.TOP, 0, 0);
                examTargetPopup.setListener(new ExamTargetPopup.ExamTargetPopupListener() {
                    @Override
                    public void onIgnore() {
                        popupEnabled = false;
                    }
                });
                // Closing the popup leads on to the VIP expiry dialog, so that dialog follows the
                // popup rather than overlapping it.
                examTargetPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        showVipDueDialog();
                    }
                });
                // The Back key closes the popup and drops the reference; returning true stops the
                // key from reaching the activity.
                examTargetPopup.getContentView().setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (examTargetPopup != null) {
                                if (examTargetPopup.isShowing()) {
                                    examTargetPopup.dismiss();
                                }
                                examTargetPopup = null;
                            }
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
            }
        }, delay);
    }

    private void initView() {
        // Also called again on the MINE_REFRESH_DATA bus event, so it re-binds the views and
        // refreshes every section for the current login state.
        rootView.findViewById(R.id.setting).setOnClickListener(this);

        messageCountView = (TextView) rootView.findViewById(R.id.message_count);
        avatarView = (ImageView) rootView.findViewById(com.zalravia.R.id.my_photo);
        giftView = rootView.findViewById(R.id.image_gift_mycourse);
        diamondCountView = (TextView) rootView.findViewById(R.id.diamond_count);
        diamondLayout = rootView.findViewById(R.id.layout_diamond_count);
        recallLayout = rootView.findViewById(R.id.ll_recall);
        recallText = rootView.findViewById(R.id.mine_recall);
        scrollView = (ScrollView) rootView.findViewById(com.zalravia.R.id.scroll_view);
        bannerView = (Banner) rootView.findViewById(R.id.banner);
        bannerParent = (LinearLayout) rootView.findViewById(R.id.banner_parent);
        examTargetRedDot = rootView.findViewById(R.id.view_exam_target_red_dot);
        diamondRedDot = rootView.findViewById(R.id.mine_make_diamonds_red_dot);
        rootView.findViewById(R.id.my_course).setOnClickListener(this);
        rootView.findViewById(R.id.setting).setOnClickListener(this);
        rootView.findViewById(R.id.layout_my_record).setOnClickListener(this);
        rootView.findViewById(R.id.layout_my_express).setOnClickListener(this);
        rootView.findViewById(R.id.my_information).setOnClickListener(this);
        rootView.findViewById(R.id.change_target).setOnClickListener(this);
        rootView.findViewById(R.id.make_diamond).setOnClickListener(this);
        rootView.findViewById(R.id.layout_help_center).setOnClickListener(this);
        rootView.findViewById(R.id.layout_my_plan).setOnClickListener(this);
        rootView.findViewById(R.id.app_recommend).setOnClickListener(this);
        rootView.findViewById(R.id.my_address).setOnClickListener(this);
        rootView.findViewById(R.id.my_voucher).setOnClickListener(this);
        rootView.findViewById(R.id.redeem_code).setOnClickListener(this);
        rootView.findViewById(R.id.message).setOnClickListener(this);
        rootView.findViewById(com.zalravia.R.id.my_photo).setOnClickListener(this);
        rootView.findViewById(R.id.ll_mine_nick_name).setOnClickListener(this);
        rootView.findViewById(R.id.layout_error_set).setOnClickListener(this);
        rootView.findViewById(R.id.layout_notebook).setOnClickListener(this);
        rootView.findViewById(R.id.layout_offline_download).setOnClickListener(this);
        rootView.findViewById(R.id.layout_diamond_count).setOnClickListener(this);
        rootView.findViewById(R.id.layout_recall).setOnClickListener(this);
        rootView.findViewById(R.id.my_survey).setOnClickListener(this);
        rootView.findViewById(R.id.layout_favorite).setOnClickListener(this);
        rootView.findViewById(R.id.rl_go_vip).setOnClickListener(this);
        rootView.findViewById(R.id.rl_sign_in).setOnClickListener(this);
        rootView.findViewById(R.id.iv_vip_logo).setOnClickListener(this);
        // The e-book entry is shown or hidden by its feature switch before the remaining views are
        // bound.
        setupEbookEntry(); // 电子书入口
        surveyLayout = rootView.findViewById(R.id.ll_my_survey);
        recallRedDot = rootView.findViewById(R.id.recall_red_dot);
        assessLayout = rootView.findViewById(R.id.rl_mine_assess);
        assessLayout.setOnClickListener(this);
        assessCreateTimeText = rootView.findViewById(R.id.tv_assess_create_time);
        assessRedDot = rootView.findViewById(R.id.v_assess_red_dot);
        correctRateText = rootView.findViewById(R.id.tv_assess_correct_rate);
        speedText = rootView.findViewById(R.id.tv_assess_speed);
        assessEmptyLayout = rootView.findViewById(R.id.ll_assess_answer_records_not_found);
        assessLabelLayout = rootView.findViewById(R.id.ll_assess_label_result);
        correctRateStatusView = rootView.findViewById(R.id.v_assess_correct_rate_status);
        speedStatusView = rootView.findViewById(R.id.v_assess_speed_status);
        rootView.findViewById(R.id.vip_red_dot);
        identityIcon = rootView.findViewById(R.id.iv_user_identity);
        // Uses the host activity's preferences file that holds the recall flag read in
        // refreshRecallBanner.
        recallPrefs = getActivity().getSharedPreferences("recall_red_read", Context.MODE_PRIVATE);
        if (UserManager.getInstance().isPersonalInfoEnabled()) {
            rootView.findViewById(R.id.ll_my_information).setVisibility(View.VISIBLE);
        }
        // Set before the refreshes below, because several of them read it.
        isGuest = UserSession.getInstance().isPhoneEmpty();
        // At this point messageCountView and avatarView are bound, and onCreateView has already
        // created unreadCounter, so these refreshes work on the first pass.
        refreshMessageCount();
        loadAvatar();
        refreshUserInfo();
        refreshDiamondCount();
        refreshRewardFill();
        updateLoginState();
        refreshRecallBanner();
        loadSurveyState();
        showVipEntry();
        // When the host was opened with INTENT_FROM_MINE, the CODE extra replays an action: 60
        // opens the user info page and 61 opens the change target flow.
        if (activity != null) {
            boolean isFromMineFragment = activity.getIntent().getBooleanExtra("INTENT_FROM_MINE", false);
            int flag = activity.getIntent().getIntExtra("CODE", 0);
            if (isFromMineFragment) {
                handleActivityCode(flag);
            }
        }
    }

    private void showChangeTargetDialog() {
        // 考试目标信息不完整时直接跳转到选择考试目标界面
        if (examTargetRedDot.getVisibility() == View.VISIBLE) {
            ARouter.getInstance().build("/login/choose_exam_target")
                    .withBoolean("KEY_CHOOSE_EXAM_TARGET", true).navigation();
            return;
        }
        // The dialog is added through the platform FragmentManager, and commitAllowingStateLoss
        // avoids the IllegalStateException a normal commit throws after the state is saved.
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        YQChangeTargetDialog dialog = new YQChangeTargetDialog();
        dialog.setSource("YQChangeTargetDialog_Mine");
        dialog.setCancelable(false);
        ft.add(dialog, "changeTargetDialog");
        ft.commitAllowingStateLoss();
    }

    private void refreshAssessCard() {
        // The assessment callback may arrive after the fragment is detached; the getString calls
        // below would throw then.
        if (!isAdded()) {
            return;
        }
        // A current id different from the saved ASSESS_CHANGE_ID marks the card dot as unseen
        // again.
        if (!userAssess.getUserAssessId().equals(PreferenceUtils2.getInstance().getString("ASSESS_CHANGE_ID", ""))) {
            PreferenceUtils2.getInstance().putBoolean("ASSESS_RED_DOT" + UserSession.getInstance().getUserId(), false);
        }

        String createTime = "";
        String correctRate = "";
        String speed = "";
        // Status 1 hides the card. 2 shows the no-history text, 3 shows the under-evaluation text,
        // 4 shows the create time with the no-answer-records layout, and 5 and 6 show the create
        // time, correct rate and speed. 6 also shows the trend markers, and 2, 4, 5 and 6 show the
        // dot until it is seen. Any other status leaves the card as it was.
        switch (userAssess.getAssessStatus()) {
            case 1:
                assessLayout.setVisibility(View.GONE);
                break;
            case 2:
                assessLayout.setVisibility(View.VISIBLE);
                assessLabelLayout.setVisibility(View.VISIBLE);
                assessEmptyLayout.setVisibility(View.GONE);
                createTime = getString(R.string.not_assess_history);
                assessRedDot.setVisibility(PreferenceUtils2.getInstance().getBoolean("ASSESS_RED_DOT" + UserSession.getInstance().getUserId(), false) ? View.GONE : View.VISIBLE);
                correctRate = getString(R.string.assess_history_correct_rate_empty);
                speed = getString(R.string.assess_history_speed_empty);
                break;
            case 3:
                assessLabelLayout.setVisibility(View.VISIBLE);
                assessEmptyLayout.setVisibility(View.GONE);
                assessLayout.setVisibility(View.VISIBLE);
                createTime = getString(R.string.assess_under_evaluation);
                correctRate = getString(R.string.assess_history_correct_rate_empty);
                speed = getString(R.string.assess_history_speed_empty);
                break;
            case 4:
                assessLayout.setVisibility(View.VISIBLE);
                assessRedDot.setVisibility(PreferenceUtils2.getInstance().getBoolean("ASSESS_RED_DOT" + UserSession.getInstance().getUserId(), false) ? View.GONE : View.VISIBLE);
                assessEmptyLayout.setVisibility(View.VISIBLE);
                assessLabelLayout.setVisibility(View.GONE);
                createTime = getString(R.string.assess_create_time, userAssess.getAssessCreateTime());
                correctRate = "";
                speed = "";
                break;
            case 5:
                assessLayout.setVisibility(View.VISIBLE);
                assessLabelLayout.setVisibility(View.VISIBLE);
                assessEmptyLayout.setVisibility(View.GONE);
                createTime = getString(R.string.assess_create_time, userAssess.getAssessCreateTime());
                correctRate = getString(R.string.assess_correct_rate, userAssess.getAssessCorrectRate() + "");
                speed = getString(R.string.assess_speed, userAssess.getAssessSpeed() + "");
                assessRedDot.setVisibility(PreferenceUtils2.getInstance().getBoolean("ASSESS_RED_DOT" + UserSession.getInstance().getUserId(), false) ? View.GONE : View.VISIBLE);
                break;
            case 6:
                assessLayout.setVisibility(View.VISIBLE);
                assessLabelLayout.setVisibility(View.VISIBLE);
                assessEmptyLayout.setVisibility(View.GONE);
                createTime = getString(R.string.assess_create_time, userAssess.getAssessCreateTime());
                correctRate = getString(R.string.assess_correct_rate, userAssess.getAssessCorrectRate() + "");
                speed = getString(R.string.assess_speed, userAssess.getAssessSpeed() + "");
                assessRedDot.setVisibility(PreferenceUtils2.getInstance().getBoolean("ASSESS_RED_DOT" + UserSession.getInstance().getUserId(), false) ? View.GONE : View.VISIBLE);
                correctRateStatusView.setBackgroundResource(getAssessStatusAttr(0));
                correctRateStatusView.setVisibility(View.VISIBLE);
                speedStatusView.setBackgroundResource(getAssessStatusAttr(1));
                speedStatusView.setVisibility(View.VISIBLE);
                break;
        }
        // Guests never see the card dot, whatever the status set above.
        if (isGuest) {
            assessRedDot.setVisibility(View.GONE);
        }
        assessCreateTimeText.setText(createTime);
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.color_666666_a0a0a0,
                typedValue, true);
        // An empty string, as in status 4, skips the update, so the text views keep what they
        // showed before.
        if (correctRate.length() > 0) {
            Spanned correctRateContent = SpanUtils.getInstance().buildColorSpan(activity, correctRate, 0, correctRate.length() - 1, typedValue);
            correctRateText.setText(correctRateContent);
        }
        if (speed.length() > 0) {
            Spanned speedContent = SpanUtils.getInstance().buildColorSpan(activity, speed, 0, speed.length() - 1, typedValue);
            speedText.setText(speedContent);
        }
        // 每周最多自动发起一次测评
        if (!DateTimeUtils.getInstance().isSameWeek(PreferenceUtils2.getInstance().getLong(UserSession.getInstance().getUserId() + "week", 0), (DateTimeUtils.getInstance().toMillis(DateTimeUtils.getInstance().getServerTimeSeconds())))) {
            // Runs only when the stored week stamp under userId + "week" is not in the current
            // server week. A start also needs assessment history, a network and at least sixty
            // minutes since LAST_START_ASSESS_TIME.
            if (userAssess.assessHistoryNotEmpty()) {
                if (NetworkUtils.isNetworkAvailable() && DateTimeUtils.getInstance().isAtLeastSixtyMinutesApart(PreferenceUtils2.getInstance().getLong("LAST_START_ASSESS_TIME" + UserSession.getInstance().getUserId(), 0), DateTimeUtils.getInstance().getServerTimeSeconds())) {
                    // The stamp is written before startAssess, so a failed start still uses up
                    // this week's automatic attempt.
                    PreferenceUtils2.getInstance().putLong(UserSession.getInstance().getUserId() + "week", (DateTimeUtils.getInstance().toMillis(DateTimeUtils.getInstance().getServerTimeSeconds())));
                    startAssess();
                }
            }
        }
    }

    // 头像被点击
    private void handleAvatarClick(int id) {
        // id 0 comes from the login button, activity code 60 and result code 60, and always opens
        // the user info test page.
        if (id == 0) {
            ARouter.getInstance()
                    .build("/mine/user_info_test")
                    .navigation();
            return;
        }
        // While the personal info feature is off, photo and nickname taps also open that page.
        if (!UserManager.getInstance().isPersonalInfoEnabled()) {
            ARouter.getInstance()
                    .build("/mine/user_info_test")
                    .navigation();
        } else {
            // With the feature on, the nickname row does nothing, and the photo opens a
            // full-screen viewer for the single session photo URL with a 0.9 dim.
            if (id == R.id.ll_mine_nick_name) {
                return;
            }
            ArrayList<String> picture = new ArrayList<>();
            picture.add(UserSession.getInstance().getPhotoUrl());
            YQImgViewPageDialog.newInstance().setImageUrls(picture)
                    .setImageCount(1).setDimAmount(0.9f).showDialog(activity.getSupportFragmentManager());
        }
    }

    private void setupEbookEntry() {
        View ebookEntry = rootView.findViewById(R.id.layout_my_ebook);
        View blank = rootView.findViewById(R.id.iv_blank);
        if (UserManager.getInstance().isEbookEnabled()) {
            ebookEntry.setVisibility(View.VISIBLE);
            ebookEntry.setOnClickListener(this);
            blank.setVisibility(View.GONE);
        } else {
            ebookEntry.setVisibility(View.GONE);
            // INVISIBLE keeps the placeholder's space, so the entry grid keeps its layout when the
            // e-book entry is removed.
            blank.setVisibility(View.INVISIBLE);
        }
    }

    private void showShareDialog() {
        if (!NetworkUtils.isNetworkAvailable()) {
            activity.promptLogin();
            return;
        }
        try {
            Bundle bundle = new Bundle();
            // Guests open the share dialog without the forward tag.
            if (!isGuest) {
                bundle.putString("INTENT_FORWARD_TAG", "YQMineActivity");
            }
            Fragment shareDialog = YQShareDialog.newBuilder().setHostContext(activity).build();
            shareDialog.setArguments(bundle);
            androidx.fragment.app.FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(shareDialog, "shareDialog");
            // commitAllowingStateLoss lets the dialog be added even after the activity saved its
            // state; the catch keeps a failing share from crashing the tab.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateBannerAlpha() {
        // Skips the alpha change while the fragment is detached.
        if (!isAdded()) {
            return;
        }
        if (ThemeManager.getInstance().isNightMode()) {
            bannerView.setAlpha(0.7f);
        } else {
            bannerView.setAlpha(1f);
        }
    }

    /**
     * Poll counter for the assessment result. It starts at 1, is the key into retryIntervals, and
     * no new poll is posted once it reaches 6. Nothing shown resets it, so after a successful
     * result (set to 10) this instance polls no more.
     */
    final int[] assessRetryCount = {1};
    /**
     * Maps a poll number to its delay in milliseconds; it is filled by initRetryIntervals.
     */
    SparseArray<Long> retryIntervals = new SparseArray<>();

    private void initRetryIntervals() {
        // Rebuilt on every onResume, so the table is in place before the reload that method
        // starts.
        retryIntervals.clear();
        retryIntervals.put(1, 0L);
        retryIntervals.put(2, 60 * 1000L);
        retryIntervals.put(3, 3 * 60 * 1000L);
        retryIntervals.put(4, 5 * 60 * 1000L);
        retryIntervals.put(5, 10 * 60 * 1000L);
        retryIntervals.put(6, 60 * 60 * 1000L);
    }


    /**
     * Posts the next poll using the delay for the current count. Traced from a start: count 1
     * posts at once, the run calls checkAssessDetail and raises the count to 2, and a not-ready
     * reply then waits 60 s, followed by 3, 5 and 10 minutes. When the count reaches 6, no further
     * poll is posted, so at most five polls run.
     */
    private void scheduleAssessRetry() {
        if (assessRetryCount[0] >= 6) {
            return;
        }
        if (handler != null) {
            // Nothing is posted until startAssess has created the handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (assessRetryCount[0] > 10) {
                        return;
                    }
                    checkAssessDetail();
                    assessRetryCount[0]++;
                }
            }, retryIntervals.get(assessRetryCount[0]));
        }
    }

    private void refreshNickName() {
        String username = UserSession.getInstance().getUsername();
        // Names longer than five characters are cut. For example, a seven-character name shows its
        // first five.
        if (username.length() > 5) {
            username = username.substring(0, 5);
        }
        ((TextView) rootView.findViewById(R.id.mine_nick_name)).setText(username);
    }

    private void openAdLink(String url, String title, String source, YQAd yqAd) {
        YQAdsDeepLinkActivity adsDeepLinkActivity = new YQAdsDeepLinkActivity(activity, source, yqAd);
        // A deep link is handled in place. Only when handleDeepLinkUrl returns false does the ad
        // open in the web view, with sharing on and the ad id attached.
        boolean openDeepLink = adsDeepLinkActivity.handleDeepLinkUrl(url);
        if (!openDeepLink) {
            ARouter.getInstance()
                    .build("/base/web_view")
                    .withString("INTENT_FORWARD_TAG", source)
                    .withString("URL", url)
                    .withString("INTENT_WEBVIEW_TITLE", title)
                    .withBoolean("INTENT_SHARE", true)
                    .withInt("INTENT_AD_ID", yqAd.getId())
                    .navigation();
        }
    }

    private void showOneKeyPopup() {
        // pageTracker supplies the parameters for the one-key dialog, so the dialog is skipped
        // when the host has none.
        if (activity == null || activity.pageTracker == null) {
            return;
        }
        ShanYanLoginHelper.getInstance().startOneKeyAuthDialog(activity, activity.pageTracker.getParams(), "SY_ONE_KEY_TYPE_MINE", 1, 999, 0, new ShanYanLoginHelper.OneKeyListener() {
            @Override
            public void onPageDestroyed(int i) {
                // A close reported with 0 turns on review mode, which checkAndShowOneKey then
                // treats as a reason not to show the prompt again.
                if (i == 0) {
                    YQUtils.getInstance().setReviewMode(true);
                }
            }

            @Override
            public void onPageCreated(int i) {
            }
        }, () -> {
        }, result -> {
        });
    }

    private void navigateDiamondConsumption() {
        ARouter.getInstance()
                .build("/diamond/consumption_diamond")
                .withString("INTENT_FORWARD_TAG", "YQMineActivity")
                .navigation(activity, 94);
    }

    private void openAssessPage() {
        // Without history the first assessment opens, which needs a network. With history, the
        // detail page opens for the current assessment id.
        if (userAssess.isNotHistory()) {
            if (!NetworkUtils.isNetworkAvailable()) {
                activity.promptLogin();
                return;
            }
            ARouter
                    .getInstance()
                    .build("/assess/first")
                    .withString("INTENT_FORWARD_TAG", "INTENT_FORWARD_FIRST_ASSESS_FROM_MINE")
                    .navigation(activity, 84);
        } else {
            ARouter
                    .getInstance()
                    .build("/assess/detail")
                    .withString("INTENT_FORWARD_TAG", "INTENT_FORWARD_ASSESS_DETAIL_ASSESS")
                    .withString("USER_ASSESS_ID", userAssess.getUserAssessId())
                    .navigation();
        }
    }

    private void openErrorKnowledgeSet() {
        // The A/B flag on YQUtils chooses between the two error-set pages, and both get the same
        // forward tag.
        if (YQUtils.getInstance().isErrorLibraryAbTest()) {
            ARouter.getInstance()
                    .build("/mine/error_knowledge_set_plan_b")
                    .withString("INTENT_FORWARD_TAG", "YQMineActivity")
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/mine/error_knowledge_set")
                    .withString("INTENT_FORWARD_TAG", "YQMineActivity")
                    .navigation();
        }
    }

    private void openFavorite() {
        ARouter.getInstance()
                .build("/mine/favorite")
                .withString("INTENT_FORWARD_TAG", "YQMineActivity")
                .navigation();
    }

    private void openHelpCenter() {
        ARouter.getInstance()
                .build("/mine/help_center")
                .withString("INTENT_FORWARD_TAG", "YQMineActivity")
                .navigation();
    }

    private void openMakeDiamond(boolean signInEnter) {
        ARouter.getInstance()
                .build("/diamond/make_diamond")
                .withString("INTENT_FORWARD_TAG", "YQMineActivity")
                .withBoolean("INTENT_SIGN_IN_ENTER", signInEnter)
                .navigation(activity, 94);
    }

    private void openNotice() {
        ARouter.getInstance()
                .build("/homeactivity/notice")
                .withString("INTENT_FORWARD_TAG", "YQMineActivity")
                .navigation(getActivity(), 0);
    }

    private void openMyAddress() {
        ARouter.getInstance()
                .build("/myaddress/my_address").withString("INTENT_FORWARD_TAG", "YQMineActivity")
                .navigation();
    }

    private void openMyCourse() {
        Map<String, String> trackBundle = getBaseParams();
        AnalyticsReporter.reportEvent(8226, trackBundle);
        ARouter.getInstance()
                .build("/my_course/container")
                .withString("INTENT_FORWARD_TAG", "YQCourseFragment")
                .navigation();
    }

    private void openMyExpress() {
        ARouter.getInstance()
                .build("/order/my_express")
                .withString("INTENT_FORWARD_TAG", "YQMineActivity")
                .navigation();
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The banner's page index may run past the ad count or below zero, so it is folded
            // into range. For example, 3 ads with position 4 give 1, and position -1 gives -1 + 3
            // = 2.
            int pos = position % adCount;
            if (pos < 0) {
                pos = pos + adCount;
            }
            YQAd ad = metaAds.getAds().get(pos);
            if (ad != null) {
                reportAdExposure(ad);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void subscribeEvents() {
        super.subscribeEvents();
        // The subscription is kept in a field so that unsubscribeEvents can dispose it.
        DisposableHelper.add(
                subscription = RxBus.getInstance()
                        .toObservable(String.class)
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                // A purchase rebuilds only the VIP entry. A data refresh re-reads
                                // the login state and re-runs initView for the whole page.
                                if (s.equals("BUY_SUCCESS_REFRESH")) {
                                    showVipEntry();
                                } else if (s.equals("MINE_REFRESH_DATA")) {
                                    isGuest = UserSession.getInstance().isPhoneEmpty();
                                    initView();
                                }
                            }
                        })
        );
    }

    @Override
    public void unsubscribeEvents() {
        super.unsubscribeEvents();
        DisposableHelper.dispose(subscription);
    }

    public void openVideoManagement() {
        ARouter.getInstance()
                .build("/setting/video_management")
                .withString("INTENT_FORWARD_TAG", "YQSettingActivity")
                .navigation(activity, 23);
    }

    public void trackAppLaunch() {
        Map<String, String> trackBundle = getBaseParams();
        trackBundle.put("device_id", DeviceInfoUtils.getInstance().getDeviceId());
        trackBundle.put("channel_id", DeviceInfoUtils.getInstance().getChannelId());
        AnalyticsReporter.reportEvent(8201, trackBundle);
    }

    @Override
    public void OnBannerClick(int position) {
        // Rapid repeat taps show a toast instead of opening anything.
        if (FastClickUtils.isFastClick()) {
            showToast(R.string.fast_text);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            activity.promptLogin();
            return;
        }
        // position indexes metaAds.getAds() directly, the same list that onPageSelected reads.
        YQAd ad = metaAds.getAds().get(position);
        if (ad == null) {
            return;
        }
        // A WeChat-number ad needs a non-empty number; it opens the free WeChat dialog with the
        // number in its arguments. A QQ group ad goes to openQqGroup, and any other ad opens its
        // link.
        if (TextUtils.equals(ad.getJumpType(), "wx_number") && !TextUtils.isEmpty(ad.getWxNumber())) {
            trackAdClick(ad);
            FragmentManager fm = getFragmentManager();
            Fragment dialog = new YQFreeWechatDialog("3");
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putString("wxNumber", ad.getWxNumber());
            dialog.setArguments(bundle);
            ft.add(dialog, "freeWechat");
            ft.commitAllowingStateLoss();
        } else if (ad.isQQGroup()) {
            trackAdClick(ad);
            openQqGroup(ad, "YQMyMissionFragment");
        } else {
            // Link ads use openAdLink, which reports no click here, unlike the two branches above.
            openAdLink(ad.getLink(), activity.getString(R.string.app_name), "题库首页轮播广告", ad);
        }
    }

    public void trackCourseTabExposure() {
        Map<String, String> trackBundle = getBaseParams();
        trackBundle.put("device_id", DeviceInfoUtils.getInstance().getDeviceId());
        trackBundle.put("channel_id", DeviceInfoUtils.getInstance().getChannelId());
        AnalyticsReporter.reportEvent(7302, trackBundle);
    }

    public void trackMineEntryExposure() {
        Map<String, String> trackBundle = getBaseParams();
        trackBundle.put("device_id", DeviceInfoUtils.getInstance().getDeviceId());
        trackBundle.put("channel_id", DeviceInfoUtils.getInstance().getChannelId());
        AnalyticsReporter.reportEvent(7301, trackBundle);
    }

    public void toggleBannerAutoPlay(boolean isEnable) {
        // Enabling resumes rotation. Disabling also clears the exposure list, through
        // stopBannerAutoPlay.
        if (isEnable) {
            if (bannerView != null) {
                bannerView.startAutoPlay();
            }
        } else {
            stopBannerAutoPlay();
        }
    }

    public void trackEntryExposure() {
        Map<String, String> trackBundle = getBaseParams();
        trackBundle.put("device_id", DeviceInfoUtils.getInstance().getDeviceId());
        trackBundle.put("channel_id", DeviceInfoUtils.getInstance().getChannelId());
        AnalyticsReporter.reportEvent(8204, trackBundle);
    }

    public PopupWindow getPopupWindow() {
        // Null until the first exam target popup, and again after it is closed with Back.
        return this.examTargetPopup;
    }

    /**
     * Uses the cached recallRead rather than re-reading preferences. The URL is updated only when
     * the message has other_info, so an older URL can remain otherwise.
     */
    public void showRecallMessage(YQRecallMessageModel.RecallMessageBean recallMessageBean) {
        recallLayout.setVisibility(View.VISIBLE);
        if (recallRead) {
            recallRedDot.setVisibility(View.VISIBLE);
        } else {
            recallRedDot.setVisibility(View.GONE);
        }
        recallTitle = recallMessageBean.getTitle();
        if (recallMessageBean.getOther_info() != null) {
            recallUrl = recallMessageBean.getOther_info().getUrl();
        }
        recallText.setText(recallTitle);
    }

    public void handleActivityCode(int code) {
        // Codes 60 and 61 are the same ones handled as result codes in the case 94 branch of
        // onActivityResult.
        if (code == 60) {
            handleAvatarClick(0);
        } else if (code == 61) {
            showChangeTargetDialog();
        }
    }

    public void checkExamTargetGuide() {
        // 检查是否符合：考试目标弹窗的显示条件
        try {
            // More than three taps on the exam target stop the popup for this user, and the VIP
            // expiry dialog is shown instead.
            int clickTimes = PreferenceUtils2.getInstance().getInt("KEY_CLICK_EXAM_TARGET" + UserSession.getInstance().getUserId(), 0);
            if (clickTimes > 3) { //点击目标超过3次，不再弹考试目标弹窗
                showVipDueDialog();
                return;
            }

            // The date three days ahead is stored as the next popup date each time a popup check
            // runs.
            String afterThreeDays = DateTimeUtils.getInstance().getDateStringOffsetDays(3);
            String lastPopup = PreferenceUtils2.getInstance().getString("KEY_EXAM_TARGET_POP" + UserSession.getInstance().getUserId(), "");
            boolean shown = false;
            // The first check, with no date stored yet, and any later check whose stored date is
            // today, both move the date on and may show the popup.
            if (TextUtils.isEmpty(lastPopup)) {
                PreferenceUtils2.getInstance().putString("KEY_EXAM_TARGET_POP" + UserSession.getInstance().getUserId(), afterThreeDays);
                String exam = UserSession.getInstance().getExam();
                // A missing province shows the popup with the job target layout. A missing city
                // shows it without that layout, except for teacher_certification, which needs no
                // city.
                if (TextUtils.isEmpty(UserSession.getInstance().getProvince())) {
                    shown = true;
                    showExamTargetPopup(true);
                } else if (!TextUtils.equals(exam, activity.getResources().getString(R.string.teacher_certification)) && TextUtils.isEmpty(UserSession.getInstance().getCity())) {
                    shown = true;
                    showExamTargetPopup(false);
                }
            } else if (DateTimeUtils.getInstance().isToday(lastPopup)) {
                PreferenceUtils2.getInstance().putString("KEY_EXAM_TARGET_POP" + UserSession.getInstance().getUserId(), afterThreeDays);
                String exam = UserSession.getInstance().getExam();
                if (TextUtils.isEmpty(UserSession.getInstance().getProvince())) {
                    shown = true;
                    showExamTargetPopup(true);
                } else if (!TextUtils.equals(exam, activity.getResources().getString(R.string.teacher_certification)) && TextUtils.isEmpty(UserSession.getInstance().getCity())) {
                    shown = true;
                    showExamTargetPopup(false);
                }
            }

            // When no popup is shown, the VIP expiry dialog appears directly. Otherwise it waits
            // for the popup's dismiss listener.
            if (!shown) {
                showVipDueDialog();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void checkAndShowOneKey() {
        try {
            // The one-key login prompt is offered only to users without a phone number, and only
            // while review mode is off.
            if (UserSession.getInstance().isPhoneEmpty() && !YQUtils.getInstance().isReviewMode()) { // 未登录并且非审核模式
                showOneKeyPopup();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateSignInIcon() {
        // The icon only ever changes to checked-in; a later false does not switch it back.
        if (!signedIn) { // 如果没有签到
            return;
        }
        ((ImageView) rootView.findViewById(R.id.rl_sign_in)).setImageResource(R.drawable.ic_my_data_checked_in);
    }

    public void showVipDueDialog() {
        if (activity == null || isGuest) {
            return;
        }
        YQVIPStatusModel model = YQUserPrivilege.getInstance().getModel();
        // Guests, users without a VIP model, and users with VIP status 0 get no dialog.
        if (model == null || model.getVipStatus() == 0) {
            return;
        }
        // -1 means no dialog; any other value is passed to the dialog as FROM_TYPE.
        int showType = model.isShowDueDialog();
        if (showType == -1) { //不展示弹窗
            return;
        }
        YQVipDueRemindDialog dialog = new YQVipDueRemindDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_VIP_BEAN", model.getCurrentExamTestTypeVipBean());
        bundle.putInt("FROM_TYPE", showType);
        dialog.setArguments(bundle);
        androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(dialog, "YQVipDueRemindDialog");
        transaction.commitAllowingStateLoss();
        // The listener is set after the commit; going to VIP opens the detail page with fromOrder
        // 19.
        dialog.setOnRemindListener(new YQVipDueRemindDialog.VipDueRemindListener() {
            @Override
            public void onGoVip() {
                navigateVipDetail(19);
            }
        });
    }

    @Override
    public void notifyEvent(String event, Object data) {
        // Only the "im_notice_text" event is handled. Empty events and all others are ignored.
        if (TextUtils.isEmpty(event)) {
            return;
        }
        switch (event) {
            case "im_notice_text": // 收到了环信用户界面的消息
                try {
                    // The badge is refreshed on the UI thread because it touches views; the catch
                    // covers a host that can no longer run the task.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshMessageCount();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    public void stopBannerAutoPlay() {
        if (bannerView != null) {
            bannerView.stopAutoPlay();
        }
        // Clearing the list lets each ad be reported again the next time the banner is visible.
        exposedAdIds.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Returning from the notice page (code 0) refreshes the message badge and reloads the
            // diamond count.
            case 0:
                refreshMessageCount();
                loadCrystalCount();
                break;
            case 4:
                // On success (code 4), the avatar reloads with a 3 dp border in the theme colour,
                // falling back to the default head when there is no photo URL.
                if (resultCode == Activity.RESULT_OK) {
                    int defaultId = isNightMode ? R.drawable.head_big_night : R.drawable.head_big;
                    RequestOptions options = new RequestOptions()
                            .placeholder(defaultId)
                            .error(defaultId)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new BorderCircleTransform(YQUtils.getInstance().dipToPx(3.0f), getResources().getColor(isNightMode ? R.color.color_a0a0a0 : R.color.color_ffffff)));
                    if (TextUtils.isEmpty(UserSession.getInstance().getPhotoUrl())) {
                        ImageLoadUtils.getInstance().loadResource(YQUtils.getInstance().getContext(), defaultId, options, avatarView);
                    } else {
                        ImageLoadUtils.getInstance().loadUrl(
                                YQUtils.getInstance().getContext(), UserSession.getInstance().getPhotoUrl(), options, avatarView);
                    }
                }
                break;
            // Returning from the user info page (code 15) refreshes the nickname, reward marker,
            // badge and diamonds.
            case 15:
                refreshNickName();
                refreshRewardFill();
                refreshMessageCount();
                loadCrystalCount();
                break;
            case 94:
                if (resultCode == 60) {
                    handleAvatarClick(0);
                } else if (resultCode == 61) {
                    showChangeTargetDialog();
                }
                break;
            case 99:
                showVipEntry();
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be YQHomeActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (YQHomeActivity) context;
    }

    @Override
    public void onClick(View view) {
        // 以下入口可在游客状态下查看，其余入口需要先登录
        if (!(view.getId() == R.id.change_target
                || view.getId() == R.id.app_recommend
                || view.getId() == R.id.setting
                || view.getId() == R.id.layout_help_center
                || view.getId() == R.id.layout_my_plan
                || view.getId() == R.id.make_diamond
                || view.getId() == R.id.rl_go_vip
                || view.getId() == R.id.rl_sign_in
                || view.getId() == R.id.layout_error_set
                || view.getId() == R.id.layout_my_ebook
                || view.getId() == R.id.my_course
                || view.getId() == R.id.layout_my_record
        ) && isGuest) {
            // The value 22 is stored on YQUtils before routing; the sign-in and make-diamond
            // branches store the same value.
            YQUtils.getInstance().setPageSize(22);
            // Taps on the name, login button or photo go to the intercept page with the login
            // flag. Any other guarded entry goes through openInterceptor.
            if (view.getId() == R.id.mine_nick_name || view.getId() == R.id.mine_login_or_reg
                    || view.getId() == com.zalravia.R.id.my_photo || view.getId() == R.id.ll_mine_nick_name) {
                ARouter.getInstance()
                        .build("/base/intercept")
                        .withInt("INTENT_INTERCEPT_TARGET", 997)
                        .withBoolean("INTENT_CLICK_LOGIN", true)
                        .navigation();
            } else {
                openInterceptor(getActivity(), 997);
            }
            return;
        }
        if (view.getId() == R.id.setting) {
            navigateSetting();
        } else if (view.getId() == R.id.my_course) {
            openMyCourse();
        } else if (view.getId() == R.id.rl_go_vip || view.getId() == R.id.iv_vip_logo) {
            if (!NetworkUtils.isNetworkAvailable()) {
                activity.promptLogin();
                return;
            }
            // fromOrder is 1 for the VIP entry row and 0 for the VIP logo.
            navigateVipDetail(view.getId() == R.id.rl_go_vip ? 1 : 0);
            // Only re-shows the tab dot when there are unread messages; it does not hide it.
            if (messageCount > 0) {
                activity.mineRedDot.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.layout_my_record) {
            navigateVideoWatchLog();
        } else if (view.getId() == R.id.layout_my_express) {
            if (!NetworkUtils.isNetworkAvailable()) {
                activity.promptLogin();
                return;
            }
            openMyExpress();
        } else if (view.getId() == R.id.my_information) {
            // The user info page opens only after the user agrees to the permission text;
            // disagreeing does nothing.
            new AgreementDialog(activity, "YQMineFragment", getString(R.string.people_perm_text), new AgreementDialog.PermissionDialogListener() {
                @Override
                public void onClickAgree() {
                    navigateUserInfo();
                }

                @Override
                public void onClickDisagree() {
                }
            }).show();
        } else if (view.getId() == R.id.change_target) {
            showChangeTargetDialog();
            Map<String, String> trackBundle = getBaseParams();
            // Source 0 tags this change-target tap in event 8221.
            trackBundle.put("source", String.valueOf(0));
            AnalyticsReporter.reportEvent(8221, trackBundle);
        } else if (view.getId() == R.id.layout_my_plan) {
            if (!NetworkUtils.isNetworkAvailable()) {
                activity.promptLogin();
                return;
            }
            navigateMyPlan();
        } else if (view.getId() == R.id.make_diamond) {
            YQUtils.getInstance().setPageSize(22);
            if (!NetworkUtils.isNetworkAvailable()) {
                activity.promptLogin();
                return;
            }
            trackMakeDiamondClick();
            openMakeDiamond(false);
        } else if (view.getId() == R.id.layout_help_center) {
            if (!NetworkUtils.isNetworkAvailable()) {
                activity.promptLogin();
                return;
            }
            openHelpCenter();
            Map<String, String> trackBundle = getBaseParams();
            AnalyticsReporter.reportEvent(8215, trackBundle);
        } else if (view.getId() == R.id.app_recommend) {
            showShareDialog();
            Map<String, String> trackBundle = getBaseParams();
            AnalyticsReporter.reportEvent(8223, trackBundle);
        } else if (view.getId() == R.id.my_address) {
            if (!NetworkUtils.isNetworkAvailable()) {
                activity.promptLogin();
                return;
            }
            openMyAddress();
        } else if (view.getId() == R.id.my_voucher) {
            if (!NetworkUtils.isNetworkAvailable()) {
                activity.promptLogin();
                return;
            }
            navigateMyVoucher();
        } else if (view.getId() == R.id.redeem_code) {
            if (!NetworkUtils.isNetworkAvailable()) {
                activity.promptLogin();
                return;
            }
            navigateRedeemCode();
        } else if (view.getId() == R.id.message) {
            if (!NetworkUtils.isNetworkAvailable()) {
                activity.promptLogin();
                return;
            }
            requestUserMessages(true);
        } else if (view.getId() == com.zalravia.R.id.my_photo || view.getId() == R.id.ll_mine_nick_name) {
            handleAvatarClick(view.getId());
        } else if (view.getId() == R.id.mine_login_or_reg) {
            handleAvatarClick(0);
        } else if (view.getId() == R.id.layout_diamond_count) {
            if (!NetworkUtils.isNetworkAvailable()) {
                activity.promptLogin();
                return;
            }
            navigateDiamondConsumption();
        } else if (view.getId() == R.id.layout_offline_download) {
            openVideoManagement();
        } else if (view.getId() == R.id.layout_error_set) {
            openErrorKnowledgeSet();
        } else if (view.getId() == R.id.layout_notebook) {
            navigateNoteBook();
        } else if (view.getId() == R.id.layout_recall) {
            // Without a URL the tap does nothing. Otherwise the recall dot is cleared in memory
            // and in preferences before the page opens, so it stays hidden after a restart.
            if (!TextUtils.isEmpty(recallUrl)) {
                recallRedDot.setVisibility(View.GONE);
                recallRead = false;
                SharedPreferences.Editor editor = recallPrefs.edit();
                editor.putBoolean("recall_red_read_status", false);
                editor.apply();
                ARouter.getInstance()
                        .build("/base/web_view")
                        .withInt("FROM_TYPE", 1)
                        .withString("INTENT_WEBVIEW_TITLE", recallTitle)
                        .withString("URL", recallUrl)
                        .withString("INTENT_FORWARD_TAG", "福利活动WebView")
                        .navigation();
            }
        } else if (view.getId() == R.id.my_survey) {
            openSurveyWebView();
            Map<String, String> trackBundle = getBaseParams();
            AnalyticsReporter.reportEvent(8225, trackBundle);
        } else if (view.getId() == R.id.rl_mine_assess) {
            openAssessPage();
        } else if (view.getId() == R.id.layout_favorite) {
            openFavorite();

        } else if (view.getId() == R.id.rl_sign_in) {
            YQUtils.getInstance().setPageSize(22);
            if (!NetworkUtils.isNetworkAvailable()) {
                activity.promptLogin();
                return;
            }
            // The sign-in tile reports its click and opens the make-diamond page with the sign-in
            // flag set.
            trackSignInClick();
            openMakeDiamond(true);
        } else if (view.getId() == R.id.layout_my_ebook) {
            if (!NetworkUtils.isNetworkAvailable()) {
                activity.promptLogin();
                return;
            }
            ARouter.getInstance().build("/privilege/e_book_list").withInt("INTENT_SOURCE", 3).navigation();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true until the first checkMyPending reply stores the real value.
        showNewUserGift = PreferenceUtils2.getInstance().getBoolean("PREFERENCE_GET_NEW_USER_GIFT", true);
        // The page parameters match the IDs sent in reportPageExposure right after.
        putPageParam("page_id", 8200);
        int abTestMyCourseExpose = PreferenceUtils.getInstance().getInt("KEY_AB_TEST_MY_COURSE_EXPOSE", 0);
        putPageParam("ab_mode", abTestMyCourseExpose);

        reportPageExposure();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        // The counter and night flag must exist before initView, because refreshMessageCount and
        // loadAvatar use them in the same pass.
        unreadCounter = new UnreadMessageCounter();
        isNightMode = ThemeManager.getInstance().isNightMode();
        initView();
        // Registered here and removed in onDestroy, so notifyEvent receives events for the whole
        // life of the view.
        ListenerManagerEase.getInstance().registerListener(this);
        checkAndShowOneKey();
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Removing all callbacks stops any pending assessment poll after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        ListenerManagerEase.getInstance().unRegisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the tab is shown again, event 8205 is sent with page_id 8200 and the A/B mode,
        // as reportPageExposure does on creation.
        if (!isHidden()) {
            Map<String, String> trackBundle = new HashMap<>();
            trackBundle.put("page_id", String.valueOf(8200));
            int abTestMyCourseExpose = PreferenceUtils.getInstance().getInt("KEY_AB_TEST_MY_COURSE_EXPOSE", 0);
            trackBundle.put("ab_mode", String.valueOf(abTestMyCourseExpose));
            AnalyticsReporter.reportEvent(8205, trackBundle);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isAdded() && isVisible()) {
            // Time on page in whole seconds since onResume. For example, a resume at 1000 s and a
            // pause at 1075 s report 75.
            int duration = (int) (System.currentTimeMillis() / 1000 - resumeTimeSeconds);
            AnalyticsReporter.recordPageUsage(8200, duration);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Seconds since the epoch, read back in onPause.
        resumeTimeSeconds = (int) (System.currentTimeMillis() / 1000);
        refreshDiamondCount();
        refreshMessageCount();
        // The assessment reloads for a user with a phone number, or after a theme change.
        if (!activity.isGuest || ThemeManager.getInstance().isThemeChanged()) {
            loadUserAssess();
        }
        initRetryIntervals();
        refreshUserInfo();
        if (bannerView != null) {
            bannerView.start();
        }
        // From here until onStop, ad clicks and exposures are reported.
        isVisibleToUser = true;
        toggleBannerAutoPlay(true);
        updateLoginState();
        // Guests never get the VIP expiry dialog from onResume.
        if (!activity.isGuest) {
            showVipDueDialog();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This branch reads the host's isGuest, which is separate from this fragment's own isGuest
        // field.
        if (activity.isGuest) {
            refreshTargetTextAndTips();
        } else {
            updateTargetText();
        }
        refreshPendingStatus();
        // The gift icon is hidden until a server reply stores that it should show.
        if (!PreferenceUtils2.getInstance().getBoolean("PREFERENCE_GET_NEW_USER_GIFT", false)) {
            giftView.setVisibility(View.GONE);
        }
        // The exam target guide runs only once the mine guide has been shown.
        if (activity.isGuest && PreferenceUtils2.getInstance().getBoolean("PREFERENCE_HAS_SHOW_MINE_GUIDE", false)) {
            checkExamTargetGuide();
        }
        // Re-arms the exam target popup after an ignore in an earlier visit.
        popupEnabled = true;

        // 小分辨率手机需要滚动显示全Banner
        if (DeviceInfoUtils.getInstance().getScreenWidth() < 1980 && !PreferenceUtils2.getInstance().getBoolean("PREFERENCE_HAS_SHOW_MINE_GUIDE", false)) {
            // Posting runs the scroll after layout, so the 45 dp offset applies to measured
            // content and the whole banner comes into view on smaller screens.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, YQUtils.getInstance().dipToPx(45.0f));
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops ad reporting and rotation, and clears the exposure list, while the tab is not
        // visible.
        this.isVisibleToUser = false;
        toggleBannerAutoPlay(false);
    }

    public void trackCourseExposure7201() {
        Map<String, String> trackBundle = getBaseParams();
        AnalyticsReporter.reportEvent(7201, trackBundle);
    }

    /**
     * Loads banner images by URL, using the theme's default course image as placeholder and error
     * image.
     */
    private static class MineBannerImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            TypedValue imageDefaultDrawable = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.com_course_bg_course_default_image,
                    imageDefaultDrawable, true);
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(imageDefaultDrawable.resourceId).error(imageDefaultDrawable.resourceId);
            // FIT_XY stretches each image to the banner's fixed height set in setupBanner.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // path is cast to String because the images come from metaAds.getAdsUrl(), a list of
            // strings.
            ImageLoadUtils.getInstance().loadUrl(context, (String) path, options, imageView);
        }

    }

    public void trackDeviceEvent8202() {
        Map<String, String> params = getBaseParams();
        // Adds the device and channel IDs to the base parameters before sending event 8202, as the
        // other device-level tracking methods do.
        params.put("device_id", DeviceInfoUtils.getInstance().getDeviceId());
        params.put("channel_id", DeviceInfoUtils.getInstance().getChannelId());
        AnalyticsReporter.reportEvent(8202, params);
    }
}
