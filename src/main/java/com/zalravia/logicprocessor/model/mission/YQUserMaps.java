/*
 * Process-wide, in-memory list of the user's question banks, reached through the lazily created
 * singleton getInstance. setMaps replaces the list reference, getMapById scans it in order, and
 * removeMap removes the first element that is equal by equals.
 */
package com.zalravia.logicprocessor.model.mission;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户加入的题库 (内存中)
 */
public class YQUserMaps {
    private List<YQMap> maps = new ArrayList<>();

    /**
     * Keeps the caller's list itself, so the caller's later changes show here. The list must not
     * be null, because getMapById and removeMap use it directly.
     */
    public void setMaps(List<YQMap> maps) {
        this.maps = maps;
    }

    private static YQUserMaps instance;

    public static synchronized YQUserMaps getInstance() {
        if (instance == null) {
            instance = new YQUserMaps();
        }
        return instance;
    }

    /**
     * @return id 为 mapId 的题库, 没有时为 null
     */
    public YQMap getMapById(int mapId) {
        // A linear scan; with duplicate ids, the first match in list order wins.
        for (YQMap map : maps) {
            if (map.getId() == mapId) {
                return map;
            }
        }
        return null;
    }

    public void removeMap(YQMap map) {
        maps.remove(map);
    }
}
