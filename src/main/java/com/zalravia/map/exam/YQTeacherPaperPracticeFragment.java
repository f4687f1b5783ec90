package com.zalravia.map.exam;

import com.zalravia.base.fragment.YQBaseFragment;

/**
 * The real exam tab of the mission map.
 */
public class YQTeacherPaperPracticeFragment extends YQBaseFragment {

    public static YQTeacherPaperPracticeFragment newInstance() {
        return new YQTeacherPaperPracticeFragment();
    }

    /**
     * Called when the mission map has been queried again; this page keeps no map data of its own,
     * so there is nothing to reload.
     */
    public void reloadData() {
    }
}
