package com.zalravia.base.utils

import com.zalravia.extensible.request.RequestError
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback
import org.json.JSONObject

/**
 * The event token request made before the one-key login: YQConfigRepository keeps the token in the
 * session, so there is nothing left to do with the answer or a failure.
 */
class EventTokenCallback : YQICourseCallback<JSONObject> {

    override fun onSuccess(response: JSONObject) {
    }

    override fun onFailure(error: RequestError) {
    }
}
