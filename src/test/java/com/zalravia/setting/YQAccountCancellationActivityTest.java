package com.zalravia.setting;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.model.UserSession;
import com.zalravia.logicprocessor.model.user.YQUserLogin;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YQAccountCancellationActivityTest {

    @After
    public void signOut() {
        UserSession.getInstance().clearUser();
    }

    /** The page names the account to be closed by its phone, masked. */
    @Test
    public void showsTheBoundPhoneMasked() throws Exception {
        UserSession.getInstance().saveLogin(YQGsonUtils.fromJson(
                "{\"token\":\"t-1\",\"user\":{\"id\":7,\"status\":1,\"phone\":\"13812345678\"}}", YQUserLogin.class));

        YQAccountCancellationActivity page = RouteOpener.open(RouteOpener.route("/account/cancellation"));

        assertEquals(page.getString(R.string.cancel_bound_account, "138****5678"),
                ((TextView) page.findViewById(R.id.tv_cancel_bound_account)).getText().toString());
    }
}
