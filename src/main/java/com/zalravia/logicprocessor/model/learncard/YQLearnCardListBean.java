/*
 * Parses one learning card's raw data and flattens its chapters, levels and test sites into the
 * nested MultiItemEntity tree an expandable list needs. getLearnCardList reads the card's
 * last-learned record from LearnRecordManager, then walks chapters, their levels and each level's
 * materials. It stamps every node with its indexes and sibling counts, copies parent ids onto
 * sites, and flags nodes whose ids match the record. Chapter beans from the parsed data are reused
 * and mutated, while level and site beans are fresh copies.
 */
package com.zalravia.logicprocessor.model.learncard;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.zalravia.base.utils.LearnRecordManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 原始数据的 bean
 */
public class YQLearnCardListBean {

    private int id;

    @SerializedName("add_time")
    private long addTime;

    @SerializedName("chapter_data")
    private List<YQCardChapterBean> chapterData;

    private String desc;
    private String title;
    private int power;
    private String name;
    @SerializedName("sub_title")
    private String subTitle;
    private List<String> segments;
    private List<String> province;

    public long getAddTime() {
        return addTime;
    }

    /**
     * Lazily replaces a missing list with an empty one and stores it, so this getter never returns
     * null; getLearnCardList reads the field directly instead.
     */
    public List<YQCardChapterBean> getChapterData() {
        if (chapterData == null) {
            chapterData = new ArrayList<>();
        }
        return chapterData;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    /**
     * @return 二级 list 展开对应的数据
     */
    public List<MultiItemEntity> getLearnCardList(int cardId) {

        // Checked for null before each use below, so a card with no record just marks nothing as
        // last learned.
        YQLastLearnBean bean = LearnRecordManager.getInstance().getLastLearnBean(cardId);

        List<MultiItemEntity> list = new ArrayList<>();

        // Null or empty chapter data yields an empty, non-null list.
        if (chapterData == null || chapterData.size() == 0) {
            return list;
        }

        for (int i = 0; i < chapterData.size(); i++) {   //最外层
            YQCardChapterBean cardChapterBean = chapterData.get(i);

            int levelSize = cardChapterBean.getLevels().size();

            cardChapterBean.setCardId(cardId);
            cardChapterBean.setPosition(i);
            cardChapterBean.setChildSize(levelSize);

            // Unlike levels and sites, the chapter flag is assigned on every call, true or false,
            // because the reused bean may still carry a flag from an earlier call.
            cardChapterBean.setLastLearn(bean != null && cardChapterBean.getId() == bean.getChapterId());
            // Clearing old sub items stops a second call from appending the same levels again
            // under the reused chapter.
            if (cardChapterBean.getSubItems() != null) {
                cardChapterBean.getSubItems().clear();
            }

            for (int j = 0; j < levelSize; j++) { //中间层
                YQCardLevelBean parentBean = cardChapterBean.getLevels().get(j);
                int materialSize = parentBean.getMaterialList().size();

                // The level is copied into a new bean, so repeated calls never add sites to a bean
                // from the parsed data.
                YQCardLevelBean cardLevelBean = new YQCardLevelBean();
                cardLevelBean.setId(parentBean.getId());
                cardLevelBean.setMaterialGroupId(parentBean.getMaterialGroupId());
                cardLevelBean.setName(parentBean.getName());
                cardLevelBean.setPosition(j);
                // Example: for chapters holding 3 and 2 levels, the second level of the second
                // chapter gets parentIndex 1, position 1 and parentSize 2.
                cardLevelBean.setParentIndex(i);
                cardLevelBean.setParentSize(levelSize); //获取的是上一级的大小
                cardLevelBean.setChildSize(materialSize); //自己的子集的大小

                if (bean != null && parentBean.getId() == bean.getLevelId()) {
                    cardLevelBean.setLastLearn(true);
                }

                for (int k = 0; k < materialSize; k++) { //最内层
                    YQCardTestSiteBean siteBean = parentBean.getMaterialList().get(k);

                    YQCardTestSiteBean cardTestSiteBean = new YQCardTestSiteBean();

                    cardTestSiteBean.setName(siteBean.getName());
                    cardTestSiteBean.setId(siteBean.getId());
                    // Each site carries its chapter and level ids plus all three indexes, so it
                    // can be located without walking up the tree.
                    cardTestSiteBean.setTopGroupId(cardChapterBean.getId());
                    cardTestSiteBean.setGroupId(parentBean.getId());
                    cardTestSiteBean.setTopIndex(i);
                    cardTestSiteBean.setParentIndex(j);
                    cardTestSiteBean.setPosition(k);
                    cardTestSiteBean.setParentSize(levelSize); //获取的是上一级的大小
                    cardTestSiteBean.setChildSize(materialSize); //自己的子集的大小
                    cardTestSiteBean.setMaterialGroupId(parentBean.getMaterialGroupId());

                    // Matching is by site id alone, so any site sharing the recorded id is marked,
                    // even under another level or chapter.
                    if (bean != null && siteBean.getId() == bean.getTestSiteId()) {
                        cardTestSiteBean.setLastLearn(true);
                    }

                    cardLevelBean.addSubItem(cardTestSiteBean);
                }
                cardChapterBean.addSubItem(cardLevelBean);
            }
            // Only chapters go into the returned list; levels and sites are reachable solely as
            // sub items.
            list.add(cardChapterBean);
        }
        return list;
    }

    public String getName() {
        return name;
    }

    public int getPower() {
        return power;
    }

    public List<String> getProvince() {
        return province;
    }

    public List<String> getSegments() {
        return segments;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setChapterData(List<YQCardChapterBean> chapterData) {
        this.chapterData = chapterData;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setProvince(List<String> province) {
        this.province = province;
    }

    public void setSegments(List<String> segments) {
        this.segments = segments;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
