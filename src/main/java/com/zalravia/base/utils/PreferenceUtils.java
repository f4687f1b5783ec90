package com.zalravia.base.utils;

/** The settings store under its older name: the same file as PreferenceUtils2. */
public class PreferenceUtils extends PreferenceUtils2 {

    private static final PreferenceUtils INSTANCE = new PreferenceUtils();

    private PreferenceUtils() {
    }

    public static PreferenceUtils getInstance() {
        return INSTANCE;
    }
}
