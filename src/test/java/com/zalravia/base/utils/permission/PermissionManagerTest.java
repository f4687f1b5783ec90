package com.zalravia.base.utils.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.utils.PreferenceUtils;
import com.zalravia.homeactivity.HomeScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The outcomes of a permission request, as the launcher asks for the camera to scan a code (an
 * ad's link): granted, denied (asked once until its result), permanently denied (sent to the
 * settings), and undeclared.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    private static final String SCAN = "https://www.edu-portal.example/ads.html?t=scanQR&type=1";
    private static final String SCENE = "PREFERENCE_CAMERA_COMPUTER_CLASS";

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

    @Before
    @After
    public void dropInstance() throws ReflectiveOperationException {
        // The manager reads the permissions the manifest declares once, when it is made; each test
        // makes it anew.
        Field instance = PermissionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A granted camera whose scene was agreed to before opens the scanner, with no dialog. */
    @Test
    public void aGrantedPermissionWithAnAgreedSceneIsGrantedAtOnce() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PreferenceUtils.getInstance().putInt(SCENE, 1);
        List<String> lost = new ArrayList<>();
        try (AutoCloseable recorder = RouteOpener.recordLost(lost)) {
            Activity home = HomeScreen.tapAd(SCAN);

            assertTrue(lost.toString(), !lost.isEmpty() && lost.get(0).contains("/video/qr_scanner"));
            assertEquals(null, ((AppCompatActivity) home).getSupportFragmentManager().findFragmentByTag("yqSceneDialog"));
        }
    }

    /** A granted camera whose scene is not agreed yet asks; disagreeing stores nothing, so it is asked again next time. */
    @Test
    public void disagreeingToTheSceneStoresNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PreferenceUtils.getInstance().putInt(SCENE, 2);
        AppCompatActivity home = (AppCompatActivity) HomeScreen.tapAd(SCAN);
        Fragment scene = home.getSupportFragmentManager().findFragmentByTag("yqSceneDialog");
        scene.requireView().findViewById(R.id.disagree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(scene.isAdded());
        assertEquals(2, PreferenceUtils.getInstance().getInt(SCENE, 2));
    }

    /** A camera refused for good sends the user to the settings instead of asking. */
    @Test
    public void aPermanentlyDeniedPermissionOffersTheSettings() throws Exception {
        PreferenceUtils.getInstance().putInt(Manifest.permission.CAMERA + "_STATUS", 1);
        Activity home = HomeScreen.tapAd(SCAN);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.permission_refuse_default),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /** A denied permission is handed out for the system request once, and again only after its result. */
    @Test
    public void aDeniedPermissionIsRequestedOnceUntilItsResult() throws Exception {
        Activity home = HomeScreen.launch();
        PermissionManager manager = PermissionManager.getInstance();
        String[] camera = {Manifest.permission.CAMERA};

        List<String> first = manager.collectUngrantedPermissions(home, camera, callback, 1);
        manager.pendingRequests.addAll(first);
        List<String> whilePending = manager.collectUngrantedPermissions(home, camera, callback, 1);
        manager.onRequestPermissionsResult(camera, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(List.of(Manifest.permission.CAMERA), first);
        assertEquals(Collections.emptyList(), whilePending);
        assertEquals(List.of(Manifest.permission.CAMERA), manager.collectUngrantedPermissions(home, camera, callback, 1));
        assertTrue(events.isEmpty());
    }

    /** A permission the app does not declare counts as granted and is reported as not found. */
    @Test
    public void anUndeclaredPermissionCountsAsGranted() throws Exception {
        Activity home = HomeScreen.launch();
        PermissionManager manager = PermissionManager.getInstance();
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION};

        assertTrue(manager.isGranted(home, Manifest.permission.ACCESS_FINE_LOCATION));
        assertTrue(manager.collectUngrantedPermissions(home, location, callback, 1).isEmpty());
        assertEquals(List.of("android.permission.ACCESS_FINE_LOCATION NOT_FOUND"), events);
        assertFalse(manager.isSystemGranted(home, Manifest.permission.ACCESS_FINE_LOCATION));
    }
}
