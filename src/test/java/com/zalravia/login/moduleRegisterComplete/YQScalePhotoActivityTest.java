/*
 * Drives the profile-photo page under Robolectric: each run opens it by route, hands it a picture
 * as the gallery result and taps select, and every opened page is tracked so teardown can destroy
 * it. One test agrees to the consent, replays the app start and checks that a second attempt skips
 * the consent, finishes with RESULT_OK and records a photo_url update ending in .jpg. The other
 * follows refusals through the policy link and the experience offer, which leave the page open,
 * until taking the experience up stops the consent from being asked.
 */
package com.zalravia.login.moduleRegisterComplete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.dialog.YQFunctionExperienceDialog;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.utils.FastClicks;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.user.YQUserLogin;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;
import com.zalravia.login.moduleSplash.YQPolicyActivity;
import com.zalravia.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class YQScalePhotoActivityTest {

    /** The pages opened, closed after the test as the system closes them: an open page hears later uploads. */
    private final List<ActivityController<YQScalePhotoActivity>> opened = new ArrayList<>();

    /**
     * Pages the test already destroyed itself, such as the first page of the upload test, are
     * skipped through the isDestroyed check.
     */
    @After
    public void signOut() {
        UserSession.getInstance().clearUser();
        for (ActivityController<YQScalePhotoActivity> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
    }

    /** The page with a picture picked from the gallery, its select tapped. */
    private ActivityController<YQScalePhotoActivity> pickAndSelect(File picture) throws Exception {
        // The route starts the page from the application, so the started intent is read back from
        // the application's shadow and used to build the controller.
        RouteOpener.route("/login/scale_photo").navigation();
        ActivityController<YQScalePhotoActivity> controller = Robolectric.buildActivity(YQScalePhotoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        opened.add(controller);
        YQScalePhotoActivity page = controller.get();
        // setup() makes the page start its gallery picker for a result; answering that request
        // with a file Uri plays the user's pick.
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        page.findViewById(R.id.select).performClick();
        // Runs the main-looper tasks that the click queued, so any dialog select shows exists
        // before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * The first time, storing the photo asks for the privacy consent; once agreed, a later start
     * starts the SDKs agreed to and asks nothing: the picture is cropped, stored and set as the
     * profile photo.
     */
    @Test
    public void aPickedPhotoIsCroppedAndUploaded() throws Exception {
        StubServer server = StandInServer.get();
        // photo_updates may be absent or already hold earlier entries, so the count taken here is
        // the index where this test's update will land.
        int before = server.data().has("photo_updates") ? server.data().getAsJsonArray("photo_updates").size() : 0;
        UserSession.getInstance().saveLogin(YQGsonUtils.fromJson(
                "{\"token\":\"t-1\",\"user\":{\"id\":7,\"status\":1}}", YQUserLogin.class));
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "png", picture);

        ActivityController<YQScalePhotoActivity> first = pickAndSelect(picture);
        // The first select shows the consent under the tag personalDialog; the test agrees and
        // then destroys this page.
        DialogFragment consent = (DialogFragment) first.get().getSupportFragmentManager().findFragmentByTag("personalDialog");
        consent.requireView().findViewById(R.id.agree).performClick();
        first.destroy();
        // A new start, with nothing of the last one in memory.
        YQUtils.getInstance().setWeiboApi(null);
        // Clearing the API and calling onCreate again replays the app start; a non-null API
        // afterwards shows that this start set up the SDKs already agreed to.
        RuntimeEnvironment.getApplication().onCreate();
        assertNotNull(YQUtils.getInstance().getWeiboApi());
        FastClicks.reset();
        YQScalePhotoActivity page = pickAndSelect(picture).get();
        assertNull(page.getSupportFragmentManager().findFragmentByTag("personalDialog"));

        // The upload finishes asynchronously, so the test waits for the page to finish itself
        // before it reads the result code and the server's record.
        StandInServer.await(() -> page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        JsonObject update = server.data().getAsJsonArray("photo_updates").get(before).getAsJsonObject();
        assertEquals("photo_url", update.get("field").getAsString());
        // The stored URL ends in .jpg while the picked file was a PNG, so what was uploaded is not
        // the picked file as it was.
        assertTrue(update.get("url").getAsString().endsWith(".jpg"));
    }

    /**
     * Runs the main looper after the tap, so the dialog's reaction, such as dismissing itself or
     * opening the next one, has happened before the next check.
     */
    private static void tap(Fragment fragment, int id) {
        fragment.requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The consent's privacy link opens the privacy policy. Refusing the consent offers the basic experience; refusing that too leaves the photo unsaved
     * and the consent is asked again; taking the experience up agrees, and it is asked no more.
     */
    @Test
    public void aRefusedConsentIsAskedAgainUntilTheExperienceIsTakenUp() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "png", picture);
        ActivityController<YQScalePhotoActivity> controller = pickAndSelect(picture);
        YQScalePhotoActivity page = controller.get();
        Fragment consent = page.getSupportFragmentManager().findFragmentByTag("personalDialog");

        // 《隐私政策》 opens the privacy policy under its title, offering its download (the gallery
        // picker, started before, is not it).
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
        // The loop above empties the application's started-activity queue, gallery intent
        // included, so the next intent read is the one the link starts.
        FastClicks.reset();
        TextView message = consent.requireView().findViewById(R.id.message);
        Spanned text = (Spanned) message.getText();
        int link = text.toString().indexOf("《隐私政策》");
        // The click goes straight to the ClickableSpan covering the first character of the link
        // text in the consent message.
        text.getSpans(link, link + 1, ClickableSpan.class)[0].onClick(message);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        YQPolicyActivity policy = Robolectric.buildActivity(YQPolicyActivity.class, opened).setup().get();
        assertEquals("隐私政策", ((TextView) policy.findViewById(R.id.text_title)).getText().toString());
        assertEquals("下载隐私政策", ((TextView) policy.findViewById(R.id.tv_title)).getText().toString());

        // Refusing the consent opens the experience dialog under experienceDialog and hides the
        // consent's layout_personal without removing the consent.
        tap(consent, R.id.disagree);
        Fragment experience = page.getSupportFragmentManager().findFragmentByTag("experienceDialog");
        assertTrue(experience instanceof YQFunctionExperienceDialog);
        assertEquals(View.GONE, consent.requireView().findViewById(R.id.layout_personal).getVisibility());
        // Refusing the experience as well removes both dialogs but leaves the page open.
        tap(experience, R.id.disagree);
        assertFalse(consent.isAdded());
        assertFalse(experience.isAdded());
        assertFalse(page.isFinishing());

        FastClicks.reset();
        // Nothing was agreed, so a new select asks for consent again.
        page.findViewById(R.id.select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        consent = page.getSupportFragmentManager().findFragmentByTag("personalDialog");
        assertTrue(consent.isAdded());
        tap(consent, R.id.disagree);
        experience = page.getSupportFragmentManager().findFragmentByTag("experienceDialog");
        // Agreeing in the experience dialog removes both dialogs, and the select that follows
        // shows no consent.
        tap(experience, R.id.agree);
        assertFalse(consent.isAdded());
        assertFalse(experience.isAdded());

        FastClicks.reset();
        page.findViewById(R.id.select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.getSupportFragmentManager().findFragmentByTag("personalDialog"));
    }
}
