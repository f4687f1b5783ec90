/*
 * Hosts the home screen's free-live page: a pull-to-refresh layout holding an ad banner above
 * three pager tabs, one YQFreeLiveChildFragment each for yesterday, today and tomorrow. Set-up is
 * deferred. loadIfReady acts only once the view exists and the page is visible, then runs
 * initView, setupTabs, setupPages and loadBannerAds in that order, since the later steps use views
 * that initView finds. Banner ads arrive asynchronously and are kept in shared fields that the
 * click handler and the page listener read: each ad's exposure is reported once per fragment, and
 * every click is reported. Pull-to-refresh re-fetches ads and, like results with request code 58
 * or 99, re-applies the child tabs' settings.
 */
package com.zalravia.homeactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalravia.R;
import com.zalravia.base.YQAdsDeepLinkActivity;
import com.zalravia.base.analytics.AnalyticsReporter;
import com.zalravia.base.dialog.YQFreeWechatDialog;
import com.zalravia.base.fragment.YQBaseFragment;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.utils.DeviceInfoUtils;
import com.zalravia.base.utils.FastClickUtils;
import com.zalravia.base.utils.ImageLoadUtils;
import com.zalravia.base.utils.NetworkUtils;
import com.zalravia.base.utils.ThemeAttrResolver;
import com.zalravia.base.utils.ThemeManager;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.base.view.YQScaleTransitionPagerTitleView;
import com.zalravia.base.view.YQViewPager;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.message.YQAd;
import com.zalravia.logicprocessor.model.message.YQMetaAdsModel;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 首页免费直播页面
 */

public class YQFreeLiveFragment extends YQBaseFragment implements View.OnClickListener, OnBannerListener, OnRefreshListener {
    /**
     * Argument keys written by newInstance and read back in onCreate. Both sides must use the same
     * constants.
     */
    private static final String EXAM_KEY = "EXAM";
    private static final String TEST_TYPE_KEY = "TEST_TYPE";
    private static final String POSITION_KEY = "POSITION";

    /**
     * Sizes both lists and is the minimum child count refreshChildFragments requires before it
     * touches indexes 0 to 2.
     */
    private static final int TAB_COUNT = 3;

    private YQHomeActivity activity;
    private AppBarLayout appBarLayout;

    private YQViewPager viewPager;

    private final List<Fragment> childFragments = new ArrayList<>(TAB_COUNT);
    private final List<String> tabTitles = new ArrayList<>(TAB_COUNT);

    /**
     * Set by setUserVisibleHint. loadIfReady requires it, so set-up waits until the pager makes
     * this page visible.
     */
    private boolean userVisible;
    private boolean shown;

    private View rootView;

    /**
     * Stays true until setupPages completes. It gates one-time set-up, and scrollToTop and
     * reloadLiveChild treat it as meaning the children do not exist yet.
     */
    private boolean firstLoad = true;
    private String exam;
    private String testType;
    private int position;

    private Banner banner;

    public SmartRefreshLayout refreshLayout;

    private MagicIndicator magicIndicator;

    /**
     * Ad ids whose exposure has already been sent. Nothing here clears it, so each id is reported
     * at most once for this fragment instance.
     */
    private final List<Integer> exposedAdIds = new ArrayList<>();
    private YQMetaAdsModel metaAdsModel;
    /**
     * Number of ads in the last non-empty response. The banner page listener uses it to fold
     * banner positions back onto ad indexes.
     */
    private int adCount;
    /**
     * Pager page selected on first set-up. The default 1 is the middle "today" tab.
     */
    private int initialTab = 1;

    private ImageView liveGifView;
    /**
     * Remembers the visibility last requested through setLiveGifVisible, so returning to the
     * middle tab can restore it.
     */
    private boolean liveGifVisible = false;
    /**
     * Last tab index reported by a title click. -1 means no click has been reported yet.
     */
    private int selectedTab = -1;

