package com.zalravia.logicprocessor.model.mission;

import com.zalravia.logicprocessor.model.StandInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.mission.api.YQMapUserErrorCountModel;
import com.zalravia.stubserver.StubServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The mission map shows an error badge while the map's error count is above 0 and clears the
 * count when the badge is hidden; the deep link opens a question bank only when it is bought.
 */
@RunWith(RobolectricTestRunner.class)
public class YQMapsRepositoryTest {

    private static int errorCount(YQMap map) throws Exception {
        AtomicReference<YQMapUserErrorCountModel> count = new AtomicReference<>();
        Injection.provideMapsRepository().getMapUserErrorCount(map, new YQMapsDataSource.GetUserErrorCountCallback() {
            @Override
            public void onUserErrorCount(YQMapUserErrorCountModel model) {
                count.set(model);
            }

            @Override
            public void onDataNotAvailable(RequestError error) {
            }
        });
        return StandInServer.await(count).getCount();
    }

    private static boolean bankBought() throws Exception {
        AtomicReference<YQQuestionBankProgressBean> progress = new AtomicReference<>();
        Injection.provideMapsRepository().getQuestionBankProgress(8, new YQMapsDataSource.QuestionBankProgressCallback() {
            @Override
            public void onSuccess(YQQuestionBankProgressBean response) {
                progress.set(response);
            }

            @Override
            public void onFailure(RequestError error) {
            }
        });
        return StandInServer.await(progress).getUserMap().isBought();
    }

    @Test
    public void wrongAnswersCountUntilTheBadgeIsCleared() throws Exception {
        StubServer server = StandInServer.get();
        AtomicReference<YQMap> map = new AtomicReference<>();
        Injection.provideMapsRepository().getMapQuery(8, new YQMapsDataSource.GetMapQueryCallback() {
            @Override
            public void onMapQueryLoaded(YQMap loaded) {
                map.set(loaded);
            }

            @Override
            public void onDataNotAvailable(RequestError error) {
            }
        });
        assertEquals(0, errorCount(StandInServer.await(map)));

        YQMapPracticeRepositoryTest.send(8, 811, "practice", new JSONArray()
                .put(StandInServer.row(5, "[[\"B\"]]", 1)));
        assertEquals(1, errorCount(map.get()));

        Injection.provideMapsRepository().clearMapUserErrorCountById(8);
        StandInServer.await(() -> server.data().getAsJsonArray("user_maps").toString().contains("error_seen_seq"));
        assertEquals(0, errorCount(map.get()));
    }

    @Test
    public void aMapIsUnpaidUntilBought() throws Exception {
        JsonObject user = StandInServer.get().data().getAsJsonObject("user");
        assertFalse(bankBought());
        user.getAsJsonArray("bought_maps").add(8);
        try {
            assertTrue(bankBought());
        } finally {
            user.getAsJsonArray("bought_maps").remove(0);
        }
    }
}
