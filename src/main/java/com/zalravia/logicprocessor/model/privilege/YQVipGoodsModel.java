/*
 * Holds the VIP goods answer: a list, returned as stored, of read-only VipGoods entries, each with
 * a type, a length and a lengthType.
 */
package com.zalravia.logicprocessor.model.privilege;

import java.util.List;

/**
 * VIP 的商品
 */
public class YQVipGoodsModel {
    private List<VipGoods> vipGoods;

    public List<VipGoods> getVipGoods() {
        return vipGoods;
    }

    public static class VipGoods {
        private int type;

        private int length;

        private int lengthType;

        public int getType() {
            return type;
        }

        public int getLength() {
            return length;
        }

        public int getLengthType() {
            return lengthType;
        }
    }
}
