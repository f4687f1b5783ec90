package com.zalravia.logicprocessor.model;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalravia.stubserver.StubServer;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * One server stand-in for the tests that go through the repositories (they keep their API
 * service, and so its host, for good), and a wait for an answer delivered on the main looper.
 */
public final class StandInServer {

    private static StubServer server;

    private StandInServer() {
    }

    public static synchronized StubServer get() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty(YQRetrofitHelper.KEY_API_URL, server.getUrl());
        return server;
    }

    /** Idles the main looper until the reference is set (at most 10 s). */
    public static <T> T await(AtomicReference<T> result) throws InterruptedException {
        await(() -> result.get() != null);
        return result.get();
    }

    /** Idles the main looper until done holds (the answer reached its callback), at most 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
