package com.zalravia.map.home

import com.alibaba.android.arouter.launcher.ARouter
import com.zalravia.base.fragment.YQVipRenewDialog
import com.zalravia.logicprocessor.model.mission.YQMap

/**
 * 自定义监听器
 */
private class RenewDetailListener(
    private val map: YQMap,
    private val fragment: YQMissionNewPlanBFragment
) : YQVipRenewDialog.VipRenewListener {

    /**
     * Opens the /detail/mode route for this mission with its id, exam and exam type. 109 is the
     * request code the result comes back under.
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
            .navigation(fragment.mActivity, 109)
    }
}
