/*
 * Holds the user's VIP status and VIP list for the whole process, behind a synchronized lazy
 * getInstance. Both start as new empty models, so the getters return objects until a setter
 * replaces them. It also provides the comma-list type match that YQVipListModel uses.
 */
package com.zalravia.logicprocessor.model.privilege;

import com.zalravia.logicprocessor.model.user.YQVIPStatusModel;

/**
 * 用户的 VIP 权益 (内存中)
 */
public class YQUserPrivilege {
    private YQVIPStatusModel model = new YQVIPStatusModel();

    private YQVipListModel vipListModel = new YQVipListModel();

    public YQVIPStatusModel getModel() {
        return model;
    }

    public void setModel(YQVIPStatusModel model) {
        this.model = model;
    }

    public YQVipListModel getVipListModel() {
        return vipListModel;
    }

    public void setVipListModel(YQVipListModel vipListModel) {
        this.vipListModel = vipListModel;
    }

    private static YQUserPrivilege instance;

    public static synchronized YQUserPrivilege getInstance() {
        if (instance == null) {
            instance = new YQUserPrivilege();
        }
        return instance;
    }

    /**
     * @return examTestType 是否为 types (以逗号分隔的考试类型) 中的一个
     */
    public static boolean containsExamTestType(String types, String examTestType) {
        if (types == null || examTestType == null) {
            return false;
        }
        // Each piece is compared exactly, case-sensitive and untrimmed. For types "a, b" and
        // examTestType "b", the piece " b" fails to match, so the result is false.
        for (String type : types.split(",")) {
            if (type.equals(examTestType)) {
                return true;
            }
        }
        return false;
    }
}
