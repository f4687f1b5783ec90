/*
 * Shows the exam library home page: a row of tabs over a ViewPager, where each tab is a child
 * fragment chosen by the type of a tab bean loaded for the current exam target. onCreateView runs
 * initView, which binds views and resolves the target through initTargetData, then initPageData,
 * which resets the lists, reports the page view and calls loadLibraryTabs, whose success callback
 * hands the tabs to showTabs. The lists fragments, tabTitles and tabs share positions, and
 * currentPosition indexes all three; onPageSelected keeps it current, pauses or resumes the
 * light-learn child, sends broadcasts and updates the top bar. A full-screen target popup changes
 * the exam target, stores it as the openId and asks the host activity to show the light-learn
 * fragment again. Top-bar clicks open other screens through ARouter, and lifecycle, back-press and
 * activity-result calls are forwarded to the current child.
 */
package com.zalravia.homeactivity.lightlearn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.hyphenate.helpdesk.easeui.util.ListenerManagerEase;
import com.zalravia.R;
import com.zalravia.base.adapter.YQFullyGridLayoutManager;
import com.zalravia.base.adapter.YQRecyclerViewAdapter;
import com.zalravia.base.analytics.AnalyticsConfig;
import com.zalravia.base.analytics.AnalyticsReporter;
import com.zalravia.base.fragment.YQBaseFragment;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.utils.DateTimeUtils;
import com.zalravia.base.utils.CountDownHelper;
import com.zalravia.base.utils.NetworkUtils;
import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.base.utils.ThemeAttrResolver;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.base.utils.Logger;
import com.zalravia.base.view.YQBaseRecyclerView;
import com.zalravia.base.view.YQScaleTransitionPagerTitleView;
import com.zalravia.base.view.YQViewPager;
import com.zalravia.base.view.TargetPopupWindow;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.homeactivity.YQFragmentPagerAdapter;
import com.zalravia.homeactivity.YQHomeActivity;
import com.zalravia.homeactivity.YQlibraryTargetListAdapter;
import com.zalravia.homeactivity.learncard.YQLearnCardTabFragment;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.lightlearn.YQTabsBean;
import com.zalravia.logicprocessor.model.user.YQLibraryTabs;
import com.zalravia.logicprocessor.model.user.YQUserRepository;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.json.JSONObject;

/**
 * 题库首页 点亮页.
 */
