/*
 * Holds the total number of errors, today's error count and today's question ids.
 */
package com.zalravia.logicprocessor.model.mission.api;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题总数与今日错题: 今日错题的题目 id 按答错的先后排列
 */
public class YQTodayErrorModel {
    private int total;

    private int todayCount;

    private List<Integer> sortQuestionIds;

    public int getTotal() {
        return total;
    }

    public int getTodayCount() {
        return todayCount;
    }

    public List<Integer> getSortQuestionIds() {
        // A missing id list is replaced by a stored empty list, so the getter never returns null.
        if (sortQuestionIds == null) {
            sortQuestionIds = new ArrayList<>();
        }
        return sortQuestionIds;
    }
}
