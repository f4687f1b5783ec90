package com.zalravia.logicprocessor.model.lightlearn;

import static org.junit.Assert.assertEquals;

import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.lightlearn.repository.YQILightLearnCallback;
import com.zalravia.logicprocessor.model.lightlearn.repository.YQLightLearnRepository;
import com.zalravia.logicprocessor.model.mission.api.YQComments;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * CommentSubmitCallback keeps the dialog open on 663 (forbidden content) and adds a reply under
 * the comment it answers (type 1, targetId).
 */
@RunWith(RobolectricTestRunner.class)
public class YQLightLearnRepositoryTest {

    private static Object submit(int type, int targetId, String content) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        YQLightLearnRepository.getInstance().submitVideoComment(type, targetId, content, 101, 0,
                new YQILightLearnCallback<YQComments.CommentsBean>() {
                    @Override
                    public void onSuccess(YQComments.CommentsBean data) {
                        result.set(data);
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        result.set(error);
                    }
                });
        StandInServer.await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void forbiddenCommentFailsWith663AndAReplyIsKept() throws Exception {
        StandInServer.get();
        assertEquals(663, ((RequestError) submit(0, 0, "这是违禁词")).getCode());

        YQComments.CommentsBean reply = (YQComments.CommentsBean) submit(1, 3, "讲义在详情页。");
        assertEquals("讲义在详情页。", reply.getComment());
        assertEquals(201, reply.getObjectId());
    }
}
