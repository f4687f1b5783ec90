/*
 * Runs a one-key phone-number login through the a_2 SDK entry point and then routes the user based
 * on the server's reply. Each start method first checks the SDK switch. It then either reuses a
 * cached syCode equal to CODE_PRE_LOGIN_READY or calls l and caches the code it returns. On a
 * ready code it builds a page config with createAuthPage, registers lifecycle and result
 * callbacks, and waits. A CODE_SUCCESS result is parsed for its token, sent to userFlashLogin,
 * saved, and routed by clickedType and an A/B map id. The analytics events read the scene string
 * in YQUtils.sortOrder, which the start methods set and the cancel and register paths clear. Calls
 * share pageParams, syStartTime, lastEventTime, syCode and sortOrder, so overlapping flows
 * overwrite each other's values.
 */
package com.zalravia.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.chuanglan.shanyan_sdk.a_2
import com.chuanglan.shanyan_sdk.callback.ActivityLifecycleCallback
import com.chuanglan.shanyan_sdk.callback.CodeMessageCallback
import com.zalravia.R
import com.zalravia.common.account.AccountManager
import com.zalravia.base.YQBaseActivity
import com.zalravia.base.YQInterceptActivity
import com.zalravia.base.analytics.AnalyticsReporter
import com.zalravia.base.manager.DialogManager
import com.zalravia.base.rxbus.RxBus
import com.zalravia.base.model.UserSession
import com.zalravia.extensible.request.RequestError
import com.zalravia.logicprocessor.model.Injection
import com.zalravia.logicprocessor.model.YQSDKManagerCheck
import com.zalravia.logicprocessor.model.config.YQConfigRepository
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback
import com.zalravia.logicprocessor.model.mission.YQMap
import com.zalravia.logicprocessor.model.mission.YQMapsDataSource
import com.zalravia.logicprocessor.model.user.YQLoginBackBean
import com.zalravia.logicprocessor.model.user.YQUserDeviceGet
import com.zalravia.logicprocessor.model.user.YQUserLogin
import com.zalravia.logicprocessor.model.utils.YQGsonUtils
import org.json.JSONObject

/**
 * The class is open and its constructor is public, so subclasses can override
 * reportPolicyAgreeEvent and showPolicyPage. Shared callers reach the Holder instance through
 * instance.
 */
open class ShanYanLoginHelper {

    companion object {
        /**
         * These are the SDK result codes compared in the callbacks below. CODE_PRE_LOGIN_READY is
         * the value cached in YQUtils.syCode that lets a later start skip calling l again.
         */
        const val CODE_SUCCESS = 1000
        const val CODE_USER_CANCEL = 1011
        const val CODE_RATE_LIMIT = 1031
        const val CODE_PRE_LOGIN_READY = 1022
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        /**
         * TYPE_TWO and TYPE_TWO_ALIAS are both 2. Only the alias is used, as the scene prefix
         * written into sortOrder for the NO_BLOCK type.
         */
        const val TYPE_TWO_ALIAS = 2
        const val NO_RESULT = -1
        const val SOURCE_NONE = 0
        const val SOURCE_FIRST = 1
        const val FLAG_FALSE = 0
        const val FLAG_TRUE = 1
        const val STATE_IDLE = 0
        const val STATE_ACTIVE = 1

        /**
         * Resolves to Holder.holderClass. The Kotlin object Holder is initialised on its first
         * access, so the instance is created lazily, the first time instance is read.
         */
        @JvmStatic
        val instance: ShanYanLoginHelper
            get() = Holder.holderClass

    }

    object Holder {
        val holderClass = ShanYanLoginHelper()
    }

    /**
     * Read and written only through isAuthPageShowing and setAuthPageShowing. Nothing in this
     * class sets it on its own.
     */
    private var authPageShowing = false
    /**
     * Set when a result callback from l arrives, both directly in checkAuthReady and through
     * recordAuthResultTime. It is compared with syStartTime to get durations.
     */
    private var lastEventTime: Long = 0
    /**
     * Stamped just before each call to l, so that recordAuthResultTime can measure how long the
     * call took to return.
     */
    private var syStartTime: Long = 0
    /**
     * Holds the extra analytics keys of the current attempt. Every reporter checks isInitialized
     * before merging them, but createAuthPage reads the field directly for NO_BLOCK pages.
     */
    private lateinit var pageParams: Map<String, String>

    /**
     * Same as startOneKeyAuthFlow with no loading listener. The only difference is that pageParams
     * is stored here even when the SDK switch is closed and nothing else runs.
     */
    fun startOneKeyLogin(
        activity: YQBaseActivity,
        pageParams: Map<String, String>,
        type: String,
        alertSourceType: Int,
        clickedType: Int,
        onKeyListener: OneKeyListener,
        dialogListener: DialogListener
    ) {
        this.pageParams = pageParams
        startOneKeyAuthFlow(
            activity,
            pageParams,
            type,
            alertSourceType,
            clickedType,
            onKeyListener,
            dialogListener,
            null
        )
    }

    /**
     * Asks for readiness only and opens no page. A cached ready code is answered at once with
     * fromBackground false. Otherwise l runs, and the timing, the analytics report and the cached
     * syCode are updated from its callback.
     */
    fun checkAuthReady(
        authResultCallback: AuthResultCallback,
        pageParams: Map<String, String>
    ) {
        if (!YQSDKManagerCheck.isShanYanSwitchOpen()) return
        this.pageParams = pageParams
        // Stamped even on the cached path, where no callback follows to read it.
        syStartTime = System.currentTimeMillis()
        if (YQUtils.getInstance().syCode == CODE_PRE_LOGIN_READY) {
            authResultCallback.onAuthResult(CODE_PRE_LOGIN_READY, false)
        } else {
            // Worked example: if the callback arrives 2100 ms after syStartTime, 2100 / 1000.0 =
            // 2.1 > 1.5, so fromBackground is true. At 900 ms it is false.
            a_2.f().l { code: Int, result: String? ->
                lastEventTime = System.currentTimeMillis()
                // a pre-fetch slower than 1.5 s counts as coming back from the background
                val isFromBackground = (lastEventTime - syStartTime) / 1000.0 > 1.5
                // Overwrites lastEventTime again with a slightly later time. It reports the
                // first-phone event only if the code is CODE_PRE_LOGIN_READY.
                recordAuthResultTime(code)
                authResultCallback.onAuthResult(code, isFromBackground)
                // Any code is cached, failures included. A failed code therefore makes the next
                // start call l again rather than reuse the result.
                YQUtils.getInstance().syCode = code
                LogUtils.Logger.error(">>>>>闪验取号>>>>>_code==$code _result==$result" +
                        " _time$lastEventTime _syStartTime$syStartTime ==${lastEventTime - syStartTime}")
            }
        }
    }

