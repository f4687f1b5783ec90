/*
 * Response of the library-tabs call, where getTabs returns the stored list itself rather than a
 * copy.
 */
package com.zalravia.logicprocessor.model.user;

import com.zalravia.logicprocessor.model.lightlearn.YQTabsBean;

import java.util.ArrayList;

/**
 * 资料库的标签
 */
public class YQLibraryTabs {
    private ArrayList<YQTabsBean> tabs;

    public ArrayList<YQTabsBean> getTabs() {
        return tabs;
    }
}
