package com.zalravia.map.missionmap;

import com.zalravia.base.fragment.YQBaseFragment;

/**
 * The challenge tab of the mission map.
 */
public class YQChallengeFragment extends YQBaseFragment {

    public static YQChallengeFragment newInstance() {
        return new YQChallengeFragment();
    }

    /**
     * Called when the mission map has been queried again; this page keeps no map data of its own,
     * so there is nothing to reload.
     */
    public void reloadData() {
    }
}
