package com.zalravia.base.dialog;

/**
 * Told when a dialog has been dismissed.
 */
public interface DismissCallback {
    void dismiss();
}
