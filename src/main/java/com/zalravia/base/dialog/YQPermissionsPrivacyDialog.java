package com.zalravia.base.dialog;

/**
 * Explains why a permission is needed (INTENT_CONTENT) before the system asks for it: the scene
 * dialog, whose decline tells the listener that the dialog was dismissed unagreed.
 */
public class YQPermissionsPrivacyDialog extends YQPermissionsSceneDialog {

    public void setPrivacyCallback(PrivacyDialogListener callback) {
        setSceneCallback(callback);
    }

    public interface PrivacyDialogListener extends SceneDialogListener {
        void onPrivacyDismissed(boolean isAgree);

        @Override
        default void onClickDisagree() {
            onPrivacyDismissed(false);
        }
    }
}
