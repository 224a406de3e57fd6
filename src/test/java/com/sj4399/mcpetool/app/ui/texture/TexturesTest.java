/*
 * Exercises the texture (resource pack) screens end to end on Robolectric against a stub backend.
 * One test browses to a pack, meets the version tip on an old game, then downloads, applies and
 * turns the pack off while checking the pack folder, the stored TextureEntity row and the game's
 * global pack list. The other checks that a channel game gets the pack saved as a file for its own
 * import, and that its local list shows an unsupported-version message. Both tests install their
 * game through GameHost before entering home, then move screen to screen with next, which returns
 * the activity a screen started. Because loading is asynchronous, they wait with until.
 */
package com.sj4399.mcpetool.app.ui.texture;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.sj4399.comm.library.mcpe.McpePaths;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeSteps;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.app.ui.localresource.LocalResourceActivity;
import com.sj4399.mcpetool.app.ui.resource.ResourceListActivity;
import com.sj4399.mcpetool.app.util.GameHost;
import com.sj4399.mcpetool.app.widget.button.McRoundProgressButton;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.mcpe.paths.ImportPaths;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.sj4399.mcpetool.app.ui.map.MapScreens.clickText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.findText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.more;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.next;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Runs each test on Robolectric, with the rule below giving it a stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class TexturesTest {

    /**
     * As a JUnit rule, this wraps every test, so each test gets its own stub server.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * This test keeps one detail screen and one download button through four states: the version
     * tip, the download, applying the pack and turning it off.
     */
    @Test
    public void browseDownloadAndApplyATexture() throws Exception {
        // The official game at 0.15.0 can't take resource packs.
        GameHost.installGame("com.mojang.minecraftpe", "0.15.0", 740150000);
        // Starts the app at its home screen, with the 0.15.0 game already installed.
        HomeActivity home = HomeSteps.enterHome();
        home.findViewById(R.id.text_home_module_texture).performClick();
        // next looks up the activity that home just started and returns it as the given type,
        // failing if the type does not match.
        ResourceListActivity textures = next(home, ResourceListActivity.class);

        // The newest textures come three a page; the fourth is on the second.
        more(textures, "最新材质");
        // more opens the full list of the 最新材质 module on a screen of its own.
        TextureNewestListActivity newest = next(textures, TextureNewestListActivity.class);
        clickText(newest, "像素复古");
        final TextureDetailActivity detail = next(newest, TextureDetailActivity.class);
        // The detail fills in from the stub, so the test waits until the title holds the tapped
        // pack's name before it reads the tabs.
        until(() -> "像素复古".equals(((TextView) detail.findViewById(R.id.text_resource_detail_title)).getText().toString()));
        // Its related tab lists the other pack of its category.
        ((ViewPager) detail.findViewById(R.id.viewpager_resource_detail)).setCurrentItem(1);
        // findText returns null until a view with that text exists, so this waits for the related
        // list to load after the tab switch.
        until(() -> findText(detail.getWindow().getDecorView(), "糖果世界") != null);

        // On that game the download gives the detail's tip.
        final McRoundProgressButton button = (McRoundProgressButton) detail.findViewById(R.id.rpbtn_resource_download);
        // The installed game is still 0.15.0 at this point, so this click shows a dialog rather
        // than starting the download.
        button.performClick();
        // The tip is read from the latest dialog's own window and matched against the app's string
        // resource, not against fixed text.
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.support_texture_version)));

        // The game updated and the pack downloaded, it is installed into resource_packs, marked with its
        // id (status 9); using it puts it into global_resource_packs.json (status 10).
        GameHost.installGame();
        Thread.sleep(1000);
        // After the one-argument installGame call, the game is at 1.1.0 and is the current
        // package, and its resource_packs folder exists, so this click downloads.
        button.performClick();
        // Waits for both the button status and the database row, because the download and the
        // install end asynchronously and either one may finish first.
        until(() -> button.getStatus() == 9 && new Select().from(TextureEntity.class).querySingle() != null);
        // The installed folder is named after the pack's title.
        File pack = new File(McpePaths.resourcePacksDir, "像素复古");
        assertTrue(new File(pack, "manifest.json").exists());
        // The marker file's name ends in 404, the same id that the stored row carries below.
        assertTrue(new File(pack, "4399texture404").exists());
        // querySingle returns the single TextureEntity row stored by the install.
        assertEquals("404", new Select().from(TextureEntity.class).querySingle().getId());
        Thread.sleep(1000);
        // The status is checked right after this click with no wait, so applying the pack has to
        // take effect within the click.
        button.performClick();
        assertEquals(10, button.getStatus());
        // Reads the pack's uuid from header.uuid in its own manifest, so the check below does not
        // depend on a fixed id.
        String packId = new JsonParser().parse(read(new File(pack, "manifest.json"))).getAsJsonObject()
                .getAsJsonObject("header").get("uuid").getAsString();
        // The uuid is matched with its quotes so that it must appear as a whole JSON string.
        assertTrue(read(new File(McpePaths.PackFiles.globalResourcePacksFile)).contains("\"" + packId + "\""));

        // Turned off in the local packs' list, it leaves the game's list when the screen goes.
        textures.findViewById(R.id.menu_resource_local).performClick();
        LocalResourceActivity local = next(textures, LocalResourceActivity.class);
        until(() -> findText(local.getWindow().getDecorView(), "像素复古") != null);
        View row = findText(local.getWindow().getDecorView(), "像素复古");
        // Climbs from the matched text view to the row view whose direct parent is the
        // RecyclerView, so that the row's own toggle can be found inside it.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tg_localresource_texture_item_select).performClick();
        // Leaving the screen is the step that writes the change, so the file is read only after
        // back.
        MapScreens.back(local);
        // Here the uuid is checked without quotes, so any mention of it left in the file fails the
        // test.
        assertFalse(read(new File(McpePaths.PackFiles.globalResourcePacksFile)).contains(packId));
    }

    @Test
    public void aChannelGameTakesNoTexturePack() throws Exception {
        // With only a package name, installGame installs 1.1.0 and makes it current, so this game
        // is new enough but is not the game's own package.
        GameHost.installGame("com.netease.x19");
        HomeActivity home = HomeSteps.enterHome();
        home.findViewById(R.id.text_home_module_texture).performClick();
        ResourceListActivity textures = next(home, ResourceListActivity.class);
        // The pack is tapped straight from the texture home list, without the newest list used
        // above.
        clickText(textures, "高清写实");
        final TextureDetailActivity detail = next(textures, TextureDetailActivity.class);
        until(() -> "高清写实".equals(((TextView) detail.findViewById(R.id.text_resource_detail_title)).getText().toString()));

        // The pack is repacked for the game's own import, as the toast says.
        detail.findViewById(R.id.rpbtn_resource_download).performClick();
        // Waits for this exact toast text, which is the app's only sign that the save finished.
        until(() -> "保存成功,请打开游戏<<导入本地材质>>".equals(ShadowToast.getTextOfLatestToast()));
        // ImportPaths is built for the channel package; the saved pack must be a single file
        // there, not a folder like the one installed above.
        File imported = new File(new ImportPaths("com.netease.x19").getImportResourcePacksPath(), "高清写实");
        assertTrue(imported.isFile());

        // The local packs can't be listed: TextureUnsupportedException's message.
        textures.findViewById(R.id.menu_resource_local).performClick();
        LocalResourceActivity local = next(textures, LocalResourceActivity.class);
        // The message arrives asynchronously, so this waits for it instead of reading the screen
        // at once.
        until(() -> findText(local.getWindow().getDecorView(), "不支持当前版本") != null);
    }

    /**
     * Reads a whole file as UTF-8; it is used for the pack manifest and the global pack list.
     */
    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
