package com.zalravia.extensible.homeworkvideo;

import android.content.Context;

import com.zalravia.common.account.AccountManager;

/**
 * The homework videos' state kept on the device (preferences file homework_video); cleared when the user changes.
 */
public class HomeworkVideoManager {

    private static final HomeworkVideoManager INSTANCE = new HomeworkVideoManager();

    private HomeworkVideoManager() {
    }

    public static HomeworkVideoManager getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
        clear();
    }

    public void reset() {
        clear();
    }

    private void clear() {
        AccountManager.getInstance().getContext().getSharedPreferences("homework_video", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
