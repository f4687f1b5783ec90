package com.zalravia.extensible.homeworkvideo;

import com.zalravia.common.account.AccountManager;

import java.io.File;

/**
 * The homework videos downloaded to the app's cache folder homework_video.
 */
public class VideoCacheHelper {

    private VideoCacheHelper() {
    }

    public static void clearAll() {
        delete(new File(AccountManager.getInstance().getContext().getCacheDir(), "homework_video"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
