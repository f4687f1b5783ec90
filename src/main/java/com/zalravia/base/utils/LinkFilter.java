package com.zalravia.base.utils;

/**
 * Which ad links a user may be shown: pages that need a bound phone are kept from a user without
 * one, and the pages that bind a phone or register are kept from a user who has one.
 */
public class LinkFilter {

    private static final String[] NEED_PHONE = {"app://task", "app://order", "app://vip"};

    private static final String[] WITHOUT_PHONE_ONLY = {"app://register", "app://bind_phone"};

    private LinkFilter() {
    }

    public static boolean isBlockedWithoutPhone(String link) {
        return startsWithAny(link, NEED_PHONE);
    }

    public static boolean isBlockedWithPhone(String link) {
        return startsWithAny(link, WITHOUT_PHONE_ONLY);
    }

    private static boolean startsWithAny(String link, String[] prefixes) {
        for (String prefix : prefixes) {
            if (link != null && link.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
