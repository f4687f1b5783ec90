/*
 * Read-only record of a recent purchase, holding a phone string and an image string.
 */
package com.zalravia.logicprocessor.model.mission;

/**
 * 最近的购买记录
 */
public class YQRecentPaymentModel {
    private String phone;

    private String img;

    public String getPhone() {
        return phone;
    }

    public String getImg() {
        return img;
    }
}
