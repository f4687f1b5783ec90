package com.zalravia.map.entry;

import com.zalravia.base.fragment.YQBaseFragment;

/**
 * The recite (short answer) tab of the mission map.
 */
public class YQEntryFragment extends YQBaseFragment {

    public static YQEntryFragment newInstance() {
        return new YQEntryFragment();
    }

    /**
     * Called when the mission map has been queried again; this page keeps no map data of its own,
     * so there is nothing to reload.
     */
    public void reloadData() {
    }
}
