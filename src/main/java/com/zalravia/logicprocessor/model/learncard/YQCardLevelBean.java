/*
 * Middle row of the expandable learning-card list: a level sits under a chapter and expands into
 * test-site rows. Gson reads material_group_id and material_list through @SerializedName.
 * Position, parent index, the parent and child sizes and the last-learn flag have only setters and
 * are filled in by a caller while laying out the list.
 */
package com.zalravia.logicprocessor.model.learncard;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 学习卡的级别 (中间层)
 */
public class YQCardLevelBean extends AbstractExpandableItem<YQCardTestSiteBean> implements MultiItemEntity {
    private int id;

    private String name;

    @SerializedName("material_group_id")
    private int materialGroupId;

    /**
     * The parsed material list is a plain field. The expandable sub-items are a separate list held
     * by the base class, so test sites appear under this level only after they are added as
     * sub-items.
     */
    @SerializedName("material_list")
    private List<YQCardTestSiteBean> materialList;

    private int position;

    private int parentIndex;

    private int parentSize;

    private int childSize;

    private boolean isLastLearn;

    public YQCardLevelBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMaterialGroupId() {
        return materialGroupId;
    }

    public void setMaterialGroupId(int materialGroupId) {
        this.materialGroupId = materialGroupId;
    }

    public List<YQCardTestSiteBean> getMaterialList() {
        return materialList;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public void setParentSize(int parentSize) {
        this.parentSize = parentSize;
    }

    public void setChildSize(int childSize) {
        this.childSize = childSize;
    }

    public void setLastLearn(boolean isLastLearn) {
        this.isLastLearn = isLastLearn;
    }

    @Override
    public int getItemType() {
        // 级别条目的类型
        return 2;
    }

    /**
     * Nesting depth 1 in the expandable tree, used for expand and collapse handling. The item type
     * keeps levels (2) apart from chapters (1).
     */
    @Override
    public int getLevel() {
        return 1;
    }
}
