/*
 * Holds one day's free live courses as YQTogetherCourseQuery entries.
 */
package com.zalravia.logicprocessor.model.activitys.api;

import com.zalravia.logicprocessor.model.activitys.YQTogetherCourseQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 一天的免费直播课
 */
public class YQFreeLiveListModel {
    private List<YQTogetherCourseQuery> lives;

    public List<YQTogetherCourseQuery> getLives() {
        // A missing list is replaced by an empty one stored in the field, so later calls return
        // that same list.
        if (lives == null) {
            lives = new ArrayList<>();
        }
        return lives;
    }
}
