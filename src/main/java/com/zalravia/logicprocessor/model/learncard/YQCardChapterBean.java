/*
 * Top row of a three-level expandable list built on the adapter library's expandable-item types: a
 * chapter expands into level rows, and each level expands into test sites. The parsed levels list
 * is separate from the expandable sub-items. getAllTestSiteList sees only levels that a caller has
 * added as sub-items.
 */
package com.zalravia.logicprocessor.model.learncard;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习卡的章 (最外层)
 */
public class YQCardChapterBean extends AbstractExpandableItem<YQCardLevelBean> implements MultiItemEntity {
    private int id;

    private String name;

    private List<YQCardLevelBean> levels;

    private int cardId;

    private int position;

    private int childSize;

    private boolean isLastLearn;

    public int getId() {
        return id;
    }

    public List<YQCardLevelBean> getLevels() {
        return levels;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setChildSize(int childSize) {
        this.childSize = childSize;
    }

    public void setLastLearn(boolean isLastLearn) {
        this.isLastLearn = isLastLearn;
    }

    /**
     * @return 各级别子项下的测试点, 按显示的顺序; 还没有子项时为空表
     */
    public List<YQCardTestSiteBean> getAllTestSiteList() {
        // Walks the sub-items, not the levels field. With two levels holding 3 and null test
        // sites, it returns the 3 sites in level order.
        List<YQCardTestSiteBean> list = new ArrayList<>();
        if (getSubItems() == null) {
            return list;
        }
        for (YQCardLevelBean level : getSubItems()) {
            if (level.getSubItems() != null) {
                list.addAll(level.getSubItems());
            }
        }
        return list;
    }

    /**
     * Type 1 marks chapters and levels return 2, so the adapter tells the two kinds of row apart
     * by this number.
     */
    @Override
    public int getItemType() {
        // 章条目的类型
        return 1;
    }
}
