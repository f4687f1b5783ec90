/*
 * Shows a pull-to-refresh page with an ad banner above two non-scrolling lists, one of mock items
 * and one of activity items, inside a scroll view. Loading is lazy: loadIfReady runs initViews
 * once, and only after setUserVisibleHint(true) has arrived and the view exists. initViews then
 * requests ads and lists, or shows the failure view when offline. List results pass through
 * refreshActivityLists and then updateEmptyState, which weighs hasContent against hasBanner, the
 * latter set by showBanner from the separate ads request. Clicks are routed by item type to a deep
 * link or web page, mock details or a course list, while banner page changes report each ad's
 * exposure at most once per visible period.
 */
package com.zalravia.homeactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalravia.R;
import com.zalravia.base.YQAdsDeepLinkActivity;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.adapter.YQRecyclerViewAdapter;
import com.zalravia.base.dialog.YQFreeWechatDialog;
import com.zalravia.base.fragment.YQBaseFragment;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.utils.NetworkUtils;
import com.zalravia.base.utils.DeviceInfoUtils;
import com.zalravia.base.utils.ImageLoadUtils;
import com.zalravia.base.utils.ThemeManager;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.base.utils.ThemeAttrResolver;
import com.zalravia.base.utils.FastClickUtils;
import com.zalravia.base.view.YQBanner;
import com.zalravia.base.view.YQBaseRecyclerView;
import com.zalravia.base.view.YQCustomLinearLayoutManager;
import com.zalravia.base.view.YQHeaderFooterRecyclerViewWrapper;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.activitys.YQActivity;
import com.zalravia.logicprocessor.model.activitys.api.YQActivityListsModel;
import com.zalravia.logicprocessor.model.activitys.api.YQActivityRepository;
import com.zalravia.logicprocessor.model.activitys.api.YQMockDetailsModel;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.message.YQAd;
import com.zalravia.logicprocessor.model.message.YQMetaAdsModel;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动页面
 */
