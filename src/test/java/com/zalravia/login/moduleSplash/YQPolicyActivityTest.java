/*
 * Opens YQPolicyActivity by route with a URL extra and checks what its WebView loads and which
 * links it takes over. With a logged-in session and the 17_add_token flag, the loaded URL gains
 * the session token, a mode and platform=android, and an ads.html/task_center link starts the task
 * centre. With 17_redirect_out, a tapped link is handed out as an ACTION_VIEW intent for that Uri.
 */
package com.zalravia.login.moduleSplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.model.UserSession;
import com.zalravia.diamond.YQTaskCenterActivity;
import com.zalravia.logicprocessor.model.user.YQUserLogin;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class YQPolicyActivityTest {

    /**
     * Clears the session after each test so the login saved by the first test does not carry into
     * the second.
     */
    @After
    public void signOut() {
        UserSession.getInstance().clearUser();
    }

    /** A page that asks for the token gets it and the app's parameters; an ad link in it goes to the deep-link handler. */
    @Test
    public void loadsTheUrlWithItsParameters_andHandsAdLinksOn() throws Exception {
        UserSession.getInstance().saveLogin(YQGsonUtils.fromJson(
                "{\"token\":\"t-1\",\"user\":{\"id\":7,\"status\":1}}", YQUserLogin.class));
        String url = "https://www.edu-portal.example/qbweb/notice?17_add_token=1&17_title=Notice";

        // RouteOpener.open returns the page that the route started, so its views can be read at
        // once.
        YQPolicyActivity page = RouteOpener.open(RouteOpener.route("/login/policy").withString("URL", url));

        WebView web = page.findViewById(R.id.policy_detail);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // Only some of the query is checked: the token comes right after the given URL, while the
        // value of mode and the order of the later parameters are left open.
        assertTrue(loaded, loaded.startsWith(url + "&token=t-1&mode="));
        assertTrue(loaded, loaded.contains("&platform=android"));
        // Returning true means the WebView does not load the ad link itself; the page starts the
        // task centre instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "https://www.edu-portal.example/ads.html/task_center"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YQTaskCenterActivity.class.getName(), started.getComponent().getClassName());
    }

    /** On a page that sends its links out, a tapped link opens in the viewer at that link. */
    @Test
    public void aTappedLinkOfARedirectOutPageOpensOutside() throws Exception {
        String url = "https://www.edu-portal.example/qbweb/notice?17_redirect_out=1";
        YQPolicyActivity page = RouteOpener.open(RouteOpener.route("/login/policy").withString("URL", url));

        WebView web = page.findViewById(R.id.policy_detail);
        Uri link = Uri.parse("https://www.edu-portal.example/qbweb/rules");
        // This uses the request-based overload, with an anonymous WebResourceRequest describing a
        // main-frame GET with a gesture.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() { return link; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(link, started.getData());
    }
}
