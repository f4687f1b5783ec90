/*
 * Click handler for the settings prompt that PermissionResultCallback shows for a YQBaseActivity;
 * a click calls AppSettingsHelper.openAppSettings with the activity held by the callback's
 * PrivacyDialogCallback.
 */
package com.zalravia.base.utils.permission;

import android.content.DialogInterface;

import com.zalravia.base.utils.AppSettingsHelper;

class PrivacySettingsListener implements DialogInterface.OnClickListener {
    final PermissionResultCallback resultCallback;

    PrivacySettingsListener(PermissionResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AppSettingsHelper.getInstance().openAppSettings(this.resultCallback.privacyCallback.activity);
    }
}
