package com.zalravia.engine.feature;

import android.content.Context;

import com.zalravia.common.account.AccountManager;

/**
 * The user's exam records kept on the device (preferences file exam_records); cleared when the user changes.
 */
public class ExamRecordManager {

    private static final ExamRecordManager INSTANCE = new ExamRecordManager();

    private ExamRecordManager() {
    }

    public static ExamRecordManager getInstance() {
        return INSTANCE;
    }

    public void clearRecords() {
        clear();
    }

    public void clearRecordCache() {
        clear();
    }

    public void resetRecords() {
        clear();
    }

    public void resetRecordCache() {
        clear();
    }

    private void clear() {
        AccountManager.getInstance().getContext().getSharedPreferences("exam_records", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