    /**
     * Needs activity, viewPager and magicIndicator already set, so it runs after initView.
     */
    private void setupTabs() {
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        final int[] tabTitleIds = {
                R.string.yesterday,
                R.string.today_live,
                R.string.tomorrow
        };
        // The adapter reads the title ids captured above, so the tab count is the array length (3)
        // and must match the three child fragments created in setupPages.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitleIds.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Resolves the themed colour attribute to a resource id and then to a colour, so
                // the indicator follows the active theme.
                indicator.setColors(ContextCompat.getColor(activity, ThemeAttrResolver.getInstance().resolveAttr(activity, R.attr.color_4bcbbe_27c2b2_44b6fe_44b6fe).resourceId));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 11.0));
                indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                YQScaleTransitionPagerTitleView simplePagerTitleView = new YQScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitleIds[index]);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(activity, ThemeAttrResolver.getInstance().resolveAttr(activity, R.attr.color_666666_7c7c7c).resourceId));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(activity, ThemeAttrResolver.getInstance().resolveAttr(activity, R.attr.color_222222_e0e0e0).resourceId));
                simplePagerTitleView.setMinScale(0.9f);
                // Only taps on a title reach this listener. Swiping between pages switches tabs
                // without a tab exposure report.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports only when the tapped tab differs from the last reported one.
                        // Tapping tab 2 twice gives one report.
                        if (selectedTab == -1 || selectedTab != index) {
                            selectedTab = index;
                            reportTabExposure(index);
                        }
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Gathers parameters from the activity's current fragments via collectFragmentParams into a
     * fresh map, then adds the tapped tab index before sending event 5607.
     */
    private void reportTabExposure(int tabIndex) {
        Map<String, String> params = collectFragmentParams(activity.getSupportFragmentManager().getFragments(), new HashMap<>());
        params.put("tab_index", String.valueOf(tabIndex));
        AnalyticsReporter.reportEvent(5607, params);
    }

    /**
     * Added to the pager in setupPages. It drives the live GIF, which belongs only to the middle
     * tab.
     */
    ViewPager.OnPageChangeListener tabPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            // Returning to page 1 re-applies the remembered visibility. Other pages hide the view
            // directly and leave liveGifVisible unchanged, so the flag survives the round trip.
            if (i == 1) {
                setLiveGifVisible(liveGifVisible);
            } else if (liveGifView != null) {
                liveGifView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    private void updateBannerAlpha() {
        // The banner is themed only while attached, so a late ad response after detach does
        // nothing here.
        if (!isAdded()) {
            return;
        }
        if (ThemeManager.getInstance().isNightMode()) {
            banner.setAlpha(0.7f);
        } else {
            banner.setAlpha(1f);
        }
    }

    /**
     * 点击公告栏跳转
     *
     * @param url 广告链接
     */
    private void openBannerAd(String url, String title, YQAd ad) {
        // The deep-link handler gets the first chance at the URL. Only an unhandled URL falls back
        // to the in-app web view.
        YQAdsDeepLinkActivity deepLinkActivity = new YQAdsDeepLinkActivity(activity, "题库首页轮播广告", false, ad);
        boolean openDeepLink = deepLinkActivity.handleDeepLinkUrl(url);
        if (!openDeepLink) {
            // Opened with request code 58, so returning from the web view reaches
            // onActivityResult, which refreshes the child tabs.
            ARouter.getInstance()
                    .build("/base/web_view")
                    .withString("URL", url)
                    .withString("INTENT_FORWARD_TAG", "题库首页轮播广告")
                    .withString("INTENT_WEBVIEW_TITLE", title)
                    .withBoolean("INTENT_SHARE", true)
                    .withInt("INTENT_AD_ID", ad.getId())
                    .navigation(getActivity(), 58);
        }
    }

    /**
     * Callers must create the fragment through this factory, because onCreate reads exam, test
     * type and position only from these arguments.
     */
    public static YQFreeLiveFragment newInstance(String exam, String testType, int position) {
        YQFreeLiveFragment fragment = new YQFreeLiveFragment();
        Bundle args = new Bundle();
        args.putString(EXAM_KEY, exam);
        args.putString(TEST_TYPE_KEY, testType);
        args.putInt(POSITION_KEY, position);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadIfReady() {
        // Called from both onCreateView and setUserVisibleHint, so set-up runs on whichever of the
        // two comes last, and only while firstLoad is still true.
        if (!userVisible || rootView == null || !firstLoad) {
            return;
        }
        // Order matters: setupTabs and setupPages use viewPager and magicIndicator, and the ad
        // callback uses banner, all of which initView looks up.
        initView();
        setupTabs();
        // If the activity is finishing, setupPages returns before clearing firstLoad, so a later
        // visible call repeats this whole sequence.
        setupPages();
        loadBannerAds();

        if (!UserSession.getInstance().isGuideShown()) {
            UserSession.getInstance().setGuideShown(true);
        }
    }

    /**
     * Checks the id before sending anything, so swiping back to an already reported ad causes no
     * duplicate exposure call or analytics event.
     */
    private void adExposureForBanner(YQAd ad) {
        if (exposedAdIds.contains(ad.getId())) {
            return;
        }
        exposedAdIds.add(ad.getId());
        // Sends the exposure to the message repository with the ad's version, then reports
        // analytics event 5608 with the same ad id.
        Injection.provideMessageRepository().adExposure(ad.getId(), ad.getVersion());

        Map<String, String> params = getBaseParams();
        params.put("ab_test", String.valueOf(0));
        params.put("ad_target", ad.getTarget());
        params.put("ad_id", String.valueOf(ad.getId()));
        params.put("map_ab_test", String.valueOf(YQUtils.getInstance().getPreferenceMapScene()));
        AnalyticsReporter.reportEvent(5608, params);
    }

    private void initView() {
        refreshLayout = rootView.findViewById(R.id.refreshable_view);
        refreshLayout.setOnRefreshListener(this);
        // Pull-down refresh only: load-more is off and the footer has no height.
        refreshLayout.setFooterHeight(0.0F);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        banner = rootView.findViewById(R.id.banner);
        // Stays hidden until setupBanner receives a non-empty image list.
        banner.setVisibility(View.GONE);
        viewPager = rootView.findViewById(com.zalravia.R.id.view_pager);
        magicIndicator = rootView.findViewById(com.zalravia.R.id.tabs);
        liveGifView = rootView.findViewById(R.id.iv_live_gif);

        rootView.findViewById(R.id.all).setOnClickListener(this);
        rootView.findViewById(R.id.iv_strategy).setOnClickListener(this);
        liveGifView.setOnClickListener(this);
        appBarLayout = rootView.findViewById(R.id.app_bar);

        TypedValue typedValue = new TypedValue();
        // Resolves the theme attribute to a drawable id, so the GIF follows the active theme.
        activity.getTheme().resolveAttribute(R.attr.anim_free_live_gif, typedValue, true);
        liveGifView.setBackgroundResource(typedValue.resourceId);
        // The cast holds only while the themed drawable is an animation-list.
        AnimationDrawable animationDrawable = (AnimationDrawable) liveGifView.getBackground();
        // Stopping a running animation first makes start() restart it from the first frame.
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        animationDrawable.start();
    }

    /**
     * 公告栏广告点击事件
     *
     * @param ad 广告
     */
    private void reportBannerClick(YQAd ad) {
        // 顶部公告栏广告点击量接口
        reportAdClick(ad.getId(), ad.getVersion());
        // Unlike exposure, clicks are not deduplicated: every click sends reportAdClick and event
        // 5609 with the same fields as the exposure event.
        Map<String, String> params = getBaseParams();
        params.put("ab_test", String.valueOf(0));
        params.put("ad_target", ad.getTarget());
        params.put("ad_id", String.valueOf(ad.getId()));
        params.put("map_ab_test", String.valueOf(YQUtils.getInstance().getPreferenceMapScene()));
        AnalyticsReporter.reportEvent(5609, params);
    }

    // 加载顶部广告
    private void loadBannerAds() {
        // Requests the free-live placement for the exam and test type joined into one string.
        String adParams = "free_live_broadcast";
        Injection.provideMessageRepository().metaAds(adParams, exam + testType, new YQICourseCallback<YQMetaAdsModel>() {
            @Override
            public void onSuccess(YQMetaAdsModel metaAdsModel) {
                // A null or empty response leaves the previous model, count and banner untouched.
                if (metaAdsModel == null || metaAdsModel.getAds().isEmpty()) {
                    return;
                }
                YQFreeLiveFragment.this.metaAdsModel = metaAdsModel;
                adCount = metaAdsModel.getAds().size();

                // With a single ad, its exposure is sent here. With more ads, bannerPageListener
                // sends exposures as each page is selected.
                if (adCount == 1) {
                    YQAd ad = YQFreeLiveFragment.this.metaAdsModel.getAds().get(0);
                    if (ad != null) {
                        adExposureForBanner(ad);
                    }
                }
                setupBanner();
            }

            // Failures are ignored, so the banner keeps its current state.
            @Override
            public void onFailure(RequestError error) {
            }
        });
    }

    private void refreshChildFragments() {
        // Acts only after initView has set refreshLayout and setupPages has created all three
        // children.
        if (refreshLayout == null || childFragments.isEmpty() || childFragments.size() < TAB_COUNT) {
            return;
        }
        ((YQFreeLiveChildFragment) childFragments.get(1)).needLoad = false;
        ((YQFreeLiveChildFragment) childFragments.get(0)).setTabIndex(1);
        ((YQFreeLiveChildFragment) childFragments.get(1)).setTabIndex(2);
        ((YQFreeLiveChildFragment) childFragments.get(2)).setTabIndex(3);
    }

    /**
     * Relies on metaAdsModel having been set by a non-empty ad response.
     */
    private void setupBanner() {
        List<String> bannerImages = metaAdsModel.getAdsUrl();
        if (bannerImages == null || bannerImages.size() == 0 || banner == null) {
            banner.setVisibility(View.GONE);
            return;
        } else {
            banner.setVisibility(View.VISIBLE);
        }
        // Height keeps a 750:273 ratio to the screen width. A 1080 px wide screen gives 1080 * 273
        // / 750 = 393 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceInfoUtils.getInstance().getScreenWidth() * 273 / 750);
        banner.setLayoutParams(layoutParams);
        banner.setBannerStyle(1);
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(bannerImages);
        banner.setBannerAnimation(Transformer.Default);
        banner.setDelayTime(5000);
        banner.isAutoPlay(true);
        // Each swipe or auto-play step reaches bannerPageListener, and taps reach OnBannerClick
        // through this fragment.
        banner.setIndicatorGravity(6).setOnBannerListener(this).start();
        banner.setOnPageChangeListener(bannerPageListener);

        // Called last so that even freshly shown ads get the night-mode dimming.
        updateBannerAlpha();
    }

    /**
     * Static, so it holds no reference to the fragment. The theme comes from the context passed in
     * for each image.
     */
    private static class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.com_course_bg_course_default_image, typedValue, true);
            // Placeholder and error image are the same themed default, so a failed load looks the
            // same as one still loading.
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(typedValue.resourceId)
                    .fitCenter()
                    .error(typedValue.resourceId);
            // The cast holds because setImages is given the String list from getAdsUrl.
            ImageLoadUtils.getInstance().loadImage(context, (String) path, requestOptions, imageView);
        }
    }

    private void setupPages() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (firstLoad) {
            // The ids 1, 2 and 3 match the tab indexes that refreshChildFragments re-applies, and
            // the list order must match the title order in setupTabs.
            childFragments.add(YQFreeLiveChildFragment.newInstance(1, exam, testType, position));
            childFragments.add(YQFreeLiveChildFragment.newInstance(2, exam, testType, position));
            childFragments.add(YQFreeLiveChildFragment.newInstance(3, exam, testType, position));
            tabTitles.add(activity.getString(R.string.yesterday));
            tabTitles.add(activity.getString(R.string.today_live));
            tabTitles.add(activity.getString(R.string.tomorrow));

            YQFragmentPagerAdapter adapter =
                    new YQFragmentPagerAdapter(activity, getChildFragmentManager(), childFragments, tabTitles);
            viewPager.setAdapter(adapter);
            // A limit of 3 keeps every other page of the three alive, so switching tabs does not
            // recreate child fragments.
            viewPager.setOffscreenPageLimit(3);
            viewPager.addOnPageChangeListener(tabPageListener);
            // Honours setInitialTab only if it was called before this first set-up.
            viewPager.setCurrentItem(initialTab);
        }
        firstLoad = false;
    }

    /**
     * Negative values are ignored. Non-negative values are stored without an upper bound and take
     * effect only at first page set-up.
     */
    public void setInitialTab(int tab) {
        if (tab < 0) {
            return;
        }
        initialTab = tab;
    }

    /**
     * Before initView, calls are dropped entirely and liveGifVisible is not updated.
     */
    public void setLiveGifVisible(boolean visible) {
        if (liveGifView == null) {
            return;
        }
        // While liveGifDisabled is set, the view is forced hidden and the requested visibility is
        // not remembered.
        if (liveGifDisabled) {
            liveGifView.setVisibility(View.GONE);
            return;
        }

        if (visible) {
            liveGifView.setVisibility(View.VISIBLE);
        } else {
            liveGifView.setVisibility(View.GONE);
        }
        liveGifVisible = visible;
    }

    public void scrollToTop() {
        if (refreshLayout != null) {
            // A non-null refreshLayout means initView has run, so appBarLayout is set and can
            // expand the header.
            appBarLayout.setExpanded(true);
            // The header expands even before the pages exist. Only the child scroll waits until
            // set-up is done, and it acts on the page currently shown.
            if (!userVisible || rootView == null || firstLoad) {
                return;
            }
            ((YQFreeLiveChildFragment) childFragments.get(viewPager.getCurrentItem())).scrollToTop();
        }
    }

    /**
     * Reloads only the middle "today" child, and only after set-up. The live GIF tap calls it.
     */
    public void reloadLiveChild() {
        if (!userVisible || rootView == null || firstLoad) {
            return;
        }
        ((YQFreeLiveChildFragment) childFragments.get(1)).reloadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull refreshes both the banner ads and the child tab settings.
        loadBannerAds();
        refreshChildFragments();
    }

    @Override
    public void OnBannerClick(int position) {
        // Rapid repeat taps get a toast and are not reported or opened.
        if (FastClickUtils.isFastClick()) {
            showToast(R.string.fast_text);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            // With no network, the click shows the activity's login instead of opening the ad.
            activity.showLogin();
            return;
        }

        // The banner position is used directly as an index into the ads list.
        YQAd ad = metaAdsModel.getAds().get(position);
        // The click is reported before the jump type is checked, so every handled tap counts
        // whatever target it opens.
        reportBannerClick(ad);
        // 微信号跳转
        if (ad.getJumpType().equals("wx_number") && !TextUtils.isEmpty(ad.getWxNumber())) {
            FragmentManager fragmentManager = getFragmentManager();
            Fragment newFragment = new YQFreeWechatDialog("3");
            if (fragmentManager == null) {
                return;
            }
            // The dialog is added with the number in its arguments. commitAllowingStateLoss lets
            // the commit run even after state has been saved.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putString("wxNumber", ad.getWxNumber());
            newFragment.setArguments(bundle);
            ft.add(newFragment, "freeWechat");
            ft.commitAllowingStateLoss();
        } else if (ad.isQQGroup()) {
            openQqGroup(ad, "YQFreeLiveFragment");
        } else {
            // Link ads use the app name as the web view title.
            openBannerAd(ad.getLink(), activity.getString(R.string.app_name), ad);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 58 and 99 refresh the child tabs. Code 1010 is passed on to every child fragment
        // so they can handle it themselves.
        switch (requestCode) {
            case 58:
            case 99:
                refreshChildFragments();
                break;
            case 1010:
                for (Fragment fragment : getChildFragmentManager().getFragments()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        // Stored before super.onAttach. The cast throws ClassCastException if the host activity is
        // not a YQHomeActivity.
        activity = (YQHomeActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_live_gif) {
            reloadLiveChild();
        } else if (id == R.id.all) {
            // The all-courses page needs a network connection. Without one, the activity's login
            // is shown instead.
            if (!NetworkUtils.isNetworkAvailable()) {
                activity.showLogin();
                return;
            }
            if (v.getId() == R.id.all) {
                // Passes the test type and exam read from this fragment's arguments.
                ARouter.getInstance().build("/coursehome/free_live_all_course")
                        .withString("TYPE", testType)
                        .withString("INTENT_EXAM_NAME", exam)
                        .navigation();
            }
        } else if (v.getId() == R.id.iv_strategy) {
            ARouter.getInstance().build("/base/strategy_img").navigation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, exam and testType stay null and position stays 0.
        if (getArguments() != null) {
            exam = getArguments().getString(EXAM_KEY);
            testType = getArguments().getString(TEST_TYPE_KEY);
            position = getArguments().getInt(POSITION_KEY);
        }
    }

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_free_live, container, false);
        // Covers the case where the page became visible before its view existed.
        loadIfReady();

        // Records the position argument under the "test_type" page parameter.
        putPageParam("test_type", position);

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        shown = !hidden;
    }

    @Override
    public void onPause() {
        super.onPause();
        // banner is null until initView runs, so this check covers pauses before set-up.
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the auto-play that onPause stopped, once the banner exists.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        shown = isVisibleToUser;
        // Reads the hint back after super has stored it. Becoming visible may trigger the deferred
        // set-up, and becoming hidden only clears the flag.
        if (getUserVisibleHint()) {
            userVisible = true;
            loadIfReady();
        } else {
            userVisible = false;
        }
    }

    /**
     * Registered in setupBanner after adCount has been set from a non-empty response.
     */
    private final ViewPager.OnPageChangeListener bannerPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            // Folds the banner's page index onto the ad list. With 3 ads, index 4 gives 1, and a
            // negative index such as -1 gives -1 + 3 = 2.
            int index = i % adCount;
            if (index < 0) {
                index += adCount;
            }
            YQAd ad = metaAdsModel.getAds().get(index);
            // Null ads are skipped, and adExposureForBanner drops ads already reported.
            if (ad != null) {
                adExposureForBanner(ad);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };
}
