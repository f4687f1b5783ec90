/*
 * Response of the my-vouchers call, where getSortVouchersByMap copies the vouchers of one object
 * type into a fresh list and orders it by deducted value.
 */
package com.zalravia.logicprocessor.model.voucher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的优惠券
 */
public class YQVoucherMyModel {
    private List<YQVoucher> vouchers;

    /**
     * @return 用于 objectType 类商品的优惠券, 按抵扣额从大到小
     */
    public ArrayList<YQVoucher> getSortVouchersByMap(int objectType) {
        ArrayList<YQVoucher> list = new ArrayList<>();
        if (vouchers == null) {
            return list;
        }
        for (YQVoucher voucher : vouchers) {
            if (voucher.getObjectType() == objectType) {
                list.add(voucher);
            }
        }
        // Comparing b before a gives descending order, so 5, 20, 10 becomes 20, 10, 5, and the
        // stable sort keeps equal values in their list order.
        Collections.sort(list, (a, b) -> Integer.compare(b.getDeductValue(), a.getDeductValue()));
        return list;
    }
}
