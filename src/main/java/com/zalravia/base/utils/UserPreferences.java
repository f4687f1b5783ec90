package com.zalravia.base.utils;

/** The settings store under another name: the same file as PreferenceUtils2. */
public class UserPreferences extends PreferenceUtils2 {

    private static final UserPreferences INSTANCE = new UserPreferences();

    private UserPreferences() {
    }

    public static UserPreferences getInstance() {
        return INSTANCE;
    }
}
