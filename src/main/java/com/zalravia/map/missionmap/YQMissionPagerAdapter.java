package com.zalravia.map.missionmap;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalravia.base.fragment.YQBaseFragment;

import java.util.List;

/**
 * Pages of the mission map: one fragment per tab, in the order of the tab titles. Pages are told
 * through setUserVisibleHint when they are shown.
 */
public class YQMissionPagerAdapter extends FragmentPagerAdapter {

    private final List<YQBaseFragment> fragments;

    private final List<String> tabTitles;

    public YQMissionPagerAdapter(Context context, FragmentManager manager, List<YQBaseFragment> fragments, List<String> tabTitles) {
        super(manager);
        this.fragments = fragments;
        this.tabTitles = tabTitles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }
}