@Route(path = "/togethehome/together")
public class YQTogetherFragment extends YQBaseFragment implements YQBanner.OnAdClickListener, View.OnClickListener, YQRecyclerViewAdapter.OnItemClickListener<YQActivity>,
        OnRefreshListener, OnBannerListener, ViewPager.OnPageChangeListener {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_EXAM = "EXAM";
    private static final String ARG_TEST_TYPE = "TEST_TYPE";
    private static final String ARG_POSITION = "POSITION";
    /**
     * Bit flags tested in getExamTypeText together with the literal masks 4 and 8.
     */
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private String exam;
    private String testType;
    private int position;
    /**
     * True only when both exam and testType match the values held by UserSession; TextUtils.equals
     * treats two nulls as equal.
     */
    private boolean isCurrentExam;
    /**
     * Adapter position of the last clicked item. loadMockDetails reads it again inside its
     * callback, so a click that lands before the callback returns changes which item is opened.
     */
    private int selectedIndex;
    private YQActivityRepository repository;
    /**
     * hasBanner and hasContent are combined only in updateEmptyState, and that method runs only
     * from the list success callback. It therefore sees whatever hasBanner holds when the list
     * response arrives.
     */
    private boolean hasBanner;
    private boolean hasContent;

    /**
     * Tracks visibility from setUserVisibleHint and onHiddenChanged; reportAdExposure does nothing
     * while this is false.
     */
    private boolean exposureEnabled;
    /**
     * Ad ids already reported during the current visible period. setBannerAutoPlay(false) clears
     * the list so the ads count again the next time they are shown.
     */
    private List<Integer> exposedAdIds = new ArrayList<>();

    /**
     * needsInit makes initViews run once. dataLoaded gates onClick. visibleToUser is set once and
     * never reset to false.
     */
    private boolean needsInit = true;
    private boolean dataLoaded;
    private boolean visibleToUser;

    private View rootView;
    private YQBaseActivity activity;
    private YQTogetherAdapter mockAdapter;
    private YQTogetherAdapter activityAdapter;
    private YQHeaderFooterRecyclerViewWrapper mockWrapper;
    private YQHeaderFooterRecyclerViewWrapper activityAdapterUnused;
    private YQHeaderFooterRecyclerViewWrapper activityWrapper;
    private Banner banner;
    private RelativeLayout mockSection;
    private RelativeLayout activitySection;
    private LinearLayout llAll;
    private LinearLayout emptyLayout;
    private SmartRefreshLayout refreshLayout;
    private View failView;
    private ScrollView scrollView;

    /**
     * Set only when an ad response contains at least one ad. onPageSelected uses adCount to wrap
     * pager positions.
     */
    private YQMetaAdsModel metaAds;
    private int adCount;
    /**
     * Latest list response, read by refreshActivityLists.
     */
    private YQActivityListsModel activityLists;
    private String examTypeName = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a YQBaseActivity; any other host throws
        // ClassCastException here.
        this.activity = (YQBaseActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            exam = getArguments().getString(ARG_EXAM);
            testType = getArguments().getString(ARG_TEST_TYPE);
            position = getArguments().getInt(ARG_POSITION);
        }
        // Computed once from the arguments; it is not recomputed if UserSession changes later.
        isCurrentExam = TextUtils.equals(UserSession.getInstance().getExam(), exam)
                && TextUtils.equals(UserSession.getInstance().getTestType(), testType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_together_layout, container, false);
        // Covers the case where the visible hint arrived before the view existed;
        // setUserVisibleHint covers the opposite order.
        loadIfReady();

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Exposure tracking and autoplay follow every hint change, but loading is triggered only
        // on true.
        exposureEnabled = isVisibleToUser;
        setBannerAutoPlay(isVisibleToUser);

        if (getUserVisibleHint()) {
            visibleToUser = true;
            loadIfReady();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Keeps exposure and autoplay consistent when the fragment is shown or hidden rather than
        // paged.
        exposureEnabled = !hidden;
        setBannerAutoPlay(!hidden);
    }

    private void loadIfReady() {
        // All three conditions must hold. needsInit is cleared before initViews so a second call
        // cannot initialise twice.
        if (visibleToUser && rootView != null && needsInit) {
            needsInit = false;

            repository = Injection.provideActivityRepository();
            initViews();
        }
    }

    private void initViews() {
        refreshLayout = rootView.findViewById(R.id.swipe_layout);
        ImageView imageGift = rootView.findViewById(R.id.image_gift);
        ThemeAttrResolver.getInstance()
                .setImageByAttr(activity, imageGift, R.attr.com_fra_newcomer_gift_view_img);
        refreshLayout.setOnRefreshListener(this);

        // Gives the refresh footer no height, leaving only the pull-down header.
        refreshLayout.setFooterHeight(0.0f);

        // Two separate adapters of the same class, each inside a header/footer wrapper. Change
        // notifications are sent through the wrapper that the RecyclerView holds.
        mockAdapter = createAdapter(activity);
        activityAdapter = createAdapter(activity);

        mockAdapter.setOnItemClickListener(this);
        activityAdapter.setOnItemClickListener(this);

        mockWrapper = new YQHeaderFooterRecyclerViewWrapper(mockAdapter);
        activityWrapper = new YQHeaderFooterRecyclerViewWrapper(activityAdapter);

        banner = rootView.findViewById(R.id.banner);

        failView = rootView.findViewById(R.id.empty_net_view_fail);

        scrollView = rootView.findViewById(R.id.scroll);
        mockSection = rootView.findViewById(R.id.mock_all);
        activitySection = rootView.findViewById(R.id.active_all);
        llAll = rootView.findViewById(R.id.ll_all);
        emptyLayout = rootView.findViewById(R.id.together_empty);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top margin is a scaled third of the screen height. For example, a height of 1920
        // passes 640 to scaleSize.
        params.topMargin = YQUtils.getInstance().scaleSize(DeviceInfoUtils.getInstance().getScreenHeight() / 3);
        emptyLayout.setLayoutParams(params);

        YQBaseRecyclerView mockRecyclerView = rootView.findViewById(R.id.mock_list);
        YQBaseRecyclerView activeRecyclerView = rootView.findViewById(R.id.active_list);

        YQCustomLinearLayoutManager mockLayoutManager = new YQCustomLinearLayoutManager(activity);
        YQCustomLinearLayoutManager activeLayoutManager = new YQCustomLinearLayoutManager(activity);

        // 不支持滚动
        mockLayoutManager.setScrollEnabled(false);

        // Scrolling is disabled on both layout managers, so the enclosing ScrollView does the
        // scrolling.
        mockRecyclerView.setLayoutManager(mockLayoutManager);
        mockRecyclerView.setAdapter(mockWrapper);
        mockRecyclerView.setItemAnimator(new DefaultItemAnimator());

        activeLayoutManager.setScrollEnabled(false);

        activeRecyclerView.setLayoutManager(activeLayoutManager);
        activeRecyclerView.setAdapter(activityWrapper);
        activeRecyclerView.setItemAnimator(new DefaultItemAnimator());

        rootView.findViewById(R.id.button_reload).setOnClickListener(this);

        // When offline, no request is made. dataLoaded is set anyway so that the reload button is
        // handled by onClick.
        if (NetworkUtils.isNetworkAvailable()) {
            loadMetaAds();
            loadActivities(true);
        } else {
            refreshLayout.finishRefresh();
            failView.setVisibility(View.VISIBLE);
            dataLoaded = true;
            refreshLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            llAll.setVisibility(View.GONE);
        }
    }

    /**
     * showLoading is used for the first load and for reload. onRefresh passes false because the
     * refresh header is already active there.
     */
    private void loadActivities(boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        repository.getActivityLists(exam, testType, new YQICourseCallback<YQActivityListsModel>() {
            @Override
            public void onSuccess(YQActivityListsModel data) {
                // Stores the data first, then refreshActivityLists ends the refresh and fills the
                // sections, and only then updateEmptyState reads hasContent.
                hideLoading();
                dataLoaded = true;
                activityLists = data;
                refreshActivityLists();
                updateEmptyState();
            }

            @Override
            public void onFailure(RequestError error) {
                // Failure replaces every content view with the failure view; dataLoaded is set so
                // the reload button responds.
                dataLoaded = true;
                handleRequestError(error);
                refreshLayout.finishRefresh();
                failView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                llAll.setVisibility(View.GONE);
            }
        });
    }

    private void loadMetaAds() {
        // The ads request is keyed by exam and testType concatenated as strings. For example, "a"
        // and "b" give "ab", and a null part contributes "null".
        Injection.provideMessageRepository().metaAds("together_new",
                exam + testType, new YQICourseCallback<YQMetaAdsModel>() {
                    @Override
                    public void onSuccess(YQMetaAdsModel data) {
                        // A null response or an empty ad list returns early, leaving metaAds,
                        // adCount and the banner as they were.
                        if (data == null || data.getAds().isEmpty()) {
                            return;
                        }

                        metaAds = data;
                        // Cached for onPageSelected, which reduces pager positions modulo this
                        // count.
                        adCount = metaAds.getAds().size();

                        showBanner(data.getAdsUrl());
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        handleRequestError(error);
                    }
                });
    }

    private void refreshActivityLists() {
        // 停止刷新
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }

        if (rootView == null) {
            return;
        }

        if (activityLists != null) {
            int activityListSize = activityLists.getActivityList().size();
            int courseListSize = activityLists.getCourseList().size();
            int mockListSize = activityLists.getMockList().size();

            // The course list counts toward hasContent even though neither section shows it. For
            // example, 0 activities, 0 mocks and 2 courses hide both sections but still keep the
            // empty layout hidden.
            hasContent = (courseListSize + activityListSize + mockListSize) > 0;

            // Each section is shown only when its list is non-empty, and setItems replaces the
            // adapter's items with the new list.
            if (activityListSize > 0) {
                activitySection.setVisibility(View.VISIBLE);
                activityAdapter.setItems(activityLists.getActivityList());
                activityWrapper.notifyDataSetChanged();
            } else {
                activitySection.setVisibility(View.GONE);
            }

            if (mockListSize > 0) {
                mockAdapter.setItems(activityLists.getMockList());
                mockSection.setVisibility(View.VISIBLE);
                mockWrapper.notifyDataSetChanged();
            } else {
                mockSection.setVisibility(View.GONE);
            }
        } else {
            // A null response marks the page as empty but leaves both sections' visibility
            // unchanged.
            hasContent = false;
        }
    }

    @Override
    public void onClick(View view) {
        TypedValue icon = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.com_fra_together_normal_icon, icon, true);

        // Clicks do nothing until dataLoaded is set, which happens when a list load succeeds or
        // fails, or in the offline branch of initViews.
        if (!dataLoaded) {
            return;
        }

        int viewId = view.getId();
        if (viewId == R.id.button_reload) {
            if (!NetworkUtils.isNetworkAvailable()) {
                ((YQBaseActivity) getActivity()).showNoNetworkToast();
                return;
            }

            // Restores the content views before the new requests, so that their callbacks update
            // views that are visible.
            failView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            llAll.setVisibility(View.VISIBLE);
            loadMetaAds();
            loadActivities(true);
        }
    }

    /**
     * Both the ads and the image loader come from loadMetaAds; the images are URL strings, as
     * GlideImageLoader expects.
     */
    private void showBanner(List<String> ads) {
        if (ads == null || ads.size() == 0 || banner == null) {
            hasBanner = false;
            banner.setVisibility(View.GONE);
            return;
        }

        banner.setVisibility(View.VISIBLE);
        hasBanner = true;
        // The banner height is width × 180 / 750 with integer division. For example, a 1080-pixel
        // width gives 259.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceInfoUtils.getInstance().getScreenWidth() * 180 / 750);
        banner.setLayoutParams(params);

        banner.setBannerStyle(1);
        // 必填
        banner.setImageLoader(new GlideImageLoader());
        // 必填
        banner.setImages(ads);
        banner.setBannerAnimation(Transformer.Default);
        // 轮播图片间隔时间
        banner.setDelayTime(5000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(this);
        banner.start();

        // 页面滑动监听
        banner.setOnPageChangeListener(this);
        // Dims the banner to 0.7 alpha in dark mode. The isAdded check keeps this from running
        // while the fragment is detached.
        updateBannerAlpha();
    }

    private void updateBannerAlpha() {
        if (isAdded()) {
            if (ThemeManager.getInstance().isDarkMode()) {
                banner.setAlpha(0.7f);
            } else {
                banner.setAlpha(1.0f);
            }
        }
    }

    private void updateEmptyState() {
        // The empty layout is shown only when there is neither list content nor a banner.
        // Otherwise the refresh layout with the content is shown.
        if (!hasContent && !hasBanner) {
            emptyLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tests bits from low to high and returns on the first match. For example, type 5 (bits 1 and
     * 4) returns teacher_certification. If none of the bits 1, 2, 4 or 8 is set, it returns null,
     * which openCourseList then passes on as "exam".
     */
    private String getExamTypeText(int type) {

        if ((type & TYPE_ONE) == TYPE_ONE) {
            return activity.getString(R.string.teacher_certification);
        }

        if ((type & TYPE_TWO) == TYPE_TWO) {
            return activity.getString(R.string.teacher_certification);
        }

        if ((type & 4) == 4) {
            return activity.getString(R.string.teacher_recruitment);
        }

        if ((type & 8) == 8) {
            return activity.getString(R.string.teacher_recruitment);
        }
        return null;
    }

    private YQTogetherAdapter createAdapter(Activity activity) {
        return new YQTogetherAdapter(activity);
    }

    /**
     * Tries the ad deep link first. Only when handleDeepLinkUrl returns false does it open the web
     * view route with the URL, title, forward tag and ad id.
     */
    private void openAd(String element, String title, String operType, YQAd ad, boolean canForward,
                        String jumpObj, String jumpParam) {
        YQAdsDeepLinkActivity link = new YQAdsDeepLinkActivity(activity, operType, ad);
        boolean share = link.handleDeepLinkUrl(element);
        // 深链无法处理时打开网页
        if (!share) {
            ARouter.getInstance()
                    .build("/base/web_view")
                    .withString("URL", element)
                    .withString("INTENT_WEBVIEW_TITLE", title)
                    .withString("INTENT_FORWARD_TAG", operType)
                    .withBoolean("INTENT_SHARE", true)
                    .withInt("INTENT_AD_ID", ad.getId())
                    .navigation();
        }
    }

    private void reportAdExposure(YQAd ad) {
        // Reports each ad id at most once while exposure is enabled.
        if (!exposureEnabled || exposedAdIds.contains(ad.getId())) {
            return;
        }

        exposedAdIds.add(ad.getId());
        Injection.provideMessageRepository().adExposure(ad.getId(), ad.getVersion());
    }

    /**
     * Passes the whole details model as a Parcelable under "activityGroup", along with the item's
     * title and id.
     */
    private void openMockDetails(int activityId, String name, YQMockDetailsModel detailsModel) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("activityGroup", detailsModel);
        ARouter.getInstance().build("/mock/details")
                .with(bundle)
                .withString("INTENT_FORWARD_TAG", "YQTogetherFragment")
                .withString("titlename", name)
                .withInt("activity_id", activityId)
                .navigation();
    }

    private void openCourseList(String exam, String examType, String title) {
        ARouter.getInstance()
                .build("/togethercourse/together_course_list")
                .withString("INTENT_FORWARD_TAG", "YQTogetherFragment")
                .withString("exam", exam)
                .withString("examType", examType)
                .withString("title", title)
                .navigation();
    }

    /**
     * Resolves a theme attribute to the drawable used as both placeholder and error image. Each
     * path is cast to String.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            TypedValue tv = new TypedValue();
            context.getTheme()
                    .resolveAttribute(R.attr.com_course_bg_course_default_image, tv, true);
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(tv.resourceId)
                    .fitCenter()
                    .error(tv.resourceId);
            // Glide 加载图片简单用法
            ImageLoadUtils.getInstance().loadImage(context, (String) path, options, imageView);
        }

    }

    /**
     * Looks up the item at selectedIndex in mockAdapter, whichever adapter was clicked, and reads
     * it again inside the callback to open the details.
     */
    private void loadMockDetails() {
        showLoading();
        YQActivityRepository repository = Injection.provideActivityRepository();

        repository.getMockDetails(mockAdapter.getItems().get(selectedIndex).getId(), 0,
                new YQICourseCallback<YQMockDetailsModel>() {
                    @Override
                    public void onSuccess(YQMockDetailsModel data) {
                        hideLoading();
                        // A response with no groups shows a toast instead of opening the details
                        // page.
                        if (data.getGroups().size() == 0) {
                            showToast(R.string.no_mock_activity);
                        } else {
                            openMockDetails(mockAdapter.getItem(selectedIndex).getId(), mockAdapter.getItem(selectedIndex).getName(), data);
                        }
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        handleRequestError(error);
                    }
                });
    }

    public static YQTogetherFragment newInstance(String exam, String testType, int position) {
        // 创建fragment的时候，传递参数
        YQTogetherFragment fragment = new YQTogetherFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EXAM, exam);
        args.putString(ARG_TEST_TYPE, testType);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onItemClick(YQActivity data, int position) {
        // The offline and fast-click checks run before selectedIndex is stored, so a rejected
        // click leaves the previous index in place.
        if (!NetworkUtils.isNetworkAvailable()) {
            ((YQBaseActivity)getActivity()).showNoNetworkToast();
            return;
        }

        if (FastClickUtils.isFastClick()) {
            showToast(R.string.fast_text);
            return;
        }

        selectedIndex = position;

        switch (data.getType()) {
            case 0: // 外链
                // Builds a YQAd from the item's id with version Integer.MAX_VALUE, so that openAd
                // can forward an ad id to the web view.
                YQAd ad = new YQAd();
                ad.setId(data.getId());
                ad.setVersion(Integer.MAX_VALUE);

                openAd(data.getObject().getUrl(), data.getName(),
                        "福利活动WebView", ad, false, "", "");
                break;
            case 3: // 模考
                loadMockDetails();
                break;
            case 4: // 课程活动
                // Bits 1 or 4 select the written label, and bits 2 or 8 select the interview
                // label, with lower bits checked first. For example, type 6 (2|4) gives interview.
                // If no bit matches, examTypeName keeps the value from an earlier click because it
                // is a field.
                if ((data.getExamTestType() & 1) == 1) {
                    examTypeName = activity.getString(R.string.exam_written);
                } else if ((data.getExamTestType() & 2) == 2) {
                    examTypeName = activity.getString(R.string.exam_interview);
                } else if ((data.getExamTestType() & 4) == 4) {
                    examTypeName = activity.getString(R.string.exam_written);
                } else if ((data.getExamTestType() & 8) == 8) {
                    examTypeName = activity.getString(R.string.exam_interview);
                }
                openCourseList(getExamTypeText(data.getExamTestType()), examTypeName, data.getName());
                break;
        }
    }

    @Override
    public void OnBannerClick(int position) {
        if (FastClickUtils.isFastClick()) {
            showToast(R.string.fast_text);
            return;
        }

        // The banner position is used directly as an index into metaAds' ad list.
        YQAd ad = metaAds.getAds().get(position);

        // 微信号广告弹出对话框
        if (ad.getJumpType().equals("wx_number") && !TextUtils.isEmpty(ad.getWxNumber())) {
            FragmentManager fm = getFragmentManager();
            Fragment wechatDialog = new YQFreeWechatDialog("4");
            FragmentTransaction fragmentTransaction =  fm.beginTransaction();
            Bundle mBundle = new Bundle();
            mBundle.putString("wxNumber", ad.getWxNumber());
            wechatDialog.setArguments(mBundle);
            fragmentTransaction.add(wechatDialog,"freeWechat");
            // commitAllowingStateLoss lets the dialog be added even after the activity's state has
            // been saved.
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            openAd(ad.getLink(), activity.getString(R.string.app_name),
                    "福利首页图片轮播广告", ad, ad.isMiniProgram(),
                    ad.getJumpObj(), ad.getJumpParam());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // When offline, the content is swapped for the failure view, as in the offline branch of
        // initViews, but dataLoaded is left as it is.
        if (!NetworkUtils.isNetworkAvailable()) {
            this.refreshLayout.finishRefresh();
            failView.setVisibility(View.VISIBLE);
            this.refreshLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            llAll.setVisibility(View.GONE);
            return;
        }
        loadMetaAds();
        loadActivities(false);
    }

    /**
     * A null banner, before initViews, only skips the autoplay call. Stopping autoplay still
     * clears the exposure record.
     */
    public void setBannerAutoPlay(boolean isAutoPlay) {
        if (isAutoPlay) {
            if (banner != null) {
                banner.startAutoPlay();
            }
        } else {
            if (banner != null) {
                banner.stopAutoPlay();
            }

            exposedAdIds.clear();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * This method will be invoked when a new page becomes selected.
     * position: Position index of the new selected page.
     */
    @Override
    public void onPageSelected(int position) {
        // Folds the pager position into the range 0 to adCount-1. For example, with adCount 3,
        // position 4 gives 1, and a negative remainder such as -1 is raised to 2.
        position = position % adCount;

        if (position < 0) {
            position += adCount;
        }

        YQAd ad = metaAds.getAds().get(position);
        if (ad != null) {
            reportAdExposure(ad);
        }
    }

    @Override
    public void onAdClick(YQAd ad) {
        if (FastClickUtils.isFastClick()) {
            showToast(R.string.fast_text);
            return;
        }

        openAd(ad.getLink(), activity.getString(R.string.app_name),
                "福利首页图片轮播广告", ad, ad.isMiniProgram(),
                ad.getJumpObj(), ad.getJumpParam());
    }

    /**
     * Called when the scroll state changes. Useful for discovering when the user begins dragging,
     * when a fake drag is started, when the pager is automatically settling to the current page,
     * or when it is fully stopped/idle.
     * state: The new scroll state.
     */
    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
