package com.zalravia.homeactivity.chooseaddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalravia.R;
import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.base.utils.YQUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YQCourseChooseAddressDialogTest {

    @Test
    public void choosingAProvinceMakesItTheCourseAddress() {
        YQUtils.getInstance().setContext(RuntimeEnvironment.getApplication());
        PreferenceUtils2.getInstance().putString("KEY_COURSE_CURRENT_ADDRESS", "上海市");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        List<String> events = new ArrayList<>();
        YQCourseChooseAddressDialog dialog = YQCourseChooseAddressDialog.newInstance()
                .setOnAddressChosenListener(() -> events.add("chosen"))
                .setOnDismissListener(() -> events.add("dismissed"));
        dialog.showDialog(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout list = dialog.getView().findViewById(R.id.ll_address_list);
        assertEquals(4, list.getChildCount());
        TextView shanghai = (TextView) list.getChildAt(1);
        assertEquals("上海市", shanghai.getText().toString());
        assertTrue(shanghai.isSelected());

        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广东省", PreferenceUtils2.getInstance().getString("KEY_COURSE_CURRENT_ADDRESS", ""));
        assertEquals(List.of("chosen", "dismissed"), events);
    }
}
