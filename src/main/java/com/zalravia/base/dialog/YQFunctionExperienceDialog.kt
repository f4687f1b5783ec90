/*
 * Shows a full-screen consent dialog whose text holds three coloured, underline-free links to
 * agreement pages. Its agree and disagree buttons report through callBack and to
 * AnalyticsReporter. The caller must set activity before the view is created, because onCreateView
 * resolves the link colour from its theme, and must set callBack before any button is tapped. Each
 * link click passes through FastClickUtils, then openWebViewPage routes to the policy page with a
 * title that getAgreementTitle picks from the URL. Creating the view logs one event, and each
 * button logs another that carries the choice and the stored test group.
 */
package com.zalravia.base.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.zalravia.R
import com.zalravia.base.YQBaseActivity
import com.zalravia.base.YQNoRecreateActivity
import com.zalravia.base.analytics.AnalyticsReporter
import com.zalravia.base.utils.FastClickUtils
import com.zalravia.base.utils.PreferenceUtils

class YQFunctionExperienceDialog : DialogFragment(), View.OnClickListener {

    /**
     * getAgreementTitle matches these exact strings, so changing one changes which title its page
     * gets.
     */
    companion object {
        private const val USER_AGREEMENT_URL = "https://www.portal.example/agreement/userAgreement-speed.html"
        private const val LOGIN_POLICY_URL = "https://www.portal.example/agreement/loginPolicy-recruit.html"
        private const val INFORMATION_SYNC_URL = "https://www.portal.example/agreement/InformationSync-speed.html"
    }

    /**
     * lateinit: a button tap before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var callBack: ExperienceCallBack

    init {
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent)
    }

    /**
     * Must be assigned before onCreateView, which reads its theme and uses it for the debounce
     * toast.
     */
    lateinit var activity: AppCompatActivity

