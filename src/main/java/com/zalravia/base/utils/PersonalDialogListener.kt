/*
 * Handles the consent dialog's buttons: agree runs AgreementHandler and enableAllSwitches, then
 * clears the disagree flag; disagree only dismisses the dialog.
 */
package com.zalravia.base.utils

import com.zalravia.base.dialog.YQPersonalDialog

class PersonalDialogListener(private val dialog: YQPersonalDialog) : YQPersonalDialog.AgreeListener {

    override fun onClickAgree() {
        AgreementHandler().handle()
        SdkInitializer.enableAllSwitches()
        PreferenceUtils2.getInstance().putBoolean("PREFERENCE_HAS_DISAGREE_PRO", false)
    }

    override fun onClickDisagree() {
        dialog.dismiss()
    }
}
