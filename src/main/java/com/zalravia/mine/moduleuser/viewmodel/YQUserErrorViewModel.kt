package com.zalravia.mine.moduleuser.viewmodel

import androidx.lifecycle.LiveData
import com.zalravia.base.analytics.AnalyticsReporter
import com.zalravia.base.utils.MissionDataManager
import com.zalravia.base.viewmodel.YQBaseViewModel
import com.zalravia.base.viewmodel.YQSingleLiveData
import com.zalravia.extensible.request.RequestError
import com.zalravia.logicprocessor.model.Injection
import com.zalravia.logicprocessor.model.mission.YQQuestion
import com.zalravia.logicprocessor.model.mission.api.YQTodayErrorModel
import com.zalravia.logicprocessor.model.user.YQExportLimitModel
import com.zalravia.logicprocessor.model.user.YQUserErrorKnowledgeTreeModel
import com.zalravia.logicprocessor.model.user.YQUserErrorKnowledgeTreeModel.ErrorQuestionsBean
import com.zalravia.logicprocessor.model.user.YQUserErrorKnowledgeTreeModel.KnowledgeListBean
import com.zalravia.map.error.YQErrorViewModel
import org.json.JSONArray

/**
 * The user's errors of all maps as a knowledge tree: today's errors, the questions to practise,
 * the selection of knowledge points, and exporting or removing errors.
 */
class YQUserErrorViewModel : YQBaseViewModel() {

    private val removeError = YQSingleLiveData<RequestError>()

    private val knowledgeTreeError = YQSingleLiveData<RequestError>()

    private val checkExportError = YQSingleLiveData<RequestError>()

    private val exportLimitError = YQSingleLiveData<RequestError>()

    private val loadQuestionsError = YQSingleLiveData<RequestError>()

    private val exportError = YQSingleLiveData<RequestError>()

    /**
     * The names in their first order, each once.
     */
    fun distinctSubjectNames(names: List<String>): List<String> = names.distinct()

    fun removeErrorQuestions(ids: JSONArray): LiveData<Boolean> {
        val data = YQSingleLiveData<Boolean>()
        Injection.provideUserRepository().removeErrorQuestions(ids, YQErrorViewModel.done(data, true, removeError))
        return data
    }

    fun getRemoveError(): LiveData<RequestError> = removeError

    /**
     * Today's errors of all maps; a failure leaves the counts as they are.
     */
    fun getTodayErrorData(): LiveData<YQTodayErrorModel> {
        val data = YQSingleLiveData<YQTodayErrorModel>()
        Injection.provideMapFunctionRepository().getTodayError(0, YQErrorViewModel.callback(data, YQSingleLiveData()))
        return data
    }

    fun loadKnowledgeTree(sinceTime: Long, difficulty: Int, favorite: Int, repeatWrong: Int): LiveData<YQUserErrorKnowledgeTreeModel?> {
        val data = YQSingleLiveData<YQUserErrorKnowledgeTreeModel?>()
        Injection.provideUserRepository().getErrorKnowledgeTree(sinceTime, difficulty, favorite, repeatWrong,
                YQErrorViewModel.callback(data, knowledgeTreeError))
        return data
    }

    fun getKnowledgeTreeError(): LiveData<RequestError> = knowledgeTreeError

    /**
     * Unselects the knowledge point, the points below it and their questions.
     */
    fun clearSelection(bean: KnowledgeListBean) {
        bean.setSelected(false)
        bean.setSelectedStatus(0)
        bean.errorQuestions?.forEach {
            it.setSelected(false)
            it.setSelectedStatus(0)
        }
        bean.knowledgeList.forEach { clearSelection(it) }
    }

    fun checkExportLimit(count: Int): LiveData<Int> {
        val data = YQSingleLiveData<Int>()
        Injection.provideUserRepository().checkExportLimit(count, YQErrorViewModel.done(data, count, checkExportError))
        return data
    }

    fun getCheckExportError(): LiveData<RequestError> = checkExportError

    fun getExportLimit(): LiveData<YQExportLimitModel> {
        val data = YQSingleLiveData<YQExportLimitModel>()
        Injection.provideUserRepository().getExportLimit(YQErrorViewModel.callback(data, exportLimitError))
        return data
    }

    fun getExportLimitError(): LiveData<RequestError> = exportLimitError

    fun loadQuestions(ids: JSONArray): LiveData<ArrayList<YQQuestion>?> = YQErrorViewModel.questions(ids, loadQuestionsError)

    fun getLoadQuestionsError(): LiveData<RequestError> = loadQuestionsError

    /**
     * Puts the list's questions (with their selection) in place of the same questions under the
     * knowledge point and the points below it.
     */
    fun bindErrorQuestions(bean: KnowledgeListBean, list: List<ErrorQuestionsBean>) {
        bean.errorQuestions?.let { questions ->
            bean.setErrorQuestions(questions.map { question -> list.firstOrNull { it.questionId == question.questionId } ?: question })
        }
        bean.knowledgeList.forEach { bindErrorQuestions(it, list) }
    }

    /**
     * The count of each knowledge point is the number of its questions.
     */
    fun updateSelectedCount(bean: KnowledgeListBean) {
        bean.knowledgeList.forEach { updateSelectedCount(it) }
        bean.setCount(bean.errorQuestions?.size ?: 0)
    }

    /**
     * 2 when all questions of the knowledge point are selected, 1 when some are, 0 when none.
     */
    fun updateSelectionStatus(bean: KnowledgeListBean) {
        bean.knowledgeList.forEach { updateSelectionStatus(it) }
        val questions = bean.errorQuestions ?: emptyList()
        val selected = questions.count { it.selectedStatus == 2 }
        bean.setSelectedStatus(if (selected == 0) 0 else if (selected == questions.size) 2 else 1)
    }

    /**
     * A knowledge point is selected when any of its questions is.
     */
    fun updateSelectedFlag(bean: KnowledgeListBean) {
        bean.knowledgeList.forEach { updateSelectedFlag(it) }
        bean.setSelected(bean.selectedStatus != 0)
    }

    fun splitErrorQuestionIds(errorQuestions: List<ErrorQuestionsBean>): List<JSONArray> =
            MissionDataManager.getInstance().splitIntoBatches(errorQuestions.map { it.questionId })

    fun splitQuestionIds(sortQuestionIds: List<Int>): List<JSONArray> =
            MissionDataManager.getInstance().splitIntoBatches(sortQuestionIds)

    /**
     * Reports a click in the manage menu: 0 export, 1 export records, 2 remove.
     */
    fun trackManageMenu(type: Int, params: MutableMap<String, String>) {
        params["manage_type"] = type.toString()
        AnalyticsReporter.reportEvent(YQErrorViewModel.MANAGE_CLICK_EVENT, params)
    }

    fun exportErrorQuestions(questionIds: JSONArray, exportType: Int, subjectNames: JSONArray): LiveData<Boolean> {
        val data = YQSingleLiveData<Boolean>()
        Injection.provideUserRepository().exportErrorQuestions(0, questionIds, exportType, subjectNames,
                YQErrorViewModel.done(data, true, exportError))
        return data
    }

    fun getExportError(): LiveData<RequestError> = exportError
}
