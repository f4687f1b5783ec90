/*
 * Handles the reply to the chat-account request that startChat makes after showing a loading
 * dialog, and dismisses that dialog first. If the chat SDK has no earlier login, it logs in with
 * hx_id and hx_password from the reply's hx_user object and passes the result to HxLoginCallback.
 * Otherwise it routes at once to navigateToChat, or to onChatNotAvailable when agentIdentity is
 * empty.
 */
package com.zalravia.base;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.chat.ChatClient;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;

import org.json.JSONObject;

class HxUserCallback implements YQICourseCallback<JSONObject> {
    final YQNoRecreateActivity activity;

    final String agentIdentity;
    final String queueInfo;
    final int chatType;
    final Context context;

    HxUserCallback(YQNoRecreateActivity activity, String agentIdentity, String queueInfo, int chatType, Context context) {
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
            if (hxUserObj != null) {
                // optString returns an empty string for an absent key, so an hx_user with missing
                // fields still reaches login, with empty credentials.
                String hxId = hxUserObj.optString("hx_id");
                String hxPassword = hxUserObj.optString("hx_password");
                ChatClient.getInstance().login(hxId, hxPassword, new HxLoginCallback(this));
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
