package com.zalravia.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.zalravia.R;
import com.zalravia.base.model.UserSession;
import com.zalravia.common.account.AccountManager;
import com.zalravia.homeactivity.HomeScreen;
import com.zalravia.homeactivity.YQHomeActivity;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.user.YQUserLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class YQMultiDeviceLogOutDialogTest {

    @After
    public void signOut() {
        UserSession.getInstance().clearUser();
    }

    /** The multi-device notice that the launcher's first request opens on the kept session. */
    private static DialogFragment noticeAtLaunch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppCompatActivity activity = Robolectric.buildActivity(YQHomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        HomeScreen.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("yqmultidevicelogoutdialog") != null);
        // Every request of the launcher is told the session ended before the notice is closed; a
        // later answer would open another notice, whose flag then keeps every later notice away.
        StandInServer.settle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("yqmultidevicelogoutdialog");
    }

    private static String content(DialogFragment notice) {
        return ((TextView) notice.requireView().findViewById(R.id.content)).getText().toString();
    }

    /**
     * A kept session that the server ended (601) is told, at the launcher's first request, as a
     * login no longer valid; OK closes the notice and logs out.
     */
    @Test
    public void anEndedSessionIsToldAndOkLogsOut() throws Exception {
        StandInServer.get();
        AtomicReference<Object> login = new AtomicReference<>();
        Injection.provideUserRepository().userFlashLogin("sy-token", "device-g", StandInServer.into(login));
        UserSession.getInstance().saveLogin((YQUserLogin) StandInServer.await(login));
        AtomicReference<Object> ended = new AtomicReference<>();
        Injection.provideUserRepository().logOut(StandInServer.into(ended));
        assertEquals(Boolean.TRUE, StandInServer.await(ended));

        DialogFragment notice = noticeAtLaunch();
        assertEquals(notice.getString(R.string.login_information_is_invalid), content(notice));

        notice.requireView().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isAdded());
        assertFalse(AccountManager.getInstance().isLogin());
    }

    /** A kept session that a later login replaced (684) is told as a login on another device; closing it logs out. */
    @Test
    public void aReplacedSessionIsToldAsAnotherDevicesLoginAndClosingLogsOut() throws Exception {
        StandInServer.get();
        StandInServer.loginReplaced("device-e", "device-f");

        DialogFragment notice = noticeAtLaunch();
        assertEquals(684, notice.requireArguments().getInt("error_code"));
        assertEquals(notice.getString(R.string.your_account_has_been_logged_in_on_another_device), content(notice));

        notice.requireView().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AccountManager.getInstance().isLogin());
        assertTrue(UserSession.getInstance().isPhoneEmpty());
    }
}
