package com.zalravia.base.utils;

/** The host that relative image paths (note pictures) are served from. */
public class ImageHostUtils {

    private static final String KEY_IMAGE_HOST = "KEY_IMAGE_HOST";

    private ImageHostUtils() {
    }

    /** The host as the server handed it out; empty until then, which leaves paths as they are. */
    public static String getImageHost() {
        return PreferenceUtils.getInstance().getString(KEY_IMAGE_HOST, "");
    }
}
