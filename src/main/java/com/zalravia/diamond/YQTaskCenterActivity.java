/*
 * Shows a diamond task center with the balance, a task list and an advertising banner, using a
 * different layout for guests. onCreate calls init, which binds views, chooses the guest or
 * logged-in layout and starts loading ads. onStart then loads the task list for logged-in users,
 * syncing the session's crystal count and rebuilding the adapter. The balance text is either set
 * at once from UserSession or counted up by a Handler-driven animation that shares the
 * targetDiamonds, displayedDiamonds and animationStep fields, and onDestroy clears that Handler.
 * Banner page changes report each ad's exposure once, and banner clicks route to a WeChat dialog,
 * a QQ group dialog or a link.
 */
package com.zalravia.diamond;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalravia.R;
import com.zalravia.base.YQAdsDeepLinkActivity;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.dialog.YQFreeWechatDialog;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.utils.FastClickUtils;
import com.zalravia.base.utils.ImageLoadUtils;
import com.zalravia.base.utils.NetworkUtils;
import com.zalravia.base.utils.SpacesItemDecoration;
import com.zalravia.base.utils.SpanUtils;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.base.view.YQFullRecyclerView;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.crystal.YQTaskMyModel;
import com.zalravia.logicprocessor.model.message.YQAd;
import com.zalravia.logicprocessor.model.message.YQMetaAdsModel;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务中心Activity
 */
