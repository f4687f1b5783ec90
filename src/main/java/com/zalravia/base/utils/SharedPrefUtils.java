package com.zalravia.base.utils;

/** The settings store under another name: the same file as PreferenceUtils2. */
public class SharedPrefUtils extends PreferenceUtils2 {

    private static final SharedPrefUtils INSTANCE = new SharedPrefUtils();

    private SharedPrefUtils() {
    }

    public static SharedPrefUtils getInstance() {
        return INSTANCE;
    }
}
