package com.zalravia.logicprocessor.model.mission;

import com.zalravia.logicprocessor.model.StandInServer;
import static org.junit.Assert.assertEquals;

import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.mission.api.YQComment;
import com.zalravia.logicprocessor.model.mission.api.YQComments;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The knowledge summary page treats error code 6 in a successful answer as a refused comment; the
 * explanation screen opens the comments once the exam has any, the latest first.
 */
@RunWith(RobolectricTestRunner.class)
public class YQQuestionSceneRepositoryTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.get();
    }

    private static YQComment submit(String content) throws Exception {
        AtomicReference<YQComment> result = new AtomicReference<>();
        YQQuestionSceneRepository.getInstance().questionSubmitComment("exam", -1, -1, content, 41, 1,
                new YQICourseCallback<YQComment>() {
                    @Override
                    public void onSuccess(YQComment comment) {
                        result.set(comment);
                    }

                    @Override
                    public void onFailure(RequestError error) {
                    }
                });
        return StandInServer.await(result);
    }

    @Test
    public void aRefusedCommentComesBackWithCode6_anAcceptedOneIsListedFirst() throws Exception {
        assertEquals(6, submit("这里有违禁词").getErrorCode());
        YQComment accepted = submit("多选题要看清每个选项。");
        assertEquals(0, accepted.getErrorCode());

        AtomicReference<YQComments> comments = new AtomicReference<>();
        YQQuestionSceneRepository.getInstance().questionComments("exam", 1, 0, 41, 0, 1, new YQICourseCallback<YQComments>() {
            @Override
            public void onSuccess(YQComments response) {
                comments.set(response);
            }

            @Override
            public void onFailure(RequestError error) {
            }
        });
        YQComments.CommentsBean first = StandInServer.await(comments).getComments().get(0);
        assertEquals(accepted.getComment().getCommentId(), first.getCommentId());
        assertEquals("多选题要看清每个选项。", first.getComment());
    }
}
