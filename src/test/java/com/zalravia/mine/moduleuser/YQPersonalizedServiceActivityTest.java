/*
 * Opens the personalized service settings page through its route and checks its title. The
 * commodity push switch starts checked, and a click raises a confirmation dialog. Only after its
 * positive button is clicked and the main looper is idled should the switch read off and the
 * PREFERENCE_GOODS_TAG preference hold false.
 */
package com.zalravia.mine.moduleuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YQPersonalizedServiceActivityTest {

    /** Switching the commodity push off asks first; once confirmed, the switch and the setting are off. */
    @Test
    public void turningACommodityPushOffIsSavedOnceConfirmed() throws Exception {
        YQPersonalizedServiceActivity page = RouteOpener.open(RouteOpener.route("/setting/personalized_service"));
        assertEquals(page.getString(R.string.title_activity_personalized_service),
                ((TextView) page.findViewById(R.id.text_title)).getText().toString());
        Switch commodity = page.findViewById(R.id.switch_commodity);
        assertTrue(commodity.isChecked());

        commodity.performClick();
        // Idling lets the dialog fragment's transaction commit, so the fragment manager holds it
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation dialog is taken to be the page's only fragment, at index 0.
        Fragment dialog = page.getSupportFragmentManager().getFragments().get(0);
        ((DialogFragment) dialog).requireView().findViewById(R.id.tv_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(commodity.isChecked());
        // The default passed is true, so false here can only come from a stored false.
        assertFalse(PreferenceUtils.getInstance().getBoolean("PREFERENCE_GOODS_TAG", true));
    }
}
