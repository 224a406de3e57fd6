/*
 * Robolectric tests of the JS plugin module against the stub server. The first walks from home
 * through the newest list, a category and a plugin's detail, then downloads the plugin and turns
 * it on and off in the game's JS manager. The second checks that the module is hidden when the
 * installed game has a channel package name. Both drive the screens with MapScreens' next,
 * clickText and until, which run the main looper until the stub server's answers have come back.
 */
package com.sj4399.mcpetool.app.ui.jsplugin;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.sj4399.comm.filedownloader.util.FileDownloadUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeSteps;
import com.sj4399.mcpetool.app.ui.resource.ResourceCategoryActivity;
import com.sj4399.mcpetool.app.ui.resource.ResourceListActivity;
import com.sj4399.mcpetool.app.util.GameHost;
import com.sj4399.mcpetool.app.widget.button.McRoundProgressButton;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.mcpe.McpeResManagers;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static com.sj4399.mcpetool.app.ui.map.MapScreens.clickText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.findText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.next;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JsPluginsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void browseDownloadAndTurnAPluginOnAndOff() throws Exception {
        // The game is installed before home is entered, so home already sees it when it starts, as
        // the second test's visibility check also needs.
        GameHost.installGame();
        HomeActivity home = HomeSteps.enterHome();
        home.findViewById(R.id.text_home_module_jsplugin).performClick();
        ResourceListActivity plugins = next(home, ResourceListActivity.class);

        // The newest plugins come three a page; the fourth is on the second.
        clickText(plugins, "更多");
        JsNewestListActivity newest = next(plugins, JsNewestListActivity.class);
        clickText(newest, "友好僵尸");
        // The detail intent is read straight off the newest list's shadow without being opened;
        // "304" is the id that the tapped entry carries.
        assertEquals("304", shadowOf(newest).getNextStartedActivity().getStringExtra("extra_resource_detail_info"));

        // The category of the recommend page's grid, not the tab of the same name.
        clickText(plugins.findViewById(R.id.viewpager), "生物");
        ResourceCategoryActivity category = next(plugins, ResourceCategoryActivity.class);
        clickText(category, "宠物龙");
        final JsDetailActivity detail = next(category, JsDetailActivity.class);
        until(() -> "宠物龙".equals(((TextView) detail.findViewById(R.id.text_resource_detail_title)).getText().toString()));
        // Its related tab lists the other one of its category.
        ((ViewPager) detail.findViewById(R.id.viewpager_resource_detail)).setCurrentItem(1);
        until(() -> findText(detail.getWindow().getDecorView(), "友好僵尸") != null);

        // Downloaded (status 5), the button turns the plugin on (8) and off (7) in the game's JS
        // manager (pref_local_js_state of the app that made it: a process-wide singleton, which
        // outlives the application of the test that first used it).
        final McRoundProgressButton button = (McRoundProgressButton) detail.findViewById(R.id.rpbtn_resource_download);
        button.performClick();
        // The wait needs both the button's status and the saved JsNormalEntity row, because the
        // asserts below read that row.
        until(() -> button.getStatus() == 5 && new Select().from(JsNormalEntity.class).querySingle() != null);
        // The path is derived from the download address in the same way the downloader stores it,
        // so this is the file the tap produced.
        File script = new File(FileDownloadUtils.getDefaultSaveFilePath("http://res.example/js/303.js"));
        assertTrue(new String(Files.readAllBytes(script.toPath()), "UTF-8").startsWith("// 宠物龙"));
        assertEquals("303", new Select().from(JsNormalEntity.class).querySingle().getId());
        // The tap counted one download.
        assertEquals(1, stub.server().requests().stream().filter(q -> q.contains("plugin=303&type=use")).count());
        // A second of real time lets the next click get past the button's click throttle.
        Thread.sleep(1000);
        button.performClick();
        assertEquals(8, button.getStatus());
        assertTrue(McpeResManagers.getJsManager().isUsingJs(script.getPath()));
        Thread.sleep(1000);
        button.performClick();
        assertEquals(7, button.getStatus());
        assertFalse(McpeResManagers.getJsManager().isUsingJs(script.getPath()));
    }

    @Test
    public void hiddenWhenTheGameIsAChannelPackage() throws Exception {
        // The game is installed under a channel package name rather than the default one.
        GameHost.installGame("com.netease.x19");
        HomeActivity home = HomeSteps.enterHome();
        assertEquals(View.GONE, home.findViewById(R.id.text_home_module_jsplugin).getVisibility());
        home.findViewById(R.id.text_home_module_skin).performClick();
        ResourceListActivity resources = next(home, ResourceListActivity.class);
        Spinner kinds = (Spinner) resources.findViewById(R.id.spinner_resource_top_menu);
        // The skin list's kind spinner offers three kinds, and none of its texts is the JS plugin
        // entry.
        assertEquals(3, kinds.getCount());
        assertNull(findText(kinds.getRootView(), "JS插件"));
    }
}
