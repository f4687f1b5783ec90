package com.zalravia.base.utils.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The outcomes of a permission request: granted, denied (asked once until its result), permanently
 * denied (sent to the settings), and undeclared.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    public static class Screen extends YQBaseActivity {
    }

    private static final String SCENE = "PREFERENCE_CAMERA_AVATAR";

    private final List<String> events = new ArrayList<>();
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onGranted() {
            events.add("granted");
        }

        @Override
        public void onRejected(String action) {
            events.add("rejected");
        }

        @Override
        public synchronized void onPermissionState(String permission, PermissionState state, int requestCode) {
            events.add(permission + " " + state);
        }
    };

    private Screen screen;
    private PermissionManager manager;

    @Before
    public void setUp() throws Exception {
        // The manager reads the permissions the manifest declares once, when it is made; each test
        // makes it anew.
        dropInstance();
        manager = PermissionManager.getInstance();
        screen = Robolectric.buildActivity(Screen.class).setup().get();
    }

    @After
    public void dropInstance() throws ReflectiveOperationException {
        Field instance = PermissionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A granted permission whose scene was agreed to before is reported granted, with no dialog. */
    @Test
    public void aGrantedPermissionWithAnAgreedSceneIsGrantedAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PreferenceUtils.getInstance().putInt(SCENE, 1);

        manager.requestPermissions(screen, new String[]{Manifest.permission.CAMERA}, new String[]{SCENE}, callback, "开启相机权限？", "");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("android.permission.CAMERA GRANTED", "granted"), events);
        assertTrue(screen.getSupportFragmentManager().getFragments().isEmpty());
    }

    /** A granted permission whose scene is not agreed yet asks first; disagreeing rejects and stores nothing. */
    @Test
    public void disagreeingToTheSceneRejectsAndAsksAgainNextTime() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PreferenceUtils.getInstance().putInt(SCENE, 2);

        manager.requestPermissions(screen, new String[]{Manifest.permission.CAMERA}, new String[]{SCENE}, callback, "开启相机权限？", "");
        shadowOf(Looper.getMainLooper()).idle();
        screen.getSupportFragmentManager().findFragmentByTag("yqSceneDialog").getView().findViewById(R.id.disagree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("rejected", events.get(events.size() - 1));
        assertEquals(2, PreferenceUtils.getInstance().getInt(SCENE, 2));
    }

    /** A denied permission is handed out for the system request once, and again only after its result. */
    @Test
    public void aDeniedPermissionIsRequestedOnceUntilItsResult() {
        String[] camera = {Manifest.permission.CAMERA};

        List<String> first = manager.collectUngrantedPermissions(screen, camera, callback, 1);
        manager.pendingRequests.addAll(first);
        List<String> whilePending = manager.collectUngrantedPermissions(screen, camera, callback, 1);
        manager.onRequestPermissionsResult(camera, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(List.of(Manifest.permission.CAMERA), first);
        assertEquals(Collections.emptyList(), whilePending);
        assertEquals(List.of(Manifest.permission.CAMERA), manager.collectUngrantedPermissions(screen, camera, callback, 1));
        assertTrue(events.isEmpty());
    }

    /** A permission marked as refused for good sends the user to the settings instead of asking. */
    @Test
    public void aPermanentlyDeniedPermissionOffersTheSettings() {
        PreferenceUtils.getInstance().putInt(Manifest.permission.CAMERA + "_STATUS", 1);

        manager.requestPermissions(screen, new String[]{Manifest.permission.CAMERA}, new String[]{SCENE}, callback, "开启相机权限？", "");
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(R.string.permission_refuse_default),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(events.isEmpty());
    }

    /** A permission the app does not declare counts as granted and is reported as not found. */
    @Test
    public void anUndeclaredPermissionCountsAsGranted() {
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION};

        assertTrue(manager.isGranted(screen, Manifest.permission.ACCESS_FINE_LOCATION));
        assertTrue(manager.collectUngrantedPermissions(screen, location, callback, 1).isEmpty());
        assertEquals(List.of("android.permission.ACCESS_FINE_LOCATION NOT_FOUND"), events);
        assertFalse(manager.isSystemGranted(screen, Manifest.permission.ACCESS_FINE_LOCATION));
    }
}
