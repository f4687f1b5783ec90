/*
 * Shows a full-screen notice that cannot be cancelled; its message is chosen from an error_code
 * argument, and the ok view is the only way to close it. YQUtils' isLive flag is true while the
 * dialog is shown: onCreateView sets it, and onDismiss clears it before telling the optional
 * callBack.
 */
package com.zalravia.base.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zalravia.R
import com.zalravia.base.utils.YQUtils

class YQMultiDeviceLogOutDialog : DialogFragment(), View.OnClickListener {
    lateinit var callBack: DismissCallback
    /**
     * Stays 0 when there are no arguments, which selects the fallback message.
     */
    var errorCode: Int = 0

    init {
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent)
    }

    private fun bindErrorMessage(view: View) {
        // A missing error_code key also yields 0.
        arguments?.let {
            errorCode = it.getInt("error_code", 0)
        }

        val content = view.findViewById<TextView>(R.id.content)
        // 684 and 601 each have their own message; any other value, such as the default 0, shows
        // the live variant.
        when (errorCode) {
            684 -> {
                content.text = getString(R.string.your_account_has_been_logged_in_on_another_device)
            }
            601 -> {
                content.text = getString(R.string.login_information_is_invalid)
            }
            else -> {
                content.text = getString(R.string.your_account_has_been_logged_in_on_another_device_live)
            }
        }

        view.findViewById<TextView>(R.id.ok).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ok -> {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.dialog_multi_device_logout, container)
        bindErrorMessage(view)
        YQUtils.getInstance().isLive = true
        // Back and outside touches are both blocked, so only ok dismisses.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        YQUtils.getInstance().isLive = false
        // callBack is optional, and this check avoids UninitializedPropertyAccessException when
        // the caller never set it.
        if (this::callBack.isInitialized) {
            callBack.dismiss()
        }
    }
    // Views already looked up by id; cleared when the view is destroyed.
    val cachedViews: MutableMap<Int, View> = mutableMapOf()

    fun clearCachedViews() {
        cachedViews.clear()
    }

    /**
     * Returns the cached view if present; otherwise it searches the current view and caches only a
     * non-null hit.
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
