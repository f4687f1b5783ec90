/*
 * Shows the data-recovery notice in a bare fragment activity and checks that its OK button
 * dismisses it.
 */
package com.zalravia.base.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.zalravia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class YQDataRecoveryDialogTest {

    @Test
    public void okClosesTheNotice() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The app theme is set before setup, which is when the activity's window and views are
        // created.
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();

        YQDataRecoveryDialog dialog = new YQDataRecoveryDialog();
        dialog.show(activity.getSupportFragmentManager(), "dataRecovery");
        // Showing and dismissing go through fragment transactions, which take effect only after
        // the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());

        dialog.getView().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once dismissed, the fragment is no longer added to the activity.
        assertFalse(dialog.isAdded());
    }
}
