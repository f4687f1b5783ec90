package com.zalravia.login.moduleRegisterComplete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.YQSDKManagerCheck;
import com.zalravia.logicprocessor.model.user.YQUserLogin;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;
import com.zalravia.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class YQScalePhotoActivityTest {

    @After
    public void signOut() {
        UserSession.getInstance().clearUser();
    }

    /** A picture picked from the gallery is cropped, stored and set as the profile photo. */
    @Test
    public void aPickedPhotoIsCroppedAndUploaded() throws Exception {
        StubServer server = StandInServer.get();
        int before = server.data().has("photo_updates") ? server.data().getAsJsonArray("photo_updates").size() : 0;
        UserSession.getInstance().saveLogin(YQGsonUtils.fromJson(
                "{\"token\":\"t-1\",\"user\":{\"id\":7,\"status\":1}}", YQUserLogin.class));
        PreferenceUtils2.getInstance().putBoolean("PREFERENCE_HAS_DISAGREE_PRO", false);
        YQSDKManagerCheck.setOssSwitch(true);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "png", picture);

        YQScalePhotoActivity page = RouteOpener.open(RouteOpener.route("/login/scale_photo"));
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        page.findViewById(R.id.select).performClick();

        StandInServer.await(() -> page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        JsonObject update = server.data().getAsJsonArray("photo_updates").get(before).getAsJsonObject();
        assertEquals("photo", update.get("field").getAsString());
        assertTrue(update.get("url").getAsString().endsWith(".jpg"));
    }
}
