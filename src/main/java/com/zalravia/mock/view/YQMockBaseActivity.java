package com.zalravia.mock.view;

import android.os.Bundle;

import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.utils.DateTimeUtils;
import com.zalravia.base.utils.FastClickUtils;

/**
 * Base of the timed mock-exam screens: the exam's time frame (server seconds), its page
 * parameters, and the time events a subclass follows.
 */
public class YQMockBaseActivity extends YQBaseActivity {

    protected long startTime;
    protected int answerLength, scoreLength;
    protected long answerEndTime, scoreEndTime;
    private boolean answerEnded, examEnded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = getIntent().getLongExtra("START_TIME", 0);
    }

    protected void initTitleBar() {
        setTitleText(getIntent().getStringExtra("TITLE_NAME"));
    }

    /** Shows the page in the theme chosen at start. */
    protected void initBaseViews() {
        applyTheme(nightMode);
    }

    public void addPageParam(String key, int value) {
        putPageParam(key, String.valueOf(value));
    }

    public boolean isFastClick() {
        return FastClickUtils.isFastClick();
    }

    /** The new-topic button: a question this version can't show asks for an update. */
    protected void refreshNewTopic() {
        checkAppUpdate();
    }

    /** The exam's questions come with its intent; nothing is loaded again here. */
    protected void reloadData() {
    }

    /**
     * A time event of the exam: 2 the remaining time, 3 the answering part ended (time is what
     * is left for scoring), 4 the exam ended.
     */
    protected void onTimeUpdate(int eventId, long time) {
    }

    /**
     * Follows the schedule on the server clock, once a countdown tick: raises 2 with the time the
     * part in progress has left, 3 once when answerEndTime passes and 4 once when scoreEndTime
     * passes. A schedule of zeros (no START_TIME) raises nothing.
     */
    protected void followSchedule() {
        if (startTime == 0 || examEnded) {
            return;
        }
        long now = DateTimeUtils.getInstance().getServerTimeSeconds();
        if (now < answerEndTime) {
            onTimeUpdate(2, answerEndTime - now);
        } else if (!answerEnded) {
            answerEnded = true;
            onTimeUpdate(3, Math.max(0, scoreEndTime - now));
        } else if (now < scoreEndTime) {
            onTimeUpdate(2, scoreEndTime - now);
        }
        if (now >= scoreEndTime) {
            examEnded = true;
            onTimeUpdate(4, 0);
        }
    }
}
