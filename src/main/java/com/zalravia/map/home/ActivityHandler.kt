package com.zalravia.map.home

import android.app.Activity
import com.zalravia.homeactivity.YQHomeActivity

/**
 * The handler variable of the fragment_containers binding: the activity the container fragment
 * is attached to (null before it attaches). A container that a page of its own hosts, rather than
 * a home tab, offers the way back.
 */
class ActivityHandler(val activity: Activity?) {

    val showBack: Boolean
        get() = activity != null && activity !is YQHomeActivity

    fun back() {
        activity?.finish()
    }
}
