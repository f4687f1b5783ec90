package com.zalravia.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalravia.R;
import com.zalravia.base.utils.YQUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class YQMultiDeviceLogOutDialogTest {

    /** An expired login (601) is told as such; OK closes the notice and tells its owner. */
    @Test
    public void theNoticeTellsWhyAndOkClosesIt() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        AtomicBoolean told = new AtomicBoolean();

        YQMultiDeviceLogOutDialog dialog = new YQMultiDeviceLogOutDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("error_code", 601);
        dialog.setArguments(arguments);
        dialog.setCallBack(() -> told.set(true));
        dialog.show(activity.getSupportFragmentManager(), "logout");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.login_information_is_invalid),
                ((TextView) dialog.getView().findViewById(R.id.content)).getText().toString());
        assertTrue(YQUtils.getInstance().isLive());

        dialog.getView().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertTrue(told.get());
        assertFalse(YQUtils.getInstance().isLive());
    }
}
