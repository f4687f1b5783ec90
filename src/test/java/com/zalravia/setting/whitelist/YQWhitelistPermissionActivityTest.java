/*
 * Opens the whitelist guide by its route and checks its title, its step list's three items and the
 * first two step titles. It also checks that each step's picture has been laid out with a size.
 */
package com.zalravia.setting.whitelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.R;
import com.zalravia.base.RouteOpener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YQWhitelistPermissionActivityTest {

    /** The guide, under its title, lists its three steps in order, each with its picture. */
    @Test
    public void showsTheSteps() throws Exception {
        YQWhitelistPermissionActivity page = RouteOpener.open(RouteOpener.route("/whitelist/permission"));
        assertEquals(page.getString(R.string.title_activity_whitelist_permission),
                ((TextView) page.findViewById(R.id.text_title)).getText().toString());

        RecyclerView steps = page.findViewById(R.id.step_recycler_view);
        // Three steps are expected, so indexes 0 to 2 below each have a row.
        assertEquals(3, steps.getAdapter().getItemCount());
        assertEquals("授权管理", ((TextView) steps.getChildAt(0).findViewById(R.id.tv_step_title)).getText().toString());
        assertEquals("自启动管理", ((TextView) steps.getChildAt(1).findViewById(R.id.tv_step_title)).getText().toString());
        for (int i = 0; i < 3; i++) {
            View picture = steps.getChildAt(i).findViewById(R.id.iv_step);
            // A width and height above zero show that each picture was laid out with a real size
            // rather than left at zero.
            assertTrue(picture.getWidth() > 0 && picture.getHeight() > 0);
        }
    }
}
