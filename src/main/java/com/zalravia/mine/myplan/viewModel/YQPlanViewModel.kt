/*
 * Loads the user's maps, fetches the user's vouchers and sets or clears a map's top time, each
 * through a repository from Injection. Each request method creates a new YQSingleLiveData, starts
 * an asynchronous callback that fills it, and returns it at once. The caller should observe the
 * returned object, because its value arrives only when the callback fires. Failures from map
 * loading and voucher fetching go to the separate mapError and voucherError fields, not to the
 * returned object, so a caller that wants errors must observe those as well.
 */
package com.zalravia.mine.myplan.viewModel

import com.zalravia.constants.EducationConstants
import com.zalravia.base.utils.DateTimeUtils
import com.zalravia.base.utils.YQUtils
import com.zalravia.base.viewmodel.YQBaseViewModel
import com.zalravia.base.viewmodel.YQSingleLiveData
import com.zalravia.extensible.request.RequestError
import com.zalravia.logicprocessor.model.Injection
import com.zalravia.logicprocessor.model.YQResponseCallback
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback
import com.zalravia.logicprocessor.model.mission.YQMap
import com.zalravia.logicprocessor.model.mission.YQMapsDataSource
import com.zalravia.logicprocessor.model.voucher.YQVoucherMyModel
import java.util.HashMap
import org.json.JSONArray

class YQPlanViewModel : YQBaseViewModel() {

    /**
     * A new instance replaces this on every getMineUserMaps2 call, so observers of an earlier
     * instance never see later results.
     */
    lateinit var userMaps: YQSingleLiveData<List<YQMap>>

    private lateinit var mVoucher: YQSingleLiveData<YQVoucherMyModel>

    private lateinit var setTopTimeSuccess: YQSingleLiveData<Boolean>

    var mapError: YQSingleLiveData<RequestError> = YQSingleLiveData()

    /**
     * 获取错误数据
     */
    fun getMapErrorLiveData() = mapError

    var voucherError : YQSingleLiveData<RequestError> = YQSingleLiveData()

    /**
     * 获取用户的图
     */
    fun getMineUserMaps2(): YQSingleLiveData<List<YQMap>> {
        userMaps = YQSingleLiveData()
        // The request is limited to public types 4, 5 and 6, sent as a JSON array.
        val publicTypes = JSONArray()
        publicTypes.put(4)
        publicTypes.put(5)
        publicTypes.put(6)
        val repository = Injection.provideMapsRepository()
        repository.getMineUserMaps(publicTypes, object : YQMapsDataSource.LoadUserMapsCallback {
            override fun onDataNotAvailable(error: RequestError?) {
                // An error is posted to the shared mapError, and the returned userMaps gets no
                // value.
                mapError.value = error
            }

            override fun onUserMapsLoaded(maps: List<YQMap>) {
                this@YQPlanViewModel.userMaps.value = maps
            }

        })
        return userMaps
    }

    /**
     * 获取我的代金券
     */
    fun requestVoucher() : YQSingleLiveData<YQVoucherMyModel> {
        mVoucher = YQSingleLiveData()
        Injection.provideVoucherRepository().getVoucherMy(0,0,EducationConstants.VOUCHER_MY_TYPE,object :
            YQICourseCallback<YQVoucherMyModel> {
            override fun onSuccess(bean: YQVoucherMyModel?) {
                mVoucher.value = bean
            }

            override fun onFailure(error: RequestError) {
                // On failure the shared sceneMap in YQUtils is reset to an empty map before the
                // error is posted to voucherError.
                YQUtils.getInstance().sceneMap= HashMap()
                voucherError.value = error
            }
        })
        return mVoucher
    }

    fun setTopTime(profileId: Int, isCancel:Boolean): YQSingleLiveData<Boolean> {
        setTopTimeSuccess = YQSingleLiveData()
        // Cancelling sends 0 as the top time; otherwise the server's current time in seconds is
        // sent.
        var topAt = if (isCancel) 0L else DateTimeUtils.getInstance().serverTimeSeconds
        Injection.provideMapsRepository().userSetTopTime(profileId, topAt, object : YQResponseCallback {
            override fun onFailure(error: RequestError?) {
                // Failure becomes false, and the RequestError detail is not passed on.
                setTopTimeSuccess.value = false
            }

            override fun onSuccess() {
                setTopTimeSuccess.value = true
            }
        })
        return setTopTimeSuccess
    }
}
