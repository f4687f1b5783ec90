package com.zalravia.base.utils;

import com.zalravia.common.account.AccountManager;

/** The screen size in pixels. */
public class ScreenUtils {

    private static final ScreenUtils INSTANCE = new ScreenUtils();

    private ScreenUtils() {
    }

    public static ScreenUtils getInstance() {
        return INSTANCE;
    }

    public int getScreenWidth() {
        return AccountManager.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
