package com.zalravia.map.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalravia.base.viewmodel.YQBaseViewModel
import com.zalravia.base.viewmodel.YQSingleLiveData
import com.zalravia.extensible.request.RequestError
import com.zalravia.logicprocessor.model.Injection
import com.zalravia.logicprocessor.model.YQResponseCallback
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback
import com.zalravia.logicprocessor.model.message.YQMetaAdsTargetsModel
import com.zalravia.logicprocessor.model.mission.YQMap
import com.zalravia.logicprocessor.model.mission.YQMapsDataSource
import com.zalravia.logicprocessor.model.mission.YQTodayStudyModel
import com.zalravia.logicprocessor.model.voucher.YQVoucherMyModel
import org.json.JSONArray

/**
 * The plan page's data: the user's maps of one exam and test type (missions, recite plans,
 * interviews), today's study, a recite plan that is new since the user last opened the recite tab, removing a map
 * from the plan, the page's ad slots, and the user's vouchers.
 */
class YQMissionViewModel : YQBaseViewModel() {

    companion object {
        /** Recite plans; every other map type is a mission. */
        const val TYPE_RECITE = 5

        private const val VOUCHER_MY_TYPE = "my"
    }

    /** A recite plan added since the last click on the recite tab; an empty name when there is none. */
    class NewPlanModel(val name: String)

    val voucherLiveData: MutableLiveData<YQVoucherMyModel?> = MutableLiveData()

    val errorLiveData: YQSingleLiveData<RequestError> = YQSingleLiveData()

    private val loadError: YQSingleLiveData<RequestError> = YQSingleLiveData()

    private val deleteError: YQSingleLiveData<RequestError> = YQSingleLiveData()

    init {
        Injection.provideVoucherRepository().getVoucherMy(0, 0, VOUCHER_MY_TYPE, object : YQICourseCallback<YQVoucherMyModel> {
            override fun onSuccess(bean: YQVoucherMyModel?) {
                voucherLiveData.value = bean
            }

            override fun onFailure(error: RequestError) {
                errorLiveData.value = error
            }
        })
    }

    fun getLoadError(): LiveData<RequestError> = loadError

    fun getDeleteError(): LiveData<RequestError> = deleteError

    fun loadMissionMaps(exam: String, testType: String): LiveData<List<YQMap>> =
        loadMaps(exam, testType) { it.type != TYPE_RECITE }

    fun loadReciteMaps(exam: String, testType: String): LiveData<List<YQMap>> =
        loadMaps(exam, testType) { it.type == TYPE_RECITE }

    fun loadInterviewMaps(exam: String, testType: String): LiveData<List<YQMap>> =
        loadMaps(exam, testType) { true }

    fun loadNewPlan(exam: String, testType: String, lastClickTime: Long): LiveData<NewPlanModel> {
        val data = YQSingleLiveData<NewPlanModel>()
        userMaps(exam, testType) { maps ->
            val newPlan = maps.firstOrNull { it.type == TYPE_RECITE && it.isNew && it.sortTime > lastClickTime }
            data.value = NewPlanModel(newPlan?.name ?: "")
        }
        return data
    }

    fun deleteMap(mapId: Int): LiveData<Boolean> {
        val data = YQSingleLiveData<Boolean>()
        Injection.provideMapsRepository().deleteUserMap(mapId, object : YQResponseCallback {
            override fun onSuccess() {
                data.value = true
            }

            override fun onFailure(error: RequestError) {
                deleteError.value = error
            }
        })
        return data
    }

    /** Today's questions and study time, and the days studied; load errors go to getLoadError. */
    fun loadTodayStudy(): LiveData<YQTodayStudyModel> {
        val data = YQSingleLiveData<YQTodayStudyModel>()
        Injection.provideMapsRepository().getTodayStudy(object : YQICourseCallback<YQTodayStudyModel> {
            override fun onSuccess(bean: YQTodayStudyModel?) {
                data.value = bean
            }

            override fun onFailure(error: RequestError) {
                loadError.value = error
            }
        })
        return data
    }

    /** The map page's ad slots for the exam target key; null when they can't be loaded. */
    fun loadMetaAdsTargets(key: String): LiveData<YQMetaAdsTargetsModel?> {
        val data = MutableLiveData<YQMetaAdsTargetsModel?>()
        Injection.provideMessageRepository().getMetaAdsTarget(listOf("functional_domain_test", "news", "map_carousel"), key,
            object : YQICourseCallback<YQMetaAdsTargetsModel> {
                override fun onSuccess(bean: YQMetaAdsTargetsModel?) {
                    data.value = bean
                }

                override fun onFailure(error: RequestError) {
                    data.value = null
                }
            })
        return data
    }

    private fun loadMaps(exam: String, testType: String, filter: (YQMap) -> Boolean): LiveData<List<YQMap>> {
        val data = YQSingleLiveData<List<YQMap>>()
        userMaps(exam, testType) { maps -> data.value = maps.filter(filter).toMutableList() }
        return data
    }

    private fun userMaps(exam: String, testType: String, loaded: (List<YQMap>) -> Unit) {
        Injection.provideMapsRepository().getMineUserMaps(JSONArray(), object : YQMapsDataSource.LoadUserMapsCallback {
            override fun onUserMapsLoaded(maps: List<YQMap>) {
                loaded(maps.filter { it.exam == exam && it.testType == testType })
            }

            override fun onDataNotAvailable(error: RequestError) {
                loadError.value = error
            }
        })
    }
}
