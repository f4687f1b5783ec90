/*
 * Calls the repositories from Injection against the shared stub server. Each call gets a
 * StandInServer.into callback that stores the answer in an AtomicReference, and the test awaits
 * it. One test checks that the event token from the answer is kept in the session. The other edits
 * the server's work_time slots: it first opens them to the whole day, then puts a closure around
 * now on one slot. It restores the seeded copy afterwards.
 */
package com.zalravia.logicprocessor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.model.WorkTimeResponse;
import com.zalravia.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The rules the app's screens rely on, through the repositories as those screens call them.
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoryRulesTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
    }

    /** The login page asks for an event token only while the session has none. */
    @Test
    public void eventTokenIsKeptInTheSession() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        Injection.provideConfigRepository().getEventToken(StandInServer.into(answer));
        // The answer arrives as a JSONObject, and its "dot_token" must equal what the session now
        // returns.
        assertEquals(((JSONObject) StandInServer.await(answer)).getString("dot_token"), UserSession.getInstance().getDotToken());
    }

    private boolean serviceOpen() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        Injection.provideConfigRepository().getWorkTime(StandInServer.into(answer));
        return ((WorkTimeResponse) StandInServer.await(answer)).isWithinAllowedTime(false);
    }

    /** The help desk opens within the day's work hours, and not while a closure is on. */
    @Test
    public void serviceIsOpenInWorkHoursUnlessClosed() throws Exception {
        // A deep copy is taken before the slots are edited, so the seeded work_time can be
        // restored.
        JsonObject seeded = server.data().getAsJsonObject("work_time").deepCopy();
        JsonArray slots = server.data().getAsJsonObject("work_time").getAsJsonArray("work_time_list");
        for (JsonElement slot : slots) {
            // The hours run from 0 to 2*24*60*60 = 172800 s, i.e. 48 hours, which covers every
            // time of day.
            slot.getAsJsonObject().addProperty("work_start_time", 0);
            slot.getAsJsonObject().addProperty("work_end_time", 2 * 24 * 60 * 60);
        }
        assertTrue(serviceOpen());

        // Seconds since the epoch, so start_time and end_time frame a 120 s closure, now-60 to
        // now+60.
        long now = System.currentTimeMillis() / 1000;
        // Index 2 needs at least three slots in the seeded data.
        slots.get(2).getAsJsonObject().addProperty("start_time", now - 60);
        slots.get(2).getAsJsonObject().addProperty("end_time", now + 60);
        assertFalse(serviceOpen());
        server.data().add("work_time", seeded);
    }
}
