package com.zalravia.setting.whitelist;

/**
 * One step of the guide to the system's auto-start settings: its title and the picture of the
 * settings screen it names.
 */
public class WhitelistPermissionStep {

    private final String title;

    private final int drawableRes;

    public WhitelistPermissionStep(String title, int drawableRes) {
        this.title = title;
        this.drawableRes = drawableRes;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawableRes() {
        return drawableRes;
    }
}
