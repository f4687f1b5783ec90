package com.zalravia.base.fragment;

/**
 * Base of pager pages whose visibility follows the lifecycle: a page is visible while resumed
 * (ViewPager2 resumes only the current page). onFirstVisible runs once, on the first resume,
 * before onVisible.
 */
public class YQLifecycleBaseFragment extends YQBaseFragment {

    private boolean firstVisible = true;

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
}
