package com.zalravia.base.utils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalravia.logicprocessor.model.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * DateTimeUtils takes the server's time (config/meta_time, in seconds) and keeps it with the
 * elapsed-time base it was read at.
 */
@RunWith(RobolectricTestRunner.class)
public class DateTimeUtilsServerTimeTest {

    @Test
    public void syncStoresTheServerTimeInSeconds() throws Exception {
        StandInServer.get();
        long before = System.currentTimeMillis() / 1000;
        DateTimeUtils.getInstance().restartServerTimeSync();
        long end = System.currentTimeMillis() + 10_000;
        while (PreferenceUtils2.getInstance().getLong("PREFERENCE_LAST_SERVER_TIME", 0) == 0
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        long serverTime = PreferenceUtils2.getInstance().getLong("PREFERENCE_LAST_SERVER_TIME", 0);
        assertTrue(serverTime >= before && serverTime <= System.currentTimeMillis() / 1000);
        DateTimeUtils.getInstance().getTimer().cancel();
        DateTimeUtils.getInstance().clearTimer();
    }
}
