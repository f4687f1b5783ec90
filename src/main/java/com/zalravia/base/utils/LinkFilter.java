package com.zalravia.base.utils;

/**
 * Which ad links a user may be shown: pages that need a bound phone are kept from a user without
 * one, and the pages that bind a phone or register are kept from a user who has one.
 */
public class LinkFilter {

    /** The task centre, the order list and the VIP details, as YQAdsDeepLinkActivity's links name them. */
    private static final String[] NEED_PHONE = {"ads.html/task_center", "?t=orderList", "?t=vipDetail"};

    private static final String[] WITHOUT_PHONE_ONLY = {"app://register", "app://bind_phone"};

    private LinkFilter() {
    }

    public static boolean isBlockedWithoutPhone(String link) {
        return containsAny(link, NEED_PHONE);
    }

    public static boolean isBlockedWithPhone(String link) {
        return containsAny(link, WITHOUT_PHONE_ONLY);
    }

    private static boolean containsAny(String link, String[] parts) {
        for (String part : parts) {
            if (link != null && link.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
