package com.zalravia.base.utils;

import com.zalravia.common.account.AccountManager;

/** The screen size in pixels. */
public class ScreenSizeUtils {

    private static final ScreenSizeUtils INSTANCE = new ScreenSizeUtils();

    private ScreenSizeUtils() {
    }

    public static ScreenSizeUtils getInstance() {
        return INSTANCE;
    }

    public int getScreenWidth() {
        return AccountManager.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return AccountManager.getInstance().getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
