package com.zalravia.logicprocessor.model.course;

import com.zalravia.logicprocessor.model.StandInServer;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * YQVideoCurriculumFragment and YQAdsDeepLinkActivity read getProgress().getIsBought() == 1 to
 * decide whether a course must be bought; the course comes with its lessons from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class YQCourseShowRepositoryTest {

    private static YQCourseQuery query(int courseId) throws Exception {
        AtomicReference<YQCourseQuery> result = new AtomicReference<>();
        Injection.provideCourseShowRepository().getCourseQuery(courseId, new YQICourseCallback<YQCourseQuery>() {
            @Override
            public void onSuccess(YQCourseQuery response) {
                result.set(response);
            }

            @Override
            public void onFailure(RequestError error) {
                throw new AssertionError(error.getMessage());
            }
        });
        StandInServer.await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void courseIsUnboughtUntilTheServerSaysOtherwise() throws Exception {
        StubServer server = StandInServer.get();
        YQCourseQuery course = query(31);
        assertEquals(0, course.getProgress().getIsBought());
        assertEquals(2, course.getCourseData().getLessons().size());
        assertEquals("第一讲 职业理念", course.getCourseData().getLessons().get(0).getName());

        JsonArray bought = server.data().getAsJsonObject("user").getAsJsonArray("bought_courses");
        bought.add(31);
        try {
            YQCourseQuery boughtCourse = query(31);
            assertEquals(1, boughtCourse.getProgress().getIsBought());
        } finally {
            bought.remove(new JsonPrimitive(31));
        }
    }
}
