package com.zalravia.base.utils

import com.zalravia.base.dialog.YQSDKGrantRequestDialog

/**
 * The answer to one SDK's grant request: agreeing starts that SDK and sets its switch, then the
 * waiting caller goes on; a refusal leaves the switch off and the caller waiting.
 */
class GrantResultListener(
    private val switch: Int,
    private val listener: SdkInitializer.SwitchListener
) : YQSDKGrantRequestDialog.OnGrantListener {

    override fun onClickAgree() {
        SdkInitializer.applySwitch(switch)
        listener.onComplete()
    }

    override fun onClickDisagree() {
    }
}
