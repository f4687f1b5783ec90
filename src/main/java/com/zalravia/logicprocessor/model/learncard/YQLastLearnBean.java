/*
 * Read-only set of chapter, level and test-site ids, one for each level of the learning-card tree.
 * Each field stays 0 unless it is filled from outside the class.
 */
package com.zalravia.logicprocessor.model.learncard;

/**
 * 学习卡上次学到的位置
 */
public class YQLastLearnBean {
    private int chapterId;

    private int levelId;

    private int testSiteId;

    public int getChapterId() {
        return chapterId;
    }

    public int getLevelId() {
        return levelId;
    }

    public int getTestSiteId() {
        return testSiteId;
    }
}
