package com.zalravia.map.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalravia.R
import com.zalravia.logicprocessor.model.mission.YQMap

/**
 * Recite missions of the plan B page: each row shows the mission name, its recite progress from
 * the progress map (by mission id), and a dot while the mission is new. The last studied mission's
 * row is shown selected. The row carries its mission under R.id.all_mission_expose for the
 * exposure tracker.
 */
class YQReciteListPlanBAdapter : BaseQuickAdapter<YQMap, BaseViewHolder>(R.layout.item_recite_list_plan_b, null) {

    /**
     * 0 means no mission was studied last, so no row is selected.
     */
    private var lastMissionId: Int = 0
    private var progressMap: HashMap<Int, Int> = HashMap()

    /**
     * Only stores the id; rows change on their next bind.
     */
    fun setLastMissionId(lastMissionId: Int) {
        this.lastMissionId = lastMissionId
    }

    /**
     * Only stores the map; rows change on their next bind.
     */
    fun setProgressMap(progressMap: HashMap<Int, Int>) {
        this.progressMap = progressMap
    }

    override fun convert(helper: BaseViewHolder, item: YQMap) {
        helper.setText(R.id.tv_name, item.name)
        val progress = progressMap[item.id]
        helper.setText(R.id.tv_progress, if (progress == null) "" else mContext.getString(R.string.practice_progress2, progress.toString()))
        helper.setVisible(R.id.v_new, item.isNew)
        helper.itemView.isSelected = lastMissionId != 0 && item.id == lastMissionId
        helper.itemView.setTag(R.id.all_mission_expose, item)
    }
}
