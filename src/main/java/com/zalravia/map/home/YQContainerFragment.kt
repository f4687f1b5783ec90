/*
 * Hosts a row of tabs bound to a ViewPager2 of child fragments, in either plan mode or course mode
 * as chosen by the ARG_TYPE argument. onCreateView loads the title, exam and test-type string
 * arrays. initFragments then builds the children and runs initPager, initTabs and
 * selectInitialPage in that order, because tabs and the first selection read the adapter and the
 * fragments list. Every page change writes the index into UserSession, which onHiddenChanged reads
 * back. In plan mode, onResume can re-subscribe to the voucher LiveData, rebuild a test-type map
 * in YQUtils and reload the visible child. Page-show, page-event and dwell-time analytics use
 * plan- or course-specific ids.
 */
package com.zalravia.map.home

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.zalravia.R
import com.zalravia.base.YQBaseActivity
import com.zalravia.base.analytics.AnalyticsConfig
import com.zalravia.base.analytics.AnalyticsReporter
import com.zalravia.base.fragment.YQLifecycleBaseFragment
import com.zalravia.base.model.UserSession
import com.zalravia.base.utils.DeviceHelper
import com.zalravia.base.utils.PreferenceUtils2
import com.zalravia.base.utils.ThemeAttrResolver
import com.zalravia.base.utils.YQUtils
import com.zalravia.base.view.CommonNavigatorNew
import com.zalravia.base.view.YQCommonViewPagerHelper
import com.zalravia.base.view.YQScaleTransitionPagerTitleView
import com.zalravia.databinding.FragmentContainersBinding
import com.zalravia.logicprocessor.model.voucher.YQVoucher
import com.zalravia.map.home.viewmodel.YQMissionViewModel
import com.zalravia.shelf.YQCourseMallPlanBFragment

import kotlin.properties.Delegates

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil

import org.json.JSONObject

/**
 * The mode is fixed in onCreate from the arguments. The lateinit arrays and binding are filled in
 * onCreateView before initFragments runs, so methods that touch binding, pagerAdapter or
 * titleViews depend on the view having been created.
 */
class YQContainerFragment : YQLifecycleBaseFragment() {

    /**
     * Keeps trackPageShow to at most one send per instance. It is set only after a send completes
     * without an exception.
     */
    private var isStatisticsReported = false

    //0是出征表 1是课程
    private var containerType = 0
    /**
     * Last requested tab index. Page changes and selectPlanTab/selectCourseTab write it, and
     * selectInitialPage uses it on deep-link launches.
     */
    private var selectedPosition = 0
    /**
     * Stored by selectCourseTab and read only in the course deep-link branch of selectInitialPage,
     * where it goes to setPendingCategory together with subType.
     */
    private var courseTestType = 0
    private var subType = 0
    /**
     * One-shot flag. The next onPageSelected after it is set clears it and returns before
     * updateTabStyles. selectInitialPage sets it and restyles explicitly at its end, and a tab
     * click clears it so user switches always restyle.
     */
    private var isPageSwitching = false
    /**
     * Page forced by setInitialPage. selectInitialPage applies only a non-zero value, so 0 means
     * no override and tab 0 cannot be forced this way.
     */
    private var initialPage = 0

    /**
     * Both flags are read from the host activity's intent extras in onCreateView. With
     * Delegates.notNull, a read before that throws IllegalStateException.
     */
    private var isFromCourseMallDeepLink: Boolean by Delegates.notNull()
    private var isFromMyMissionDeepLink: Boolean by Delegates.notNull()

    /**
     * Resolved theme attribute whose resourceId is the drawable that updateTabStyles puts to the
     * right of the selected tab title.
     */
    private var openBlackTypedValue by Delegates.notNull<TypedValue>()
    /**
     * Address prefix for new-style course titles, read from preferences with the session province,
     * or an empty string, as fallback.
     */
    private var currentAddress by Delegates.notNull<String>()
    private var pageStartTime by Delegates.notNull<Long>()

