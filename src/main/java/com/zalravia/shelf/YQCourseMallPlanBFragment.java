/*
 * Shows a course mall page with a search box or rotating hot words, an ad banner, and a vertical
 * list of first-level categories, where each category has its own child shelf fragment. Loading is
 * lazy: onCreateView sets needInit, but initView only fetches hot words, categories and banner ads
 * once onFirstVisible has set lazyLoaded. initView then clears needInit, so later calls do nothing
 * until an address change or a dark-mode switch sets it again. A category result rebuilds the
 * child fragments and selects either the first one or a pending category id; list clicks and
 * scrollToNextCategory then swap the visible child through switchClassFragment. Load outcomes
 * reach the layout through notifyCallbacks, and ad exposures, ad clicks and category switches are
 * sent to analytics.
 */
package com.zalravia.shelf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.PropertyChangeRegistry;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalravia.R;
import com.zalravia.base.YQAdsDeepLinkActivity;
import com.zalravia.base.dialog.YQFreeWechatDialog;
import com.zalravia.base.fragment.YQBaseFragment;
import com.zalravia.base.fragment.YQLifecycleBaseFragment;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.analytics.AnalyticsReporter;
import com.zalravia.base.utils.NetworkUtils;
import com.zalravia.base.utils.DeviceInfoUtils;
import com.zalravia.base.utils.ImageLoadUtils;
import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.base.utils.ThemeManager;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.base.utils.FastClickUtils;
import com.zalravia.databinding.FragmentCourseMallPlanBBinding;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.homeactivity.YQHomeActivity;
import com.zalravia.homeactivity.chooseaddress.YQCourseChooseAddressDialog;
import com.zalravia.homeactivity.chooseaddress.YQCourseChooseAddressFragment;
import com.zalravia.homeactivity.mall.YQCourseOneLevelAdapter;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.course.CourseOneLevelBean;
import com.zalravia.logicprocessor.model.course.api.YQCourseHotSearchWordModel;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.message.YQAd;
import com.zalravia.logicprocessor.model.message.YQMetaAdsModel;
import com.zalravia.map.home.YQContainerFragment;
import com.zalravia.shelf.adapter.YQShelfClassFragment;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Serves as its own data-binding Observable so the layout can read loadFailed, isCategoryEmpty,
 * isSingleHotWord and searchHint; callers are told of changes only when notifyCallbacks runs.
 */
