/*
 * One voucher: the type of object it applies to, the allowed object ids and the amount it deducts,
 * all read-only.
 */
package com.zalravia.logicprocessor.model.voucher;

import java.util.List;

/**
 * 优惠券
 */
public class YQVoucher {
    private int objectType;

    private List<Integer> allowedObjectIds;

    private int deductValue;

    public List<Integer> getAllowedObjectIds() {
        return allowedObjectIds;
    }

    public int getDeductValue() {
        return deductValue;
    }

    public int getObjectType() {
        return objectType;
    }
}
