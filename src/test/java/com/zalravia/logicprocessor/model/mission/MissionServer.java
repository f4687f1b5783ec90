package com.zalravia.logicprocessor.model.mission;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalravia.logicprocessor.model.YQRetrofitHelper;
import com.zalravia.stubserver.StubServer;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * One server stand-in for the mission repository tests (the repositories keep the API service,
 * and so the host, they were created with), and waits for answers delivered on the main looper.
 */
final class MissionServer {

    private static StubServer server;

    private MissionServer() {
    }

    static synchronized StubServer get() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty(YQRetrofitHelper.KEY_API_URL, server.getUrl());
        return server;
    }

    /** Runs the main looper until done holds, for at most 10 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer from the server stand-in");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static <T> T await(AtomicReference<T> result) throws InterruptedException {
        await(() -> result.get() != null);
        return result.get();
    }
}
