/*
 * Holds the three lists of an activity-list answer: activities, courses and mocks. The getters
 * return the stored lists as they are, while getAllMockList builds a new list on each call.
 */
package com.zalravia.logicprocessor.model.activitys.api;

import com.zalravia.logicprocessor.model.activitys.YQActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表
 */
public class YQActivityListsModel {
    private List<YQActivity> activityList;

    private List<Object> courseList;

    private List<YQActivity> mockList;

    public List<YQActivity> getActivityList() {
        return activityList;
    }

    public List<Object> getCourseList() {
        return courseList;
    }

    public List<YQActivity> getMockList() {
        return mockList;
    }

    /**
     * @return 全部模考, 为 mockList 的副本
     */
    public ArrayList<YQActivity> getAllMockList() {
        ArrayList<YQActivity> list = new ArrayList<>();
        // A null mockList gives an empty list instead of null, so callers can iterate the result
        // without a check.
        if (mockList != null) {
            list.addAll(mockList);
        }
        return list;
    }
}
