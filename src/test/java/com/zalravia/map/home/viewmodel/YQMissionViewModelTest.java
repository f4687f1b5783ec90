package com.zalravia.map.home.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.mission.YQMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The plan pages (B and C) list the user's maps of their exam and test type as missions and
 * recite plans, tip a recite plan the user has not opened yet, and drop a map the user deletes.
 */
@RunWith(RobolectricTestRunner.class)
public class YQMissionViewModelTest {

    private static <T> T value(LiveData<T> data) throws InterruptedException {
        AtomicReference<T> result = new AtomicReference<>();
        data.observeForever(result::set);
        return StandInServer.await(result);
    }

    private static List<Integer> ids(List<YQMap> maps) {
        List<Integer> ids = new ArrayList<>();
        for (YQMap map : maps) {
            ids.add(map.getId());
        }
        return ids;
    }

    @Test
    public void listsMissionsAndRecitePlansOfTheExamAndDropsDeletedMaps() throws Exception {
        StandInServer.get();
        StandInServer.addToPlan(8, false);

        YQMissionViewModel model = new YQMissionViewModel();
        List<Integer> missions = ids(value(model.loadMissionMaps("教师资格证", "笔试")));
        assertTrue(missions.contains(7) && missions.contains(8));
        assertFalse(missions.contains(9));
        assertEquals(List.of(9), ids(value(model.loadReciteMaps("教师资格证", "笔试"))));
        assertTrue(value(model.loadMissionMaps("教师资格证", "面试")).isEmpty());
        assertEquals("综合素质背诵计划", value(model.loadNewPlan("教师资格证", "笔试", 0)).getName());
        assertEquals("", value(model.loadNewPlan("教师资格证", "笔试", 1790200000L)).getName());

        assertTrue(value(model.deleteMap(8)));
        assertFalse(ids(value(model.loadMissionMaps("教师资格证", "笔试"))).contains(8));
        model.deleteMap(8);
        assertNotNull(value(model.getDeleteError()));
    }
}
