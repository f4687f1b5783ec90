package com.zalravia.homeactivity;

import android.view.View;

import com.zalravia.base.YQBaseActivity;
import com.zalravia.database.dao.AnswerRecorder;

import java.util.Map;

/**
 * The mock-exam reminder bar over a plan page's list: shown while there is a mock exam for the
 * page's tab, hidden when the page pauses.
 */
public class ReminderManager {

    private final View reminderLayout;

    public ReminderManager(YQBaseActivity homeActivity, View reminderLayout, int position,
                           Map<String, String> params) {
        this.reminderLayout = reminderLayout;
        boolean hasMockExam = new AnswerRecorder().findMockExam(position) != null;
        reminderLayout.setVisibility(hasMockExam ? View.VISIBLE : View.GONE);
    }

    public void dismiss() {
        reminderLayout.setVisibility(View.GONE);
    }
}
