package com.zalravia.logicprocessor.model.privilege;

import java.util.List;

/**
 * VIP 列表
 */
public class YQVipListModel {
    private List<VipDetailBean> vips;

    /**
     * @return 第 position 个 VIP, 没有时为 null
     */
    public VipDetailBean getVipByVipByPosition(int position) {
        if (vips == null || position < 0 || position >= vips.size()) {
            return null;
        }
        return vips.get(position);
    }

    /**
     * @return id 为 vipId 的 VIP, 没有时为 null
     */
    public VipDetailBean getVipByVipId(int vipId) {
        if (vips == null) {
            return null;
        }
        for (VipDetailBean vip : vips) {
            if (vip.getId() == vipId) {
                return vip;
            }
        }
        return null;
    }

    /**
     * @return 适用于 examTestType 的第一个 VIP, 没有时为 null
     */
    public VipDetailBean getVip(String examTestType) {
        if (vips == null) {
            return null;
        }
        for (VipDetailBean vip : vips) {
            if (YQUserPrivilege.containsExamTestType(vip.getExamTestType(), examTestType)) {
                return vip;
            }
        }
        return null;
    }
}
