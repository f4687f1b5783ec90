/*
 * Checks how the user session stores a login. The token and user come from the login, and the
 * snapshot is stored encrypted under user_info in the USER preferences. A later setter rewrites
 * that snapshot without the registered flag, and clearing signs out but keeps that flag. The tests
 * share the singleton session and start and end signed out.
 */
package com.zalravia.base.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalravia.common.account.AccountManager;
import com.zalravia.crypto.AesDecryptor;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.user.YQUserLogin;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    private final UserSession session = UserSession.getInstance();

    private static SharedPreferences store() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("USER", Context.MODE_PRIVATE);
    }

    /**
     * Decrypts the stored user_info string back into the JSON the session wrote.
     */
    private static JSONObject storedSnapshot() throws Exception {
        return new JSONObject(AesDecryptor.decrypt(store().getString("user_info", null)));
    }

    /**
     * Runs both before and after each test, since the session is a singleton kept across tests.
     * Registered is reset too, because clearUser leaves it set.
     */
    @Before
    @After
    public void signedOut() {
        session.clearUser();
        session.setRegistered(false);
    }

    @Test
    public void saveLogin_storesTheLoginEncrypted_andTakesTokenUserAndFlags() throws Exception {
        YQUserLogin login = YQGsonUtils.fromJson(
                "{\"token\":\"t-1\",\"is_register\":true,\"user\":{\"id\":7,\"status\":1,\"phone\":\"13812345678\"}}",
                YQUserLogin.class);
        session.saveLogin(login);

        assertEquals("t-1", session.getToken());
        assertTrue(session.isActive());
        assertTrue(session.isRegistered());
        assertEquals(7, session.getUserId());
        // The phone 13812345678 keeps its first three and last four digits, with the middle four
        // masked: 138****5678.
        assertEquals("138****5678", session.getMaskedPhone());
        // The raw stored string must not contain the token, so the snapshot is not kept as plain
        // text.
        assertFalse(store().getString("user_info", "").contains("t-1"));
        JSONObject snapshot = storedSnapshot();
        assertEquals("t-1", snapshot.getString("token"));
        assertEquals(7, snapshot.getJSONObject("user").getInt("id"));
    }

    /** A login through the server keeps the user's name and target; the seed user is neither paid nor a tester. */
    @Test
    public void aServerLoginKeepsTheUsersNameTargetAndFlags() throws Exception {
        StandInServer.get();
        AtomicReference<Object> login = new AtomicReference<>();
        Injection.provideUserRepository().userFlashLogin("sy-token", "device-g", StandInServer.into(login));
        session.saveLogin((YQUserLogin) StandInServer.await(login));

        assertEquals("考生小林", session.getUsername());
        assertEquals("教师资格证", session.getExam());
        assertEquals("笔试", session.getTestType());
        assertEquals("浙江", session.getProvince());
        // The seed user's flags come from the same login, with neither the paid nor the tester
        // flag set.
        assertFalse(AccountManager.getInstance().isPaidUser());
        assertFalse(AccountManager.getInstance().isTester());
    }

    @Test
    public void aSetterStoresUserAndTokensOnly_soARestoreReadsNotRegistered() throws Exception {
        session.saveLogin(YQGsonUtils.fromJson("{\"token\":\"t-2\",\"is_register\":true,\"user\":{\"status\":1}}",
                YQUserLogin.class));
        // A setter rewrites the stored snapshot from the user and token alone, dropping
        // is_register.
        session.setCity("Hangzhou");

        JSONObject snapshot = storedSnapshot();
        assertEquals("Hangzhou", snapshot.getJSONObject("user").getJSONObject("extend").getString("city"));
        assertEquals("t-2", snapshot.getString("token"));
        assertFalse(snapshot.has("is_register"));
        // Loading that snapshot back therefore reads as not registered, while the city set earlier
        // survives.
        session.loadFromJson(snapshot);
        assertFalse(session.isRegistered());
        assertEquals("Hangzhou", session.getCity());
    }

    @Test
    public void clearUser_emptiesTheStoreAndSignsOut_butKeepsRegistered() {
        session.saveLogin(YQGsonUtils.fromJson("{\"token\":\"t-3\",\"is_register\":true,\"user\":{\"status\":1}}",
                YQUserLogin.class));
        session.setGuideShown(true);
        session.clearUser();

        // Clearing removes the stored entry, the token, the active state and the guide flag, but
        // registered stays true.
        assertNull(store().getString("user_info", null));
        assertNull(session.getToken());
        assertFalse(session.isActive());
        assertFalse(session.isGuideShown());
        assertTrue(session.isRegistered());
    }
}
