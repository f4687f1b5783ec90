package com.zalravia.base.view.discussview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalravia.R;
import com.zalravia.logicprocessor.model.mission.api.YQCommentRule;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class YQCommentRuleAdapterTest {

    @Test
    public void showsItsRulesAndOpensADescription() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        Gson gson = new Gson();
        YQCommentRule.YQRule remind = gson.fromJson("{\"type\":1,\"name\":\"Be kind\",\"desc\":\"No insults\"}", YQCommentRule.YQRule.class);
        YQCommentRule.YQRule encourage = gson.fromJson("{\"type\":3,\"name\":\"Share notes\"}", YQCommentRule.YQRule.class);

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new YQCommentRuleAdapter(Arrays.asList(remind, encourage)));
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("Be kind", ((TextView) first.findViewById(R.id.tv_comment_rule_title)).getText().toString());
        assertEquals("No insults", ((TextView) first.findViewById(R.id.tv_rule_desc)).getText().toString());
        assertEquals("Share notes", ((TextView) list.getChildAt(1).findViewById(R.id.tv_comment_rule_title)).getText().toString());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.ll_comment_rule_right).getVisibility());
        assertTrue(first.findViewById(R.id.tv_comment_rule_title).getWidth() > 0);
        assertEquals(View.GONE, first.findViewById(R.id.ll_bottom_desc).getVisibility());

        first.findViewById(R.id.ll_rule_click).performClick();
        assertTrue(first.findViewById(R.id.iv_comment_rule_open).isSelected());
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_bottom_desc).getVisibility());
    }
}
