package com.zalravia.base.view;

import com.zalravia.logicprocessor.model.mission.YQErrorLibraryChoiceBean;

/**
 * Told the filter of YQErrorChoiceView: changed is true when the user picked it, false when the
 * saved one is handed over at setup.
 */
public interface ChoiceCallback {
    void onChoiceChanged(YQErrorLibraryChoiceBean choiceBean, boolean changed);
}
