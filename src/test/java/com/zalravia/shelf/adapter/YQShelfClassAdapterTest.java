package com.zalravia.shelf.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.zalravia.R;
import com.zalravia.logicprocessor.model.course.CourseOneLevelBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YQShelfClassAdapterTest {

    @Test
    public void bindsEachCategoryNameAndChecksTheSelectedOne() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        CourseOneLevelBean bean = new Gson().fromJson(
                "{\"category_list\":[{\"id\":1,\"name\":\"笔试\"},{\"id\":2,\"name\":\"面试\"}]}", CourseOneLevelBean.class);
        YQShelfClassAdapter adapter = new YQShelfClassAdapter(context);
        adapter.setItems(bean.getCategory_list());
        adapter.setSelectedName("面试");
        FrameLayout parent = new FrameLayout(context);

        YQShelfClassAdapter.ShelfClassViewHolder first = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(first, 0);
        YQShelfClassAdapter.ShelfClassViewHolder second = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(second, 1);

        assertEquals(2, adapter.getItemCount());
        RadioButton firstName = first.itemView.findViewById(R.id.tv_name);
        RadioButton secondName = second.itemView.findViewById(R.id.tv_name);
        assertEquals("笔试", firstName.getText().toString());
        assertEquals("面试", secondName.getText().toString());
        assertFalse(firstName.isChecked());
        assertTrue(secondName.isChecked());
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.blank_start).getVisibility());
        assertEquals(View.GONE, first.itemView.findViewById(R.id.blank_end).getVisibility());
        assertEquals(View.GONE, second.itemView.findViewById(R.id.blank_start).getVisibility());
        assertEquals(View.VISIBLE, second.itemView.findViewById(R.id.blank_end).getVisibility());
    }
}
