package com.zalravia.map.home

import com.zalravia.logicprocessor.model.mission.YQMap

/**
 * Taps on a plan C mission row: the mission itself, or its expand toggle.
 */
interface MissionPlanCallback {

    fun onMissionClick(item: YQMap)

    fun onExpandClick(index: Int, expanded: Boolean)
}
