/*
 * Each public request makes a fresh YQSingleLiveData, passes a callback built by the companion
 * helpers to a repository from Injection, and returns the LiveData at once. Success writes the
 * result there; failure writes into the error LiveData kept in a field for that kind of request
 * and read through its own getter. callback serves repository calls that answer with a model. done
 * serves calls that answer with nothing by posting a value fixed when the call is made. questions
 * wraps the question lookup by ids.
 */
package com.zalravia.map.error

import androidx.lifecycle.LiveData
import com.zalravia.base.analytics.AnalyticsReporter
import com.zalravia.base.viewmodel.YQBaseViewModel
import com.zalravia.base.viewmodel.YQSingleLiveData
import com.zalravia.extensible.request.RequestError
import com.zalravia.logicprocessor.model.Injection
import com.zalravia.logicprocessor.model.YQResponseCallback
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback
import com.zalravia.logicprocessor.model.mission.YQMapLevelDataSource
import com.zalravia.logicprocessor.model.mission.YQQuestion
import com.zalravia.logicprocessor.model.mission.api.YQTodayErrorModel
import com.zalravia.logicprocessor.model.mission.api.YQUserErrorListModel
import com.zalravia.logicprocessor.model.user.YQExportLimitModel
import org.json.JSONArray

/**
 * The error library of one map: its errors by chapter and level, today's errors, the questions
 * to practise, and exporting or removing errors. Each request answers in a new LiveData; its
 * failure goes to the matching error LiveData.
 */
class YQErrorViewModel : YQBaseViewModel() {

    /**
     * The error LiveData outlive single calls, so one observer set on a getter sees the failures
     * of every later call of that kind.
     */
    private val errorListError = YQSingleLiveData<RequestError>()

    private val exportLimitError = YQSingleLiveData<RequestError>()

    private val questionsError = YQSingleLiveData<RequestError>()

    private val checkExportError = YQSingleLiveData<RequestError>()

    private val exportError = YQSingleLiveData<RequestError>()

    private val removeErrorsError = YQSingleLiveData<RequestError>()

    /**
     * The filters go to the repository as they are; the result may be null.
     */
    fun getErrorList(missionId: Int, sinceTime: Long, difficulty: Int, collection: Int, repeatWrong: Int): LiveData<YQUserErrorListModel?> {
        val data = YQSingleLiveData<YQUserErrorListModel?>()
        Injection.provideMapFunctionRepository().getUserErrorList(missionId, sinceTime, difficulty, collection, repeatWrong,
                callback(data, errorListError))
        return data
    }

    fun getErrorListError(): LiveData<RequestError> = errorListError

    /**
     * Today's errors of the map; a failure leaves the counts as they are.
     */
    fun getTodayError(missionId: Int): LiveData<YQTodayErrorModel> {
        val data = YQSingleLiveData<YQTodayErrorModel>()
        // The failure goes to a new LiveData held by nothing, so it is dropped.
        Injection.provideMapFunctionRepository().getTodayError(missionId, callback(data, YQSingleLiveData()))
        return data
    }

    /**
     * Reports a click in the manage menu: 0 export, 1 export records, 2 remove.
     */
    fun reportManageClick(type: Int, params: MutableMap<String, String>) {
        // Writes into the caller's map, replacing any earlier manage_type; type 2 is stored as
        // "2".
        params["manage_type"] = type.toString()
        AnalyticsReporter.reportEvent(MANAGE_CLICK_EVENT, params)
    }

    fun getExportLimit(): LiveData<YQExportLimitModel> {
        val data = YQSingleLiveData<YQExportLimitModel>()
        Injection.provideUserRepository().getExportLimit(callback(data, exportLimitError))
        return data
    }

    fun getExportLimitError(): LiveData<RequestError> = exportLimitError

    /**
     * Shares the companion's lookup, with failures going to questionsError.
     */
    fun getQuestions(group: JSONArray): LiveData<ArrayList<YQQuestion>?> = questions(group, questionsError)

    fun getQuestionsError(): LiveData<RequestError> = questionsError

    /**
     * Whether count questions may be exported; answers the count.
     */
    fun checkExport(count: Int): LiveData<Int> {
        val data = YQSingleLiveData<Int>()
        // done posts the count asked about, so checkExport(30) answers 30 once the limit check
        // succeeds.
        Injection.provideUserRepository().checkExportLimit(count, done(data, count, checkExportError))
        return data
    }

    fun getCheckExportError(): LiveData<RequestError> = checkExportError

    fun exportErrors(missionId: Int, ids: JSONArray, format: Int, subjectInfo: JSONArray): LiveData<Boolean> {
        val data = YQSingleLiveData<Boolean>()
        // On success the LiveData gets true; no false is ever posted, and a failure only reaches
        // exportError.
        Injection.provideUserRepository().exportErrorQuestions(missionId, ids, format, subjectInfo, done(data, true, exportError))
        return data
    }

    fun getExportError(): LiveData<RequestError> = exportError

    fun removeErrors(missionId: Int, questions: JSONArray): LiveData<Boolean> {
        val data = YQSingleLiveData<Boolean>()
        // Same shape as exportErrors: true on success, failure to removeErrorsError.
        Injection.provideMapFunctionRepository().removeUserErrors(missionId, questions, done(data, true, removeErrorsError))
        return data
    }

    fun getRemoveErrorsError(): LiveData<RequestError> = removeErrorsError

    companion object {
        /**
         * Event id given to AnalyticsReporter by reportManageClick.
         */
        const val MANAGE_CLICK_EVENT = 208

        /**
         * Bridges YQICourseCallback to a LiveData pair; when T is nullable a null response is
         * posted as it is.
         */
        fun <T> callback(data: YQSingleLiveData<T>, error: YQSingleLiveData<RequestError>) = object : YQICourseCallback<T> {
            override fun onSuccess(response: T) {
                data.value = response
            }

            override fun onFailure(failure: RequestError) {
                error.value = failure
            }
        }

        /** The questions of the ids, or the failure in error. */
        fun questions(ids: JSONArray, error: YQSingleLiveData<RequestError>): LiveData<ArrayList<YQQuestion>?> {
            val data = YQSingleLiveData<ArrayList<YQQuestion>?>()
            // Loaded questions go straight into data; onDataNotAvailable only fills error, leaving
            // data unset.
            Injection.provideMapLevelRepository().getQuestionByIds(ids, object : YQMapLevelDataSource.GetQuestionByIdsCallback {
                override fun onQuestionByIdsLoaded(questions: ArrayList<YQQuestion>) {
                    data.value = questions
                }

                override fun onDataNotAvailable(failure: RequestError) {
                    error.value = failure
                }
            })
            return data
        }

        /**
         * For responses without a body: value is captured at creation and posted unchanged on
         * every success.
         */
        fun <T> done(data: YQSingleLiveData<T>, value: T, error: YQSingleLiveData<RequestError>) = object : YQResponseCallback {
            override fun onSuccess() {
                data.value = value
            }

            override fun onFailure(failure: RequestError) {
                error.value = failure
            }
        }
    }
}
