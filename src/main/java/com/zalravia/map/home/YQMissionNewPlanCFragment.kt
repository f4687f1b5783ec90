/*
 * Keeps the page's data in three places. missionMaps holds the full mission list. The recite
 * adapter's data holds the recite list. mapName holds the new-plan name. Every load result and
 * every tab change ends in updateTab, which shows the lists and picks one state from the checked
 * tab and the loaded flags. Both lists use YQMissionListPlanCAdapter and report back through
 * MissionPlanCallback: expand clicks re-slice the mission rows and mission clicks are routed with
 * ARouter. initView has to run before the loads, because it attaches the adapters and the error
 * observer.
 */
package com.zalravia.map.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zalravia.R
import com.zalravia.base.fragment.YQLifecycleBaseFragment
import com.zalravia.base.fragment.YQVipRenewDialog
import com.zalravia.base.model.UserSession
import com.zalravia.base.utils.FastClickUtils
import com.zalravia.base.utils.NetworkUtils
import com.zalravia.base.utils.PreferenceUtils2
import com.zalravia.databinding.ActivityMissionNewPlanCBinding
import com.zalravia.logicprocessor.model.Injection
import com.zalravia.logicprocessor.model.mission.YQMap
import com.zalravia.map.home.viewmodel.YQMissionViewModel

/**
 * Home plan page (plan C) for one exam and test type: today's study, then the user's missions
 * and recite plans on two tabs, each list with its empty state, and the no-network state. The
 * mission list shows its first rows until expanded. The container refreshes the page through
 * loadData and observeStudyStats; the page loads itself the first time it is shown.
 */
