/*
 * Restyles one tab title as the navigator reports selection changes. The selected title turns bold
 * in the selected theme color and is marked selected. A deselected title goes back to normal
 * weight and the unselected color.
 */
package com.zalravia.map.missionmap;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

class TabTitleChangeListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    final TabNavigatorAdapter navigatorAdapter;
    final TextView titleView;

    TabTitleChangeListener(TabNavigatorAdapter navigatorAdapter, TextView titleView) {
        this.navigatorAdapter = navigatorAdapter;
        this.titleView = titleView;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // The color resource ids were resolved from theme attributes in setupTabs and handed to
        // the adapter.
        this.titleView.setTextColor(ContextCompat.getColor(this.navigatorAdapter.activity, this.navigatorAdapter.unselectedColor.resourceId));
        this.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        this.titleView.setSelected(false);

    }

    /**
     * Left empty, so the style switches at once on selection instead of blending during a swipe.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onSelected(int index, int totalCount) {
        this.titleView.setTextColor(ContextCompat.getColor(this.navigatorAdapter.activity, this.navigatorAdapter.selectedColor.resourceId));
        this.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        this.titleView.setSelected(true);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
