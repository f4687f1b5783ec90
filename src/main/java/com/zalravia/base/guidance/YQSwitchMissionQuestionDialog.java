package com.zalravia.base.guidance;

import com.zalravia.R;

/**
 * Guide that shows how to switch between the questions of a mission.
 */
public class YQSwitchMissionQuestionDialog extends YQBaseDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_switch_mission_question;
    }
}
