package com.zalravia.course.download.db;

import com.zalravia.common.account.AccountManager;

import java.io.File;

/**
 * Opens the downloaded videos kept in a folder of the app's video downloads ("" for all of them).
 */
public class VideoRepositoryBuilder {

    public VideoRepository build(String folder) {
        File videos = new File(AccountManager.getInstance().getContext().getFilesDir(), "videos");
        return new VideoRepository(new File(videos, folder));
    }
}