    /**
     * Has two paths. With a cached ready code it opens the page right away. Otherwise it calls l
     * and opens the page only if the returned code is ready, or calls dialogListener.onDismiss for
     * any other code. loadingListener gets true on both paths, after the page call on the cached
     * path and before the code check on the other.
     */
    fun startOneKeyAuthFlow(
        activity: YQBaseActivity,
        pageParams: Map<String, String>,
        type: String,
        alertSourceType: Int,
        clickedType: Int,
        onKeyListener: OneKeyListener,
        dialogListener: DialogListener,
        loadingListener: ProgressListener?
    ) {
        if (!YQSDKManagerCheck.isShanYanSwitchOpen()) return
        this.pageParams = pageParams
        if (YQUtils.getInstance().syCode == CODE_PRE_LOGIN_READY) {
            if (type == "SY_ONE_KEY_TYPE_NO_BLOCK") {
                // Example: alertSourceType 38 maps to 2, so sortOrder becomes "2_2".
                // reportFromScene then reads scene 2 with sub scene "2".
                YQUtils.getInstance().sortOrder = "$TYPE_TWO_ALIAS" + "_" + toAlertSourceCode(
                    alertSourceType
                )
            }
            loginWithOneKeyPage(
                activity,
                type,
                alertSourceType,
                clickedType,
                onKeyListener,
                dialogListener,
                loadingListener
            )
            // Runs after loginWithOneKeyPage returns, so the page has already been configured and
            // its callbacks registered.
            if (loadingListener != null) {
                loadingListener.onResult(true)
            }
        } else {
            syStartTime = System.currentTimeMillis()
            // The code is cached and loadingListener notified before the branch, so a non-ready
            // code still reports true to loadingListener before the dismiss.
            a_2.f().l { code: Int, result: String? ->
                LogUtils.Logger.error(">>>>>闪验取号>>>>>_code==$code _result==$result")
                recordAuthResultTime(code)
                YQUtils.getInstance().syCode = code
                loadingListener?.onResult(true)
                if (code == CODE_PRE_LOGIN_READY) {
                    if (type == "SY_ONE_KEY_TYPE_NO_BLOCK") {
                        YQUtils.getInstance().sortOrder = "$TYPE_TWO_ALIAS" + "_" + toAlertSourceCode(
                            alertSourceType
                        )
                    }
                    loginWithOneKeyPage(
                        activity,
                        type,
                        alertSourceType,
                        clickedType,
                        onKeyListener,
                        dialogListener,
                        loadingListener
                    )
                } else {
                    // No page is built for a non-ready code. Only the dialog listener learns that
                    // the attempt ended.
                    dialogListener.onDismiss()
                }
            }
        }
    }

    /**
     * The same two-path shape as startOneKeyAuthFlow, but the scene always starts with 5 and flag
     * is passed on in place of alertSourceType. A null pageParams keeps whatever an earlier call
     * stored.
     */
    fun startOneKeyAuthDialog(
        activity: YQBaseActivity,
        pageParams: Map<String, String>?,
        type: String,
        flag: Int,
        clickedType: Int,
        popupType: Int,
        onKeyListener: OneKeyListener,
        dialogListener: DialogListener,
        loadingListener: ProgressListener?
    ) {
        if (!YQSDKManagerCheck.isShanYanSwitchOpen()) return
        if (pageParams != null) {
            this.pageParams = pageParams
        }
        if (YQUtils.getInstance().syCode == CODE_PRE_LOGIN_READY) {
            if (flag == 2) {
                // Example: popupType 1 gives "5_2isFirst1", which reportFromScene reads as scene
                // 5, sub scene "2" and first_popup "1". Any other flag gives "5_1", which yields
                // sub scene "1" and no first_popup.
                YQUtils.getInstance().sortOrder = "5_2isFirst$popupType"
            } else {
                YQUtils.getInstance().sortOrder = "5_1"
            }
            loginWithOneKeyPage(
                activity,
                type,
                flag,
                clickedType,
                onKeyListener,
                dialogListener,
                loadingListener
            )
            if (loadingListener != null) {
                loadingListener.onResult(true)
            }
        } else {
            syStartTime = System.currentTimeMillis()
            a_2.f().l { code: Int, result: String? ->
                LogUtils.Logger.error(">>>>>闪验取号>>>>>_code==$code _result==$result")
                recordAuthResultTime(code)
                YQUtils.getInstance().syCode = code
                loadingListener?.onResult(true)
                if (code == CODE_PRE_LOGIN_READY) {
                    if (flag == 2) {
                        YQUtils.getInstance().sortOrder = "5_2isFirst$popupType"
                    } else {
                        YQUtils.getInstance().sortOrder = "5_1"
                    }
                    loginWithOneKeyPage(
                        activity,
                        type,
                        flag,
                        clickedType,
                        onKeyListener,
                        dialogListener,
                        loadingListener
                    )
                } else {
                    dialogListener.onDismiss()
                }
            }
        }
    }

    /**
     * Always calls l and never reuses the cached syCode. A ready code gives
     * onAuthSuccess(FLAG_FALSE) and then the INTERCEPT page, which createAuthPage builds as the
     * default page. Any other code only gives onAuthSuccess(FLAG_TRUE).
     */
    fun startInterceptAuth(
        activity: YQBaseActivity,
        pageParams: Map<String, String>,
        alertSourceType: Int,
        clickedType: Int,
        authListener: OneKeyCallBack,
        interceptListener: OneKeyListener
    ) {
        if (!YQSDKManagerCheck.isShanYanSwitchOpen()) return
        this.pageParams = pageParams
        syStartTime = System.currentTimeMillis()
        a_2.f().l { code: Int, result: String? ->
            LogUtils.Logger.error(">>>>>闪验取号>>>>>_code==$code _result==$result")
            YQUtils.getInstance().syCode = code
            recordAuthResultTime(code)
            if (code == CODE_PRE_LOGIN_READY) {
                authListener.onAuthSuccess(FLAG_FALSE)
                val uiConfig = createAuthPage(
                    activity,
                    "SY_ONE_KEY_TYPE_INTERCEPT",
                    alertSourceType,
                    interceptListener
                )
                // The config is handed to y before openAuthPageWithCallbacks registers the
                // callbacks, the same order that applyAuthPageView uses.
                a_2.f().y(uiConfig, null)
                openAuthPageWithCallbacks(activity, clickedType, authListener, interceptListener)
            } else {
                authListener.onAuthSuccess(FLAG_TRUE)
            }
        }
    }

