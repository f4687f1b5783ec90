package com.zalravia.map.home

import android.app.Activity

/**
 * The handler variable of the fragment_containers binding: the activity the container fragment
 * is attached to (null before it attaches).
 */
class ActivityHandler(val activity: Activity?)
