/*
 * Holds one read-only VIP entry; YQVipListModel.getVip matches its examTestType against a single
 * type through YQUserPrivilege.containsExamTestType.
 */
package com.zalravia.logicprocessor.model.privilege;

/**
 * VIP 的详情
 */
public class VipDetailBean {
    private int id;

    private String name;

    /**
     * VIP 适用的考试类型, 多个时以逗号分隔
     */
    private String examTestType;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getExamTestType() {
        return examTestType;
    }
}
