/*
 * Opens the account-cancellation page with a user signed in through UserSession and checks the
 * title and the masked phone. It then opens the confirmation dialog and dismisses it. The dialog
 * is a DialogFragment on the page's fragment manager, so the main looper is idled after each click
 * to run its transactions. The signed-in user is cleared after each test.
 */
package com.zalravia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalravia.R;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.utils.FastClicks;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class YQAccountCancellationActivityTest {

    /**
     * Clears the session so this user's token and phone do not carry into other tests run in the
     * same process.
     */
    @After
    public void signOut() {
        UserSession.getInstance().clearUser();
    }

    /** The page names the bound phone masked, and cancelling the confirmation keeps the account. */
    @Test
    public void namesTheMaskedPhoneAndAsksBeforeCancelling() throws Exception {
        // Signs in as user 10 with a full eleven-digit phone for the page to mask.
        UserSession.getInstance().applyUserJson(
                new JSONObject("{\"token\":\"t-4\",\"user\":{\"id\":10,\"phone\":\"13912345678\"}}"), false);
        FastClicks.reset();
        YQAccountCancellationActivity page = Robolectric.buildActivity(YQAccountCancellationActivity.class).setup().get();
        assertEquals(page.getString(R.string.title_activity_account_cancellation),
                ((TextView) page.findViewById(R.id.text_title)).getText().toString());
        // The first three and last four digits stay visible: 13912345678 becomes 139****5678.
        assertEquals(page.getString(R.string.cancel_bound_account, "139****5678"),
                ((TextView) page.findViewById(R.id.tv_cancel_bound_account)).getText().toString());

        page.findViewById(R.id.button_confirm_cancellation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation is expected to be the page's only fragment.
        DialogFragment confirm = (DialogFragment) page.getSupportFragmentManager().getFragments().get(0);
        assertTrue(confirm.getDialog().isShowing());
        assertEquals(page.getString(R.string.confirm_cancel_account),
                ((TextView) confirm.getView().findViewById(R.id.tv_title)).getText().toString());

        // The negative button dismisses the dialog: the fragment manager ends empty and no
        // activity is started, so the account is kept.
        confirm.getView().findViewById(R.id.tv_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getSupportFragmentManager().getFragments().isEmpty());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
