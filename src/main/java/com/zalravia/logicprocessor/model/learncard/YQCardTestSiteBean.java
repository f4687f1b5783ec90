/*
 * Holds one test site, the innermost row of a chapter, level and test site list, reported to the
 * multi-item adapter as item type 3. getLearnCardList in YQLearnCardListBean builds a fresh
 * instance for each parsed site and copies in its name, id, chapter and level ids, position
 * indexes, sibling counts and last-learned flag. lastType and nextType hold one of the LAST_ or
 * NEXT_ constants and start at the no-click value.
 */
package com.zalravia.logicprocessor.model.learncard;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 学习的材料的 bean (即 测试点 的详细信息)
 */
public class YQCardTestSiteBean implements MultiItemEntity {
    /**
     * 上一组 不可点 (即第一个)
     */
    public static final int LAST_TYPE_NO_CLICK = 0;
    /**
     * 上一组的 文字
     */
    public static final int LAST_TYPE_TEXT_SITE = 1;
    /**
     * 上一组 为章
     */
    public static final int LAST_TYPE_CHAPTER = 2;

    /**
     * 下一组 不可点 (即最后一个)
     */
    public static final int NEXT_TYPE_NO_CLICK = 0;
    /**
     * 下一组的 文字
     */
    public static final int NEXT_TYPE_TEXT_SITE = 1;
    /**
     * 下一组 为章
     */
    public static final int NEXT_TYPE_CHAPTER = 2;

    private String name;

    private int id;

    /**
     * Set to the number of materials in the owning level, so with 4 sites each one holds 4 and
     * positions run 0 to 3.
     */
    private int childSize; //自己所处的测试点的大小

    /**
     * Number of levels in the owning chapter, not the number of chapters.
     */
    private int parentSize; //级别的大小

    /**
     * Id of the owning chapter; groupId below holds the owning level's id.
     */
    private int topGroupId;

    private int groupId;

    /**
     * Zero-based chapter index; together with parentIndex and position it locates the site, e.g.
     * 1, 0, 2 is the third site of the first level of the second chapter.
     */
    private int topIndex;

    private int parentIndex;

    private int position; //当前测试点的 index

    private int cardTabId;

    /**
     * Gson fills this from material_group_id, but getLearnCardList overwrites it with the owning
     * level's value.
     */
    @SerializedName("material_group_id")
    private int materialGroupId;

    /**
     * getLearnCardList sets this to true for a site whose id matches the last-learned record;
     * otherwise it stays false.
     */
    private boolean isLastLearn;

    private int lastType = LAST_TYPE_NO_CLICK;

    private int nextType = NEXT_TYPE_NO_CLICK;

    public int getCardTabId() {
        return cardTabId;
    }

    public int getChildSize() {
        return childSize;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getId() {
        return id;
    }

    public int getLastType() {
        return lastType;
    }

    public int getMaterialGroupId() {
        return materialGroupId;
    }

    public String getName() {
        return name;
    }

    public int getNextType() {
        return nextType;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public int getParentSize() {
        return parentSize;
    }

    public int getPosition() {
        return position;
    }

    public int getTopGroupId() {
        return topGroupId;
    }

    public int getTopIndex() {
        return topIndex;
    }

    public boolean isLastLearn() {
        return isLastLearn;
    }

    public void setCardTabId(int cardTabId) {
        this.cardTabId = cardTabId;
    }

    public void setChildSize(int childSize) {
        this.childSize = childSize;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastLearn(boolean lastLearn) {
        isLastLearn = lastLearn;
    }

    public void setLastType(int lastType) {
        this.lastType = lastType;
    }

    public void setMaterialGroupId(int materialGroupId) {
        this.materialGroupId = materialGroupId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextType(int nextType) {
        this.nextType = nextType;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public void setParentSize(int parentSize) {
        this.parentSize = parentSize;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTopGroupId(int topGroupId) {
        this.topGroupId = topGroupId;
    }

    public void setTopIndex(int topIndex) {
        this.topIndex = topIndex;
    }

    /**
     * Returns the constant 3 whatever the field values, so all test sites share one view type.
     */
    @Override
    public int getItemType() {
        // 测试点条目的类型
        return 3;
    }
}
