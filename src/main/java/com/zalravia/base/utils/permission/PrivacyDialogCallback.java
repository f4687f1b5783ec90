/*
 * Handles the buttons of the privacy dialog for permissions[index]. Dismissing only notifies the
 * action listener. Agreeing builds the set of Android permissions to ask for, then runs the same
 * register, check and request sequence as PermissionManager, with a PermissionResultCallback
 * registered to continue the chain. The fields carry the chain's whole state, which
 * PermissionResultCallback reads to show the next dialog or to finish.
 */
package com.zalravia.base.utils.permission;

import android.Manifest;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.zalravia.base.dialog.YQPermissionsPrivacyDialog;
import com.zalravia.base.permission.PermissionUtils;

import java.util.Arrays;
import java.util.List;

class PrivacyDialogCallback implements YQPermissionsPrivacyDialog.PrivacyDialogListener {
    final PermissionManager manager;
    final YQPermissionsPrivacyDialog dialog;
    final String[] permissions;
    final int index;
    final AppCompatActivity activity;
    /**
     * Android permission names from the request's permissionDesc, checked by
     * PermissionResultCallback when the chain ends.
     */
    final String[] contentPermissions;
    final String title;
    /**
     * Preference keys from the request's permissions, which PermissionResultCallback sets to 1
     * when the chain ends fully granted.
     */
    final String[] allPermissions;
    final PermissionCallback callback;
    final PermissionManager.PermissionActionListener listener;

    PrivacyDialogCallback(PermissionManager manager, YQPermissionsPrivacyDialog dialog, String[] permissions, int index,
                          AppCompatActivity activity, String[] contentPermissions, String title, String[] allPermissions, PermissionCallback callback, PermissionManager.PermissionActionListener listener) {
        this.manager = manager;
        this.dialog = dialog;
        this.permissions = permissions;
        this.index = index;
        this.activity = activity;
        this.contentPermissions = contentPermissions;
        this.title = title;
        this.allPermissions = allPermissions;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onPrivacyDismissed(boolean isAgree) {
        dialog.dismiss();
        // Every dismissal notifies listener when one is set.
        if (listener != null) {
            listener.onAction();
        }
    }

    @Override
    public void onClickAgree() {
        dialog.dismiss();
        // Each dialog requests only the permission at index.
        String[] array = new String[]{permissions[index]};
        List<String> permissionList = Arrays.asList(array);
        //包含日历权限时同时申请读写日历权限
        if (permissionList.contains(Manifest.permission.READ_CALENDAR) || permissionList.contains(Manifest.permission.WRITE_CALENDAR)) {
            // If either calendar permission is listed, both read and write are requested together.
            array = new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
        } else {
            //需要解释或包含写存储权限时，连同写存储权限一起申请
            if (PermissionUtils.needsExplanation(activity, permissionList) || permissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The second slot is always WRITE_EXTERNAL_STORAGE; the first is whatever
                // PermissionUtils.firstExplainable returns for this single permission.
                array = new String[]{PermissionUtils.firstExplainable(activity, permissionList), Manifest.permission.WRITE_EXTERNAL_STORAGE};
            }
        }
        // A new PermissionResultCallback is created for each dialog, and addCallback keeps it only
        // as a weak reference.
        final PermissionResultCallback callback = new PermissionResultCallback(this);
        manager.addCallback(array, callback);
        // States are tagged with request code 0, while the system request below uses request code
        // 1.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //低于 Android 6.0 则直接回调，否则需要校验系统权限
            manager.notifyPermissionStates(activity, array, callback, 0);
        } else {
            // 验证当前和需要申请的权限
            final List<String> list = manager.collectUngrantedPermissions(activity, array, callback, 0);
            // Case 1: All permissions is granted and requested
            if (list.isEmpty()) {
                // Nothing is left to ask (everything is granted, undeclared or already pending),
                // so the registration is dropped right away.
                manager.removeCallback(callback);
            }
            // Case 2: Request the permission dialog
            else {
                final String[] newArray = list.toArray(new String[list.size()]);
                manager.pendingRequests.addAll(list);
                // The names go into pendingRequests before the system request so another flow
                // skips them. The answer must reach PermissionManager.onRequestPermissionsResult
                // for them to be cleared.
                ActivityCompat.requestPermissions(activity, newArray, 1);
            }
        }
    }
}
