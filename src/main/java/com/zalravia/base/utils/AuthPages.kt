package com.zalravia.base.utils

import com.chuanglan.shanyan_sdk.h.d
import com.zalravia.base.YQBaseActivity

/**
 * The one-key login's auth pages, one per place it opens from. The SDK draws them from the
 * configuration built here; the stand-in SDK shows no page, so each is its plain configuration.
 */
object AuthPages {

    fun createNoBlockPage(
        activity: YQBaseActivity,
        pageParams: Map<String, String>,
        alertSourceType: Int,
        listener: ShanYanLoginHelper.OneKeyListener?
    ): d = d.Builder().build()

    fun createDefaultPage(activity: YQBaseActivity, listener: ShanYanLoginHelper.OneKeyListener?): d =
        d.Builder().build()

    fun createTourPage(activity: YQBaseActivity, alertSourceType: Int, listener: ShanYanLoginHelper.OneKeyListener?): d =
        d.Builder().build()

    fun createMinePage(activity: YQBaseActivity, alertSourceType: Int, listener: ShanYanLoginHelper.OneKeyListener?): d =
        d.Builder().build()
}
