/*
 * Serves only to nest TogetherBean, a read-only live course entry with a name, a cover, a price
 * and the isNowLive flag.
 */
package com.zalravia.logicprocessor.model.order;

public class YQVipPrivilegeProductModel {
    /**
     * VIP 包含的直播课
     */
    public static class TogetherBean {
        private String name;

        private String togetherCover;

        private int price;

        /**
         * Kept as an int flag rather than a boolean.
         */
        private int isNowLive;

        public String getName() {
            return name;
        }

        public String getTogetherCover() {
            return togetherCover;
        }

        public int getPrice() {
            return price;
        }

        public int getIsNowLive() {
            return isNowLive;
        }
    }
}