    /**
     * titleList is shown on the selected tab and titleSimpleList on unselected ones. examList gets
     * one child fragment per entry, while the tab count comes from titleList.size.
     */
    private lateinit var titleList: Array<String>
    private lateinit var titleSimpleList: Array<String>
    private lateinit var examList: Array<String>
    private lateinit var testTypeList: Array<String>

    /**
     * Children in page order, cleared and refilled by initFragments. Several methods index it with
     * viewPager.currentItem, so it must stay the same list the adapter was built with.
     */
    private var fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Built in initPager over fragments. selectInitialPage reads a child at a position through its
     * getFragment.
     */
    private lateinit var pagerAdapter: YQFragmentPagerAdapter
    private lateinit var binding: FragmentContainersBinding

    /**
     * Filled each time the navigator asks for a title view and cleared in initTabs.
     * updateTabStyles and updateAddressTitles index 0 and 1 directly, so they rely on at least two
     * tabs having been created.
     */
    private var titleViews: ArrayList<YQScaleTransitionPagerTitleView> = ArrayList()

    /**
     * Scoped to this fragment in onCreate. refreshCurrentFragment observes its voucherLiveData and
     * errorLiveData.
     */
    lateinit var missionLiveModel: YQMissionViewModel

    companion object {

        /**
         * Argument key for the mode. onCreate reads it with 0, TYPE_PLAN, as default.
         */
        const val ARG_TYPE = "TYPE"

        //出征表
        const val TYPE_PLAN = 0

        //课程
        const val TYPE_COURSE = 1

        /**
         * A type of 2 or 3 matches no branch of initFragments, so no child fragments are built for
         * it.
         */
        const val TYPE_PLAN_EXTRA = 2

        const val TYPE_COURSE_EXTRA = 3

        const val TAB_FIRST = 0
        const val TAB_SECOND = 1

        /**
         * Creating a course container first records PREFERENCE_HAS_ENTER_COURSE as true. The type
         * goes into the arguments Bundle so onCreate can read it, including after the framework
         * recreates the fragment.
         */
        @JvmStatic
        fun newInstance(type: Int): YQContainerFragment {

            if (TYPE_COURSE == type) {
                PreferenceUtils2.getInstance()
                        .putBoolean("PREFERENCE_HAS_ENTER_COURSE", true)
            }

            with(YQContainerFragment()) {

                val bundle = Bundle()

                bundle.putInt(ARG_TYPE, type)
                bundle.putInt(ARG_TYPE, type)
                this.arguments = bundle

                return this
            }
        }
    }

    /**
     * Registered in initPager. Each selection stores the position as both selectedSubcategory and
     * selectedLevel in UserSession, so onHiddenChanged and reportPageEvent can later use it.
     */
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            pageStartTime = System.currentTimeMillis() / 1000

            selectedPosition = position
            UserSession.getInstance().setSelectedSubcategory(position)
            UserSession.getInstance().setSelectedLevel(selectedPosition)

            // A programmatic switch such as selectInitialPage consumes the flag here and skips
            // restyling, since that caller restyles itself.
            if (isPageSwitching) {
                isPageSwitching = false
                return
            }

