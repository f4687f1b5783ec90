/*
 * Reports the random exercise coverage: a covered question count, and a rate held as a
 * whole-number percentage.
 */
package com.zalravia.logicprocessor.model.mission.api;

/**
 * 随机练习覆盖的题数与覆盖率 (百分数)
 */
public class YQRandomStatisticsModel {
    private int rate;

    private int coveredCount;

    public int getRate() {
        return rate;
    }

    public int getCoveredCount() {
        return coveredCount;
    }
}
