/*
 * Renders the VIP's live classes through YQVipTogetherListAdapter in a real RecyclerView inside a
 * bare FragmentActivity. The two classes are parsed from JSON by YQGsonUtils, one on air and one
 * not. After a forced measure and layout, the test reads each row's title, price text and live
 * badge.
 */
package com.zalravia.privilege.vipprivilegedetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.R;
import com.zalravia.logicprocessor.model.order.YQVipPrivilegeProductModel;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * The live classes a VIP includes: name, price in yuan, and the live badge of one on air.
 */
@RunWith(RobolectricTestRunner.class)
public class YQVipTogetherListAdapterTest {

    @Test
    public void showsEachClassWithItsPriceAndLiveBadge() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup so the activity is created with it and the rows' layouts
        // inflate under it.
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        // One class is on air (is_now_live 1) and one is not (0); both prices are whole numbers.
        YQVipPrivilegeProductModel.TogetherBean live = YQGsonUtils.fromJson("{\"name\":\"教综冲刺直播\",\"price\":1999,\"is_now_live\":1}", YQVipPrivilegeProductModel.TogetherBean.class);
        YQVipPrivilegeProductModel.TogetherBean later = YQGsonUtils.fromJson("{\"name\":\"面试答题直播\",\"price\":9900,\"is_now_live\":0}", YQVipPrivilegeProductModel.TogetherBean.class);

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new YQVipTogetherListAdapter(Arrays.asList(live, later)));
        activity.setContentView(list);
        // Rows exist only after measure and layout; idling the main looper then runs any work
        // posted during layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("教综冲刺直播", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // The price is divided by 100 with the fraction dropped: 1999 shows as ¥19, not ¥20, and
        // 9900 shows as ¥99.
        assertEquals("¥19", ((TextView) first.findViewById(R.id.tv_vip_status)).getText().toString());
        // is_now_live 1 shows the badge, while 0 leaves it gone.
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_live).getVisibility());
        assertEquals("¥99", ((TextView) list.getChildAt(1).findViewById(R.id.tv_vip_status)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.ll_live).getVisibility());
    }
}
