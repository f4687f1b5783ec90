/*
 * Each load method makes a new single-event LiveData, starts one repository request for the given
 * mission, and returns the LiveData at once; the answer fills it later. loadRandomSet and
 * uploadRandomSet both store a set in ErrorLibraryChoiceManager under the mission id: the first
 * stores the server's set, the second the set the caller passes. loadChapterStatistics feeds two
 * outputs from one answer, its own LiveData and the shared coveredCount. The report methods copy
 * the caller's params into a new HashMap before reporting, so the caller's map is never changed.
 */
package com.zalravia.map.missionmap.viewmodel

import androidx.lifecycle.LiveData
import com.zalravia.base.analytics.AnalyticsReporter
import com.zalravia.base.viewmodel.YQBaseViewModel
import com.zalravia.base.viewmodel.YQSingleLiveData
import com.zalravia.exercise.cache.ErrorLibraryChoiceManager
import com.zalravia.extensible.request.RequestError
import com.zalravia.logicprocessor.model.Injection
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback
import com.zalravia.logicprocessor.model.mission.api.SubmitLog
import com.zalravia.logicprocessor.model.mission.api.YQKnowledgeRandomSetBean
import com.zalravia.logicprocessor.model.mission.api.YQQuestionQueryModel
import com.zalravia.logicprocessor.model.mission.api.YQRandomHistoryModel
import com.zalravia.logicprocessor.model.mission.api.YQRandomStatisticsModel
import com.zalravia.logicprocessor.model.mission.api.YQRandomTodayLogModel
import com.zalravia.map.error.YQErrorViewModel

/**
 * The random exercise of a map: its set (kept in ErrorLibraryChoiceManager for the draw), the
 * draw, today's log, the history and how much of the map it covered. Every failure goes to
 * requestError.
 */
class YQKnowledgeRandomExerciseViewModel : YQBaseViewModel() {

    /**
     * Shared by every request of this model, so one observer receives the failures of all of them.
     */
    private val requestError = YQSingleLiveData<RequestError>()

    /**
     * Filled only by loadChapterStatistics and read through coveredCount().
     */
    private val coveredCount = YQSingleLiveData<Int>()

    fun requestError(): LiveData<RequestError> = requestError

    fun loadRandomSet(missionId: Int): LiveData<YQKnowledgeRandomSetBean> {
        val data = YQSingleLiveData<YQKnowledgeRandomSetBean>()
        // The set is stored before it is published, so an observer of the returned LiveData that
        // starts a draw already finds it in ErrorLibraryChoiceManager.
        Injection.provideMapFunctionRepository().getRandomSet(missionId, object : YQICourseCallback<YQKnowledgeRandomSetBean> {
            override fun onSuccess(response: YQKnowledgeRandomSetBean) {
                ErrorLibraryChoiceManager.getInstance().saveRandomSet(missionId, response)
                data.value = response
            }

            override fun onFailure(error: RequestError) {
                requestError.value = error
            }
        })
        return data
    }

    /**
     * Keeps the set for the next draw and reports it.
     */
    fun uploadRandomSet(missionId: Int, paramsMap: Map<String, String>, randomSet: YQKnowledgeRandomSetBean?) {
        // A null set is neither stored nor reported.
        if (randomSet == null) {
            return
        }
        ErrorLibraryChoiceManager.getInstance().saveRandomSet(missionId, randomSet)
        // The four keys below are added to a copy, so the caller's map stays as it was. A caller
        // key with the same name is overwritten; for example, a passed limit of 10 gives way to
        // randomSet.limit.
        val params = HashMap(paramsMap)
        params["map_id"] = missionId.toString()
        params["limit"] = randomSet.limit.toString()
        params["part_knowledge"] = randomSet.partKnowledge.toString()
        params["only_new_question"] = randomSet.onlyNewQuestion.toString()
        AnalyticsReporter.reportEvent(SET_EVENT, params)
    }

