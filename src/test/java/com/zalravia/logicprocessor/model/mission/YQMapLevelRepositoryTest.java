package com.zalravia.logicprocessor.model.mission;

import com.zalravia.logicprocessor.model.StandInServer;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The mission map loads favourite questions by id in batches and shows them in the batch's order;
 * the explanation reads each question's key.
 */
@RunWith(RobolectricTestRunner.class)
public class YQMapLevelRepositoryTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.get();
    }

    @Test
    public void questionsComeInTheOrderOfTheirIds() throws Exception {
        ArrayList<YQQuestion> loaded = StandInServer.questions(4, 1);
        assertEquals(2, loaded.size());
        assertEquals(4, loaded.get(0).getId());
        assertEquals(1, loaded.get(1).getId());
        assertEquals("[[\"B\"]]", loaded.get(0).getAnswer().getAnswer());
    }
}
