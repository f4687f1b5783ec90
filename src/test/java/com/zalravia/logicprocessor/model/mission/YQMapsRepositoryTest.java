package com.zalravia.logicprocessor.model.mission;

import com.zalravia.logicprocessor.model.StandInServer;
import static org.junit.Assert.assertEquals;

import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.mission.api.YQMapUserErrorCountModel;
import com.zalravia.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The mission map shows an error badge while the map's error count is above 0 and clears the
 * count when the badge is hidden.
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

        JSONArray answers = new JSONArray().put(StandInServer.row(5, "[[\"B\"]]", 1));
        StandInServer.practise(8, 811, "practice", answers, new JSONObject().put("currentIndex", 0), answers);
        assertEquals(1, errorCount(map.get()));

        Injection.provideMapsRepository().clearMapUserErrorCountById(8);
        StandInServer.await(() -> server.data().getAsJsonArray("user_maps").toString().contains("error_seen_seq"));
        assertEquals(0, errorCount(map.get()));
    }
}
