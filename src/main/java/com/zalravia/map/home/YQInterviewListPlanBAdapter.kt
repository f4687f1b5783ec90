package com.zalravia.map.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalravia.R
import com.zalravia.logicprocessor.model.mission.YQMap

/**
 * Interview missions of the plan B page: each row shows the mission name and a dot while the
 * mission is new. The row carries its mission under R.id.all_mission_expose for the exposure
 * tracker.
 */
class YQInterviewListPlanBAdapter : BaseQuickAdapter<YQMap, BaseViewHolder>(R.layout.item_interview_list_plan_b, null) {

    override fun convert(helper: BaseViewHolder, item: YQMap) {
        helper.setText(R.id.tv_name, item.name)
        helper.setVisible(R.id.v_new, item.isNew)
        helper.itemView.setTag(R.id.all_mission_expose, item)
    }
}
