package com.zalravia.base.fragment;

import android.content.Context;

import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.model.UserManager;
import com.zalravia.logicprocessor.model.message.YQAd;

/**
 * Base of pager pages whose visibility follows the lifecycle: a page is visible while resumed
 * (ViewPager2 resumes only the current page). onFirstVisible runs once, on the first resume,
 * before onVisible.
 */
public class YQLifecycleBaseFragment extends YQBaseFragment {

    private boolean firstVisible = true;

    /** The host, when it is one of the app's activities. */
    protected YQBaseActivity baseActivity;

    /** Whether the page shows its new layout, as the server's configuration hands it out. */
    protected boolean isNewStyle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isNewStyle = UserManager.getInstance().isNewStyle();
        if (context instanceof YQBaseActivity) {
            baseActivity = (YQBaseActivity) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstVisible) {
            firstVisible = false;
            onFirstVisible();
        }
        onVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        onInvisible();
    }

    public void onFirstVisible() {
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    /** Reports a tap on an ad of this page to the server as the ad's "open" operation. */
    public void adClick(int adId, int adVersion) {
        reportAdClick(adId, adVersion);
    }

    /** Offers to join the QQ group of an ad; forwardTag names the page it came from. */
    public void showQQGroupDialog(YQAd ad, String forwardTag) {
        openQqGroup(ad, forwardTag);
    }
}