            updateTabStyles(position)
        }
    }

    /**
     * Plan mode only; reloads the visible child. With isNeedRefreshTestType true, the reload moves
     * into a voucher observer. It then waits for voucher data and repeats on every later emission
     * while this fragment's lifecycle is active.
     */
    fun refreshCurrentFragment(isNeedRefreshTestType: Boolean) {

        if (containerType == TYPE_PLAN) {
            if (binding.viewPager != null) {

                val currentFragment = (fragments[binding.viewPager.currentItem])

                if (isNeedRefreshTestType) {

                    // Removing first keeps repeated calls from onResume from stacking observers
                    // that would each trigger a reload per emission.
                    missionLiveModel.voucherLiveData.removeObservers(this)
                    missionLiveModel.voucherLiveData.observe(this) {

                        // Looked up again when data arrives, because the visible page may have
                        // changed since the subscription.
                        val currentFragment = fragments[binding.viewPager.currentItem]
                        // Null data or an empty list leave testTypeMap empty, and that empty map
                        // is still published below.
                        val sortVouchersByMap: ArrayList<YQVoucher>? = if (it == null) null else it.getSortVouchersByMap(7)
                        var testTypeMap = HashMap<Int, Int>()

                        if (sortVouchersByMap == null || sortVouchersByMap.size == 0) {

                        } else {
                            testTypeMap.clear()
                            testTypeMap = hashMapOf<Int, Int>()

                            // Walks vouchers in sorted order and maps each allowed object id to
                            // that voucher's deductValue, and the first voucher listing an id
                            // wins. Example: A(ids 3,5, value 10) then B(ids 5,6, value 20) gives
                            // {3→10, 5→10, 6→20}.
                            sortVouchersByMap.map {
                                it.allowedObjectIds.map { item ->
                                    if ((testTypeMap.get(item.toInt())) == null) {
                                        testTypeMap.put(item, it.deductValue)
                                    }
                                }
                            }
                        }
                        // Published before the child reloads so the child can read the new map. It
                        // replaces any earlier map.
                        YQUtils.getInstance().sceneMap = testTypeMap

                        if (currentFragment is YQMissionNewPlanBFragment) {

                            currentFragment.loadData()

                        } else if (currentFragment is YQMissionNewPlanCFragment) {

                            currentFragment.loadData()

                            // The C variant also needs observeStudyStats after loadData.
                            currentFragment.observeStudyStats()
                        }
                    }

                    // Same remove-then-observe pattern for request errors, so each error reaches
                    // handleRequestError once.
                    missionLiveModel.errorLiveData.removeObservers(this)
                    missionLiveModel.errorLiveData.observe(this) {

                        handleRequestError(it)
                    }

                } else {

                    // Without the test-type refresh, the child reloads at once using whatever map
                    // YQUtils already holds.
                    if (currentFragment is YQMissionNewPlanBFragment) {

                        currentFragment.loadData()

                    } else if (currentFragment is YQMissionNewPlanCFragment) {

                        currentFragment.loadData()

                        currentFragment.observeStudyStats()
                    }
                }

            }
        }
    }

    /**
     * Concatenates the session exam and testType and returns the index of the first equal entry in
     * exam_target_compare. It returns 1 when either value is null or empty, when baseActivity is
     * null, or when nothing matches. Example: a concatenation equal to the third entry gives 2.
     */
    fun getDefaultTestType(): Int {

        var defaultTestType = 1
        val mExam = UserSession.getInstance().exam ?: return defaultTestType
        val mTestType = UserSession.getInstance().testType ?: return defaultTestType

        if (TextUtils.equals(mExam, "")) {
            return defaultTestType
        }

        if (TextUtils.equals(mTestType, "")) {
            return defaultTestType
        }

        baseActivity?.let {
            val params = mExam + mTestType

            val target = baseActivity.resources.getStringArray(R.array.exam_target_compare)

            for (index in target.indices) {
                if (TextUtils.equals(params, target[index])) {
                    defaultTestType = index
                    break
                }
            }
        }

        return defaultTestType
    }

    /**
     * In plan mode this only records the position as the pending count. In new-style course mode,
     * the arrow drawable goes on the selected tab only when position equals the pager's current
     * item. Example: currentItem 1 and position 1 put the arrow on tab 1 and clear tab 0, while
     * currentItem 0 and position 1 clear both.
     */
    fun updateTabStyles(position: Int) {
        if (containerType == TYPE_PLAN) {
            YQUtils.getInstance().setPendingCount(position)
        } else if (containerType == TYPE_COURSE) {
            if (isNewStyle) {
                when {
                    binding.viewPager.currentItem == 0 && position == 0 -> {
                        titleViews[0].compoundDrawablePadding = YQUtils.getInstance().dipToPx(5f)
                        // The horizontal padding of 150 is in raw pixels. Only the drawable
                        // padding is converted from dip.
                        titleViews[0].setPadding(150, 0, 150, 0)
                        titleViews[0].setCompoundDrawablesWithIntrinsicBounds(0, 0, openBlackTypedValue.resourceId, 0)

                        titleViews[1].compoundDrawablePadding = YQUtils.getInstance().dipToPx(5f)
                        titleViews[1].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        titleViews[1].setPadding(150, 0, 150, 0)
                    }
                    binding.viewPager.currentItem == 1 && position == 1 -> {
                        titleViews[1].compoundDrawablePadding = YQUtils.getInstance().dipToPx(5f)
                        titleViews[1].setPadding(150, 0, 150, 0)
                        titleViews[1].setCompoundDrawablesWithIntrinsicBounds(0, 0, openBlackTypedValue.resourceId, 0)

                        titleViews[0].compoundDrawablePadding = YQUtils.getInstance().dipToPx(5f)
                        titleViews[0].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        titleViews[0].setPadding(150, 0, 150, 0)
                    }

                    else -> {
                        titleViews[1].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        titleViews[0].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }
            }
        }
    }

    /**
     * Returns early when the activity is gone or finishing or the fragment is not added, since
     * children and resources need both. One child is built per examList entry, and then the pager,
     * tabs and initial page are set up in that order.
     */
    fun initFragments() {

        if (null == baseActivity || baseActivity.isFinishing) return

        if (!isAdded) return

        fragments.clear()
        // i is the child index given to newInstance and is incremented after each use. The
        // testTypeList index alternates: i 0→0, 1→1, 2→0, 3→1, so only the first two entries are
        // used.
        var i = 0

        when (containerType) {
            TYPE_PLAN -> {
                // Scene 1 builds B children. Scenes 2, 3 and any other value build C children.
                when (YQUtils.getInstance().getPreferenceMapScene()) {
                    1 -> {
                        for (item in examList)
                            fragments.add(YQMissionNewPlanBFragment.newInstance(item, testTypeList!![if (i > 1) i % 2 else i], i++))

                    }

                    2, 3 -> {

                        for (item in examList)
                            fragments.add(YQMissionNewPlanCFragment.newInstance(item, testTypeList!![if (i > 1) i % 2 else i], i++))

                    }

                    else -> {
                        // Overrides the titleList set in onCreateView for new-style plan mode in
                        // the default scene. It has to happen here, before initTabs reads
                        // titleList.
                        if (isNewStyle) titleList = resources.getStringArray(R.array.exam_type_list_plan_a)

                        for (item in examList)
                            fragments.add(YQMissionNewPlanCFragment.newInstance(item, testTypeList!![if (i > 1) i % 2 else i], i++))
                    }

                }
            }

            TYPE_COURSE -> {

                // Old-style course tabs keep a 73dp right inset. The new style removes it.
                if (!isNewStyle && containerType == TYPE_COURSE) {

                    binding.tabs.setPadding(0, YQUtils.getInstance().dpToPx(baseActivity, 5f),
                            YQUtils.getInstance().dpToPx(baseActivity, 73f),
                            YQUtils.getInstance().dpToPx(baseActivity, 5f))

                } else {
                    binding.tabs.setPadding(0, YQUtils.getInstance().dipToPx(5f),
                            YQUtils.getInstance().dipToPx(0f),
                            YQUtils.getInstance().dipToPx(5f))
                }

                for (item in examList)
                    fragments.add(YQCourseMallPlanBFragment.newInstance(item, testTypeList!![if (i > 1) i % 2 else i], i++))
            }

            else -> {

            }
        }

        initPager()
        initTabs()
        selectInitialPage()
    }

    /**
     * User swiping is turned off, so pages change only through tab clicks or code that calls
     * setCurrentItem.
     */
    fun initPager() {

        pagerAdapter = YQFragmentPagerAdapter(this, fragments)

        binding.viewPager.adapter = pagerAdapter


        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Sends the page-show event with the current tab index and the map scene, with the id chosen
     * by mode. If an exception is thrown, it is printed and the flag stays false, so a later call
     * can send again.
     */
    fun trackPageShow() {
        try {
            if (!isStatisticsReported) {
                val params: JSONObject = AnalyticsConfig.getInstance().getCommonParams()
                params.put("test_type", binding.viewPager.currentItem)
                params.put("map_ab_test", YQUtils.getInstance().getPreferenceMapScene())
                if (containerType == TYPE_PLAN) {
                    params.put("page_id", 100)
                    AnalyticsReporter.sendEvent(100, params)
                } else {
                    params.put("page_id", 6800)
                    AnalyticsReporter.sendEvent(6800, params)
                }
                isStatisticsReported = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds an adjust-mode navigator in which tabs share the width. Each title starts with its
     * short text, switches to the full or address text when selected, and reverts when deselected.
     * The helper then binds the strip to the pager.
     */
    fun initTabs() {
        titleViews.clear()

        currentAddress = PreferenceUtils2.getInstance().getString(
                "KEY_COURSE_CURRENT_ADDRESS",
                UserSession.getInstance().province ?: ""
        )

        val commonNavigator = CommonNavigatorNew(baseActivity).apply {
            isAdjustMode = true
            adapter = object : CommonNavigatorAdapter() {
                // The tab count comes from titleList, independent of how many child fragments
                // exist.
                override fun getCount(): Int {

                    return titleList.size
                }

                // A fixed 11dp by 3dp rounded line with a theme-resolved color, which accelerates
                // out of the old tab and decelerates into the new one.
                override fun getIndicator(context: Context?): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        setColors(ContextCompat.getColor(baseActivity,
                                ThemeAttrResolver.getInstance().resolve(baseActivity,
                                        R.attr.color_4bcbbe_27c2b2_44b6fe_44b6fe).resourceId
                        ))

                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                        lineWidth = UIUtil.dip2px(context, 11.0).toFloat()
                        roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(1.2f)
                    }
                }

                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {

                    return YQScaleTransitionPagerTitleView(context).apply {

                        text = titleSimpleList[index]

                        val metrics = DisplayMetrics()
                        baseActivity.windowManager.defaultDisplay.getMetrics(metrics)

                        textSize = 16F

                        normalColor = ContextCompat.getColor(baseActivity,
                                ThemeAttrResolver.getInstance().resolve(baseActivity,
                                        R.attr.color_999999_7c7c7c).resourceId
                        )

                        selectedColor = ContextCompat.getColor(baseActivity,
                                ThemeAttrResolver.getInstance().resolve(baseActivity,
                                        R.attr.color_222222_e0e0e0).resourceId
                        )

                        minScale = 1.0F

                        setDeselectedBold(true)

                        setOnClickListener {
                            // In the new course style, tapping the already selected tab opens the address picker
                            if (containerType == TYPE_COURSE && isNewStyle) {

                                // When the tapped index equals the current item, the dialog opens
                                // and the page does not change. Any other index falls through to
                                // the switch below.
                                if (binding.viewPager.currentItem == 0) {
                                    if (index == 0) {
                                        if (fragments[index] is YQCourseMallPlanBFragment) {
                                            (fragments[index] as YQCourseMallPlanBFragment).showAddressDialog()
                                        }
                                        return@setOnClickListener
                                    }
                                } else if (binding.viewPager.currentItem == 1) {
                                    if (index == 1) {
                                        if (fragments[index] is YQCourseMallPlanBFragment) {
                                            (fragments[index] as YQCourseMallPlanBFragment).showAddressDialog()
                                        }
                                        return@setOnClickListener
                                    }
                                }
                            }
                            // Clearing the flag makes the resulting onPageSelected restyle the
                            // tabs. The pending count is also written directly.
                            isPageSwitching = false
                            binding.viewPager.setCurrentItem(index, true)
                            YQUtils.getInstance().setPendingCount(index)
                        }

                        setOnPagerTitleChangeListener(object : YQScaleTransitionPagerTitleView.OnPagerTitleChangeListener {
                            override fun onDeselected(text: String?, i: Int) {
                                // Deselected tabs always revert to the short title for their
                                // index.
                                this@apply.text = titleSimpleList[i]
                            }

                            override fun onSelected(text: String?, i: Int) {
                                // Only new-style course tabs at positions 0 and 1 show the current
                                // address as a prefix. Every other tab shows titleList[i].
                                if (containerType == TYPE_COURSE && isNewStyle) {
                                    when (i) {
                                        0 -> {
                                            this@apply.text = "$currentAddress·编笔"
                                            return
                                        }
                                        1 -> {
                                            // On Xiaomi devices below Android O, the second
                                            // address title gets trailing spaces.
                                            if (DeviceHelper.isXiaomiDevice() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                                this@apply.text = "$currentAddress·编面    "
                                            } else {
                                                this@apply.text = "$currentAddress·编面"
                                            }
                                            return
                                        }
                                    }
                                }
                                this@apply.text = titleList[i]
                            }
                        })

                        titleViews.add(this@apply)
                    }
                }
            }
        }

        binding.tabs.navigator = commonNavigator

        // Binds the strip and the pager so that pager movement drives the indicator and title
        // selection.
        YQCommonViewPagerHelper.bind(binding.tabs, binding.viewPager)
    }

    /**
     * Order of precedence: course-mall deep link, then my-mission deep link, then the saved
     * session level, with the default test type when that level is -1. A non-zero initialPage then
     * overrides all of them. Example: level -1 and a default of 0 show page 0 and save 0 as the
     * level.
     */
    fun selectInitialPage() {

        isPageSwitching = true
        if (isFromCourseMallDeepLink) {
            binding.viewPager.setCurrentItem(selectedPosition, false)
            YQUtils.getInstance().setPendingCount(selectedPosition)
            if (containerType == TYPE_COURSE) {
                // Hands the stored courseTestType and subType to the course child at that
                // position.
                if (pagerAdapter.getFragment(selectedPosition) is YQCourseMallPlanBFragment) {
                    (pagerAdapter.getFragment(selectedPosition) as YQCourseMallPlanBFragment).setPendingCategory(courseTestType, subType)
                }
                UserSession.getInstance().setSelectedLevel(selectedPosition)
            }
        } else if (isFromMyMissionDeepLink) {
            binding.viewPager.setCurrentItem(selectedPosition, false)
            YQUtils.getInstance().setPendingCount(selectedPosition)
            if (containerType == TYPE_PLAN) {
                UserSession.getInstance().setSelectedLevel(selectedPosition)
            }
        } else {
            val selectedLevel = UserSession.getInstance().selectedLevel
            if (selectedLevel == -1) {
                val defaultTestType = getDefaultTestType()
                binding.viewPager.setCurrentItem(defaultTestType, false)
                YQUtils.getInstance().setPendingCount(defaultTestType)
                UserSession.getInstance().setSelectedLevel(defaultTestType)
            } else {
                binding.viewPager.setCurrentItem(selectedLevel, false)
                YQUtils.getInstance().setPendingCount(selectedLevel)
            }
        }

        // Example: setInitialPage(1) before view creation shows page 1 even when the session level
        // is 0.
        if (initialPage != 0) {
            binding.viewPager.setCurrentItem(initialPage, false)
            YQUtils.getInstance().setPendingCount(initialPage)
        }

        // Restyles from the item actually shown, because the flag set above may have suppressed
        // the callback's restyle.
        updateTabStyles(binding.viewPager.currentItem)

        trackPageShow()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a YQBaseActivity; any other context makes this cast throw
        // ClassCastException.
        baseActivity = context as YQBaseActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            containerType = it.getInt(ARG_TYPE, 0)
        }

        // Scoped to this fragment, so the ViewModel survives configuration changes together with
        // it.
        missionLiveModel = ViewModelProvider(this)[YQMissionViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_containers, container, false)

        putPageParam("map_ab_test", YQUtils.getInstance().preferenceMapScene.toString())

        binding.handler = ActivityHandler(baseActivity)

        val view = binding.root

        // The deep-link flags, theme values and arrays must all be set before initFragments, which
        // reads them through initTabs and selectInitialPage.
        isFromCourseMallDeepLink = baseActivity.intent.getBooleanExtra("IS_FROM_COURSE_MALL_DEEP_LINK", false)
        isFromMyMissionDeepLink = baseActivity.intent.getBooleanExtra("IS_FROM_HOME_MY_MISSION_DEEP_LINK", false)

        openBlackTypedValue = TypedValue()
        baseActivity.theme.resolveAttribute(
                com.zalravia.R.attr.icon_target_selection_open_black_default,
                openBlackTypedValue,
                true)

        // Default test types. Old-style plan mode replaces them with test_type_list2 below.
        testTypeList = resources.getStringArray(R.array.test_type_list)

        if (!isNewStyle) {
            if (containerType == TYPE_COURSE) {
                titleList = resources.getStringArray(R.array.exam_type_list_course)
                examList = resources.getStringArray(R.array.exam_type_list_course2)
                titleSimpleList = resources.getStringArray(R.array.exam_type_list_course)
            } else {
                titleList = resources.getStringArray(R.array.exam_type_list_plan_a)
                examList = resources.getStringArray(R.array.exam_list)
                titleSimpleList = resources.getStringArray(R.array.exam_type_list_simple)
                testTypeList = resources.getStringArray(R.array.test_type_list2)
            }
        }

        // In new style, plan and course share the same arrays. Plan titles may still be replaced
        // in initFragments.
        if (isNewStyle) {
            titleList = resources.getStringArray(R.array.exam_type_list)
            examList = resources.getStringArray(R.array.exam_list)
            titleSimpleList = resources.getStringArray(R.array.exam_type_list_simple)
        }

        hackViewPagerTouchSlop()
        initView()

        initFragments()

        return view
    }

    override fun onFirstVisible() {
    }

    /**
     * Stores the resume time in epoch seconds for onPause's duration. A B child with firstLoad
     * false, or a C child with isNeedRefresh false, gets a refresh with the test-type rebuild.
     * Course children are not refreshed here.
     */
    override fun onResume() {
        super.onResume()

        resumeTimeSeconds = (System.currentTimeMillis() / 1000).toInt()

        if (containerType == TYPE_COURSE) {
            pageStartTime = System.currentTimeMillis() / 1000
        }

        // Skips the refresh when the view or the children do not exist yet.
        if (fragments != null && ::binding.isInitialized
                && binding.viewPager != null && fragments.size != 0) {

            val currentFragment = (fragments[binding.viewPager.currentItem])

            if (currentFragment is YQMissionNewPlanBFragment) {

                if (!currentFragment.firstLoad) refreshCurrentFragment(true)

            } else if (currentFragment is YQMissionNewPlanCFragment) {
                if (!currentFragment.isNeedRefresh) refreshCurrentFragment(true)
            }
        }
    }

    /**
     * Takes test_type from the pager when the view exists, otherwise from the session level, or
     * the default when that level is -1. Plan mode sends 113 once and clears the pending-expose
     * flag, and every other case sends 6803. Example: with the flag true, the first call sends 113
     * and the next sends 6803.
     */
    fun reportPageEvent() {

        val params = HashMap<String, String>()

        if (::binding.isInitialized) {
            params["test_type"] = binding.viewPager.currentItem.toString()
        } else {
            val selectedLevel = UserSession.getInstance().selectedLevel
            if (selectedLevel == -1) {
                val defaultTestType = getDefaultTestType()
                params["test_type"] = defaultTestType.toString()
            } else {
                params["test_type"] = selectedLevel.toString()
            }
        }

        params["map_ab_test"] = YQUtils.getInstance().preferenceMapScene.toString()

        if (containerType == TYPE_PLAN) {

            params["page_id"] = "100"

        } else {
            params["page_id"] = "6800"
        }
        if ((containerType == TYPE_PLAN) && AnalyticsConfig.getInstance().isPendingExpose()) {
            AnalyticsReporter.reportEvent(113, params)
            AnalyticsConfig.getInstance().setPendingExpose(false)
        } else {
            AnalyticsReporter.reportEvent(6803, params)
        }
    }

    /**
     * Sets the divider to 1dp, with a color that depends on plan mode in map scene 0, and makes
     * the tab strip full width and 48dp tall. It needs binding, so it runs after inflation and
     * before initFragments pads the tabs.
     */
    fun initView() {

        val params = binding.divider.layoutParams

        params.height = YQUtils.getInstance().dpToPx(baseActivity, 1f)

        binding.divider.layoutParams = params

        val outValue = TypedValue()

        baseActivity.theme.resolveAttribute(if (containerType == TYPE_PLAN && YQUtils.getInstance().preferenceMapScene == 0)
            R.attr.color_e3e5e9_242424
        else
            R.attr.color_e3e5e9_121212
                , outValue, true)

        binding.divider.setBackgroundColor(ContextCompat.getColor(baseActivity,
                outValue.resourceId
        ))

        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                YQUtils.getInstance().dpToPx(baseActivity, 48f)))

        binding.tabs.layoutParams = layoutParams
    }

    /**
     * Stores the index and subType, but moves the pager only in plan mode. The move then passes
     * through pageChangeCallback, which saves the index to the session.
     */
    fun selectPlanTab(index: Int, subType: Int) {
        selectedPosition = index
        this.subType = subType
        if (containerType == TYPE_PLAN) {
            if (pagerAdapter != null) {
                binding.viewPager.setCurrentItem(index, false)
                YQUtils.getInstance().setPendingCount(index)
            }
        }
    }

    /**
     * Course counterpart of selectPlanTab. It also keeps courseTestType and subType for
     * selectInitialPage's course deep-link branch.
     */
    fun selectCourseTab(index: Int, courseTestType: Int, subType: Int) {
        this.selectedPosition = index

        this.courseTestType = courseTestType
        this.subType = subType
        if (containerType == TYPE_COURSE) {
            if (pagerAdapter != null) {
                binding.viewPager.setCurrentItem(index, false)
                YQUtils.getInstance().setPendingCount(index)
            }
        }
    }

    /**
     * Takes effect only if called before selectInitialPage runs during view creation.
     */
    fun setInitialPage(index: Int) {
        initialPage = index
    }

    /**
     * Re-reads the address and writes it into both of the first two titles directly, whichever tab
     * is selected at the time.
     */
    fun updateAddressTitles() {
        currentAddress = PreferenceUtils2.getInstance().getString(
                "KEY_COURSE_CURRENT_ADDRESS",
                UserSession.getInstance().province ?: ""
        )
        titleViews[0].text = "$currentAddress·编笔"
        titleViews[1].text = "$currentAddress·编面"
    }

    fun refreshContainer() {
    }

    /**
     * Reflectively reads ViewPager2's internal RecyclerView and multiplies its private touch slop
     * by 8, so a finger must move eight times farther before a drag starts. If a field lookup or
     * cast fails, the exception is ignored and the default slop stays.
     */
    private fun hackViewPagerTouchSlop() {
        try {
            val fRV = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            fRV.isAccessible = true
            val rv = fRV[binding.viewPager] as RecyclerView
            val fSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            fSlop.isAccessible = true
            val slop = fSlop[rv] as Int
            fSlop[rv] = slop * 8
        } catch (ignored: Exception) {
        }
    }


    /**
     * On both hide and show, realigns the pager with the session's selectedLevel, using and saving
     * the default test type when it is -1. This way a selection made elsewhere is reflected, but
     * the pending count is not updated here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (::binding.isInitialized && fragments.size != 0) {
            val selectedLevel = UserSession.getInstance().selectedLevel
            if (selectedLevel == -1) {
                val defaultTestType = getDefaultTestType()
                binding.viewPager.setCurrentItem(defaultTestType, false)
                UserSession.getInstance().setSelectedLevel(defaultTestType)
            } else {
                binding.viewPager.setCurrentItem(selectedLevel, false)
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Seconds since the last resume. Example: resumed at 1000 s and paused at 1042 s reports
        // 42 under the mode's page id.
        val timeSpent = (System.currentTimeMillis() / 1000 - resumeTimeSeconds).toInt()
        AnalyticsReporter.recordPageUsage(if ((containerType == TYPE_PLAN)) 100 else 6800, timeSpent)
        
        if (fragments != null && ::binding.isInitialized
                && binding.viewPager != null && fragments.size != 0) {

            // Forwards the pause explicitly to the visible plan child. Course children are not
            // forwarded here.
            val value = (fragments[binding.viewPager.currentItem])

            if (value is YQMissionNewPlanBFragment) {
                value.onPause()
            } else if (value is YQMissionNewPlanCFragment) {
                value.onPause()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // In course mode, every course child receives the result, whichever tab is visible.
        if (containerType == TYPE_COURSE) {
            for (fragment in fragments) {
                if (fragment is YQCourseMallPlanBFragment)
                    fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

}