    /**
     * A page (from 1) of the history, the latest first; a load more asks for the next page the same way.
     */
    fun loadHistoryLogs(missionId: Int, pageIndex: Int, pageSize: Int, isLoadMore: Boolean): LiveData<List<SubmitLog>> {
        val data = YQSingleLiveData<List<SubmitLog>>()
        // Only the answer's submit logs are passed on. The page index and size go to the server as
        // given.
        Injection.provideMapFunctionRepository().getRandomHistory(missionId, pageIndex, pageSize, object : YQICourseCallback<YQRandomHistoryModel> {
            override fun onSuccess(response: YQRandomHistoryModel) {
                data.value = response.submitLogs
            }

            override fun onFailure(error: RequestError) {
                requestError.value = error
            }
        })
        return data
    }

    fun loadTodayLog(missionId: Int): LiveData<YQRandomTodayLogModel> {
        val data = YQSingleLiveData<YQRandomTodayLogModel>()
        Injection.provideMapFunctionRepository().getRandomTodayLog(missionId, YQErrorViewModel.callback(data, requestError))
        return data
    }

    fun reportStartClick(paramsMap: Map<String, String>) {
        // Reports a copy, so the caller's map is not handed on.
        AnalyticsReporter.reportEvent(START_EVENT, HashMap(paramsMap))
    }

    fun reportHistoryClick(paramsMap: Map<String, String>) {
        AnalyticsReporter.reportEvent(HISTORY_EVENT, HashMap(paramsMap))
    }

    /**
     * Draws limit questions of the level (all levels of the set when realLevelId is 0); mode 2 in
     * random order. Too few questions fail with 689.
     */
    fun loadRandomQuestions(missionId: Int, realLevelId: Int, type: Int, mode: Int, limit: Int, onlyNewQuestion: Int): LiveData<YQQuestionQueryModel> {
        val data = YQSingleLiveData<YQQuestionQueryModel>()
        Injection.provideMapFunctionRepository().getRandomQuestions(missionId, realLevelId, type, mode, limit, onlyNewQuestion,
                YQErrorViewModel.callback(data, requestError))
        return data
    }

    fun updateQuestionLimit(missionId: Int, limit: Int): LiveData<Int> {
        val data = YQSingleLiveData<Int>()
        Injection.provideMapFunctionRepository().updateQuestionLimit(missionId, limit, YQErrorViewModel.callback(data, requestError))
        return data
    }

    /**
     * The covered rate; the covered count arrives in coveredCount from the same answer.
     */
    fun loadChapterStatistics(missionId: Int): LiveData<YQRandomStatisticsModel> {
        val data = YQSingleLiveData<YQRandomStatisticsModel>()
        Injection.provideMapFunctionRepository().getRandomStatistics(missionId, object : YQICourseCallback<YQRandomStatisticsModel> {
            override fun onSuccess(response: YQRandomStatisticsModel) {
                // The model is published before coveredCount, so observers of the returned
                // LiveData run before a coveredCount observer sees the new count.
                data.value = response
                coveredCount.value = response.coveredCount
            }

            override fun onFailure(error: RequestError) {
                requestError.value = error
            }
        })
        return data
    }

    fun coveredCount(): LiveData<Int> = coveredCount

    fun checkSubmitResult(submitId: Int): LiveData<Boolean> {
        val data = YQSingleLiveData<Boolean>()
        Injection.provideMapFunctionRepository().getRandomSubmitResult(submitId, YQErrorViewModel.callback(data, requestError))
        return data
    }

    /**
     * Event ids passed to AnalyticsReporter: START_EVENT for the start click, HISTORY_EVENT for
     * the history click, and SET_EVENT for an uploaded set.
     */
    companion object {
        const val START_EVENT = 20401
        const val HISTORY_EVENT = 20402
        const val SET_EVENT = 20403
    }
}
