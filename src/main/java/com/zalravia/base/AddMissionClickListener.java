package com.zalravia.base;

import android.content.DialogInterface;

import com.zalravia.logicprocessor.model.mission.YQMap;

/** The "add mission" answer to a map the user has not started: opens the map's exam list, where it is added. */
public class AddMissionClickListener implements DialogInterface.OnClickListener {

    private final YQAdsDeepLinkActivity activity;
    private final YQMap map;

    public AddMissionClickListener(YQAdsDeepLinkActivity activity, YQMap map) {
        this.activity = activity;
        this.map = map;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openExamList(map.getId(), activity.isReal);
    }
}
