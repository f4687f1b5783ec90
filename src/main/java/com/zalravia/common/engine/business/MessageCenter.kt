package com.zalravia.common.engine.business

import android.content.Context
import com.zalravia.common.account.AccountManager

/**
 * The user's messages kept on the device (preferences file message_center); cleared when the
 * user changes.
 */
class MessageCenter private constructor() {

    companion object {
        private val instance = MessageCenter()

        fun getInstance(): MessageCenter = instance
    }

    fun clearCache() {
        clear()
    }

    fun reset() {
        clear()
    }

    private fun clear() {
        AccountManager.getInstance().getContext().getSharedPreferences("message_center", Context.MODE_PRIVATE).edit().clear().apply()
    }
}
