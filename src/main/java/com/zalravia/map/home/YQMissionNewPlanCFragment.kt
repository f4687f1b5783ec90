package com.zalravia.map.home

import com.alibaba.android.arouter.launcher.ARouter
import com.zalravia.base.fragment.YQVipRenewDialog
import com.zalravia.logicprocessor.model.mission.YQMap

/**
 * 自定义监听器
 */
private class PlanCRenewDetailListener(
    private val map: YQMap,
    private val fragment: YQMissionNewPlanCFragment
) : YQVipRenewDialog.VipRenewListener {

    /**
     * Opens the /detail/mode route with this mission's id, exam and exam type, starting from the
     * fragment's activity with request code 109.
     */
    override fun onConfirm() {
        ARouter.getInstance()
            .build("/detail/mode")
            .withString(
                "INTENT_FORWARD_TAG",
                "YQHomeActivity"
            )
            .withInt("MISSION_ID", map.id)
            .withString("INTENT_EXAM_ARR", map.exam)
            .withString("INTENT_EXAM_TYPE_ARR", map.testTypeFirstIndex)
            .navigation(fragment.activity, 109)
    }
}
