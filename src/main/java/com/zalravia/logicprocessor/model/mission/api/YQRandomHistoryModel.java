/*
 * Holds one page of random exercise submit logs.
 */
package com.zalravia.logicprocessor.model.mission.api;

import java.util.ArrayList;
import java.util.List;

/**
 * 随机练习的历史记录 (一页), 新的在前
 */
public class YQRandomHistoryModel {
    private List<SubmitLog> submitLogs;

    public List<SubmitLog> getSubmitLogs() {
        // Stores an empty list in place of a missing one, so each call returns the same instance
        // and never null.
        if (submitLogs == null) {
            submitLogs = new ArrayList<>();
        }
        return submitLogs;
    }
}