    override fun onClick(v: View) {
        val hashMap: MutableMap<String, String> = HashMap()
        // The stored test group defaults to -1 when the key is absent, so the event then carries
        // ab_test "-1".
        val experienceGroup: Int = PreferenceUtils.getInstance().getInt("KEY_AB_TEST_VISITOR", -1)
        when (v.id) {
            R.id.agree -> {
                // The dialog dismisses first, then notifies the callback, then reports the event
                // with is_agree "1". The disagree branch follows the same order with "0".
                dismissAllowingStateLoss()
                callBack.onClickAgree()
                hashMap["is_agree"] = "1"
                hashMap["ab_test"] = experienceGroup.toString()
                hashMap["page_id"] = "12300"
                AnalyticsReporter.reportEvent(12305, hashMap)
            }
            R.id.disagree -> {
                dismissAllowingStateLoss()
                callBack.onClickDisagree()
                hashMap["is_agree"] = "0"
                hashMap["ab_test"] = experienceGroup.toString()
                hashMap["page_id"] = "12300"
                AnalyticsReporter.reportEvent(12305, hashMap)
            }
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["page_id"] = "12300"
        // Reported on every view creation, so a recreated dialog logs the show event again.
        AnalyticsReporter.reportEvent(12304, hashMap)

        val view: View = inflater.inflate(com.zalravia.R.layout.dialog_function_experience, container)
        view.findViewById<TextView>(R.id.agree).setOnClickListener(this)
        view.findViewById<TextView>(R.id.disagree).setOnClickListener(this)
        val content: TextView = view.findViewById(com.zalravia.R.id.content)

        // Back cancels the dialog but a touch outside does not. A cancel reaches neither callBack
        // method, since only onClick calls them.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(false)
        val contentSpan = SpannableString(getString(com.zalravia.R.string.basic_function_experience_content))
        // Span ends are exclusive, so 6, 12 links the characters at indices 6 to 11. The ranges
        // must match the string resource's wording, or other words become the links.
        contentSpan.setSpan(object : URLSpanNoUnderline(USER_AGREEMENT_URL) {
            override fun onClick(widget: View) {
                // A click inside the debounce window shows the fast_text toast and stops;
                // otherwise the handler opens the page it names, not the URL given to the span.
                if (FastClickUtils.isFastClick()) {
                    if (activity is YQBaseActivity) {
                        (activity as YQBaseActivity).showToast(com.zalravia.R.string.fast_text)
                    } else {
                        (activity as YQNoRecreateActivity).showToast(com.zalravia.R.string.fast_text)
                    }
                    return
                }
                openWebViewPage(USER_AGREEMENT_URL)
            }
        }, 6, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val typedValue = TypedValue()
        // One resolved colour resource is reused for all three link ranges.
        activity.theme.resolveAttribute(com.zalravia.R.attr.color_17dcb6_17dcb6_44b6fe_44b6fe, typedValue, true)

        contentSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, typedValue.resourceId)), 6, 12, 0)
        contentSpan.setSpan(object : URLSpanNoUnderline("https://www.portal.example/agreement/privacyPolicy-recruit.html") {
            override fun onClick(widget: View) {
                if (FastClickUtils.isFastClick()) {
                    if (activity is YQBaseActivity) {
                        (activity as YQBaseActivity).showToast(com.zalravia.R.string.fast_text)
                    } else {
                        (activity as YQNoRecreateActivity).showToast(com.zalravia.R.string.fast_text)
                    }
                    return
                }
                // This link covers indices 13 to 18 and opens the login policy page.
                openWebViewPage(LOGIN_POLICY_URL)
            }
        }, 13, 19, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        contentSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, typedValue.resourceId)), 13, 19, 0)
        contentSpan.setSpan(object : URLSpanNoUnderline("https://www.portal.example/agreement/privacyPolicy-recruit.html") {
            override fun onClick(widget: View) {
                if (FastClickUtils.isFastClick()) {
                    if (activity is YQBaseActivity) {
                        (activity as YQBaseActivity).showToast(com.zalravia.R.string.fast_text)
                    } else {
                        (activity as YQNoRecreateActivity).showToast(com.zalravia.R.string.fast_text)
                    }
                    return
                }
                // This link covers indices 20 to 36 and opens the information sync page, which
                // getAgreementTitle titles through its else branch.
                openWebViewPage(INFORMATION_SYNC_URL)
            }
        }, 20, 37, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        contentSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, typedValue.resourceId)), 20, 37, 0)
        content.text = contentSpan
        // LinkMovementMethod routes touches on the text to the spans; without it the links would
        // not react.
        content.movementMethod = LinkMovementMethod.getInstance()
        return view
    }

    /**
     * Keeps URLSpan's link colour from updateDrawState but turns the underline off. It is open so
     * that each link can be an anonymous subclass with its own click handler.
     */
    private open class URLSpanNoUnderline(url: String?) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    /**
     * Picks the page title by exact URL match. Any address other than the first two constants,
     * including INFORMATION_SYNC_URL, gets the third title.
     */
    private fun getAgreementTitle(url: String): String {
        return when (url) {
            USER_AGREEMENT_URL -> {
                "用户协议"
            }
            LOGIN_POLICY_URL -> {
                "登录政策"
            }
            else -> {
                "示例平台帐号及信息同步须知"
            }
        }
    }

    /**
     * Routes to /login/policy through ARouter, with the address, a fixed forward tag and the
     * matching title as string extras.
     */
    private fun openWebViewPage(url: String) {
        ARouter.getInstance().build("/login/policy")
                .withString("INTENT_FORWARD_TAG", "YQSettingActivity")
                .withString("URL", url)
                .withString("INTENT_WEBVIEW_TITLE", getAgreementTitle(url))
                .navigation()

    }

    /**
     * Both methods run only after the dialog has been asked to dismiss.
     */
    interface ExperienceCallBack {
        fun onClickAgree()
        fun onClickDisagree()
    }

    // Views already looked up by id; cleared when the view is destroyed.
    val cachedViews: MutableMap<Int, View> = mutableMapOf()

    fun clearCachedViews() {
        cachedViews.clear()
    }

    /**
     * Same lookup-and-cache scheme: a hit is stored by id, while a null view or missing id returns
     * null and nothing is cached.
     */
    fun findCachedView(id: Int): View? {
        var result: View? = cachedViews[id]
        if (result != null) {
            return result
        }

        result = view?.findViewById(id)
        if (result != null) {
            cachedViews[id] = result
        }
        return result
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
