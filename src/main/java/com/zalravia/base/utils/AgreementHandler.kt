package com.zalravia.base.utils

/**
 * What agreeing to the personal-information dialog starts beyond the SDK switches: push, whose
 * switch enableAllSwitches passes over, is enabled and told of the consent.
 */
class AgreementHandler {

    fun handle() {
        SdkInitializer.enableMobPush()
    }
}