public class YQCourseMallPlanBFragment extends YQLifecycleBaseFragment implements
    BaseQuickAdapter.OnItemClickListener, Observable, OnBannerListener {

  /**
   * Used as the string "1" for the category level request, as the single entry of the hot-word
   * request array, and as the category type that sets the last flag passed to each shelf fragment.
   */
  private static final int FIRST_KIND = 1;
  private static final int SECOND_KIND = 2;
  /**
   * Argument keys written by newInstance and read back in onCreate.
   */
  private static final String EXAM_KEY = "EXAM";
  private static final String TEST_TYPE_KEY = "TEST_TYPE";
  private static final String POSITION_KEY = "POSITION";
  private YQHomeActivity homeActivity;
  private FragmentCourseMallPlanBBinding binding;
  private YQCourseChooseAddressFragment chooseAddressFragment;
  /**
   * Theme mode when the view was created or last rebuilt; onFirstVisible compares it with the
   * current mode to decide whether to reload.
   */
  private boolean lastDarkMode;
  private String exam;
  private String testType;
  /**
   * Read in initView from preferences, falling back to the session province, and passed to both
   * the category and the banner ad requests.
   */
  private String courseAddress;
  /**
   * True only when the session's exam and test type both equal this page's arguments.
   */
  private boolean isSameExamType;
  /**
   * Hint shown in the single search box; openSearch also uses it as the keyword while
   * isSingleHotWord is true.
   */
  public ObservableField<String> searchHint = new ObservableField<>();
  /**
   * Becomes false only when initView finds the session not premium; until then onFirstVisible
   * skips the dark-mode comparison.
   */
  private boolean isFirstTime = true;
  /**
   * Set by the outcome of the category request and published through notifyCallbacks.
   */
  public boolean loadFailed = false;
  /**
   * True when the response has no categories or when every category is filtered out.
   */
  public boolean isCategoryEmpty = false;
  /**
   * Chooses between the static search box and the rotating hot-word view, and tells openSearch
   * where to take the keyword from.
   */
  public boolean isSingleHotWord = true;
  /**
   * 一级分类
   */
  private List<CourseOneLevelBean.CategoryListBean> categoryList = new ArrayList<>();
  /**
   * 页面位置索引
   */
  private int position;

  /**
   * Recreated on every initView pass, so the category list always shows the data from the latest
   * load.
   */
  private YQCourseOneLevelAdapter courseAdapter;

  /**
   * Parallel to categoryList: the entry at index i shows category i. Both lists are rebuilt
   * together on each successful category load.
   */
  private List<YQShelfClassFragment> classFragments = new ArrayList<>();
  /**
   * 待选中的一级分类id
   */
  private int pendingCategoryId = -1;
  /**
   * Index of the selected category. onItemClick uses it to skip reporting a reselect, and
   * scrollToNextCategory advances it.
   */
  private int currentIndex = 0;
  private int pendingOperationType = -1;
  /**
   * lazyLoaded and needInit must both be true, and the binding must exist, before initView
   * performs any loading.
   */
  private boolean lazyLoaded;
  private boolean needInit;

  /**
   * Marks in preferences that the course page has been entered, before building the fragment; the
   * three arguments are read back in onCreate.
   */
  public static Fragment newInstance(String exam, String testType, int position) {
    PreferenceUtils2.getInstance().putBoolean("PREFERENCE_HAS_ENTER_COURSE", true);
    Fragment fragment = new YQCourseMallPlanBFragment();
    Bundle bundle = new Bundle();
    bundle.putString(EXAM_KEY, exam);
    bundle.putString(TEST_TYPE_KEY, testType);
    bundle.putInt(POSITION_KEY, position);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * 已曝光的广告id
   */
  private final List<Integer> exposedAdIds = new ArrayList<>();
  /**
   * Number of banner ads and the divisor in onPageSelected; it is only set when a non-empty ad
   * list arrives.
   */
  private int adCount;
  private YQMetaAdsModel metaAds;

  /**
   * Attached in showBanner and used to expose each ad after the first one when its page is
   * selected.
   */
  private final ViewPager.OnPageChangeListener pageChangeListener =
      new ViewPager.OnPageChangeListener() {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 当滑动到position的时候，此方法是执行广告曝光
     */
    @Override
    public void onPageSelected(int position) {
      // Maps the page index onto the ad list. With adCount 3, position 4 gives 1, and position -1
      // gives -1 % 3 = -1, which is shifted to 2.
      int relPosition = position % adCount;
      if (relPosition < 0) {
        relPosition += adCount;
      }
      YQAd ad = metaAds.getAds().get(relPosition);
      // A null entry is skipped; adExposureForBanner also drops any id that has already been
      // exposed.
      if (ad != null) {
        adExposureForBanner(ad);
      }
    }
  };

  @Override
  public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    // Creates the registry under the lock so that concurrent first calls share one instance; the
    // add itself runs outside the lock.
    synchronized (this) {
      if (this.propertyRegistry == null) {
        this.propertyRegistry =
            new PropertyChangeRegistry();
      }
    }
    propertyRegistry.add(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    synchronized (this) {
      // If no callback was ever added there is no registry, so there is nothing to remove.
      if (this.propertyRegistry == null) {
        return;
      }
    }
    propertyRegistry.remove(callback);
  }

  @Override
  public void onFirstVisible() {
    // lazyLoaded is set before initView so that its gate can pass; needInit was already set in
    // onCreateView.
    lazyLoaded = true;
    initView();
    if (!isFirstTime) {
      boolean isDarkMode = ThemeManager.getInstance().isDarkMode();
      // A theme change since the last build forces a full reload, so the banner alpha and themed
      // placeholders follow the new mode.
      if (lastDarkMode != isDarkMode) {
        needInit = true;
        initView();
        lastDarkMode = isDarkMode;
      }
    }
    // Reports the first category as shown (operation 4) unless this page's position is already in
    // the check-index string, then appends the position. For example, with a stored value of "0"
    // and position 2, it reports and stores "02".
    if (this.categoryList != null && !this.categoryList.isEmpty()) {
      if (!PreferenceUtils2.getInstance().getString("PREFERENCE_COURSE_CHECK_INDEX", "")
          .contains(String.valueOf(this.position))) {
        reportCategoryOperation(categoryList.get(0).getId(), 4);
      }
      String check1 = PreferenceUtils2.getInstance()
          .getString("PREFERENCE_COURSE_CHECK_INDEX", "");
      StringBuffer stringBuffer1 = new StringBuffer(check1);
      stringBuffer1.append(this.position);
      PreferenceUtils2.getInstance().putString("PREFERENCE_COURSE_CHECK_INDEX", stringBuffer1.toString());
    }
  }

  /**
   * Passes the ad id and version to adClick, then logs an analytics event with the ad target and
   * id.
   */
  private void reportAdClick(YQAd ad) {
    adClick(ad.getId(), ad.getVersion());
    Map<String, String> properties = getBaseParams();
    properties.put("ad_target", ad.getTarget());
    properties.put("ad_id", String.valueOf(ad.getId()));
    properties.put("map_ab_test",
        String.valueOf(YQUtils.getInstance().getPreferenceMapScene()));
    AnalyticsReporter.reportEvent(6805, properties);
  }

  private void onAddressChosen() {
    // Setting needInit makes initView reload the page with the newly stored address after the
    // parent updates its titles; the parent must be a YQContainerFragment.
    needInit = true;
    YQContainerFragment fragment = (YQContainerFragment) getParentFragment();
    fragment.updateAddressTitles();
    initView();
  }

  private void onAddressDismissed() {
    // On dismissal the parent container is asked to refresh, whether or not an address was chosen.
    YQContainerFragment fragment = (YQContainerFragment) getParentFragment();
    fragment.refreshContainer();
  }

  private void loadBannerAds() {
    // The ad slot key is exam and testType concatenated. Failures are ignored, so the banner stays
    // hidden as initView left it.
    Injection
        .provideMessageRepository()
        .metaAds("course_mall", exam + testType,
            courseAddress,
            new YQICourseCallback<YQMetaAdsModel>() {
              @Override
              public void onSuccess(YQMetaAdsModel data) {
                if (data != null && !data.getAds().isEmpty()) {
                  metaAds = data;
                  adCount = data.getAds().size();

                  // 当banner加载成功之后，曝光第一条广告，之后的广告在页面滚动监听的时候进行曝光
                  if (adCount > 0) {
                    YQAd ad = metaAds.getAds().get(0);
                    if (ad != null) {
                      adExposureForBanner(ad);
                    }
                  }
                  showBanner();
                }
              }

              @Override
              public void onFailure(RequestError error) {
              }
            });
  }

  private void loadCourseCategories() {
    // Requests level "1" categories for the current exam, test type and address.
    Injection
        .provideCourseShowRepository()
        .getCourseOneLevelData(FIRST_KIND + "", exam, testType, courseAddress,
            new YQICourseCallback<CourseOneLevelBean>() {
              @Override
              public void onSuccess(CourseOneLevelBean bean) {
                loadFailed = false;
                if (bean.getCategory_list() != null
                    && bean.getCategory_list().size() != 0) {
                  // The list is cleared only when the response is non-empty, so an empty response
                  // keeps any earlier categories in place.
                  categoryList.clear();
                  for (int i = 0; i < bean.getCategory_list().size(); i++) {
                    // Keeps only categories whose getIs_ios_visitor() is 0.
                    if (bean.getCategory_list().get(i).getIs_ios_visitor() == 0) {
                      categoryList.add(bean.getCategory_list().get(i));
                    }
                  }
                  if (categoryList != null && categoryList.size() != 0) {
                    // Sorting happens after filtering and before the adapter and fragments are
                    // built, so index i refers to the same category in categoryList, the adapter
                    // and classFragments.
                    Collections.sort(categoryList);
                    isCategoryEmpty = false;
                    courseAdapter.setNewData(categoryList);
                    // 每个一级分类构建一个ClassFragment
                    classFragments.clear();
                    for (int i = 0; i < categoryList.size(); i++) {
                      // Missing target info is replaced with all-zero sort values before it is
                      // handed to the shelf fragment.
                      if (categoryList.get(i).getTarget_info() == null) {
                        CourseOneLevelBean.CategoryListBean.TargetInfoBean targetInfo =
                            new CourseOneLevelBean.CategoryListBean.TargetInfoBean();
                        targetInfo.setCourse_sort(0);
                        targetInfo.setProvince_sort(0);
                        targetInfo.setSegment_sort(0);
                        categoryList.get(i).setTarget_info(targetInfo);
                      }
                      // The fragment is told whether it shows the last category and whether the
                      // category type equals FIRST_KIND.
                      classFragments.add(
                          YQShelfClassFragment.newInstance(
                              exam,
                              testType,
                              categoryList.get(i).getId(),
                              categoryList.get(i).getTarget_info(),
                              i == categoryList.size() - 1,
                              categoryList.get(i).getType()
                              == FIRST_KIND));
                    }
                    // 初始化时默认显示第一个Fragment
                    switchClassFragment(classFragments.get(0));
                    // The first category is shown before the pending id is checked, so a pending
                    // id that matches nothing leaves the first category visible.
                    currentIndex = 0;
                    // 是否指定了要打开的一级分类
                    if (pendingCategoryId != -1) {
                      for (int i = 0; i < categoryList.size(); i++) {
                        if (pendingCategoryId == categoryList.get(i).getId()) {
                          courseAdapter.setSelectedPosition(i);
                          switchClassFragment(classFragments.get(i));
                          currentIndex = i;
                          reportCategoryOperation(categoryList.get(i).getId(), 2);
                          String check =
                              PreferenceUtils2.getInstance()
                                  .getString("PREFERENCE_COURSE_CHECK_INDEX", "");
                          StringBuffer stringBuffer = new StringBuffer(check);
                          stringBuffer.append(position);
                          PreferenceUtils2.getInstance()
                              .putString("PREFERENCE_COURSE_CHECK_INDEX",
                                  stringBuffer.toString());
                          PreferenceUtils2.getInstance()
                              .putBoolean("PREFERENCE_COURSE_FIRST", false);
                        }
                      }
                      PreferenceUtils2.getInstance()
                          .putBoolean("PREFERENCE_COURSE_IS_FROM_DEEP_LINK", true);
                    } else {
                      // Without a pending id, the first category is selected. It is reported with
                      // operation 4 either when the course-first flag is set, which also clears
                      // the flag, or when the position is not yet in the check-index string.
                      courseAdapter.setSelectedPosition(0);
                      if (PreferenceUtils2.getInstance()
                          .getBoolean("PREFERENCE_COURSE_FIRST", false)) {
                        reportCategoryOperation(categoryList.get(0).getId(), 4);
                        PreferenceUtils2.getInstance()
                            .putBoolean("PREFERENCE_COURSE_FIRST", false);
                        String check =
                            PreferenceUtils2.getInstance()
                                .getString("PREFERENCE_COURSE_CHECK_INDEX", "");
                        StringBuffer stringBuffer = new StringBuffer(check);
                        stringBuffer.append(position);
                        PreferenceUtils2.getInstance()
                            .putString("PREFERENCE_COURSE_CHECK_INDEX",
                                stringBuffer.toString());
                        PreferenceUtils2.getInstance()
                            .putBoolean("PREFERENCE_COURSE_FIRST", false);
                      } else {
                        if (!PreferenceUtils2.getInstance()
                            .getString("PREFERENCE_COURSE_CHECK_INDEX", "")
                            .contains(String.valueOf(position))) {
                          reportCategoryOperation(categoryList.get(0).getId(), 4);
                        }
                        String check =
                            PreferenceUtils2.getInstance()
                                .getString("PREFERENCE_COURSE_CHECK_INDEX", "");
                        StringBuffer stringBuffer = new StringBuffer(check);
                        stringBuffer.append(position);
                        PreferenceUtils2.getInstance()
                            .putString("PREFERENCE_COURSE_CHECK_INDEX",
                                stringBuffer.toString());
                      }
                    }
                  } else {
                    isCategoryEmpty = true;
                  }
                } else {
                  isCategoryEmpty = true;
                }
                // Runs after every success path so the layout sees the updated isCategoryEmpty
                // value.
                notifyCallbacks();
              }

              @Override
              public void onFailure(RequestError error) {
                // Only loadFailed changes; the previous category list and fragments stay in place.
                loadFailed = true;
                notifyCallbacks();
              }
            });
  }

  private void loadHotSearchWords() {
    // The request names the level in a JSON array holding the single value 1.
    Injection
        .provideCourseShowRepository()
        .getUserCourseHotSearchWord(
            new JSONArray()
                .put(FIRST_KIND),
            new YQICourseCallback<YQCourseHotSearchWordModel>() {
              @Override
              public void onSuccess(YQCourseHotSearchWordModel model) {
                // Exactly one word shows the static box with the first hot word as its hint, more
                // than one starts the rotating view, and null or empty falls back to the default
                // hint.
                if (model.getWords() != null && model.getWords().size() == 1) {
                  isSingleHotWord = true;
                  binding.searchView.setVisibility(View.VISIBLE);
                  searchHint.set(model.getHotWords().get(0));
                } else if (model.getWords() != null && model.getWords()
                    .size() > 1) {
                  isSingleHotWord = false;
                  binding.hotWordView.setVisibility(View.VISIBLE);
                  binding.hotWordView.setData(model.getWords());
                  binding.hotWordView.start();
                } else {
                  isSingleHotWord = true;
                  binding.searchView.setVisibility(View.VISIBLE);
                  searchHint.set("搜索");
                }
              }

              @Override
              public void onFailure(RequestError error) {
                // After the error is handled, a failure falls back to the same default search box
                // as an empty result.
                handleRequestError(error);
                isSingleHotWord = true;
                binding.searchView.setVisibility(View.VISIBLE);
                searchHint.set("搜索");
              }
            });
  }

  private void showBanner() {
    List<String> images = metaAds.getAdsUrl();
    // With no image URLs the banner is hidden and no listener is attached.
    if (images == null || images.size() == 0) {
      binding.banner.setVisibility(View.GONE);
      return;
    }
    if (binding.banner != null) {
      // 设置显示、图片轮转
      binding.banner.setVisibility(View.VISIBLE);
      // The height keeps a 750:273 ratio using integer division, so a 1080 px wide screen gives
      // 1080 * 273 / 750 = 393 px.
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
          DeviceInfoUtils.getInstance().getScreenWidth() * 273 / 750);
      // The banner switches pages every 5000 ms and autoplays. The page listener is attached after
      // start so it only reports exposures for later page changes.
      binding.banner.setLayoutParams(lp);
      binding.banner.setBannerStyle(1);
      binding.banner.setImageLoader(new BannerImageLoader());
      binding.banner.setImages(images);
      binding.banner.setBannerAnimation(Transformer.Default);
      binding.banner.setDelayTime(5000);
      binding.banner.isAutoPlay(true);
      binding.banner.setIndicatorGravity(6)
          .setOnBannerListener(this)
          .start();
      binding
          .banner
          .setOnPageChangeListener(pageChangeListener);
      // Alpha is applied last so that a banner rebuilt after a theme change matches the current
      // mode.
      updateBannerAlpha();
      return;
    }
    // 设为不显示
    binding.banner.setVisibility(View.GONE);
  }

  private void showChooseAddressDialog() {
    // A chosen address triggers a full reload through onAddressChosen, and dismissal refreshes the
    // parent. The dialog sits at the bottom with no dimming and closes on an outside tap.
    YQCourseChooseAddressDialog.newInstance()
        .setOnAddressChosenListener(
            new YQCourseChooseAddressDialog.OnAddressChosenListener() {
              @Override
              public void onChosen() {
                onAddressChosen();
              }
            })
        .setOnDismissListener(new YQCourseChooseAddressDialog.OnDismissListener() {
          @Override
          public void onDismiss() {
            onAddressDismissed();
          }
        })
        .setOutCancel(true)
        .setShowBottom(true)
        .setDimAmount(0f)
        .showDialog(getFragmentManager());
  }

  /**
   * Resolves a theme attribute to a drawable id used as both the placeholder and the error image,
   * so the fallback follows the current theme; each path is cast to String because the banner is
   * given URL strings.
   */
  private static class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path,
        ImageView imageView) {
      TypedValue typedValue = new TypedValue();
      context.getTheme().resolveAttribute(
          R.attr.com_course_bg_course_default_image,
          typedValue,
          true);
      RequestOptions options = new RequestOptions()
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .placeholder(typedValue.resourceId)
          .fitCenter()
          .error(typedValue.resourceId);
      ImageLoadUtils.getInstance()
          .loadImage(context, (String) path, options, imageView);
    }
  }

  /**
   * 更新Banner的透明度
   */
  private void updateBannerAlpha() {
    // Only applied while the fragment is added; dark mode dims the banner to 0.7 alpha.
    if (isAdded()) {
      boolean isDarkMode = ThemeManager.getInstance().isDarkMode();
      if (isDarkMode) {
        binding.banner.setAlpha(0.7f);
      } else {
        binding.banner.setAlpha(1.0f);
      }
    }
  }

  private void openAdLink(String url, String title, YQAd ad) {
    // Tries to handle the URL as a deep link first. Only when that fails does it open the web view
    // route with the title, sharing enabled and the ad id, using request code 58.
    YQAdsDeepLinkActivity deepLink = new YQAdsDeepLinkActivity(baseActivity, "题库首页轮播广告",
        false, ad);
    boolean isDeepLinkSuccess = deepLink.handleDeepLinkUrl(url);
    if (!isDeepLinkSuccess) {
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

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, exam, testType and position keep their defaults and no page parameters
    // are recorded.
    Bundle arguments = getArguments();
    if (arguments != null) {
      exam = arguments.getString(EXAM_KEY);
      testType = arguments.getString(TEST_TYPE_KEY);
      position = arguments.getInt(POSITION_KEY);
      // 统计信息的埋点
      putPageParam("page_id", 6800);
      // 第几个index
      putPageParam("test_type", position);
    }

    // Compared after the arguments are read, so missing arguments compare null values.
    isSameExamType = TextUtils.equals(UserSession.getInstance().getExam(),
        exam) && TextUtils
        .equals(UserSession.getInstance().getTestType(), testType);
  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_course_mall_plan_b,
            container,
            false);
    // Binds this fragment as a layout variable so the layout can read its public fields and call
    // methods such as openSearch.
    binding.setVariable(9, this);
    // Cached here because switchClassFragment begins its transactions on it.
    childFragmentManager = getChildFragmentManager();
    lastDarkMode = ThemeManager.getInstance().isDarkMode();
    // initView only loads here if lazyLoaded is already true, as when the view is recreated after
    // its first visible pass; otherwise onFirstVisible starts the load.
    needInit = true;
    initView();
    // The banner and the hot-word view follow the view lifecycle rather than the fragment
    // lifecycle.
    getViewLifecycleOwner().getLifecycle().addObserver(binding.banner);
    getViewLifecycleOwner().getLifecycle().addObserver(binding.hotWordView);
    return binding.getRoot();
  }

  private FragmentManager childFragmentManager;
  private FragmentTransaction currentTransaction;

  private void initView() {
    // Each pass builds a new adapter, rereads the address, hides the empty and error views and
    // starts three independent requests. Their results arrive later in the callbacks, in no fixed
    // order.
    if (lazyLoaded && needInit && binding != null) {
      binding.banner.setVisibility(View.GONE);
      courseAdapter = new YQCourseOneLevelAdapter();
      binding.categoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      // 让适配器中的方法回调过来
      courseAdapter.setOnItemClickListener(this);
      binding.categoryRecyclerView.setAdapter(courseAdapter);
      courseAddress = PreferenceUtils2.getInstance()
          .getString("KEY_COURSE_CURRENT_ADDRESS", UserSession.getInstance().getProvince());
      binding.emptyView.setVisibility(View.GONE);
      binding.errorView.setVisibility(View.GONE);
      loadHotSearchWords();
      loadCourseCategories();
      loadBannerAds();
      // If the session is not premium, it is set to premium and isFirstTime becomes false.
      if (!UserSession.getInstance().isPremium()) {
        UserSession.getInstance().setPremium(true);
        isFirstTime = false;
      }
      needInit = false;
    }
  }

  public RecyclerView getCourseRecyclerView() {
    return binding.categoryRecyclerView;
  }

  @Override
  public void OnBannerClick(int position) {

    // Fast repeat taps and offline taps are rejected before any analytics event is sent.
    if (FastClickUtils.isFastClick()) {
      showToast(R.string.fast_text);
      return;
    }
    // 无网络状态下禁止访问网页
    if (!NetworkUtils.isConnected()) {
      baseActivity.showNoNetworkToast();
      return;
    }
    // The banner position is used directly as the index into the ad list.
    YQAd ad = metaAds.getAds().get(position);

    reportAdClick(ad);

    // Branches are checked in this order: a "wx_number" jump with a non-empty number opens the
    // WeChat dialog, then a QQ group ad opens its dialog, and anything else opens the ad link.
    if (ad.getJumpType().equals("wx_number") && !TextUtils.isEmpty(ad.getWxNumber())) {
      FragmentManager fragmentManager = getFragmentManager();
      // 微信点击，弹框
      Fragment fragment = new YQFreeWechatDialog("3");
      if (fragmentManager != null) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 将微信号传递给弹框
        Bundle bundle = new Bundle();
        bundle.putString("wxNumber", ad.getWxNumber());
        fragment.setArguments(bundle);
        transaction.add(fragment, "freeWechat");
        // commitAllowingStateLoss lets the dialog be added even after state has been saved,
        // without throwing.
        transaction.commitAllowingStateLoss();
      }
    } else if (ad.isQQGroup()) {
      showQQGroupDialog(ad, "YQFreeLiveFragment");
    } else {
      String webviewTitle = baseActivity.getString(R.string.app_name);
      openAdLink(ad.getLink(), webviewTitle, ad);
    }
  }

  private void switchClassFragment(YQShelfClassFragment fragment) {
    // Nothing changes if the activity is unavailable, including the scroll layout targets.
    if (YQBaseFragment.isActivityUnavailable(getActivity())) {
      return;
    }
    // The scroll layout is pointed at the new fragment even when it is already current.
    binding.scrollLayout.setScrollerContainer(fragment);
    binding.scrollLayout.setOnScrollTopListener(fragment);
    currentTransaction = childFragmentManager.beginTransaction();
    // When the fragment is already current, the transaction is begun but nothing is committed.
    // Otherwise the previous fragment is hidden, and the new one is added to fl_two the first time
    // or only shown after that.
    if (currentClassFragment != fragment) {
      if (currentClassFragment != null) {
        currentTransaction.hide(currentClassFragment);
      }
      currentClassFragment = fragment;
      if (!fragment.isAdded()) {
        currentTransaction.add(R.id.fl_two, fragment)
            .show(fragment)
            .commitAllowingStateLoss();
      } else {
        currentTransaction.show(fragment)
            .commitAllowingStateLoss();
      }
    }
  }

  /**
   * The child currently shown; it is null until the first switch.
   */
  private YQShelfClassFragment currentClassFragment;

  /**
   * banner数据的曝光
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  private void adExposureForBanner(YQAd ad) {
    // Each ad id is reported at most once per fragment instance, and the shown code never clears
    // the list. Swiping A to B and back to A reports A and B once each.
    if (this.exposedAdIds.contains(ad.getId())) {
      return;
    }

    exposedAdIds.add(ad.getId());
    Injection.provideMessageRepository().adExposure(ad.getId(), ad.getVersion());
    Map<String, String> properties = getBaseParams();
    properties.put("ad_target", ad.getTarget());
    properties.put("ad_id", String.valueOf(ad.getId()));
    properties.put("map_ab_test",
        String.valueOf(YQUtils.getInstance().getPreferenceMapScene()));
    AnalyticsReporter.reportEvent(6804, properties);
  }

  /**
   * 切换到下一个一级分类
   */
  public void scrollToNextCategory() {
    // With three categories and currentIndex 1, it moves to 2, switches fragments and reports
    // operation 3. From 2 it becomes 3, the check fails and nothing is shown or reported.
    currentIndex++;
    if (currentIndex <= courseAdapter.getItemCount() - 1) {
      courseAdapter.setSelectedPosition(currentIndex);
      courseAdapter.notifyDataSetChanged();
      CourseOneLevelBean.CategoryListBean categoryListBean =
          courseAdapter.getData().get(currentIndex);
      switchClassFragment(classFragments.get(currentIndex));
      currentIndex = currentIndex;
      reportCategoryOperation(categoryListBean.getId(), 3);
    }
  }

  /**
   * Created lazily by addOnPropertyChangedCallback and left out of serialization.
   */
  private transient PropertyChangeRegistry propertyRegistry;

  public void notifyCallbacks() {
    synchronized (this) {
      if (this.propertyRegistry == null) {
        return;
      }
    }
    // Property id 0 tells data binding that all properties may have changed.
    propertyRegistry.notifyCallbacks(this, 0, null);
  }

  public void openSearch() {
    // Offline taps show the host activity's error tip; homeActivity is set in onAttach.
    if (!NetworkUtils.isConnected()) {
      homeActivity.showNetworkErrorTip();
      return;
    }

    // Stays empty when the rotating view has no current word.
    String keyword = "";
    if (isSingleHotWord) {
      keyword = searchHint.get();
    } else {
      YQCourseHotSearchWordModel.CourseSearchWord currentData = binding.hotWordView
          .getCurrentData();
      if (currentData != null) {
        keyword = currentData.getName();
      }
    }

    ARouter.getInstance()
        .build("/search/course_search")
        .withString("TITLE_NAME", keyword)
        .withString("INTENT_FORWARD_TAG", "SEARCH_FROM_COURSE")
        .navigation();
  }

  public void openWatchBrowseLog() {
    ARouter.getInstance()
        .build("/courseshop/watch_browse_log")
        .navigation();
  }

  /**
   * Reloads categories and hot words but not the banner, and leaves needInit unchanged.
   */
  public void reloadData() {
    loadCourseCategories();
    loadHotSearchWords();
  }

  /**
   * 记录要打开的一级分类id
   */
  public void setPendingCategory(int categoryId, int operationType) {
    // Negative ids are ignored so that -1 keeps meaning none. The stored id is only read when a
    // category load succeeds, so it must be set before that load completes.
    if (categoryId < 0) {
      return;
    }
    this.pendingCategoryId = categoryId;
    this.pendingOperationType = operationType;
  }

  public void showAddressDialog() {
    showChooseAddressDialog();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The host activity must be a YQHomeActivity; openSearch and onActivityResult depend on this
    // reference.
    homeActivity = (YQHomeActivity) activity;
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results for request code 19 are forwarded to every shelf child fragment, hidden ones
    // included, but only while the host is alive and this fragment is added; super is called in
    // every case.
    if (requestCode == 19) {
      if (homeActivity == null || homeActivity.isFinishing() || !isAdded()) {
        return;
      }
      List<Fragment> listFragment = getChildFragmentManager().getFragments();
      for (int i = 0; i < listFragment.size(); i++) {
        if (listFragment.get(i) instanceof YQShelfClassFragment) {
          listFragment.get(i).onActivityResult(requestCode, resultCode, data);
        }
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Selects and redraws the list, then switches fragments; the category is reported with
    // operation 1 only when the position differs from the current one.
    courseAdapter.setSelectedPosition(position);
    courseAdapter.notifyDataSetChanged();
    CourseOneLevelBean.CategoryListBean categoryListBean =
        courseAdapter.getData()
            .get(position);
    switchClassFragment(classFragments.get(position));
    if (currentIndex != position) {
      reportCategoryOperation(categoryListBean.getId(), 1);
    }
    currentIndex = position;
  }

  /**
   * Callers pass operation 1 for list clicks, 2 for a pending category, 3 from
   * scrollToNextCategory and 4 when the first category is shown by default.
   */
  private void reportCategoryOperation(int categoryId, int type) {
    Map<String, String> properties = getBaseParams();
    properties.put("first_category_id", String.valueOf(categoryId));
    properties.put("operation_type", String.valueOf(type));
    properties.put("map_ab_test",
        String.valueOf(YQUtils.getInstance().getPreferenceMapScene()));
    AnalyticsReporter.reportEvent(6801, properties);
  }
}