    /**
     * Identical to startInterceptAuth except that the page type is TOUR. This yields
     * createTourPage with alertSourceType.
     */
    fun startTourAuth(
        activity: YQBaseActivity,
        pageParams: Map<String, String>,
        alertSourceType: Int,
        clickedType: Int,
        authListener: OneKeyCallBack,
        interceptListener: OneKeyListener
    ) {
        if (!YQSDKManagerCheck.isShanYanSwitchOpen()) return
        this.pageParams = pageParams
        syStartTime = System.currentTimeMillis()
        a_2.f().l { code: Int, result: String? ->
            LogUtils.Logger.error(">>>>>闪验取号>>>>>_code==$code _result==$result")
            recordAuthResultTime(code)
            YQUtils.getInstance().syCode = code
            if (code == CODE_PRE_LOGIN_READY) {
                authListener.onAuthSuccess(FLAG_FALSE)
                val uiConfig = createAuthPage(
                    activity,
                    "SY_ONE_KEY_TYPE_TOUR",
                    alertSourceType,
                    interceptListener
                )
                a_2.f().y(uiConfig, null)
                openAuthPageWithCallbacks(activity, clickedType, authListener, interceptListener)
            } else {
                authListener.onAuthSuccess(FLAG_TRUE)
            }
        }
    }

    fun getLastEventTime(): Long {
        return lastEventTime
    }

    fun getSyStartTime(): Long {
        return syStartTime
    }

    fun isAuthPageShowing(): Boolean {
        return authPageShowing
    }

    fun setLastEventTime(lastEventTime: Long) {
        this.lastEventTime = lastEventTime
    }

    fun setSyStartTime(syStartTime: Long) {
        this.syStartTime = syStartTime
    }

    fun setAuthPageShowing(authPageShowing: Boolean) {
        this.authPageShowing = authPageShowing
    }

    /**
     * The duration is sent in seconds as a decimal string. Example: a 1234 ms gap gives "1.234".
     */
    fun recordAuthResultTime(_code: Int) {
        lastEventTime = System.currentTimeMillis()
        reportFirstPhoneEvent(_code, ((lastEventTime - syStartTime) / 1000.0).toString())
    }

    /**
     * IS_FIRST_GET_PHONE_NUMBER defaults to true and is cleared after the first report. is_first
     * is therefore "1" only on the first ready result stored in preferences, and "0" after that.
     */
    private fun reportFirstPhoneEvent(_code: Int, duration: String) {
        if (_code != CODE_PRE_LOGIN_READY) return
        val params = HashMap<String, String>()
        val isFirst =
            PreferenceUtils.getInstance().getBoolean("IS_FIRST_GET_PHONE_NUMBER", true)
        params["is_first"] = if (isFirst) "1" else "0"
        params["time"] = duration
        params["page_id"] = "20500"
        AnalyticsReporter.reportEvent(20502, params)
        PreferenceUtils.getInstance().putBoolean("IS_FIRST_GET_PHONE_NUMBER", false)
    }

    /**
     * Maps alertSourceType 1, 38, 40 and 44 to 1, 2, 3 and 4. Every other value gives -1, which
     * reportNoBlockClick and reportShanyanAlert treat as a reason to skip their event.
     */
    private fun toAlertSourceCode(alertSourceType: Int): Int {
        when (alertSourceType) {
            1 -> return 1
            38 -> return 2
            40 -> return 3
            44 -> return 4
        }
        return -1
    }

    fun closeAuthPage() {
        a_2.f().c()
        a_2.f().t()
    }

    /**
     * Wraps the caller's listener before opening the page. buttonType 1 reports click 4, forwards
     * 1 and closes the page. buttonType 0 reports click 2 and goes to the tour or the intercept
     * page. Other values are ignored.
     */
    private fun loginWithOneKeyPage(
        activity: YQBaseActivity,
        type: String,
        alertSourceType: Int,
        clickedType: Int,
        onKeyListener: OneKeyListener,
        dialogListener: DialogListener?,
        loadingListener: ProgressListener?
    ) {
        startOneKeyAuthWithDialog(
            activity,
            type,
            alertSourceType,
            clickedType,
            object : OneKeyListener {
                override fun onPageCreated(buttonType: Int) {
                    val notRespond = type == "SY_ONE_KEY_TYPE_NO_BLOCK"
                    if (buttonType == 1) {
                        reportAuthClick(4)
                        onKeyListener.onPageCreated(1)
                        closeAuthPage()
                    } else if (buttonType == 0) {
                        reportAuthClick(2)
                        // clickedType equal to Int.MAX_VALUE selects the tour route. Any other
                        // value is passed on to the intercept page as its target.
                        if (clickedType == Int.MAX_VALUE) {
                            jumpToTour()
                        } else {
                            jumpToIntercept(notRespond, clickedType)
                            // The current intercept activity is finished after the navigation
                            // call, so a new intercept page opens in its place.
                            if (activity is YQInterceptActivity) {
                                activity.finish()
                            }
                        }
                    }
                }

                override fun onPageDestroyed(state: Int) {
                    // State 1 comes from onActivityDestroyed in openAuthPageWithOneKey, so the
                    // loading indicator is reset only on teardown and not on pause.
                    if (state == 1) {
                        loadingListener?.onResult(false)
                    }
                    onKeyListener.onPageDestroyed(state)
                }
            }, dialogListener
        )
    }

    /**
     * Builds the config first, because createAuthPage also sends the scene report before anything
     * is shown.
     */
    private fun startAuthFlow(
        activity: YQBaseActivity,
        type: String,
        alertSourceType: Int,
        clickedType: Int,
        loadingListener: ProgressListener?,
        onKeyListener: OneKeyListener?,
        dialogListener: DialogListener?
    ) {
        val uiConfig = createAuthPage(activity, type, alertSourceType, onKeyListener)
        applyAuthPageView(
            activity,
            type,
            alertSourceType,
            clickedType,
            uiConfig,
            loadingListener,
            onKeyListener,
            dialogListener
        )
    }

