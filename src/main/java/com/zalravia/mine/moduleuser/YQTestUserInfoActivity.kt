/*
 * Shows the signed-in user's nickname and avatar from UserSession and routes taps to an avatar
 * picker or a simple input page. init sets the layout, resolves the theme text color into
 * textColor and then calls refreshUserInfo, which passes the nickname to updateField and loads the
 * avatar. updateField writes the view and, only when the new value differs from the session
 * username, calls saveExtendInfo to store it through the user repository. onActivityResult
 * re-reads the session after either child page returns and reports RESULT_OK to its own caller.
 */
package com.zalravia.mine.moduleuser

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zalravia.R
import com.zalravia.base.YQBaseActivity
import com.zalravia.base.model.UserSession
import com.zalravia.base.utils.CircleImageUtils
import com.zalravia.base.utils.NetworkUtils
import com.zalravia.extensible.request.RequestError
import com.zalravia.logicprocessor.model.Injection
import com.zalravia.logicprocessor.model.YQResponseCallback
import kotlin.properties.Delegates

@Route(path = "/mine/user_info_test")
class YQTestUserInfoActivity:YQBaseActivity(){
    companion object {

        /**
         * Key for the nickname branch of updateField; any other key matches no branch, so it
         * neither changes a view nor saves.
         */
        internal const val NICKNAME_TYPE = 11
    }

    //主题文字颜色
    var textColor: Int by Delegates.notNull()

    /**
     * 刷新用户信息显示
     */
    private fun refreshUserInfo() {

        // 加载默认头像
        val outValue = TypedValue()
        // With the last argument true, a reference attribute is followed to its resource, and that
        // resourceId is passed with the session photo URL to loadImage below.
        theme.resolveAttribute(R.attr.course_ic_evaluate_head, outValue, true)
        //昵称
        val nickname = UserSession.getInstance().username
        // The value comes from the session itself, so the comparison in updateField finds no
        // change and this call only fills the nickname view.
        updateField(NICKNAME_TYPE, nickname)
        CircleImageUtils.loadImage(findViewById(R.id.iv_photo), outValue.resourceId, UserSession.getInstance().photoUrl)
    }

    //更新
    private fun updateField(type: Int, fieldString: String) {
        // An empty value leaves the view unchanged and saves nothing.
        if (TextUtils.isEmpty(fieldString)) {
            return
        }
        var canUpdate = false //当前信息是否有变化
        try {
            when (type) {
                NICKNAME_TYPE -> {
                    canUpdate = fieldString != UserSession.getInstance().username
                    // Reading textColor throws IllegalStateException if applyThemeTextColor has
                    // not run yet; the catch below would then print it and skip the save.
                    findViewById<TextView>(R.id.nickname).setTextColor(textColor)
                    findViewById<TextView>(R.id.nickname).text = fieldString
                }


            }
            //有修改的那么才往修改提交
            if (canUpdate) {
                saveExtendInfo("", fieldString)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun saveExtendInfo(data: String, value: String) {
        // The loading shown here is closed by dismissLoading only in onSuccess; on failure the
        // error goes to handleRequestError.
        showLoading()
        Injection.provideUserRepository().userSaveExtend(data, value, object : YQResponseCallback {
            override fun onFailure(error: RequestError) {
                handleRequestError(this@YQTestUserInfoActivity, error)
            }

            override fun onSuccess() {
                dismissLoading()
                //资料首次完善时显示任务完成提示
                if (!UserSession.getInstance().isUserInfoFinished && UserSession.getInstance().isBasicInfoComplete) {
                    // Marks the info as finished with 1 only when it was unfinished and the basic
                    // info is now complete, and shows the mission toast; every other success shows
                    // the change-success toast.
                    UserSession.getInstance().setUserinfoFinish(1)
                    showToast(R.string.mission_finish)
                } else {
                    showToast(R.string.user_info_change_success)
                }
            }
        })
    }

    /**
     * applyThemeTextColor must run before refreshUserInfo, because updateField reads textColor and
     * the notNull delegate throws on a read before assignment.
     */
    private fun init() {
        recordPageEvent("page_id", 19500)
        setContentView(R.layout.activity_test_user_info)
        initToolbar()
        enableHomeUp()
        showTitleDivider()

        //应用主题色中的文字颜色
        applyThemeTextColor()
        //刷新用户信息
        refreshUserInfo()

    }
    /**
    * 应用主题色中的文字颜色
    */
    fun applyThemeTextColor() {
        val outValue = TypedValue()
        // Resolves the theme color attribute to a color resource id, which ContextCompat turns
        // into the ARGB int kept in textColor.
        theme.resolveAttribute(R.attr.color_27c2b2_a0a0a0_38b0fb_a0a0a0, outValue, true)
        textColor = ContextCompat.getColor(this, outValue.resourceId)
    }
    /**
     * 跳转到简单输入页面
     *
     * @param changeType 修改类型
     * @param nameStringId 标题名字
     * @param requestCode 请求码
     */
    fun navigateToSimpleInput(changeType: Int, nameStringId: Int, requestCode: Int) {
        // Passes the change type and the title string id as extras and starts the page for result,
        // so requestCode comes back in onActivityResult.
        ARouter.getInstance()
                .build("/mine/simple_input")
                //修改类型
                .withInt("INTENT_CHANGE_TYPE", changeType)
                //标题名
                .withInt("TITLE_NAME", nameStringId)
                .navigation(this, requestCode)
    }
    /**
     * 简单输入返回的结果回调
     *
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {

            // 14 is the request code of the nickname input page; on RESULT_OK the session username
            // is read back into the view before the result is passed on.
            14 -> if (resultCode == Activity.RESULT_OK) {
                val nickname = UserSession.getInstance().username
                updateField(NICKNAME_TYPE, nickname)
                setResult(Activity.RESULT_OK)
            }

            // 102 is the avatar page's request code; unlike 14, this branch refreshes whatever
            // resultCode the page returned.
            102 -> {
                // 刷新头像
                refreshUserInfo()

                //需要刷新个人中心页面
                setResult(Activity.RESULT_OK)
            }


            else -> {
            }
        }
    }

    /**
     * 点击事件
     */
    fun onClick(v: View) {
        //防快速点击
        if (checkFastClick()) {
            return
        }
        //网络不可用
        if (!NetworkUtils.isConnected()) {
            showNoNetworkToast()
            return
        }
        // Both targets are started for result with the codes 102 and 14 that onActivityResult
        // matches; other view ids do nothing.
        when (v.id) {
            com.zalravia.R.id.my_photo -> {
                //跳转到头像选择页面
                ARouter.getInstance()
                        .build("/header/header_image")
                        .withString("INTENT_IMAGE_URL", UserSession.getInstance().photoUrl)
                        .navigation(this@YQTestUserInfoActivity, 102)
            }
           R.id.layout_nickname -> //跳转到简单输入页面
                navigateToSimpleInput(25, R.string.nickname, 14)


            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

}
