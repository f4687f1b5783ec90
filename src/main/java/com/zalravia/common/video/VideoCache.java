package com.zalravia.common.video;

import com.zalravia.common.account.AccountManager;

import java.io.File;

/**
 * What the players keep of videos in the app's cache folder.
 */
public class VideoCache {
    private static final VideoCache INSTANCE = new VideoCache();

    public static VideoCache getInstance() {
        return INSTANCE;
    }

    /** Deletes everything cached, keeping the folder. */
    public void clear() {
        File[] files = new File(AccountManager.getInstance().getContext().getCacheDir(), "video").listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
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