    /**
     * loadingListener is always null when reached through startOneKeyAuth and
     * startOneKeyAuthWithDialog, so the false notification is skipped for those callers.
     */
    private fun applyAuthPageView(
        activity: YQBaseActivity,
        type: String,
        alertSourceType: Int,
        clickedType: Int,
        uiConfig: com.chuanglan.shanyan_sdk.h.d,
        loadingListener: ProgressListener?,
        onKeyListener: OneKeyListener?,
        dialogListener: DialogListener?
    ) {
        a_2.f().y(uiConfig, null)
        loadingListener?.onResult(false)
        openAuthPageWithOneKey(
            activity,
            type,
            alertSourceType,
            clickedType,
            onKeyListener,
            dialogListener
        )
    }

    /**
     * reportFromScene runs for every type before the page is built. The NO_BLOCK branch reads
     * pageParams directly, so that path requires an earlier call to have stored pageParams.
     * AGREE_PERSONAL, INTERCEPT and any unknown type all get the default page.
     */
    private fun createAuthPage(
        activity: YQBaseActivity,
        type: String,
        alertSourceType: Int,
        onKeyListener: OneKeyListener?
    ): com.chuanglan.shanyan_sdk.h.d {
        reportFromScene()
        when (type) {
            "SY_ONE_KEY_TYPE_NO_BLOCK" -> {
                reportShanyanAlert(alertSourceType)
                return AuthPages.createNoBlockPage(
                    activity,
                    pageParams,
                    alertSourceType,
                    onKeyListener
                )
            }

            "SY_ONE_KEY_TYPE_AGREE_PERSONAL" -> return AuthPages.createDefaultPage(
                activity,
                onKeyListener
            )

            "SY_ONE_KEY_TYPE_TOUR" -> return AuthPages.createTourPage(
                activity,
                alertSourceType,
                onKeyListener
            )

            "SY_ONE_KEY_TYPE_MINE" -> return AuthPages.createMinePage(
                activity,
                alertSourceType,
                onKeyListener
            )

            "SY_ONE_KEY_TYPE_INTERCEPT" -> return AuthPages.createDefaultPage(
                activity,
                onKeyListener
            )
        }
        return AuthPages.createDefaultPage(activity, onKeyListener)
    }

