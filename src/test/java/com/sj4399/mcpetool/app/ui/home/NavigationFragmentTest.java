/*
 * Checks the drawer's menu items that come from the server, and the upload item that needs a
 * signed-in user. The first test opens the FAQ item's web page, checks its URL and the page served
 * by the stub, and checks that only that item loses its right-hand new mark. The second taps
 * upload with nobody signed in, signs in on the login page, and expects the submission screen.
 */
package com.sj4399.mcpetool.app.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.app.ui.web.NormalWebActivity;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static com.sj4399.mcpetool.app.ui.home.HomeSteps.menuItem;
import static com.sj4399.mcpetool.app.ui.home.HomeSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationFragmentTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void theServersMenuItemsOpenTheirPagesAndLoseTheirNewMark() throws Exception {
        HomeActivity home = HomeSteps.enterHome();
        TextView faq = menuItem(home, "常见问题");
        assertNotNull(menuItem(home, "玩家守则"));
        assertNotNull(menuItem(home, "游戏推荐"));
        // Index 2 of `getCompoundDrawables` is the right drawable, the item's new mark.
        assertNotNull(faq.getCompoundDrawables()[2]);

        // The row, the label's parent, takes the click.
        tap((View) faq.getParent());

        NormalWebActivity page = MapScreens.next(home, NormalWebActivity.class);
        assertEquals("常见问题", page.getTitle().toString());
        // The URL last loaded by the page's web view.
        String url = shadowOf((WebView) page.findViewById(R.id.webview_common_content)).getLastLoadedUrl();
        assertEquals(stub.url() + "/api.example/resource/faq.html", url);
        // The URL is fetched for real from the stub; the "\\A" delimiter reads the whole body as
        // one token.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("常见问题"));
        }
        assertNull(faq.getCompoundDrawables()[2]);
        // Opening one item clears only its own mark; other server items keep theirs.
        assertNotNull(menuItem(home, "玩家守则").getCompoundDrawables()[2]);
    }

    @Test
    public void uploadAsksForSignInThenOpens() throws Exception {
        HomeActivity home = HomeSteps.enterHome();

        // With nobody signed in, upload opens the login page first.
        tap((View) menuItem(home, home.getString(R.string.action_menu_upload)).getParent());
        SignIn.submit(SignIn.page(home), "steve", "steve123");
        // Sign-in finishes asynchronously, so the test waits for the user info to be set.
        MapScreens.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LoginSdkManager.getInstance().getUserInfo() != null;
            }
        });
        MapScreens.settle();

        // After sign-in, the upload screen is started without another tap, and the drawer header
        // shows the user's name.
        assertEquals(".app.ui.submission.SubmissionActivity", MapScreens.started(home).getComponent().getShortClassName());
        assertEquals("steve", ((TextView) home.findViewById(R.id.text_nav_head_name)).getText().toString());
    }
}
