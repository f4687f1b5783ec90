package com.zalravia.map.missionmap;

import com.zalravia.base.fragment.YQBaseFragment;

/**
 * The practice tab of the mission map.
 */
public class YQQuestionPracticeFragment extends YQBaseFragment {

    public static YQQuestionPracticeFragment newInstance() {
        return new YQQuestionPracticeFragment();
    }

    /**
     * Called when the mission map has been queried again; this page keeps no map data of its own,
     * so there is nothing to reload.
     */
    public void reloadData() {
    }

    /**
     * Opens the given level of the given chapter after a challenge result; this page lists no
     * levels of its own, so nothing is opened.
     */
    public void jumpToLevel(int chapterId, int levelId) {
    }
}