class YQMissionNewPlanCFragment : YQLifecycleBaseFragment(), MissionPlanCallback, View.OnClickListener,
    RadioGroup.OnCheckedChangeListener, OnRefreshListener {

    private var exam: String = ""
    private var testType: String = ""
    private var position: Int = 0
    private lateinit var dataBinding: ActivityMissionNewPlanCBinding
    private lateinit var missionLiveModel: YQMissionViewModel
    /**
     * Two instances of the same adapter, both of which call this fragment back.
     */
    private val missionListAdapter = YQMissionListPlanCAdapter()
    private val reciteListAdapter = YQMissionListPlanCAdapter()
    /**
     * The full mission list. The mission adapter holds only the slice that showMissionRows picks.
     */
    private var missionMaps: List<YQMap> = ArrayList()

    /** Each list shows its empty state only once it has loaded. */
    private var missionsLoaded = false
    private var recitesLoaded = false
    /**
     * Name of the new recite plan. It drives the recite tip bar and is cleared once the bar is
     * tapped.
     */
    private var mapName: String = ""

    /** Set until the page's own first load; while set, the container leaves the refresh to it. */
    var isNeedRefresh = true

    companion object {
        private const val EXAM_ARG = "EXAM"
        private const val TEST_TYPE_ARG = "TEST_TYPE"
        private const val POSITION_ARG = "POSITION"
        private const val STATE_NO_NETWORK = 0
        private const val STATE_EMPTY_MISSION = 1
        private const val STATE_EMPTY_RECITE = 2
        private const val STATE_LIST = 3

        /** Rows of the mission list while it is not expanded. */
        private const val COLLAPSED_COUNT = 3

        fun newInstance(exam: String, testType: String, position: Int): YQMissionNewPlanCFragment {
            val fragment = YQMissionNewPlanCFragment()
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
        missionLiveModel = ViewModelProvider(this).get(YQMissionViewModel::class.java)
        // Missing arguments fall back to an empty string and 0.
        exam = arguments?.getString(EXAM_ARG) ?: ""
        testType = arguments?.getString(TEST_TYPE_ARG) ?: ""
        position = arguments?.getInt(POSITION_ARG) ?: 0
        putPageParam("page_id", 100)
        putPageParam("test_type", position)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.activity_mission_new_plan_c, container, false)
        return dataBinding.root
    }

    override fun onFirstVisible() {
        initView()
        loadData()
        observeStudyStats()
        isNeedRefresh = false
    }

    private fun initView() {
        // The callbacks are set before any row binds, so clicks on rows reach this fragment.
        missionListAdapter.missionPlanCallBack = this
        reciteListAdapter.missionPlanCallBack = this
        dataBinding.missionList.layoutManager = LinearLayoutManager(activity)
        dataBinding.missionList.isNestedScrollingEnabled = false
        dataBinding.missionList.adapter = missionListAdapter
        dataBinding.reciteList.layoutManager = LinearLayoutManager(activity)
        dataBinding.reciteList.isNestedScrollingEnabled = false
        dataBinding.reciteList.adapter = reciteListAdapter
        dataBinding.tvRightMenu.setOnClickListener(this)
        dataBinding.rlReciteNew.setOnClickListener(this)
        dataBinding.missionEmptyView.tvMissionEmptyAddMap.setOnClickListener(this)
        dataBinding.reciteEmptyView.tvReciteEmptyAddRecite.setOnClickListener(this)
        dataBinding.emptyViewFail.buttonReload.setOnClickListener(this)
        dataBinding.refreshableView.setOnRefreshListener(this)
        dataBinding.rgMyMissionTab.setOnCheckedChangeListener(this)
        // The tab choice is kept per exam and test type, as on plan B: 0 missions, 1 recite plans.
        if (PreferenceUtils2.getInstance().getInt("PREFERENCE_MISSION_PLAN_A_TAB" + exam + testType, 0) == 0) {
            dataBinding.rbMission.isChecked = true
        } else {
            dataBinding.rbReciteThePlan.isChecked = true
        }
        // Called once here so the restored tab is shown before any data arrives.
        updateTab()
        // Registered once in initView rather than in loadData, so repeated loads do not add error
        // handlers.
        missionLiveModel.getLoadError().observe(this) { requestError ->
            handleRequestError(requestError)
            dataBinding.refreshableView.finishRefresh()
            updateEmptyState(STATE_NO_NETWORK)
        }
    }

    fun loadData() {
        if (!this::dataBinding.isInitialized) return
        if (!NetworkUtils.isConnected()) {
            // The pull-to-refresh is finished here too, because no request will finish it.
            dataBinding.refreshableView.finishRefresh()
            updateEmptyState(STATE_NO_NETWORK)
            return
        }
        // Each result replaces the full list, marks the missions as loaded and re-slices the rows
        // for the current expanded state.
        missionLiveModel.loadMissionMaps(exam, testType).observe(this) { maps ->
            dataBinding.refreshableView.finishRefresh()
            missionMaps = maps
            missionsLoaded = true
            showMissionRows()
            updateTab()
        }
        missionLiveModel.loadReciteMaps(exam, testType).observe(this) { maps ->
            reciteListAdapter.setNewData(maps)
            recitesLoaded = true
            updateTab()
        }
        val lastClickTime = PreferenceUtils2.getInstance()
            .getLong("PREFERENCE_RECITE_LAST_CLICK_TIME" + UserSession.getInstance().userId, 0L)
        // The stored click time goes to the view model with the request. The returned name is
        // shown as the tip bar.
        missionLiveModel.loadNewPlan(exam, testType, lastClickTime).observe(this) { newPlan ->
            mapName = newPlan.name
            updateTab()
        }
    }

    /** Today's question count and study minutes, and the days studied. */
    fun observeStudyStats() {
        if (!this::dataBinding.isInitialized) return
        missionLiveModel.loadTodayStudy().observe(this) { study ->
            dataBinding.tvTodayQuestionCount.text = getString(R.string.study_question_count, study.questionCount.toString())
            dataBinding.tvTodayMinute.text = getString(R.string.study_minute_count, (study.studyTime / 60).toString())
            dataBinding.tvStudyCount.text = getString(R.string.study_day_count, study.studyDays.toString())
        }
    }

    private fun showMissionRows() {
        // Collapsed shows at most 3 rows: 5 maps show the first 3, 2 maps show both. The copy
        // keeps the adapter from sharing missionMaps.
        val rows = if (missionListAdapter.isExpanded) missionMaps else missionMaps.take(COLLAPSED_COUNT)
        missionListAdapter.setNewData(ArrayList(rows))
    }

    /** Shows the checked tab's list, its empty state and the new recite plan tip. */
    private fun updateTab() {
        val missionTab = dataBinding.rbMission.isChecked
        dataBinding.setShowFirst(missionTab)
        dataBinding.missionList.visibility = if (missionTab) View.VISIBLE else View.GONE
        dataBinding.reciteList.visibility = if (missionTab) View.GONE else View.VISIBLE
        dataBinding.tvRightMenu.text = getString(if (missionTab) R.string.add_mission else R.string.my_learning_plan)
        dataBinding.rlReciteNew.visibility = if (!missionTab && mapName.isNotEmpty()) View.VISIBLE else View.GONE
        dataBinding.tvReciteNew.text = mapName
        // updateTab never picks the no-network state. Any later updateTab therefore replaces an
        // error view with the list or an empty state.
        updateEmptyState(
            when {
                missionTab && missionsLoaded && missionMaps.isEmpty() -> STATE_EMPTY_MISSION
                !missionTab && recitesLoaded && reciteListAdapter.data.isEmpty() -> STATE_EMPTY_RECITE
                else -> STATE_LIST
            }
        )
    }

    private fun updateEmptyState(state: Int) {
        // At most one of the three layouts is visible; STATE_LIST hides all of them.
        dataBinding.emptyViewFail.llNoNetwork.visibility = if (state == STATE_NO_NETWORK) View.VISIBLE else View.GONE
        dataBinding.missionEmptyView.llMissionEmpty.visibility = if (state == STATE_EMPTY_MISSION) View.VISIBLE else View.GONE
        dataBinding.reciteEmptyView.llReciteEmpty.visibility = if (state == STATE_EMPTY_RECITE) View.VISIBLE else View.GONE
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        PreferenceUtils2.getInstance()
            .putInt("PREFERENCE_MISSION_PLAN_A_TAB" + exam + testType, if (checkedId == R.id.rb_mission) 0 else 1)
        updateTab()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull reloads the lists, the new plan and the study figures.
        loadData()
        observeStudyStats()
    }

    override fun onClick(v: View?) {
        if (FastClickUtils.isFastClick()) {
            showToast(R.string.fast_text)
            return
        }
        when (v?.id) {
            R.id.button_reload -> loadData()
            R.id.tv_right_menu -> if (dataBinding.rbMission.isChecked) navigateToMissionType() else navigateToMyPlan()
            // Tapping the tip stores the device time in seconds and hides the bar at once; it does
            // not navigate.
            R.id.rl_recite_new -> {
                PreferenceUtils2.getInstance().putLong(
                    "PREFERENCE_RECITE_LAST_CLICK_TIME" + UserSession.getInstance().userId,
                    System.currentTimeMillis() / 1000
                )
                mapName = ""
                updateTab()
            }
            else -> navigateToMissionType()
        }
    }

    override fun onExpandClick(index: Int, expanded: Boolean) {
        // expanded is the state before the adapter toggles it.
        missionListAdapter.setExpanded(!expanded)
        // Re-slices missionMaps for the adapter's new expanded state.
        showMissionRows()
    }

    /** Same routes as plan B's: missions open their map, other types their plan page. */
    override fun onMissionClick(item: YQMap) {
        // When offline a toast is shown and the item is left unmarked.
        if (!NetworkUtils.isConnected()) {
            showToast(R.string.no_network_message)
            return
        }
        if (item.isNew) {
            Injection.provideMapsRepository().mapUsed(item)
        }
        // Types up to 3 open the question mission map with request code 53.
        if (item.type <= 3) {
            ARouter.getInstance()
                .build("/mission/question_mission_map")
                .withString("INTENT_FORWARD_TAG", "YQMyMissionFragment")
                .withInt("MISSION_ID", item.id)
                .navigation(activity, 53)
            return
        }
        if (item.isVipAddedNoBought && !item.isAllowVips) {
            showVipRenewDialog(item)
            return
        }
        // Example: bought 0, no VIP access and trial 0 goes to the detail page. Trial 1 with type
        // 6 goes to the long-term plan.
        val route = when {
            item.bought != 1 && !item.isVipAddedAndAllowVips && item.isTrial != 1 -> "/detail/mode"
            item.type == 5 -> "/question/bank"
            item.type == 6 -> "/long/term"
            else -> "/recite/plan"
        }
        ARouter.getInstance()
            .build(route)
            .withString("INTENT_FORWARD_TAG", "INTENT_FORWARD_MISSION_TYPE_HOME")
            .withInt("MISSION_ID", item.id)
            .withString("INTENT_EXAM_ARR", exam)
            .withString("INTENT_EXAM_TYPE_ARR", testType)
            .navigation(activity)
    }

    private fun showVipRenewDialog(map: YQMap) {
        val dialog = YQVipRenewDialog()
        val args = Bundle()
        args.putInt("ARG_PARAM1", R.string.map_is_off_sale)
        if (!(map.isOffSale || map.isOffShelf)) {
            args.putInt("ARG_PARAM2", R.string.go_to_buy)
        }
        args.putInt("ARG_PARAM3", R.string.close)
        dialog.arguments = args
        // Added through childFragmentManager, committed allowing state loss.
        childFragmentManager.beginTransaction().add(dialog, "dialog").commitAllowingStateLoss()
        dialog.setOnButtonClickListener(PlanCRenewDetailListener(map, this))
    }

    private fun navigateToMissionType() {
        if (!NetworkUtils.isConnected()) {
            showToast(R.string.no_network_message)
            return
        }
        ARouter.getInstance()
            .build("/mission/type")
            .withString("ENTRY_TYPE", exam)
            .withString("INTENT_EXAM_TYPE_ARR", testType)
            .withBoolean("INTENT_SHOW_RECITE", true)
            .withInt("MISSION_TYPE_FROM_TYPE", if (dataBinding.rbMission.isChecked) 0 else 1)
            .navigation(activity)
    }

    private fun navigateToMyPlan() {
        ARouter.getInstance()
            .build("/mine/my_plan")
            .navigation()
    }
}

/**
 * 自定义监听器
 */
private class PlanCRenewDetailListener(
    private val map: YQMap,
    private val fragment: YQMissionNewPlanCFragment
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
