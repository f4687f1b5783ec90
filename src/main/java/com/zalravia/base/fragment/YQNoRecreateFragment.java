package com.zalravia.base.fragment;

import com.zalravia.base.model.UserSession;

/**
 * Base fragment of the no-recreate pages; its tips are short toasts. needsLogin is true while the
 * user is a guest (no phone number), refreshed each time the page resumes.
 */
public class YQNoRecreateFragment extends YQBaseFragment {

    protected boolean needsLogin;

    @Override
    public void onResume() {
        super.onResume();
        needsLogin = UserSession.getInstance().isPhoneEmpty();
    }

    public void showTipRes(int messageId) {
        showToast(messageId);
    }

    public void showTipText(String message) {
        showToast(message);
    }
}
