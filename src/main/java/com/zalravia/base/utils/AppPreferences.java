package com.zalravia.base.utils;

/** The settings store under another name: the same file as PreferenceUtils2. */
public class AppPreferences extends PreferenceUtils2 {

    private static final AppPreferences INSTANCE = new AppPreferences();

    private AppPreferences() {
    }

    public static AppPreferences getInstance() {
        return INSTANCE;
    }
}
