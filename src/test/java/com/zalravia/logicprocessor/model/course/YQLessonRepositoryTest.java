package com.zalravia.logicprocessor.model.course;

import com.zalravia.logicprocessor.model.StandInServer;
import static org.junit.Assert.assertEquals;

import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.course.api.YQPayMissionData;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class YQLessonRepositoryTest {

    /** YQQuestionBankTaskFragment hands a level's questions to MissionDataManager. */
    @Test
    public void levelComesWithItsQuestions() throws Exception {
        StandInServer.get();
        AtomicReference<YQPayMissionData> result = new AtomicReference<>();
        Injection.provideLessonRepository().getImmerseExerciseLevel(7, 711, 1, new YQICourseCallback<YQPayMissionData>() {
            @Override
            public void onSuccess(YQPayMissionData response) {
                result.set(response);
            }

            @Override
            public void onFailure(RequestError error) {
                throw new AssertionError(error.getMessage());
            }
        });
        StandInServer.await(() -> result.get() != null);
        assertEquals(2, result.get().getQuestions().size());
        assertEquals(2, result.get().getQuestions().get(1).getId());
    }
}
