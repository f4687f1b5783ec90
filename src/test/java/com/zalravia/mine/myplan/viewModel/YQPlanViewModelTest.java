package com.zalravia.mine.myplan.viewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.mission.YQMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The plan page: it lists the user's plans of public types 4 to 6 (not the question banks), pins
 * only a plan the user has, and offers the user's live vouchers.
 */
@RunWith(RobolectricTestRunner.class)
public class YQPlanViewModelTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.get();
    }

    private static <T> T answer(LiveData<T> data) throws InterruptedException {
        StandInServer.await(() -> data.getValue() != null);
        return data.getValue();
    }

    @Test
    public void listsPlansPinsOwnedOnesAndOffersLiveVouchers() throws Exception {
        YQPlanViewModel model = new YQPlanViewModel();

        List<YQMap> plans = answer(model.getMineUserMaps2());
        assertEquals(1, plans.size());
        assertEquals(9, plans.get(0).getId());

        assertTrue(answer(model.setTopTime(9, false)));
        assertTrue(answer(model.setTopTime(9, true)));
        assertFalse(answer(model.setTopTime(7777, false)));

        assertEquals(2, answer(model.requestVoucher()).getSortVouchersByMap(7).size());
    }
}
