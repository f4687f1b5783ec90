/*
 * Holds the random exercise settings that the random set request returns; only limit has a setter,
 * and the other three values are read-only.
 */
package com.zalravia.logicprocessor.model.mission.api;

/**
 * 随机练习的设置
 */
public class YQKnowledgeRandomSetBean {
    private int limit;

    private int partKnowledge;

    private int onlyNewQuestion;

    private int realLevelId;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPartKnowledge() {
        return partKnowledge;
    }

    public int getOnlyNewQuestion() {
        return onlyNewQuestion;
    }

    public int getRealLevelId() {
        return realLevelId;
    }
}
