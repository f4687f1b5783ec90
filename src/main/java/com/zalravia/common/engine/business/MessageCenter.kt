package com.zalravia.common.engine.business

/**
 * The signed-in user's messages kept in memory; YQUtils drops them when the session's caches are
 * cleared or the session is reset.
 */
class MessageCenter private constructor() {

    private val cache = HashMap<String, Any>()

    fun clearCache() {
        cache.clear()
    }

    fun reset() {
        clearCache()
    }

    companion object {
        private val instance = MessageCenter()

        fun getInstance(): MessageCenter = instance
    }
}