public class YQLibraryHomeFragment extends YQBaseFragment
		implements ViewPager.OnPageChangeListener, View.OnClickListener {
	private static final String TAG_LIGHT_LEARN = "TAG_LIGHT_LEARN";
	private YQViewPager viewPager;
	private MagicIndicator tabIndicator;
	private YQFragmentPagerAdapter pagerAdapter;
	private RelativeLayout tabsLayout;
	private RelativeLayout emptyLayout;
	private YQHomeActivity hostActivity;
	/**
	 * Filled in showTabs and kept index-aligned with tabTitles and tabs, so one position picks a
	 * fragment, its title and its tab bean.
	 */
	private List<Fragment> fragments;
	private List<String> tabTitles;
	private View rootView;
	private ArrayList<YQTabsBean> tabs;
	private RelativeLayout searchLayout;

	private ImageView recordIcon;
	private ImageView collectionIcon;
	private ImageView searchIcon;
	/**
	 * Set to false at the end of each showTabs call.
	 */
	private boolean firstLoad = true;
	private boolean pendingFlag = false;

	/**
	 * Tab types as mapped in showTabs: 1 opens YQLibraryMaterialsFragment, 2
	 * YQLightLearnHomeFragment, 3 YQLearnCardTabFragment and 4 YQRecruitmentTestFragment.
	 */
	private static final int TYPE_ONE = 1;
	private static final int TYPE_TWO = 2;
	private static final int TYPE_THREE = 3;
	private static final int TYPE_FOUR = 4;



	private View emptyToTopView;
	private AppBarLayout appBarLayout;

	/**
	 * Both are allocated in initView and filled by resolveAttribute inside the tab title views, so
	 * they must exist before initMagicIndicator runs; initView runs before loadLibraryTabs, which
	 * keeps that order.
	 */
	private TypedValue drawableValue;
	private TypedValue newIconValue;

	private View dividerLine;

	/**
	 * targetType is the value string sent with the tab request; targetIndex is its position in
	 * targetNames and targetValues.
	 */
	private String targetType;
	private List<String> targetNames;
	private List<String> targetValues;
	private int targetIndex;
	/**
	 * Flipped on each click of the target label and again when the popup is dismissed; it picks
	 * the label's icon and text colour.
	 */
	private boolean targetExpanded;
	private TextView targetText;
	private TypedValue openIconValue, closeIconValue, normalColorValue, selectedColorValue;
	private TargetPopupWindow targetPopup;

	/**
	 * Assigned only YQLightLearnHomeFragment instances, in showTabs and onPageSelected; it is
	 * paused when another kind of page is selected.
	 */
	Fragment currentFragment;

	private CountDownHelper statusHelper;

	/**
	 * True while the selected page is a YQLightLearnHomeFragment; onResume forwards to
	 * currentFragment only when it is set.
	 */
	public boolean currentIsLightLearn;
	private ImageView libraryRecordIcon;

	/**
	 * Position of the selected page, used as an index into fragments and tabs; it changes only in
	 * onPageSelected.
	 */
	private int currentPosition=0;
	/**
	 * Read only in the title views: while it is -1, a type-2 title's trailing drawable is left
	 * unchanged.
	 */
	private int lastPosition = -1;
	private boolean isFirstTab = true;

	/**
	 * Page selected after each tab load; showTabs checks it against the size of tabs before
	 * reading the bean.
	 */
	private int initialTabIndex = 0;

	/**
	 * Set from network availability in initPageData; when true, type-4 titles get a trailing
	 * new-tab icon.
	 */
	private boolean hasNewTab = false;


	/**
	 * Creates a new instance of this fragment
	 */
	public static YQLibraryHomeFragment newInstance() {
		// The Bundle is empty; the fragment reads its target from the session and YQUtils instead.
		YQLibraryHomeFragment lightLearn = new YQLibraryHomeFragment();

		Bundle bundle = new Bundle();

		lightLearn.setArguments(bundle);

		return lightLearn;
	}

	private final static int TYPE_ONE_ALT = 1;


	/**
	 * Returns the position of targetType in exam_target_compare, or 0 when nothing matches; for
	 * example a target equal to the second entry gives 1. targetType must be set first, since
	 * equals is called on it.
	 */
	private int findTargetIndex() {
		String[] compareArr = this.getResources().getStringArray(R.array.exam_target_compare);
		for (int i = 0; i < compareArr.length; i++) {
			if (this.targetType.equals(compareArr[i])) {
				return i;
			}
		}
		return 0;
	}
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same page id 11500 is used for the page-view events and for the page usage time in
		// onPause.
		this.putPageParam("page_id", 11500);
	}

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		// rootView must be set before initView, and initView must run before initPageData because
		// the tab request needs the targetType that initView resolves.
		rootView = inflater.inflate(R.layout.fragment_library_home, container, false);
		initView();

		initPageData();

		return rootView;
	}

	private void initPageData() {
		fragments = new ArrayList<>();
		tabTitles = new ArrayList<>();
		// Captured once per page load; it decides whether type-4 titles show the new-tab icon.
		hasNewTab = YQUtils.getInstance().isNetworkAvailable();

		try {
			// The initialized flag turns true only when a non-empty date is stored and is today; a
			// ParseException leaves it as it was. The flag gates the trailing drawable on type-2
			// titles.
			String dateTime = PreferenceUtils2.getInstance().getString("KEY_INTO_SHOW_NEW_TAB", "");
			if (!TextUtils.isEmpty(dateTime) && DateTimeUtils.getInstance().isToday(dateTime)){
				YQUtils.getInstance().setInitialized(true);
			} else {
				YQUtils.getInstance().setInitialized(false);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The page view is reported before the tabs are requested, so it does not wait for the
		// network.
		reportPageView();
		loadLibraryTabs();
	}

	private void loadLibraryTabs() {
		// Both callbacks call hideLoading before anything else, so the indicator is cleared on
		// every outcome.
		showLoading();
		YQUserRepository.getInstance()
				.libraryTabs(targetType, new YQICourseCallback<YQLibraryTabs>() {
					@Override
					@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
					public void onSuccess(YQLibraryTabs libraryTabs) {
						hideLoading();

						// A result that arrives after the host is gone or the fragment is detached
						// is dropped, since the views below belong to it.
						if (YQBaseFragment.isActivityUnavailable(hostActivity) || !isAdded()) {
							return;
						}
						ArrayList<YQTabsBean> tabs = libraryTabs.getTabs();
						// An empty tab list hides the tabs and pager and shows the no-content text
						// instead.
						if (tabs.isEmpty()) {
							tabsLayout.setVisibility(View.GONE);
							viewPager.setVisibility(View.GONE);
							emptyLayout.setVisibility(View.VISIBLE);
							rootView.findViewById(R.id.rl_no_scanner).setVisibility(View.VISIBLE);
							((TextView) rootView.findViewById(R.id.no_text)).setText(R.string.library_no_content);
							return;
						}

						showTabs(tabs);
					}

					@Override
					@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
					public void onFailure(RequestError error) {
						hideLoading();
						// Offline, the no-network view is shown and the tab row is left as it was.
						// Online, the no-content view appears only when no tab has loaded before,
						// so tabs from an earlier load stay visible.
						if (!NetworkUtils.isNetworkConnected()) {
							emptyLayout.setVisibility(View.VISIBLE);
							rootView.findViewById(R.id.rl_no_net).setVisibility(View.VISIBLE);
							return;
						}

						if (fragments.isEmpty()) {
							tabsLayout.setVisibility(View.GONE);
							viewPager.setVisibility(View.GONE);
							emptyLayout.setVisibility(View.VISIBLE);
							rootView.findViewById(R.id.rl_no_scanner).setVisibility(View.VISIBLE);
							((TextView) rootView.findViewById(R.id.no_text)).setText(R.string.library_no_content);
						}
					}
				});
	}


	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	private void showTabs(ArrayList<YQTabsBean> tabList) {
		int requestedTab = this.hostActivity.getIntent().getIntExtra("INTENT_TAB_ID", 0);
		this.tabsLayout.setVisibility(View.VISIBLE);
		this.viewPager.setVisibility(View.VISIBLE);
		this.emptyLayout.setVisibility(View.GONE);
		// The lists are cleared in place rather than replaced, keeping the same objects that were
		// handed to the adapter on the first call.
		this.fragments.clear();
		this.tabTitles.clear();
		tabs = new ArrayList<>();
		// A fragment is made only for types 1–4, and type 4 only with a metadata object. A tab
		// without a fragment is skipped, so tabs, titles and fragments share positions.
		for (int i = 0; i < tabList.size(); i++) {
			YQTabsBean tabsBean = tabList.get(i);
			// The size is noted before the type checks so the loop can tell whether this bean
			// produced a fragment. For beans of types [2, 5, 1], fragments and titles hold two
			// entries and pager position 1 maps to the third bean.
			int fragmentCount = this.fragments.size();
			if (tabsBean.getType() == TYPE_ONE) {
				this.fragments.add(YQLibraryMaterialsFragment.newInstance(this.targetType, tabList.get(i).getId(), tabList.get(i)
						.getType(), this.targetIndex));
			}
			if (tabsBean.getType() == TYPE_TWO) {
				this.fragments.add(YQLightLearnHomeFragment.newInstance(this.targetType, tabsBean.getId()));
			}

			if (tabsBean.getType() == TYPE_THREE) {
				this.fragments.add(YQLearnCardTabFragment.newInstance(this.targetType, tabsBean.getId() ));
			}
			if (tabsBean.getType() == TYPE_FOUR && tabsBean.getMetadata() != null
					&& tabsBean.getMetadata().getObject() != null) {
				this.fragments.add(
						YQRecruitmentTestFragment.newInstance(this.targetType, tabsBean.getId(),
								tabsBean.getMetadata().getCoverImg(), tabsBean.getMetadata().getObject()));
			}
			if (this.fragments.size() == fragmentCount) {
				continue;
			}

			this.tabTitles.add(tabsBean.getName());
			tabs.add(tabsBean);
		}

		// The adapter is created only on the first call; a reload reuses and notifies it.
		if (this.pagerAdapter == null) {
			this.pagerAdapter = new YQFragmentPagerAdapter(this.hostActivity, getChildFragmentManager(),
					this.fragments, this.tabTitles);
			this.viewPager.setAdapter(this.pagerAdapter);
		} else {
			this.pagerAdapter.notifyDataSetChanged();
		}
		// The navigator is rebuilt on every load so that its titles and badges match the new
		// lists.
		this.initMagicIndicator();

		// Only position 0 is checked: when the first page is a light-learn page it becomes
		// currentFragment, so onResume and later page changes can reach it before the user
		// switches tabs.
		if(this.fragments!=null && !this.fragments.isEmpty()){
			Fragment fragment=this.fragments.get(0);
			if(fragment instanceof YQLightLearnHomeFragment){
				this.currentFragment=this.fragments.get(0);
				this.currentIsLightLearn=true;
			}
		}


		this.viewPager.setCurrentItem(this.initialTabIndex);
		// The guard covers a load in which every bean was skipped, leaving tabs empty.
		if (this.tabs.size() > this.initialTabIndex) {
			this.updateTopBar(this.tabs.get(this.initialTabIndex).getType());
		}
		this.firstLoad = false;
	}


	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	private void initMagicIndicator() {
		// With a single tab the row is hidden, but the navigator is still built and bound.
		if(tabTitles.size()==1){
			tabsLayout.setVisibility(View.GONE);
		}
		CommonNavigator commonNavigator = new CommonNavigator(this.hostActivity);
		commonNavigator.setClipToOutline(true);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				// Reads tabTitles live, so the count follows the lists that showTabs just
				// refilled.
				return tabTitles.size();
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				indicator.setColors(ContextCompat.getColor(hostActivity, ThemeAttrResolver.getInstance().getThemeAttrValue(hostActivity,
						R.attr.color_4bcbbe_27c2b2_44b6fe_44b6fe).resourceId));
				indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
				// A fixed-size line, 3 dp high and 11 dp wide with 2 dp corners, eased in and out
				// as the page changes.
				indicator.setLineHeight(UIUtil.dip2px(context, 3));
				indicator.setLineWidth(UIUtil.dip2px(context, 11));
				indicator.setRoundRadius(UIUtil.dip2px(context, 2));
				indicator.setStartInterpolator(new AccelerateInterpolator());
				indicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
				return indicator;
			}

			@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				YQScaleTransitionPagerTitleView simplePagerTitleView = new YQScaleTransitionPagerTitleView(context);
				simplePagerTitleView.setClipToOutline(true);
				// The title at index matches tabs.get(index), because both lists are filled
				// together in showTabs.
				simplePagerTitleView.setText(tabTitles.get(index));
				DisplayMetrics dm = new DisplayMetrics();
				hostActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
				simplePagerTitleView.setTextSize(16);
				simplePagerTitleView.setNormalColor(ContextCompat.getColor(hostActivity, ThemeAttrResolver.getInstance().getThemeAttrValue
						(hostActivity, R.attr.color_666666_7c7c7c).resourceId));
				simplePagerTitleView.setSelectedColor(ContextCompat.getColor(hostActivity, ThemeAttrResolver.getInstance().getThemeAttrValue
						(hostActivity, R.attr.color_222222_e0e0e0).resourceId));
				simplePagerTitleView.setMinScale(0.9f);
				simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only the page is changed here; onPageSelected then does the bookkeeping
						// for the new tab.
						viewPager.setCurrentItem(index);
					}
				});

				// Type-2 titles: once lastPosition is set, the first tab gets no drawable; when
				// the selected page is not type 2 and the initialized flag is on, a trailing badge
				// resolved from the theme is shown; when the selected page is type 2, the drawable
				// is cleared. tabs.get(currentPosition) needs currentPosition to be inside tabs.
				if (tabs.get(index).getType() == TYPE_TWO) {
					if(lastPosition != -1) {
						if (isFirstTab) {
							simplePagerTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
						} else if (tabs.get(currentPosition).getType() != TYPE_TWO) {
							if (YQUtils.getInstance().isInitialized()) {
								hostActivity.getTheme().resolveAttribute(R.attr.fra_mine_title_menu_message_sub_padding, drawableValue, true);
								simplePagerTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, hostActivity.getResources().getDrawable(drawableValue.resourceId), null);
							}
						} else {
							simplePagerTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
						}
					}
				}else if (tabs.get(index).getType() == TYPE_FOUR) {
					Logger.error("notifyEventsimplePagerTitleView" + hasNewTab);
					// Type-4 titles show the theme's new-tab icon only while hasNewTab is true;
					// otherwise any drawable is cleared.
					if (!hasNewTab) {
						simplePagerTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					} else {
						hostActivity.getTheme().resolveAttribute(R.attr.ic_new_light_has, newIconValue, true);
						Drawable drawable = hostActivity.getResources().getDrawable(newIconValue.resourceId);
						simplePagerTitleView.setClipToOutline(true);
						simplePagerTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
					}
				}

				return simplePagerTitleView;
			}
		});
		tabIndicator.setClipToOutline(true);
		tabIndicator.setNavigator(commonNavigator);
		// Binding makes the indicator follow the pager's scrolling and selection.
		ViewPagerHelper.bind(tabIndicator, viewPager);
	}

	/**
	 * targetNames holds the display labels and targetValues the request values; both are indexed
	 * by targetIndex, so the two arrays must list targets in the same order.
	 */
	private void initTargetData() {
		if (usePlanAList) {
			targetNames = Arrays.asList(hostActivity.getResources().getStringArray(R.array.exam_type_list_plan_a));
		} else {
			targetNames = Arrays.asList(hostActivity.getResources().getStringArray(R.array.exam_target_compare));
		}

		targetValues =
				Arrays.asList(hostActivity.getResources().getStringArray(R.array.exam_target_compare));

		// Without a stored openId, the index is 1 when the session's test type equals the
		// interview string and 0 for anything else, null included.
		String examTarget = UserSession.getInstance().getTestType();
		if (!getString(R.string.exam_interview).equals(examTarget)) {
			targetIndex = 0;
		} else {
			targetIndex = 1;
		}

		// A stored openId takes priority over the session's test type. It is chosen in the target
		// popup, and the index is that of the stored target.
		if(!TextUtils.isEmpty(YQUtils.getInstance().getOpenId())) {
			targetType = YQUtils.getInstance().getOpenId();
			targetIndex = findTargetIndex();
		}else{
			// The name at position i is the target the value at i stands for.
			targetType = targetValues.get(targetIndex);
		}
		// targetText must already be bound, which is why initView calls this after finding the
		// views.
		this.targetText.setText(targetNames.get(targetIndex));
		// The four TypedValues are resolved once here; their resourceIds are reused by onClick and
		// the popup's dismiss listener to swap the label's icon and colour.
		this.closeIconValue = new TypedValue();
		this.openIconValue = new TypedValue();
		this.normalColorValue = new TypedValue();
		this.selectedColorValue = new TypedValue();
		this.hostActivity.getTheme().resolveAttribute(R.attr.target_selection_close_default, this.closeIconValue, true);
		this.hostActivity.getTheme().resolveAttribute(R.attr.target_selection_open_default, this.openIconValue, true);
		this.hostActivity.getTheme().resolveAttribute(R.attr.color_666666_a0a0a0, this.normalColorValue, true);
		this.hostActivity.getTheme().resolveAttribute(R.attr.color_27c2b2_27c2b2_38b0fb_44b6fe, this.selectedColorValue, true);
	}

	/**
	 * Offline, the host shows its network message and no navigation happens.
	 */
	private void openFavorite() {
		if (!NetworkUtils.isNetworkConnected()) {
			hostActivity.showNetworkUnavailable();
			return;
		}
		ARouter.getInstance()
				.build("/mine/favorite")
				.withString("INTENT_FORWARD_TAG", "YQLightLearnHomeFragment")
				.navigation();
	}

	private void openWatchLog() {
		// The same request code 3002 is stored in YQUtils and passed as FROM_TYPE to the watch-log
		// screen.
		YQUtils.getInstance().setRequestCode(3002);
		ARouter.getInstance()
				.build("/mine/video_watch_log")
				.withString("INTENT_FORWARD_TAG", "YQMineActivity")
				.withInt("FROM_TYPE", 3002)
				.navigation();
	}


	/**
	 * Sends event 11500 with the common parameters and event 11501 with the A/B scene, at most
	 * once while the reported flag is set. The flag is set only after both sends, so an exception
	 * leaves it false and the next call tries again.
	 */
	private void reportPageView() {
		if (AnalyticsConfig.getInstance().isReported())
			return;

		try {
			this.putPageParam("page_id", 11500);
			this.putPageParam("test_type", this.findTargetIndex());

			JSONObject baseParam = AnalyticsConfig.getInstance().getCommonParams();
			baseParam.put("page_id", 11500);
			baseParam.put("test_type", this.findTargetIndex());
			AnalyticsReporter.sendEvent(11500, baseParam);

			Map<String, String> extra = new HashMap<>();
			extra.put("test_type", String.valueOf(this.findTargetIndex()));
			extra.put("page_id", String.valueOf(11500));
			extra.put("map_ab_test", String.valueOf(YQUtils.getInstance().getPreferenceMapScene()));
			AnalyticsReporter.reportEvent(11501, extra);

			AnalyticsConfig.getInstance().setReported(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint({"InflateParams", "NewApi"})
	private void showTargetPopup(View anchor) {
		// The popup is built once and shown on first use; later calls toggle it between shown and
		// dismissed.
		if (this.targetPopup == null) {
			this.targetPopup = new TargetPopupWindow(this.hostActivity);

			this.targetPopup.setFocusable(true);
			this.targetPopup.setBackgroundDrawable(new BitmapDrawable());
			// Any touch on the content closes the popup.
			View contentView = this.getLayoutInflater().inflate(R.layout.item_library_target, null );
			contentView.setOnTouchListener(new View.OnTouchListener() {
				@SuppressLint("ClickableViewAccessibility")
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (targetPopup != null)
						targetPopup.dismiss();
					return true;
				}
			});
			// The dismiss listener flips targetExpanded back and restores the icon and colour. For
			// example: false, then a click sets true (close icon, selected colour), then dismiss
			// sets false (open icon, normal colour).
			this.targetPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					targetExpanded = !targetExpanded;
					targetText.setCompoundDrawablesWithIntrinsicBounds(0, 0, (targetExpanded ? closeIconValue :
							openIconValue).resourceId, 0);
					targetText.setTextColor(targetExpanded ? ContextCompat.getColor(hostActivity,
							selectedColorValue.resourceId) : ContextCompat.getColor(hostActivity,
							normalColorValue.resourceId));
				}
			});

			this.targetPopup.setContentView(contentView);

			YQBaseRecyclerView recyclerView = contentView.findViewById(R.id.list);
			// Targets are laid out in a two-column grid.
			recyclerView.setLayoutManager(new YQFullyGridLayoutManager(this.hostActivity, 2));

			final YQlibraryTargetListAdapter adapter = new YQlibraryTargetListAdapter(this.hostActivity);
			adapter.setItems(this.targetNames);
			// The selection is set from targetIndex only when the popup is first built; later
			// changes update it in the click handler.
			adapter.setSelectedPosition(this.targetIndex);
			recyclerView.setAdapter(adapter);
			adapter.setOnItemClickListener(new YQRecyclerViewAdapter.OnItemClickListener<String>() {
				@Override
				public void onItemClick(String item, int position) {

					// Picking the target that is already selected does nothing and leaves the
					// popup open.
					if (targetIndex == position) {
						return;
					}
					// The chosen value is also stored as openId so the next initTargetData
					// restores this target.
					targetType = targetValues.get(position);
					YQUtils.getInstance().setOpenId(targetValues.get(position));

					adapter.setSelectedPosition(position);
					adapter.notifyDataSetChanged();
					Map<String, String> extra = new HashMap<>();
					// test_type is computed after targetType has changed, so it is the new
					// target's index, while old_test_type reads targetIndex before the assignment
					// below; swapping these lines would make both values equal.
					extra.put("test_type", String.valueOf(findTargetIndex()));
					extra.put("old_test_type", String.valueOf(targetIndex));
					extra.put("new_test_type", String.valueOf(position));
					AnalyticsReporter.reportEvent(11507, extra);
					targetIndex = position;
					PreferenceUtils2.getInstance().putBoolean("PREFERENCE_FIRST_CLICK_FOLLOW_VIDEO", true);
					// The fragment's own onPause runs first, pausing the light-learn child and
					// recording usage time, before the host switches fragments and the popup
					// closes.
					YQLibraryHomeFragment.this.onPause();
					hostActivity.showLightLearnFragment();
					targetPopup.dismiss();
				}
			});

			// The popup fills the screen, so the content's touch listener also handles taps
			// outside the list.
			this.targetPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			this.targetPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

			this.targetPopup.showAsDropDown(anchor);
		} else {
			if (this.targetPopup.isShowing()) {
				this.targetPopup.dismiss();
			} else {
				this.targetPopup.showAsDropDown(anchor);
			}
		}
	}

	/**
	 * Call this method in {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
	 */
	private void initView() {
		// Views are looked up only while the fragment is attached; otherwise nothing is bound.
		if (!this.isAdded()) {
			return;
		}
		this.tabIndicator = this.rootView.findViewById(com.zalravia.R.id.tabs);
		this.appBarLayout = this.rootView.findViewById(R.id.app_bar);

		this.viewPager = (YQViewPager) this.rootView.findViewById(com.zalravia.R.id.view_pager);
		this.tabsLayout = (RelativeLayout) rootView.findViewById(R.id.rl_tabs);
		this.emptyLayout = (RelativeLayout) this.rootView.findViewById(R.id.rl_empty);

		this.targetText = (TextView) this.rootView.findViewById(R.id.library_target);
		this.dividerLine = this.rootView.findViewById(R.id.line);

		this.emptyToTopView = this.rootView.findViewById(R.id.empty_to_top_view);
		this.emptyToTopView.setOnClickListener(this);
		this.targetText.setOnClickListener(this);
		this.searchLayout = this.rootView.findViewById(R.id.search_layout);
		this.collectionIcon = (ImageView) this.rootView.findViewById(R.id.collection);

		this.libraryRecordIcon = (ImageView) this.rootView.findViewById(R.id.library_record);
		this.recordIcon = (ImageView) this.rootView.findViewById(com.zalravia.R.id.record);
		this.searchIcon = (ImageView) this.rootView.findViewById(R.id.search);

		this.collectionIcon.setOnClickListener(this);
		this.recordIcon.setOnClickListener(this);
		this.searchIcon.setOnClickListener(this);
		this.libraryRecordIcon.setOnClickListener(this);
		// Needs targetText and hostActivity, so it runs after the views are found and after
		// onAttach.
		initTargetData();
		this.emptyLayout.setVisibility(View.GONE);
		// The reload button runs the tab request again through onClick.
		this.rootView.findViewById(R.id.button_reload).setOnClickListener(this);
		this.viewPager.addOnPageChangeListener(this);

		RelativeLayout rl =  this.rootView.findViewById(R.id.search_layout);
		// 设置半径
		float radius = YQUtils.getInstance().dpToPx(this.hostActivity,17f*3);

		PreferenceUtils2.getInstance().putBoolean("PREFERENCE_FIRST_VIDEO", true);
		// Allocated here, before any tab loads, because the title views fill them.
		this.drawableValue = new TypedValue();
		this.newIconValue = new TypedValue();

	}


	/**
	 * Measures the view without limits, lays it out count*55 px wide and 140 px taller than its
	 * measured height, and returns its drawing cache. For count 4 the width is 220 px.
	 */
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public Bitmap captureViewBitmap(View view,int count) {
		// 测量视图的布局参数
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, count*55, view.getMeasuredHeight()+140);
		view.setClipToOutline(true);

		view.buildDrawingCache();
		Bitmap drawingCache = view.getDrawingCache();
		return drawingCache;
	}

	/**
	 * Type 1 shows the search bar with only the library-record icon; type 2 shows collection,
	 * record and search and hides the library record; types 3 and 4 hide the whole bar, leaving
	 * the inner icons as they were; other types change nothing.
	 */
	public void updateTopBar(int type) {
		switch (type) {
			case TYPE_ONE:
				this.searchLayout.setVisibility(View.VISIBLE);
				this.collectionIcon.setVisibility(View.GONE);
				this.recordIcon.setVisibility(View.GONE);
				this.searchIcon.setVisibility(View.GONE);
				this.libraryRecordIcon.setVisibility(View.VISIBLE);
				break;
			case TYPE_TWO:
				this.searchLayout.setVisibility(View.VISIBLE);
				this.collectionIcon.setVisibility(View.VISIBLE);
				this.recordIcon.setVisibility(View.VISIBLE);
				this.searchIcon.setVisibility(View.VISIBLE);
				this.libraryRecordIcon.setVisibility(View.GONE);
				break;
			case TYPE_THREE:
			case TYPE_FOUR:
				this.searchLayout.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	/**
	 * The result goes only to the child at currentPosition.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (this.fragments != null && this.fragments.size() > 0) {
			this.fragments.get(currentPosition).onActivityResult(requestCode, resultCode,
					data);
		}
	}

	/**
	 * Returns true when the back press is used: only on a light-learn page whose content fragment
	 * shows its panel or its menu, both closed with the same switchPanel(false, true) call. Every
	 * other case returns false so the host handles it.
	 */
	public boolean handleBackPressed() {
		if (this.fragments == null || this.fragments.isEmpty())
			return false;

		Fragment currentFragment = this.fragments.get(currentPosition);

		if (!(currentFragment instanceof YQLightLearnHomeFragment))
			return false;

		YQLightLearnHomeFragment lightLearnHomeFragment = (YQLightLearnHomeFragment) currentFragment;
		if (lightLearnHomeFragment.getContentFragment() == null)
			return false;

		if (lightLearnHomeFragment.getContentFragment().panelShowing) {
			lightLearnHomeFragment.getContentFragment().switchPanel(false, true);
			return true;
		}

		if (lightLearnHomeFragment.getContentFragment().menuShowing) {
			lightLearnHomeFragment.getContentFragment().switchPanel(false, true);
			return true;
		}

		return false;
	}


	/**
	 * Scrolls the current child to the top for each of the four child types; an empty list does
	 * nothing.
	 */
	public void scrollCurrentToTop() {
		if (this.fragments == null || this.fragments.isEmpty())
			return;
		Fragment currentFragment = this.fragments.get(currentPosition);
		if (currentFragment instanceof YQLightLearnHomeFragment) {
			((YQLightLearnHomeFragment) currentFragment).scrollToTop();
		}else if (currentFragment instanceof YQRecruitmentTestFragment) {
			((YQRecruitmentTestFragment) currentFragment).scrollToTop();
		}else if (currentFragment instanceof YQLibraryMaterialsFragment) {
			((YQLibraryMaterialsFragment) currentFragment).scrollToTop();
		}else if (currentFragment instanceof YQLearnCardTabFragment) {
			((YQLearnCardTabFragment) currentFragment).scrollToTop();
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public Drawable captureViewDrawable(View view,int count) {
		// Wraps the bitmap from captureViewBitmap, so the same count sets the width.
		Bitmap drawingCache = captureViewBitmap(view,count);
		return new BitmapDrawable(drawingCache);
	}

	@Override
	public void onAttach(Context context) {
		// The host must be a YQHomeActivity, or the cast throws; it is stored before
		// super.onAttach runs.
		this.hostActivity = (YQHomeActivity) context;
		super.onAttach(context);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// currentPosition is updated first because the later branches and the top-bar update index
		// by it.
		this.currentPosition = position;
		currentIsLightLearn = false;
		Fragment fragment = this.fragments.get(position);
		// A light-learn page is resumed, told it was selected and becomes currentFragment; the
		// other branches pause the previous light-learn page and broadcast screenOpen as false.
		if (fragment instanceof YQLightLearnHomeFragment){
			currentIsLightLearn = true;
			currentFragment=fragment;
			YQLightLearnHomeFragment fragment1=(YQLightLearnHomeFragment) fragment;
			fragment1.onResume();
			fragment1.onTabSelected();
			ListenerManagerEase.getInstance().sendBroadCast("screenOpen", true);
		}else if (fragment instanceof YQRecruitmentTestFragment || fragment instanceof YQLibraryMaterialsFragment){
			if(currentFragment != null){
				currentFragment.onPause();
			}
			ListenerManagerEase.getInstance().sendBroadCast("screenOpen", false);
			if (!tabs.isEmpty() && this.currentPosition <= tabs.size() - 1) {
				// The scroll-to-top switch is keyed by the tab id plus an underscore; for id 12
				// the key is "12_".
				boolean scrollToTop = YQUtils.getInstance().isSwitchOn(tabs.get(position).getId() + "_");
				ListenerManagerEase.getInstance().sendBroadCast("scrollToTop", scrollToTop);
			}
		} else if (fragment instanceof YQLearnCardTabFragment){
			if(currentFragment != null){
				currentFragment.onPause();
			}
			ListenerManagerEase.getInstance().sendBroadCast("screenOpen", false);
			((YQLearnCardTabFragment) fragment).onTabSelected();
		} else{
			if(currentFragment != null){
				currentFragment.onPause();
			}
			ListenerManagerEase.getInstance().sendBroadCast("screenOpen", false);
		}


		// Each selection updates the top bar and reports event 11502 with the tab id, tab type and
		// target index.
		if (tabs != null && !tabs.isEmpty()) {
			updateTopBar(this.tabs.get(position).getType());
			Map<String, String> extra = new HashMap<>();
			extra.put("tab_id", String.valueOf(this.tabs.get(position).getId()));
			extra.put("type", String.valueOf(this.tabs.get(position).getType()));
			extra.put("test_type", String.valueOf(this.findTargetIndex()));
			AnalyticsReporter.reportEvent(11502, extra);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_reload) {
			this.loadLibraryTabs();
		} else if (v.getId() == R.id.library_target) {
			// The flag flips before the popup opens; the dismiss listener flips it back.
			this.targetExpanded = !this.targetExpanded;
			this.targetText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					(this.targetExpanded ? this.closeIconValue : this.openIconValue).resourceId, 0);
			this.targetText.setTextColor(this.targetExpanded ? ContextCompat.getColor(this.hostActivity,
					this.selectedColorValue.resourceId) : ContextCompat.getColor(this.hostActivity,
					this.normalColorValue.resourceId));
			// The popup drops down below the divider line.
			this.showTargetPopup(dividerLine);
		} else if (v.getId() == R.id.empty_to_top_view) {
			this.scrollCurrentToTop();
		} else if (v.getId() == R.id.collection) {
			// Without a login, the intercept route is opened with target 997 instead of the
			// favourites; the record button uses 998.
			if (this.isLoginRequired()) {
				ARouter.getInstance()
						.build("/base/intercept")
						.withInt("INTENT_INTERCEPT_TARGET", 997)
						.withBoolean("INTENT_CLICK_LOGIN",true)
						.navigation();
				return;
			}
			this.openFavorite();
		} else if (v.getId() == com.zalravia.R.id.record || v.getId() == R.id.library_record) {
			if (this.fragments == null || this.fragments.isEmpty())
				return;
			Fragment currentFragment = this.fragments.get(currentPosition);
			if (currentFragment instanceof YQLightLearnHomeFragment) {
				this.openWatchLog();
			} else {
				if (this.isLoginRequired()) {
					ARouter.getInstance()
							.build("/base/intercept")
							.withInt("INTENT_INTERCEPT_TARGET", 998)
							.withBoolean("INTENT_CLICK_LOGIN",true)
							.navigation();
					return;
				}
				ARouter.getInstance()
						.build("/library/recently_seen")
						.withString("INTENT_EXAM_TYPE", this.targetType)
						.withInt("INTENT_LIBRARY_ID", this.tabs.get(currentPosition).getId())
						.withInt("INTENT_EXAM_POSITION", this.targetIndex)
						.navigation(this.hostActivity);
			}
		} else if (v.getId() == R.id.search) {
			// The light-learn child is told about the search first, then the search screen opens
			// whatever page is selected.
			if (this.fragments != null && !this.fragments.isEmpty()) {
				Fragment currentFragment = this.fragments.get(currentPosition);
				if (currentFragment instanceof YQLightLearnHomeFragment) {
					((YQLightLearnHomeFragment) currentFragment).onSearchClick();
				}
			}
			ARouter.getInstance()
					.build("/search/course_search")
					.withString("INTENT_FORWARD_TAG", "SEARCH_FROM_LIGHT")
					.navigation();
		}
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reports event 11501 each time the fragment is shown again; the one-time flag in
		// reportPageView does not apply here.
		if (!this.isHidden()) {
			Map<String, String> extra = new HashMap<>();
			extra.put("test_type", String.valueOf(this.findTargetIndex()));
			extra.put("page_id", String.valueOf(11500));
			extra.put("map_ab_test", String.valueOf(YQUtils.getInstance().getPreferenceMapScene()));
			AnalyticsReporter.reportEvent(11501, extra);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resume time in whole seconds; onPause subtracts it to get the usage time.
		this.resumeTimeSeconds = (int) (System.currentTimeMillis() / 1000);
		// The current child is resumed only when the fragment is visible to the user and the
		// selected page is a light-learn page.
		if (this.getUserVisibleHint()) {
			if(currentFragment != null && currentIsLightLearn){
				currentFragment.onResume();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only a light-learn child is paused here; other child types keep their own lifecycle.
		if (this.fragments != null && !this.fragments.isEmpty()) {
			Fragment currentFragment = this.fragments.get(currentPosition);
			if (currentFragment instanceof YQLightLearnHomeFragment){
				currentFragment.onPause();
			}
		}
		if (this.isAdded() && this.isVisible()) {
			// Duration in whole seconds, e.g. resumed at 1000 s and paused at 1042 s gives 42. It
			// is recorded only while the fragment is attached and visible.
			int duration = (int) (System.currentTimeMillis() / 1000L - this.resumeTimeSeconds);

			AnalyticsReporter.recordPageUsage(11500, duration);
		}
	}
}
