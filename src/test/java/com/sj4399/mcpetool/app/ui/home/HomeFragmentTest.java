/*
 * Checks home's banners, module shortcuts, game-box download ad and mine-tab badge against the
 * stub server's data. Each banner is tapped, and every started activity is drained into a sorted
 * set compared with the expected screens. Once the banners are covered, the tests check the
 * shortcuts, then download and install the ad's APK. The second test signs in and waits for the
 * unread badge, which counts the server's app notices and forum notices. `shadowNext` skips
 * started intents that have no component.
 */
package com.sj4399.mcpetool.app.ui.home;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import static com.sj4399.mcpetool.app.ui.home.HomeSteps.settle;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.started;
import static com.sj4399.mcpetool.app.ui.home.HomeSteps.startedByApp;
import static com.sj4399.mcpetool.app.ui.home.HomeSteps.tap;
import static com.sj4399.mcpetool.app.ui.home.HomeSteps.tapAgain;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void bannersOpenTheirScreensShortcutsOpenTheListsAndAnAdDownloads() throws Exception {
        final HomeActivity home = HomeSteps.enterHome();

        // Every banner of the server's list (the offer-wall one left out, as there are no offer
        // channels) opens the screen of its link type; type 8 opens the drawer; the sign-in one,
        // with nobody signed in, the login page.
        final ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.slider_home_banner)).getChildAt(0);
        // The banner pager fills in from the server's list; more than three children means it has
        // loaded.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getChildCount() > 3;
            }
        });
        Set<String> opened = new TreeSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            tap(pager.getChildAt(i));
            Intent next;
            // One banner may start more than one activity, so all pending starts are drained after
            // each tap.
            while ((next = shadowNext(home)) != null) {
                opened.add(next.getComponent().getShortClassName());
            }
        }
        // A `TreeSet` ignores order and duplicates, so two banners that open the same screen count
        // once.
        assertEquals(new TreeSet<>(Arrays.asList(".app.ui.map.MapCollectionsDetailActivity",
                ".app.ui.skin.SkinCollectionsDetailActivity", ".app.ui.texture.TextureDetailActivity",
                ".app.ui.topic.TopicDetailsActivity", ".app.ui.topic.TopicListActivity",
                ".app.ui.video.VideoCollectionsDetailActivity", ".app.ui.video.VideoDetailAcitity",
                ".app.ui.web.NormalWebActivity", "cn.m4399.operate.controller.OperateActivity")), opened);
        // Drawing and idling several times lets the drawer's animation finish before its open
        // state is checked.
        settle(home);
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_home)).isDrawerOpen(GravityCompat.START));

        tap(home.findViewById(R.id.text_home_module_texture));
        // The texture shortcut opens the resource list with resource type 3.
        assertEquals(3, started(home).getIntExtra("extra_resource_TYPE", -1));
        tap(home.findViewById(R.id.text_home_module_bbs));
        assertEquals(".app.ui.bbs.ForumHomeActivity", started(home).getComponent().getShortClassName());
        tap(home.findViewById(R.id.text_home_module_local_resource));
        assertEquals(".app.ui.localresource.LocalResourceActivity", started(home).getComponent().getShortClassName());

        // The game-box ad downloads its APK from the server, then installs it.
        final TextView download = (TextView) home.findViewById(R.id.linear_gamebox)
                .findViewById(R.id.text_widget_download_button);
        tap(download);
        // On mobile data the user agrees to go on.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mclib_dialog_positive));
        // The label turns to the install text once the download has finished.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return download.getText().toString().equals(home.getString(R.string.install));
            }
        });
        // The second tap waits out the one-second guard against double taps.
        tapAgain(download);
        // The install intent is started from the application's context, not from home.
        Intent install = startedByApp();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).isFile());
        // The stub must have served the APK from this path.
        assertTrue(stub.server().requests().contains("GET /dl.example/game/gamebox.apk"));
    }

    @Test
    public void aSignedInUserSeesTheUnreadNoticesOnTheMineTab() throws Exception {
        SignIn.as(stub, "steve", "steve123");
        final HomeActivity home = HomeSteps.enterHome();
        // The badge on the mine tab stays hidden until both unread counts have arrived.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.findViewById(R.id.text_home_tab_mine_count).getVisibility() == View.VISIBLE;
            }
        });
        // The app's unread notices and the forum's, as the server counts them for this user.
        assertTrue(Integer.parseInt(((TextView) home.findViewById(R.id.text_home_tab_mine_count)).getText().toString()) > 0);
        // The request log shows that both notice endpoints were called.
        String requests = stub.server().requests().toString();
        assertTrue(requests.contains("/api.example/notice/message/tip") && requests.contains("/bbs.api.example/fapi/notice-bbs"));
    }

    /**
     * Takes started intents one by one, skipping any that has no component, and returns null when
     * none are left; each recursive call consumes one skipped intent.
     */
    private static Intent shadowNext(HomeActivity home) {
        Intent next = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        return next != null && next.getComponent() == null ? shadowNext(home) : next;
    }
}
