/*
 * Shows the user's wrong-answer questions as a tree of knowledge chapters, filtered by the stored
 * library choice, and lets the user practise, challenge, export or remove them. applyLibraryChoice
 * feeds the filter into fetchKnowledgeTree, which stores the flat errorQuestionList and builds
 * knowledgeTree for the list adapter. Tapping a row either loads its questions in batches through
 * loadQuestionsSequentially and routes to a practice or challenge screen, or, in export or remove
 * mode, toggles selection through onKnowledgeClick, syncSelectedQuestions and
 * selectedErrorQuestions. Mode switches travel as RxBus strings that this activity also posts
 * itself, so handleBusEvent is where the flags and list state change. Results from the practice
 * screens come back through onActivityResult, which either reloads the tree or edits it locally.
 */
package com.zalravia.mine.moduleuser

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.text.Spanned
import android.util.Log
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zalravia.R
import com.zalravia.base.YQBaseDataBindingActivity
import com.zalravia.base.analytics.AnalyticsReporter
import com.zalravia.base.dialog.YQErrorQuestionExportDialog
import com.zalravia.base.dialog.YQExportDiamondNotEnoughDialog
import com.zalravia.base.dialog.YQExportFormatDialog
import com.zalravia.base.event.DisposableManager
import com.zalravia.base.rxbus.RxBus
import com.zalravia.base.event.StickyEventManager
import com.zalravia.base.model.UserSession
import com.zalravia.base.model.UserManager
import com.zalravia.base.utils.CountDownHelper
import com.zalravia.base.utils.DateTimeUtils
import com.zalravia.base.utils.DeviceInfoUtils
import com.zalravia.base.utils.MissionDataManager
import com.zalravia.base.utils.NetworkUtils
import com.zalravia.base.utils.PreferenceUtils
import com.zalravia.base.utils.SharedPrefUtils
import com.zalravia.base.utils.SpanUtils
import com.zalravia.base.utils.ThemeAttrResolver
import com.zalravia.base.utils.YQUtils
import com.zalravia.base.view.ActionPopupMenu
import com.zalravia.base.view.ChoiceCallback
import com.zalravia.databinding.ActivityUserErrorKnowledgePlanBBinding
import com.zalravia.exercise.cache.ErrorLibraryChoiceManager
import com.zalravia.exercise.cache.ErrorProgressCache
import com.zalravia.logicprocessor.model.mission.YQErrorLibraryChoiceBean
import com.zalravia.logicprocessor.model.mission.YQQuestion
import com.zalravia.logicprocessor.model.privilege.YQUserPrivilege
import com.zalravia.logicprocessor.model.user.YQUserErrorKnowledgeTreeModel
import com.zalravia.logicprocessor.model.user.YQVIPStatusModel
import com.zalravia.logicprocessor.model.utils.YQGsonUtils
import com.zalravia.mine.adapter.YQUserErrorKnowledgeListAdapter
import com.zalravia.mine.moduleuser.viewmodel.YQUserErrorViewModel
import org.json.JSONArray
import io.reactivex.disposables.Disposable as c
import java.util.Collections

/**
 * Acts as click listener, as the adapter's item listener and as the ListView item-click listener,
 * so list taps and adapter callbacks all land in onKnowledgeClick or onChallengeClick.
 */
