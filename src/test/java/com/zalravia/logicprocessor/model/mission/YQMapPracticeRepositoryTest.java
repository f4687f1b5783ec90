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
 * YQExerciseActivity sends a level's answers with the correctness it worked out, and reads its
 * baseline back from the level's type stats of the map query; answers it could not send wait in
 * PracticeRecorder for syncPendingBatch.
 */
@RunWith(RobolectricTestRunner.class)
public class YQMapPracticeRepositoryTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.get();
    }

    static void send(int mapId, int levelId, String type, JSONArray answers) throws Exception {
        StandInServer.practise(mapId, levelId, type, answers, new JSONObject().put("currentIndex", answers.length() - 1), answers);
    }

    @Test
    public void theServerScoresAnswersAgainstTheKey_andTheLevelStatsCountThem() throws Exception {
        // both answers match the keys (A; A and B) though the rows say they are wrong
        send(7, 711, "practice", new JSONArray().put(StandInServer.row(1, "[[\"A\"]]", 0)).put(StandInServer.row(2, "[[\"A\",\"B\"]]", 0)));

        AtomicReference<YQMap> map = new AtomicReference<>();
        Injection.provideMapsRepository().getMapQuery(7, new YQMapsDataSource.GetMapQueryCallback() {
            @Override
            public void onMapQueryLoaded(YQMap loaded) {
                map.set(loaded);
            }

            @Override
            public void onDataNotAvailable(RequestError error) {
            }
        });
        YQLevel level = StandInServer.await(map).getChapterData().get(0).getLevels().get(0);
        // the level's stats are by question type: question 1 is its single-choice one, 2 its multiple-choice one
        for (String type : new String[]{"单选题", "多选题"}) {
            assertEquals(1, level.getTypeJson(type).getCorrect());
            assertEquals(0, level.getTypeJson(type).getWrong());
        }
    }

    @Test
    public void answersTheServerRefusesWaitOnTheDevice() throws Exception {
        AtomicReference<RequestError> error = new AtomicReference<>();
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

        JSONObject pending = new PracticeRecorder().getPendingBatch(7, 712);
        assertNotNull(pending);
        JSONObject entry = pending.getJSONArray("batch").getJSONObject(0);
        assertEquals("practice", entry.getString("type"));
        assertEquals(999, entry.getJSONArray("increment_data").getJSONObject(0).getInt("id"));
    }
}
