/*
 * Response of the user-assess call: assessment ids, a status code, the latest result's time,
 * correct rate and speed as strings, two trend codes and the history list. The two trend codes are
 * reached only through getAssessStatus(int). The history helpers treat a null list as an empty
 * one.
 */
package com.zalravia.logicprocessor.model.user;

import java.util.List;

/**
 * 用户的测评
 */
public class YQUserAssessModel {
    private int assessId;

    private String userAssessId;

    private int toDetailAssessId;

    /**
     * 1 隐藏, 2 无历史, 3 测评中, 4 无记录, 5 有结果, 6 有结果及升降
     */
    private int assessStatus;

    /**
     * 正确率的升降: 1 上升, 2 下降, 3 不变
     */
    private int correctRateStatus;

    /**
     * 速度的升降: 1 上升, 2 下降, 3 不变
     */
    private int speedStatus;

    private String assessCreateTime;

    private String assessCorrectRate;

    private String assessSpeed;

    private List<AssessHistoryItem> assessHistory;

    public int getAssessId() {
        return assessId;
    }

    public String getUserAssessId() {
        return userAssessId;
    }

    public int getToDetailAssessId() {
        return toDetailAssessId;
    }

    public int getAssessStatus() {
        return assessStatus;
    }

    public String getAssessCreateTime() {
        return assessCreateTime;
    }

    public String getAssessCorrectRate() {
        return assessCorrectRate;
    }

    public String getAssessSpeed() {
        return assessSpeed;
    }

    public List<AssessHistoryItem> getAssessHistory() {
        return assessHistory;
    }

    /**
     * @param position 0 为正确率, 1 为速度
     */
    public int getAssessStatus(int position) {
        // Any position other than 0 gives the speed trend, so both 1 and 5 return speedStatus.
        return position == 0 ? correctRateStatus : speedStatus;
    }

    public boolean assessHistoryNotEmpty() {
        return assessHistory != null && !assessHistory.isEmpty();
    }

    /**
     * True for a null history as well as for an empty one.
     */
    public boolean isNotHistory() {
        return !assessHistoryNotEmpty();
    }

    public static class AssessHistoryItem {
        private String id;

        public String getId() {
            return id;
        }
    }
}
