package com.zalravia.map.missionmap;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.zalravia.base.fragment.YQBaseFragment;
import com.zalravia.homeactivity.YQFragmentPagerAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Pages of the mission map: one fragment per tab, in the order of the tab titles, paged as the
 * home tabs page theirs.
 */
public class YQMissionPagerAdapter extends YQFragmentPagerAdapter {

    public YQMissionPagerAdapter(Context context, FragmentManager manager, List<YQBaseFragment> fragments, List<String> tabTitles) {
        super(context, manager, Collections.unmodifiableList(fragments), tabTitles);
    }
}
