package com.zalravia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonArray;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Watch time of a screen's lesson: counted from start, and on stop its segments reported and the
 * watch sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchTimeTrackerTest {

    public static class Screen extends YQBaseActivity {
    }

    @Test
    public void aStoppedWatchIsSentToTheServer() throws Exception {
        StubServer server = StandInServer.get();
        int before = count(server, "lesson_watch_logs");
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        WatchTimeTracker tracker = new WatchTimeTracker(screen, 4);
        tracker.start(1, 2, 30, 7, 5, "1");
        StandInServer.await(() -> tracker.watchedSeconds >= 0);
        tracker.stop(1);

        assertNull(tracker.segments);
        StandInServer.await(() -> count(server, "lesson_watch_logs") > before);
        JsonArray logs = server.data().getAsJsonArray("lesson_watch_logs");
        assertEquals(before + 1, logs.size());
        assertEquals(4, logs.get(logs.size() - 1).getAsJsonObject().get("mode").getAsInt());
    }

    private static int count(StubServer server, String key) {
        return server.data().has(key) ? server.data().getAsJsonArray(key).size() : 0;
    }
}