    /**
     * D(true) is called before the callbacks are registered, and each callback passed to r calls
     * D(false) first. The first callback forwards every code it gets to onAuthError, a success
     * code included. The second handles the login result.
     */
    private fun openAuthPageWithCallbacks(
        activity: YQBaseActivity,
        clickedType: Int,
        authListener: OneKeyCallBack,
        onKeyListener: OneKeyListener
    ) {
        a_2.f().D(true)
        a_2.f().E(object : ActivityLifecycleCallback {
            override fun onActivityPaused(activity: Activity?) {
                LogUtils.Logger.error(">>>>>闪验授权页启动>>> onActivityCreated")
                // The listener's onPageDestroyed receives 0 from onActivityPaused and 1 from
                // onActivityDestroyed. The int is what tells page start from teardown.
                onKeyListener.onPageDestroyed(0)
            }

            override fun onActivityDestroyed(activity: Activity?) {
                LogUtils.Logger.error(">>>>>闪验授权页销毁监听>>> onActivityDestroyed>>")
                onKeyListener.onPageDestroyed(1)
            }
        })
        a_2.f().r(false, CodeMessageCallback { code: Int, s: String? ->
            a_2.f().D(false)
            authListener.onAuthError(code)
        }, CodeMessageCallback { code: Int, result: String ->
            a_2.f().D(false)
            if (code == CODE_SUCCESS) {
                // Exceptions thrown synchronously here are logged and close the page. This
                // includes JSONException from a non-JSON result parsed in flashLoginWithCallback.
                try {
                    // onAuthHide is called before the network and fast-click checks, so the caller
                    // hears it even when the login is not sent.
                    authListener.onAuthHide()
                    if (!NetworkUtils.isNetworkAvailable()) {
                        showNetworkTip(activity)
                    } else if (FastClickUtils.isFastClick()) {
                        activity.showToast(R.string.fast_text)
                    } else {
                        reportAuthClick(1)
                        // authListener.onAuthShow is called only after the server replies
                        // successfully in flashLoginWithCallback.
                        flashLoginWithCallback(activity, clickedType, result, authListener)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    closeAuthPage()
                }
            } else if (code == CODE_USER_CANCEL) {
                // A cancel clears sortOrder, so later reports fall back to scene 4 until a start
                // method sets it again.
                reportAuthClick(3)
                onKeyListener.onPageCreated(-1)
                closeAuthPage()
                YQUtils.getInstance().sortOrder = null
            } else if (code == CODE_RATE_LIMIT) {
                // On the rate-limit code only a toast is shown, and the page is left open.
                activity.showToast(activity.getString(R.string.login_overload))
            } else {
                if (!NetworkUtils.isNetworkAvailable()) {
                    showNetworkTip(activity)
                } else {
                    // On 4G the tip is shown and the handler returns early, without logging and
                    // without closing the page.
                    if (NetworkUtils.getInstance().is4G) {
                        showNetworkTip(activity)
                        return@CodeMessageCallback
                    }
                    var error = ">>>>>闪验用户点击登录获取token失败>>>>>_code==$code"
                    error = "$error   _result==$result"
                    LogUtils.Logger.error(error)
                    activity.showToast(activity.getString(R.string.login_faild))
                    // Only a failure with a non-4G connection closes the page here.
                    closeAuthPage()
                }
            }
        })
    }

    /**
     * Unlike openAuthPageWithCallbacks, the first callback here only logs a success and calls
     * dialogListener.onDismiss for any other code. The NO_BLOCK teardown also reports pageLimit
     * and closes the page.
     */
    private fun openAuthPageWithOneKey(
        activity: YQBaseActivity,
        type: String,
        alertSourceType: Int,
        clickedType: Int,
        onKeyListener: OneKeyListener?,
        dialogListener: DialogListener?
    ) {
        a_2.f().D(true)
        a_2.f().E(object : ActivityLifecycleCallback {
            override fun onActivityPaused(activity: Activity?) {
                LogUtils.Logger.error(">>>>>闪验授权页启动>>> onActivityCreated")
                onKeyListener?.onPageDestroyed(0)
            }

            override fun onActivityDestroyed(activity: Activity?) {
                LogUtils.Logger.error(">>>>>闪验授权页销毁监听>>> onActivityDestroyed>>")
                if (type == "SY_ONE_KEY_TYPE_NO_BLOCK") {
                    reportNoBlockClick(type, alertSourceType, YQUtils.getInstance().pageLimit)
                    closeAuthPage()
                }
                onKeyListener?.onPageDestroyed(1)
            }
        })
        a_2.f().r(false, CodeMessageCallback { code: Int, result: String? ->
            a_2.f().D(false)
            if (code == CODE_SUCCESS) {
                LogUtils.Logger.error(">>>>>闪验授权页拉起成功>>>>>_code==" + code + " _result==" + result)
            } else {
                dialogListener?.onDismiss()
            }
        }, object : CodeMessageCallback {
            override fun onResult(code: Int, result: String) {
                a_2.f().D(false)
                LogUtils.Logger.error(">>>>>闪验用户点击授权页返回>>>>>_code==$code")
                if (code == CODE_SUCCESS) {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        showNetworkTip(activity)
                    } else if (OemUtils.isOppo() && NetworkUtils.getInstance().is4G) {
                        showNetworkTip(activity)
                    } else if (FastClickUtils.isFastClick()) {
                        activity.showToast(R.string.fast_text)
                    } else {
                        reportAuthClick(1)
                        // Marks the attempt as a login tap for the NO_BLOCK teardown report
                        // described above.
                        YQUtils.getInstance().pageLimit = 1
                        // This call is not wrapped in a try block, so a JSONException from a
                        // non-JSON result escapes this callback.
                        flashLoginWithToken(activity, clickedType, result)
                    }
                } else if (code == CODE_USER_CANCEL) {
                    LogUtils.Logger.error(">>>>>闪验用户点击授权页返回>>>>>oneKeyType==$type")
                    reportAuthClick(3)
                    // What happens on cancel depends on the page type. NO_BLOCK and MINE close the
                    // page and clear the scene. AGREE_PERSONAL reports the policy event and
                    // restarts in the transition route with a cleared task. Every other type goes
                    // to the tour or intercept page.
                    when (type) {
                        "SY_ONE_KEY_TYPE_NO_BLOCK", "SY_ONE_KEY_TYPE_MINE" -> {
                            closeAuthPage()
                            YQUtils.getInstance().sortOrder = null
                        }

                        "SY_ONE_KEY_TYPE_AGREE_PERSONAL" -> {
                            reportPolicyAgreeEvent()
                            // PREFERENCE_HAS_AGREE_GOV is set to false and
                            // KEY_VISITOR_FIRST_INTENT_TO_HOME to true, before the navigation that
                            // clears the task.
                            PreferenceUtils2.getInstance()
                                .putBoolean("PREFERENCE_HAS_AGREE_GOV", false)
                            PreferenceUtils.getInstance()
                                .putBoolean("KEY_VISITOR_FIRST_INTENT_TO_HOME", true)
                            ARouter.getInstance().build("/base/sy_transition")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .withString(
                                    "INTENT_FORWARD_TAG", javaClass.simpleName
                                )
                                .navigation()
                            YQUtils.getInstance().sortOrder = null
                        }

                        else -> if (clickedType == Int.MAX_VALUE) {
                            jumpToTour()
                        } else {
                            jumpToIntercept(false, clickedType)
                            if (activity is YQInterceptActivity) {
                                activity.finish()
                            }
                        }
                    }
                } else if (code == CODE_RATE_LIMIT) {
                    activity.showToast(activity.getString(R.string.login_overload))
                } else {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        showNetworkTip(activity)
                    } else {
                        if (NetworkUtils.getInstance().is4G) {
                            showNetworkTip(activity)
                            return
                        }
                        var error = ">>>>>闪验用户点击登录获取token失败>>>>>_code==$code"
                        error = "$error   _result==$result"
                        LogUtils.Logger.error(error)
                        // Unlike the matching branch in openAuthPageWithCallbacks, this one shows
                        // the toast but does not close the page.
                        activity.showToast(activity.getString(R.string.login_faild))
                    }
                }
            }
        })
    }

    /**
     * Malformed JSON makes the JSONObject constructor throw. A missing token key does not throw,
     * because optString returns a default instead.
     */
    private fun flashLoginWithToken(activity: YQBaseActivity, clickedType: Int, tokenResult: String) {
        val json = JSONObject(tokenResult)
        val flyToken = json.optString("token")
        Injection.provideUserRepository().userFlashLogin(flyToken,
            DeviceInfoUtils.getInstance().getDeviceCode(),
            object : YQICourseCallback<YQUserLogin> {
                override fun onSuccess(response: YQUserLogin) {
                    // The login is saved and the event token requested before routing, so the
                    // later steps run with the new session in place.
                    UserSession.getInstance().saveLogin(response)
                    requestEventToken()
                    // New registrations go through the device-data check. Existing users go
                    // straight to handleLoginFailure, which ends in handleLoginResult.
                    if (response.isFirstRegister) {
                        routeByDeviceData(activity, clickedType)
                    } else {
                        handleLoginFailure(activity, clickedType)
                    }
                }

                override fun onFailure(error: RequestError) {
                    // Errors 686 and 687 open the punish page and leave the auth page open. Every
                    // other error is handled by the activity and then the page is closed.
                    if (error.code == 686 || error.code == 687) {
                        activity.openPunishPage(error.code, true)
                    } else {
                        activity.handleRequestError(activity, error)
                        closeAuthPage()
                    }
                }
            })
    }

    /**
     * Same server call as flashLoginWithToken. It also calls onAuthShow, resets the poll count to
     * NO_RESULT, and closes the page after routing, even on branches that have already closed it.
     */
    private fun flashLoginWithCallback(
        activity: YQBaseActivity,
        clickedType: Int,
        tokenResult: String,
        authListener: OneKeyCallBack
    ) {
        val json = JSONObject(tokenResult)
        val flyToken = json.optString("token")
        Injection.provideUserRepository().userFlashLogin(flyToken,
            DeviceInfoUtils.getInstance().getDeviceCode(),
            object : YQICourseCallback<YQUserLogin> {
                override fun onSuccess(response: YQUserLogin) {
                    authListener.onAuthShow()
                    DateTimeUtils.getInstance().resetPollCount(NO_RESULT)
                    UserSession.getInstance().saveLogin(response)
                    requestEventToken()
                    if (response.isFirstRegister) {
                        routeByDeviceData(activity, clickedType)
                    } else {
                        handleLoginFailure(activity, clickedType)
                    }
                    closeAuthPage()
                }

                override fun onFailure(error: RequestError) {
                    if (error.code == 686 || error.code == 687) {
                        activity.openPunishPage(error.code, true)
                    } else {
                        activity.handleRequestError(activity, error)
                        closeAuthPage()
                    }
                }
            })
    }

    /**
     * reportRegisterEvent clears sortOrder before deviceGet runs. If the device lookup fails, the
     * user is routed as an existing user through handleLoginFailure.
     */
    private fun routeByDeviceData(activity: YQBaseActivity, clickedType: Int) {
        reportRegisterEvent()
        Injection.provideUserRepository()
            .deviceGet(DeviceInfoUtils.getInstance().getDeviceId(), object :
                YQICourseCallback<YQUserDeviceGet> {
                override fun onSuccess(bean: YQUserDeviceGet?) {
                    if (bean != null && bean.isHasData) {
                        // A lookup that returns data goes on to receiveDeviceDataAndLogin. A null
                        // bean, or one without data, goes to exam-target selection.
                        receiveDeviceDataAndLogin(activity, clickedType)
                    } else {
                        jumpToExamTarget(clickedType)
                    }
                }

                override fun onFailure(error: RequestError) {
                    handleLoginFailure(activity, clickedType)
                }
            })
    }

    private fun receiveDeviceDataAndLogin(activity: YQBaseActivity, clickedType: Int) {
        Injection.provideUserRepository()
            .userReceiveDeviceData(object : YQICourseCallback<YQUserLogin> {
                override fun onSuccess(loginBean: YQUserLogin?) {
                    // The session is replaced with this reply before routing. reportUserParams
                    // then reads the activity's own pageParams.
                    UserSession.getInstance().saveLogin(loginBean)
                    handleLoginFailure(activity, clickedType)
                    reportUserParams(activity)
                }

                override fun onFailure(requestError: RequestError) {
                    // On failure the session is marked logged out and the user is sent to
                    // exam-target selection instead.
                    LoginSession.getInstance().setLoggedIn(false)
                    jumpToExamTarget(clickedType)
                }
            })
    }

    private fun requestEventToken() {
        YQConfigRepository.getInstance().getEventToken(EventTokenCallback())
    }

    private fun handleLoginFailure(activity: YQBaseActivity, clickedType: Int) {
        // For clickedType 1004 the claim event is posted here, and then handleLoginResult also
        // posts the refresh event unless an A/B id is stored.
        if (clickedType == 1004) {
            RxBus.getInstance().post("USER_ERROR_KNOWLEDGE_CLAIM")
        }
        handleLoginResult(activity, clickedType)
    }

    /**
     * A stored A/B object id takes precedence over clickedType. An id without "map_id" ends the
     * method with no close and no navigation. Without an id, 1002 and 998 set RESULT_OK, 1004
     * posts a refresh, and 1000 and 1006 only close. Anything else goes home.
     */
    protected fun handleLoginResult(activity: YQBaseActivity, clickedType: Int) {
        PreferenceUtils2.getInstance().putBoolean("PREFERENCE_HAS_DISAGREE_PRO", false)
        val id = PreferenceUtils.getInstance()
            .getString("PREFERENCE_ABTEST_OBJECT_ID", null)
        if (id != null) {
            if (id.contains("map_id")) {
                // Example: "map_id12" becomes "12", which gives mapId 12. A remainder that is not
                // an integer makes toInt throw NumberFormatException.
                val mapId = id.replace("map_id", "", false).toInt()
                queryMapAndRoute(activity, clickedType, mapId)
            }
        } else if (clickedType == 1002) {
            YQUtils.getInstance().isHomeLoaded = true
            activity.setResult(Activity.RESULT_OK)
            closeAuthPage()
        } else if (clickedType == 998) {
            activity.setResult(Activity.RESULT_OK)
            closeAuthPage()
        } else if (clickedType == 1004) {
            RxBus.getInstance().post("USER_ERROR_KNOWLEDGE_REFRESH_DATA")
            closeAuthPage()
        } else if (clickedType == 1000) {
            closeAuthPage()
        } else if (clickedType == 1006) {
            closeAuthPage()
        } else {
            jumpToHome()
        }
    }

    /**
     * A failed query does nothing, so the page stays open and no route is taken.
     */
    private fun queryMapAndRoute(activity: YQBaseActivity, clickedType: Int, mapId: Int) {
        Injection.provideMapsRepository().getMapQuery(
            mapId,
            object : YQMapsDataSource.GetMapQueryCallback {
                override fun onDataNotAvailable(error: RequestError) {
                }

                override fun onMapQueryLoaded(bean: YQMap) {
                    var isPassed: Boolean
                    val type = bean.type
                    bean.exam
                    // map types 4, 5 and 6 are passed by purchase or trial instead of "added"
                    if (type == 4 || type == 5 || type == 6) {
                        val progress = bean.progress
                        if (progress != null) {
                            // Example: for type 5 with isBought 1 and clickedType 1003, the method
                            // posts backType 71 with the map id and goes home. For type 5 with
                            // neither purchase nor trial and clickedType 1002, it sets result 998
                            // and closes.
                            val isBought = progress.isBought == FLAG_TRUE
                            val isFree = progress.isTrial == FLAG_TRUE
                            isPassed = isBought || isFree
                            if (!isPassed && clickedType == 1002) {
                                activity.setResult(998)
                                closeAuthPage()
                                return
                            }
                            if (isBought && clickedType == 1003) {
                                val backBean = YQLoginBackBean()
                                backBean.backType = 71
                                backBean.courseId = bean.id
                                EventBusHelper.getInstance().post(backBean)
                                jumpToHome()
                                return
                            }
                        } else {
                            // A missing progress counts as not passed, so the route below is
                            // decided only by clickedType.
                            isPassed = false
                        }
                    } else {
                        isPassed = bean.isAdd
                    }
                    // clickedType 1003 always ends with result 998, whether or not the map counts
                    // as passed.
                    if (clickedType == 1003) {
                        activity.saveLastChangeRemind()
                        activity.setResult(998)
                        closeAuthPage()
                    } else if (isPassed) {
                        if (clickedType == 1005) {
                            YQUtils.getInstance().isHomeLoaded = true
                        }
                        if (clickedType == 1002) {
                            YQUtils.getInstance().isHomeLoaded = true
                        }
                        activity.setResult(998)
                        closeAuthPage()
                    } else {
                        jumpToHome()
                    }
                }
            })
    }

    private fun jumpToExamTarget(clickedType: Int) {
        LogUtils.Logger.error(">>>>>intentToExamTarget>>>>>target==$clickedType")
        // The flag is set before any navigation, so the target screens can read it.
        LoginFlowState.getInstance().setFlag(true)
        if (clickedType == 1003) {
            val loginBackBean = YQLoginBackBean()
            loginBackBean.backType = 70
            val abTestId: String? = PreferenceUtils.getInstance()
                .getString("PREFERENCE_ABTEST_OBJECT_ID", null)
            // The course id comes from the same "map_id<number>" pattern that handleLoginResult
            // parses.
            if (abTestId != null && abTestId.contains("map_id")) {
                loginBackBean.courseId = abTestId.replace("map_id", "", false).toInt()
            }
            EventBusHelper.getInstance().post(loginBackBean)
        }
        // Chooses between the multi-target chooser and the single exam-target page. Both get
        // INTENT_IS_FROM_REGISTER set to true.
        if (AccountManager.getInstance().isMultiExamTarget) {
            ARouter.getInstance().build("/login/choose_exam_target")
                .withBoolean("INTENT_IS_FROM_REGISTER", true)
                .navigation()
        } else {
            ARouter.getInstance().build("/login/exam_target")
                .withBoolean("INTENT_IS_FROM_REGISTER", true)
                .navigation()
        }
        closeAuthPage()
    }

    /**
     * Any pending loginBackBean is shown as a dialog before home starts in a new, cleared task.
     * This method does not close the auth page itself.
     */
    private fun jumpToHome() {
        LogUtils.Logger.error(
            ">>>>>intentToHome>>>>>YQLoginBackPage.getInstance().loginBackBean==" + YQGsonUtils.toJson(
                EventBusHelper.getInstance().loginBackBean
            )
        )
        if (EventBusHelper.getInstance().loginBackBean != null) {
            DialogManager.getInstance()
                .show(EventBusHelper.getInstance().loginBackBean)
        }
        ARouter.getInstance().build("/homeactivity/home")
            .withString("INTENT_FORWARD_TAG", "闪验页面")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
    }

    /**
     * The second argument is sent as INTENT_INTERCEPT_TARGET. Both callers pass their clickedType
     * into it.
     */
    fun jumpToIntercept(notRespond: Boolean, alertSourceType: Int) {
        ARouter.getInstance().build("/base/intercept")
            .withInt("INTENT_INTERCEPT_TARGET", alertSourceType)
            .withBoolean("INTENT_IS_SHOW", true)
            .withBoolean("INTENT_INTERCEPT_FROM_LOGIN_DIALOG", notRespond)
            .navigation()
    }

    private fun jumpToTour() {
        ARouter.getInstance().build("/login/tour").withString(
            "INTENT_FORWARD_TAG", "闪验页面"
        ).withBoolean("INTENT_IS_SHOW", true).navigation()
    }

    // the register scene is encoded as "<scene>_<sub scene>", e.g. "2_3" or "5_2isFirst1"
    private fun reportFromScene() {
        // Example: null gives scene 4 only. "2_3" gives scene 2 with sub scene "3". "5_2isFirst1"
        // gives scene 5, sub scene "2" (the character at index 2) and first_popup "1" (the last
        // character). The checks run in the order "1_", "2_", "3_", "5_", so the first one
        // contained wins.
        var channel = YQUtils.getInstance().sortOrder
        var sceneId = 4
        var subCategoryId = "-1"
        var switchId = "-1"
        if (channel != null) {
            if (channel.contains("1_")) {
                sceneId = 1
            } else if (channel.contains("2_")) {
                sceneId = 2
                subCategoryId = channel.substring(channel.length - 1, channel.length)
            } else if (channel.contains("3_")) {
                sceneId = 3
                subCategoryId = channel.substring(channel.length - 1, channel.length)
            } else if (channel.contains("5_")) {
                sceneId = 5
                subCategoryId = channel.substring(2, 3)
                if (channel.contains("isFirst")) {
                    switchId = channel.substring(channel.length - 1, channel.length)
                }
            }
        }
        val params = HashMap<String, String>()
        params["from_scene"] = sceneId.toString()
        if (subCategoryId != "-1") {
            params["sub_from_scene"] = subCategoryId
        }
        params["visitor_ab_test"] = PreferenceUtils.getInstance()
            .getInt("KEY_AB_TEST_VISITOR", 0).toString()
        if (switchId != "-1") {
            params["first_popup"] = switchId
        }
        if (this::pageParams.isInitialized) {
            // pageParams is merged last, so any of its keys replace the computed ones with the
            // same name.
            params.putAll(pageParams)
        }
        AnalyticsReporter.reportEvent(10, params)
    }

    /**
     * Parses sortOrder the same way reportFromScene does and adds the click code under the key
     * "clicke_type". The callers here pass 1 for a login tap, 3 for a cancel, and 2 or 4 from the
     * page buttons.
     */
    fun reportAuthClick(clickedType: Int) {
        var channel = YQUtils.getInstance().sortOrder
        var sceneId = 4
        var subCategoryId = "-1"
        var switchId = "-1"
        if (channel != null) {
            if (channel.contains("1_")) {
                sceneId = 1
            } else if (channel.contains("2_")) {
                sceneId = 2
                subCategoryId = channel.substring(channel.length - 1, channel.length)
            } else if (channel.contains("3_")) {
                sceneId = 3
                subCategoryId = channel.substring(channel.length - 1, channel.length)
            } else if (channel.contains("5_")) {
                sceneId = 5
                subCategoryId = channel.substring(2, 3)
                if (channel.contains("isFirst")) {
                    switchId = channel.substring(channel.length - 1, channel.length)
                }
            }
        }
        var params = HashMap<String, String>()
        params["clicke_type"] = clickedType.toString()
        params["from_scene"] = sceneId.toString()
        if (subCategoryId != "-1") {
            params["sub_from_scene"] = subCategoryId
        }
        params["visitor_ab_test"] = PreferenceUtils.getInstance()
            .getInt("KEY_AB_TEST_VISITOR", 0).toString()

        if (switchId != "-1") {
            params["first_popup"] = switchId
        }
        if (this::pageParams.isInitialized) {
            params.putAll(pageParams)
        }
        AnalyticsReporter.reportEvent(11, params)
    }

    private fun reportNoBlockClick(
        type: String,
        alertSourceType: Int,
        clickedType: Int
    ) {
        // Returns without reporting for every type except NO_BLOCK. When alertSourceType does not
        // map, the event is skipped and pageLimit is left unchanged.
        if (type != "SY_ONE_KEY_TYPE_NO_BLOCK") return
        val params = HashMap<String, String>()
        val alertFromSource = toAlertSourceCode(alertSourceType)
        val alertFromSourceString = alertFromSource.toString()
        if (alertFromSourceString != "-1") {
            params["clicked_type"] = clickedType.toString()
            params["alert_from_source"] = alertFromSourceString
            params["ab_test"] = PreferenceUtils.getInstance()
                .getInt("KEY_AB_TEST_VISITOR", 0).toString()
            if (this::pageParams.isInitialized) {
                params.putAll(pageParams)
            }
            AnalyticsReporter.reportEvent(8, params)
            YQUtils.getInstance().pageLimit = 5
        }
    }

    /**
     * Sent from createAuthPage for NO_BLOCK pages only, and only when toAlertSourceCode maps the
     * source.
     */
    private fun reportShanyanAlert(alertSourceType: Int) {
        val params = HashMap<String, String>()
        val alertFromSource = toAlertSourceCode(alertSourceType)
        val alertFromSourceString = alertFromSource.toString()
        if (alertFromSourceString != "-1") {
            params["is_shanyan"] = "1"
            params["alert_from_source"] = alertFromSourceString
            params["ab_test"] = PreferenceUtils.getInstance()
                .getInt("KEY_AB_TEST_VISITOR", 0).toString()
            if (this::pageParams.isInitialized) {
                params.putAll(pageParams)
            }
            AnalyticsReporter.reportEvent(7, params)
        }
    }

    private fun reportRegisterEvent() {
        var channel = YQUtils.getInstance().sortOrder
        var sceneId = 4
        var subCategoryId = "-1"
        var switchId = "-1"
        if (channel != null) {
            if (channel.contains("1_")) {
                sceneId = 1
            } else if (channel.contains("2_")) {
                sceneId = 2
                subCategoryId = channel.substring(channel.length - 1, channel.length)
            } else if (channel.contains("3_")) {
                sceneId = 3
                subCategoryId = channel.substring(channel.length - 1, channel.length)
            } else if (channel.contains("5_")) {
                sceneId = 5
                subCategoryId = channel.substring(2, 3)
                if (channel.contains("isFirst")) {
                    switchId = channel.substring(channel.length - 1, channel.length)
                }
            }
        }
        val params = HashMap<String, String>()
        params["from_scene"] = sceneId.toString()
        if (subCategoryId != "-1") {
            params["sub_from_scene"] = subCategoryId
        }
        params["register_type"] = "1"
        params["visitor_ab_test"] = PreferenceUtils.getInstance()
            .getInt("KEY_AB_TEST_VISITOR", 0).toString()
        if (switchId != "-1") {
            params["first_popup"] = switchId
        }
        if (this::pageParams.isInitialized) {
            params.putAll(pageParams)
        }
        // sortOrder is cleared after the params are built, so this event still carries the scene,
        // while every later report sees null and falls back to scene 4.
        YQUtils.getInstance().sortOrder = null
        AnalyticsReporter.reportEvent(9, params)
    }

    private fun reportUserParams(activity: YQBaseActivity) {
        // Any exception from reading the activity's pageParams or from reporting is printed and
        // swallowed, so routing after it goes on.
        try {
            val params: Map<String, String> = activity.pageParams
            AnalyticsReporter.reportEvent(7201, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A public entry point with no switch check and no pageParams update. Callers opening a
     * NO_BLOCK page this way depend on pageParams having been set by an earlier call.
     */
    fun startOneKeyAuth(
        activity: YQBaseActivity,
        type: String,
        alertSourceType: Int,
        clickedType: Int,
        onKeyListener: OneKeyListener?
    ) {
        startAuthFlow(
            activity, type, alertSourceType, clickedType, null, onKeyListener, null
        )
    }

    /**
     * Same as startOneKeyAuth, except that dialogListener hears a non-success code from the first
     * callback in openAuthPageWithOneKey.
     */
    fun startOneKeyAuthWithDialog(
        activity: YQBaseActivity,
        type: String,
        alertSourceType: Int,
        clickedType: Int,
        onKeyListener: OneKeyListener?,
        dialogListener: DialogListener?
    ) {
        startAuthFlow(
            activity,
            type,
            alertSourceType,
            clickedType,
            null,
            onKeyListener,
            dialogListener
        )
    }

    open fun reportPolicyAgreeEvent() {
        val params = HashMap<String, String>()
        params["page_id"] = "20500"
        AnalyticsReporter.reportEvent(20501, params)
    }

    /**
     * Only the wording of the toast depends on whether the device is OPPO.
     */
    private fun showNetworkTip(activity: YQBaseActivity) {
        if (OemUtils.isOppo()) {
            activity.showToast(activity.getString(R.string.oppo_open_4g_network))
        } else {
            activity.showToast(activity.getString(R.string.open_4g_network))
        }
    }

    /**
     * Types 0 and 1 choose the agreement URL and title. Any other type navigates with both left at
     * their initial values.
     */
    protected open fun showPolicyPage(context: Context, type: Int) {
        var title = ""
        var url = ""
        when (type) {
            0 -> {
                url = "https://www.learning.example/agreement/userAgreement-speed.html"
                title = context.getString(R.string.title_activity_policy_person)
            }

            1 -> {
                url = "https://www.learning.example/agreement/loginPolicy-recruit.html"
                title = context.getString(R.string.title_activity_policy_login)
            }

            else -> {}
        }
        ARouter.getInstance().build("/login/policy").withString(
            "INTENT_FORWARD_TAG", "用户隐私协议"
        ).withString("URL", url).withString(
            "INTENT_WEBVIEW_TITLE", title
        ).navigation()
    }

    interface DialogListener {
        fun onDismiss()
    }

    /**
     * onPageDestroyed gets 0 on pause and 1 on destroy. onPageCreated gets -1 on a cancel in
     * openAuthPageWithCallbacks, and the wrapper in loginWithOneKeyPage acts on 1 and 0.
     */
    interface OneKeyListener {
        fun onPageCreated(type: Int)
        fun onPageDestroyed(type: Int)
    }

    interface AuthResultCallback {
        fun onAuthResult(_code: Int, fromBackground: Boolean)
    }

    /**
     * Gets true once a page has been requested or the attempt has ended, and false when
     * applyAuthPageView runs or the page is destroyed.
     */
    interface ProgressListener {
        fun onResult(result: Boolean)
    }

    /**
     * In the intercept and tour flows, onAuthSuccess gets FLAG_FALSE when the code from l is ready
     * and FLAG_TRUE otherwise. onAuthHide is called before the login checks, and onAuthShow after
     * a successful server reply.
     */
    interface OneKeyCallBack {
        fun onAuthSuccess(_code: Int)
        fun onAuthError(_code: Int)
        fun onAuthShow()
        fun onAuthHide()
    }

}
