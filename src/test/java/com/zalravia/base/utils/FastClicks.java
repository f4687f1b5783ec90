package com.zalravia.base.utils;

/** The last tap time is static and kept across tests, each of which starts its own clock. */
public final class FastClicks {

    private FastClicks() {
    }

    public static void reset() throws ReflectiveOperationException {
        java.lang.reflect.Field lastClick = FastClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }
}
