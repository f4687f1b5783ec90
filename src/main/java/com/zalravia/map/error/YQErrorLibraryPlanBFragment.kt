/*
 * Shows a user's wrong-question library for one mission map as an expandable list and lets the
 * user review, practise, export or remove those questions. Filter choices flow from the range
 * choice view or the stored choice through applyChoiceBean into the view model requests, and the
 * results reach ErrorLibraryAdapter via showErrorList or filterErrors. The adapter reports back
 * through the ErrorLibraryContract callbacks, which fill the level, chapter and selection fields
 * that startPractice and the export and remove actions read later. Export mode and remove mode are
 * switched on from the manage menu, share the bottom button and the selection lists, and are reset
 * by exitManageMode.
 */
package com.zalravia.map.error

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.hyphenate.helpdesk.easeui.util.ListenerManagerEase
import com.zalravia.R
import com.zalravia.base.analytics.AnalyticsReporter
import com.zalravia.base.dialog.YQErrorQuestionExportDialog
import com.zalravia.base.dialog.YQExportDiamondNotEnoughDialog
import com.zalravia.base.dialog.YQExportFormatDialog
import com.zalravia.base.fragment.YQBaseDataBindingFragment
import com.zalravia.base.model.UserManager
import com.zalravia.base.model.UserSession
import com.zalravia.base.rxbus.DisposableHelper
import com.zalravia.base.rxbus.RxBus
import com.zalravia.base.utils.PreferenceUtils
import com.zalravia.base.utils.MissionDataManager
import com.zalravia.base.utils.NetworkUtils
import com.zalravia.base.utils.SpanUtils
import com.zalravia.base.utils.DeviceInfoUtils
import com.zalravia.base.utils.DateTimeUtils
import com.zalravia.base.utils.PreferenceUtils2
import com.zalravia.base.utils.YQUtils
import com.zalravia.base.utils.CountDownHelper
import com.zalravia.base.utils.ThemeAttrResolver
import com.zalravia.base.view.ActionPopupMenu
import com.zalravia.base.view.ErrorRangeChoiceListener
import com.zalravia.databinding.FragmentErrorLibraryPlanBBinding
import com.zalravia.exercise.cache.ErrorLibraryChoiceManager
import com.zalravia.exercise.cache.ErrorProgressCache
import com.zalravia.logicprocessor.model.mission.YQError
import com.zalravia.logicprocessor.model.mission.YQErrorLibraryChoiceBean
import com.zalravia.logicprocessor.model.mission.YQMap
import com.zalravia.logicprocessor.model.mission.YQQuestion
import com.zalravia.logicprocessor.model.mission.api.YQUserErrorListModel
import com.zalravia.logicprocessor.model.privilege.YQUserPrivilege
import com.zalravia.map.missionmap.YQQuestionMissionMapActivity
import io.reactivex.disposables.Disposable
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList

