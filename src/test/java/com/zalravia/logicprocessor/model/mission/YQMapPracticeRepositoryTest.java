/*
 * Sends one practice answer for map 7, level 712 through the repository from Injection and expects
 * the server to refuse it with code 404. It then checks that PracticeRecorder holds the unsent
 * batch for that map and level, with its first entry keeping the type and the answer's question
 * id.
 */
package com.zalravia.logicprocessor.model.mission;

import com.zalravia.logicprocessor.model.StandInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.storage.local.PracticeRecorder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Answers that YQExerciseActivity could not send wait in PracticeRecorder for syncPendingBatch.
 */
@RunWith(RobolectricTestRunner.class)
public class YQMapPracticeRepositoryTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.get();
    }

    @Test
    public void answersTheServerRefusesWaitOnTheDevice() throws Exception {
        AtomicReference<RequestError> error = new AtomicReference<>();
        // One answer row for question 999, built by StandInServer.row; the same array is passed
        // for both answer arguments.
        JSONArray answers = new JSONArray().put(StandInServer.row(999, "[[\"A\"]]", 1));
        Injection.provideMapPracticeRepository().setUserExercise(7, 712, "practice", answers, new JSONObject(), answers,
                new YQMapPracticeDataSource.SetUserExerciseCallback() {
                    @Override
                    public void onSetUserExerciseLoaded() {
                    }

                    @Override
                    public void onDataNotAvailable(RequestError failure) {
                        error.set(failure);
                    }
                });
        assertEquals(404, StandInServer.await(error).getCode());

        // getPendingBatch returns null when nothing is waiting, so a non-null result shows that
        // the refused answer was kept.
        JSONObject pending = new PracticeRecorder().getPendingBatch(7, 712);
        assertNotNull(pending);
        JSONObject entry = pending.getJSONArray("batch").getJSONObject(0);
        assertEquals("practice", entry.getString("type"));
        assertEquals(999, entry.getJSONArray("increment_data").getJSONObject(0).getInt("id"));
    }
}
