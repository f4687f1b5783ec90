/*
 * Holds the maps the user has joined, as returned by the mine user maps request.
 */
package com.zalravia.logicprocessor.model.mission.api;

import com.zalravia.logicprocessor.model.mission.YQMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户加入的题库
 */
public class YQMineUserMapsModel {

    private List<YQMap> maps;

    public List<YQMap> getMaps() {
        // A missing list yields a new empty list on each call, and it is not stored, so changes
        // made to that list are lost.
        return maps == null ? new ArrayList<>() : maps;
    }
}
