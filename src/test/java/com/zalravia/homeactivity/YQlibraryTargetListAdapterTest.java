package com.zalravia.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalravia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class YQlibraryTargetListAdapterTest {

    @Test
    public void bindsEachTitleAndMarksTheSelectedRow() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        YQlibraryTargetListAdapter adapter = new YQlibraryTargetListAdapter(context);
        adapter.setItems(new ArrayList<>(Arrays.asList("公共基础知识", "教育综合知识")));
        adapter.setSelectedPosition(1);
        FrameLayout parent = new FrameLayout(context);

        YQlibraryTargetListAdapter.TextViewHolder first = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(first, 0);
        YQlibraryTargetListAdapter.TextViewHolder second = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(second, 1);

        TextView firstTitle = first.itemView.findViewById(R.id.text);
        TextView secondTitle = second.itemView.findViewById(R.id.text);
        assertEquals("公共基础知识", firstTitle.getText().toString());
        assertEquals("教育综合知识", secondTitle.getText().toString());
        assertFalse(firstTitle.isEnabled());
        assertTrue(secondTitle.isEnabled());
        assertEquals(View.GONE, first.itemView.findViewById(R.id.check).getVisibility());
        assertEquals(View.VISIBLE, second.itemView.findViewById(R.id.check).getVisibility());
    }
}
