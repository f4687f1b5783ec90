/*
 * Switches the pager to this listener's tab when its title is clicked. Clicking the error-library
 * tab also hides that tab's count badge through the activity.
 */
package com.zalravia.map.missionmap;

import android.view.View;

import com.zalravia.R;

class TabClickListener implements View.OnClickListener {
    final TabNavigatorAdapter navigatorAdapter;
    final int index;

    TabClickListener(TabNavigatorAdapter navigatorAdapter, int index) {
        this.navigatorAdapter = navigatorAdapter;
        this.index = index;
    }

    public void onClick(View v) {
        this.navigatorAdapter.activity.viewPager.setCurrentItem(index);
        // The tab is matched by its localized title, which is the same string buildFragments adds
        // for the error library.
        if (this.navigatorAdapter.activity.tabTitles.get(index).equals(this.navigatorAdapter.activity.getResources().getString(R.string.error_library))) {
            this.navigatorAdapter.activity.hideErrorBadge();
        }
        if (this.navigatorAdapter.activity.tabTitles.get(index).equals(this.navigatorAdapter.activity.getResources().getString(R.string.funny_challenge))) {
        }
    }
}
