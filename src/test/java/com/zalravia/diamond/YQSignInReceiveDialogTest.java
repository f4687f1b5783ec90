package com.zalravia.diamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.logicprocessor.model.crystal.YQSignInActivityListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class YQSignInReceiveDialogTest {

    public static class Screen extends YQBaseActivity {
    }

    /**
     * After signing in on the third day running, the dialog shows that day's streak reward (not
     * the other days'), and the streak line hands the rewards on to its owner.
     */
    @Test
    public void itShowsTodaysStreakRewardAndHandsTheListOn() {
        YQBaseActivity screen = Robolectric.buildActivity(Screen.class).setup().get();
        YQSignInActivityListModel.ActivityLists streak = new Gson().fromJson(
                "{\"type\":1,\"consecutiveDay\":3,\"consecutiveAwards\":["
                        + "{\"day\":2,\"objectType\":2,\"objectNum\":7},{\"day\":3,\"objectType\":4,\"objectNum\":20}]}",
                YQSignInActivityListModel.ActivityLists.class);
        YQSignInActivityListModel.ActivityLists total = new Gson().fromJson(
                "{\"type\":2,\"cumulativeDay\":9,\"cumulativeAwards\":[{\"day\":10}]}",
                YQSignInActivityListModel.ActivityLists.class);
        ArrayList<YQSignInActivityListModel.ActivityLists> lists = new ArrayList<>(Arrays.asList(streak, total));
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("INTENT_SIGIN_IN_RECEIVE", lists);
        YQSignInReceiveDialog dialog = new YQSignInReceiveDialog();
        dialog.setArguments(arguments);
        AtomicReference<List<YQSignInActivityListModel.ActivityLists>> received = new AtomicReference<>();
        dialog.setListener(received::set);
        dialog.show(screen.getSupportFragmentManager(), "signIn");
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.getView();

        assertEquals(screen.getString(R.string.receive_diamond, 20),
                ((TextView) view.findViewById(R.id.tv_consecutive_bonus)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.today_bonus_view).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_consecutive_bonus).getVisibility());
        assertFalse(view.findViewById(R.id.view_line).getVisibility() == View.VISIBLE);

        view.findViewById(R.id.tv_continuous_day).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertEquals(2, received.get().size());
        assertEquals(1, received.get().get(0).getType());
    }
}