@Route(path = "/mine/error_knowledge_set_plan_b")
class YQUserErrorKnowledgePlanBActivity : YQBaseDataBindingActivity<ActivityUserErrorKnowledgePlanBBinding, YQUserErrorViewModel>(),
    View.OnClickListener, ErrorKnowledgeItemListener, AdapterView.OnItemClickListener {

    /**
     * Row heights in dp here are converted to pixels in initViews and summed in refreshFooter to
     * estimate how tall the list is.
     */
    companion object {
        /**
         * Used until observeExportLimit overwrites dailyExportLimit with the server value.
         */
        const val DEFAULT_DAILY_EXPORT_LIMIT = 300
        /**
         * Each level's row height is counted once per row in refreshFooter; rows deeper than level
         * four also count as level four.
         */
        const val LEVEL_ONE_ITEM_HEIGHT_DP = 70
        const val LEVEL_TWO_ITEM_HEIGHT_DP = 54
        const val LEVEL_THREE_ITEM_HEIGHT_DP = 49
        const val LEVEL_FOUR_ITEM_HEIGHT_DP = 46
        /**
         * Request codes for the practice and challenge screens; onActivityResult does not check
         * the request code, so results from both are handled the same way.
         */
        const val REQUEST_CODE_PRACTICE = 1
        const val REQUEST_CODE_CHALLENGE = 0
        /**
         * The set type passed to ErrorProgressCache and as INTENT_ERROR_KNOWLEDGE_SET_TYPE.
         */
        const val ERROR_KNOWLEDGE_SET_TYPE = 5
    }

    /**
     * Inflated and added as the ListView footer in initViews; refreshFooter does nothing while it
     * is null.
     */
    private var footerView: View? = null

    /**
     * True outside export and remove selection. ready_export and ready_remove clear it and
     * cancel_export sets it again; while it is false, refreshFooter hides both the footer and the
     * bottom tip.
     */
    private var normalMode: Boolean = true

    /**
     * Chooses remove over export in refreshSelection, applyLibraryChoice and onExportBarClicked;
     * only onRemoveClick sets it and onManageClicked's cancel path clears it.
     */
    private var removeMode: Boolean = false

    /**
     * Format picked in YQExportFormatDialog and passed unchanged to exportErrorQuestions.
     */
    var exportType: Int = 0

    /**
     * True while the export guide is showing; dismissExportGuide acts only when it is set.
     */
    private var exportGuideShown: Boolean = false

    /**
     * Last cost computed by updateExportButton, shown as the needed amount when the export check
     * fails with code 609.
     */
    private var crystalCost: Int = 0

    /**
     * Null until initViews creates it, so methods that touch the list return early before that.
     */
    private var listAdapter: YQUserErrorKnowledgeListAdapter? = null

    /**
     * This rate and the limits below are defaults that observeExportLimit replaces; isVipActive
     * decides which pair applies.
     */
    private var crystalsPerQuestion: Int = 3

    private var dailyExportLimit: Int = DEFAULT_DAILY_EXPORT_LIMIT

    /**
     * Root entries from the last tree response; buildExportParams maps each selected question to a
     * root name through knowledgeList and this list.
     */
    private var rootKnowledgeList: List<YQUserErrorKnowledgeTreeModel.KnowledgeRootListBean> =
            ArrayList<YQUserErrorKnowledgeTreeModel.KnowledgeRootListBean>()

    private var knowledgeList: List<YQUserErrorKnowledgeTreeModel.KnowledgeListBean> =
            ArrayList<YQUserErrorKnowledgeTreeModel.KnowledgeListBean>()

    private var vipCrystalsPerQuestion: Int = 1

    /**
     * Top-level chapters shown by the adapter. fetchKnowledgeTree replaces the list, while
     * pruneEmptyChapters and the selection code change it in place.
     */
    private var knowledgeTree: MutableList<YQUserErrorKnowledgeTreeModel.KnowledgeListBean> =
            ArrayList<YQUserErrorKnowledgeTreeModel.KnowledgeListBean>()

    private var vipDailyExportLimit: Int = 1000

    /**
     * Flat list of every question in the current filter; null until the first tree response, and
     * many methods read it with !!.
     */
    private var errorQuestionList: MutableList<YQUserErrorKnowledgeTreeModel.ErrorQuestionsBean>? = null

    private var halfYearExportLimit: Int = 3000

    /**
     * Pixel heights per row level, set in initViews from the dp constants.
     */
    private var level1Height: Int = 0

    private var vipHalfYearExportLimit: Int = 10000

    private var level2Height: Int = 0

    /**
     * Set on both ready_export and ready_remove in handleBusEvent, so removeMode is what tells the
     * two modes apart.
     */
    private var exportMode: Boolean = false

    /**
     * Rebuilt by syncSelectedQuestions from every question whose selectedStatus is 2; its size
     * drives the bottom button and the export request.
     */
    private val selectedErrorQuestions: MutableList<YQUserErrorKnowledgeTreeModel.ErrorQuestionsBean> =
            ArrayList<YQUserErrorKnowledgeTreeModel.ErrorQuestionsBean>()

    private var level3Height: Int = 0

    private var level4Height: Int = 0

    /**
     * Scratch list refilled by collectLeafQuestions for the chapter just tapped in selection mode.
     */
    private var collectedQuestions: MutableList<YQUserErrorKnowledgeTreeModel.ErrorQuestionsBean> =
            ArrayList<YQUserErrorKnowledgeTreeModel.ErrorQuestionsBean>()

    /**
     * Set once the header has been laid out (see initViews); before that it is 0, so any list
     * height counts as filling the screen.
     */
    private var footerThresholdPx: Int = 0

    /**
     * Shared scratch value: updateExportButton, updateRemoveButton and resetExportUi resolve a
     * background attribute into it, and callers then apply typedValue.resourceId to
     * llExportBottom, so the resolve must run first.
     */
    private var typedValue: TypedValue = TypedValue()

    /**
     * Ids of today's questions from the summary request; the review card loads these.
     */
    private var sortQuestionIds: List<Int>? = null

    /**
     * Set when the review card starts a load. navigateToPractice reads it for labels and extras
     * and then clears it, and trackFilterParams skips reporting while it is set.
     */
    private var todayErrorMode: Boolean = false

    /**
     * Last question list handed to bindCurrentQuestions; showKnowledgeList passes it in again
     * after a reload.
     */
    private val currentErrorQuestions: MutableList<YQUserErrorKnowledgeTreeModel.ErrorQuestionsBean> =
            ArrayList<YQUserErrorKnowledgeTreeModel.ErrorQuestionsBean>()

    /**
     * Picks navigateToChallenge over navigateToPractice in startPractice; onChallengeClick sets it
     * and the other load paths clear it.
     */
    private var challengeMode: Boolean = false

    /**
     * Index of the next batch for loadQuestionsSequentially; every load path resets it to 0 before
     * starting.
     */
    private var requestIndex: Int = 0

    /**
     * Chapter whose questions are being loaded; null for the today-review load, so navigation
     * extras fall back to -1, 0 or an empty name.
     */
    private var selectedChapter: YQUserErrorKnowledgeTreeModel.KnowledgeListBean? = null

    /**
     * Collects the batches; each load path must assign a new list first because
     * loadQuestionsSequentially appends with !!.
     */
    private var loadedQuestions: ArrayList<YQQuestion>? = null

    /**
     * When set, onBackPressed posts MINE_REFRESH_DATA so another screen can reload.
     */
    private var dataChanged: Boolean = false

    /**
     * Built by buildExportParams right before startExport sends them, which reads both with !!.
     */
    private var subjectNames: JSONArray? = null

    private var questionIds: JSONArray? = null

    /**
     * Started by showExportGuide; dismissExportGuide cancels it.
     */
    private var guideTimer: CountDownHelper? = null

    /**
     * Subscription made in subscribeToEvents and passed to DisposableManager in unsubscribeEvents.
     */
    private var eventSubscription: c? = null

    /**
     * Several of these strings are posted by this activity itself: cancel_export by resetExportUi,
     * and ready_export and ready_remove by the manage menu. Unknown strings are ignored.
     */
    private fun handleBusEvent(event: String?) {
        when (event) {
            "USER_ERROR_KNOWLEDGE_REFRESH_DATA" -> {
                // Reloads with the stored choice at slot 0, the same slot initData and
                // trackFilterParams read.
                val bean = ErrorLibraryChoiceManager.getInstance().getChoice(0)
                applyLibraryChoice(bean)
                // resetExportUi posts cancel_export, which returns here and leaves selection mode.
                resetExportUi()
                dataChanged = true
            }
            "MAP_FINISH_ONE_ERROR_EXERCISE" -> getBinding().loginTipView?.refresh()
            "MAP_REFRESH_EXERCISE_DATA" -> {
                refreshLoginTip()
                getBinding().loginTipView.refresh()
            }
            "ready_export" -> {
                // Enters export selection: the adapter shows selection state, the bottom tip and
                // footer hide, and the guide may appear.
                exportMode = true
                listAdapter?.setSelectMode(true)
                normalMode = false
                getBinding().bottomTipLayout.visibility = View.GONE
                footerView?.visibility = View.GONE
                showExportGuide()
                listAdapter?.notifyDataSetChanged()
            }
            "ready_remove" -> {
                // Same selection setup as ready_export but hides llExportBar instead of the bottom
                // tip and shows no guide.
                exportMode = true
                listAdapter?.setSelectMode(true)
                normalMode = false
                getBinding().llExportBar.visibility = View.GONE
                footerView?.visibility = View.GONE
                listAdapter?.notifyDataSetChanged()
            }
            "cancel_export" -> {
                // Clears every chapter's selection through resetSelections, then refreshFooter
                // decides again between footer and bottom tip now that normalMode is true.
                exportMode = false
                listAdapter?.setSelectMode(false)
                resetSelections()
                listAdapter?.notifyDataSetChanged()
                normalMode = true
                refreshFooter()
            }
            "USER_ERROR_KNOWLEDGE_CLAIM" -> dataChanged = true
        }
    }

    // Collects the selected question ids and the distinct subject names they belong to
    private fun buildExportParams() {
        // Both arrays are rebuilt from scratch on each call, so an earlier export leaves nothing
        // behind.
        subjectNames = JSONArray()
        questionIds = JSONArray()
        val names = ArrayList<String>()
        // For each selected question the id goes into questionIds, and the root name is found
        // through knowledgeId, then knowledgeList id, then rootId, then rootKnowledgeList id.
        // Several questions under one root add that name several times.
        for (i in selectedErrorQuestions.indices) {
            val questionId = selectedErrorQuestions[i].questionId
            val knowledgeId = selectedErrorQuestions[i].knowledgeId
            questionIds?.put(questionId)
            // When either lookup list is empty no names are gathered, and the fallback below
            // applies.
            if (rootKnowledgeList.isNotEmpty() && knowledgeList.isNotEmpty()) {
                for (k in knowledgeList.indices) {
                    if (knowledgeId == knowledgeList[k].id) {
                        for (r in rootKnowledgeList.indices) {
                            if (knowledgeList[k].rootId == rootKnowledgeList[r].id) {
                                names.add(rootKnowledgeList[r].name)
                            }
                        }
                    }
                }
            }
        }
        // Duplicates are dropped by the view model; for example names [A, A, B] become [A, B].
        val distinctNames = getViewModel().distinctSubjectNames(names)
        if (distinctNames.isNotEmpty()) {
            for (i in distinctNames.indices) {
                subjectNames?.put(distinctNames[i])
            }
        }
        // An empty subject array gets a single fixed fallback label, so the request always carries
        // at least one subject.
        if (subjectNames != null && subjectNames!!.length() == 0) {
            subjectNames?.put("\u5176\u4ed6")
        }
        Log.e("array", "\u9898\u76eeID\uff1a" + questionIds)
        Log.e("array", "\u5b66\u79d1\u4fe1\u606f\uff1a" + subjectNames)
    }

    /**
     * Removal is confirmed in a dialog, sent to the server, and on success applied locally instead
     * of reloading the tree.
     */
    private fun confirmRemoveSelected() {
        // Nothing is selected, so a toast is shown and no request is made.
        if (selectedErrorQuestions.isEmpty()) {
            showToast(R.string.exception_data)
            return
        }
        // The same ids are kept twice: as JSON for the request and as Int for
        // applyQuestionChanges.
        val array = JSONArray()
        val ids = ArrayList<Int>()
        for (bean in selectedErrorQuestions) {
            array.put(bean.questionId)
            ids.add(bean.questionId)
        }
        showConfirmDialogWithCancelable(getString(R.string.sure_to_remove_error_count, array.length()),
                getString(R.string.sure_to_remove_error_from_list), R.string.sure, R.string.cancel,
                DialogInterface.OnClickListener { _, _ ->
                    showLoading()
                    // On success the ids are pruned from the local tree and the screen leaves
                    // selection mode.
                    getViewModel().removeErrorQuestions(array).observe(this) {
                        applyQuestionChanges(ids, null, null)
                        resetExportUi()
                        dismissLoading()
                    }
                    getViewModel().getRemoveError().observe(this) { error ->
                        dismissLoading()
                        handleRequestError(this, error)
                    }
                }, null, true)
    }

    /**
     * Resolves the theme attribute to a colour resource id, which callers pass to
     * ContextCompat.getColor.
     */
    private fun getEnabledTextColorRes(): Int {
        return ThemeAttrResolver.getInstance().resolveAttribute(this, R.attr.color_ffffff_e0e0e0).resourceId
    }

    /**
     * Fills the total and today counters from the summary request and keeps the ids for the review
     * card.
     */
    private fun observeErrorSummary() {
        getViewModel().getTodayErrorData().observe(this) { model ->
            sortQuestionIds = model.sortQuestionIds
            val totalText = getString(R.string.study_question_count, model.total.toString())
            // spanPartScale enlarges characters 0 to length-1 by 2.54, so the last character stays
            // normal size; for a five-character string the first four are enlarged.
            getBinding().tvTotalCount.text =
                    SpanUtils.getInstance().spanPartScale(this, totalText, 0, totalText.length - 1, 2.54f)
            val todayText = getString(R.string.study_question_count, model.todayCount.toString())
            getBinding().tvTodayCount.text =
                    SpanUtils.getInstance().spanPartScale(this, todayText, 0, todayText.length - 1, 2.54f)
            // The review card is hidden when there are no questions today.
            getBinding().todayErrorLayout.visibility = if (model.todayCount == 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * Greyed text colour for the disabled export button.
     */
    private fun getDisabledTextColorRes(): Int {
        return ThemeAttrResolver.getInstance().resolveAttribute(this, R.attr.color_ffffff_7c7c7c).resourceId
    }

    /**
     * Turns the filter choice into request arguments: the time range becomes a start time in
     * seconds, and the other ranges pass through handleNormal.
     */
    private fun applyLibraryChoice(bean: YQErrorLibraryChoiceBean) {
        val sinceTime = DateTimeUtils.getRangeStartSeconds(bean.timeRange)
        val difficulty = bean.handleNormal(bean.difficultlyRange)
        val favorite = bean.handleNormal(bean.collectionRange)
        val repeatWrong = bean.handleNormal(bean.repeatWrongRange)
        // Refreshes the summary counters and the tree together, so both follow the same choice.
        observeErrorSummary()
        fetchKnowledgeTree(sinceTime, difficulty, favorite, repeatWrong)
        // Outside selection mode there is no selection to reset.
        if (!exportMode && !removeMode) {
            return
        }
        collectedQuestions.clear()
        selectedErrorQuestions.clear()
        // The lists were just cleared, so size is 0 and the button goes back to its disabled empty
        // state.
        val size = selectedErrorQuestions.size
        if (removeMode) {
            updateRemoveButton(size)
        } else {
            updateExportButton(size)
        }
        // Applies the background that the update call above resolved into typedValue.
        getBinding().llExportBottom.background = ContextCompat.getDrawable(this, typedValue.resourceId)
    }

    /**
     * Shows loading and rebuilds the tree from the server for the given filter; the view model is
     * asked for levels 1 to 7 of the tree.
     */
    private fun fetchKnowledgeTree(sinceTime: Long, difficulty: Int, favorite: Int, repeatWrong: Int) {
        showLoading()
        getViewModel().loadKnowledgeTree(sinceTime, difficulty, favorite, repeatWrong).observe(this) { model ->
            if (model != null) {
                val errorQuestions = model.errorQuestions
                errorQuestionList = errorQuestions
                if (errorQuestions != null && errorQuestions.isNotEmpty()) {
                    // The manage button is usable only when the filter returned at least one
                    // question.
                    setManageEnabled(true)
                } else {
                    setManageEnabled(false)
                }
                rootKnowledgeList = model.knowledgeRootList
                knowledgeList = model.knowledgeList
                // The built tree becomes the displayed list and is sorted in place before the
                // adapter receives it.
                val tree = model.getKnowledgeTree(1, 7)
                knowledgeTree = tree
                model.sortKnowledge(tree)
                showKnowledgeList()
                dismissLoading()
            }
        }
        // Earlier error observers are removed before adding one, so repeated fetches do not stack
        // error toasts.
        getViewModel().getKnowledgeTreeError().removeObservers(this)
        getViewModel().getKnowledgeTreeError().observe(this) { error ->
            dismissLoading()
            showToast(error.message)
        }
    }

    /**
     * Leaves selection mode and puts the bottom bar back to its disabled, zero-count look.
     */
    private fun resetExportUi() {
        RxBus.getInstance().post("cancel_export")
        val binding = getBinding()
        binding.llExportBar.visibility = View.GONE
        binding.tvErrorQuestionManage.setText(R.string.error_question_manage)
        binding.tvExportText.text = "\u5bfc\u51fa"
        binding.tvExportCost.text = ""
        binding.llExportBottom.isEnabled = false
        binding.vipOpenView.visibility = View.GONE
        binding.vipTakeEffectView.visibility = View.GONE
        // Resolves the disabled background into the shared typedValue and applies it on the next
        // line.
        theme.resolveAttribute(R.attr.bg_25dp_solid_d7d7d7_1b1b1b, typedValue, true)
        binding.llExportBottom.background = ContextCompat.getDrawable(this, typedValue.resourceId)
        binding.tvExportText.setTextColor(ContextCompat.getColor(this, getDisabledTextColorRes()))
        binding.tvExportCost.setTextColor(ContextCompat.getColor(this, getDisabledTextColorRes()))
        // Only takes effect when the tree is empty; otherwise refreshFooter controls the tip.
        setBottomTipVisible(true)
        refreshLoginTip()
    }

    /**
     * Without a privilege model the limits keep their defaults and the VIP views are not updated.
     */
    private fun loadVipStatus() {
        val model = YQUserPrivilege.getInstance().model
        if (model != null) {
            observeExportLimit(model)
        }
    }

    /**
     * Collects every leaf question under the tapped chapter and marks them all with the new state.
     */
    private fun applySelectionToChapter(bean: YQUserErrorKnowledgeTreeModel.KnowledgeListBean, selected: Boolean) {
        collectedQuestions.clear()
        collectLeafQuestions(bean)
        refreshSelection(selected)
    }

    private fun hideExportGuide() {
        dismissExportGuide()
    }

    /**
     * Skips marking when there are no questions, but always updates the bottom button from the
     * current selection size.
     */
    private fun refreshSelection(selected: Boolean) {
        if (!errorQuestionList.isNullOrEmpty()) {
            syncSelectedQuestions(selected)
        }
        val size = selectedErrorQuestions.size
        if (removeMode) {
            updateRemoveButton(size)
        } else {
            updateExportButton(size)
        }
        getBinding().llExportBottom.background = ContextCompat.getDrawable(this, typedValue.resourceId)
    }

    /**
     * Shows count and cost when something is selected, and a disabled plain label otherwise.
     */
    private fun updateExportButton(count: Int) {
        val binding = getBinding()
        if (count != 0) {
            // Cost is rate times count: a non-VIP at the default 3 per question selecting 10 pays
            // 30, and a VIP at 1 per question pays 10.
            crystalCost = (if (isVipActive()) vipCrystalsPerQuestion else crystalsPerQuestion) * count
            binding.tvExportText.text = "\u5bfc\u51fa" + count + "\u9053"
            binding.tvExportCost.text = "  (\u6d88\u8017" + crystalCost + "\u9897\u94bb\u77f3)"
            binding.llExportBottom.isEnabled = true
            // Resolves the enabled background into typedValue; the caller applies it to
            // llExportBottom.
            theme.resolveAttribute(R.attr.bg_6dp_solid_4bcbbe_7c7c7c_44b6fe, typedValue, true)
            // && binds tighter than ||, so each user type is checked against its own daily cap.
            // With the default cap of 300, selecting 301 as a non-VIP opens the limit dialog, and
            // it opens again on each later change while over the cap.
            if (!isVipActive() && count > dailyExportLimit || isVipActive() && count > vipDailyExportLimit) {
                showExportLimitDialog("1")
            }
            binding.tvExportText.setTextColor(ContextCompat.getColor(this, getEnabledTextColorRes()))
            binding.tvExportCost.setTextColor(ContextCompat.getColor(this, getEnabledTextColorRes()))
        } else {
            binding.tvExportText.text = "\u5bfc\u51fa"
            binding.tvExportCost.text = ""
            binding.llExportBottom.isEnabled = false
            theme.resolveAttribute(R.attr.bg_25dp_solid_d7d7d7_1b1b1b, typedValue, true)
            binding.tvExportText.setTextColor(ContextCompat.getColor(this, getDisabledTextColorRes()))
            binding.tvExportCost.setTextColor(ContextCompat.getColor(this, getDisabledTextColorRes()))
        }
    }

    /**
     * Does nothing before the adapter exists or when the guide is not showing. Saving the
     * preference flag makes isExportGuideDone true, so the guide is shown at most until it is
     * dismissed once.
     */
    private fun dismissExportGuide() {
        if (listAdapter == null) {
            return
        }
        if (exportGuideShown) {
            guideTimer?.cancel()
            exportGuideShown = false
            SharedPrefUtils.getInstance().putBoolean("ERROR_LIBRARY_EXPORT_GUIDE", true)
            listAdapter?.setShowGuide(false)
            listAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The ids string is a JSON array; with no selected chapter the id is 0 and the name empty.
     */
    private fun navigateToChallenge(ids: String) {
        // The result comes back through onActivityResult.
        ARouter.getInstance().build("/error/challenge").withInt("FROM_TYPE", 18)
                .withString("KNOWLEDGE_ID_ARRAY", ids)
                .withInt("INTENT_KNOWLEDGE_ID", selectedChapter?.id ?: 0)
                .withString("CHAPTER_NAME", selectedChapter?.name ?: "")
                .navigation(this, REQUEST_CODE_CHALLENGE)
    }

    /**
     * Disables the manage label and greys it out with a theme colour, or restores it.
     */
    private fun setManageEnabled(enabled: Boolean) {
        val value = TypedValue()
        if (enabled) {
            theme.resolveAttribute(R.attr.color_666666_7c7c7c, value, true)
        } else {
            theme.resolveAttribute(R.attr.color_d7d7d7_242424, value, true)
        }
        val binding = getBinding()
        binding.tvErrorQuestionManage.isClickable = enabled
        binding.tvErrorQuestionManage.isEnabled = enabled
        binding.tvErrorQuestionManage.setTextColor(ContextCompat.getColor(this, value.resourceId))
    }

    /**
     * Resumes at the last position saved by ErrorProgressCache for this chapter, clamped to the
     * last loaded question. For example, a saved index of 12 with 10 loaded questions becomes 9.
     */
    private fun navigateToPractice() {
        dismissLoading()
        var index = ErrorProgressCache().getLastIndex(ERROR_KNOWLEDGE_SET_TYPE, selectedChapter?.rootId ?: -1, selectedChapter?.id ?: -1)
        if (loadedQuestions!!.size <= index) {
            index = loadedQuestions!!.size - 1
        }
        // Picks the target screen: a preference value of 1 opens the multi-question screen, a
        // device model found in UserManager's list opens the explain screen, and any other device
        // opens the detail screen.
        val questionType = PreferenceUtils.getInstance().getInt("ERROR_QUETION_TYPE", 0)
        // The today-review load uses a fixed label; otherwise the chapter name is sent, or an
        // empty string.
        val multipleName = if (todayErrorMode) "\u4eca\u65e5\u9519\u9898" else selectedChapter?.name ?: ""
        if (questionType == 1) {
            ARouter.getInstance().build("/error/multiple_questions")
                    .withString("LEVEL_NAME", selectedChapter?.name)
                    .withInt("UNANSWERED_COUNT", loadedQuestions!!.size)
                    .withInt("CURRENT_INDEX", index)
                    .withInt("INTENT_ROOT_KNOWLEDGE_ID", selectedChapter?.rootId ?: -1)
                    .withInt("INTENT_KNOWLEDGE_ID", selectedChapter?.id ?: -1)
                    .withBoolean("INTENT_TODAY_ERROR", todayErrorMode)
                    .withInt("FROM_TYPE", 18)
                    .withInt("INTENT_ERROR_KNOWLEDGE_SET_TYPE", ERROR_KNOWLEDGE_SET_TYPE)
                    .withString("CHAPTER_NAME", selectedChapter?.name ?: "")
                    .withString("INTENT_MUILTIPLE_NAME", multipleName)
                    .navigation(this, REQUEST_CODE_PRACTICE)
        } else if (UserManager.getInstance().getDeviceList().contains(DeviceInfoUtils.getDeviceModel())) {
            ARouter.getInstance().build("/error/explain")
                    .withString("INTENT_FORWARD_TAG", "YQBaseErrorLibraryActivity")
                    .withInt("INTENT_ROOT_KNOWLEDGE_ID", selectedChapter?.rootId ?: -1)
                    .withString("LEVEL_NAME", selectedChapter?.name)
                    .withInt("INTENT_KNOWLEDGE_ID", selectedChapter?.id ?: -1)
                    .withInt("FROM_TYPE", 18)
                    .withInt("INTENT_ERROR_KNOWLEDGE_SET_TYPE", ERROR_KNOWLEDGE_SET_TYPE)
                    .withInt("CURRENT_INDEX", index)
                    .withBoolean("INTENT_TODAY_ERROR", todayErrorMode)
                    .withString("INTENT_MUILTIPLE_NAME", multipleName)
                    .navigation(this, REQUEST_CODE_PRACTICE)
        } else {
            ARouter.getInstance().build("/error/explain_detail")
                    .withString("INTENT_FORWARD_TAG", "YQBaseErrorLibraryActivity")
                    .withInt("INTENT_ROOT_KNOWLEDGE_ID", selectedChapter?.rootId ?: -1)
                    .withString("LEVEL_NAME", selectedChapter?.name)
                    .withInt("INTENT_KNOWLEDGE_ID", selectedChapter?.id ?: -1)
                    .withInt("FROM_TYPE", 18)
                    .withString("CHAPTER_NAME", selectedChapter?.name ?: "")
                    .withBoolean("INTENT_TODAY_ERROR", todayErrorMode)
                    .withString("INTENT_MUILTIPLE_NAME", multipleName)
                    .withInt("INTENT_ERROR_KNOWLEDGE_SET_TYPE", ERROR_KNOWLEDGE_SET_TYPE)
                    .withInt("CURRENT_INDEX", index)
                    .navigation(this, REQUEST_CODE_PRACTICE)
        }
        // Cleared after routing so a later chapter tap is not taken for a today-review load.
        todayErrorMode = false
    }

    // Marks the collected questions as (de)selected and rebuilds the selected list
    private fun syncSelectedQuestions(selected: Boolean) {
        var selectedCount = 0
        for (i in collectedQuestions.indices) {
            for (j in errorQuestionList!!.indices) {
                val questionId = collectedQuestions[i].questionId
                if (errorQuestionList?.get(j) != null && questionId == errorQuestionList?.get(j)?.questionId) {
                    if (selected) {
                        errorQuestionList?.get(j)?.setSelectedStatus(2)
                        errorQuestionList?.get(j)?.setSelected(true)
                        selectedCount++
                    } else {
                        errorQuestionList?.get(j)?.setSelectedStatus(0)
                        errorQuestionList?.get(j)?.setSelected(false)
                    }
                }
            }
        }
        Log.e("\u9009\u4e2d", "\u9519\u9898\u72b6\u6001\uff1a" + selectedCount)
        // Rebuilt from the whole flat list, so picks made in other chapters stay selected.
        selectedErrorQuestions.clear()
        for (j in errorQuestionList!!.indices) {
            if (errorQuestionList?.get(j) != null && errorQuestionList?.get(j)?.selectedStatus == 2) {
                selectedErrorQuestions.add(errorQuestionList?.get(j)!!)
            }
        }
        Log.e("\u9009\u4e2d", "\u5168\u90e8\u9009\u4e2d\uff1a" + selectedErrorQuestions.size)
        // Pushes the new flags back into the tree through the view model.
        bindCurrentQuestions(errorQuestionList)
    }

    /**
     * Read on every call, so cost and limits follow the current VIP state.
     */
    private fun isVipActive(): Boolean {
        return YQUserPrivilege.getInstance().model.isHasValidVip
    }

    /**
     * Remove mode shows only a count and no cost. The background is resolved into typedValue for
     * the caller to apply, and text colours are left unchanged.
     */
    private fun updateRemoveButton(count: Int) {
        val binding = getBinding()
        if (count != 0) {
            binding.tvExportText.text = getString(R.string.error_question_remove_count, count)
            binding.tvExportCost.text = ""
            binding.llExportBottom.isEnabled = true
            theme.resolveAttribute(R.attr.bg_6dp_solid_4bcbbe_7c7c7c_44b6fe, typedValue, true)
        } else {
            binding.tvExportText.setText(R.string.error_question_remove)
            binding.tvExportCost.text = ""
            binding.llExportBottom.isEnabled = false
            theme.resolveAttribute(R.attr.bg_6dp_solid_d7d7d7_1b1b1b, typedValue, true)
        }
    }

    /**
     * An empty tree or an unset preference both mean the guide still has to be shown.
     */
    private fun isExportGuideDone(): Boolean {
        return knowledgeTree.isNotEmpty() && SharedPrefUtils.getInstance().getBoolean("ERROR_LIBRARY_EXPORT_GUIDE", false)
    }

    /**
     * Expands the whole first chapter so the guide has rows to point at, then dismisses itself
     * when a CountDownHelper with duration 3.0f finishes.
     */
    private fun showExportGuide() {
        if (listAdapter == null) {
            return
        }
        if (!isExportGuideDone()) {
            exportGuideShown = true
            expandFirstChapter()
            listAdapter?.setShowGuide(true)
            guideTimer = CountDownHelper()
            guideTimer!!.setDuration(3.0f)
            guideTimer!!.start { dismissExportGuide() }
        }
    }

    /**
     * Reports the filter before routing; challenge mode sends the JSON array [0] as its id list.
     */
    private fun startPractice() {
        trackFilterParams()
        if (challengeMode) {
            val realLevelId = ArrayList<Int>()
            realLevelId.add(0)
            navigateToChallenge(JSONArray(realLevelId).toString())
        } else {
            navigateToPractice()
        }
    }

    /**
     * The message is either "1" from updateExportButton or the server message for code 801; the
     * dialog gets every limit and the VIP state.
     */
    private fun showExportLimitDialog(message: String) {
        val dialog = YQErrorQuestionExportDialog()
        dialog.setDailyExportLimit(dailyExportLimit)
        dialog.setVipDailyExportLimit(vipDailyExportLimit)
        dialog.setHalfYearLimit(halfYearExportLimit)
        dialog.setVipHalfYearLimit(vipHalfYearExportLimit)
        dialog.setLimitMessage(message)
        dialog.setVip(isVipActive())
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(dialog, "YQErrorQuestionExportDialog")
        // commitAllowingStateLoss lets the dialog be added even after the activity's state was
        // saved, without throwing.
        transaction.commitAllowingStateLoss()
        dialog.setOnOpenVipListener {
            ARouter.getInstance().build("/privilege/vip_detail").withInt("INTENT_VIP_FROM_ORDER", 15)
                    .withFlags(335544320).navigation()
        }
    }

    /**
     * Clears selection state on every top-level chapter through the view model.
     */
    private fun resetSelections() {
        if (knowledgeTree.size != 0) {
            for (i in knowledgeTree.indices) {
                val bean = knowledgeTree[i]
                getViewModel().clearSelection(bean)
            }
        }
    }

    /**
     * Adds only leaf questions, so each question is collected once even where mergeChildQuestions
     * has also copied children's questions into the parent.
     */
    private fun collectLeafQuestions(bean: YQUserErrorKnowledgeTreeModel.KnowledgeListBean) {
        if (bean.knowledgeList.isNotEmpty()) {
            for (i in bean.knowledgeList.indices) {
                collectLeafQuestions(bean.knowledgeList[i])
            }
        } else {
            collectedQuestions.addAll(bean.errorQuestions)
        }
    }

    /**
     * Asks the server whether the selected count may be exported; on success the user picks a
     * format and startExport runs.
     */
    private fun checkExportLimit() {
        showLoading()
        getViewModel().checkExportLimit(selectedErrorQuestions.size).observe(this) {
            dismissLoading()
            YQExportFormatDialog.newInstance().setOnFormatSelectedListener { format ->
                exportType = format
                startExport()
            }.showDialog(supportFragmentManager)
        }
        // Earlier error observers are removed first so each check shows at most one dialog.
        getViewModel().getCheckExportError().removeObservers(this)
        getViewModel().getCheckExportError().observe(this) { error ->
            dismissLoading()
            // Code 801 with a message opens the limit dialog with the server text, and 609 opens
            // the not-enough dialog with crystalCost and the user's crystals; any other code only
            // dismisses loading.
            if (error.code == 801) {
                if (error.message != null) {
                    val message = error.message!!
                    showExportLimitDialog(message)
                }
            } else if (error.code == 609) {
                YQExportDiamondNotEnoughDialog.newInstance().setNeedCount(crystalCost)
                        .setOwnedCount(UserSession.getInstance().getCrystals())
                        .showDialog(supportFragmentManager)
            }
        }
    }

    /**
     * Reports the active filter with the practice start; today-review loads are not reported.
     */
    private fun trackFilterParams() {
        if (todayErrorMode) {
            return
        }
        val bean = ErrorLibraryChoiceManager.getInstance().getChoice(0)
        val sinceTime = bean.handleNormal(bean.timeRange)
        val difficulty = bean.handleNormal(bean.difficultlyRange)
        val favorite = bean.handleNormal(bean.collectionRange)
        val repeatWrong = bean.handleNormal(bean.repeatWrongRange)
        val map = getParamsMap()
        map.put("since_time", sinceTime.toString())
        map.put("difficulty_level", difficulty.toString())
        map.put("favorite_type", favorite.toString())
        // Sent as "true" only when the repeat-wrong value is 1.
        map.put("multiple_error", (repeatWrong == 1).toString())
        AnalyticsReporter.reportEvent(904, map)
    }

    /**
     * Edits the local tree without a reload: listed ids are removed and favourite flags are set or
     * cleared. Nothing happens when all three lists are null or empty; otherwise errorQuestionList
     * must be non-null.
     */
    private fun applyQuestionChanges(ids: List<Int>?, favoriteIds: List<Int>?, unfavoriteIds: List<Int>?) {
        if (!ids.isNullOrEmpty() || !favoriteIds.isNullOrEmpty() || !unfavoriteIds.isNullOrEmpty()) {
            val iterator = errorQuestionList!!.iterator()
            while (iterator.hasNext()) {
                val bean = iterator.next()
                // Removal wins: a question listed in both ids and favoriteIds is removed and never
                // flagged.
                if (!ids.isNullOrEmpty() && ids.contains(bean.questionId)) {
                    iterator.remove()
                    continue
                }
                if (!favoriteIds.isNullOrEmpty() && favoriteIds.contains(bean.questionId)) {
                    bean.setIsFavorite(1)
                    continue
                }
                if (!unfavoriteIds.isNullOrEmpty() && unfavoriteIds.contains(bean.questionId)) {
                    bean.setIsFavorite(0)
                }
            }
            val secondPass = errorQuestionList!!.iterator()
            while (secondPass.hasNext()) {
                val bean = secondPass.next()
                if (!ids.isNullOrEmpty() && ids.contains(bean.questionId)) {
                    secondPass.remove()
                    continue
                }
                if (!favoriteIds.isNullOrEmpty() && favoriteIds.contains(bean.questionId)) {
                    bean.setIsFavorite(1)
                    continue
                }
                if (!unfavoriteIds.isNullOrEmpty() && unfavoriteIds.contains(bean.questionId)) {
                    bean.setIsFavorite(0)
                }
            }
            // Recounts and drops chapters that no longer have questions before the adapter
            // redraws.
            pruneEmptyChapters()
            if (listAdapter != null) {
                listAdapter?.notifyDataSetChanged()
                val dataList = listAdapter?.getDataList()
                // When the last chapter is gone the list is swapped for the empty layout.
                if (dataList != null && dataList.isEmpty()) {
                    val binding = getBinding()
                    binding.lvKnowledge.visibility = View.GONE
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.bottomTipLayout.visibility = View.VISIBLE
                    return
                }
            }
        }
    }

    /**
     * Reports event 905 with the red_dot parameter set to "0" when the review card is opened.
     */
    private fun trackRedDotCleared() {
        val map = getParamsMap()
        map.put("red_dot", "0")
        AnalyticsReporter.reportEvent(905, map)
    }

    /**
     * Only the first top-level chapter is expanded; an empty tree does nothing.
     */
    private fun expandFirstChapter() {
        if (knowledgeTree.isNotEmpty()) {
            expandChapter(knowledgeTree[0])
        }
    }

    /**
     * Depth-first: grandchildren are pruned before a child is checked, and any child with count 0
     * is removed through the iterator.
     */
    private fun pruneEmptyChildren(bean: YQUserErrorKnowledgeTreeModel.KnowledgeListBean) {
        val iterator = bean.knowledgeList.iterator()
        while (iterator.hasNext()) {
            val child = iterator.next()
            if (child.knowledgeList.isNotEmpty()) {
                pruneEmptyChildren(child)
            }
            if (child.count == 0) {
                iterator.remove()
            }
        }
    }

    // Gathers the questions of a chapter and all its sub chapters and updates its count
    private fun mergeChildQuestions(bean: YQUserErrorKnowledgeTreeModel.KnowledgeListBean): YQUserErrorKnowledgeTreeModel.KnowledgeListBean {
        // A chapter's count is its own direct questions plus the counts of all its children. For
        // example, 2 own questions with children counting 3 and 0 gives 5.
        var count = 0
        var hasChildren = false
        for (child in bean.knowledgeList) {
            // The method recurses only into children whose parentId and rootId match this chapter,
            // but once one matches, every child is summed below.
            if (bean.id == child.parentId && bean.rootId == child.rootId) {
                mergeChildQuestions(child)
                hasChildren = true
            }
        }
        val questions = ArrayList<YQUserErrorKnowledgeTreeModel.ErrorQuestionsBean>()
        for (question in errorQuestionList!!) {
            if (bean.id == question.knowledgeId) {
                count++
                questions.add(question)
            }
        }
        if (hasChildren) {
            for (child in bean.knowledgeList) {
                questions.addAll(child.errorQuestions)
                count += child.count
            }
            val size = bean.knowledgeList.size
            // The last flag goes to the final child, or to the one before it when the final child
            // has no questions and will be pruned.
            if (size > 1 && bean.knowledgeList[size - 1].count == 0) {
                bean.knowledgeList[size - 2].setLast(true)
            } else {
                bean.knowledgeList[size - 1].setLast(true)
            }
        }
        bean.setErrorQuestions(questions)
        bean.setCount(count)
        return bean
    }

    /**
     * Copies the server limits into fields, writes the rule text, and shows the VIP view that fits
     * the given status.
     */
    private fun observeExportLimit(yqVipStatusModel: YQVIPStatusModel) {
        getViewModel().getExportLimit().observe(this) { bean ->
            val binding = getBinding()
            crystalsPerQuestion = bean.crystalsPerQuestion
            dailyExportLimit = bean.dailyExportLimit
            vipCrystalsPerQuestion = bean.vipCrystalsPerQuestion
            vipDailyExportLimit = bean.vipDailyExportLimit
            halfYearExportLimit = bean.halfAYearLimit
            vipHalfYearExportLimit = bean.vipHalfAYearLimit
            // The rule line is a fixed template filled with the VIP or the normal rate and daily
            // cap.
            if (isVipActive()) {
                binding.tvExportRule.text = "\u6bcf\u5bfc\u51fa1\u9898\u9700\u6d88\u8017" + vipCrystalsPerQuestion +
                        "\u9897\u94bb\u77f3\uff0c\u6bcf\u5929\u6700\u591a\u5bfc\u51fa" + vipDailyExportLimit + "\u9053"
            } else {
                binding.tvExportRule.text = "\u6bcf\u5bfc\u51fa1\u9898\u9700\u6d88\u8017" + crystalsPerQuestion +
                        "\u9897\u94bb\u77f3\uff0c\u6bcf\u5929\u6700\u591a\u5bfc\u51fa" + dailyExportLimit + "\u9053"
            }
            // The VIP key used by both views is the exam and test type joined as strings.
            val vipCategory = UserSession.getInstance().getExam()
            val vipSubCategory = UserSession.getInstance().getTestType()
            // Status 1 shows the take-effect view and hides the rule line; 0 and 2 show the
            // open-VIP view with the rule line; any other status leaves visibility as it was.
            when (yqVipStatusModel.vipStatus) {
                1 -> {
                    val text = getString(R.string.vip_export_count, vipDailyExportLimit, vipCrystalsPerQuestion,
                            crystalsPerQuestion)
                    binding.vipOpenView.setFromType(14)
                    binding.vipTakeEffectView.setVipKey(vipCategory + vipSubCategory)
                    binding.vipTakeEffectView.setTakeEffectVipTxt(text)
                    binding.vipOpenView.visibility = View.GONE
                    binding.vipTakeEffectView.visibility = View.VISIBLE
                    binding.tvExportRule.visibility = View.GONE
                }
                0, 2 -> {
                    val expiredText = getString(R.string.vip_expired_export_count, vipDailyExportLimit,
                            vipCrystalsPerQuestion)
                    val openText = getString(R.string.open_vip_export_count, vipDailyExportLimit,
                            vipCrystalsPerQuestion)
                    binding.vipOpenView.setFromType(14)
                    binding.vipOpenView.setVipKey(vipCategory + vipSubCategory)
                    // A per-key status of 0 gets the not-yet-opened text, and anything else gets
                    // the expired text.
                    if (YQUserPrivilege.getInstance().model.getVipStatus(vipCategory + vipSubCategory) == 0) {
                        binding.vipOpenView.setDidNotOpenVipTxt(openText)
                    } else {
                        binding.vipOpenView.setExpiredVipTxt(expiredText)
                    }
                    binding.vipOpenView.visibility = View.VISIBLE
                    binding.vipTakeEffectView.visibility = View.GONE
                    binding.tvExportRule.visibility = View.VISIBLE
                }
            }
        }
        getViewModel().getExportLimitError().observe(this) { error ->
            showToast(error.message)
        }
    }

    // Recomputes question counts of the tree and drops chapters without questions
    private fun pruneEmptyChapters() {
        // Walks top-level chapters with an iterator so empty ones can be removed in place.
        val iterator = knowledgeTree.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            var count = 0
            // The chapter with rootId 0 collects the questions whose knowledgeId is 0 and is
            // dropped when it has neither questions nor children.
            if (bean.rootId == 0) {
                val questions = ArrayList<YQUserErrorKnowledgeTreeModel.ErrorQuestionsBean>()
                for (question in errorQuestionList!!) {
                    if (question.knowledgeId == 0) {
                        count++
                        questions.add(question)
                    }
                }
                bean.setCount(count)
                bean.setErrorQuestions(questions)
                if (bean.count == 0 && bean.knowledgeList.isEmpty()) {
                    iterator.remove()
                }
                continue
            }
            // Level-1 chapters are recounted through mergeChildQuestions and their last child is
            // marked, which indexes knowledgeList at size-1 and so expects it to be non-empty.
            // Other levels keep their counts and are only pruned.
            if (bean.level == 1) {
                val questions = ArrayList<YQUserErrorKnowledgeTreeModel.ErrorQuestionsBean>()
                for (parentBean in bean.knowledgeList) {
                    val parent = mergeChildQuestions(parentBean)
                    questions.addAll(parent.errorQuestions)
                    count += parent.count
                }
                bean.setCount(count)
                bean.setErrorQuestions(questions)
                val size = bean.knowledgeList.size
                if (size > 1 && bean.knowledgeList[size - 1].count == 0) {
                    bean.knowledgeList[size - 2].setLast(true)
                } else {
                    bean.knowledgeList[size - 1].setLast(true)
                }
            }
            // Children with count 0 are pruned, and a chapter goes only when it has no questions
            // and no children left.
            pruneEmptyChildren(bean)
            if (bean.count == 0 && bean.knowledgeList.isEmpty()) {
                iterator.remove()
            }
        }
    }

    /**
     * Marks the chapter and every descendant as expanded, recursively.
     */
    private fun expandChapter(bean: YQUserErrorKnowledgeTreeModel.KnowledgeListBean) {
        bean.setHasExpand(true)
        if (bean.isHasExpand) {
            if (bean.knowledgeList.isNotEmpty()) {
                for (i in bean.knowledgeList.indices) {
                    expandChapter(bean.knowledgeList[i])
                }
            }
        }
    }

    /**
     * Hands the current tree to the adapter, then reapplies currentErrorQuestions and rechecks the
     * footer.
     */
    fun showKnowledgeList() {
        val binding = getBinding()
        binding.bottomTipLayout.visibility = View.VISIBLE
        // An empty tree shows the empty layout instead of the list.
        if (knowledgeTree.isEmpty()) {
            binding.lvKnowledge.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
        } else {
            binding.lvKnowledge.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE
            if (listAdapter != null) {
                listAdapter?.setDataList(knowledgeTree)
                bindCurrentQuestions(currentErrorQuestions)
                listAdapter?.notifyDataSetChanged()
                refreshFooter()
            }
        }
    }

    /**
     * Loads one batch per call at requestIndex and calls itself for the next batch after each
     * non-empty result. With three batches it runs for indices 0, 1 and 2, then stores the
     * questions and calls startPractice.
     */
    fun loadQuestionsSequentially(ids: List<JSONArray>) {
        if (ids.isNotEmpty() && requestIndex < ids.size) {
            getViewModel().loadQuestions(ids[requestIndex]).observe(this) { list ->
                if (list != null && list.isNotEmpty()) {
                    loadedQuestions!!.addAll(list)
                    if (++requestIndex < ids.size) {
                        loadQuestionsSequentially(ids)
                    } else {
                        MissionDataManager.getInstance().setQuestionList(loadedQuestions)
                        startPractice()
                        dismissLoading()
                    }
                    return@observe
                }
                dismissLoading()
                if (!NetworkUtils.isConnected()) {
                    showNoNetworkToast()
                    return@observe
                }
                showToast(R.string.exception_data)
            }
            getViewModel().getLoadQuestionsError().observe(this) {
                dismissLoading()
            }
        }
    }

    /**
     * Inflates the layout as the content view and returns its binding.
     */
    override fun createBinding(): ActivityUserErrorKnowledgePlanBBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_user_error_knowledge_plan_b)
    }

    /**
     * Hides the login tip while a selection mode is active.
     */
    fun hideLoginTip() {
        getBinding().loginTipView.visibility = View.GONE
    }

    /**
     * Acts only when the tree is empty; otherwise refreshFooter owns the bottom tip.
     */
    fun setBottomTipVisible(visible: Boolean) {
        if (knowledgeTree.isEmpty()) {
            getBinding().bottomTipLayout.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Every String posted on RxBus goes to handleBusEvent, including the ones this activity posts.
     */
    override fun subscribeToEvents() {
        super.subscribeToEvents()
        eventSubscription = RxBus.getInstance().toObservable(String::class.java).subscribe { event ->
            handleBusEvent(event)
        }
        // Registered with DisposableManager so unsubscribeEvents can dispose it.
        DisposableManager.add(eventSubscription)
    }

    /**
     * Disposes the RxBus subscription after the base class cleanup.
     */
    override fun unsubscribeEvents() {
        super.unsubscribeEvents()
        DisposableManager.dispose(eventSubscription)
    }

    /**
     * Copies the list first, then runs four view-model passes over every top-level chapter in this
     * order: bind questions, selected count, selection status, selected flag. The list must be
     * non-null.
     */
    fun bindCurrentQuestions(list: List<YQUserErrorKnowledgeTreeModel.ErrorQuestionsBean>?) {
        if (listAdapter == null) {
            return
        }
        currentErrorQuestions.clear()
        currentErrorQuestions.addAll(list!!)
        for (i in knowledgeTree.indices) {
            getViewModel().bindErrorQuestions(knowledgeTree[i], list)
        }
        for (i in knowledgeTree.indices) {
            getViewModel().updateSelectedCount(knowledgeTree[i])
        }
        for (i in knowledgeTree.indices) {
            getViewModel().updateSelectionStatus(knowledgeTree[i])
        }
        for (i in knowledgeTree.indices) {
            getViewModel().updateSelectedFlag(knowledgeTree[i])
        }
        if (knowledgeTree.isNotEmpty()) {
            listAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The tip is checked only outside export and remove mode.
     */
    fun refreshLoginTip() {
        if (!removeMode && !exportMode) {
            getBinding().loginTipView.checkTipVisible(pageTracker.params)
        }
    }

    /**
     * Enlarges characters from 0 up to length - endPos; for example "12345" with endPos 1 enlarges
     * the first four.
     */
    fun spanText(txt: String, proportion: Float, endPos: Int): Spanned {
        return SpanUtils.getInstance().spanPartScale(this, txt, 0, txt.length - endPos, proportion)
    }

    /**
     * Loads the tapped chapter's questions, oldest errorTime first, then routes to the challenge
     * screen once all batches arrive. A null chapter or empty list does nothing.
     */
    override fun onChallengeClick(position: Int) {
        val adapter = listAdapter ?: return
        challengeMode = true
        requestIndex = 0
        selectedChapter = adapter.getItem(position) as YQUserErrorKnowledgeTreeModel.KnowledgeListBean?
        if (selectedChapter != null && selectedChapter?.errorQuestions != null) {
            if (selectedChapter!!.errorQuestions.isNotEmpty()) {
                Collections.sort(selectedChapter!!.errorQuestions,
                        compareBy<YQUserErrorKnowledgeTreeModel.ErrorQuestionsBean> { it.errorTime })
                showLoading()
                loadedQuestions = ArrayList()
                loadQuestionsSequentially(getViewModel().splitErrorQuestionIds(selectedChapter!!.errorQuestions))
            }
        }
    }

    /**
     * Sets the page parameters, then does the first load with the stored choice at slot 0.
     */
    override fun initData() {
        putParam("page_id", 900)
        putParam("my_ab_test", PreferenceUtils.getInstance().getInt("KEY_AB_TEST_MY_COURSE_EXPOSE", 0))
        applyLibraryChoice(ErrorLibraryChoiceManager.getInstance().getChoice(0))
    }

    override fun initViews() {
        val binding = getBinding()
        // clipToOutline exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            binding.flListContainer.clipToOutline = true
        }
        binding.clReview.setOnClickListener(this)
        binding.rlErrorAllView.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.tvErrorQuestionManage.setOnClickListener(this)
        binding.llExportBottom.setOnClickListener(this)
        binding.choiceView.setFromType(18)
        // A changed filter reloads the tree and, when changed is true, clears saved practice
        // progress for this set type.
        binding.choiceView.setCallBack(object : ChoiceCallback {
            override fun onChoiceChanged(choiceBean: YQErrorLibraryChoiceBean, changed: Boolean) {
                println("-----dddd" + YQGsonUtils.toJson(choiceBean))
                applyLibraryChoice(choiceBean)
                if (changed) {
                    ErrorProgressCache().clearProgress(ERROR_KNOWLEDGE_SET_TYPE)
                }
            }
        })
        binding.choiceView.setup(this, 0)
        // Header height is known only after layout, so the threshold is computed in post. At
        // density 3 with a 2000px screen, 300px header and 75px status bar:
        // 2000-135-147-300-75-156 = 1187px.
        binding.clHeader.post {
            footerThresholdPx = DeviceInfoUtils.getInstance().getScreenHeight() - YQUtils.getInstance().dp2px(45.0f) -
                    YQUtils.getInstance().dp2px(49.0f) - binding.clHeader.height -
                    DeviceInfoUtils.getInstance().getStatusBarHeight() - YQUtils.getInstance().dp2px(52.0f)
            refreshFooter()
        }
        // The empty layout gets the screen height minus 45, 49 and 100 dp.
        val height = DeviceInfoUtils.getInstance().getScreenHeight() - YQUtils.getInstance().dp2px(45.0f) -
                YQUtils.getInstance().dp2px(49.0f) - YQUtils.getInstance().dp2px(100.0f)
        val params = binding.emptyLayout.layoutParams as ConstraintLayout.LayoutParams
        params.height = height
        binding.emptyLayout.layoutParams = params
        level1Height = YQUtils.getInstance().dp2px(LEVEL_ONE_ITEM_HEIGHT_DP.toFloat())
        level2Height = YQUtils.getInstance().dp2px(LEVEL_TWO_ITEM_HEIGHT_DP.toFloat())
        level3Height = YQUtils.getInstance().dp2px(LEVEL_THREE_ITEM_HEIGHT_DP.toFloat())
        level4Height = YQUtils.getInstance().dp2px(LEVEL_FOUR_ITEM_HEIGHT_DP.toFloat())
        val adapter = YQUserErrorKnowledgeListAdapter(this)
        listAdapter = adapter
        listAdapter?.setItemListener(this)
        binding.lvKnowledge.onItemClickListener = this
        // The adapter starts with the initial empty tree; showKnowledgeList gives it the loaded
        // one later.
        listAdapter?.setDataList(knowledgeTree)
        binding.lvKnowledge.adapter = listAdapter
        val footer = LayoutInflater.from(this).inflate(R.layout.footer_error_knowledge_list, null)
        footerView = footer
        binding.lvKnowledge.addFooterView(footer)
        // Runs before the threshold is known; the post above runs it again with the real value.
        refreshFooter()
    }

    // Shows the list footer only when the items fill the screen, otherwise the bottom tip
    override fun refreshFooter() {
        if (footerView != null) {
            val adapter = listAdapter
            if (adapter != null) {
                val count = adapter.count
                var totalHeight = 0
                // Estimates list height from row levels. At density 3, three level-1 rows and five
                // level-2 rows give 630 + 810 = 1440px, which is at least 1187, so the footer
                // shows.
                for (i in 0 until count) {
                    // A null item is replaced by a default bean, whose level falls to the else
                    // branch.
                    val bean = listAdapter!!.getDataList()[i] as YQUserErrorKnowledgeTreeModel.KnowledgeListBean?
                            ?: YQUserErrorKnowledgeTreeModel.KnowledgeListBean()
                    totalHeight += when (bean.level) {
                        1 -> level1Height
                        2 -> level2Height
                        3 -> level3Height
                        4 -> level4Height
                        else -> level4Height
                    }
                }
                val normal = normalMode
                if (normal && totalHeight >= footerThresholdPx) {
                    footerView?.visibility = View.VISIBLE
                    getBinding().bottomTipLayout.visibility = View.GONE
                } else if (normal) {
                    footerView?.visibility = View.GONE
                    getBinding().bottomTipLayout.visibility = View.VISIBLE
                } else {
                    footerView?.visibility = View.GONE
                    getBinding().bottomTipLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Results from every request code arrive here. Removed, favourited and unfavourited ids
     * trigger an update only when at least one list is non-empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            val removedIds = data.getIntegerArrayListExtra("INTENT_QUESTION_IDS")
            val collectedIds = data.getIntegerArrayListExtra("INTENT_COLLECTION_LIST")
            val uncollectedIds = data.getIntegerArrayListExtra("INTENT_CANCEL_COLLECTION_LIST")
            if (!removedIds.isNullOrEmpty() || !collectedIds.isNullOrEmpty() || !uncollectedIds.isNullOrEmpty()) {
                val bean = ErrorLibraryChoiceManager.getInstance().getChoice(0)
                if (removedIds == null && collectedIds.isNullOrEmpty() && uncollectedIds.isNullOrEmpty() &&
                        bean.collectionRange != 1) {
                    return
                }
                // Online, the tree is reloaded with the stored choice after 600 ms; offline, the
                // changes are applied to the local tree.
                if (NetworkUtils.isConnected()) {
                    Handler().postDelayed({ applyLibraryChoice(bean) }, 600L)
                } else if (resultCode == Activity.RESULT_OK) {
                    applyQuestionChanges(removedIds, collectedIds, uncollectedIds)
                }
            }
        }
    }

    /**
     * The refresh event is posted before super finishes the activity.
     */
    override fun onBackPressed() {
        if (dataChanged) {
            RxBus.getInstance().post("MINE_REFRESH_DATA")
        }
        super.onBackPressed()
    }

    /**
     * Each tappable view in the header and bottom bar is routed by id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_error_all_view -> hideExportGuide()
            R.id.iv_back -> finish()
            R.id.tv_error_question_manage -> onManageClicked()
            R.id.cl_review -> {
                // Review loads are blocked in selection mode and need today's ids. They clear the
                // chapter and challenge flag, then start a fresh batch load.
                if (!exportMode && !removeMode) {
                    val ids = sortQuestionIds
                    if (ids != null && ids.size != 0) {
                        trackRedDotCleared()
                        todayErrorMode = true
                        selectedChapter = null
                        challengeMode = false
                        requestIndex = 0
                        showLoading()
                        loadedQuestions = ArrayList()
                        loadQuestionsSequentially(getViewModel().splitQuestionIds(sortQuestionIds!!))
                    }
                }
            }
            R.id.ll_export_bottom -> onExportBarClicked()
        }
    }

    /**
     * Row taps go to the same path as the adapter's onKnowledgeClick callback.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        onKnowledgeClick(position)
    }

    override fun onResume() {
        super.onResume()
        refreshLoginTip()
        // The sticky refresh event is dropped once the screen is visible again.
        StickyEventManager.getInstance().removeEvent("MAP_REFRESH_EXERCISE_DATA")
        // A pending global refresh flag is consumed here and turned into dataChanged.
        if (YQUtils.getInstance().isNeedsRefresh()) {
            dataChanged = true
            YQUtils.getInstance().setNeedsRefresh(false)
        }
    }

    /**
     * Outside selection mode, a tap loads the chapter's questions for practice. In selection mode
     * it toggles the chapter, its descendants and its ancestors' partial states, then marks the
     * real questions.
     */
    override fun onKnowledgeClick(position: Int) {
        if (listAdapter == null) {
            return
        }
        var index = position
        challengeMode = false
        dismissExportGuide()
        requestIndex = 0
        val bean = listAdapter?.getItem(index) as YQUserErrorKnowledgeTreeModel.KnowledgeListBean?
        selectedChapter = bean
        if (bean != null && bean.errorQuestions != null) {
            val errorQuestions = bean.errorQuestions
            // True unless the question list is empty, so empty chapters ignore taps.
            if (!(errorQuestions != null && errorQuestions.isEmpty())) {
                // Oldest errorTime first, the same order as onChallengeClick.
                bean.errorQuestions?.sortWith(Comparator { first, second -> first.errorTime - second.errorTime })
                if (exportMode || removeMode) {
                    // Status 2 means fully selected and 0 unselected; 1 is the mixed state the
                    // walk below derives for parents.
                    val selected = !bean.isSelected
                    var status = if (selected) 2 else 0
                    var level = bean.level
                    bean.setSelected(selected)
                    bean.setSelectedStatus(if (selected) 2 else 0)
                    // Apply the new state to all sub chapters below the clicked one
                    val size = listAdapter!!.getDataList().size
                    var next = index
                    // Rows after the tapped one with a deeper level are its descendants. For
                    // example, tapping level 2 at row 3 with rows 4 and 5 at level 3 and row 6 at
                    // level 2 updates rows 4 and 5 and stops at 6.
                    while (next < size) {
                        next++
                        val item = listAdapter!!.getItem(next) as YQUserErrorKnowledgeTreeModel.KnowledgeListBean?
                        if (item == null || item.level <= level) {
                            break
                        }
                        item.setSelected(selected)
                        item.setSelectedStatus(if (selected) 2 else 0)
                    }
                    // Find the last item before the next top level chapter
                    val rowCount = listAdapter!!.getDataList().size
                    // Moves index to the last row before the next level-1 row or the end, and
                    // takes that row's status as the seed.
                    while (true) {
                        if (index >= rowCount) {
                            index = 0
                            break
                        }
                        val nextIndex = index + 1
                        val item = listAdapter!!.getItem(nextIndex) as YQUserErrorKnowledgeTreeModel.KnowledgeListBean?
                        if (item == null || item.level == 1) {
                            status = (listAdapter!!.getItem(index) as YQUserErrorKnowledgeTreeModel.KnowledgeListBean)
                                    .selectedStatus
                            break
                        }
                        index = nextIndex
                    }
                    // Walk upwards and derive the partial/full selection state of the parent chapters
                    val statusArray = SparseIntArray()
                    statusArray.put(level - 1, status)
                    if (index >= 0) {
                        while (true) {
                            val previous = index - 1
                            val item = listAdapter!!.getItem(index - 1) as YQUserErrorKnowledgeTreeModel.KnowledgeListBean?
                            if (item == null || level == 0) {
                                break
                            }
                            if (item.level == level) {
                                val key = level - 1
                                val current = statusArray.get(key, -1)
                                if (current == -1) {
                                    statusArray.put(key,
                                            (listAdapter!!.getItem(index) as YQUserErrorKnowledgeTreeModel.KnowledgeListBean)
                                                    .selectedStatus)
                                }
                                // A status that differs from what the key already holds, or a key
                                // already at 1, makes the combined value 1.
                                if (current == 0 && item.selectedStatus != 0 ||
                                        current == 2 && item.selectedStatus != 2 || current == 1) {
                                    statusArray.put(key, 1)
                                }
                            } else if (item.level < level) {
                                level--
                                val current = statusArray.get(level, -1)
                                if (current == -1) {
                                    statusArray.put(level, statusArray.get(level + 1))
                                }
                                if (current == 0 &&
                                        (listAdapter!!.getItem(index) as YQUserErrorKnowledgeTreeModel.KnowledgeListBean)
                                                .selectedStatus != 0 ||
                                        current == 2 &&
                                        (listAdapter!!.getItem(index) as YQUserErrorKnowledgeTreeModel.KnowledgeListBean)
                                                .selectedStatus != 2 ||
                                        current == 1) {
                                    statusArray.put(level, 1)
                                }
                                item.setSelectedStatus(statusArray.get(level))
                                item.setSelected(statusArray.get(level) != 0)
                            } else if (item.level > level) {
                                val key = level - 1
                                val current = statusArray.get(key, -1)
                                if (current == -1) {
                                    statusArray.put(key,
                                            (listAdapter!!.getItem(index) as YQUserErrorKnowledgeTreeModel.KnowledgeListBean)
                                                    .selectedStatus)
                                }
                                if (current == 0 &&
                                        (listAdapter!!.getItem(index) as YQUserErrorKnowledgeTreeModel.KnowledgeListBean)
                                                .selectedStatus != 0 ||
                                        current == 2 &&
                                        (listAdapter!!.getItem(index) as YQUserErrorKnowledgeTreeModel.KnowledgeListBean)
                                                .selectedStatus != 2 ||
                                        current == 1) {
                                    statusArray.put(key, 1)
                                }
                                level++
                                val childKey = level - 1
                                statusArray.put(childKey, item.selectedStatus)
                                val childStatus = statusArray.get(childKey, item.selectedStatus)
                                if (childStatus == 0 && item.selectedStatus != 0 ||
                                        childStatus == 2 && item.selectedStatus != 2 || childStatus == 1) {
                                    statusArray.put(childKey, 1)
                                }
                            }
                            // The backward walk ends at row 0.
                            if (index == 0) {
                                break
                            }
                            index = previous
                        }
                    }
                    // Row flags are set; now the questions under the chapter are marked and the
                    // button is updated.
                    applySelectionToChapter(bean, selected)
                    listAdapter!!.notifyDataSetChanged()
                    return
                }
                showLoading()
                loadedQuestions = ArrayList()
                loadQuestionsSequentially(getViewModel().splitErrorQuestionIds(bean.errorQuestions))
            }
        }
    }

    /**
     * Remove mode always goes to the confirm dialog, while export needs at least one selected
     * question and a logged-in user.
     */
    fun onExportBarClicked() {
        hideExportGuide()
        if (removeMode) {
            confirmRemoveSelected()
        } else if (selectedErrorQuestions.isNotEmpty()) {
            // Guests are sent to the login route with request code 1004 instead of exporting.
            if (isGuest) {
                ARouter.getInstance().build("/login/tour").navigation(this, 1004)
                return
            }
            checkExportLimit()
        }
    }

    fun onManageClicked() {
        val b = getBinding()
        // The label shows the cancel text only while a mode is active, so it acts as the mode
        // flag: a tap leaves the mode and clears every question's flags.
        if (b.tvErrorQuestionManage.text.toString() == resources.getString(R.string.cancel)) {
            exportMode = false
            removeMode = false
            resetExportUi()
            hideExportGuide()
            val size = errorQuestionList!!.size
            for (i in 0 until size) {
                errorQuestionList?.get(i)?.setSelectedStatus(0)
                errorQuestionList?.get(i)?.setSelected(false)
            }
            return
        }
        // Otherwise a popup offers export record, export and remove.
        val popupMenu = ActionPopupMenu(this, b.tvErrorQuestionManage)
        popupMenu.setOnActionListener(object : ActionPopupMenu.OnActionListener {
            override fun onExportRecordClick() {
                ARouter.getInstance().build("/mine/export_record").withInt("record_jump_page", 1).navigation()
                getViewModel().trackManageMenu(1, getParamsMap())
            }

            override fun onExportClick() {
                // Export mode starts only when there are questions; loadVipStatus fills the limits
                // and VIP views.
                if (!errorQuestionList.isNullOrEmpty()) {
                    RxBus.getInstance().post("ready_export")
                    exportMode = true
                    removeMode = false
                    setBottomTipVisible(false)
                    b.llExportBar.visibility = View.VISIBLE
                    b.tvErrorQuestionManage.setText(R.string.cancel)
                    loadVipStatus()
                    getViewModel().trackManageMenu(0, getParamsMap())
                    hideLoginTip()
                }
            }

            override fun onRemoveClick() {
                // Remove mode hides the VIP and rule views because remove has no cost.
                if (!errorQuestionList.isNullOrEmpty()) {
                    RxBus.getInstance().post("ready_remove")
                    exportMode = false
                    removeMode = true
                    setBottomTipVisible(false)
                    b.vipOpenView.visibility = View.GONE
                    b.vipTakeEffectView.visibility = View.GONE
                    b.tvExportRule.visibility = View.GONE
                    b.llExportBar.visibility = View.VISIBLE
                    b.tvExportText.setText(R.string.error_question_remove)
                    b.tvErrorQuestionManage.setText(R.string.cancel)
                    getViewModel().trackManageMenu(2, getParamsMap())
                    hideLoginTip()
                }
            }
        })
        popupMenu.show()
    }

    /**
     * A new view model is created directly rather than through a provider.
     */
    override fun createViewModel(): YQUserErrorViewModel {
        return YQUserErrorViewModel()
    }

    fun startExport() {
        showLoading()
        // Must run before the request, which reads questionIds and subjectNames with !!.
        buildExportParams()
        val model = getViewModel()
        model.exportErrorQuestions(questionIds!!, exportType, subjectNames!!).observe(this) { isSuccess ->
            dismissLoading()
            // On success the screen leaves export mode and opens the export record page.
            if (isSuccess) {
                showToast("\u5bfc\u51fa\u6210\u529f")
                resetExportUi()
                ARouter.getInstance().build("/mine/export_record").withInt("record_jump_page", 1).navigation(this)
            } else {
                showToast("\u5bfc\u51fa\u5931\u8d25")
            }
        }
        getViewModel().getExportError().observe(this) { error ->
            dismissLoading()
            showToast(error.message)
        }
    }

    override fun onKnowledgeExpand(bean: YQUserErrorKnowledgeTreeModel.KnowledgeListBean) {
    }
}
