package com.zalravia.base.fragment;

/**
 * Base fragment of the no-recreate pages; its tips are short toasts.
 */
public class YQNoRecreateFragment extends YQBaseFragment {

    public void showTipRes(int messageId) {
        showToast(messageId);
    }

    public void showTipText(String message) {
        showToast(message);
    }
}
