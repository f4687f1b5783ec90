/*
 * Answer of the tab-list call: a read-only ArrayList of YQTabsBean that is null when nothing
 * filled it.
 */
package com.zalravia.logicprocessor.model.lightlearn.api;

import com.zalravia.logicprocessor.model.lightlearn.YQTabsBean;

import java.util.ArrayList;

/**
 * 轻学首页的视频标签
 */
public class YQHomeTabListModule {
    private ArrayList<YQTabsBean> tabs;

    public ArrayList<YQTabsBean> getTabs() {
        return tabs;
    }
}
