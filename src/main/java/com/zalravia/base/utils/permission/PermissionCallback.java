package com.zalravia.base.utils.permission;

import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Hears how a permission request ends. PermissionManager tells it which permissions are requested
 * (onRequested) and then each one's state or result: once all are granted it hears onGranted; the
 * first denial is onDenied, which by default reports the permission through onRejected. Either ends
 * the request (onPermissionResult returns true). A permission the app does not declare (NOT_FOUND)
 * is passed over as granted. Results for permissions it did not request are not its own.
 */
public abstract class PermissionCallback {

    private final Set<String> pending = new HashSet<>();

    public void onGranted() {
    }

    public void onDenied(String permission) {
        onRejected(permission);
    }

    public void onRejected(String action) {
    }

    public void onPermanentDenied() {
    }

    public synchronized void onRequested(String[] permissions) {
        Collections.addAll(pending, permissions);
    }

    public synchronized void onPermissionState(String permission, PermissionState state, int requestCode) {
        onPermissionResult(permission, state != PermissionState.DENIED
                ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
    }

    /** True once this request is over. */
    public synchronized boolean onPermissionResult(String permission, int grantResult) {
        if (!pending.remove(permission)) {
            return false;
        }
        if (grantResult != PackageManager.PERMISSION_GRANTED) {
            pending.clear();
            onDenied(permission);
            return true;
        }
        if (pending.isEmpty()) {
            onGranted();
            return true;
        }
        return false;
    }
}