@Deprecated
@Route(path = "/diamond/make_diamond")
public class YQTaskCenterActivity extends YQBaseActivity implements View.OnClickListener
        , OnBannerListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * The only flag value that lets loadTaskList copy the server's crystal count into UserSession;
     * any other value skips that sync.
     */
    private static final int DEFAULT_LOAD_FLAG = 0;
    private YQFullRecyclerView taskRecyclerView;
    private YQTaskCenterAdapter taskAdapter;
    private TextView topUpText;
    private TextView detailText;
    private TextView balanceText;
    private TextView loginText;
    private TextView moreEventsText;
    /**
     * Shared animation state: each tick of animateDiamondBalance moves displayedDiamonds toward
     * targetDiamonds by animationStep.
     */
    private int targetDiamonds;
    private int displayedDiamonds;
    private int animationStep;
    /**
     * Created in init and cleared in onDestroy, so queued animation ticks stop with the activity.
     */
    private Handler handler;
    private TextView lotteryText;
    private RelativeLayout lotteryLayout;
    private Banner banner;
    private YQMetaAdsModel metaAds;
    /**
     * Set together with metaAds only when a non-empty ad list arrives, so it is at least 1 once
     * the banner is running.
     */
    private int adsCount;
    /**
     * Ad ids already reported, which limits recordAdExposure to one report per ad per activity
     * instance.
     */
    private List<Integer> shownAdIds = new ArrayList<>();
    private YQTaskMyModel taskModel;
    /**
     * Entered from the mine page's sign-in: the first task list loaded signs in.
     */
    private boolean signInEnter;
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float off, int rest) {
        }

        @Override
        public void onPageSelected(int position) {
            // The page position is wrapped into the ad list. With 3 ads, position 7 gives 1, and
            // position -1 gives -1 % 3 = -1, which the check corrects to 2.
            int realIndex = position % adsCount;
            if (realIndex < 0) {
                realIndex += adsCount;
            }
            YQAd yqAd = metaAds.getAds().get(realIndex);
            if (null != yqAd) {
                recordAdExposure(yqAd);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    @SuppressLint("InflateParams")
    private void init() {
        handler = new Handler();
        setSideTitleVisibility(View.VISIBLE);
        // The forward tag and sign-in flag come from the launching intent; pageName is later
        // passed on by the navigate methods.
        pageName = getIntent().getStringExtra("INTENT_FORWARD_TAG");
        signInEnter = getIntent().getBooleanExtra("INTENT_SIGN_IN_ENTER", false);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        taskRecyclerView = findViewById(R.id.rv_task);
        taskRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        taskRecyclerView.addItemDecoration(new SpacesItemDecoration(YQUtils.getInstance().
                dp2px(this, 13)));
        balanceText = (TextView) findViewById(R.id.tv_diamond_balance);
        detailText = (TextView) findViewById(R.id.tv_diamond_detail);
        topUpText = (TextView) findViewById(R.id.tv_top_up);
        banner = (Banner) findViewById(R.id.banner);
        moreEventsText = (TextView) findViewById(R.id.tv_more_events);
        LinearLayout loginLayout = findViewById(R.id.ll_task_center_login);
        loginText = findViewById(R.id.tv_task_center_login);
        loginText.setOnClickListener(this);
        // Guests get the balance block repositioned right of the diamond icon, with 11dp left and
        // 25dp top margins. Their banner, task list and more-events link are hidden in favour of
        // the login prompt. Logged-in users get the reverse, plus the balance text drawn from the
        // session.
        if (isGuest) {
            LinearLayout diamondLayout = findViewById(R.id.ll_diamond_balance);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.RIGHT_OF, R.id.iv_task_diamond);
            params.setMargins(YQUtils.getInstance().dp2px(this, 11), YQUtils.getInstance().dp2px(this, 25),
                    0, 0);
            diamondLayout.setLayoutParams(params);
            balanceText.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
            detailText.setText(R.string.login_and_check);
            detailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            taskRecyclerView.setVisibility(View.GONE);
            moreEventsText.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
        } else {
            balanceText.setVisibility(View.VISIBLE);
            banner.setVisibility(View.VISIBLE);
            detailText.setText(R.string.check_the_details);
            detailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable
                    .ic_my_task_center_view_details, 0);
            taskRecyclerView.setVisibility(View.VISIBLE);
            moreEventsText.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            updateDiamondBalance();
        }
        detailText.setOnClickListener(this);
        topUpText.setOnClickListener(this);
        // Seeds the animation's start value so the first count-up begins at the stored balance.
        displayedDiamonds = UserSession.getInstance().getCrystals();

        lotteryText = findViewById(R.id.lottery);
        lotteryLayout = findViewById(R.id.lottery_rl);

        // Ads are requested for guests too, and setupBanner makes the banner visible when images
        // arrive.
        loadAds();
    }


    private void recordAdExposure(YQAd yqAd) {
        if (shownAdIds.contains(yqAd.getId())) {
            return;
        }
        shownAdIds.add(yqAd.getId());
        Injection.provideMessageRepository().adExposure(yqAd.getId(), yqAd.getVersion());
    }

    public void loadTaskList(final int loadFlag) {
        // onFailure does nothing, leaving the previous list in place. With DEFAULT_LOAD_FLAG, a
        // crystal count that differs from the session overwrites it and redraws the balance
        // without animation. The model is then stored and shown either way.
        Injection.provideCrystalRepository().getTaskMy(new YQICourseCallback<YQTaskMyModel>() {
            @Override
            public void onSuccess(YQTaskMyModel taskMyModel) {
                if (loadFlag == DEFAULT_LOAD_FLAG) {
                    if (taskMyModel.getCrystals() != UserSession.getInstance().getCrystals()) {
                        UserSession.getInstance().setCrystals(taskMyModel.getCrystals());
                        updateDiamondBalance();
                    }
                }
                taskModel = taskMyModel;
                showTaskList(taskMyModel);
            }

            @Override
            public void onFailure(RequestError requestError) {
            }
        });
    }

    private void showTaskList(YQTaskMyModel taskModel) {
        // A new adapter is built on every load rather than updating the old one.
        taskAdapter = new YQTaskCenterAdapter(taskModel.getTaskGroups());
        taskRecyclerView.setAdapter(taskAdapter);
        taskAdapter.notifyDataSetChanged();
        // signInEnter is cleared before signIn is called, so later reloads from onStart, the
        // reload button or request code 83 do not sign in again.
        if (signInEnter) {
            signInEnter = false;
            taskAdapter.signIn();
        }
        lotteryText.setText(taskModel.getLotteryTitle());
        // The lottery block is made visible only here, for testers, and nothing in this class
        // hides it again.
        if (isTester) {
            lotteryLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadAds() {
        // A missing exam or test type becomes an empty string, so the targeting key sent with
        // "task_index" is just their concatenation.
        String exam = (!TextUtils.isEmpty(UserSession.getInstance().getExam())) ? UserSession.getInstance().getExam() : "";
        String testType = (!TextUtils.isEmpty(UserSession.getInstance().getTestType())) ? UserSession.getInstance().getTestType() : "";
        Injection.provideMessageRepository().metaAds("task_index", exam + testType, new YQICourseCallback<YQMetaAdsModel>() {
            @Override
            public void onSuccess(YQMetaAdsModel adsModel) {
                // A null model or empty ad list returns early, leaving metaAds and adsCount unset
                // and the banner as init left it.
                if (adsModel == null || adsModel.getAds().isEmpty()) {
                    return;
                }
                metaAds = adsModel;

                adsCount = adsModel.getAds().size();
                setupBanner();
            }

            @Override
            public void onFailure(RequestError requestError) {
            }
        });
    }

    private void setupBanner() {
        List<String> imageList = metaAds.getAdsUrl();
        if ((imageList == null || imageList.size() == 0) || banner == null) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imageList);
        banner.setBannerAnimation(Transformer.Default);
        // Images rotate every 5000 ms with autoplay on, and banner clicks come back to
        // OnBannerClick.
        banner.setDelayTime(5000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6).setOnBannerListener(this).start();
        // The page listener is attached after start and reads metaAds and adsCount, which loadAds
        // set before calling here.
        banner.setOnPageChangeListener(pageChangeListener);
        showBanner();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so logged-in users get a fresh task list and
        // crystal sync each time.
        if (!isGuest) {
            loadTaskList(DEFAULT_LOAD_FLAG);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only redraws the balance from UserSession; the reload that follows in onStart may then
        // correct it.
        if (!isGuest) {
            updateDiamondBalance();
        }
    }

    public void updateDiamondBalance() {
        final String balance = getString(R.string.diamond_balance_txt, String.valueOf(UserSession.getInstance().getCrystals()));
        // Formats the session count into the balance string and passes index 5 through the end to
        // SpanUtils with factor 1.9; the animation passes factor 2 for the same range.
        balanceText.setText(SpanUtils.getInstance().setSizeSpan(this, balance, 5, balance.length(), 1.9f));
    }


    private void showBanner() {
        banner.setAlpha(1f);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before any id is checked.
        if (checkFastClick()) return;
        if (v.getId() == R.id.button_reload) {
            loadTaskList(DEFAULT_LOAD_FLAG);
        } else if (v.getId() == R.id.tv_top_up) {
            // Request code 12 matches onActivityResult, which animates to the session balance
            // after a RESULT_OK return.
            goToBuyDiamond(12);
        } else if (v.getId() == R.id.rule) {
            openDiamondRule();
        } else if (v.getId() == R.id.tv_diamond_detail) {
            openDiamondDetails();
        } else if (v.getId() == R.id.tv_task_center_login) {
            openInterceptor(this, 997);
        } else if (v.getId() == R.id.back) {
            finish();
        }
    }

    private void goToBuyDiamond(int diamondBuyCode) {
        ARouter.getInstance().build("/diamond/diamond_buy").navigation(this, diamondBuyCode);
    }

    private void openDiamondDetails() {
        ARouter.getInstance().build("/diamond/diamond_details").withString("INTENT_DIAMOND", String.valueOf(UserSession.getInstance().getCrystals())).navigation(this);
    }

    private void openDiamondRule() {
        ARouter.getInstance().build("/diamond/diamond_rule").navigation(this);
    }

    private void openAdLink(String url, String title, String id, YQAd yqAd) {
        // The deep-link handler gets the first chance at the URL. Only when it declines does the
        // web view open, with sharing enabled, the ad id attached and request code 58.
        YQAdsDeepLinkActivity adsDeepLinkActivity = new YQAdsDeepLinkActivity(this, id
                , yqAd);
        Boolean isAdsDeepLink = adsDeepLinkActivity.handleDeepLinkUrl(url);
        if (isAdsDeepLink) {
            return;
        }
        ARouter.getInstance().build("/base/web_view").withString("URL", url)
                .withString("INTENT_FORWARD_TAG", id)
                .withString("INTENT_WEBVIEW_TITLE", title)
                .withBoolean("INTENT_SHARE", true)
                .withInt("INTENT_AD_ID", yqAd.getId()).
                navigation(this, 58);
    }

    @Override
    public void OnBannerClick(int position) {
        // Checks run in order, fast click then network, and either one shows a toast and stops.
        if (FastClickUtils.isFastClick()) {
            showToast(R.string.fast_text);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            showNoNetworkToast();
            return;
        }
        // position indexes metaAds' ad list directly, the same model whose URLs fed the banner
        // images.
        final YQAd yqAd = metaAds.getAds().get(position);
        // A WeChat jump needs a non-empty WeChat number. The dialog is added with
        // commitAllowingStateLoss, so it commits even after the activity state has been saved.
        if (yqAd.getJumpType().equals("wx_number") && !TextUtils.isEmpty(yqAd.getWxNumber())) {
            FragmentManager manager = getSupportFragmentManager();
            YQFreeWechatDialog fragment = new YQFreeWechatDialog("3");
            FragmentTransaction ft = manager.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putString("wxNumber", yqAd.getWxNumber());
            fragment.setArguments(bundle);
            ft.add(fragment, "freeWechat");
            ft.commitAllowingStateLoss();
            return;
        }
        // QQ group ads open a dialog; every other ad goes through openAdLink with the app name as
        // title.
        if (yqAd.isQQGroup()) {
            showQqGroupDialog(yqAd, "YQFreeLiveFragment");
        } else {
            openAdLink(yqAd.getLink(),
                    getString(R.string.app_name), "题库首页轮播广告", yqAd);
        }
    }

    private class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Resolves the theme's default course image attribute to a resource id used as both
            // placeholder and error image. path is cast to String because the banner was given the
            // String list from getAdsUrl.
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.com_course_bg_course_default_image, typedValue, true);
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(typedValue.resourceId)
                    .fitCenter()
                    .error(typedValue.resourceId);
            ImageLoadUtils.getInstance().loadImageWithOptions(context, (String) path, requestOptions, imageView);
        }
    }

    public void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }


    public void navigateHome(int navigateIndex) {
        // The NEW_TASK and CLEAR_TASK flags start the home screen in a fresh task and remove the
        // current one, passing along the page name, the tab index and an origin flag.
        ARouter.getInstance().build("/homeactivity/home").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .withString("INTENT_FORWARD_TAG", pageName)
                .withInt("CURRENT_INDEX", navigateIndex)
                .withBoolean("IS_FROM_HOME_MY_MISSION_DEEP_LINK", true).navigation();
    }

    public void openUserInfo() {
        ARouter.getInstance().build("/mine/user_info").navigation(this, 15);
    }


    public void openRegister() {
        ARouter.getInstance().build("/login/register_complete").navigation(this, 89);
    }


    protected void openMarketRating() {
        try {
            // startActivity throws when no app handles the market URI. In that case the share
            // report is skipped, and the catch shows a long toast with the no-market text plus a
            // string decoded from the byte array as UTF-8.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getMarketUrl())));
            // The app_store share is reported only after the market activity has started; a
            // failure goes to handleRequestError, and success does nothing.
            Injection.provideUserRepository().userShare("app_store", new YQResponseCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(RequestError requestError) {
                    handleRequestError(YQTaskCenterActivity.this,requestError);
                }
            });
        } catch (Exception e) {
            try {
                byte[] emoji = new byte[]{(byte) 0xF0, (byte) 0x9F, (byte) 0x98, (byte) 0x82};
                String str = new String(emoji, "UTF-8");
                Toast.makeText(this, getString(R.string.no_market_installed) + str, Toast.LENGTH_LONG).show();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    protected String getMarketUrl() {
        return "market://details?id=com.example.app";
    }


    public void onAccountClick() {
        // Users who have finished setting a password go to change it; others go to registration
        // completion with request code 89.
        if (UserSession.getInstance().isUserPasswordFinished()) {
            openChangePassword();
        } else {
            openRegister();
        }
    }

    public void openChangePassword() {

        ARouter.getInstance().build("/setting/change_password").navigation();
    }

    public void navigateToFreeLive(int postion, int child_position) {
        // Unlike navigateToLightVideo, this also calls finish on the current activity after
        // navigating.
        ARouter.getInstance().build("/homeactivity/home").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).withString("INTENT_FORWARD_TAG", pageName).withInt("CURRENT_INDEX", postion).withInt("CHILD_INDEX", child_position).withBoolean("IS_FROM_FREE_LIVE_DEEP_LINK", true).
                navigation();
        finish();
    }

    public void navigateToLightVideo(int postion, int type) {
        ARouter.getInstance().build("/homeactivity/home").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).withString("INTENT_FORWARD_TAG", pageName).withInt("INTENT_TAB_ID", postion).withInt("FROM_TYPE", type).withBoolean("IS_FROM_LIGHT_VIDEO_DEEP_LINK", true).
                navigation();
    }

    public void refreshDiamonds(int crystals) {
        // Starts from the session's current count and stores the new one in the session before
        // animating, so the session already holds the final value while the text counts up. For
        // example, session 120 and crystals 170 give a difference of 50 and a step of max(2, 1) =
        // 2, so the animation runs 25 ticks of 5 ms.
        displayedDiamonds = UserSession.getInstance().getCrystals();
        targetDiamonds = crystals;
        UserSession.getInstance().setCrystals(targetDiamonds);
        animateDiamondBalance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_center);
        init();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removing all callbacks stops a running balance animation from touching views after
            // destroy.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 12:
                if (resultCode == RESULT_OK) {
                    // Only the target changes here; displayedDiamonds keeps its last value, so the
                    // count-up starts from what was last shown.
                    targetDiamonds = UserSession.getInstance().getCrystals();
                    animateDiamondBalance();
                }
                break;
            case 83:
                if (resultCode == RESULT_OK) {
                    // A successful return on request 83 reloads the list with the default flag,
                    // which also syncs crystals.
                    loadTaskList(DEFAULT_LOAD_FLAG);
                }
                break;
            case 101:
                // Request 101 is passed to the adapter whatever the result code, but only once an
                // adapter exists.
                if (null != taskAdapter) {
                    taskAdapter.onSignInResult();
                }
                break;
        }
    }

    private void animateDiamondBalance() {
        if (isGuest) {
            return;
        }
        // Integer division gives roughly 50 ticks for large gains, with a floor of 2: going from
        // 500 to 1000 gives a step of 10. When the target is below the displayed value the step is
        // still 2, but the loop's first check fails, so the text jumps straight to the target.
        animationStep = Math.max(2, (targetDiamonds - displayedDiamonds) / 50);
        if (handler == null) {
            handler = new Handler();
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Each tick adds the step and reposts itself after 5 ms. Once displayedDiamonds
                // reaches or passes the target, the else branch sets it to the exact target and
                // stops reposting.
                if (displayedDiamonds < targetDiamonds) {
                    displayedDiamonds += animationStep;
                    String str = getString(R.string.diamond_balance_txt, String.valueOf(displayedDiamonds));
                    balanceText.setText(SpanUtils.getInstance().setSizeSpan(YQTaskCenterActivity.this, str, 5,
                            str.length(), 2));
                    handler.postDelayed(this, 5);
                } else {
                    displayedDiamonds = targetDiamonds;
                    String str = getString(R.string.diamond_balance_txt, String.valueOf(targetDiamonds));
                    balanceText.setText(SpanUtils.getInstance().setSizeSpan(YQTaskCenterActivity.this, str, 5,
                            str.length(), 2));
                }
            }
        });
    }
}
