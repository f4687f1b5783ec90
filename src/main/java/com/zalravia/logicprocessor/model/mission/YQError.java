/*
 * A node in a two-level error tree: a chapter or level with a name, an error count and child nodes
 * in dataChild, plus the error records it groups. selected and selectedStatus hold the check state
 * for a selection list, where selectedStatus 0, 1 and 2 mean none, some or all selected. When a
 * list field is missing, its getter stores and returns an empty list, so callers can add children
 * or records straight to the returned list.
 */
package com.zalravia.logicprocessor.model.mission;

import com.zalravia.logicprocessor.model.mission.api.YQUserErrorListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题的分组
 */
public class YQError {
    /**
     * 章节或关卡的 id
     */
    private int id;

    private int mapId;

    private String name;

    private int count;

    /**
     * 章节下的关卡
     */
    private List<YQError> dataChild;

    private boolean selected;

    /**
     * 0 未选, 1 部分选中, 2 全部选中
     */
    private int selectedStatus;

    private List<YQUserErrorListModel.ErrorLogs> errorLogsList;

    public int getId() {
        return id;
    }

    public int getMapId() {
        return mapId;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    /**
     * count is not derived from errorLogsList or dataChild; it changes only through this setter.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 章节下的关卡, 没有时为空表
     */
    public List<YQError> getDataChild() {
        if (dataChild == null) {
            dataChild = new ArrayList<>();
        }
        return dataChild;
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
