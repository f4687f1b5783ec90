/*
 * Runs a mission's random-quiz screen. It shows today's answer summary, overall coverage text, the
 * current quiz settings and a paged history of past submissions grouped by day, and it starts new
 * or resumed quizzes. Data comes from view-model LiveData observed with this activity as owner.
 * Most loaders call showLoading and dismiss it in their observer, or in groupHistoryLogs for
 * history pages. reload() resets paging and the merged per-day map logsByDate, then requests
 * today's log, the statistics and the first history page. Each page is merged into logsByDate and
 * the adapter's group list is rebuilt from it, while RxBus string events trigger a full reload or
 * a settings reload.
 */
package com.zalravia.map.missionmap

import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zalravia.R
import com.zalravia.base.YQBaseDataBindingActivity
import com.zalravia.base.dialog.NumberSelectListener
import com.zalravia.base.dialog.YQCoverDialog
import com.zalravia.base.dialog.YQNumberOfQuestionsDialog
import com.zalravia.base.rxbus.DisposableHelper
import com.zalravia.base.rxbus.RxBus
import com.zalravia.base.utils.DateTimeUtils
import com.zalravia.base.utils.FastClickUtils
import com.zalravia.base.utils.MissionDataManager
import com.zalravia.base.utils.NetworkUtils
import com.zalravia.base.utils.SpanUtils
import com.zalravia.base.view.YQRefreshFoot
import com.zalravia.databinding.ActivityKnowledgeRandomExerciseBinding
import com.zalravia.exercise.cache.ErrorLibraryChoiceManager
import com.zalravia.logicprocessor.model.mission.YQQuestion
import com.zalravia.logicprocessor.model.mission.api.SubmitLog
import com.zalravia.logicprocessor.model.mission.api.YQHistoryLogGroup
import com.zalravia.logicprocessor.model.mission.api.YQKnowledgeRandomSetBean
import com.zalravia.map.missionmap.viewmodel.YQKnowledgeRandomExerciseViewModel
import io.reactivex.disposables.Disposable

/**
 * 知识点随机测验页
 */
