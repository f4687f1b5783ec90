/*
 * Handles the reply to the activity's reset-account request and follows the same steps as
 * HxUserCallback. It hides the progress dialog, then logs into the chat SDK with the fresh hx_user
 * credentials unless a session already exists. With a session it routes straight to chat, or to
 * onChatNotAvailable when agentIdentity is empty. Login results go to HxResetLoginCallback, whose
 * error handler does nothing, so a failed login after a reset starts no further reset.
 */
package com.zalravia.base;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.chat.ChatClient;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;

import org.json.JSONObject;

class HxResetCallback implements YQICourseCallback<JSONObject> {
    final YQNoRecreateActivity activity;

    final String agentIdentity;
    final String queueInfo;
    final int chatType;
    final Context context;

    HxResetCallback(YQNoRecreateActivity activity, String agentIdentity, String queueInfo, int chatType, Context context) {
        this.activity = activity;
        this.agentIdentity = agentIdentity;
        this.queueInfo = queueInfo;
        this.chatType = chatType;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject data) {
        activity.dismissProgressDialog();
        if (!ChatClient.getInstance().isLoggedInBefore()) {
            JSONObject hxUserObj = data.optJSONObject("hx_user");
            // A reply without an hx_user object ends the flow here, with no message and no
            // navigation.
            if (hxUserObj != null) {
                String hxId = hxUserObj.optString("hx_id");
                String hxPassword = hxUserObj.optString("hx_password");
                ChatClient.getInstance().login(hxId, hxPassword, new HxResetLoginCallback(this));
            }
        } else {
            if (TextUtils.isEmpty(agentIdentity)) {
                activity.onChatNotAvailable(queueInfo);
            } else {
                activity.navigateToChat(queueInfo, chatType, agentIdentity);
            }
        }
    }

    @Override
    public void onFailure(RequestError error) {
        activity.dismissProgressDialog();
        activity.showToastMessage(context, error.getMessage());
    }
}
