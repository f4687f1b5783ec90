/*
 * Drives the message repository from Injection, with StandInServer.get() called before each test,
 * and waits on each asynchronous answer through StandInServer.into and await. One test checks that
 * the task-centre ads come back empty until a flash login gives the session a phone, after which
 * only ad 502 is left. The other counts new messages, fetches them twice, and then checks the
 * saved fetch-start id, the unread count and that a new check finds nothing.
 */
package com.zalravia.logicprocessor.model.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalravia.base.model.UserSession;
import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.data.cache.UnreadMessageCounter;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.user.YQUserLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class YQMessageRepositoryTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.get();
    }

    /**
     * Asks for the ads of the task_index position for the given exam name and returns their ids in
     * the order the model lists them.
     */
    private static List<Integer> taskCentreAdIds() throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        Injection.provideMessageRepository().metaAds("task_index", "教师资格证笔试", StandInServer.into(result));
        List<Integer> ids = new ArrayList<>();
        for (YQAd ad : ((YQMetaAdsModel) StandInServer.await(result)).getAds()) {
            ids.add(ad.getId());
        }
        return ids;
    }

    /** The task centre's sign-in ad links to a page that needs a phone: shown only once logged in with one. */
    @Test
    public void adsNeedingAPhoneAreDroppedUntilTheUserHasOne() throws Exception {
        // The session starts without a phone, so the one ad whose page needs a phone is filtered
        // out and nothing is left.
        assertTrue(UserSession.getInstance().isPhoneEmpty());
        assertTrue(taskCentreAdIds().isEmpty());

        AtomicReference<Object> login = new AtomicReference<>();
        Injection.provideUserRepository().userFlashLogin("sy-token", "device-m", StandInServer.into(login));
        UserSession.getInstance().saveLogin((YQUserLogin) StandInServer.await(login));
        assertEquals(List.of(502), taskCentreAdIds());
    }

    /** The mine page fetches messages from the last one it saw; the newest id is where the next fetch starts. */
    @Test
    public void messagesAreFetchedOnceAndCountedUnread() throws Exception {
        AtomicReference<Object> count = new AtomicReference<>();
        Injection.provideMessageRepository().messageCheckNewMessage(StandInServer.into(count));
        assertEquals(3, StandInServer.await(count));

        // Fetching twice must end as fetching once would: after both fetches the saved start id is
        // 903 and the unread count is still 3.
        for (int fetch = 0; fetch < 2; fetch++) {
            AtomicReference<Boolean> done = new AtomicReference<>();
            Injection.provideMessageRepository().userMessage(new YQResponseCallback() {
                @Override
                public void onSuccess() {
                    done.set(true);
                }

                @Override
                public void onFailure(RequestError error) {
                    done.set(false);
                }
            });
            assertTrue(StandInServer.await(done));
        }
        // The start id is stored per user, under a key ending in the session's user id.
        String userKey = "NOTICE_FROM_MESSAGE_ID_" + UserSession.getInstance().getUserId();
        assertEquals(903, PreferenceUtils2.getInstance().getInt(userKey));
        assertEquals(3, new UnreadMessageCounter().getUnreadCount());

        // Once the messages are fetched, a new check reports 0 new.
        AtomicReference<Object> after = new AtomicReference<>();
        Injection.provideMessageRepository().messageCheckNewMessage(StandInServer.into(after));
        assertEquals(0, StandInServer.await(after));
    }
}
