package com.zalravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.View;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.DayModeProject);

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
