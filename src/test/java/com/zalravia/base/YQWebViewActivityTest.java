/*
 * Opens the web page screen by route with a URL, a title and sharing on, and checks what it loads,
 * shows and offers.
 */
package com.zalravia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalravia.R;
import com.zalravia.base.fragment.YQShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YQWebViewActivityTest {

    /** The page opened by an ad's route loads its URL under its title and offers to share it. */
    @Test
    public void loadsTheUrlUnderItsTitleAndSharesIt() throws Exception {
        // The route's extras carry the URL to load, the title to show and the share flag.
        YQWebViewActivity page = RouteOpener.open(RouteOpener.route("/base/web_view")
                .withString("URL", "https://m.portal.example/ad/7")
                .withString("INTENT_WEBVIEW_TITLE", "考区资料包")
                .withBoolean("INTENT_SHARE", true));

        assertEquals("https://m.portal.example/ad/7", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("考区资料包", ((TextView) page.findViewById(R.id.text_title)).getText().toString());
        // The side title is the share control. Its dialog is committed by a fragment transaction,
        // so the looper runs before the lookup by tag.
        page.findViewById(R.id.side_text_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("YQShareDialog") instanceof YQShareDialog);
    }
}
