package com.zalravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.zalravia.databinding.ActivityKnowledgeRandomExerciseBinding;
import com.zalravia.databinding.ActivityKnowledgeRandomExerciseBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.DayModeProject);

    @Test
    public void inflatingABoundLayoutGivesItsBindingWithItsViews() {
        ActivityKnowledgeRandomExerciseBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.activity_knowledge_random_exercise, null, false);

        assertTrue(binding instanceof ActivityKnowledgeRandomExerciseBindingImpl);
        assertEquals(R.id.history_recycler_view, binding.e.getId());
        assertSame(binding.getRoot().findViewById(R.id.refresh_layout), binding.g);
        assertSame(binding.getRoot().findViewById(R.id.tv_do_random_exercise), binding.n);
        assertSame(binding.getRoot().findViewById(R.id.tv_total_tip), binding.y);
        // the binding takes the place of the layout tag the mapper checked
        assertNull(binding.getRoot().getTag());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void theMapperRefusesAViewTaggedForAnotherLayout() {
        View view = new LinearLayout(context);
        view.setTag("layout/item_week_0");
        try {
            new DataBinderMapperImpl().getDataBinder(null, view, R.layout.item_scene);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("The tag for item_scene is invalid. Received: layout/item_week_0", e.getMessage());
        }
    }
}
