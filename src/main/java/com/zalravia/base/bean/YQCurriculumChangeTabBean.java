package com.zalravia.base.bean;

/** Tells the video screen which curriculum tab to select next time it builds its tabs. */
public class YQCurriculumChangeTabBean {

    private final String tabName;
    private final boolean changeTab;

    public YQCurriculumChangeTabBean(String tabName, boolean changeTab) {
        this.tabName = tabName;
        this.changeTab = changeTab;
    }

    public String getTabName() {
        return tabName;
    }

    public boolean isChangeTab() {
        return changeTab;
    }
}
