package com.zalravia.map.error;

import com.zalravia.base.fragment.YQBaseFragment;

/**
 * The error library tab of the mission map (plan A). While it exports or removes questions the
 * login tip stays hidden.
 */
public class YQBaseErrorLibraryFragment extends YQBaseFragment {

    public boolean isExportMode;

    public boolean isRemoveMode;

    public static YQBaseErrorLibraryFragment newInstance() {
        return new YQBaseErrorLibraryFragment();
    }

    /**
     * Called when the mission map has been queried again; this page keeps no map data of its own,
     * so there is nothing to reload.
     */
    public void reloadData() {
    }
}
