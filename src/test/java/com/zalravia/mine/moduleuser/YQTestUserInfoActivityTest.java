package com.zalravia.mine.moduleuser;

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
public class YQTestUserInfoActivityTest {

    @After
    public void signOut() {
        UserSession.getInstance().clearUser();
    }

    /** The page shows the nickname the session holds. */
    @Test
    public void showsTheNickname() throws Exception {
        UserSession.getInstance().saveLogin(YQGsonUtils.fromJson(
                "{\"token\":\"t-1\",\"user\":{\"id\":7,\"status\":1,\"username\":\"同学甲\"}}", YQUserLogin.class));

        YQTestUserInfoActivity page = RouteOpener.open(RouteOpener.route("/mine/user_info_test"));

        assertEquals("同学甲", ((TextView) page.findViewById(R.id.nickname)).getText().toString());
    }
}
