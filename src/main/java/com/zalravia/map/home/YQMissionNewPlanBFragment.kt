/*
 * Plan-B home page for one exam and test type, taken from its arguments. It shows an ad header and
 * two radio tabs: missions, or interview maps for interview types, and recite plans with a "more
 * plans" footer. It also shows empty and no-network states. onFirstVisible builds the adapters in
 * initView and then calls refreshData. loadData observes the view-model LiveData and feeds each
 * result to bindMissionLists, which fills the adapters, registers exposure ids and, once recite
 * plans exist, calls loadNewPlan for the new-plan tip. Item clicks route through ARouter by map
 * type and purchase state. A long press deletes through the view model and then deleteItem. Most
 * entry points return early until the binding exists.
 */
package com.zalravia.map.home

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as g
import com.zalravia.R
import com.zalravia.base.YQBaseActivity
import com.zalravia.base.adapter.YQRecyclerViewAdapter
import com.zalravia.base.analytics.AnalyticsConfig
import com.zalravia.base.analytics.AnalyticsReporter
import com.zalravia.base.bean.HomeTabEvent
import com.zalravia.base.fragment.YQLifecycleBaseFragment
import com.zalravia.base.fragment.YQVipRenewDialog
import com.zalravia.base.model.UserSession
import com.zalravia.base.rxbus.DisposableHelper
import com.zalravia.base.rxbus.RxBus
import com.zalravia.base.utils.DateTimeUtils
import com.zalravia.base.utils.DeviceInfoUtils
import com.zalravia.base.utils.FastClickUtils
import com.zalravia.base.utils.NetworkUtils
import com.zalravia.base.utils.PreferenceUtils2
import com.zalravia.base.utils.YQUtils
import com.zalravia.base.view.YQRecycleViewExpose
import com.zalravia.databinding.ActivityMissionNewPlanBBinding
import com.zalravia.database.dao.AnswerRecorder
import com.zalravia.engine.feature.ExamRecordManager
import com.zalravia.homeactivity.ReminderManager
import com.zalravia.logicprocessor.model.Injection
import com.zalravia.logicprocessor.model.message.YQAd
import com.zalravia.logicprocessor.model.mission.YQMap
import com.zalravia.logicprocessor.model.mission.YQMapsRepository
import com.zalravia.logicprocessor.model.mission.YQUserMaps
import com.zalravia.map.home.viewmodel.YQMissionViewModel
import io.reactivex.disposables.Disposable
import kotlin.properties.Delegates

