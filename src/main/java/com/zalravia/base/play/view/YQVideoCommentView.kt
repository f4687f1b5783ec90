/*
 * RelativeLayout that inflates layout_video_comment_view and adds it as its only child. It reuses
 * the empty view's layout params to center that child.
 */
package com.zalravia.base.play.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalravia.R

class YQVideoCommentView : RelativeLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            : super(context, attrs, defStyle) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_video_comment_view,
            null
        )
        val emptyView = view.findViewById<TextView>(R.id.empty_view)
        // The cast only succeeds if empty_view's parent in the layout is a RelativeLayout. This
        // same params object is then passed to addView, so the inflated root takes the empty
        // view's size and the CENTER_IN_PARENT rule.
        val params = emptyView.layoutParams as LayoutParams
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        emptyView.layoutParams = params
        addView(view,params)
    }

}