class YQErrorLibraryPlanBFragment :
    YQBaseDataBindingFragment<FragmentErrorLibraryPlanBBinding, YQErrorViewModel>(),
    ErrorLibraryContract, View.OnClickListener {

    /**
     * Crystal cost for the current selection, computed from selectedIds in updateExportButton; it
     * is the needed count shown when the server answers code 609.
     */
    private var exportCost: Int = 0
    private var errorListModel: YQUserErrorListModel? = null
    private var disposable: Disposable? = null
    private var missionId: Int = 0

    /**
     * Per-question crystal cost and export limits for non-VIP and VIP users; these start at local
     * defaults and are replaced by the server values once observeVipStatus receives the export
     * limit.
     */
    private var crystalsPerQuestion: Int = 3
    private var dailyExportLimit: Int = 300
    private var legacySortFlag: Boolean = false
    /**
     * Error logs the adapter reports as checked; their size drives the bottom button text and
     * enable state in both manage modes.
     */
    private var errorLogs: MutableList<YQUserErrorListModel.ErrorLogs> = ArrayList()
    /**
     * Reusable holder for the background attribute resolved by updateExportButton,
     * updateRemoveButton and exitManageMode; each resolves into it right before reading
     * resourceId.
     */
    private val typedValue = TypedValue()
    private var levelId: Int = 0
    private var levelName: String = ""
    /**
     * True only between showGuide and dismissGuide, so dismissGuide does its work once per guide.
     */
    private var isGuideShowing = false
    /**
     * Format picked in YQExportFormatDialog, sent with the export request.
     */
    private var exportFormat: Int = ZERO_VALUE
    /**
     * Question ids the adapter reports as selected; may be shorter than errorLogs, and checkExport
     * treats the gap as filtered duplicates.
     */
    private var selectedIds: MutableList<Int> = ArrayList()
    /**
     * Set when practice starts from the review card so routing uses the today title and skips the
     * exercise-start event; navigateToExercise clears it after routing.
     */
    private var isTodayError: Boolean = false
    /**
     * The two manage modes are never both true; each menu action sets one and clears the other,
     * and exitManageMode clears both.
     */
    @JvmField
    var isExportMode: Boolean = false
    @JvmField
    var isRemoveMode: Boolean = false
    private var subjectInfo: JSONArray? = null
    private var chapterName: String = ""
    /**
     * Index of the next batch to fetch in loadQuestionGroups; reset to 0 by startQuestions.
     */
    private var currentGroupIndex: Int = 0
    private var missionMap: YQMap? = null
    /**
     * Question ids from the today-error response, used by the review card to start practice.
     */
    private var sortQuestionIds: List<Int>? = null
    private var levelArray: JSONArray? = null
    /**
     * Value stored by onChapterIdSelected, sent to the practice screens under the CHAPTER_ID key.
     */
    private var totalCount: Int = 0

    private var activity: YQQuestionMissionMapActivity? = null
    private var guideTimer: CountDownHelper? = null
    private var adapter: ErrorLibraryAdapter? = null
    private var rootKnowledgeId: Int = 0
    /**
     * Selected ids packed as JSON by buildSelectedIdArray right before the export request.
     */
    private var selectedIdArray: JSONArray? = null
    /**
     * Questions gathered across all batches; cleared at each startQuestions so batches from an
     * earlier start are not mixed in.
     */
    private val collectedQuestions = ArrayList<YQQuestion>()
    private var vipCrystalsPerQuestion: Int = 1
    private var vipDailyExportLimit: Int = 1000
    private var halfYearExportLimit: Int = 3000
    private var vipHalfYearExportLimit: Int = 10000
    private var errorGroups: List<YQError> = ArrayList()
    /**
     * Request code passed to the routed practice screens and handed to the adapter in
     * notifyFilterChanged.
     */
    private var requestCode: Int = 0

    fun isTodayErrorMode(): Boolean {
        return isTodayError
    }

    fun setTodayErrorMode(isTodayError: Boolean) {
        this.isTodayError = isTodayError
    }

    fun setUserErrorListModel(`object`: YQUserErrorListModel?) {
        this.errorListModel = `object`
    }

    fun getUserErrorListModel(): YQUserErrorListModel? {
        return errorListModel
    }

    fun setExportFormat(exportFormat: Int) {
        this.exportFormat = exportFormat
    }

    fun getExportFormat(): Int {
        return exportFormat
    }

    override fun initData() {
    }

    override fun subscribeEvents() {
        super.subscribeEvents()
        // Only the MAP_FINISH_ONE_ERROR_EXERCISE string event matters; it refreshes the host's
        // login tip view when both exist.
        disposable = RxBus.getInstance().toObservable(String::class.java).subscribe { s ->
            if (s == "MAP_FINISH_ONE_ERROR_EXERCISE" && activity != null && activity!!.loginTipView != null) {
                activity?.loginTipView?.refresh()
            }
        }
        // The subscription is registered with DisposableHelper and disposed in unsubscribeEvents, so
        // events stop when this fragment unregisters.
        DisposableHelper.add(disposable)
    }

    override fun unsubscribeEvents() {
        super.unsubscribeEvents()
        DisposableHelper.dispose(disposable)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hard cast means the fragment works only inside YQQuestionMissionMapActivity;
        // attaching it to another host throws ClassCastException.
        this.activity = context as YQQuestionMissionMapActivity
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentErrorLibraryPlanBBinding {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_error_library_plan_b, container, false)!!
    }

    override fun createViewModel(): YQErrorViewModel {
        return YQErrorViewModel()
    }

    override fun initView() {
        // Missing intent or extra falls back to mission id 0.
        missionId = activity?.intent?.getIntExtra("MISSION_ID", 0) ?: 0
        missionMap = MissionDataManager.getInstance().getMap()
        // Without chapter data no adapter is created; the methods that check adapter for null then
        // return early, and only a toast is shown.
        if (missionMap != null && missionMap!!.chapterData != null) {
            putPageParam("map_id", missionId.toString())
            if (Build.VERSION.SDK_INT >= 21) {
                getBinding().llContent.setClipToOutline(true)
            }

            adapter = ErrorLibraryAdapter(activity, this)
            getBinding().elvError.setAdapter(adapter)
            getBinding().layoutNoNetwork.buttonReload.setOnClickListener(this)
            getBinding().tvErrorQuestionExport.setOnClickListener(this)
            getBinding().llExportBottom.setOnClickListener(this)
            getBinding().clReview.setOnClickListener(this)

            // The choice view is bound to this mission; its callback reloads the list with the new
            // filter, and a synchronize change also drops the saved practice progress for the
            // mission.
            getBinding().errorRangeChoiceView.init(activity!!, missionId)
            getBinding().errorRangeChoiceView.setFromType(ZERO_VALUE + 2)
            getBinding().errorRangeChoiceView.setCallBack(object : ErrorRangeChoiceListener {
                override fun onChoiceChanged(choiceBean: YQErrorLibraryChoiceBean, synchronize: Boolean) {
                    applyChoiceBean(choiceBean)
                    if (synchronize) {
                        ErrorProgressCache().clearProgress(missionId)
                    }
                }
            })
        } else {
            showToastRes(R.string.unknown_error)
        }
    }

    /**
     * Turns a filter choice into request parameters and reloads both the today counts and the
     * list. The time range becomes a start time in seconds, and the other ranges go through
     * handleNormal. In either manage mode the local selection is emptied so the bottom button
     * returns to its empty state for the new list.
     */
    private fun applyChoiceBean(yqErrorLibraryChoiceBean: YQErrorLibraryChoiceBean) {
        val sinceTime = DateTimeUtils.getRangeStartSeconds(yqErrorLibraryChoiceBean.timeRange)
        val difficulty = yqErrorLibraryChoiceBean.handleNormal(yqErrorLibraryChoiceBean.difficultlyRange)
        val collection = yqErrorLibraryChoiceBean.handleNormal(yqErrorLibraryChoiceBean.collectionRange)
        val repeatWrong = yqErrorLibraryChoiceBean.handleNormal(yqErrorLibraryChoiceBean.repeatWrongRange)
        loadTodayErrorCount()
        loadErrorList(sinceTime, difficulty, collection, repeatWrong)
        if (isExportMode || isRemoveMode) {
            errorLogs.clear()
            selectedIds.clear()
            if (isRemoveMode) {
                updateRemoveButton()
            } else {
                updateExportButton()
            }
        }
    }

    /**
     * Sums count over the top-level groups, for example counts 3, 0 and 2 give 5; an empty group
     * list gives 0, which callers treat as the empty state.
     */
    private fun getTotalErrorCount(): Int {
        var count = 0
        for (i in errorGroups.indices) {
            count += errorGroups[i].count
        }
        return count
    }

    /**
     * Offline, the no-network layout is shown and stretched to fill the space under the list, for
     * example screen 2000 px minus list top 400 minus 114 dp (342 px at density 3) minus status
     * bar 72 gives 1186 px; no request is sent.
     */
    private fun loadErrorList(sinceTime: Long, difficulty: Int, collection: Int, repeatWrong: Int) {
        if (!NetworkUtils.isNetworkAvailable()) {
            activity?.showNoNetworkToast()
            getBinding().layoutNoNetwork.llNoNetwork.visibility = View.VISIBLE
            val layoutParams = getBinding().layoutNoNetwork.llNoNetwork.layoutParams
            layoutParams.height = DeviceInfoUtils.getInstance().getScreenHeight() - getBinding().llList.top -
                    YQUtils.getInstance().dp2px(114f) - DeviceInfoUtils.getInstance().getStatusBarHeight()
            getBinding().layoutNoNetwork.llNoNetwork.layoutParams = layoutParams
            return
        }
        showLoading()
        getViewModel().getErrorList(missionId, sinceTime, difficulty, collection, repeatWrong).observe(this) { model ->
            dismissLoading()
            // Even with a successful response, missing chapter data shows the empty layout and
            // disables export instead of listing errors.
            if (missionMap?.chapterData.isNullOrEmpty()) {
                showToastRes(R.string.exercise_data_error)
                getBinding().layoutNoNetwork.llNoNetwork.visibility = View.GONE
                getBinding().llEmpty.visibility = View.VISIBLE
                val layoutParams = getBinding().llEmpty.layoutParams
                layoutParams.height = DeviceInfoUtils.getInstance().getScreenHeight() - getBinding().llList.top -
                        YQUtils.getInstance().dp2px(114f) - DeviceInfoUtils.getInstance().getStatusBarHeight()
                getBinding().llEmpty.layoutParams = layoutParams
                setExportButtonEnabled(false)
            } else {
                errorListModel = model
                model?.setMissionName(missionMap?.name)
                showErrorList(errorListModel!!)
            }
        }
        // Old error observers are removed before adding one, so repeated loads do not stack
        // handlers that each dismiss loading and swap the empty view.
        getViewModel().getErrorListError().removeObservers(this)
        getViewModel().getErrorListError().observe(this) {
            dismissLoading()
            getBinding().elvError.setEmptyView(getBinding().layoutNoNetwork.llNoNetwork)
        }
    }

    /**
     * Fills the adapter with the groups and the children for index 0, then chooses between the
     * empty layout and the list. A positive total broadcasts ErrorModeCount and enables the manage
     * button; zero disables it. The final call passes skipFilter true, so it only hands
     * requestCode to the adapter without refiltering.
     */
    private fun showErrorList(model: YQUserErrorListModel) {
        if (adapter == null) return
        getBinding().layoutNoNetwork.llNoNetwork.visibility = View.GONE
        errorGroups = model.dataGroup
        val dataChild = model.getDataChild(0)
        adapter?.setErrorListModel(model)
        adapter?.setMissionId(missionId)
        adapter?.setGroupData(errorGroups)
        adapter?.setChildData(dataChild)
        adapter?.notifyDataSetChanged()
        if (getTotalErrorCount() <= 0) {
            getBinding().llEmpty.visibility = View.VISIBLE
            val layoutParams = getBinding().llEmpty.layoutParams
            layoutParams.height = DeviceInfoUtils.getInstance().getScreenHeight() - getBinding().llList.top -
                    YQUtils.getInstance().dp2px(114f) - DeviceInfoUtils.getInstance().getStatusBarHeight()
            getBinding().llEmpty.layoutParams = layoutParams
            setExportButtonEnabled(false)
        } else {
            ListenerManagerEase.getInstance().sendBroadCast("ErrorModeCount", true)
            setExportButtonEnabled(true)
            getBinding().llEmpty.visibility = View.GONE
        }
        notifyFilterChanged(requestCode, true)
    }

    private fun getDisabledTextColorRes(): Int {
        return ThemeAttrResolver.getInstance().getTypedValue(activity, R.attr.color_ffffff_121212).resourceId
    }

    /**
     * Shows the limit dialog with all four limits and the VIP state; limitType is "1" when the
     * local daily limit is exceeded, or the server message for code 801. commitAllowingStateLoss
     * lets it be added even after the activity saved its state.
     */
    private fun showExportLimitDialog(limitType: String) {
        if (activity == null) return
        val fragment = YQErrorQuestionExportDialog()
        fragment.setDailyExportLimit(dailyExportLimit)
        fragment.setVipDailyExportLimit(vipDailyExportLimit)
        fragment.setHalfYearLimit(halfYearExportLimit)
        fragment.setVipHalfYearLimit(vipHalfYearExportLimit)
        fragment.setLimitMessage(limitType)
        fragment.setVip(isVip())
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        transaction?.add(fragment, "YQErrorQuestionExportDialog")
        transaction?.commitAllowingStateLoss()
        fragment.setOnOpenVipListener {
            ARouter.getInstance().build("/privilege/vip_detail")
                    .withInt("INTENT_VIP_FROM_ORDER", 15)
                    .navigation()
        }
    }

    /**
     * Runs only while the guide flag is not stored or the group list is empty. It expands the
     * first group, makes the adapter draw the guide, and starts a CountDownHelper with 3f whose
     * finish calls dismissGuide.
     */
    private fun showGuide() {
        if (isGuideShown()) return
        isGuideShowing = true
        getBinding().elvError.expandGroup(0)
        adapter?.setShowGuide(true)
        guideTimer = CountDownHelper()
        guideTimer?.start(3f)
        guideTimer?.setOnFinishListener {
            dismissGuide()
        }
    }

    private fun loadTodayErrorCount() {
        getViewModel().getTodayError(missionId).observe(this) { model ->
            getBinding().tvTotalCount.text = spanPartScaled(getString(R.string.study_question_count, model.total.toString()), 2.54f, ONE_VALUE)
            getBinding().tvTodayCount.text = spanPartScaled(getString(R.string.study_question_count, model.todayCount.toString()), 2.54f, ONE_VALUE)
            // The today tag is hidden when there are no errors today.
            getBinding().tvTodayTag.visibility = if (model.todayCount == ZERO_VALUE) View.GONE else View.VISIBLE
            sortQuestionIds = model.sortQuestionIds
        }
    }

    /**
     * Scales characters from 0 up to length minus clipCount; for a 5-character text and clipCount
     * 1, characters 0 to 3 are scaled and the last is not.
     */
    fun spanPartScaled(txt: String, scale: Float, clipCount: Int): Spanned {
        return SpanUtils.getInstance()
                .spanPartScale(activity!!, txt, 0, txt.length - clipCount, scale)
    }

    override fun onClick(v: View?) {
        // Any tap ends a running guide first.
        dismissGuide()
        when (v?.id) {
            R.id.button_reload -> {
                activity?.refreshData()
            }
            R.id.tv_error_question_export -> {
                // The button text tells the mode apart: while it reads the cancel string a manage
                // mode is active and the tap leaves it; otherwise the tap opens the manage menu.
                if (getBinding().tvErrorQuestionExport.text.toString() == resources.getString(R.string.cancel)) {
                    exitManageMode()
                } else {
                    showExportMenu(v)
                }
            }
            // In remove mode the bottom button removes; in export mode it does nothing without
            // selected logs, and when firstStart is set it calls openInterceptor with 1005 instead
            // of checking the export.
            R.id.ll_export_bottom -> {
                if (isRemoveMode) {
                    removeSelectedErrors()
                } else {
                    if (errorLogs.isNotEmpty()) {
                        if (firstStart) {
                            openInterceptor(activity, 1005)
                        } else {
                            checkExport()
                        }
                    }
                }
            }
            R.id.cl_review -> {
                if (!sortQuestionIds.isNullOrEmpty()) {
                    trackReviewClick()
                    // Marks the run as a today review and clears legacySortFlag, so startPractice
                    // takes the exercise route instead of the challenge route.
                    isTodayError = true
                    legacySortFlag = false
                    startQuestions(sortQuestionIds!!)
                }
            }
        }
    }

    private fun setExportButtonEnabled(enabled: Boolean) {//设置导出按钮是否可用
        // Background and text color come from theme attributes, so both states follow the active
        // theme; the button is made visible in either state.
        val valueRes = TypedValue()
        val colorRes = TypedValue()
        val theme = activity?.theme
        if (enabled) {
            theme?.resolveAttribute(R.attr.bg_6dp_solid_faa919_a0a0a0, valueRes, true)
            activity?.theme?.resolveAttribute(R.attr.color_ffffff_f3f3f3, colorRes, true)
        } else {
            theme?.resolveAttribute(R.attr.shape_corner_f3f3f3_a0a0a0, valueRes, true)
            activity?.theme?.resolveAttribute(R.attr.color_d7d7d7_242424, colorRes, true)
        }
        with(getBinding()) {
            tvErrorQuestionExport.visibility = View.VISIBLE
            tvErrorQuestionExport.isClickable = enabled
            tvErrorQuestionExport.isEnabled = enabled
            tvErrorQuestionExport.setBackgroundResource(valueRes.resourceId)
            tvErrorQuestionExport.setTextColor(ContextCompat.getColor(activity!!, colorRes.resourceId))
        }
    }

    private fun isVip(): Boolean {
        // Status 1 is the valid VIP state, the same value observeVipStatus treats as valid.
        return YQUserPrivilege.getInstance().model.vipStatus == 1
    }

    private fun getEnabledTextColorRes(): Int {
        return ThemeAttrResolver.getInstance().getTypedValue(activity, R.attr.color_ffffff_e0e0e0).resourceId
    }

    /**
     * Refreshes the export bar from the current selection. The shown cost multiplies
     * errorLogs.size by the per-question rate, for example 4 logs cost 12 crystals at the default
     * non-VIP rate of 3 and 4 at the VIP rate of 1, while exportCost uses selectedIds.size. Above
     * the daily limit (300, or 1000 for VIP, unless the server changed them) the limit dialog
     * opens.
     */
    private fun updateExportButton() {
        if (activity != null) {
            with(getBinding()) {
                if (errorLogs.isNotEmpty()) {
                    val crystals = if (isVip()) {
                        errorLogs.size * vipCrystalsPerQuestion
                    } else {
                        errorLogs.size * crystalsPerQuestion
                    }
                    exportCost = selectedIds.size * (if (isVip()) vipCrystalsPerQuestion else crystalsPerQuestion)
                    tvExport.text = "导出${errorLogs.size}道"
                    tvExportCost.text = "  (消耗${crystals}颗钻石)"
                    llExportBottom.isEnabled = true
                    activity?.theme?.resolveAttribute(R.attr.bg_6dp_solid_4bcbbe_7c7c7c_44b6fe, typedValue, true)
                    tvExport.setTextColor(ContextCompat.getColor(activity!!, getEnabledTextColorRes()))
                    tvExportCost.setTextColor(ContextCompat.getColor(activity!!, getEnabledTextColorRes()))
                    if ((!isVip() && errorLogs.size > dailyExportLimit) || (isVip() && errorLogs.size > vipDailyExportLimit)) {
                        showExportLimitDialog("1")
                    }
                } else {
                    tvExport.text = "导出"
                    tvExportCost.text = ""
                    llExportBottom.isEnabled = false
                    activity?.theme?.resolveAttribute(R.attr.bg_25dp_solid_d7d7d7_1b1b1b, typedValue, true)
                    tvExport.setTextColor(ContextCompat.getColor(activity!!, getDisabledTextColorRes()))
                    tvExportCost.setTextColor(ContextCompat.getColor(activity!!, getDisabledTextColorRes()))
                }
                // Both branches have resolved their background into typedValue before this line
                // applies it.
                llExportBottom.background = ContextCompat.getDrawable(activity!!, typedValue.resourceId)
            }
        }
    }

    private fun updateRemoveButton() {
        if (activity == null) return
        with(getBinding()) {
            // The if expression both updates the texts and yields the background attribute to
            // resolve, with the disabled style for an empty selection.
            val colorRes = if (errorLogs.isEmpty()) {
                tvExport.setText(R.string.error_question_remove)
                tvExportCost.text = ""
                llExportBottom.isEnabled = false
                R.attr.bg_25dp_solid_d7d7d7_1b1b1b
            } else {
                tvExport.text = getString(R.string.error_question_remove_count, errorLogs.size)
                tvExportCost.text = ""
                llExportBottom.isEnabled = true
                R.attr.bg_6dp_solid_4bcbbe_7c7c7c_44b6fe
            }
            activity?.theme?.resolveAttribute(colorRes, typedValue, true)
            llExportBottom.background = ContextCompat.getDrawable(activity!!, typedValue.resourceId)
        }
    }

    // 管理菜单：导出记录、导出、移除
    private fun showExportMenu(v: View) {
        if (adapter == null || activity == null) return
        val binding = getBinding()
        val popMenu = ActionPopupMenu(activity!!, v)
        popMenu.setOnActionListener(object : ActionPopupMenu.OnActionListener {
            // The manage-click report uses 1 for export records, 0 for export and 2 for remove.
            override fun onExportRecordClick() {
                ARouter.getInstance().build("/mine/export_record")
                        .withInt("record_jump_page", 0)
                        .navigation(activity)
                getViewModel().reportManageClick(ONE_VALUE, baseParams)
            }

            override fun onExportClick() {
                // Export mode is entered only once a list model has loaded; it shows the export
                // bar, the guide and the VIP export terms, and hides the login tip.
                if (getUserErrorListModel() != null) {
                    isExportMode = true
                    isRemoveMode = false
                    adapter?.setSelectMode(true)
                    with(binding) {
                        llExport.visibility = View.VISIBLE
                        tvErrorQuestionExport.setText(R.string.cancel)
                    }
                    showGuide()
                    observeVipStatus()
                    adapter?.notifyDataSetChanged()
                    getViewModel().reportManageClick(ZERO_VALUE, baseParams)
                    activity?.hideLoginTip()
                }
            }

            override fun onRemoveClick() {
                // Remove mode hides the VIP views and the export rule, since removal shows no
                // crystal cost.
                if (getUserErrorListModel() != null) {
                    isExportMode = false
                    isRemoveMode = true
                    adapter?.setSelectMode(true)
                    with(binding) {
                        vipOpenView.visibility = View.GONE
                        vipEffectView.visibility = View.GONE
                        tvExportRule.visibility = View.GONE
                        llExport.visibility = View.VISIBLE
                        tvExport.setText(R.string.error_question_remove)
                        tvErrorQuestionExport.setText(R.string.cancel)
                    }
                    adapter?.notifyDataSetChanged()
                    getViewModel().reportManageClick(2, baseParams)
                    activity?.hideLoginTip()
                }
            }
        })
        popMenu.show()
    }

    /**
     * Loads the export limits and updates the rule text and VIP views. No user privilege model
     * means nothing is requested. Status 1 shows the active VIP view; statuses 2 and 0 show the
     * open-VIP view, which uses the never-opened text when the status for the exam and test-type
     * key is 0 and the expired text otherwise. Any other status leaves the VIP views as they were.
     */
    private fun observeVipStatus() {
        val model = YQUserPrivilege.getInstance().model ?: return
        getViewModel().getExportLimit().observe(this) {
            // Server values replace the local defaults, so later cost and limit checks use them.
            crystalsPerQuestion = it.crystalsPerQuestion
            dailyExportLimit = it.dailyExportLimit
            vipCrystalsPerQuestion = it.vipCrystalsPerQuestion
            vipDailyExportLimit = it.vipDailyExportLimit
            halfYearExportLimit = it.halfAYearLimit
            vipHalfYearExportLimit = it.vipHalfAYearLimit
            if (isVip()) {
                getBinding().tvExportRule.text = "每导出1题需消耗${vipCrystalsPerQuestion}颗钻石，每天最多导出${vipDailyExportLimit}道"
            } else {
                getBinding().tvExportRule.text = "每导出1题需消耗${crystalsPerQuestion}颗钻石，每天最多导出${dailyExportLimit}道"
            }
            val vipTitle: String = UserSession.getInstance().getExam()
            val vitExpire = UserSession.getInstance().getTestType()
            val exportVipLimit: String
            val exportNonVipLimit: String
            when (model.vipStatus) {
                // VIP有效
                1 -> {
                    exportVipLimit = getString(R.string.vip_export_count, vipDailyExportLimit, vipCrystalsPerQuestion, crystalsPerQuestion)
                    with(getBinding()) {
                        vipOpenView.setFromType(14)
                        // The VIP key joins the exam string and the test-type string from
                        // UserSession.
                        vipEffectView.setVipKey(vipTitle + vitExpire)
                        vipEffectView.setTakeEffectVipTxt(exportVipLimit)
                        vipOpenView.visibility = View.GONE
                        vipEffectView.visibility = View.VISIBLE
                        tvExportRule.visibility = View.GONE
                    }
                }
                // VIP失效，或者从未开通VIP
                2, 0 -> {
                    exportNonVipLimit = getString(R.string.vip_expired_export_count, vipDailyExportLimit, vipCrystalsPerQuestion)
                    val remodeTxt = getString(R.string.open_vip_export_count, vipDailyExportLimit, vipCrystalsPerQuestion)
                    with(getBinding()) {
                        vipOpenView.setFromType(14)
                        vipOpenView.setVipKey(vipTitle + vitExpire)
                        if (YQUserPrivilege.getInstance().model.getVipStatus(vipTitle + vitExpire) == 0) {
                            vipOpenView.setDidNotOpenVipTxt(remodeTxt)
                        } else {
                            vipOpenView.setExpiredVipTxt(exportNonVipLimit)
                        }
                        vipOpenView.visibility = View.VISIBLE
                        vipEffectView.visibility = View.GONE
                        tvExportRule.visibility = View.VISIBLE
                    }
                }
            }
        }
        getViewModel().getExportLimitError().observe(this) {
            showToastRes(it.getCode())
        }
    }

    /**
     * True only when groups exist and the guide flag was stored by dismissGuide.
     */
    private fun isGuideShown(): Boolean {
        return errorGroups.isNotEmpty() && PreferenceUtils2.getInstance().getBoolean("ERROR_LIBRARY_EXPORT_GUIDE", false)
    }

    override fun onResume() {
        super.onResume()
        // Each resume reapplies the stored filter, so the list and counts are reloaded after
        // returning from practice.
        if (getBinding() == null || !isAdded) return
        val choiceBean = ErrorLibraryChoiceManager.getInstance().getChoice(missionId)
        applyChoiceBean(choiceBean)
        // The stored value has the form missionId_count; it is split at the last underscore, so
        // "12_3" gives mission "12" and count "3" and shows "+3" when this mission is 12. A count
        // of "0" shows nothing.
        val parentId = YQUtils.getInstance().getTodayError()
        if (parentId == null || !parentId.contains("_")) return
        if (parentId.contains("_")) {
            val number = YQUtils.getInstance().getTodayError().substring(ZERO_VALUE, YQUtils.getInstance().getTodayError().lastIndexOf("_"))
            val rightCount = YQUtils.getInstance().getTodayError().substring(YQUtils.getInstance().getTodayError().lastIndexOf("_") + 1, YQUtils.getInstance().getTodayError().length)
            if (number == missionId.toString() && rightCount != "0") {
                getBinding().tvAddCount.text = "+$rightCount"
                getBinding().tvAddCount.visibility = View.VISIBLE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Resets the stored count to zero for this mission and hides the badge, so a badge appears
        // only for errors added while the fragment was paused.
        YQUtils.getInstance().setTodayError(missionId.toString() + "_" + ZERO_VALUE)
        getBinding().tvAddCount.visibility = View.GONE
    }

    /**
     * Saves the mission under a key built from the user id, resets the batch state, and fetches
     * the question ids in the batches MissionDataManager makes.
     */
    override fun startQuestions(ids: List<Int>) {
        PreferenceUtils2.getInstance().putInt("KEY_MISSION_QUESTION" + UserSession.getInstance().getUserId(), missionId)
        currentGroupIndex = 0
        collectedQuestions.clear()
        val questionGroups = MissionDataManager.getInstance().splitIntoBatches(ids)
        loadQuestionGroups(questionGroups)
    }

    /**
     * Fetches one batch per call and calls itself from the observer until every batch is in. With
     * three batches the index goes 0, 1, 2 and then the collected questions start the exercise. An
     * empty or null batch shows a toast and stops; going offline stops before the request.
     */
    private fun loadQuestionGroups(questionGroups: List<JSONArray>) {
        if (!NetworkUtils.isNetworkAvailable()) {
            activity?.showNoNetworkToast()
            return
        }
        if (questionGroups.isEmpty()) return
        getViewModel().getQuestions(questionGroups[currentGroupIndex]).observe(this) {
            if (!it.isNullOrEmpty()) {
                collectedQuestions.addAll(it)
                if (++currentGroupIndex < questionGroups.size) {
                    loadQuestionGroups(questionGroups)
                } else {
                    startExercise(collectedQuestions)
                }
            } else {
                showToastRes(R.string.exception_data)
            }
        }
        getViewModel().getQuestionsError().observe(this) {
            dismissLoading()
        }
    }

    private fun startExercise(questions: ArrayList<YQQuestion>) {
        // The full question list is stored in MissionDataManager before the practice screen is
        // opened.
        MissionDataManager.getInstance().setQuestions(questions)
        startPractice(questions)
    }

    private fun startPractice(questions: ArrayList<YQQuestion>) {
        trackExerciseStart()
        // legacySortFlag, set through onChallengeModeSelected, picks the challenge route with the
        // knowledge id array as a string; otherwise the exercise route with the question list.
        if (legacySortFlag) {
            navigateToChallenge(missionId, totalCount, rootKnowledgeId, chapterName, levelArray.toString())
        } else {
            navigateToExercise(missionId, questions, totalCount, rootKnowledgeId, chapterName, levelId, levelName)
        }
    }

    private fun navigateToChallenge(missionId: Int, totalCount: Int, rootKnowledgeId: Int, chapterName: String, levelArray: String) {
        // FROM_TYPE is 2 here as on every practice route, and CHAPTER_ID carries totalCount.
        ARouter.getInstance()
                .build("/error/challenge")
                .withInt("MISSION_ID", missionId)
                .withInt("FROM_TYPE", ONE_VALUE + ONE_VALUE)
                .withInt("CHAPTER_ID", totalCount)
                .withString("CHAPTER_NAME", chapterName)
                .withInt("LEVEL_ID", levelId)
                .withString("KNOWLEDGE_ID_ARRAY", levelArray)
                .navigation(activity, requestCode)
    }

    private fun navigateToExercise(missionId: Int, questions: ArrayList<YQQuestion>, totalCount: Int, rootKnowledgeId: Int, chapterName: String, levelId: Int, levelName: String) {
        // A stored type of 1 opens the multi-question screen. Any other value picks the explain
        // screen or the explain-detail screen based on whether the channel is in the handed-out channel
        // list.
        val questionType = PreferenceUtils.getInstance().getInt("ERROR_QUETION_TYPE", 0)
        val currentIndex = ErrorProgressCache().getLastIndex(missionId, rootKnowledgeId, levelId).let {
            // The saved position is capped to the last question when it reaches or exceeds the
            // question count. For example, 5 questions with a saved index of 8 gives 4.
            if (questions.size <= it) questions.size - 1 else it
        }

        // In the multi-question route UNANSWERED_COUNT is the number of collected questions.
        if (questionType == ONE_VALUE) {
            ARouter.getInstance()
                    .build("/error/multiple_questions")
                    .withInt("MISSION_ID", missionId)
                    .withString("INTENT_MUILTIPLE_NAME", if (isTodayError) "今日错题" else levelName)
                    .withString("LEVEL_NAME", levelName)
                    .withBoolean("INTENT_TODAY_ERROR", isTodayError)
                    .withInt("UNANSWERED_COUNT", questions.size)
                    .withInt("CURRENT_INDEX", currentIndex)
                    .withInt("INTENT_ROOT_KNOWLEDGE_ID", rootKnowledgeId)
                    .withInt("INTENT_KNOWLEDGE_ID", levelId)
                    .withInt("FROM_TYPE", ONE_VALUE + ONE_VALUE)
                    .withString("CHAPTER_NAME", chapterName)
                    .navigation(hostActivity, requestCode)
        } else {
            if (UserManager.getInstance().getChannelList().contains(DeviceInfoUtils.getChannel())) {
                ARouter.getInstance()
                        .build("/error/explain")
                        .withString("INTENT_FORWARD_TAG", "YQBaseErrorLibraryActivity")
                        .withInt("MISSION_ID", missionId)
                        .withBoolean("INTENT_TODAY_ERROR", isTodayError)
                        .withInt("CURRENT_INDEX", currentIndex)
                        .withInt("FROM_TYPE", ONE_VALUE + ONE_VALUE)
                        .withInt("CHAPTER_ID", totalCount)
                        .withInt("INTENT_ROOT_KNOWLEDGE_ID", rootKnowledgeId)
                        .withString("CHAPTER_NAME", chapterName)
                        .withInt("LEVEL_ID", levelId)
                        .withInt("INTENT_KNOWLEDGE_ID", levelId)
                        .withString("INTENT_MUILTIPLE_NAME", if (isTodayError) "今日错题" else levelName)
                        .withString("LEVEL_NAME", levelName)
                        .navigation(activity, requestCode)
            } else {
                ARouter.getInstance()
                        .build("/error/explain_detail")
                        .withString("INTENT_FORWARD_TAG", "YQBaseErrorLibraryActivity")
                        .withInt("MISSION_ID", missionId)
                        .withBoolean("INTENT_TODAY_ERROR", isTodayError)
                        .withInt("CURRENT_INDEX", currentIndex)
                        .withInt("FROM_TYPE", ONE_VALUE + ONE_VALUE)
                        .withInt("CHAPTER_ID", totalCount)
                        .withInt("INTENT_ROOT_KNOWLEDGE_ID", rootKnowledgeId)
                        .withString("CHAPTER_NAME", chapterName)
                        .withInt("LEVEL_ID", levelId)
                        .withInt("INTENT_KNOWLEDGE_ID", levelId)
                        .withString("LEVEL_NAME", levelName)
                        .withString("INTENT_MUILTIPLE_NAME", if (isTodayError) "今日错题" else levelName)
                        .navigation(activity, requestCode)
            }

        }
        // Cleared after routing so a later start from a level is not labelled as a today review.
        isTodayError = false
    }

    /**
     * Reports event 207 with the stored filter for level practice only; today reviews return
     * early. multiple_error is "true" only when the repeat-wrong value is 1.
     */
    fun trackExerciseStart() {
        if (isTodayError) return
        val choiceBean = ErrorLibraryChoiceManager.getInstance().getChoice(missionId)
        val timeRange = choiceBean.handleNormal(choiceBean.timeRange)
        val difficulty = choiceBean.handleNormal(choiceBean.difficultlyRange)
        val collection = choiceBean.handleNormal(choiceBean.collectionRange)
        val repeatWrong = choiceBean.handleNormal(choiceBean.repeatWrongRange)
        val paramsMap = baseParams
        paramsMap["since_time"] = timeRange.toString()
        paramsMap["difficulty_level"] = difficulty.toString()
        paramsMap["favorite_type"] = collection.toString()
        paramsMap["multiple_error"] = (repeatWrong == 1).toString()
        paramsMap["map_id"] = missionId.toString()
        AnalyticsReporter.reportEvent(207, paramsMap)
    }

    fun trackReviewClick() {
        val paramsMap = baseParams
        // red_dot is 1 when the added-count badge is showing at the time of the click, else 0.
        paramsMap["red_dot"] = (if (getBinding().tvAddCount.visibility == View.VISIBLE) 1 else 0).toString()
        AnalyticsReporter.reportEvent(206, paramsMap)
    }

    /**
     * The contract callbacks below only store what the adapter reports; startPractice and the
     * navigate methods read these values when practice starts.
     */
    override fun onChapterNameSelected(chapterName: String) {
        this.chapterName = chapterName
    }

    override fun onChapterIdSelected(totalCount: Int) {
        this.totalCount = totalCount
    }

    override fun onKnowledgeIdsSelected(levelArray: JSONArray) {
        this.levelArray = levelArray
    }

    override fun onRootKnowledgeIdSelected(rootKnowledgeId: Int) {
        this.rootKnowledgeId = rootKnowledgeId
    }

    override fun onLevelIdSelected(levelId: Int) {
        this.levelId = levelId
    }

    override fun onChallengeModeSelected(legacySortFlag: Boolean) {
        this.legacySortFlag = legacySortFlag
    }

    override fun onLevelNameSelected(levelName: String) {
        this.levelName = levelName
    }

    /**
     * Takes over the adapter's current selection and refreshes the bottom button for the active
     * mode. questions must not be null, since the !! throws otherwise.
     */
    override fun onExportSelectionChanged(userErrorListModel: YQUserErrorListModel?, questions: MutableList<YQUserErrorListModel.ErrorLogs>?, subjectInfo: JSONArray, selected: MutableList<Int>) {
        errorListModel = userErrorListModel
        errorLogs = questions!!
        this.subjectInfo = subjectInfo
        selectedIds = selected
        if (isRemoveMode) {
            updateRemoveButton()
        } else {
            updateExportButton()
        }
    }

    private fun checkExport() {//点击选择导出题目
        showLoading()
        // The server checks the selected count first; success opens the format dialog, and the
        // chosen format starts the export.
        getViewModel().checkExport(selectedIds.size).observe(this) {
            dismissLoading()
            YQExportFormatDialog.newInstance().setOnFormatSelectedListener { format ->
                exportFormat = format
                startExport()
            }.showDialog(activity?.supportFragmentManager)

            // A gap between logs and ids is reported as duplicates, for example 10 logs with 8 ids
            // reports 2 filtered.
            if (selectedIds.size < errorLogs.size) {
                showToast("经检查您导出的${errorLogs.size}中，有${errorLogs.size - selectedIds.size}道重复的，已为您自动过滤。")
            }
        }
        getViewModel().getCheckExportError().removeObservers(this)
        getViewModel().getCheckExportError().observe(this) {
            dismissLoading()
            // Code 801 opens the limit dialog with the server message, and 609 opens the
            // not-enough-diamonds dialog with exportCost and the user's crystals; any other code
            // only hides loading.
            if (it.getCode() == 801) {
                if (it.message != null) {
                    showExportLimitDialog(it.message!!)
                }
            } else if (it.getCode() == 609) {
                YQExportDiamondNotEnoughDialog.newInstance().setNeedCount(exportCost).setOwnedCount(UserSession.getInstance().getCrystals()).showDialog(activity?.supportFragmentManager)
            }

        }
    }

    private fun startExport() {
        showLoading()
        // The id array must be built before the request, since exportErrors reads selectedIdArray.
        buildSelectedIdArray()
        getViewModel().exportErrors(missionId, selectedIdArray!!, exportFormat, subjectInfo!!).observe(this) {
            dismissLoading()
            if (it) {
                showToast("导出成功")
                // On success the manage mode ends and the export record page opens.
                exitManageMode()
                ARouter.getInstance()
                        .build("/mine/export_record")
                        .withInt("record_jump_page", ZERO_VALUE)
                        .navigation(activity)
            } else {
                showToast("导出失败")
            }
        }

        getViewModel().getExportError().observe(this) {
            dismissLoading()
            showToast(it.message)
        }
    }

    private fun buildSelectedIdArray() {
        // A fresh array is made each time, so an empty selection sends an empty array rather than
        // older ids.
        selectedIdArray = JSONArray()
        if (selectedIds.isNotEmpty()) {
            for (i in selectedIds.indices) {
                selectedIdArray?.put(selectedIds[i])
            }
        }
    }

    /**
     * Returns to the plain list: both modes off, adapter selection cleared, the button text back
     * to the manage string that onClick compares against, the bar hidden and disabled, and the
     * login tip checked again.
     */
    private fun exitManageMode() {
        if (adapter == null || activity == null) return
        isExportMode = false
        isRemoveMode = false
        adapter?.run {
            setSelectMode(false)
            clearSelection()
            notifyDataSetChanged()
        }
        with(getBinding()) {
            tvErrorQuestionExport.setText(R.string.error_question_manage)
            llExport.visibility = View.GONE
            tvExport.text = "导出"
            tvExportCost.text = ""
            llExportBottom.isEnabled = false
            activity?.theme?.resolveAttribute(R.attr.bg_25dp_solid_d7d7d7_1b1b1b, typedValue, true)
            llExportBottom.background = ContextCompat.getDrawable(activity!!, typedValue.resourceId)
            tvExport.setTextColor(ContextCompat.getColor(activity!!, getDisabledTextColorRes()))
            tvExportCost.setTextColor(ContextCompat.getColor(activity!!, getDisabledTextColorRes()))
            activity?.checkLoginTip()
        }
    }

    private fun removeSelectedErrors() {
        if (activity == null) return
        if (errorLogs.isEmpty()) {
            showToastRes(R.string.exception_data)
            return
        }
        try {
            // Builds one object per error log with the map id, its real level id and its question
            // ids, and counts every id, so two logs with 3 and 2 questions confirm removal of 5.
            val questions = JSONArray()
            var questionCount = ZERO_VALUE
            errorLogs.forEach {
                val errorLog = JSONObject()
                errorLog.put("map_id", missionId)
                errorLog.put("real_level_id", it.realLevelId)
                val questionArray = JSONArray()
                it.questions.forEach { question ->
                    questionArray.put(question.questionId)
                }
                errorLog.put("question_ids", questionArray)
                questions.put(errorLog)
                questionCount += questionArray.length()
            }
            val msg = activity!!.getString(R.string.sure_to_remove_error_count, questionCount)

            // Removal is sent only after the user confirms; success reloads the list with the
            // stored filter, and a failure goes to handleRequestError.
            activity!!.showConfirmDialogWithCancelable(msg,
                    getString(R.string.sure_to_remove_error_from_list), R.string.sure, R.string.cancel, { _, _ ->
                showLoading()
                getViewModel().removeErrors(missionId, questions).observe(this) {
                    dismissLoading()
                    val choiceBean = ErrorLibraryChoiceManager.getInstance().getChoice(missionId)
                    applyChoiceBean(choiceBean)
                }
                getViewModel().getRemoveErrorsError().observe(this) {
                    handleRequestError(it)
                }
            }, null, true)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 导出模式下按子项的勾选情况同步分组的勾选状态：全部选中为2，部分选中为1，未选中为0
    private fun refreshSelectionStatus(groups: List<YQError>, children: List<List<YQError>>) {
        // A child with logs becomes 2 when any log is 2 and 0 otherwise, so children have no
        // partial state. Group i is paired only with children[i]: child statuses 2 and 2 give 2, 2
        // and 0 give 1, and 0 and 0 give 0. A child at 1 neither marks the group as having a
        // selection nor clears allSelected. Outside export mode the data is pushed unchanged.
        if (isExportMode) {
            for (i in children.indices) {
                val childList = children[i]
                for (j in childList.indices) {
                    val error = childList[j]
                    if (error.errorLogsList.isNotEmpty()) {
                        var hasSelected = false
                        for (k in error.errorLogsList.indices) {
                            if (error.errorLogsList[k].selectedStatus == 2) {
                                hasSelected = true
                            }
                        }
                        if (hasSelected) {
                            error.setSelected(true)
                            error.setSelectedStatus(2)
                        } else {
                            error.setSelected(false)
                            error.setSelectedStatus(0)
                        }
                    }
                }
            }
            for (i in groups.indices) {
                for (j in children.indices) {
                    if (i == j) {
                        val group = groups[i]
                        val childList = children[j]
                        var hasSelected = false
                        var allSelected = true
                        for (child in childList) {
                            when (child.selectedStatus) {
                                0 -> allSelected = false
                                2 -> hasSelected = true
                            }
                        }
                        if (hasSelected) {
                            if (allSelected) {
                                group.setSelectedStatus(2)
                            } else {
                                group.setSelectedStatus(1)
                            }
                            group.setSelected(true)
                        } else {
                            group.setSelectedStatus(0)
                            group.setSelected(false)
                        }
                    }
                }
            }
        }
        adapter?.setGroupData(groups)
        adapter?.setChildData(children)
        adapter?.notifyDataSetChanged()
    }

    fun notifyFilterChanged(index: Int, skipFilter: Boolean) {
        // When skipFilter is false the list is refiltered with index 0; in both cases requestCode
        // goes to the adapter.
        if (!skipFilter) {
            filterErrors(0)
        }
        adapter?.setRequestCode(requestCode)
    }

    fun filterErrors(index: Int) {
        if (adapter == null) return
        // The model filters itself for the mission and index, then groups and children are read
        // back from it; a null model yields empty lists and the empty layout.
        errorListModel?.filter(missionId, index)
        errorGroups = errorListModel?.dataGroup ?: ArrayList()
        val dataChild: List<List<YQError>> = errorListModel?.getDataChild(index) ?: ArrayList()
        adapter?.setErrorListModel(errorListModel)
        adapter?.setMissionId(missionId)
        refreshSelectionStatus(errorGroups, dataChild)
        if (getTotalErrorCount() <= 0) {
            getBinding().llEmpty.visibility = View.VISIBLE
            val layoutParams = getBinding().llEmpty.layoutParams
            layoutParams.height = DeviceInfoUtils.getInstance().getScreenHeight() - getBinding().llList.top -
                    YQUtils.getInstance().dp2px(114f) - DeviceInfoUtils.getInstance().getStatusBarHeight()
            getBinding().llEmpty.layoutParams = layoutParams
        } else {
            getBinding().llEmpty.visibility = View.GONE
        }
    }

    /**
     * Reloads with the stored filter and leaves any manage mode.
     */
    fun resetToDefaultChoice() {
        val choiceBean = ErrorLibraryChoiceManager.getInstance().getChoice(missionId)
        applyChoiceBean(choiceBean)
        exitManageMode()
    }

    /**
     * Stores the guide flag so isGuideShown turns true once groups exist, stops the timer, and
     * removes the guide from the list.
     */
    override fun dismissGuide() {
        if (isGuideShowing) {
            guideTimer?.cancel()
            isGuideShowing = false
            PreferenceUtils2.getInstance().putBoolean("ERROR_LIBRARY_EXPORT_GUIDE", true)
            adapter?.setShowGuide(false)
            adapter?.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Constants used throughout for the values 1 and 0, including FROM_TYPE, which is built as
         * 1 + 1.
         */
        private const val ONE_VALUE = 1
        private const val ZERO_VALUE = 0

        @JvmStatic
        fun newInstance(): YQErrorLibraryPlanBFragment {
            return YQErrorLibraryPlanBFragment()
        }
    }

}
