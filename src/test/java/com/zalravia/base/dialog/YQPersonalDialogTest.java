package com.zalravia.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The personal-information consent on first start: agreeing closes it; refusing offers the basic
 * experience (YQFunctionExperienceDialog), whose answer is the consent's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class YQPersonalDialogTest {

    public static class Screen extends YQBaseActivity {
    }

    private final List<String> answers = new ArrayList<>();
    private Screen screen;
    private YQPersonalDialog dialog;

    @Before
    public void show() {
        screen = Robolectric.buildActivity(Screen.class).setup().get();
        dialog = new YQPersonalDialog();
        dialog.setListener(new YQPersonalDialog.AgreeListener() {
            @Override
            public void onClickAgree() {
                answers.add("agree");
            }

            @Override
            public void onClickDisagree() {
                answers.add("disagree");
            }
        });
        dialog.show(screen.getSupportFragmentManager(), "personal");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreeingClosesTheConsent() {
        tap(dialog, R.id.agree);

        assertEquals(List.of("agree"), answers);
        assertFalse(dialog.isAdded());
    }

    /** Refusing hides the consent under the experience offer; refusing that too is the refusal. */
    @Test
    public void refusingOffersTheExperienceAndARefusalThereRefuses() {
        tap(dialog, R.id.disagree);
        Fragment experience = screen.getSupportFragmentManager().findFragmentByTag("experienceDialog");

        assertTrue(answers.isEmpty());
        assertTrue(experience instanceof YQFunctionExperienceDialog);
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.layout_personal).getVisibility());

        tap(experience, R.id.disagree);
        assertEquals(List.of("disagree"), answers);
        assertFalse(dialog.isAdded());
        assertFalse(experience.isAdded());
    }

    /** Taking up the experience after a refusal counts as agreeing. */
    @Test
    public void takingUpTheExperienceAgrees() {
        tap(dialog, R.id.disagree);
        Fragment experience = screen.getSupportFragmentManager().findFragmentByTag("experienceDialog");
        tap(experience, R.id.agree);

        assertEquals(List.of("agree"), answers);
        assertFalse(dialog.isAdded());
        assertFalse(experience.isAdded());
    }
}
