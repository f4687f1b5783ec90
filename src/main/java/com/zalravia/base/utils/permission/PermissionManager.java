/*
 * Runs the app's runtime-permission flow through one lazily created instance. The request* entry
 * points take Android permission names in permissionDesc and scene preference keys in permissions.
 * Each call checks stored preference flags and system grant state, then does one of three things:
 * it sends the user to a settings prompt, walks scene dialogs keyed by the preference keys, or
 * starts a chain of privacy dialogs, one per permission. PrivacyDialogCallback and
 * PermissionResultCallback drive that chain through showPrivacyDialogWithListener. Callbacks are
 * held weakly in callbacks, and in-flight system requests in pendingRequests. Both are pruned by
 * onRequestPermissionsResult, which the host activity must forward to.
 */
package com.zalravia.base.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.YQNoRecreateActivity;
import com.zalravia.base.dialog.YQPermissionsPrivacyDialog;
import com.zalravia.base.dialog.YQPermissionsSceneDialog;
import com.zalravia.base.utils.AppSettingsHelper;
import com.zalravia.base.utils.PreferenceUtils;
import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.common.account.AccountManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class PermissionManager {

    /**
     * Permissions already passed to ActivityCompat.requestPermissions whose answer has not yet
     * come back. collectUngrantedPermissions leaves them out so a permission is not asked twice
     * while a request is open, and onRequestPermissionsResult removes them. PrivacyDialogCallback
     * also adds to this set directly.
     */
    final @NonNull Set<String> pendingRequests = new HashSet<>(1);

    private static final String TAG = "h";

    /**
     * Permission names listed in this app's manifest, filled once by the constructor. isGranted
     * counts any name missing here as granted, and the notify/collect methods report it as
     * NOT_FOUND.
     */
    private final @NonNull Set<String> declaredPermissions = new HashSet<>(1);

    /**
     * Only weak references are kept, so an entry whose callback has been collected is dropped by
     * removeCallback or onRequestPermissionsResult. A caller must hold its own strong reference
     * for its callback to stay registered until the result arrives.
     */
    private final @NonNull List<WeakReference<PermissionCallback>> callbacks = new ArrayList<>(1);

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static PermissionManager instance;


    /**
     * Receives the user's answer from showPushNotificationPrompt, which passes 1 for the
     * go-to-settings button and 0 for the later button.
     */
    public interface NotificationChoiceListener {
        void onChoice(int choice);

        void onDismiss();
    }

    /**
     * 校验系统通知状态引导.
     */
    private void showPushNotificationPrompt(YQBaseActivity activity, NotificationChoiceListener choiceListener) {
        // Both buttons report through choiceListener; only the positive button then opens the
        // notification settings for this activity.
        activity.showConfirmDialog(
                "未允许开启您的”通知权限“",
                activity.getString(R.string.open_push_notification),
                R.string.immediately_go,
                R.string.elder_reward_later,
                (dialogInterface, i) -> {
                    // The choice is reported before the settings screen is launched, so the
                    // listener runs first.
                    choiceListener.onChoice(1);
                    AppSettingsHelper.getInstance().openNotificationSettings(activity);
                },
                (dialogInterface, i) -> choiceListener.onChoice(0));
    }

    /**
     * Delegates with a null PermissionActionListener, so dismissing or rejecting in this chain
     * notifies only callback.
     */
    private void showPrivacyDialog(@NotNull AppCompatActivity activity, @NonNull String[] permission,
                                   String[] allPermission, String[] contentPermission, final int index, final @Nullable PermissionCallback callback, final String name, final String content) {
        showPrivacyDialogWithListener(activity, permission, allPermission, contentPermission, index, callback, name, content, null);
    }

    /**
     * 隐私弹框
     */
    void showPrivacyDialogWithListener(@NotNull AppCompatActivity activity, @NonNull String[] permission,
                                       String[] allPermission, String[] contentPermission, final int index, final @Nullable PermissionCallback callback, final String name, final String content, final PermissionActionListener listener) {
        // Shows one privacy dialog for permission[index] and wires its buttons to a
        // PrivacyDialogCallback. On agree, that callback requests the permission, and
        // PermissionResultCallback comes back here with index + 1 until the array is exhausted.
        // content reaches the dialog under the INTENT_CONTENT argument key.
        FragmentManager fm = activity.getSupportFragmentManager();
        final YQPermissionsPrivacyDialog dialog = new YQPermissionsPrivacyDialog();
        Bundle bundle = new Bundle();
        // 通过bundle方式传值
        bundle.putString("INTENT_CONTENT", content);
        dialog.setArguments(bundle);
        // Made non-cancelable so the dialog closes only through its own buttons and their
        // callbacks always run.
        dialog.setCancelable(false);
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(dialog, "yqsdkPrivacyDialog");
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, where commit would throw; in that case the dialog is not restored after the
        // activity is recreated.
        ft.commitAllowingStateLoss();
        // 弹框回调
        dialog.setPrivacyCallback(new PrivacyDialogCallback(this, dialog, permission, index, activity, allPermission, name, contentPermission, callback, listener));
    }

    /**
     * 加入弹框事件的监听
     * 选择性权限引导弹窗功能
     */
    private void showSceneDialogs(@NotNull AppCompatActivity activity, @NonNull String[] permission, @Nullable String[] allPermission, final @Nullable PermissionCallback callback, final int index, final String content) {
        // Counts preference keys that are absent or stored as 2; keys holding 1 or any other value
        // are not counted as pending.
        int[] num = {0};
        for (int j = 0; j < permission.length; j++) {
            int dialogFlag = PreferenceUtils.getInstance().getInt(permission[j], 2);
            if (dialogFlag == 2) {
                num[0]++;
            }
        }
        // A key at 1 was agreed earlier (the agree handler below and PermissionResultCallback
        // write 1) and gets no dialog. Any other value, including the default 2, shows the scene
        // dialog.
        int dialogFlag = PreferenceUtils.getInstance().getInt(permission[index], 2);
        if (dialogFlag == 1) {
            // 已同意过，执行下一个
            if (index + 1 >= permission.length || num[0] == 0) {
                if (callback != null) {
                    callback.onGranted();
                }
            } else {
                // Each step recurses with the dialog text for the next key, taken from
                // getPermissionDescription.
                showSceneDialogs(activity, permission, allPermission, callback, index + 1, getPermissionDescription(permission[index + 1], activity));
            }
            return;
        }
        // 弹框管理器
        FragmentManager fm = activity.getSupportFragmentManager();
        // 声明弹框
        final YQPermissionsSceneDialog dialog = new YQPermissionsSceneDialog();
        Bundle bundle = new Bundle();
        // 通过bundle方式传值
        bundle.putString("INTENT_CONTENT", content);
        dialog.setArguments(bundle);
        // Uses the same non-cancelable, state-loss-tolerant add as the privacy dialog, under the
        // tag yqSceneDialog.
        dialog.setCancelable(false);
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(dialog, "yqSceneDialog");
        ft.commitAllowingStateLoss();
        // Agreeing stores 1 for this key and continues the walk; disagreeing ends the whole walk
        // with onRejected("").
        dialog.setSceneCallback(new YQPermissionsSceneDialog.SceneDialogListener() {
            @Override
            public void onClickAgree() {
                dialog.dismiss();
                // 本地存储状态
                PreferenceUtils.getInstance().putInt(permission[index], 1);
                // 执行下一个
                int[] num = {0};
                // The count is taken again after the write above, so the key just set to 1 no
                // longer counts. Example: keys [A, B] both at 2; agreeing on A leaves num = 1 and
                // moves to B, then agreeing on B leaves num = 0 and calls onGranted.
                for (int j = 0; j < permission.length; j++) {
                    int dialogFlag = PreferenceUtils.getInstance().getInt(permission[j], 2);
                    if (dialogFlag == 2) {
                        num[0]++;
                    }
                }
                // showSceneDialogs skips keys that are already 1 and moves on to the next pending
                // one, or calls onGranted when none is left.
                if (index + 1 < permission.length && num[0] != 0) {
                    showSceneDialogs(activity, permission, allPermission, callback, index + 1, getPermissionDescription(permission[index + 1], activity));
                } else {
                    if (callback != null) {
                        callback.onGranted();
                    }
                }
            }

            @Override
            public void onClickDisagree() {
                // One disagreement stops the walk: later keys get no dialog, and values already
                // stored as 1 stay as they are.
                dialog.dismiss();
                if (callback != null) {
                    callback.onRejected("");
                }
            }
        });
    }

    /**
     * Notify the callback of the requested permissions and add it to the list.
     */
    final synchronized void addCallback(@NonNull final String[] permissions, final @Nullable PermissionCallback callback) {
        // A null callback is neither notified nor registered; the callers still go on to request
        // the permissions.
        if (callback == null) {
            return;
        }

        // The callback learns which permissions are being requested before it is stored.
        callback.onRequested(permissions);

        // Stored weakly; see the callbacks field for what that requires of the caller.
        callbacks.add(new WeakReference<>(callback));
    }

    /**
     * Notify permission requesting result like given permission is not granted while application does not declared
     */
    final void notifyPermissionStates(@NonNull final Activity activity, @NonNull final String[] permissions,
                                      final @Nullable PermissionCallback callback, int requestCode) {
        // Callers use this below Android 6.0, where there is no runtime request, to report each
        // permission's state at once. A null callback makes the loop a no-op.
        for (final String permission : permissions) {
            if (callback != null) {
                // Case 1: When permission is not declared in Manifest.xml
                if (!declaredPermissions.contains(permission)) {
                    // The manifest check comes first, so an undeclared permission is reported
                    // NOT_FOUND even when checkSelfPermission would also fail.
                    callback.onPermissionState(permission, PermissionState.NOT_FOUND, requestCode);
                }
                // Case 2: When permission is denied
                else if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    callback.onPermissionState(permission, PermissionState.DENIED, requestCode);
                } else {
                    callback.onPermissionState(permission, PermissionState.GRANTED, requestCode);
                }
            }
        }
    }

    /**
     * Create a PermissionManager single instance
     */
    public static PermissionManager getInstance() {
        // The constructor reads the manifest through AccountManager's context, so that context
        // must be available before the first call.
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * Get all permissions requested by the current application
     *
     * @param activity Required as a way to access the system service
     * @return String[] requestedPermission
     */
    @NonNull
    private synchronized String[] getRequestedPermissions(@NonNull Activity activity) {
        // Returns every permission named in the app's manifest. If the package lookup fails or
        // nothing is requested, the result is an empty array rather than null.
        final List<String> requestedPermissions = new ArrayList<>(1);
        PackageInfo packageInfo = null;

        try {
            packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        // PackageInfo.requestedPermissions is null when the manifest asks for no permissions,
        // hence this check.
        if (packageInfo != null && packageInfo.requestedPermissions != null) {
            for (String subset : packageInfo.requestedPermissions) {
                requestedPermissions.add(subset);
            }
        }

        return requestedPermissions.toArray(new String[requestedPermissions.size()]);
    }

    /**
     * Collect declared and ungranted permission
     */
    @NonNull
    final List<String> collectUngrantedPermissions(@NonNull Activity activity, @NonNull String[] permissions,
                                                   final @Nullable PermissionCallback callback, int requestCode) {
        // Splits the given permissions three ways. Undeclared ones are reported NOT_FOUND and
        // granted ones GRANTED. Declared but ungranted ones are returned for a system request,
        // unless they are already pending, and get no callback. Example: declared [CAMERA,
        // RECORD_AUDIO] with CAMERA granted and RECORD_AUDIO neither granted nor pending returns
        // [RECORD_AUDIO] and reports CAMERA as GRANTED.
        final List<String> list = new ArrayList<>(permissions.length);

        for (final String permission : permissions) {
            // Case 1: When permission is not declared in Manifest.xml
            if (!declaredPermissions.contains(permission)) {
                if (callback != null) {
                    callback.onPermissionState(permission, PermissionState.NOT_FOUND, requestCode);
                }
            }
            // Case 2: When declared permission is not granted yet
            else if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // An ungranted permission already waiting on a system answer is skipped silently
                // so it is not requested twice.
                if (!pendingRequests.contains(permission)) {
                    list.add(permission);
                }
            }
            // Otherwise permission is granted
            else {
                if (callback != null) {
                    callback.onPermissionState(permission, PermissionState.GRANTED, requestCode);
                }
            }
        }

        return list;
    }

    /**
     * Remove a callback or null reference of a list
     *
     * @param callback Remove this callback or WeakReference.get() == null
     */
    final synchronized void removeCallback(@Nullable PermissionCallback callback) {
        // Removes every entry holding this exact callback, compared by reference, plus any entry
        // whose referent has been collected. Passing null therefore removes only collected
        // entries.
        final Iterator<WeakReference<PermissionCallback>> iterator = callbacks.iterator();

        while (iterator.hasNext()) {
            final WeakReference<PermissionCallback> ref = iterator.next();

            if (ref.get() == callback || ref.get() == null) {
                iterator.remove();
            }
        }
    }

    /**
     * Load declared permission from Manifest.xml once when PermissionManager is just created
     */
    private synchronized void loadDeclaredPermissions() {
        // On NameNotFoundException the set stays empty, which makes isGranted treat every
        // permission as granted.
        PackageManager pm = AccountManager.getInstance().getContext().getPackageManager();
        PackageInfo packageInfo;

        try {
            // The inner lookup only yields the package name used for the GET_PERMISSIONS lookup.
            packageInfo = pm.getPackageInfo(pm.getPackageInfo(AccountManager.getInstance().getContext().getPackageName(), 0).packageName, PackageManager.GET_PERMISSIONS);
            declaredPermissions.addAll(Arrays.asList(packageInfo.requestedPermissions));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Instances come only from getInstance, and loadDeclaredPermissions is called only here, so
     * the declared set is filled once.
     */
    private PermissionManager() {
        loadDeclaredPermissions();
    }

    /**
     * Runs the same checks as requestPermissions, with two differences. When no entry has a saved
     * denial, it shows privacy dialogs for all of permissionDesc instead of a settings prompt.
     * When every permission is already granted, it reads permissions[0], so permissions must then
     * hold at least one key. The fragment's activity must be a YQBaseActivity because of the cast
     * below.
     */
    public synchronized void requestPermissionsFromFragment(@NonNull final Fragment fragment,
                                                            @NonNull final String[] permissionDesc, @NonNull final String[] permissions,
                                                            final @Nullable PermissionCallback callback, final String title, final String content) {
        // getActivity returns null when the fragment is not attached, and the request is then
        // dropped without any callback.
        final YQBaseActivity activity = (YQBaseActivity) fragment.getActivity();
        if (activity == null) {
            return;
        }
        List<String> needRequestList = new ArrayList<>();
        for (int i = 0; i < permissionDesc.length; i++) {
            // An entry is collected only when both isPermissionDenySaved and isGranted return
            // false for it.
            boolean needRequest = PreferenceUtils2.getInstance().isPermissionDenySaved(permissionDesc[i], true)
                    || isGranted(activity, permissionDesc[i]);
            boolean isDenied = !needRequest;
            if (isDenied) {
                needRequestList.add(permissionDesc[i]);
            }
        }
        // Example: permissionDesc [CAMERA, RECORD_AUDIO], both ungranted with no saved denial,
        // gives size 2 >= 2 and the settings prompt. If CAMERA were granted, size would be 1 and
        // the flow would continue. An empty permissionDesc also lands here, since 0 >= 0.
        if (needRequestList.size() >= permissionDesc.length) {
            // 说明全部勾选了禁止弹框并且没有申请权限
            activity.showConfirmDialog(
                    "未" + title.replace("？", ""),
                    activity.getString(R.string.permission_refuse_default),
                    R.string.immediately_go,
                    R.string.elder_reward_later,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AppSettingsHelper.getInstance().openAppSettings(activity);
                        }
                    },
                    null);
            return;
        }
        // 无法再次申请，引导去设置页
        for (int i = 0; i < permissionDesc.length; i++) {
            // Any nonzero value stored under the permission name plus "_STATUS" (absent reads as
            // 0) on a still ungranted permission shows the settings prompt. The first such entry
            // stops the request.
            int flag = PreferenceUtils.getInstance().getInt(permissionDesc[i] + "_STATUS", 0);
            if (flag != 0 && !isGranted(activity, permissionDesc[i])) {
                activity.showConfirmDialog(
                        "未" + title.replace("？", ""),
                        activity.getString(R.string.permission_refuse_default),
                        R.string.immediately_go,
                        R.string.elder_reward_later,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                AppSettingsHelper.getInstance().openAppSettings(activity);
                            }
                        },
                        null);
                return;
            }
        }
        // 第一部分：判断权限状态
        // 已经授予了则回调到请求方
        if (areAllGranted(activity, permissionDesc)) {
            addCallback(permissionDesc, callback);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                notifyPermissionStates(activity, permissionDesc, callback, 1);
            } else {
                final List<String> list = collectUngrantedPermissions(activity, permissionDesc, callback, 1);
                // Case 1: All permissions is granted and requested
                if (list.isEmpty()) {
                    removeCallback(callback);
                }
                // Case 2: Request the permission dialog
                else {
                    final String[] array = list.toArray(new String[list.size()]);
                    pendingRequests.addAll(list);
                    ActivityCompat.requestPermissions(activity, array, 1);
                }
            }
            // 区分场景弹框
            showSceneDialogs(activity, permissions, permissionDesc, callback, 0, getPermissionDescription(permissions[0], activity));
        } else {
            // Collects entries with a saved denial that checkSelfPermission also reports as not
            // granted; isSystemGranted, unlike isGranted, ignores the manifest set.
            List<String> permissionDeniedList = new ArrayList<>();
            for (int i = 0; i < permissionDesc.length; i++) {
                boolean denyRequest = PreferenceUtils2.getInstance().isPermissionDenySaved(permissionDesc[i], true)
                        && !isSystemGranted(activity, permissionDesc[i]);
                if (denyRequest) {
                    permissionDeniedList.add(permissionDesc[i]);
                }
            }
            String[] index2;
            // When no entry qualifies, the privacy dialogs cover the whole permissionDesc array.
            if (permissionDeniedList.isEmpty()) {
                index2 = permissionDesc;
            } else {
                index2 = permissionDeniedList.toArray(new String[0]);
            }
            if (index2.length >= 1) {
                // Starts the privacy-dialog chain at index 0 with the label of its first
                // permission. permissionDesc and permissions become the chain's Android-name and
                // preference-key arrays.
                showPrivacyDialog(activity, index2, permissionDesc, permissions, 0, callback, title, getPermissionLabel(index2[0], activity));
            }
        }
    }

    /**
     * When the permission is ungranted, the permission request process will be executed
     */
    public synchronized void requestPermissions(@Nullable final YQBaseActivity activity,
                                                @NonNull final String[] permissionDesc, @NonNull final String[] permissions,
                                                final @Nullable PermissionCallback callback, final String title, final String content) {
        // Checks run in this order, and the first match wins. First, a settings prompt if no entry
        // is either granted or saved as denied. Next, a settings prompt for the first ungranted
        // entry with a nonzero _STATUS value. Then scene dialogs if everything is granted.
        // Otherwise, privacy dialogs for entries with a saved denial. A null activity ends the
        // call with no callback.
        if (activity == null) {
            return;
        }
        // 获取权限拒绝列表
        List<String> needRequestList = new ArrayList<>();
        for (int i = 0; i < permissionDesc.length; i++) {
            // Same test as the fragment variant: collected only when isPermissionDenySaved and
            // isGranted both return false.
            boolean needRequest = PreferenceUtils2.getInstance().isPermissionDenySaved(permissionDesc[i], true)
                    || isGranted(activity, permissionDesc[i]);
            boolean isDenied = !needRequest;
            if (isDenied) {
                needRequestList.add(permissionDesc[i]);
            }
        }
        if (needRequestList.size() >= permissionDesc.length) {
            // 说明全部勾选了禁止弹框并且没有申请权限
            activity.showConfirmDialog(
                    "未" + title.replace("？", ""),
                    activity.getString(R.string.permission_refuse_default),
                    R.string.immediately_go,
                    R.string.elder_reward_later,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AppSettingsHelper.getInstance().openAppSettings(activity);
                        }
                    },
                    null);
            return;
        }
        // 无法再次申请，引导去设置页
        for (int i = 0; i < permissionDesc.length; i++) {
            int flag = PreferenceUtils.getInstance().getInt(permissionDesc[i] + "_STATUS", 0);
            if (flag != 0 && !isGranted(activity, permissionDesc[i])) {
                activity.showConfirmDialog(
                        "未" + title.replace("？", ""),
                        activity.getString(R.string.permission_refuse_default),
                        R.string.immediately_go,
                        R.string.elder_reward_later,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                AppSettingsHelper.getInstance().openAppSettings(activity);
                            }
                        },
                        null);
                return;
            }
        }
        // 判断权限状态
        // 已经授予了则回调到请求方
        if (areAllGranted(activity, permissionDesc)) {
            addCallback(permissionDesc, callback);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                notifyPermissionStates(activity, permissionDesc, callback, 1);
            } else {
                final List<String> list = collectUngrantedPermissions(activity, permissionDesc, callback, 1);
                // Case 1: All permissions is granted and requested
                if (list.isEmpty()) {
                    removeCallback(callback);
                }
                // Case 2: Request the permission dialog
                else {
                    final String[] array = list.toArray(new String[list.size()]);
                    pendingRequests.addAll(list);
                    ActivityCompat.requestPermissions(activity, array, 1);
                }
            }
            // 区分场景弹框
            if (permissions == null || permissions.length == 0) {
                // With no preference keys there are no scene dialogs to walk, so the callback is
                // told granted directly; requestAllDeclared reaches this path with null keys.
                if (callback != null) {
                    callback.onGranted();
                }
            } else {
                showSceneDialogs(activity, permissions, permissionDesc, callback, 0, getPermissionDescription(permissions[0], activity));
            }
        } else {
            List<String> permissionDeniedList = new ArrayList<>();
            for (int i = 0; i < permissionDesc.length; i++) {
                boolean denyRequest = PreferenceUtils2.getInstance().isPermissionDenySaved(permissionDesc[i], true)
                        && !isSystemGranted(activity, permissionDesc[i]);
                if (denyRequest) {
                    permissionDeniedList.add(permissionDesc[i]);
                }
            }
            // Unlike the other variants, having no entry with a saved denial sends the user to the
            // settings prompt here instead of showing privacy dialogs for everything.
            if (permissionDeniedList.isEmpty()) {
                // 去授权
                activity.showConfirmDialog(
                        "未" + title.replace("？", ""),
                        activity.getString(R.string.permission_refuse_default),
                        R.string.immediately_go,
                        R.string.elder_reward_later,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                AppSettingsHelper.getInstance().openAppSettings(activity);
                            }
                        },
                        null);
                return;
            }
            String[] index2 = permissionDesc;
            if (!permissionDeniedList.isEmpty()) {
                index2 = permissionDeniedList.toArray(new String[0]);
            }
            if (index2.length >= 1) {
                // No listener is passed, so the chain notifies only callback.
                showPrivacyDialog(activity, index2, permissionDesc, permissions, 0, callback, title, getPermissionLabel(index2[0], activity));
            }
        }
    }

    /**
     * When the permission is ungranted, the permission request process will be executed
     */
    public synchronized void requestPermissionsWithListener(@Nullable final YQBaseActivity activity,
                                                            @NonNull final String[] permissionDesc, @NonNull final String[] permissions,
                                                            final @Nullable PermissionCallback callback, final String title, final String content, final PermissionActionListener listener) {
        // Same checks as requestPermissions, except that listener travels with the privacy-dialog
        // chain and the first settings prompt notifies it from both buttons. Also, like the
        // fragment variant, having no saved denial falls back to privacy dialogs for all of
        // permissionDesc.
        if (activity == null) {
            return;
        }
        // 获取权限拒绝列表
        List<String> needRequestList = new ArrayList<>();
        for (int i = 0; i < permissionDesc.length; i++) {
            boolean needRequest = PreferenceUtils2.getInstance().isPermissionDenySaved(permissionDesc[i], true)
                    || isGranted(activity, permissionDesc[i]);
            boolean isDenied = !needRequest;
            if (isDenied) {
                needRequestList.add(permissionDesc[i]);
            }
        }
        if (needRequestList.size() >= permissionDesc.length) {
            // 说明全部勾选了禁止弹框并且没有申请权限
            activity.showConfirmDialog(
                    "未" + title.replace("？", ""),
                    activity.getString(R.string.permission_refuse_default),
                    R.string.immediately_go,
                    R.string.elder_reward_later,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AppSettingsHelper.getInstance().openAppSettings(activity);
                            // Settings are opened first, then listener is notified.
                            if (listener != null) {
                                listener.onAction();
                            }
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (listener != null) {
                                listener.onAction();
                            }
                        }
                    });
            if (listener != null) {
                listener.onAction();
            }
            return;
        }
        // 无法再次申请，引导去设置页
        for (int i = 0; i < permissionDesc.length; i++) {
            int flag = PreferenceUtils.getInstance().getInt(permissionDesc[i] + "_STATUS", 0);
            if (flag != 0 && !isGranted(activity, permissionDesc[i])) {
                activity.showConfirmDialog(
                        "未" + title.replace("？", ""),
                        activity.getString(R.string.permission_refuse_default),
                        R.string.immediately_go,
                        R.string.elder_reward_later,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                AppSettingsHelper.getInstance().openAppSettings(activity);
                            }
                        },
                        null);
                return;
            }
        }
        // 判断权限状态
        // 已经授予了则回调到请求方
        if (areAllGranted(activity, permissionDesc)) {
            addCallback(permissionDesc, callback);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                notifyPermissionStates(activity, permissionDesc, callback, 1);
            } else {
                final List<String> list = collectUngrantedPermissions(activity, permissionDesc, callback, 1);
                // Case 1: All permissions is granted and requested
                if (list.isEmpty()) {
                    removeCallback(callback);
                }
                // Case 2: Request the permission dialog
                else {
                    final String[] array = list.toArray(new String[list.size()]);
                    pendingRequests.addAll(list);
                    ActivityCompat.requestPermissions(activity, array, 1);
                }
            }
            // 区分场景弹框
            showSceneDialogs(activity, permissions, permissionDesc, callback, 0, getPermissionDescription(permissions[0], activity));
        } else {
            List<String> permissionDeniedList = new ArrayList<>();
            for (int i = 0; i < permissionDesc.length; i++) {
                boolean denyRequest = PreferenceUtils2.getInstance().isPermissionDenySaved(permissionDesc[i], true)
                        && !isSystemGranted(activity, permissionDesc[i]);
                if (denyRequest) {
                    permissionDeniedList.add(permissionDesc[i]);
                }
            }
            String[] index2 = permissionDesc;
            if (!permissionDeniedList.isEmpty()) {
                index2 = permissionDeniedList.toArray(new String[0]);
            }
            if (index2.length >= 1) {
                // Passing listener keeps it attached for every later dialog in the chain, since
                // PermissionResultCallback shows the next one through
                // showPrivacyDialogWithListener.
                showPrivacyDialogWithListener(activity, index2, permissionDesc, permissions, 0, callback, title, getPermissionLabel(index2[0], activity), listener);
            }
        }
    }

    /**
     * 用于不重建
     */
    public synchronized void requestPermissionsNoRecreate(@Nullable final YQNoRecreateActivity activity,
                                                          @NonNull final String[] permissionDesc, @NonNull final String[] permissions,
                                                          final @Nullable PermissionCallback callback, final String title, final String content) {
        // Follows the same flow as requestPermissionsFromFragment for a YQNoRecreateActivity.
        // Because of this activity type, PermissionResultCallback picks NoRecreateSettingsListener
        // for its own settings prompt.
        if (activity == null) {
            return;
        }
        // 获取权限拒绝列表
        List<String> needRequestList = new ArrayList<>();
        for (int i = 0; i < permissionDesc.length; i++) {
            boolean needRequest = PreferenceUtils2.getInstance().isPermissionDenySaved(permissionDesc[i], true)
                    || isGranted(activity, permissionDesc[i]);
            boolean isDenied = !needRequest;
            if (isDenied) {
                needRequestList.add(permissionDesc[i]);
            }
        }
        if (needRequestList.size() >= permissionDesc.length) {
            // 说明全部勾选了禁止弹框并且没有申请权限
            activity.showConfirmDialog(
                    "未" + title.replace("？", ""),
                    activity.getString(R.string.permission_refuse_default),
                    R.string.immediately_go,
                    R.string.elder_reward_later,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AppSettingsHelper.getInstance().openAppSettings(activity);
                        }
                    },
                    null);
            return;
        }
        // 无法再次申请，引导去设置页
        for (int i = 0; i < permissionDesc.length; i++) {
            int flag = PreferenceUtils.getInstance().getInt(permissionDesc[i] + "_STATUS", 0);
            if (flag != 0 && !isGranted(activity, permissionDesc[i])) {
                activity.showConfirmDialog(
                        "未" + title.replace("？", ""),
                        activity.getString(R.string.permission_refuse_default),
                        R.string.immediately_go,
                        R.string.elder_reward_later,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                AppSettingsHelper.getInstance().openAppSettings(activity);
                            }
                        },
                        null);
                return;
            }
        }
        // 判断权限状态
        // 已经授予了则回调到请求方
        if (areAllGranted(activity, permissionDesc)) {
            addCallback(permissionDesc, callback);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                notifyPermissionStates(activity, permissionDesc, callback, 1);
            } else {
                final List<String> list = collectUngrantedPermissions(activity, permissionDesc, callback, 1);
                // Case 1: All permissions is granted and requested
                if (list.isEmpty()) {
                    removeCallback(callback);
                }
                // Case 2: Request the permission dialog
                else {
                    final String[] array = list.toArray(new String[list.size()]);
                    pendingRequests.addAll(list);
                    ActivityCompat.requestPermissions(activity, array, 1);
                }
            }
            // 区分场景弹框
            showSceneDialogs(activity, permissions, permissionDesc, callback, 0, getPermissionDescription(permissions[0], activity));
        } else {
            List<String> permissionDeniedList = new ArrayList<>();
            for (int i = 0; i < permissionDesc.length; i++) {
                boolean denyRequest = PreferenceUtils2.getInstance().isPermissionDenySaved(permissionDesc[i], true)
                        && !isSystemGranted(activity, permissionDesc[i]);
                if (denyRequest) {
                    permissionDeniedList.add(permissionDesc[i]);
                }
            }
            String[] index2 = permissionDesc;
            if (!permissionDeniedList.isEmpty()) {
                index2 = permissionDeniedList.toArray(new String[0]);
            }
            if (index2.length >= 1) {
                showPrivacyDialog(activity, index2, permissionDesc, permissions, 0, callback, title, getPermissionLabel(index2[0], activity));
            }
        }
    }

    public synchronized void showNotificationReminder(@NonNull YQBaseActivity activity,
                                                      @NonNull NotificationChoiceListener listener) {
    }

    /**
     * 根据指定权限配置编号，属性名返回中文描述
     *
     * @param property 权限相关配置属性名
     * @param activity 所在页
     * @return 权限中文描述
     */
    private String getPermissionDescription(String property, Activity activity) {
        // Maps a scene preference key, one of those showSceneDialogs reads and writes, to the text
        // its scene dialog shows. A null key or an unlisted key yields the fallback text set just
        // below.
        if (property == null) {
            return "未知";
        }
        String str = "未知";
        switch (property) {
            case "PREFERENCE_CAMERA_REGISTRATION":
                str = "您已单独关闭了个人资料场景下的摄像头权限，为了您的能够正常的拍摄照片作为头像，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_CAMERA_PERSONAL_CENTER_SWITCH":
                str = "您已单独关闭了个人头像场景下的摄像头权限，为了您能够正常的拍摄照片作为头像，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_CAMERA_CHECK_IN_PAGE_SWITCH":
                str = "您已单独关闭了签到场景下的摄像头权限，为了您的能够正常的拍摄照片作为头像，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_CAMERA_SEND_PICTURES":
                str = "您已单独关闭了客服场景下的摄像头权限，为了您的能够正常的拍摄照片并发送，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_CAMERA_COMPUTER_CLASS":
                str = "您已单独关闭了课程场景下的摄像头权限，为了您的能够正常的扫描二维码去上课，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_CAMERA_VIDEO_ON_WHEAT":
                str = "您已单独关闭了课程场景下的摄像头权限，为了您的能够正常通过视频与老师交流，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_CAMERA_VIDEO_RECORDING":
                str = "您已单独关闭了课程场景下的摄像头权限，为了您的能够正常的录制视频作业，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_RECORD_AUDIO_VIDEO_ON_WHEAT":
                str = "您已单独关闭了课程场景下的麦克风权限，为了您在视频上麦时能够正常下输入/发送语音，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_RECORD_AUDIO_VIDEO_RECORDING":
                str = "您已单独关闭了课程场景下的麦克风权限，为了您在录制视频作业时能够正常下输入/发送语音，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_RECORD_AUDIO_TEACHER_INVITED":
                str = "您已单独关闭了课程场景下的麦克风权限，为了您在被老师邀请发言时能够正常下输入/发送语音，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_RECORD_AUDIO_VOICE_ON_THE_MIC":
                str = "您已单独关闭了课程场景下的麦克风权限，为了您在语音上麦时能够正常下输入/发送语音，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_EXTERNAL_COURSE_OFFLINE_DOWNLOAD":
                str = "您已单独关闭了课程场景下的内存卡读取权限，为了您的课程能够正常下载，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_EXTERNAL_WEBVIEW_LOCAL_PICTURE":
                str = "您已单独关闭了活动场景下的内存卡读取权限，为了您在能够正常选择图片，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_EXTERNAL_ACTIVE_SAVES_IMAGES":
                str = "您已单独关闭了活动场景下的内存卡读取权限，为了您在能够正常保存图片，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_EXTERNAL_UPLOADING_DOCUMENTS":
                str = "您已单独关闭了作业场景下的内存卡读取权限，为了您的作业能够正常上传并下载，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_EXTERNAL_PERSONAL_CENTER_SWITCH":
                str = "您已单独关闭了个人头像场景下的内存卡读取权限，为了您的头像能够正常上传并下载，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_EXTERNAL_APPOINTMENT":
                str = "您已单独关闭了课程场景下的内存卡读取权限，为了您在填写预约信息时能够正常上传图片，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_EXTERNAL_REGISTRATION":
                str = "您已单独关闭了个人资料场景下的内存卡读取权限，为了您的头像能够正常上传/下载，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_EXTERNAL_MY_PROTOCOL_SAVES_PICTURES":
                str = "您已单独关闭了课程协议场景下的内存卡读取权限，为了您的协议图片能够正常下载，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_EXTERNAL_TEACHER_EVALUATION":
                str = "您已单独关闭了课程场景下的内存卡读取权限，为了您在评价老师时能够正常上传图片，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_EXTERNAL_VIDEO_RECORDING":
                str = "您已单独关闭了课程场景下的内存卡读取权限，为了您在录制的视频作业时能够正常上传，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_EXTERNAL_CLASS_EVALUATION":
                str = "您已单独关闭了课程场景下的内存卡读取权限，为了您在评价课程时能够正常上传图片，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_EXTERNAL_CUSTOMER_SERVICE":
                str = "您已单独关闭了客服咨询场景下的内存卡读取权限，为了您在选择图片能够正常上传，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_EXTERNAL_NOTES_ADD_PICTURES":
                str = "您已单独关闭了题目笔记场景下的内存卡读取权限，为了您在记录题目笔记时能够正常添加图片，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_EXTERNAL_CHECK_IN_PAGE_SWITCH":
                str = "您已单独关闭了任务中心场景下的内存卡读取权限，为了您在选择头像 时能够正常上传，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_EXTERNAL_CENTER_SHARES":
                str = "您已单独关闭了任务中心场景下的内存卡读取权限，为了您在分享签到卡片时能够正常下载图片，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_EXTERNAL_PICTURE_SELECTION":
                str = "您已单独关闭了练习/作业/背诵计划场景下的内存卡读取权限，为了您在选择图片能够正常上传，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_CALENDAR_MOCK_REMIND":
                str = "您已单独关闭了模考场景下的日历权限，为了您在报名的模考开始时能够正常接收提醒，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_CALENDAR_SALE_TO_REMIND":
                str = "您已单独关闭了刷题场景下的日历权限，为了您在学练计划开售时能够正常接收提醒，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_CALENDAR_DUE_TO_REMIND":
                str = "您已单独关闭了刷题场景下的日历权限，为了您在学练计划的任务到期时能够正常接收提醒，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_EXTERNAL_PLAN_TO_SHARE_AND_SAVE":
                str = "您已单独关闭了刷题计划场景下的内存卡读取权限，为了您在分享、保存练习结果时能够正常下载图片，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_EXTERNAL_SAVES_ASSESS":
                str = "您已单独关闭了测评场景下的内存卡读取权限，为了您能够正常保存测评结果，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_EXTERNAL_ADD_PICTURES_FOR_FEEDBACK":
                str = "您已单独关闭了意见反馈场景下的内存卡读取权限，为了您在选择图片能够正常上传，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            case "PREFERENCE_EXTERNAL_SHARE_AND_SAVE_CARDS":
                str = "您已单独关闭了题目解析场景下的内存卡读取权限，为了您在分享、保存题目解析卡片时能够正常下载图片，是否重新开启？开启后您可以通过“我的-设置-隐私管理-权限管理”在对应权限下单独关闭。";
                break;
            default:
                break;
        }
        return str;
    }

    /**
     * 根据指定权限，返回中文描述
     *
     * @param permission 权限
     * @param activity   所在页
     * @return 中文描述
     */
    final String getPermissionLabel(String permission, Activity activity) {
        // Maps an Android permission name to a string resource for the privacy dialog. Both
        // calendar permissions share one label. The storage and media permissions share another
        // with every unlisted permission. A null permission throws NullPointerException from the
        // switch.
        String label;

        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                label = activity.getString(R.string.maike_perm_text);
                break;
            case Manifest.permission.CAMERA:
                label = activity.getString(R.string.camera_perm_text);
                break;
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                label = activity.getString(R.string.calinder_perm_text);
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_MEDIA_AUDIO:
            case Manifest.permission.READ_MEDIA_VIDEO:
                label = activity.getString(R.string.write_perm_text);
                break;
            default:
                label = activity.getString(R.string.write_perm_text);
        }

        return label;
    }

    /**
     * Request all permissions declared by the application
     **/
    public synchronized void requestAllDeclared(@Nullable Activity activity, @Nullable PermissionCallback callback) {
        // A null activity returns with no callback. Otherwise every manifest permission becomes
        // permissionDesc, with null preference keys and an empty title, so an app that is fully
        // granted goes straight to callback.onGranted. The activity must be a YQBaseActivity for
        // the cast.
        if (activity == null) {
            return;
        }

        final String[] permissions = getRequestedPermissions(activity);
        requestPermissions((YQBaseActivity) activity, permissions, null, callback, "", "");
    }

    /**
     * Are all permissions granted exclusively?
     *
     * @return Returns true if all permissions in the given array were granted by the user
     */
    public synchronized boolean areAllGranted(@Nullable Context context, @NonNull final String[] permissions) {
        // A null context counts as not granted. An empty array counts as granted, since result
        // starts true. The &= keeps checking every entry instead of stopping at the first false.
        if (context == null) {
            return false;
        }

        boolean result = true;

        for (String permission : permissions) {
            result &= isGranted(context, permission);
        }

        return result;
    }

    /**
     * Is the permission granted exclusively?
     *
     * @return Returns true if the given permission is granted or not declared in Manifest.xml
     */
    public synchronized boolean isGranted(@Nullable Context context, @NonNull final String permission) {
        // Counts a permission absent from the manifest set as granted; a null context gives false.
        return context != null && (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED || !declaredPermissions.contains(permission));
    }

    /**
     * Applies the same per-entry test as isGranted but stops at the first failure. It returns
     * false for an empty list, whereas areAllGranted returns true for an empty array. With a null
     * context, any non-empty list is false.
     */
    public synchronized boolean areAllListGranted(@Nullable Context context, @NonNull final List<String> permissions) {
        boolean result = false;

        for (int i = 0; i < permissions.size(); i++) {
            if (context != null && (ContextCompat.checkSelfPermission(context, permissions.get(i)) == PackageManager.PERMISSION_GRANTED || !declaredPermissions.contains(permissions.get(i)))) {
                result = true;
            } else {
                result = false;
            }

            if (!result) {
                return false;
            }
        }

        return result;
    }

    /**
     * Is permission granted even if not declared in Manifest.xml
     *
     * @return True if the given permission is granted, false otherwise
     */
    public synchronized boolean isSystemGranted(@Nullable Context context, @NonNull final String permission) {
        // Asks only the system, so a permission missing from the manifest is false here even
        // though isGranted would return true.
        return context != null && (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Must call this method inside Activity's onRequestPermissionsResult to ensure callback will be removed
     */
    public synchronized void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only pairs present in both arrays are looked at; for example, 2 names with 1 result uses
        // just the first pair.
        final int size = Math.min(permissions.length, grantResults.length);
        final Iterator<WeakReference<PermissionCallback>> iterator = callbacks.iterator();

        // Find and remove callback that have been responsed from
        while (iterator.hasNext()) {
            final PermissionCallback callback = iterator.next().get();

            // A callback is removed when it has been collected, or when onPermissionResult returns
            // true for any returned pair. One that returns false for all pairs stays registered
            // for later results. When size is 0 the inner loop never runs and nothing is removed,
            // not even collected entries.
            for (int i = 0; i < size; i++) {
                if (callback == null || callback.onPermissionResult(permissions[i], grantResults[i])) {
                    iterator.remove();
                    break;
                }
            }
        }

        // Remove pending requests
        for (int i = 0; i < size; i++) {
            // Every answered name leaves pendingRequests, granted or not, so it can be requested
            // again later.
            pendingRequests.remove(permissions[i]);
        }
    }

    /**
     * Listener for dialog actions
     */
    public interface PermissionActionListener {
        /**
         * Notified when the privacy dialog is dismissed, when PermissionResultCallback passes on a
         * rejection, and from both buttons of requestPermissionsWithListener's first settings
         * prompt.
         */
        void onAction();
    }
}
