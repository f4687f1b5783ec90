/*
 * Starts third-party SDKs behind per-SDK consent switches kept in YQSDKManagerCheck. The switches
 * are numbered 1 to 11; the bulk methods walk that range and hand each number to applySwitch,
 * which starts the matching SDK where there is one and marks its switch open.
 * checkSwitchOrRequestGrant gates a feature on the consent flag and its switch. MobPush and
 * ShanYan have their own enable paths, which report back through asynchronous callbacks.
 */
package com.zalravia.base.utils

import android.content.Context
import android.os.Process
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.mob.MobSDK
import com.mob.pushsdk.MobPush
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.zalravia.base.YQBaseApplication
import com.zalravia.base.dialog.YQPersonalDialog
import com.zalravia.base.dialog.YQSDKGrantRequestDialog
import com.zalravia.base.easemob.EaseMobHelper
import com.zalravia.logicprocessor.model.YQSDKManagerCheck
import com.zalravia.sdk.gensee.GenseeInitializer
import com.zalravia.sdk.polyv.config.PolyvInitializer
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

class SdkInitializer {

    companion object {

        /**
         * The ID arrives from an asynchronous MobPush callback and may be null.
         */
        private fun saveRegistrationId(registrationId: String?) {
            PreferenceUtils.getInstance().putString("REGISTRATION_ID", registrationId)
        }

        /**
         * onComplete runs only after the ID has been stored.
         */
        private fun saveRegistrationIdAndNotify(callback: MobPushCallback, registrationId: String?) {
            PreferenceUtils.getInstance().putString("REGISTRATION_ID", registrationId)
            callback.onComplete()
        }

        // Intentionally left empty.
        @JvmStatic
        fun initPolyvSdk() {
        }

        @JvmStatic
        fun initGensee() {
            GenseeInitializer.initialize(YQUtils.getInstance().context)
        }

        @JvmStatic
        fun initEaseMob() {
            val context = YQUtils.getInstance().context
            EaseMobHelper.getInstance().init(context)
        }

        @JvmStatic
        fun initWeibo() {
            val context = YQUtils.getInstance().context
            val authInfo = AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html/", "all")
            val wbApi: IWBAPI = WBAPIFactory.createWBAPI(context)
            wbApi.registerApp(context, authInfo)
            // The registered client is kept on YQUtils and exists there only after initWeibo has
            // run.
            YQUtils.getInstance().setWeiboApi(wbApi)
        }

        @JvmStatic
        fun initPolyv() {
            val application = YQUtils.getInstance().application
            PolyvInitializer.initialize(PolyvInitializer.Builder(application).setDebug(true).setLogEnabled(false))
        }

        /**
         * Reads the first line of /proc/<pid>/cmdline, where arguments end in NUL bytes. The trim
         * removes every leading and trailing character at or below a space, which takes out those
         * NULs. Returns null when the file is empty or any read fails.
         */
        fun getProcessName(pid: Int): String? {
            var reader: BufferedReader? = null

            try {
                reader = BufferedReader(FileReader("/proc/$pid/cmdline"))

                var processName = reader.readLine()

                if (!TextUtils.isEmpty(processName)) {
                    processName = processName.trim { it <= ' ' }
                }
                return processName
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            } finally {
                try {
                    reader?.close()
                } catch (exception: IOException) {
                    exception.printStackTrace()
                }

            }
            return null
        }

        /**
         * True only in the process named after the package; a failed read gives null and so false.
         */
        fun isMainProcess(context: Context): Boolean {
            return context.packageName == getProcessName(Process.myPid())
        }

        @JvmStatic
        fun disableMobPush() {
            // Like enableMobPush, this records the Mob switch in YQSDKManagerCheck.
            YQSDKManagerCheck.setMobSwitch(false)
            MobPush.cleanTags()
            MobPush.stopPush()
            MobSDK.submitPolicyGrantResult(false)
        }

        @JvmStatic
        fun enableMobPush() {
            YQSDKManagerCheck.setMobSwitch(true)
            // Push restarts only when it is stopped, so repeated calls leave a running push alone.
            if (MobPush.isPushStopped()) {
                MobPush.restartPush()
            }
            MobSDK.submitPolicyGrantResult(true)
            // This returns before the registration ID is saved.
            MobPush.getRegistrationId { s -> saveRegistrationId(s) }
        }

        @JvmStatic
        fun enableMobPushWithCallback(onMobPushCallBack: MobPushCallback) {
            YQSDKManagerCheck.setMobSwitch(true)
            if (MobPush.isPushStopped()) {
                MobPush.restartPush()
            }
            MobSDK.submitPolicyGrantResult(true)
            // onMobPushCallBack fires only from inside this callback; if MobPush never answers, it
            // is never called.
            MobPush.getRegistrationId { s -> saveRegistrationIdAndNotify(onMobPushCallBack, s) }
        }

        /**
         * Walks switches 1 to 11 but skips Pay and OAID. Bugly and Mob fall into applySwitch's
         * empty branch, so this starts Gensee, EaseMob, Weibo, Polyv and ShanYan and only marks
         * OSS and WeChat open.
         */
        @JvmStatic
        fun enableAllSwitches() {
            (SWITCH_GENSEE..SWITCH_SHANYAN)
                    .filter { it != SWITCH_PAY && it != SWITCH_OAID }
                    .forEach { applySwitch(it) }
        }

        /**
         * ShanYan is started first with the callback and left out of the loop, so it is not
         * initialised a second time without it. The callback waits for code 1022, while the other
         * switches are applied at once.
         */
        @JvmStatic
        fun enableAllSwitchesWithCallback(callback: ShanYanCallback?) {
            initShanYanWithCallback(callback)
            (SWITCH_GENSEE..SWITCH_SHANYAN)
                    .filter { it != SWITCH_PAY && it != SWITCH_OAID && it != SWITCH_SHANYAN }
                    .forEach { applySwitch(it) }
        }

        /**
         * At start, the SDKs whose switches an earlier agreement left open start again, so the
         * user is not asked twice.
         */
        @JvmStatic
        fun initOpenSwitches() {
            (SWITCH_GENSEE..SWITCH_SHANYAN).filter { isSwitchOpen(it) }.forEach { applySwitch(it) }
        }

        // Unknown switch values count as open.
        private fun isSwitchOpen(switch: Int) = when(switch) {
            // Pay and OAID are read here as well, so initOpenSwitches re-applies them when they
            // are open, unlike enableAllSwitches.
            SWITCH_GENSEE -> YQSDKManagerCheck.isGenseeSwitchOpen()
            SWITCH_EASEMOB -> YQSDKManagerCheck.isEaseMobSwitchOpen()
            SWITCH_OSS -> YQSDKManagerCheck.isOssSwitchOpen()
            SWITCH_WECHAT -> YQSDKManagerCheck.isWechatSwitchOpen()
            SWITCH_WEIBO -> YQSDKManagerCheck.isWeiboSwitchOpen()
            SWITCH_PAY -> YQSDKManagerCheck.isPaySwitchOpen()
            SWITCH_BUGLY -> YQSDKManagerCheck.isBuglySwitchOpen()
            SWITCH_MOB -> YQSDKManagerCheck.isMobSwitchOpen()
            SWITCH_POLYV -> YQSDKManagerCheck.isPolyvSwitchOpen()
            SWITCH_OAID -> YQSDKManagerCheck.isOaidSwitchOpen()
            SWITCH_SHANYAN -> YQSDKManagerCheck.isShanYanSwitchOpen()
            else -> true
        }

        /**
         * The disagree flag defaults to true. Until the consent dialog's agree button clears it,
         * every call shows that dialog and returns without calling listener, even for an open
         * switch. After agreement, an open switch calls listener at once; a closed one shows the
         * grant dialog for that switch and hands listener to GrantResultListener.
         */
        @JvmStatic
        fun checkSwitchOrRequestGrant(switch: Int, activity: AppCompatActivity, listener: SwitchListener) {
            if (PreferenceUtils2.getInstance().getBoolean("PREFERENCE_HAS_DISAGREE_PRO", true)) {
                val fragmentManager = activity.supportFragmentManager
                val dialog = YQPersonalDialog()
                dialog.isCancelable = false
                val transaction = fragmentManager.beginTransaction()
                transaction.add(dialog, "personalDialog")
                transaction.commitAllowingStateLoss()
                dialog.setListener(PersonalDialogListener(dialog))
                return
            }
            if (isSwitchOpen(switch))
                listener.onComplete()
            else {
                val grantDialog = YQSDKGrantRequestDialog()
                grantDialog.setSwitchType(switch)
                grantDialog.setMargin(36)
                val fragmentManager = activity.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.add(grantDialog, "SDKGrantRequestDialog")
                grantDialog.setOnGrantListener(GrantResultListener(switch, listener))
                // Unlike the consent dialog, this uses commit, which throws IllegalStateException
                // if the activity has already saved its state.
                transaction.commit()
            }
        }

        fun configureShanYan() {
            com.chuanglan.shanyan_sdk.a_2.f().A(true)
            com.chuanglan.shanyan_sdk.a_2.f().H(6)
        }

        @JvmStatic
        fun initShanYan() {
            // The switch is marked open before the SDK reports whether init worked.
            YQSDKManagerCheck.setShanYanSwitch(true)
            configureShanYan()
            com.chuanglan.shanyan_sdk.a_2.f().q(YQBaseApplication.getInstance(), "YOUR_SHANYAN_APP_ID") { code, p1 -> logShanYanInit(code, p1)}
        }

        @JvmStatic
        fun initShanYanWithCallback(callback: ShanYanCallback?) {
            YQSDKManagerCheck.setShanYanSwitch(true)
            configureShanYan()
            com.chuanglan.shanyan_sdk.a_2.f().q(YQBaseApplication.getInstance(), "YOUR_SHANYAN_APP_ID") { code: Int, result: String -> logShanYanInitWithCallback(callback, code, result) }
        }

        private fun logShanYanInit(code: Int, result: String?) {
            LogUtils.Logger.e(">>>>>闪验初始化>>>>>$code $result")
            when (code) {
                1022 -> LogUtils.Logger.e(">>>>>闪验初始化>>>>>成功")
            }
        }

        /**
         * callback runs only for code 1022; any other code is just logged, and a null callback is
         * skipped.
         */
        private fun logShanYanInitWithCallback(callback: ShanYanCallback?, code: Int, result: String?) {
            LogUtils.Logger.e(">>>>>闪验初始化>>>>>$code $result")
            when (code) {
                1022 -> {
                    LogUtils.Logger.e(">>>>>闪验初始化>>>>>成功")
                    callback?.onComplete()
                }
            }
        }

        /**
         * Each SDK-backed switch is initialised before its flag is set, so an init that throws
         * leaves the flag unset. OSS, WeChat, Pay and OAID only set their flag, ShanYan sets its
         * own inside initShanYan, and Bugly, Mob or any other value does nothing.
         */
        fun applySwitch(switch: Int) {
            when(switch) {
                SWITCH_GENSEE -> {
                    initGensee()
                    YQSDKManagerCheck.setGenseeSwitch(true)
                }
                SWITCH_EASEMOB -> {
                    initEaseMob()
                    YQSDKManagerCheck.setEaseMobSwitch(true)
                }
                SWITCH_OSS -> {
                    YQSDKManagerCheck.setOssSwitch(true)
                }
                SWITCH_WECHAT -> {
                    YQSDKManagerCheck.setWechatSwitch(true)
                }
                SWITCH_WEIBO -> {
                    initWeibo()
                    YQSDKManagerCheck.setWeiboSwitch(true)
                }
                SWITCH_PAY -> {
                    YQSDKManagerCheck.setPaySwitch(true)
                }
                SWITCH_POLYV -> {
                    initPolyv()
                    YQSDKManagerCheck.setPolyvSwitch(true)
                }
                SWITCH_OAID -> {
                    YQSDKManagerCheck.setOaidSwitch(true)
                }
                SWITCH_SHANYAN -> {
                    initShanYan()
                }
                else -> {}
            }
        }

        /**
         * The bulk methods iterate SWITCH_GENSEE..SWITCH_SHANYAN, so the values must stay
         * contiguous, with Gensee lowest and ShanYan highest. A new switch needs a number in that
         * range and cases in isSwitchOpen and applySwitch.
         */
        const val SWITCH_GENSEE = 1
        const val SWITCH_EASEMOB = 2
        const val SWITCH_OSS = 3
        const val SWITCH_WECHAT = 4
        const val SWITCH_WEIBO = 5
        const val SWITCH_PAY = 6
        const val SWITCH_BUGLY = 7
        const val SWITCH_MOB = 8
        const val SWITCH_POLYV = 9
        const val SWITCH_OAID = 10
        const val SWITCH_SHANYAN = 11
    }

    interface MobPushCallback {
        fun onComplete()
    }

    interface ShanYanCallback {
        fun onComplete()
    }

    /**
     * Called directly when the switch is already open; otherwise it is passed on to
     * GrantResultListener.
     */
    interface SwitchListener {
        fun onComplete()
    }
}
