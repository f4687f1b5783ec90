package com.zalravia.base;

import com.zalravia.base.fragment.YQShareDialog;

/**
 * The base of the pages that share (ads' deep links, comments, question explanations and
 * exercises): it gives them a share sheet hosted by the page, keeps when answering the current
 * question started, and unsubscribes their events when the page goes.
 */
public class ShareBaseActivity extends YQBaseActivity {

    /** Server time, in seconds, at which answering the current question started. */
    protected int answerStartTime;

    public YQShareDialog getShareDialog() {
        return YQShareDialog.newBuilder().setHostContext(this).build();
    }

    @Override
    protected void onDestroy() {
        unsubscribeEvents();
        super.onDestroy();
    }

    public void unsubscribeEvents() {
    }
}
