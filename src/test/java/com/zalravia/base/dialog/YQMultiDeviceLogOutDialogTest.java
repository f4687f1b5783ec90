package com.zalravia.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

        Context app = RuntimeEnvironment.getApplication();
        AppCompatActivity activity = Robolectric.buildActivity(YQHomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        HomeScreen.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("yqmultidevicelogoutdialog") != null);
        // Every request of the launcher is told the session ended before the notice is closed; a
        // later answer would open another notice, whose flag then keeps every later notice away.
        StandInServer.settle();
        DialogFragment notice = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("yqmultidevicelogoutdialog");
        assertEquals(activity.getString(R.string.login_information_is_invalid),
                ((TextView) notice.requireView().findViewById(R.id.content)).getText().toString());

        notice.requireView().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isAdded());
        assertFalse(AccountManager.getInstance().isLogin());
    }
}
