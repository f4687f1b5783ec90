/*
 * Groups the submit logs of one day for an expandable list. It keeps a Date and a display string,
 * and the adapter library's expandable base class holds the SubmitLog children.
 */
package com.zalravia.logicprocessor.model.mission.api;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Date;

/**
 * 同一天的提交记录
 */
public class YQHistoryLogGroup extends AbstractExpandableItem<SubmitLog> implements MultiItemEntity {
    private Date date;

    private String curData;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getCurData() {
        return curData;
    }

    public void setCurData(String curData) {
        this.curData = curData;
    }

    /**
     * Always answers item type 0, so every group shares one view type in a multi-item adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
