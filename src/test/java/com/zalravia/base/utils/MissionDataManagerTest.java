/*
 * Checks that MissionDataManager.splitUpdatedRecords merges a server batch into the records
 * RecordDao holds for one task id. A stored record is replaced only by a newer update_time, an
 * older incoming one leaves the stored record as it is, and an id not stored yet is inserted.
 */
package com.zalravia.base.utils;

import static org.junit.Assert.assertEquals;

import com.zalravia.data.db.RecordDao;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MissionDataManagerTest {

    @Test
    public void splitUpdatedRecords_replacesOnlyKnownRecordsWithANewerUpdateTime() throws Exception {
        int task = 41;
        RecordDao.getInstance().insertAll(task, new JSONArray(
                "[{\"id\":7,\"update_time\":100},{\"id\":8,\"update_time\":100}]"));

        MissionDataManager.getInstance().splitUpdatedRecords(new JSONArray(
                "[{\"id\":7,\"update_time\":150},{\"id\":8,\"update_time\":90},{\"id\":9,\"update_time\":50}]"), task);

        Map<Long, Long> stored = RecordDao.getInstance().queryUpdateTimes(task);
        // Id 7 has 150 > 100, so it is replaced; id 8 has 90 < 100, so it stays at 100; id 9 was
        // not stored, so it arrives with its own 50.
        assertEquals(Long.valueOf(150), stored.get(7L));
        assertEquals(Long.valueOf(100), stored.get(8L));
        assertEquals(Long.valueOf(50), stored.get(9L));
    }
}
