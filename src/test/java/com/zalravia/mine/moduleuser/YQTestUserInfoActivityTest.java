/*
 * Signs a user in and opens the user info page, checking that it shows the nickname from the
 * session. It then changes the session's username and delivers a result to the page as if the
 * input page had returned. The page should show the new name and set its own result to RESULT_OK.
 */
package com.zalravia.mine.moduleuser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zalravia.R;
import com.zalravia.base.model.UserSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class YQTestUserInfoActivityTest {

    @After
    public void signOut() {
        // Clearing the session after each test keeps the signed-in user from leaking into other
        // tests.
        UserSession.getInstance().clearUser();
    }

    /** The page shows the user's nickname, and the one edited on the input page when it returns. */
    @Test
    public void showsTheNicknameAndTheEditedOneOnReturn() throws Exception {
        UserSession.getInstance().applyUserJson(
                new JSONObject("{\"token\":\"t-3\",\"user\":{\"id\":9,\"username\":\"小林\"}}"), false);
        YQTestUserInfoActivity page = Robolectric.buildActivity(YQTestUserInfoActivity.class).setup().get();
        TextView nickname = page.findViewById(R.id.nickname);
        assertEquals(page.getString(R.string.title_activity_test_user_info),
                ((TextView) page.findViewById(R.id.text_title)).getText().toString());
        assertEquals("小林", nickname.getText().toString());

        UserSession.getInstance().setUsername("林老师");
        // onActivityResult is protected on Activity, so the test reaches it through reflection.
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        // The intent passed is null, so the updated nickname can only come from the session, not
        // from returned data.
        result.invoke(page, 14, Activity.RESULT_OK, null);

        assertEquals("林老师", nickname.getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
