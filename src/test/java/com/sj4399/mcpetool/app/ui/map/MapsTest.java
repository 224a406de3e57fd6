/*
 * Robolectric tests of the map module against the stub server's seeded maps. They browse maps by
 * category, collection and newest list, download a map into the game's worlds, refuse a corrupt or
 * level-less zip, show download counts in units of ten thousand, and filter a category tab.
 * Screens are opened with MapScreens.next from the intent their parent started. detailId instead
 * reads a started intent without opening it, which leaves the parent screen usable for further
 * taps.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.sj4399.comm.filedownloader.util.FileDownloadUtils;
import com.sj4399.comm.library.mcpe.LevelDatReader;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeSteps;
import com.sj4399.mcpetool.app.ui.localresource.LocalResourceActivity;
import com.sj4399.mcpetool.app.ui.resource.ResourceCategoryActivity;
import com.sj4399.mcpetool.app.ui.resource.ResourceListActivity;
import com.sj4399.mcpetool.app.util.GameHost;
import com.sj4399.mcpetool.app.widget.button.McRoundProgressButton;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapEntityProperties;
import com.sj4399.mcpetool.mcpe.McpeResManagers;
import com.sj4399.stubserver.StubServer;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.sj4399.mcpetool.app.ui.map.MapScreens.clickText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.findText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.next;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void browsesMapsFromHome() {
        HomeActivity home = HomeSteps.enterHome();
        home.findViewById(R.id.text_home_module_map).performClick();
        ResourceListActivity maps = next(home, ResourceListActivity.class);

        // The category of the recommend page's grid, not the tab of the same name.
        clickText(maps.findViewById(R.id.viewpager), "跑酷");
        ResourceCategoryActivity category = next(maps, ResourceCategoryActivity.class);
        clickText(category, "彩虹跑酷");
        // The category screen lists only its own maps, so the other category's 空岛生存 must be
        // absent.
        assertEquals("1002", detailId(category));
        assertNull(findText(category.getWindow().getDecorView(), "空岛生存"));

        // The map list screen is still there under the category screen, so taps on it keep
        // working.
        clickText(maps, "地图合辑");
        MapCollectionsActivity collections = next(maps, MapCollectionsActivity.class);
        clickText(collections, "跑酷合集");
        MapCollectionsDetailActivity collection = next(collections, MapCollectionsDetailActivity.class);
        // The started detail is not opened here; its intent stays queued on the collection's
        // shadow until next reads it below.
        clickText(collection, "天空之城");

        // The newest maps' "更多", below the paid maps' section (which has its own); a tap on the
        // header brings it into view.
        clickText(maps, "最新地图");
        // moreOf gives null while the header is off screen, so the tap on the header text first
        // brings it into view.
        moreOf(maps, "最新地图").performClick();
        MapNewestListActivity newest = next(maps, MapNewestListActivity.class);
        // The newest maps come three a page; the second page shows the oldest one.
        clickText(newest, "空岛生存");
        assertEquals("1001", detailId(newest));

        // Opens the detail that 天空之城's tap started earlier, read from the collection screen's
        // queue.
        MapDetailActivity detail = next(collection, MapDetailActivity.class);
        until(() -> findText(detail.getWindow().getDecorView(), "天空之城的介绍") != null);
        // The date shows as the time since the map was added, not "未知".
        assertTrue(((TextView) detail.findViewById(R.id.text_resource_detail_date)).getText().toString().matches("\\d+\\D+前|昨天|前天"));
        ViewPager tabs = (ViewPager) detail.findViewById(R.id.viewpager_resource_detail);
        assertEquals(3, tabs.getAdapter().getCount());
        assertEquals("评论", tabs.getAdapter().getPageTitle(2));
        // The recommend tab lists the other maps.
        tabs.setCurrentItem(1);
        until(() -> findText(detail.getWindow().getDecorView(), "空岛生存") != null);
    }

    @Test
    public void downloadsAMapIntoTheGamesWorlds() throws Exception {
        File worlds = GameHost.installGame();
        HomeActivity home = HomeSteps.enterHome();
        home.findViewById(R.id.text_home_module_map).performClick();
        ResourceListActivity maps = next(home, ResourceListActivity.class);
        clickText(maps, "空岛生存");
        final MapDetailActivity detail = next(maps, MapDetailActivity.class);
        until(() -> findText(detail.getWindow().getDecorView(), "空岛生存的介绍") != null);

        detail.findViewById(R.id.rpbtn_resource_download).performClick();

        final File world = new File(worlds, "空岛生存");
        // The world is ready only once the map1001 marker file exists and the resource manager
        // also knows the map.
        until(() -> new File(world, "map1001").exists() && McpeResManagers.isMapExists("1001"));
        // The world's folder is named after the level name read from its level.dat.
        assertEquals("空岛生存", LevelDatReader.getLevelName(world.getPath()));
        until(() -> new Select().from(MapEntity.class).where(MapEntityProperties.idProperty.eq("1001")).querySingle() != null);
        // The local maps list it with its entry's data.
        clickText(maps, "本地资源");
        LocalResourceActivity local = next(maps, LocalResourceActivity.class);
        assertNotNull(MapScreens.row(local, "空岛生存"));
    }

    @Test
    public void aCorruptZipOrAWorldWithoutLevelDatIsNotImported() throws Exception {
        File worlds = GameHost.installGame();
        ByteArrayOutputStream noLevel = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(noLevel);
        zip.putNextEntry(new ZipEntry("world/db/CURRENT"));
        zip.write("MANIFEST-000001\n".getBytes("UTF-8"));
        zip.close();
        // Served as the resource host's CDN serves files (see MapRoutes).
        stub.server().get("/res.examplecorp.example/map/1003.zip", r -> StubServer.Response.bytes("application/zip", "not a zip".getBytes("UTF-8")).header("Via", "cdn.examplecorp"));
        stub.server().get("/res.examplecorp.example/map/1004.zip", r -> StubServer.Response.bytes("application/zip", noLevel.toByteArray()).header("Via", "cdn.examplecorp"));

        for (String id : new String[]{"1003", "1004"}) {
            MapDetailActivity detail = MapScreens.openMapDetail(id);
            McRoundProgressButton button = (McRoundProgressButton) detail.findViewById(R.id.rpbtn_resource_download);
            button.performClick();
            // The download finishes (status 5), then the import fails and deletes the file.
            File file = new File(FileDownloadUtils.getDefaultSaveFilePath("http://res.examplecorp.example/map/" + id + ".zip"));
            // Status 5 means the download has finished; the import and its cleanup follow it, and
            // the asserts below check that.
            until(() -> button.getStatus() == 5);
            assertFalse(file.exists());
            assertFalse(McpeResManagers.isMapExists(id));
        }
        // Neither bad zip left a world behind, and no database row was saved for the corrupt one.
        assertTrue(McpeResManagers.getLocalMaps().isEmpty());
        assertNull(new Select().from(MapEntity.class).where(MapEntityProperties.idProperty.eq("1003")).querySingle());
    }

    @Test
    public void showsSevenThousandDownloadsAsZeroPointSevenTenThousands() {
        JsonObject map = stub.store().find("maps", "id", "1001");
        // The amount is stored as a string, as the app reads it; replace writes the changed entry
        // back before the detail asks for it.
        map.addProperty("amount", "7000");
        stub.store().replace("maps", "id", map);
        MapDetailActivity detail = MapScreens.openMapDetail("1001");
        TextView count = (TextView) detail.findViewById(R.id.text_resource_detail_download_count);
        until(() -> count.getText().length() > 0);
        // 7000 / 10000 = 0.7, shown with "万" for ten thousand.
        assertEquals("0.7万次下载", count.getText().toString());
    }

    /** The "更多" of the section whose header has the title, or null while it isn't shown. */
    private static View moreOf(Activity screen, String title) {
        View header = findText(screen.getWindow().getDecorView(), title);
        // Climbs from the title's text view to the first ancestor that also holds a "更多", which is
        // the section header; it stops with null past a parent that is not a View.
        while (header != null && findText(header, "更多") == null) {
            header = header.getParent() instanceof View ? (View) header.getParent() : null;
        }
        return header == null ? null : findText(header, "更多");
    }

    private static String detailId(Activity from) {
        // Consumes the next started intent; this fails with a NullPointerException if nothing was
        // started.
        return shadowOf(from).getNextStartedActivity().getStringExtra("extra_resource_detail_info");
    }

    @Test
    public void aCategoryTabShowsThatCategorysMaps() {
        HomeActivity home = HomeSteps.enterHome();
        home.findViewById(R.id.text_home_module_map).performClick();
        ResourceListActivity maps = next(home, ResourceListActivity.class);
        // Only the tab strip is searched here, so "跑酷" hits the tab and not the grid category of
        // the same name.
        View tabs = maps.findViewById(R.id.tabs_resources);
        assertNotNull(findText(tabs, "推荐"));
        clickText(tabs, "跑酷");
        ViewPager pages = (ViewPager) maps.findViewById(R.id.viewpager);
        // Clicking the tab moved the pager to the page with that title.
        assertEquals("跑酷", pages.getAdapter().getPageTitle(pages.getCurrentItem()));
        View page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
        until(() -> findText(page, "彩虹跑酷") != null);
        // The tab's page lists only its category's maps, so the other category's map is absent.
        assertNull(findText(page, "空岛生存"));
    }
}
