package com.zalravia.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.login.moduleSplash.YQPolicyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /** 《隐私政策》 opens the privacy policy under its title, offering its download. */
    @Test
    public void thePrivacyLinkOpensThePrivacyPolicy() throws Exception {
        RouteOpener.attach();
        TextView message = dialog.getView().findViewById(R.id.message);
        Spanned text = (Spanned) message.getText();
        int link = text.toString().indexOf("《隐私政策》");
        text.getSpans(link, link + 1, ClickableSpan.class)[0].onClick(message);

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        YQPolicyActivity policy = Robolectric.buildActivity(YQPolicyActivity.class, opened).setup().get();
        assertEquals("隐私政策", ((TextView) policy.findViewById(R.id.text_title)).getText().toString());
        assertEquals("下载隐私政策", ((TextView) policy.findViewById(R.id.tv_title)).getText().toString());
    }
}
