/*
 * Holds the favourited questions; getFavorites returns the list as stored, with no empty fallback.
 */
package com.zalravia.logicprocessor.model.mission.api;

import com.zalravia.logicprocessor.model.mission.YQFavorite;

import java.util.List;

/**
 * 收藏的题目
 */
public class YQUserFavoriteDetailsModel {
    private List<YQFavorite> favorites;

    public List<YQFavorite> getFavorites() {
        return favorites;
    }
}
