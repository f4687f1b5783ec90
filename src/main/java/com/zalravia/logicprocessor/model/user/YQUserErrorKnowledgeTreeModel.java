/*
 * Response of the error-knowledge-tree call: error questions, root knowledge points and a flat
 * list of knowledge points tied together by parentId and rootId. getKnowledgeTree links that flat
 * list into a tree in place, refilling the child list of each bean in range, and returns the top
 * level. sortKnowledge can then order that result and all its descendants by id. The beans also
 * carry selection, expansion, count and question fields, which this class only stores.
 */
package com.zalravia.logicprocessor.model.user;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 错题的知识点树
 */
public class YQUserErrorKnowledgeTreeModel {
    private List<ErrorQuestionsBean> errorQuestions;

    private List<KnowledgeRootListBean> knowledgeRootList;

    /**
     * getKnowledgeTree links and returns these same bean objects, so a change made through the
     * tree also shows in this list.
     */
    private List<KnowledgeListBean> knowledgeList;

    public List<ErrorQuestionsBean> getErrorQuestions() {
        return errorQuestions;
    }

    public List<KnowledgeRootListBean> getKnowledgeRootList() {
        return knowledgeRootList;
    }

    public List<KnowledgeListBean> getKnowledgeList() {
        return knowledgeList;
    }

    /**
     * 把 knowledgeList 中层级在 minLevel 与 maxLevel 之间的知识点挂到父知识点 (同根, parentId 相同) 的
     * knowledgeList 下
     *
     * @return 层级为 minLevel 的知识点
     */
    public List<KnowledgeListBean> getKnowledgeTree(int minLevel, int maxLevel) {
        // A new list is always returned, so a missing knowledgeList yields an empty tree rather
        // than null.
        List<KnowledgeListBean> tree = new ArrayList<>();
        if (knowledgeList == null) {
            return tree;
        }
        for (KnowledgeListBean bean : knowledgeList) {
            // Beans outside the range are skipped and keep whatever children an earlier call gave
            // them.
            if (bean.level < minLevel || bean.level > maxLevel) {
                continue;
            }
            // Replacing the list instead of appending to it keeps repeated calls from duplicating
            // children.
            bean.knowledgeList = new ArrayList<>();
            for (KnowledgeListBean child : knowledgeList) {
                // Every bean scans the whole list, and a child's level is only bounded by the
                // range, not required to be one deeper. Example for minLevel 1 and maxLevel 2: A
                // (id 5, root 1, level 1), B (root 1, parent 5, level 2) and C (root 2, parent 5,
                // level 2) give A the children [B] only, because C's root differs.
                if (child.level > minLevel && child.level <= maxLevel && child.parentId == bean.id && child.rootId == bean.rootId) {
                    bean.knowledgeList.add(child);
                }
            }
            // Deeper beans are not added here; they are reached through their parents' lists, so a
            // bean whose parent lies outside the range appears in no result. In the example above
            // the tree is [A].
            if (bean.level == minLevel) {
                tree.add(bean);
            }
        }
        return tree;
    }

    /**
     * 把各层知识点按 id 升序排列
     */
    public void sortKnowledge(List<KnowledgeListBean> list) {
        // A null list means a bean has no child list, and this ends the recursion on that branch.
        if (list == null) {
            return;
        }
        // Integer.compare is used instead of subtraction so that ids far apart, such as
        // Integer.MIN_VALUE and 1, cannot overflow.
        Collections.sort(list, (a, b) -> Integer.compare(a.id, b.id));
        for (KnowledgeListBean bean : list) {
            // Reads the field, not getKnowledgeList, so no empty lists are created on the way
            // down.
            sortKnowledge(bean.knowledgeList);
        }
    }

    /**
     * 知识点
     */
    public static class KnowledgeListBean {
        private int id;

        private int rootId;

        private int parentId;

        private String name;

        private int level;

        /**
         * 子知识点, 由 getKnowledgeTree 填入
         */
        private List<KnowledgeListBean> knowledgeList;

        private List<ErrorQuestionsBean> errorQuestions;

        private int count;

        private boolean hasExpand;

        private boolean selected;

        private int selectedStatus;

        private boolean last;

        public int getId() {
            return id;
        }

        public int getRootId() {
            return rootId;
        }

        public int getParentId() {
            return parentId;
        }

        public String getName() {
            return name;
        }

        public int getLevel() {
            return level;
        }

        public List<ErrorQuestionsBean> getErrorQuestions() {
            return errorQuestions;
        }

        public void setErrorQuestions(List<ErrorQuestionsBean> errorQuestions) {
            this.errorQuestions = errorQuestions;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isHasExpand() {
            return hasExpand;
        }

        public void setHasExpand(boolean hasExpand) {
            this.hasExpand = hasExpand;
        }

        public boolean isSelected() {
            return selected;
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

        public void setLast(boolean last) {
            this.last = last;
        }

        /**
         * An empty list is created and stored when none exists, so items added through the
         * returned list stay until getKnowledgeTree replaces the list for a bean in range.
         */
        public List<KnowledgeListBean> getKnowledgeList() {
            if (knowledgeList == null) {
                knowledgeList = new ArrayList<>();
            }
            return knowledgeList;
        }
    }

    /**
     * 根知识点 (科目)
     */
    public static class KnowledgeRootListBean {
        private int id;

        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 错题
     */
    public static class ErrorQuestionsBean {
        private int questionId;

        private int knowledgeId;

        private int errorTime;

        private int isFavorite;

        private boolean selected;

        private int selectedStatus;

        public int getQuestionId() {
            return questionId;
        }

        public int getKnowledgeId() {
            return knowledgeId;
        }

        public int getErrorTime() {
            return errorTime;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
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
    }
}
