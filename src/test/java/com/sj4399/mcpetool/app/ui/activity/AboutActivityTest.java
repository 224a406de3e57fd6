/*
 * Robolectric tests of the About screen against the stub server. The first test taps each item:
 * "about us" opens AboutUsActivity with the bundled text, while the agreement and privacy items
 * open the web screen on pages fetched from the server. The second test calls the page script's
 * share bridge the way a WebView would and checks that the share dialog appears.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.web.NormalWebActivity;
import com.sj4399.mcpetool.app.ui.web.jsinterfaces.ShareJsInterface;
import com.sj4399.mcpetool.app.widget.dialog.ShareTypeDialog;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static com.sj4399.mcpetool.app.ui.home.HomeSteps.button;
import static com.sj4399.mcpetool.app.ui.home.HomeSteps.tap;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void aboutUsShowsTheTextAndTheAgreementAndPrivacyComeFromTheServer() throws Exception {
        // setup() runs the activity to resumed, so its buttons can be found and tapped.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        tap(button(about.getWindow().getDecorView(), about.getString(R.string.action_menu_about)));
        AboutUsActivity us = next(about, AboutUsActivity.class);
        assertEquals(about.getString(R.string.about_content),
                ((TextView) us.findViewById(R.id.text_about_content)).getText().toString());

        tap(button(about.getWindow().getDecorView(), about.getString(R.string.agreement)));
        // The web screen's text is not read from the view; page fetches what the loaded URL
        // serves, so this checks the URL points at the right page.
        assertTrue(page(next(about, NormalWebActivity.class)).contains("用户协议"));
        tap(button(about.getWindow().getDecorView(), about.getString(R.string.privacy_policy)));
        assertTrue(page(next(about, NormalWebActivity.class)).contains("隐私政策"));
    }

    /** The page that the web screen loads, as the server gives it. */
    private String page(NormalWebActivity web) throws Exception {
        // The shadow records the URL last passed to the WebView; nothing is rendered.
        String url = shadowOf((WebView) web.findViewById(R.id.webview_common_content)).getLastLoadedUrl();
        // The URL is put in the message so a wrong host shows in the failure.
        assertTrue(url, url.startsWith(stub.url()));
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter matches only at the input's start, so next() returns the whole body
            // as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void aPageScriptsShareCallShowsTheShareDialog() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        tap(button(about.getWindow().getDecorView(), about.getString(R.string.agreement)));
        NormalWebActivity web = next(about, NormalWebActivity.class);
        // The interface is the object the activity registered under its name, so calling it is
        // what a page script would do.
        ShareJsInterface share = (ShareJsInterface) shadowOf((WebView) web.findViewById(R.id.webview_common_content))
                .getJavascriptInterface(ShareJsInterface.SHAREJSINTERFACE_NAME);

        // Script calls come on the WebView's bridge thread, not the main thread.
        Throwable[] failure = new Throwable[1];
        // Errors are caught on the thread and stored, because an exception there would not fail
        // the test by itself.
        Thread bridge = new Thread(() -> {
            try {
                share.showShareDialog("用户协议", stub.url() + "/icon.png", "协议全文", stub.url() + "/agreement");
            } catch (Throwable t) {
                failure[0] = t;
            }
        }, "JavaBridge");
        bridge.start();
        // join makes the thread's work and the stored failure visible before the checks.
        bridge.join();
        assertNull(String.valueOf(failure[0]), failure[0]);
        // Whatever the bridge call posted to the main thread runs only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareTypeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