@Route(path = "/exercise/random_exercise")
class YQKnowledgeRandomExerciseActivity :
    YQBaseDataBindingActivity<ActivityKnowledgeRandomExerciseBinding, YQKnowledgeRandomExerciseViewModel>(),
    View.OnClickListener,
    BaseQuickAdapter.OnItemClickListener {

    companion object {
        /**
         * Number of history logs asked for per page; a page shorter than this tells the footer
         * that no more data exists.
         */
        private const val PAGE_SIZE = 10
    }

    /**
     * Read from the "MISSION_ID" extra in initData, defaulting to 0; every view-model request and
     * navigation in this screen passes it.
     */
    var missionId = 0
    /**
     * One-based page number for history requests; reload resets it to 1 and onLoadMore increments
     * it before calling loadQuestions.
     */
    private var pageIndex = 1
    /**
     * Backing list of the history adapter; groupHistoryLogs clears and refills it from logsByDate
     * on every page, so it holds all merged pages, not just the latest one.
     */
    private var historyGroups = ArrayList<YQHistoryLogGroup>()
    /**
     * 历史记录的Adapter
     */
    lateinit var historyAdapter: YQRandomExerciseHistoryAdapter

    /**
     * These two flags are set by the two observers in observeStatistics; updateTotalExerciseText
     * writes the coverage text only when both are true, then clears them for the next pair of
     * results.
     */
    var statisticsLoaded = false
    var countLoaded = false
    /**
     * 随机测验的设置（题目数量、范围）
     */
    var randomSet: YQKnowledgeRandomSetBean? = null
    /**
     * 为false时，加载完随机设置后再上报一次设置
     */
    var rangeChanged = true

    /**
     * Kept so unsubscribeEvents can dispose this screen's RxBus subscription.
     */
    private var subscription: Disposable? = null

    /**
     * 接收刷新事件，刷新全部数据或随机范围
     */
    override fun subscribeToEvents() {
        super.subscribeToEvents()
        // Receives every String posted on the bus; strings other than the two checked below are
        // ignored.
        val disposable = RxBus.getInstance().toObservable(String::class.java).subscribe { event ->
            if (event == "REFRESH_RANDOM_EXERCISE_PLAN_B") {
                // Resets paging and the merged history, then reloads today's log, the statistics
                // and page 1.
                reload()
            } else if (event == "REFRESH_RANDOM_RANGE") {
                // Cleared before loading so that the observer in loadRandomSet uploads the freshly
                // fetched settings.
                rangeChanged = false
                loadRandomSet()
            }
        }
        subscription = disposable
        // Also registered with DisposableHelper, besides being kept in subscription.
        DisposableHelper.add(disposable)
    }

    override fun unsubscribeEvents() {
        super.unsubscribeEvents()
        val disposable = subscription
        // Null when subscribeToEvents has not run, in which case nothing is disposed.
        if (disposable != null) {
            DisposableHelper.dispose(disposable)
        }
    }

    override fun initData() {
        // The page_id tracking parameter is put before tracking starts.
        putParam("page_id", 20400)
        startTracking()
        // The loads started in initViews pass this id, so it must be read before them.
        missionId = this.intent.getIntExtra("MISSION_ID", 0)
    }

    /**
     * 初始化Adapter和点击监听，加载数据
     */
    override fun initViews() {
        // Five views route clicks to onClick, which dispatches on the view id.
        getBinding().f.setOnClickListener(this)
        getBinding().n.setOnClickListener(this)
        getBinding().m.setOnClickListener(this)
        getBinding().i.setOnClickListener(this)
        getBinding().h.setOnClickListener(this)
        // The view that receives historyAdapter is made visible and given a vertical linear
        // layout.
        getBinding().e.visibility = View.VISIBLE
        getBinding().e.layoutManager = LinearLayoutManager(this)
        historyAdapter = YQRandomExerciseHistoryAdapter(historyGroups)
        // The empty view is inflated here so its title can then be filled with today's server date
        // and weekday.
        historyAdapter.setEmptyView(R.layout.empty_random_exercise_history, getBinding().e)
        //空列表时显示今天的日期和星期
        historyAdapter.emptyView.findViewById<TextView>(R.id.group_title)
            .text = getString(R.string.empty_random_history,
            DateTimeUtils.getInstance().formatWithPattern(DateTimeUtils.getInstance().getServerTimeSeconds(), "MM-dd"),
            DateTimeUtils.getInstance().getWeekName(
                DateTimeUtils.getInstance().getDayOfWeekFromTimestamp(
                    DateTimeUtils.getInstance().getServerTimeSeconds().toInt())))
        // Row taps go to onItemClick, which filters out non-log rows.
        historyAdapter.setOnItemClickListener(this)
        getBinding().e.adapter = historyAdapter
        getBinding().e.isNestedScrollingEnabled = false
        // Only load-more paging is used; pull-to-refresh stays off, and setupRefresh disables it
        // again.
        getBinding().g.setEnableRefresh(false)
        getBinding().g.setEnableLoadMore(true)
        setupRefresh()
        // rangeChanged is still true at this point, so this first settings load does not upload
        // the settings back.
        reload()
        loadRandomSet()
        // Shared error stream for the view model's requests. It dismisses the indicator; error
        // code 689 shows the insufficient-questions toast centered, and any other code goes to
        // handleRequestError.
        getViewModel().requestError().observe(this, androidx.lifecycle.Observer {
            dismissLoading()
            if (it.code == 689) {
                showToastWithGravity(R.string.number_of_questions_is_insufficient, Gravity.CENTER)
            } else {
                handleRequestError(this, it)
            }
        })
    }

    protected override fun createViewModel(): YQKnowledgeRandomExerciseViewModel =
        YQKnowledgeRandomExerciseViewModel()

    protected override fun createBinding(): ActivityKnowledgeRandomExerciseBinding =
        DataBindingUtil.setContentView(this, R.layout.activity_knowledge_random_exercise)

    /**
     * Scales the characters from index 0 up to length minus shortCoverSize by the size factor and
     * leaves the trailing shortCoverSize characters as they are; for example, a 5-character text
     * with shortCoverSize 1 gets the range 0 to 4.
     */
    fun buildSpannedText(txt: String, size: Float, shortCoverSize: Int): Spanned =
        SpanUtils
            .getInstance()
            .spanPartScale(this,
                txt,
                0,
                txt.length - shortCoverSize,
                size)

    /**
     * 重载数据源
     */
    private fun reload() {
        // groupHistoryLogs merges every page into logsByDate, so it must be emptied here or days
        // from the previous load would stay in the list.
        logsByDate.clear()
        pageIndex = 1
        // Re-enables load-more after an earlier short page marked the footer as finished.
        getBinding().g.resetNoMoreData()
        observeTodayLog()
        observeStatistics()
        loadQuestions(true)
    }

    /**
     * Latest coverage values kept as strings for the total_exercise_cover text; both start as "0".
     */
    var rate = "0"
    var answerCount = "0"
    /**
     * 统计和题数都加载完后，显示总练习覆盖情况
     */
    private fun updateTotalExerciseText() {
        // Whichever of the two observers fires second writes the text.
        if (statisticsLoaded && countLoaded) {
            getBinding().x.text =
                getString(R.string.total_exercise_cover, answerCount, rate)
            statisticsLoaded = false
            countLoaded = false
        }
    }

    /**
     * 加载随机测验设置并显示题数和范围
     */
    private fun loadRandomSet() {
        showLoading()
        // Every call adds another observer to the LiveData returned for this request.
        getViewModel().loadRandomSet(missionId).observe(this, androidx.lifecycle.Observer {
            dismissLoading()
            randomSet = it
            if (!rangeChanged) {
                // Sends the fetched settings back with the tracking parameters, but only after a
                // range-change event has cleared rangeChanged.
                getViewModel().uploadRandomSet(missionId, paramsMap, randomSet)
            }
            // The question limit is shown with the answer_count format.
            getBinding().r.text = getString(R.string.answer_count, it.limit.toString())
            getBinding().s.text =
                getString(
                    R.string.random_type,
                    if (it.partKnowledge == 1) {
                        getString(R.string.all_knowledges)
                    } else {
                        getString(R.string.part_knowledge)
                    },
                    if (it.onlyNewQuestion == 0) {
                        getString(R.string.knowledge_all_question)
                    } else {
                        getString(R.string.knowledge_only_question)
                    }
                )
        })
    }

    /**
     * Requests page pageIndex of PAGE_SIZE logs and forwards isLoadMore to the view model. For
     * example, 7 returned logs end paging with no more data, while 10 only finish the current load
     * so another page can follow.
     */
    fun loadQuestions(isLoadMore: Boolean) {
        showLoading()
        getViewModel().loadHistoryLogs(missionId, pageIndex, PAGE_SIZE, isLoadMore).observe(this, Observer {
            if (it.size < PAGE_SIZE) {
                getBinding().g.finishLoadMoreWithNoMoreData()
            } else {
                getBinding().g.finishLoadMore()
            }
            groupHistoryLogs(it)
        })
    }

    /**
     * Groups one page by day and merges it into logsByDate. A day already present keeps its stored
     * logs, appends only page logs with unseen submitIds, and is re-sorted by submitId descending;
     * for example, stored 12 and 10 plus page 10 and 9 give 12, 10, 9. All groups are then rebuilt
     * from the whole map.
     */
    private fun groupHistoryLogs(list: List<SubmitLog>) {
        // LinkedHashMap keeps the page's days in arrival order while grouping.
        val map = LinkedHashMap<String, MutableList<SubmitLog>>()
        for (submitLog in list) {
            // Called on each log before its yearAndMonthAndDay is read as the grouping key.
            submitLog.buildMonthDay()
            val tag = submitLog.yearAndMonthAndDay
            var group = map[tag]
            if (group == null) {
                group = ArrayList()
                map[tag] = group
            }
            group.add(submitLog)
        }
        val tempList = ArrayList<List<SubmitLog>?>(map.size)
        for ((key, value) in map) {
            tempList.add(
                if (logsByDate[key] != null) {
                    // Copies the stored list so the merge does not mutate the list already held in
                    // logsByDate.
                    val combinedGroup: MutableList<SubmitLog> = ArrayList(logsByDate[key]!!)
                    val ids = ArrayList<Int>()
                    for (r in combinedGroup) ids.add(r.submitId)
                    // Skipping known submitIds keeps a re-fetched page, such as the one loaded
                    // after the cover dialog, from adding duplicates.
                    for (r1 in value) if (!ids.contains(r1.submitId)) combinedGroup.add(r1)
                    combinedGroup.sortByDescending { it.submitId }
                    logsByDate.put(key, combinedGroup)
                } else {
                    logsByDate.put(key, value)
                }
            )
        }
        // Counts adapter rows, one per log plus one header per day; for example, days with 3 and 2
        // logs give 3+1+2+1 = 7.
        var subCount = 0
        historyGroups.clear()
        // HashMap iteration order is arbitrary, so the groups are sorted by date after this loop.
        val iterator: Iterator<Map.Entry<String, List<SubmitLog>>> = logsByDate.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val tag = entry.key
            val totalItems = entry.value
            val group = YQHistoryLogGroup()
            // Date and title come from the first log of the day. The title uses month-day when
            // that log's year is the current year, otherwise the full year-month-day, followed by
            // the weekday text.
            if (totalItems != null && totalItems.isNotEmpty()) {
                val first = totalItems[0]
                val firstDate = totalItems[0].date
                group.date = DateTimeUtils.getInstance().parseDate(firstDate)
                if (DateTimeUtils.getInstance().isCurrentYear(first.year.toInt())) {
                    group.curData =
                        getString(R.string.empty_random_history, first.monthAndDay,
                            DateTimeUtils.getInstance().getWeekTxt(group.date))
                } else {
                    group.curData =
                        getString(R.string.empty_random_history, first.yearAndMonthAndDay,
                            DateTimeUtils.getInstance().getWeekTxt(group.date))
                }
            }
            //每组的记录数加上组标题
            subCount += totalItems!!.size + 1
            group.setSubItems(totalItems)
            historyGroups.add(group)
        }
        historyGroups.sortByDescending { it.date }
        dismissLoading()
        // Load-more is switched off while there is no history at all.
        if (historyGroups.isEmpty()) {
            getBinding().g.setEnableLoadMore(false)
        } else {
            getBinding().g.setEnableLoadMore(true)
        }
        // The row count is set before the new data, and expandAll then lays out each day's logs
        // under its header.
        historyAdapter.setTotalItemCount(subCount)
        historyAdapter.setNewData(historyGroups as List<com.chad.library.adapter.base.entity.MultiItemEntity>)
        historyAdapter.expandAll()
        historyAdapter.notifyDataSetChanged()

    }

    /**
     * 按日期存放的历史记录
     */
    val logsByDate = HashMap<String, List<SubmitLog>>()

    /**
     * Shows the start state when todayLog is null or has zero answers. Otherwise it shows today's
     * answer count and correct rate with their leading part scaled by 3.125, dropping only the
     * last character from the scaling.
     */
    private fun observeTodayLog() {
        showLoading()
        getViewModel().loadTodayLog(missionId).observe(this, androidx.lifecycle.Observer {
            dismissLoading()
            //todayLog没有值，说明今天没答过题
            if (it.todayLog == null) {
                updateStartState(true)
                return@Observer
            }
            val todayLog = it.todayLog
            if (todayLog != null) {
                // updateStartState always hides y, so y is made visible again below only when
                // answers exist.
                updateStartState(todayLog.answerCount == 0)
                if (todayLog.answerCount == 0) {
                    return@Observer
                }
                getBinding().u.text = buildSpannedText(
                    getString(R.string.answer_count, todayLog.answerCount.toString()), 3.125f, 1)
                getBinding().l.text =
                    buildSpannedText(
                        getString(R.string.assess_correct_rate, todayLog.correctRate.toString()),
                        3.125f, 1)
                getBinding().y.visibility = View.VISIBLE
            }
        })
    }

    /**
     * b true means no answers today: u, v, l and k are hidden, o is shown and n reads start; false
     * reverses this and n reads continue.
     */
    private fun updateStartState(b: Boolean) {
        //没答过题时隐藏已做题数、正确率等字段
        getBinding().u.visibility = if (b) View.GONE else View.VISIBLE
        getBinding().v.visibility = if (b) View.GONE else View.VISIBLE
        getBinding().l.visibility = if (b) View.GONE else View.VISIBLE
        getBinding().k.visibility = if (b) View.GONE else View.VISIBLE
        getBinding().o.visibility = if (b) View.VISIBLE else View.GONE
        //如果没答过题，点开始随机测验，答过题了，点继续随机测验
        getBinding().n.text = getString(if (b) R.string.start_random_exercise else R.string.continue_random_exercise)
        getBinding().y.visibility = View.GONE
    }

    /**
     * 设置上拉加载更多
     */
    private fun setupRefresh() {
        // Sets up load-more paging with a custom footer. Auto load-more is on, the footer stays
        // visible after the last page, and onRefresh is empty because refresh is disabled.
        val binding = getBinding()
        binding.g.setRefreshFooter(YQRefreshFoot(this,
            "INTENT_RANDOM_EXERCISE_FOOT"))
        binding.g.setEnableRefresh(false)
        binding.g.setEnableAutoLoadMore(true)
        binding.g.setEnableFooterFollowWhenNoMoreData(true)
        binding.g.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {}
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // Incremented before the request so that loadQuestions fetches the next page.
                pageIndex += 1
                loadQuestions(true)
            }
        })
    }

    override fun onClick(v: View?) {
        // Taps that come too fast after the previous one only show a toast.
        if (FastClickUtils.isFastClick()) {
            showToast(R.string.fast_text)
            return
        }
        // A null view has no id and falls through to the empty else branch.
        when (v?.id) {
            R.id.iv_title -> finish() //关闭页面
            R.id.tv_do_random_exercise
            -> {
                // Reports the tap, then requests questions using the last settings cached by
                // ErrorLibraryChoiceManager, not randomSet, together with the fixed arguments 1
                // and 2.
                getViewModel().reportStartClick(paramsMap)
                showLoading()
                val lastExerciseSetBean = ErrorLibraryChoiceManager.getInstance()
                    .getRandomSet(missionId)
                getViewModel().loadRandomQuestions(
                    missionId, lastExerciseSetBean.realLevelId, 1,
                    2, lastExerciseSetBean.limit,
                    lastExerciseSetBean.onlyNewQuestion).observe(this, Observer { exerciseBean ->
                    if (NetworkUtils.isNetworkAvailable()) {
                        val questions = exerciseBean.questions
                        for (question in questions) {
                            // Only questions with renderMode 0 are given a mode from their type
                            // set, checked in order: single 1, multiple 2, subjective 3, matching
                            // 4, gap filling 5, and anything else 6.
                            if (question.renderMode == 0) {
                                if (YQQuestion.SINGLE_SELECTION_QUESTION.contains(question.type)) {
                                    question.renderMode = 1
                                } else if (YQQuestion.MULTIPLE_SELECTION_QUESTION.contains(question.type)) {
                                    question.renderMode = 2
                                } else if (YQQuestion.SUBJECTIVITY_QUESTION.contains(question.type)) {
                                    question.renderMode = 3
                                } else if (YQQuestion.MATCHING_QUESTION.contains(question.type)) {
                                    question.renderMode = 4
                                } else if (YQQuestion.GAP_FILLING_QUESTION.contains(question.type)) {
                                    question.renderMode = 5
                                } else {
                                    question.renderMode = 6
                                }
                            }
                        }
                        // When a cached, unfinished attempt exists, a dialog offers to restart or
                        // to continue it.
                        val hasCache = ErrorLibraryChoiceManager.getInstance().hasCache(missionId)
                        dismissLoading()
                        //有缓存记录
                        if (hasCache) {
                            //显示未完成答题的弹窗
                            val coverDialog = YQCoverDialog()
                            val dialogBundle = Bundle()
                            dialogBundle.putString("FROM_TYPE",
                                "TYPE_CONTINUE")
                            coverDialog.arguments = dialogBundle
                            coverDialog.showDialog(supportFragmentManager)
                            coverDialog.setOnCoverListener(object : YQCoverDialog.OnCoverListener {
                                // Restart: drops the cache, blanks each fresh question's long
                                // answer and selected photos, and opens at index 0.
                                override fun onRefresh() {
                                    //再次作答，删除原有缓存
                                    ErrorLibraryChoiceManager.getInstance().clearCache(missionId)
                                    //再次作答的话，清空原来的作答记录
                                    var index = 0
                                    val size = questions.size
                                    while (index < size) {
                                        questions[index].user_answer.setLongAnswer("")
                                        questions[index].user_answer.selectPhoto.clear()
                                        index++
                                    }
                                    navigateToDetail(questions, 0, exerciseBean.submitId)
                                }

                                // Continue: uses the cached question list rather than the fresh
                                // one and restores the time, correctness and answer of each cached
                                // record with the same id. It starts at the first question whose
                                // cached answer is missing or empty, or at the last question if
                                // all are answered; for example, with 5 questions and the first
                                // two answered it starts at index 2.
                                override fun onClickDisagree() {
                                    //继续作答：恢复缓存的答案，从第一道未作答的题开始
                                    val list = ErrorLibraryChoiceManager.getInstance().getCachedQuestions(missionId)
                                    val cacheRecords = ErrorLibraryChoiceManager.getInstance()
                                        .getUserQuestionAnswer(missionId)
                                    //全部答过时停在最后一题
                                    var isNotCurrentQuestion = list.size - 1
                                    for (exerciseBeanIndex in list.indices) {
                                        val bean = list[exerciseBeanIndex]
                                        var isAnswered = false
                                        for (cacheRecordBean in cacheRecords) {
                                            if (bean.id == cacheRecordBean.id) {
                                                isAnswered = !TextUtils.isEmpty(cacheRecordBean.userAnswer)
                                                bean.answerTime = cacheRecordBean.answerTime
                                                bean.user_answer.elapsedTime = cacheRecordBean.answerTime.toInt()
                                                bean.correct = cacheRecordBean.correct
                                                bean.userAnswer = cacheRecordBean.userAnswer
                                                // A cached score is copied only for non-subjective
                                                // questions.
                                                if (!bean.isSubjective) {
                                                    bean.userScore = cacheRecordBean.userScore
                                                }
                                            }
                                        }
                                        if (!isAnswered && exerciseBeanIndex < isNotCurrentQuestion) {
                                            isNotCurrentQuestion = exerciseBeanIndex
                                        }
                                    }
                                    navigateToDetail(list, isNotCurrentQuestion, exerciseBean.submitId)
                                }
                            })
                        } else {  //无缓存记录
                            // With no cache, the fresh questions open at index 0.
                            navigateToDetail(questions, 0, exerciseBean.submitId)
                        }
                    } else {
                        dismissLoading()
                        showToast(R.string.no_network_message)
                    }
                })
            }
            // On refresh, this dialog reloads the statistics and re-requests the current page with
            // isLoadMore false; the merge by submitId keeps that page from being duplicated.
            R.id.tv_cover -> {
                val coverDialog = YQCoverDialog()
                val dialogBundle = Bundle()
                dialogBundle.putString("FROM_TYPE",
                    "TYPE_NORMAL")
                coverDialog.arguments = dialogBundle
                coverDialog.showDialog(supportFragmentManager)
                coverDialog.setOnCoverListener(object : YQCoverDialog.OnCoverListener {
                    override fun onRefresh() {
                        observeStatistics()
                        loadQuestions(false)
                    }

                    override fun onClickDisagree() {}
                })
            }
            // Opens the question-count dialog, seeded with the count from
            // ErrorLibraryChoiceManager. commitAllowingStateLoss lets the add go through even
            // after the activity state has been saved.
            R.id.rl_selected_questions -> {
                val dialog = YQNumberOfQuestionsDialog()
                val bundle = Bundle()
                bundle.putInt("QUESTION_COUNT",
                    ErrorLibraryChoiceManager.getInstance().getQuestionCount(missionId))
                dialog.arguments = bundle
                supportFragmentManager.beginTransaction().run {
                    add(dialog, "YQNumberOfQuestionsDialog")
                    commitAllowingStateLoss()
                }
                dialog.setOnNumberSelectListener(object : NumberSelectListener {
                    override fun onNumberSelected(prevNum: Int, nextNum: Int) {
                        if (randomSet != null) {
                            // The limit is stored on randomSet even when it is unchanged; a null
                            // randomSet, before the settings have loaded, is left untouched.
                            randomSet?.setLimit(nextNum)
                        }
                        if (prevNum == nextNum) {
                            return
                        }
                        //修改每次答题的数量
                        val data =
                            getViewModel().updateQuestionLimit(missionId, nextNum)
                        // The displayed count is updated from the server's returned limit, not
                        // from nextNum.
                        data.observe(this@YQKnowledgeRandomExerciseActivity, Observer { question_limit ->
                            getBinding().r.text =
                                getString(R.string.answer_count, question_limit.toString())
                        })
                        getViewModel().uploadRandomSet(missionId, paramsMap, randomSet)
                    }
                })
            }
            // Opens the range settings screen with request code 107.
            R.id.rl_range_question -> {
                ARouter.getInstance()
                    .build("/exercise/random_setting")
                    .withInt("MISSION_ID", missionId)
                    .navigation(this, 107)
            }
            else -> {}
        }
    }

    /**
     * 跳转到答题页
     */
    fun navigateToDetail(
        questionList: ArrayList<YQQuestion>,
        currentIndex: Int,
        submitId: Int,
    ) {
        // The question list is stored in MissionDataManager before navigating; only ids, the start
        // index and flags travel as extras.
        MissionDataManager.getInstance().setQuestions(questionList)
        ARouter.getInstance()
            .build("/exercise/random_detail")
            .withString("INTENT_FORWARD_TAG", "YQPracticeFragment")
            .withInt("INTENT_SUBMIT_ID", submitId)
            .withInt("MISSION_ID", missionId)
            .withBoolean("INTENT_IS_RANDOM_CHALLENGE", true)
            .withInt("CURRENT_INDEX", currentIndex)
            .navigation()
    }

    /**
     * Starts two requests; either may arrive first, and updateTotalExerciseText waits for both.
     * Each call adds new observers.
     */
    fun observeStatistics() {
        showLoading()
        getViewModel().loadChapterStatistics(missionId).observe(this, Observer {
            dismissLoading()
            statisticsLoaded = true
            rate = it.rate.toString()
            updateTotalExerciseText()
        })
        getViewModel().coveredCount().observe(this, Observer {
            answerCount = it.toString()
            countLoaded = true
            updateTotalExerciseText()
        })
    }

    /**
     * 点击历史记录，请求成功后进入结果页
     */
    override fun onItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>?,
        view: View?,
        i: Int,
    ) {
        if (FastClickUtils.isFastClick()) {
            showToast(R.string.fast_text)
            return
        }
        // Rows of view type 0 are ignored, and so is any row whose data item is not a SubmitLog.
        if (baseQuickAdapter != null && baseQuickAdapter.getItemViewType(i) == 0) {
            return
        }
        if (baseQuickAdapter != null && baseQuickAdapter.data != null) {
            if (baseQuickAdapter.data[i] !is SubmitLog) {
                return
            }
        } else {
            return
        }
        getViewModel().reportHistoryClick(this@YQKnowledgeRandomExerciseActivity.paramsMap)
        // Defaults to 1; only an explicit isAllLevel of 0 is passed on as 0.
        var isAllLevel = 1
        val log = baseQuickAdapter.data[i] as SubmitLog
        if (log.isAllLevel != null) {
            val allLevel = log.isAllLevel
            if (allLevel != null && allLevel.toInt() == 0) {
                isAllLevel = 0
            }
        }
        showLoading()
        // The result screen opens only when the check returns true; false only dismisses the
        // loader.
        getViewModel().checkSubmitResult(log.submitId)
            .observe(this@YQKnowledgeRandomExerciseActivity, Observer { show ->
                dismissLoading()
                if (show) {
                    ARouter.getInstance().build("/random/result_plan_b")
                        .withInt("MISSION_ID", missionId)
                        .withInt("QUESTION_COUNT", log.answerCount)
                        .withInt("INTENT_ONLY_NEW_QUESTION", log.onlyNewQuestion)
                        .withInt("INTENT_IS_ALL_LEVEL", isAllLevel)
                        .withInt("use_time", log.sumCostTime)
                        .withString("FROM_TYPE",
                            "TYPE_RANDOM_HISTORY")
                        .withInt("CORRECT_COUNT", log.correctCount)
                        .navigation()
                }
            })
    }
}
