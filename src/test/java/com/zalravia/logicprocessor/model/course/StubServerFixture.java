package com.zalravia.logicprocessor.model.course;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalravia.logicprocessor.model.YQRetrofitHelper;
import com.zalravia.stubserver.StubServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * One server stand-in for the test run: the repositories keep the API service they were created
 * with, so the server they were pointed at stays up. Tests that change its data undo the change.
 */
public final class StubServerFixture {

    private static StubServer server;

    private StubServerFixture() {
    }

    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty(YQRetrofitHelper.KEY_API_URL, server.getUrl());
        return server;
    }

    /** Runs the main looper until done holds (the answer reached its callback), for at most 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer from the server stand-in");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
