/*
 * Holds the order payload that YQBuyGoodsRepository serializes through YQGsonUtils. Fields are
 * only set, never read, here. Each Crystal item is fixed at construction with a price, a type and
 * an object id.
 */
package com.zalravia.logicprocessor.model.pay;

import java.util.ArrayList;

/**
 * 提交的订单
 */
public class YQSubmitOrder {
    private int id;

    private int lessonId;

    private ArrayList<Crystal> crystalList;

    private int currentPrice;

    private String payChannel;

    private int orderType;

    public YQSubmitOrder() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    /**
     * The caller's list reference is stored, so later changes the caller makes to it appear in the
     * serialized order.
     */
    public void setCrystalList(ArrayList<Crystal> crystalList) {
        this.crystalList = crystalList;
    }

    public void setCurrentPrice(int currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * 订单中的一项
     */
    public static class Crystal {
        private int price;

        private int type;

        private int objectId;

        public Crystal(int price, int type, int objectId) {
            this.price = price;
            this.type = type;
            this.objectId = objectId;
        }
    }
}
