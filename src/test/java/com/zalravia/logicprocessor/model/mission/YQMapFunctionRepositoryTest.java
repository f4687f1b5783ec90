package com.zalravia.logicprocessor.model.mission;

import com.zalravia.logicprocessor.model.StandInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.mission.api.YQUserFavoriteDetailsModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The explanation screen adds and removes favourites; the mission map lists the map's favourite
 * questions (an empty list shows "no collection").
 */
@RunWith(RobolectricTestRunner.class)
public class YQMapFunctionRepositoryTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.get();
    }

    private static void favorite(boolean on) throws Exception {
        AtomicReference<Object> done = new AtomicReference<>();
        Injection.provideMapFunctionRepository().setQuestionFavoriteOrDelete(1, 1, 7, 3, 0, 0, 0, 0, 0, on,
                new YQResponseCallback() {
                    @Override
                    public void onSuccess() {
                        done.set(true);
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        done.set(error);
                    }
                });
        assertEquals(Boolean.TRUE, StandInServer.await(done));
    }

    private static YQUserFavoriteDetailsModel favorites() throws Exception {
        AtomicReference<YQUserFavoriteDetailsModel> details = new AtomicReference<>();
        Injection.provideMapFunctionRepository().getFavoriteDetails(7, new YQMapFunctionDataSource.GetFavoriteDetailsCallback() {
            @Override
            public void onFavoriteDetailsLoaded(YQUserFavoriteDetailsModel model) {
                details.set(model);
            }

            @Override
            public void onDataNotAvailable(RequestError error) {
            }
        });
        return StandInServer.await(details);
    }

    @Test
    public void aFavouriteIsListedUntilItIsRemoved() throws Exception {
        favorite(true);
        assertEquals(1, favorites().getFavorites().size());
        assertEquals(3, favorites().getFavorites().get(0).getQuestionId());
        favorite(false);
        assertTrue(favorites().getFavorites().isEmpty());
    }
}
