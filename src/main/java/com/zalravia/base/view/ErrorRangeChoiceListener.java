package com.zalravia.base.view;

import com.zalravia.logicprocessor.model.mission.YQErrorLibraryChoiceBean;

/**
 * Told the filter the user picked in YQErrorRangeChoiceView; synchronize is true when the saved
 * choice was changed by it.
 */
public interface ErrorRangeChoiceListener {
    void onChoiceChanged(YQErrorLibraryChoiceBean choiceBean, boolean synchronize);
}
