/*
 * Read-only holder of a user's progress in a question bank: bought and trial flags stored as ints,
 * and a count of finished chapters.
 */
package com.zalravia.logicprocessor.model.mission;

/**
 * 用户在题库中的进度
 */
public class YQProgressInMap {
    private int isBought;

    private int isTrial;

    private int finishedChapterCount;

    public int getIsBought() {
        return isBought;
    }

    public int getIsTrial() {
        return isTrial;
    }

    public int getFinishedChapterCount() {
        return finishedChapterCount;
    }
}
