/*
 * Shows a full-screen consent dialog whose text holds a themed link, with agree and disagree
 * buttons that report the choice through followCallBack. onAttach captures the host activity,
 * which onCreateView needs to resolve the link colour. followCallBack must be set before the view
 * is created, because onShow fires there. Tapping agree sends the agreement through
 * YQUserRepository and dismisses at once; the answer later calls onClickAgree on success or
 * onClickDisagree on failure. Back, menu and outside touches cannot close the dialog, so only a
 * button does.
 */
package com.zalravia.base.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.zalravia.R
import com.zalravia.base.YQBaseActivity
import com.zalravia.base.YQNoRecreateActivity
import com.zalravia.base.utils.FastClickUtils
import com.zalravia.extensible.request.RequestError
import com.zalravia.logicprocessor.model.YQResponseCallback
import com.zalravia.logicprocessor.model.user.YQUserRepository
import kotlin.properties.Delegates

class YQFollowCommentProtocolDialog : DialogFragment(), View.OnClickListener, DialogInterface.OnKeyListener {
    /**
     * Delegates.notNull throws IllegalStateException if this is read before it is assigned, which
     * normally happens in onAttach.
     */
    var activity: YQBaseActivity by Delegates.notNull()

    /**
     * The caller must assign this before the view is built; the first read, at the onShow call in
     * onCreateView, throws IllegalStateException otherwise.
     */
    var followCallBack: FollowCallBack by Delegates.notNull()

    init {
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException unless the host activity is a YQBaseActivity.
        activity = context as YQBaseActivity
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.zalravia.R.id.agree -> {
                // The request is asynchronous and the dialog dismisses right after sending it, so
                // the callback runs after dismissal: success maps to onClickAgree and any
                // RequestError maps to onClickDisagree.
                YQUserRepository.getInstance().serviceAgreement(object : YQResponseCallback {
                    override fun onFailure(error: RequestError) {
                        if (followCallBack != null) {
                            followCallBack.onClickDisagree()
                        }
                    }

                    override fun onSuccess() {
                        if (followCallBack != null) {
                            followCallBack.onClickAgree()
                        }
                    }
                })
                dismissAllowingStateLoss()
            }
            // Disagree notifies before dismissing and sends nothing to the server.
            com.zalravia.R.id.disagree -> {
                if (followCallBack != null) {
                    followCallBack.onClickDisagree()
                }
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.dialog_follow_comment_protocol, container)
        val contentSpan = SpannableString(getString(R.string.follow_comment_protocol_content))
        view.findViewById<TextView>(R.id.tv_follow_content).movementMethod = LinkMovementMethod.getInstance()

        // Characters 42..52 of the content are the clickable protocol link
        contentSpan.setSpan(object : URLSpanNoUnderline("https://portal.example/agreement/postComments.html") {
            // Overriding onClick replaces URLSpan's default opening of its own URL. A click inside
            // the debounce window shows the fast_text toast and skips navigation; otherwise the
            // policy page opens.
            override fun onClick(widget: View) {
                if (FastClickUtils.isFastClick()) {
                    if (activity is YQBaseActivity) {
                        (activity as YQBaseActivity).showToast(R.string.fast_text)

                    } else {
                        (activity as YQNoRecreateActivity).showToast(R.string.fast_text)

                    }
                    return
                }
                intentToWebViewActivity()
            }
        }, 42, 52, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val typedValue = TypedValue()
        // The colour is resolved from a theme attribute with references followed, so it follows
        // the active theme; typedValue.resourceId then names the colour resource.
        activity.theme.resolveAttribute(R.attr.color_27c2b2_27c2b2_38b0fb_44b6fe, typedValue, true)
        contentSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, typedValue.resourceId)), 42, 52, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        view.findViewById<TextView>(R.id.tv_follow_content).text = contentSpan
        view.findViewById<TextView>(R.id.agree).setOnClickListener(this)
        view.findViewById<TextView>(R.id.disagree).setOnClickListener(this)
        // Cancel and outside-touch are both off, and the key listener is set below, so the agree
        // and disagree buttons are the only way out.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.setOnKeyListener(this)
        // Runs every time the view is created, including after recreation, before the view is
        // returned.
        if (followCallBack != null) followCallBack.onShow()
        return view
    }


    fun clearCachedViews() {
        cachedViews.clear()
    }

    // Views already looked up by id; cleared when the view is destroyed.
    val cachedViews: MutableMap<Int, View> = mutableMapOf()

    /**
     * Returns a cached view when present. Otherwise it searches the current view and caches a hit,
     * so a null view or unknown id gives null and is retried on the next call.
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

    // Swallows the back and menu keys so the dialog can only be closed by a choice
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU
    }

    /**
     * onShow fires as the view is built, onClickAgree only after the server accepts, and
     * onClickDisagree on the disagree tap or on a failed request.
     */
    interface FollowCallBack {
        fun onShow()
        fun onClickAgree()
        fun onClickDisagree()
    }

    /**
     * Opens the /login/policy route through ARouter, passing the agreement address, a forward tag
     * and the localized page title as string extras.
     */
    private fun intentToWebViewActivity() {
        ARouter.getInstance()
                .build("/login/policy")
                .withString("INTENT_FORWARD_TAG", "YQSettingActivity")
                .withString("URL", "https://portal.example/agreement/postComments.html")
                .withString("INTENT_WEBVIEW_TITLE", getString(R.string.follow_comment_protocol))
                .navigation()
    }
}
