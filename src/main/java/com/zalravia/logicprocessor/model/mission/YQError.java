package com.zalravia.logicprocessor.model.mission;

import com.zalravia.logicprocessor.model.mission.api.YQUserErrorListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题的分组
 */
public class YQError {
    private int count;

    private boolean selected;

    /**
     * 0 未选, 1 部分选中, 2 全部选中
     */
    private int selectedStatus;

    private List<YQUserErrorListModel.ErrorLogs> errorLogsList;

    public int getCount() {
        return count;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSelectedStatus() {
        return selectedStatus;
    }

    public void setSelectedStatus(int selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

    /**
     * 分组的错题记录, 没有时为空表
     */
    public List<YQUserErrorListModel.ErrorLogs> getErrorLogsList() {
        if (errorLogsList == null) {
            errorLogsList = new ArrayList<>();
        }
        return errorLogsList;
    }
}
