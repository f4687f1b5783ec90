package com.zalravia.base.utils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.zalravia.logicprocessor.model.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * DateTimeUtils takes the server's time (config/meta_time, in seconds) and keeps it with the
 * elapsed-time base it was read at.
 */
@RunWith(RobolectricTestRunner.class)
public class DateTimeUtilsServerTimeTest {

    @Test
    public void syncStoresTheServerTimeInSeconds() throws Exception {
        StandInServer.get();
        // Taken before the sync starts, so the stored server time must be at least this value;
        // both bounds are in seconds, like the stored value.
        long before = System.currentTimeMillis() / 1000;
        DateTimeUtils.getInstance().restartServerTimeSync();
        long end = System.currentTimeMillis() + 10_000;
        // The sync answers asynchronously, so this loop drains main-looper tasks every 10 ms until
        // the key leaves its default of 0 or 10 s have passed; if nothing was stored, the range
        // check below fails.
        while (PreferenceUtils2.getInstance().getLong("PREFERENCE_LAST_SERVER_TIME", 0) == 0
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        long serverTime = PreferenceUtils2.getInstance().getLong("PREFERENCE_LAST_SERVER_TIME", 0);
        assertTrue(serverTime >= before && serverTime <= System.currentTimeMillis() / 1000);
        // Cancel and clear, so the singleton's periodic sync does not carry on into later tests.
        DateTimeUtils.getInstance().getTimer().cancel();
        DateTimeUtils.getInstance().clearTimer();
    }

    @Test
    public void afterARebootTheTimeSavedInTheEarlierBootIsNotUsed() {
        Context app = RuntimeEnvironment.getApplication();
        // Offline, so the restarted sync ends without a new server time.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DateTimeUtils.getInstance().restartServerTimeSync();
        long now = System.currentTimeMillis() / 1000;
        // Saved a day into the first boot; the device has booted again since.
        PreferenceUtils2.getInstance().putLong("PREFERENCE_LAST_SERVER_TIME", now);
        // The saved elapsed base lies 86400 s ahead of the current one. If the saved pair were
        // trusted, the result would be now + (elapsed − (elapsed + 86400)) = now − 86400, which is
        // below the lower bound asserted below.
        PreferenceUtils2.getInstance().putLong("PREFERENCE_LAST_ELAPSED_REAL_TIME", SystemClock.elapsedRealtime() / 1000 + 86400);
        PreferenceUtils2.getInstance().putInt("PREFERENCE_LAST_BOOT_COUNT", 1);
        // The system boot count of 2 against the stored 1 is what marks the reboot.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.BOOT_COUNT, 2);
        long time = DateTimeUtils.getInstance().getServerTimeSeconds();
        assertTrue(time >= now && time <= System.currentTimeMillis() / 1000);
        DateTimeUtils.getInstance().getTimer().cancel();
        DateTimeUtils.getInstance().clearTimer();
    }
}
