/*
 * Turns the result of one privacy-dialog step into the next action, reading all state from the
 * PrivacyDialogCallback it was built with. A rejection is passed on to the caller's callback and
 * action listener. A grant does one of three things: it shows the privacy dialog for the next
 * permission; it finishes by marking every preference key as agreed and calling the caller's
 * onGranted; or, when some permission is still not granted, it shows a prompt that leads to the
 * app's settings.
 */
package com.zalravia.base.utils.permission;

import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.YQNoRecreateActivity;
import com.zalravia.base.utils.PreferenceUtils;

class PermissionResultCallback extends PermissionCallback {
    final PrivacyDialogCallback privacyCallback;

    PermissionResultCallback(PrivacyDialogCallback privacyCallback) {
        this.privacyCallback = privacyCallback;
    }

    /**
     * 被拒绝时回调请求方
     */
    @Override
    public void onRejected(String action) {
        // The caller's callback is notified first, then the listener; either may be null.
        if (this.privacyCallback.callback != null) {
            this.privacyCallback.callback.onRejected(action);
        }
        if (this.privacyCallback.listener != null) {
            this.privacyCallback.listener.onAction();
        }
    }

    /**
     * 判断是否需要继续申请
     */
    @Override
    public void onGranted() {
        // Example: permissions [CAMERA, RECORD_AUDIO] at index 0 shows the dialog for index 1 with
        // RECORD_AUDIO's label. At index 1 the chain ends and the checks below run.
        // contentPermissions and allPermissions go in crossed positions to match
        // PrivacyDialogCallback's crossed constructor.
        if (this.privacyCallback.index + 1 < this.privacyCallback.permissions.length) {
            final int temp = this.privacyCallback.index + 1;
            this.privacyCallback.manager.showPrivacyDialogWithListener(
                    this.privacyCallback.activity,
                    this.privacyCallback.permissions,
                    this.privacyCallback.contentPermissions,
                    this.privacyCallback.allPermissions,
                    temp,
                    this.privacyCallback.callback,
                    this.privacyCallback.title,
                    this.privacyCallback.manager.getPermissionLabel(
                            this.privacyCallback.permissions[temp],
                            this.privacyCallback.activity),
                    this.privacyCallback.listener);
        } else if (this.privacyCallback.manager.areAllGranted(this.privacyCallback.activity, this.privacyCallback.contentPermissions)) {
            // Writing 1 for each preference key makes later showSceneDialogs walks skip the
            // dialogs for those keys.
            for (int i = 0; i < this.privacyCallback.allPermissions.length; i++) {
                PreferenceUtils.getInstance().putInt(this.privacyCallback.allPermissions[i], 1);
            }
            if (this.privacyCallback.callback != null) {
                this.privacyCallback.callback.onGranted();
            }
        } else {
            final String nameText = this.privacyCallback.title.replace("？", "");
            // The prompt's button handler depends on the activity type; for an activity of neither
            // type nothing is shown.
            if (this.privacyCallback.activity instanceof YQBaseActivity) {
                ((YQBaseActivity) (this.privacyCallback.activity)).showConfirmDialog(
                        "未" + nameText,
                        this.privacyCallback.activity.getString(R.string.permission_refuse_default),
                        R.string.immediately_go,
                        R.string.elder_reward_later,
                        new PrivacySettingsListener(this),
                        null);
            } else if (this.privacyCallback.activity instanceof YQNoRecreateActivity) {
                ((YQNoRecreateActivity) (this.privacyCallback.activity)).showConfirmDialog(
                        "未" + nameText,
                        this.privacyCallback.activity.getString(R.string.permission_refuse_default),
                        R.string.immediately_go,
                        R.string.elder_reward_later,
                        new NoRecreateSettingsListener(this),
                        null);
            }

        }
    }
}
