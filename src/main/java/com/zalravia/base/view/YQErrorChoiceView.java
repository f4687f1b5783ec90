package com.zalravia.base.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.zalravia.logicprocessor.model.mission.YQErrorLibraryChoiceBean;

/**
 * The error-range filter of the user's error knowledge page: setup shows the saved choice and
 * hands it to the callback at once (not as a change), so the page loads with it.
 */
public class YQErrorChoiceView extends YQErrorRangeChoiceView {

    private ChoiceCallback callback;

    public YQErrorChoiceView(Context context) {
        super(context);
    }

    public YQErrorChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(ChoiceCallback callback) {
        this.callback = callback;
    }

    public void setup(Activity activity, int missionId) {
        init(activity, missionId);
        onChoiceChanged(getChoiceBean(), false);
    }

    @Override
    protected void onChoiceChanged(YQErrorLibraryChoiceBean choiceBean, boolean changed) {
        if (callback != null) {
            callback.onChoiceChanged(choiceBean, changed);
        }
    }
}
