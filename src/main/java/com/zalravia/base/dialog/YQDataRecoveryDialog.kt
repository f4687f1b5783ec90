/*
 * A full-screen translucent dialog whose only control, the ok view, dismisses it. Back cancels it
 * but a touch outside does not. findCachedView keeps view lookups by id in cachedViews, and
 * onDestroyView empties that map so no views outlive the layout.
 */
package com.zalravia.base.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zalravia.R

class YQDataRecoveryDialog : DialogFragment(), View.OnClickListener {
    // Views already looked up by id; cleared when the view is destroyed.
    val cachedViews: MutableMap<Int, View> = mutableMapOf()

    init {
        // setStyle only takes effect if it is called before the dialog is created, and the init
        // block always runs before that point.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent)
    }

    lateinit var activity: Context

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ok -> {
                dismissAllowingStateLoss()
            }
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.dialog_data_recovery, container)

        view.findViewById<TextView>(R.id.ok).setOnClickListener(this)

        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(false)
        return view
    }


    fun clearCachedViews() {
        cachedViews.clear()
    }

    /**
     * On a miss, searches the current view and caches a hit. A null view or unknown id returns
     * null without caching, so the next call tries again.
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