class YQMissionNewPlanBFragment : YQLifecycleBaseFragment(), YQRecyclerViewAdapter.OnItemClickListener<YQMap>,
    YQRecyclerViewAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener,
    g,
    View.OnClickListener, RadioGroup.OnCheckedChangeListener, LifecycleObserver {

    /**
     * exam, testType and position come from newInstance's arguments in onCreate. Reading them
     * before that throws IllegalStateException.
     */
    private var exam: String by Delegates.notNull()
    private var testType: String by Delegates.notNull()
    private var position: Int by Delegates.notNull()
    var repository: YQMapsRepository by Delegates.notNull()
    /**
     * initView creates only the exposes that fit the page kind: interviewExpose for interview
     * pages, the mission and recite exposes otherwise.
     */
    private var missionExpose: YQRecycleViewExpose<YQMap> by Delegates.notNull()
    private var reciteExpose: YQRecycleViewExpose<YQMap> by Delegates.notNull()
    private var interviewExpose: YQRecycleViewExpose<YQMap> by Delegates.notNull()

    /**
     * Created in onCreateView. refreshData binds it, so refreshData must not run before the view
     * exists.
     */
    private lateinit var headerView: YQMissionNewPlanBHeaderHelper
    private lateinit var homeActivity: YQBaseActivity
    private lateinit var dataBinding: ActivityMissionNewPlanBBinding
    /**
     * Only one of the interview and mission adapters is created, depending on testType. Code that
     * touches the other adapter has to check the test type or isInitialized.
     */
    private lateinit var interviewListAdapter: YQInterviewListPlanBAdapter
    private lateinit var missionListAdapter: YQMissionListPlanBAdapter
    private lateinit var reciteListAdapter: YQReciteListPlanBAdapter
    /**
     * Last opened mission, read from a per-user preference; 0 means none. The matching list row is
     * highlighted and moved to the top.
     */
    private var lastMissionId: Int by Delegates.notNull()
    private lateinit var reminderManager: ReminderManager
    /**
     * The recite list currently bound. bindMissionLists compares each new result with it to skip
     * rebinding an unchanged list.
     */
    private var reciteMaps: ArrayList<YQMap> = ArrayList()

    // 收到切换到背诵页签的事件后，等待对应页面的数据再切换
    private var pendingMissionSwitch: Boolean = false
    /**
     * Subscription made in onVisible and removed in onInvisible, so HomeTabEvent is listened for
     * only while the page is visible.
     */
    private var mSubscription: Disposable by Delegates.notNull()
    /**
     * Tab position carried by the last type-1 HomeTabEvent. loadNewPlan switches to the recite tab
     * only when it equals this page's position.
     */
    private var pendingMissionId: Int = 0
    /**
     * Name of the new recite plan reported by loadNewPlan. Empty means there is nothing to
     * advertise.
     */
    private var mapName: String = ""
    /**
     * The first tab report uses event 102 and every later one uses 101.
     */
    private var firstTabTrack: Boolean = true
    /**
     * True until bindMissionLists finishes once. While it is true, checking the mission tab only
     * records the choice and reports it.
     */
    var firstLoad: Boolean = true
    /**
     * Both positions are set on a long press. deleteItem later removes the row at deletePosition.
     */
    var notifyDeletePosition: Int by Delegates.notNull()
    var deletePosition: Int by Delegates.notNull()
    lateinit var missionLiveModel: YQMissionViewModel
    private lateinit var footerView: View
    /**
     * Makes adjustListHeight resize the recite empty view only once per fragment instance.
     */
    var layoutAdjusted = false
    /**
     * A lambda, so the strings are resolved on each call. It holds only for the
     * teacher-recruitment interview pages.
     */
    val teacherInterviewCheck: () -> Boolean = {
        this.exam == getString(R.string.teacher_recruitment) && this.testType == getString(R.string.interview)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a YQBaseActivity; any other context throws ClassCastException.
        homeActivity = context as YQBaseActivity
    }

    companion object {
        private const val EXAM_ARG = "EXAM"
        private const val TEST_TYPE_ARG = "TEST_TYPE"
        private const val POSITION_ARG = "POSITION"
        private const val STATE_NO_NETWORK = 0
        private const val STATE_EMPTY_INTERVIEW = 1
        private const val STATE_EMPTY_MISSION = 2
        private const val STATE_EMPTY_RECITE = 3
        private const val STATE_LIST = 4

        private const val TAB_MISSION = 0

        /**
         * Puts all three values into the arguments that onCreate reads back.
         */
        fun newInstance(exam: String, testType: String, position: Int): YQMissionNewPlanBFragment {
            val fragment = YQMissionNewPlanBFragment()
            val args = Bundle()
            args.putString(EXAM_ARG, exam)
            args.putString(TEST_TYPE_ARG, testType)
            args.putInt(POSITION_ARG, position)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the LiveData used by the load methods belongs to this page.
        missionLiveModel = ViewModelProvider(this).get(
            YQMissionViewModel::class.java
        )
        if (arguments != null) {
            // getString(...).toString() turns a missing value into the text "null" rather than
            // throwing.
            exam = arguments?.getString(EXAM_ARG).toString()
            testType = arguments?.getString(TEST_TYPE_ARG).toString()
            position = arguments?.getInt(POSITION_ARG) ?: 0
            putPageParam("page_id", 100)
            // The test_type page parameter carries the tab position, not the testType string.
            putPageParam("test_type", position)
            putPageParam("map_ab_test", YQUtils.getInstance().preferenceMapScene.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_mission_new_plan_b, container, false)
        // Inflated without attaching. initView adds it as the recite list's footer.
        footerView = inflater.inflate(R.layout.footer_pay_mission, container, false)
        // Registers the annotated ON_RESUME and ON_PAUSE methods below.
        lifecycle.addObserver(this)
        headerView = YQMissionNewPlanBHeaderHelper(homeActivity, dataBinding.missionHeader)
        // An ad exposure is reported as event 114 and also sent to the message repository. A click
        // is reported as 115 and passed to adClick.
        headerView.adCallBack = object : YQMissionNewPlanBHeaderHelper.AdCallBack {
            override fun onAdExposed(ad: YQAd) {
                trackAdExposure(ad)
                val messageRepository = Injection.provideMessageRepository()
                messageRepository.adExposure(ad.id, ad.version)
            }

            override fun onAdClicked(ad: YQAd) {
                trackAdClick(ad)
                adClick(ad.id, ad.version)
            }
        }
        return dataBinding.root
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun showMockReminderLayout() {
        // A new ReminderManager is built on every resume. trackMockExam, called next, requires it
        // to exist.
        reminderManager =
            ReminderManager(
                homeActivity, dataBinding.root.findViewById<View>(R.id.layout_reminder), position,
                this.baseParams
            )
        trackMockExam()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun dismissMockReminderLayout() {
        // A pause can arrive before the first resume has created the manager, hence the
        // isInitialized check.
        if (this::reminderManager.isInitialized) {
            reminderManager.dismiss()
        }
    }

    fun trackTabSwitch() {
        val pageParams = baseParams
        // tab_index is "1" for recite plans and "0" for missions.
        pageParams["tab_index"] = if (dataBinding.rbRecite.isChecked) "1" else "0"
        AnalyticsReporter.reportEvent(108, pageParams)
    }

    /**
     * Reports the tab index as event 102 for the first report and 101 afterwards, then clears
     * firstTabTrack.
     */
    fun trackTabChange(index: Int, firstTrack: Boolean) {
        val pageParams = baseParams
        pageParams["tab_index"] = index.toString()
        if (firstTrack) {
            AnalyticsReporter.reportEvent(102, pageParams)
        } else {
            AnalyticsReporter.reportEvent(101, pageParams)
        }
        firstTabTrack = false
    }

    fun trackMockExam() {
        // The mock exam is reported at most once, guarded by the AnalyticsConfig flag, and only
        // when a mock exam exists for this position.
        val trackState = AnalyticsConfig.getInstance().hasReportedMockExam()
        if (this::reminderManager.isInitialized && !trackState) {
            val exam = AnswerRecorder().findMockExam(position)
            if (exam != null) {
                val pageParams = baseParams
                pageParams["activity_id"] = exam.activityId.toString()
                pageParams["group_id"] = exam.groupId.toString()
                pageParams["exam_id"] = exam.id.toString()
                AnalyticsReporter.reportEvent(109, pageParams)
                AnalyticsConfig.getInstance().setReportedMockExam(true)
            }
        }
    }

    fun trackAdExposure(ad: YQAd) {
        val pageParams = baseParams
        pageParams["ad_target"] = ad.target
        pageParams["ad_id"] = ad.id.toString()
        AnalyticsReporter.reportEvent(114, pageParams)
    }

    fun trackAdClick(ad: YQAd) {
        val pageParams = baseParams
        pageParams["ad_target"] = ad.target
        pageParams["ad_id"] = ad.id.toString()
        AnalyticsReporter.reportEvent(115, pageParams)
    }

    /**
     * Called for each map the exposure helper reports as seen. It sends id, type and the current
     * map scene as event 105.
     */
    private fun trackMapExpose(map: YQMap) {
        val pageParams = baseParams
        pageParams["map_id"] = map.id.toString()
        pageParams["map_type"] = map.type.toString()
        pageParams["map_ab_test"] = YQUtils.getInstance().preferenceMapScene.toString()
        AnalyticsReporter.reportEvent(105, pageParams)
    }

    /**
     * initView must come first, because refreshData reaches the adapters through refreshExposes.
     */
    override fun onFirstVisible() {
        initView()
        refreshData()
    }

    private fun initView() {
        if (!this::dataBinding.isInitialized) return
        repository = Injection.provideMapsRepository()

        dataBinding.missionList.layoutManager = LinearLayoutManager(homeActivity)
        dataBinding.missionList.itemAnimator = DefaultItemAnimator()
        dataBinding.missionList.isNestedScrollingEnabled = false

        dataBinding.reciteList.layoutManager = LinearLayoutManager(homeActivity)
        dataBinding.reciteList.itemAnimator = DefaultItemAnimator()
        dataBinding.reciteList.isNestedScrollingEnabled = false
        // Interview pages get only the interview adapter on missionList. Other pages get the
        // mission adapter there and a recite adapter on reciteList.
        if (testType == homeActivity.getString(R.string.interview)) {
            // 面试
            interviewExpose = YQRecycleViewExpose(R.id.all_mission_expose)
            interviewListAdapter = YQInterviewListPlanBAdapter()
            interviewListAdapter.setOnItemClickListener(this)
            interviewListAdapter.setOnItemLongClickListener(this)
            dataBinding.missionList.adapter = interviewListAdapter
        } else {
            missionExpose = YQRecycleViewExpose(R.id.all_mission_expose)
            reciteExpose = YQRecycleViewExpose(R.id.all_mission_expose)
            missionListAdapter = YQMissionListPlanBAdapter()
            missionListAdapter.setOnItemClickListener(this)
            missionListAdapter.setOnItemLongClickListener(this)
            // Per-user preference key. The stored id selects the row in both lists.
            lastMissionId = PreferenceUtils2.getInstance()
                .getInt("KEY_MISSION_QUESTION" + UserSession.getInstance().userId, 0)
            missionListAdapter.setSelectedMissionId(lastMissionId)
            dataBinding.missionList.adapter = missionListAdapter

            reciteListAdapter = YQReciteListPlanBAdapter()
            // The recite adapter starts on the empty reciteMaps, so its item count is 1: the
            // footer alone.
            reciteListAdapter.setNewData(reciteMaps)
            reciteListAdapter.setOnItemClickListener(this)
            reciteListAdapter.setLastMissionId(lastMissionId)
            dataBinding.reciteList.adapter = reciteListAdapter
            reciteListAdapter.addFooterView(footerView)

            val vmoreButton = footerView.findViewById<TextView>(R.id.look_more_plans)
            vmoreButton.setOnClickListener(this)
            vmoreButton.setText(R.string.More_learning_plans)
            // The theme attribute gives the drawable shown at the end of the "more plans" button.
            val tva = TypedValue()
            homeActivity.theme.resolveAttribute(
                R.attr.icon_down_b,
                tva, true
            )
            vmoreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, tva.resourceId, 0)
            vmoreButton.setCompoundDrawablePadding(0)
        }
        dataBinding.tvRightMenu.setOnClickListener(this)
        dataBinding.rlReciteNew.setOnClickListener(this)
        dataBinding.layoutMissionEmpty.tvMissionEmptyAddMap.setOnClickListener(this)
        dataBinding.layoutReciteEmpty.tvReciteEmptyAddRecite.setOnClickListener(this)
        dataBinding.layoutNoNetwork.buttonReload.setOnClickListener(this)
        dataBinding.refreshLayout.setOnRefreshListener(this)
        dataBinding.refreshLayout.setFooterHeight(0f)
        // The listener is registered before the restored tab is checked. Checking a RadioButton in
        // the group then fires onCheckedChanged at once, while firstLoad and firstTabTrack are
        // still true.
        dataBinding.rgTabMenu.setOnCheckedChangeListener(this)
        // Tab choice per exam and test type: 0 for missions, 1 for recite plans.
        if (PreferenceUtils2.getInstance().getInt("PREFERENCE_MISSION_PLAN_A_TAB" + exam + testType, 0) == TAB_MISSION) {
            dataBinding.tvRightMenu.text = getString(R.string.add_mission)
            dataBinding.rbMission.isChecked = true
        } else {
            dataBinding.tvRightMenu.text = getString(R.string.my_learning_plan)
            dataBinding.rbRecite.isChecked = true
        }
        // View.setOnScrollChangeListener exists from API 23 on. Older devices do not refresh
        // exposures on scroll.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dataBinding.scrollView.setOnScrollChangeListener { _, _, _, _, _ -> refreshExposes() }
        }
    }

    override fun onClick(v: View?) {
        // Rapid repeat taps show a toast and do nothing else.
        if (FastClickUtils.isFastClick()) {
            showToast(R.string.fast_text)
            return
        }
        when (v?.id) {
            R.id.rl_recite_new -> {
                if (!this::dataBinding.isInitialized) return
                dataBinding.rlReciteNew.visibility = View.GONE
                // Stores the server time in seconds, which loadNewPlan later passes to the view
                // model as lastClickTime.
                PreferenceUtils2.getInstance().putLong(
                    "PREFERENCE_RECITE_LAST_CLICK_TIME" + UserSession.getInstance().userId,
                    DateTimeUtils.getInstance().serverTimeSeconds
                )
                navigateToMissionType()
            }

            R.id.button_reload -> refreshData()
            R.id.tv_right_menu -> {
                if (!this::dataBinding.isInitialized) return
                if (dataBinding.rbMission.isChecked) {
                    navigateToMissionType()
                } else {
                    navigateToMyPlan()
                }
            }

            // Both empty-state buttons, the plan button and the footer all open the mission type
            // page.
            R.id.tv_mission_empty_add_map, R.id.tv_recite_empty_add_recite, R.id.tv_go_plan -> navigateToMissionType()
            R.id.look_more_plans -> navigateToMissionType()
        }
    }

    /**
     * 计划名称过长时截断书名号前的部分
     */
    fun showPlanName(mapName: String) {
        // The label may be wider than the screen width minus 74 dp. In that case, and when it
        // contains "》", the plan name before it is trimmed one character at a time and "..." is
        // placed in front of the "》" part.
        if (!this::dataBinding.isInitialized) return
        val width = DeviceInfoUtils.getInstance().screenWidth
        val result =
            getString(R.string.click_new_plan_b, mapName)
        val textWidth = dataBinding.tvChangePlan.paint.measureText(result)
        val screenWidth = (width - YQUtils.getInstance().dp2px(
            homeActivity,
            74f
        )).toFloat()
        // A zero width leaves the text as it is.
        if (textWidth == 0f) return
        if (textWidth > screenWidth) {
            val nameIndex = result.indexOf("》")
            if (nameIndex != -1) {
                var subStr1 = result.substring(0, nameIndex)
                var subStr2 = result.substring(nameIndex)
                subStr2 = "...$subStr2"
                var subWidth = dataBinding.tvChangePlan.paint.measureText(subStr1)
                val needWidth = dataBinding.tvChangePlan.paint.measureText(subStr2)
                // Example: 858 px available and a 200 px tail means the head is cut until it
                // measures at most 658 px.
                while (screenWidth - subWidth < needWidth) {
                    subStr1 = subStr1.substring(0, subStr1.length - 1)
                    subWidth = dataBinding.tvChangePlan.paint.measureText(subStr1)
                }
                dataBinding.tvChangePlan.text = subStr1 + subStr2
            } else {
                dataBinding.tvChangePlan.text = result
            }
        } else {
            dataBinding.tvChangePlan.text = result
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (!this::dataBinding.isInitialized) return
        when (checkedId) {
            // On the first load only the tab choice and its report happen. The list and tip
            // updates wait for bindMissionLists.
            R.id.rb_mission -> {
                PreferenceUtils2.getInstance().putInt("PREFERENCE_MISSION_PLAN_A_TAB" + exam + testType, 0)
                trackTabChange(TAB_MISSION, firstTabTrack)
                if (firstLoad) return
                refreshAdapter(missionListAdapter, missionListAdapter.itemCount, false)
                // The new-plan tip at the top shows on the mission tab whenever a plan name is
                // known.
                if (mapName.isNotEmpty()) dataBinding.layoutNewPlanTip.visibility = View.VISIBLE
                dataBinding.rlReciteNew.visibility = View.GONE
                dataBinding.tvRightMenu.text = getString(R.string.add_mission)
            }

            else -> {
                PreferenceUtils2.getInstance().putInt("PREFERENCE_MISSION_PLAN_A_TAB" + exam + testType, 1)
                dataBinding.layoutNewPlanTip.visibility = View.GONE
                // On the recite tab the clickable new-plan bar replaces the tip and shows the
                // trimmed name.
                if (mapName.isNotEmpty()) {
                    dataBinding.rlReciteNew.visibility = View.VISIBLE
                    showPlanName(mapName)
                } else {
                    dataBinding.rlReciteNew.visibility = View.GONE
                }
                refreshAdapter(reciteListAdapter, reciteListAdapter.itemCount, false)
                if (!firstLoad) {
                    // 只剩底部的更多学习计划
                    if (reciteListAdapter.itemCount == 1) {
                        updateEmptyState(STATE_EMPTY_RECITE)
                    }
                }
                trackTabChange(1, firstTabTrack)
                dataBinding.tvRightMenu.text = getString(R.string.my_learning_plan)
            }
        }
        // Runs for both tabs, so the list matching the checked tab is shown after every switch.
        updateListVisibility()
    }

    override fun onVisible() {
        super.onVisible()
        // Only type-1 events are recorded. The switch itself waits for loadNewPlan, when recite
        // data has arrived.
        mSubscription =
            RxBus.getDefault().toObservable(
                HomeTabEvent::class.java
            )
                .subscribe {
                    if (it.type == 1) {
                        pendingMissionId = it.index
                        pendingMissionSwitch = true
                    }
                }
        DisposableHelper.add(mSubscription)
    }

    override fun onInvisible() {
        super.onInvisible()
        DisposableHelper.remove(mSubscription)
    }

    /**
     * 点击地图或背诵计划
     */
    fun onItemClick(data: YQMap) {
        // Checks fast clicks first, then the network. Either one stops the click before anything
        // is marked used.
        if (FastClickUtils.isFastClick()) {
            showToast(R.string.fast_text)
            return
        }
        if (!NetworkUtils.isConnected()) {
            homeActivity.showNoNetworkToast()
            return
        }
        try {
            // Types up to 3 are mission or interview maps. Higher types are recite-side plans
            // routed by purchase state.
            if (data.type <= 3) {
                if (data.isNew) {
                    // The map is reported as used and its isNew flag cleared locally. The data is
                    // then re-set so the badge disappears from the list.
                    repository.mapUsed(data)
                    if (testType == getString(R.string.interview)) {
                        val missionList = interviewListAdapter.data
                        data.isNew = false
                        interviewListAdapter.setNewData(missionList)
                        interviewListAdapter.notifyDataSetChanged()
                    } else {
                        val missionList = missionListAdapter.data
                        data.isNew = false
                        missionListAdapter.setNewData(missionList)
                        missionListAdapter.notifyDataSetChanged()
                    }
                }
                if (!PreferenceUtils2.getInstance().getBoolean("PREFERENCE_HAS_ENTER_MISSION", false)) {
                    PreferenceUtils2.getInstance().putBoolean("PREFERENCE_HAS_ENTER_MISSION", true)
                }
                navigateToMission(data)
            } else {
                if (data.isNew && repository != null) {
                    repository.mapUsed(data)
                    if (testType != getString(R.string.interview)) {
                        if (this::reciteListAdapter.isInitialized && reciteListAdapter.data != null) {
                            val reciteList = reciteListAdapter.data
                            data.isNew = false
                            reciteListAdapter.setNewData(reciteList)
                            reciteListAdapter.notifyDataSetChanged()
                        }
                    }
                }
                // Maps added through VIP but not bought, where VIP access is not allowed, open the
                // renew dialog instead.
                if (data.isVipAddedNoBought && !data.isAllowVips && data.isOffSale) {
                    showVipRenewDialog(data)
                    return
                }
                if (data.isVipAddedNoBought && !data.isAllowVips) {
                    showVipRenewDialog(data)
                    return
                }
                // Since bought is not 1 here, the bracket reduces to isTrial != 1. Example: bought
                // 0 and trial 0 goes to detail; bought 0, trial 1 and type 5 goes to the question
                // bank.
                if (data.bought != 1 && !data.isVipAddedAndAllowVips && (data.bought == 1 || data.isTrial != 1)) {
                    navigateToDetail(data)
                } else if (data.type == 5) {
                    navigateToQuestionBank(data)
                } else if (data.type == 6) {
                    navigateToLongTerm(data)
                } else {
                    navigateToRecitePlan(data)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 进入地图或面试
     */
    fun navigateToMission(map: YQMap) {
        // Teacher-certification interviews go to the recruitment interview route for type 3 and
        // the map interview route otherwise. Other interview exams always use the recruitment
        // interview route. The routes differ in extras and in whether the network is checked.
        if (testType == homeActivity.getString(R.string.interview)) {
            if (exam == homeActivity.getString(R.string.teacher_certification)) {
                if (map.type == 3) {
                    if (!NetworkUtils.isConnected()) {
                        homeActivity.showNoNetworkToast()
                        return
                    }
                    ARouter.getInstance()
                        .build("/mission/rectuitment_interview")
                        .withString("INTENT_FORWARD_TAG", "YQMyMissionFragment")
                        .withInt("MISSION_ID", map.id)
                        .withBoolean("INTENT_FROM_INTERVIEW_TEST_MAP", true)
                        .withString("INTENT_FROM_INTERVIEW_TEST_MAP_NAME_CHANNEL", "考证面试")
                        .navigation(getActivity(), 53)
                } else {
                    ARouter.getInstance()
                        .build("/mission/map_interview")
                        .withString("INTENT_FORWARD_TAG", "YQMyMissionFragment")
                        .withInt("MISSION_ID", map.id)
                        .navigation(getActivity(), 53)
                }
            } else {
                if (!NetworkUtils.isConnected()) {
                    homeActivity.showNoNetworkToast()
                    return
                }
                ARouter.getInstance()
                    .build("/mission/rectuitment_interview")
                    .withString("INTENT_FORWARD_TAG", "YQMyMissionFragment")
                    .withInt("MISSION_ID", map.id)
                    .withString("INTENT_FROM_INTERVIEW_TEST_MAP_NAME_CHANNEL", "考编面试")
                    .navigation(homeActivity, 53)
            }
        } else {
            // KEY_MISSION_BEFORE_QUESTION is 1 only for the last opened mission.
            // KEY_MISSION_BEFORE_ANIMATION is 1 when the map's sortTime falls on a different day
            // than the server time.
            ARouter.getInstance()
                .build("/mission/question_mission_map")
                .withString("INTENT_FORWARD_TAG", "YQMyMissionFragment")
                .withInt("MISSION_ID", map.id)
                .withInt("KEY_MISSION_BEFORE_QUESTION", if (lastMissionId != 0 && map.id == lastMissionId) 1 else 0)
                .withInt(
                    "KEY_MISSION_BEFORE_ANIMATION",
                    if (!DateTimeUtils.getInstance()
                            .isSameDay(map.sortTime, DateTimeUtils.getInstance().serverTimeSeconds)
                    ) 1 else 0
                )
                .navigation(homeActivity, 53)
        }
    }

    /**
     * 去背诵计划界面
     */
    private fun navigateToRecitePlan(mission: YQMap) {
        ARouter.getInstance()
            .build("/recite/plan")
            .withString("INTENT_FORWARD_TAG", "INTENT_FORWARD_MISSION_TYPE_HOME")
            .withInt("MISSION_ID", mission.id)
            .withString("INTENT_EXAM_ARR", exam)
            .withString("INTENT_EXAM_TYPE_ARR", testType)
            .withBoolean("INTENT_FROM_PAY_MAP", false)
            .navigation(homeActivity)
    }

    /**
     * 去详情界面
     */
    private fun navigateToDetail(mission: YQMap) {
        ARouter.getInstance()
            .build("/detail/mode")
            .withString("INTENT_FORWARD_TAG", "INTENT_FORWARD_MISSION_TYPE_HOME")
            .withInt("MISSION_ID", mission.id)
            .withString("INTENT_EXAM_ARR", exam)
            .withString("INTENT_EXAM_TYPE_ARR", testType)
            .navigation(getActivity(), position)
    }

    /**
     * 考点题库
     */
    private fun navigateToQuestionBank(mission: YQMap) {
        ARouter.getInstance()
            .build("/question/bank")
            .withString("INTENT_FORWARD_TAG", "INTENT_FORWARD_MISSION_TYPE_HOME")
            .withInt("MISSION_ID", mission.id)
            .withString("INTENT_EXAM_ARR", exam)
            .withString("INTENT_EXAM_TYPE_ARR", testType)
            .withBoolean("INTENT_FROM_PAY_MAP", false)
            .navigation(homeActivity)
    }

    /**
     * 去长期计划界面
     */
    private fun navigateToLongTerm(mission: YQMap) {
        ARouter.getInstance()
            .build("/long/term")
            .withString("INTENT_FORWARD_TAG", "INTENT_FORWARD_MISSION_TYPE_HOME")
            .withInt("MISSION_ID", mission.id)
            .withString("INTENT_EXAM_ARR", exam)
            .withString("INTENT_EXAM_TYPE_ARR", testType)
            .withBoolean("INTENT_FROM_PAY_MAP", false)
            .navigation(homeActivity)
    }

    /**
     * 需要续费VIP的
     */
    private fun showVipRenewDialog(map: YQMap) {
        val fm = homeActivity.supportFragmentManager
        val newFragment = YQVipRenewDialog()
        val args = Bundle()
        args.putInt("ARG_PARAM1", R.string.map_is_off_sale)
        // The "go to buy" button is added only when the map is neither off sale nor off shelf.
        if (!(map.isOffSale || map.isOffShelf)) {
            args.putInt("ARG_PARAM2", R.string.go_to_buy)
        }
        args.putInt("ARG_PARAM3", R.string.close)
        newFragment.arguments = args
        val ft = fm.beginTransaction()
        ft.add(newFragment, "dialog")
        ft.commitAllowingStateLoss()
        newFragment.setOnButtonClickListener(RenewDetailListener(map, this))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // The row is cast to YQMap, so adapters wired to this listener must hold YQMap data.
        val missionData = adapter.data[position] as YQMap
        onItemClick(missionData)
    }

    override fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ): Boolean {
        onLongClickItem(view, position)
        return true
    }

    override fun onItemClick(data: YQMap, position: Int) {
        onItemClick(data)
    }

    override fun onLongClickItem(view: View?, position: Int) {
        if (view == null) return
        val longClickTag = view.tag
        var hasTrial = true
        // A recite row is recognised by its view tag being R.id.tag_recite. Every other row is
        // treated as a mission or interview row.
        val isRecite = longClickTag != null && view.tag == R.id.tag_recite
        // Negative positions are ignored before either delete position is changed.
        if (position <= -1) return
        notifyDeletePosition = position
        deletePosition = position
        val selectedMap: YQMap
        if (getString(R.string.interview) == testType) {
            selectedMap = interviewListAdapter.data[deletePosition]
        } else {
            if (isRecite) {
                selectedMap = reciteListAdapter.data[deletePosition]
                if (selectedMap.trialDays == 0) {
                    hasTrial = false
                }
            } else {
                selectedMap = missionListAdapter.data[deletePosition]
            }
        }
        // Bought interview maps that have expired cannot be deleted, and no dialog appears for
        // them.
        if (selectedMap.isBoughtInterViewMapExpiration) {
            return
        }
        // Bought recite plans refuse deletion with a toast.
        if (selectedMap.isBought && isRecite) {
            showToast(R.string.deletion_is_not_supported)
            return
        }
        val dialogBuilder = AlertDialog.Builder(homeActivity)
        if (isRecite) {
            // Type 4 recite plans without trial days swap the title for an empty string and show
            // the plain delete text.
            if (selectedMap.type == 4) {
                dialogBuilder.setTitle(if (hasTrial) R.string.delete_recite else R.string.empty_string)
                dialogBuilder.setMessage(if (hasTrial) R.string.delete_recite_content else R.string.delete_recite)
            } else {
                dialogBuilder.setTitle(R.string.delete_recite)
                dialogBuilder.setMessage(R.string.pay_mission_delete_content)
            }
            dialogBuilder.setNegativeButton(R.string.cancel, null)
        } else {
            dialogBuilder.setTitle(R.string.confirm_delete_mission)
            dialogBuilder.setMessage(R.string.message_delete_mission)
        }
        // deleteMission receives the map chosen now. The row index stays in deletePosition for
        // deleteItem.
        dialogBuilder.setPositiveButton(R.string.ok) { _, _ ->
            deleteMission(
                selectedMap,
                isRecite
            )
        }
        val dialog: Dialog = dialogBuilder.create()
        dialog.show()
    }

    /**
     * 新计划提示可见时上报曝光
     */
    fun trackPlanExpose() {
        if (!this::dataBinding.isInitialized) return
        if (dataBinding.rlReciteNew != null && dataBinding.rlReciteNew.visibility == View.VISIBLE) AnalyticsReporter.reportEvent(
            104,
            this.baseParams
        )
    }

    /**
     * With items, the mission adapter always switches to the list state, while other adapters do
     * so only on the recite tab. With no items, the page shows no-network when offline, and
     * otherwise the mission empty view only for the mission adapter on the mission tab.
     */
    fun <T> refreshAdapter(adapter: T?, missionCount: Int, notifyChanged: Boolean) {
        if (adapter == null) return
        if (!this::dataBinding.isInitialized) return
        if (missionCount > 0) {
            if (adapter is YQMissionListPlanBAdapter) {
                updateEmptyState(STATE_LIST)
                if (notifyChanged) adapter.notifyDataSetChanged()

            } else {
                if (notifyChanged) {
                    if (adapter is YQMissionListPlanBAdapter) {
                        adapter.notifyDataSetChanged()
                    } else if (adapter is YQReciteListPlanBAdapter) {
                        adapter.notifyDataSetChanged()
                    }
                }
                if (dataBinding.rbRecite.isChecked) {
                    updateEmptyState(STATE_LIST)
                }
            }
        } else {
            val isInternetConnected = NetworkUtils.isConnected()
            if (!isInternetConnected) {
                updateEmptyState(STATE_NO_NETWORK)
            } else {
                dataBinding.layoutNoNetwork.llNoNetwork.visibility = View.GONE
                if (adapter is YQMissionListPlanBAdapter) dataBinding.layoutMissionEmpty.llMissionEmpty.visibility =
                    if (dataBinding.rbMission.isChecked) View.VISIBLE else View.GONE
            }
        }
    }

    fun deleteItem(isRecite: Boolean) {
        // deletePosition comes from the long press. The bounds checks drop the delete if the list
        // has since shrunk below it.
        val isInterview = getString(R.string.interview) == testType
        val map: YQMap
        if (isInterview) {
            if (deletePosition >= interviewListAdapter.data.size) return
            map = interviewListAdapter.data[deletePosition]
            interviewListAdapter.remove(deletePosition)
            if (interviewListAdapter.data != null) {
                if (interviewListAdapter.data.size == 0) {
                    updateEmptyState(STATE_EMPTY_INTERVIEW)
                }
            } else {
                updateEmptyState(STATE_EMPTY_INTERVIEW)
            }
        } else if (isRecite) {
            if (deletePosition >= reciteListAdapter.data.size) return
            map = reciteListAdapter.data[deletePosition]
            // Deleting a recite row does not change the empty state.
            reciteListAdapter.remove(deletePosition)
        } else {
            if (deletePosition >= missionListAdapter.data.size) return
            map = missionListAdapter.data[deletePosition]
            missionListAdapter.remove(deletePosition)
            if (missionListAdapter.data != null) {
                if (missionListAdapter.data.size == 0) {
                    updateEmptyState(STATE_EMPTY_MISSION)
                }
            } else {
                updateEmptyState(STATE_EMPTY_MISSION)
            }
        }
        // The map also leaves the shared YQUserMaps list, whichever list it came from.
        YQUserMaps.getInstance().removeMap(map)
    }

    fun updateEmptyState(state: Int) {
        val buttonHint = getString(R.string.go_to_add_the_mission_plan_b)
        if (!this::dataBinding.isInitialized) return
        var networkErrorVisible = true
        var missionEmptyVisible = false
        var reciteEmptyVisible = false
        // STATE_NO_NETWORK keeps the default that shows only the network error. STATE_LIST and
        // unknown values hide all three layouts.
        when (state) {
            STATE_NO_NETWORK -> {}
            STATE_EMPTY_INTERVIEW, STATE_EMPTY_MISSION -> {
                missionEmptyVisible = true
                networkErrorVisible = false
            }
            STATE_EMPTY_RECITE -> {
                footerView.visibility = View.GONE
                // Posted so adjustListHeight reads the empty view's bottom after layout. The
                // footer is hidden so it does not sit below the empty view.
                dataBinding.layoutReciteEmpty.llReciteEmpty.post { adjustListHeight() }
                networkErrorVisible = false
                reciteEmptyVisible = true
            }
            else -> networkErrorVisible = false
        }
        dataBinding.layoutMissionEmpty.tvMissionEmptyHint.text = buttonHint
        dataBinding.layoutNoNetwork.llNoNetwork.visibility =
            if (networkErrorVisible) View.VISIBLE else View.GONE
        dataBinding.layoutMissionEmpty.llMissionEmpty.visibility = if (missionEmptyVisible) View.VISIBLE else View.GONE
        dataBinding.layoutReciteEmpty.llReciteEmpty.visibility = if (reciteEmptyVisible) View.VISIBLE else View.GONE
    }

    /**
     * 背诵空页面铺满剩余高度，只调整一次
     */
    private fun adjustListHeight() {
        if (layoutAdjusted) return

        val height = DeviceInfoUtils.getInstance().screenHeight
        // Fills the space left below the view. Example: a 2340 px screen with a bottom at 1200 and
        // 51 dp of 153 px gives 987 px.
        val coordinates = height - (dataBinding.layoutReciteEmpty.llReciteEmpty.bottom + YQUtils.getInstance()
            .dp2px(51f))
        val layoutParams = dataBinding.layoutReciteEmpty.llReciteEmpty.layoutParams
        layoutParams.height = coordinates
        dataBinding.layoutReciteEmpty.llReciteEmpty.layoutParams = layoutParams
        layoutAdjusted = true
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        refreshData()
    }

    private fun refreshData() {
        // Binds the header from the view model before anything else.
        headerView.bind(missionLiveModel, homeActivity, this, exam, testType, position)
        trackPlanExpose()
        // The parent is cast to YQContainerFragment, so any other parent type throws
        // ClassCastException.
        if (parentFragment != null) {
            (parentFragment as YQContainerFragment).refreshCurrentFragment(true)
        }
        refreshExposes()
    }

    fun loadNewPlan() {
        if (!this::dataBinding.isInitialized) return
        val lastClickTime: Long =
            PreferenceUtils2.getInstance()
                .getLong("PREFERENCE_RECITE_LAST_CLICK_TIME" + UserSession.getInstance().userId, 0L)
        missionLiveModel.loadNewPlan(exam, testType, lastClickTime).observe(this, Observer { newMapsModel ->
            if (dataBinding.rbRecite.visibility == View.VISIBLE) {
                // The pending tab switch is applied only on the page whose position matches the
                // event, and the sticky event is then removed.
                if (pendingMissionSwitch && pendingMissionId == position) {
                    pendingMissionSwitch = false
                    dataBinding.rgTabMenu.check(dataBinding.rbRecite.id)
                    RxBus.getDefault().removeStickyEvent(HomeTabEvent::class.java)
                }
                mapName = newMapsModel.name
                // An empty name hides both the tip and the bar.
                if (newMapsModel.name != "") {
                    if (dataBinding.rbRecite.isChecked) {
                        dataBinding.rlReciteNew.visibility = View.VISIBLE
                        dataBinding.layoutNewPlanTip.visibility = View.GONE
                        trackPlanExpose()
                        showPlanName(newMapsModel.name)
                    } else {
                        dataBinding.rlReciteNew.visibility = View.GONE
                        dataBinding.layoutNewPlanTip.visibility = View.VISIBLE
                    }
                } else {
                    dataBinding.rlReciteNew.visibility = View.GONE
                    dataBinding.layoutNewPlanTip.visibility = View.GONE
                }
            }
        })
    }

    fun loadData() {
        if (!this::dataBinding.isInitialized) return

        dataBinding.rgTabMenu.visibility = View.VISIBLE
        // When offline, the page shows the no-network state and starts no request.
        if (!NetworkUtils.isConnected()) {
            updateEmptyState(STATE_NO_NETWORK)
            return
        }
        // Teacher-recruitment interview pages load interview maps only. Other pages load missions
        // and request recite plans once the missions arrive.
        if (teacherInterviewCheck()) {
            missionLiveModel.loadInterviewMaps(exam, testType).observe(
                this,
                Observer { missionResponseModel ->
                    dataBinding.refreshLayout.finishRefresh()
                    bindMissionLists(missionResponseModel, null)
                })
        } else {
            missionLiveModel.loadMissionMaps(exam, testType).observe(
                this,
                Observer { missionResponseModel ->
                    dataBinding.refreshLayout.finishRefresh()
                    bindMissionLists(missionResponseModel, null)
                    // 背诵列表
                    missionLiveModel.loadReciteMaps(exam, testType)
                        .observe(
                            this@YQMissionNewPlanBFragment,
                            Observer { mapsList ->
                                bindMissionLists(null, mapsList)
                            })
                })
        }

        // Any load error ends the pull-to-refresh and shows the no-network state.
        missionLiveModel.getLoadError().observe(this, Observer { requestError ->
            handleRequestError(requestError)
            dataBinding.refreshLayout.finishRefresh()
            updateEmptyState(STATE_NO_NETWORK)
        })
    }

    fun updateListVisibility() {
        if (!this::dataBinding.isInitialized) return
        if (dataBinding.rbMission.isChecked) {
            dataBinding.missionList.visibility = View.VISIBLE
            dataBinding.reciteList.visibility = View.GONE
        } else {
            // The mission empty view is hidden on the recite tab because it shares the page area
            // with the recite list.
            dataBinding.layoutMissionEmpty.llMissionEmpty.visibility = View.GONE
            dataBinding.missionList.visibility = View.GONE
            dataBinding.reciteList.visibility = View.VISIBLE
        }
        refreshExposes()
    }

    fun navigateToMissionType() {
        val connected = NetworkUtils.isConnected()
        if (connected) {
            if (!this::dataBinding.isInitialized) return
            // The mission type page gets 1 from the recite tab and 0 from the mission tab.
            val tabIndex = if (dataBinding.rbRecite.isChecked) 1 else 0
            trackTabSwitch()
            ARouter.getInstance()
                .build("/mission/type")
                .withString("ENTRY_TYPE", exam)
                .withString("INTENT_EXAM_TYPE_ARR", testType)
                .withBoolean("INTENT_SHOW_RECITE", true)
                .withInt("MISSION_TYPE_FROM_TYPE", tabIndex)
                .navigation(homeActivity)
        } else {
            homeActivity.showNoNetworkToast()
        }
    }

    fun navigateToMyPlan() {
        ARouter.getInstance()
            .build("/mine/my_plan")
            .navigation()
    }

    /**
     * 把指定的地图移到列表最前面
     */
    fun replaceMissionList(responseModel: MutableList<YQMap>, missionId: Int) {
        // Moves the first map with the id to the front, in place. Example: ids [4, 9, 2] with 9
        // become [9, 4, 2]. When nothing matches, the list is unchanged.
        var topMission: YQMap? = null
        val it = responseModel.iterator()
        while (it.hasNext()) {
            val mission = it.next()
            if (mission.id == missionId) {
                topMission = mission
                it.remove()
                break
            }
        }
        if (topMission != null) {
            responseModel.add(0, topMission)
        }
    }

    /**
     * Called with either missions or recite plans, the other one null. It runs only while the
     * fragment is added and its activity is not finishing.
     */
    fun bindMissionLists(missionList: List<YQMap>?, reciteList: List<YQMap>?) {
        if (!this::dataBinding.isInitialized) return
        if (!this::homeActivity.isInitialized) return
        if (homeActivity.isFinishing || !isAdded) return
        lastMissionId = PreferenceUtils2.getInstance()
            .getInt("KEY_MISSION_QUESTION" + UserSession.getInstance().userId, 0)
        if (missionList != null) {
            if (missionList.isEmpty() && dataBinding.rbMission.isChecked) {
                updateEmptyState(STATE_EMPTY_MISSION)
            } else if (missionList.isEmpty() && dataBinding.rbRecite.isChecked) {
                updateEmptyState(STATE_EMPTY_RECITE)
            }
            if (getString(R.string.interview) == testType) {
                dataBinding.rbRecite.visibility = View.GONE
                interviewListAdapter.setNewData(missionList)
                interviewListAdapter.notifyDataSetChanged()
                if (interviewExpose != null) {
                    showMissionExposeIds(missionList, interviewExpose)
                }
            } else {
                dataBinding.rbRecite.visibility = View.VISIBLE
                if (lastMissionId != 0) {
                    // The cast and the in-place reorder need a mutable list from the view model.
                    replaceMissionList(missionList as MutableList<YQMap>, lastMissionId)
                }
                missionListAdapter.setSelectedMissionId(lastMissionId)
                missionListAdapter.setNewData(missionList)
                // The mission adapter gets its data either way, but is redrawn now only when the
                // mission tab is showing.
                if (dataBinding.rbMission.isChecked) missionListAdapter.notifyDataSetChanged()
                if (missionExpose != null) {
                    showMissionExposeIds(missionList, missionExpose)
                }
            }
        }
        if (reciteList != null && reciteList.size == 0 && dataBinding.rbRecite.isChecked) {
            updateEmptyState(STATE_EMPTY_RECITE)
        }
        if (getString(R.string.interview) != testType) {
            // The recite adapter's progress map is refreshed on every non-interview call,
            // including calls that carry only missions.
            reciteListAdapter.setProgressMap(YQUtils.getInstance().reciteProgressMap as HashMap<Int, Int>)
            if (reciteList != null && reciteList.isNotEmpty()) {
                if (dataBinding.rbRecite.isChecked) updateEmptyState(STATE_LIST)
                footerView.visibility = View.VISIBLE
                // 背诵列表没有变化时不刷新
                if (reciteMaps.size == reciteList.size && reciteList.containsAll(reciteMaps)) return
                reciteMaps = reciteList as ArrayList<YQMap>
                reciteListAdapter.setNewData(reciteMaps)
                reciteListAdapter.setLastMissionId(lastMissionId)
                if (reciteExpose != null) {
                    showMissionExposeIds(reciteMaps, reciteExpose)
                }
                footerView.visibility = View.VISIBLE
                // The new-plan lookup starts only after a non-empty recite list is bound.
                loadNewPlan()
            }
        }
        firstLoad = false
    }

    fun deleteMission(map: YQMap, isRecite: Boolean) {
        showLoading()

        // Only on success does the page delete the exam record and remove the row at
        // deletePosition.
        missionLiveModel.deleteMap(map.id).observe(
            this,
            Observer {
                hideLoading()
                ExamRecordManager.getInstance().deleteRecord(map.id)
                deleteItem(isRecite)
            })

        // Earlier delete-error observers are removed first, so repeated deletes do not stack error
        // handlers.
        missionLiveModel.getDeleteError().removeObservers(this)
        missionLiveModel.getDeleteError().observe(
            this,
            Observer { requestError ->
                hideLoading()
                handleRequestError(requestError)
            })
    }

    fun refreshExposes() {
        if (!this::dataBinding.isInitialized) return
        if (this::interviewListAdapter.isInitialized) {
            // Each expose is started only for an adapter that exists. Interview pages touch the
            // mission list only.
            startExpose(interviewExpose, dataBinding.missionList, interviewListAdapter.data)
        }
        if (this::missionListAdapter.isInitialized) {
            startExpose(missionExpose, dataBinding.missionList, missionListAdapter.data)
        }
        if (this::reciteListAdapter.isInitialized) {
            startExpose(reciteExpose, dataBinding.reciteList, reciteListAdapter.data)
        }
    }

    fun startExpose(expose: YQRecycleViewExpose<YQMap>, listView: RecyclerView, map: List<YQMap>) {
        // Posted so the exposure helper binds after the list has laid out its rows.
        listView.post { bindExpose(listView, expose) }
    }

    private fun bindExpose(view: RecyclerView?, expose: YQRecycleViewExpose<YQMap>?) {
        if (view != null && expose != null) {
            expose.bindRecyclerView(view) { trackMapExpose(it) }
        }
    }

    fun showMissionExposeIds(
        maps: List<YQMap>,
        expose: YQRecycleViewExpose<YQMap>
    ) {
        val ids: ArrayList<Int> = ArrayList()
        for (mission in maps) {
            ids.add(mission.id)
        }
        // An empty list leaves the expose's previous ids in place.
        if (ids.size == 0) return
        expose.setExposeIds(ids)
    }

}

/**
 * 自定义监听器
 */
private class RenewDetailListener(
    private val map: YQMap,
    private val fragment: YQMissionNewPlanBFragment
) : YQVipRenewDialog.VipRenewListener {

    /**
     * Opens the detail page with the map's own exam and first test type, using request code 109,
     * from the fragment's activity.
     */
    override fun onConfirm() {
        ARouter.getInstance()
            .build("/detail/mode")
            .withString(
                "INTENT_FORWARD_TAG",
                "YQHomeActivity"
            )
            .withInt("MISSION_ID", map.id)
            .withString("INTENT_EXAM_ARR", map.exam)
            .withString("INTENT_EXAM_TYPE_ARR", map.testTypeFirstIndex)
            .navigation(fragment.activity, 109)
    }
}
