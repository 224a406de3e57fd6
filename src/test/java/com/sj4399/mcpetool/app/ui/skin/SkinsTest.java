/*
 * Follows one skin from the skin list through the newest list, a collection and the detail screen,
 * then downloads and applies it to a prepared game install. It then resets the game to its default
 * skin from the local skins screen. The checks read the game's state directly: the custom skin
 * file under McpePaths, the skin line in the options file, the SkinEntity row saved through
 * DBFlow, and the stub server's request log. The order matters: the game and its options file
 * exist before home opens, and the reset removes the custom skin file that the download wrote.
 */
package com.sj4399.mcpetool.app.ui.skin;

import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.sj4399.comm.library.mcpe.McpePaths;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeSteps;
import com.sj4399.mcpetool.app.ui.localresource.LocalResourceActivity;
import com.sj4399.mcpetool.app.ui.resource.ResourceListActivity;
import com.sj4399.mcpetool.app.util.GameHost;
import com.sj4399.mcpetool.common.AppDirectories;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.sj4399.mcpetool.app.ui.map.MapScreens.clickText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.findText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.next;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SkinsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void browseDownloadAndApplyASkin() throws Exception {
        // installGame runs first, so the McpePaths files written and read below belong to this
        // game.
        GameHost.installGame();
        // The 1.1 game has written its version to its options.
        Files.write(new File(McpePaths.PackFiles.optionsFile).toPath(), "old_game_version_major:1\nold_game_version_minor:1\n".getBytes("UTF-8"));
        HomeActivity home = HomeSteps.enterHome();
        home.findViewById(R.id.text_home_module_skin).performClick();
        ResourceListActivity skins = next(home, ResourceListActivity.class);

        // The newest skins come three a page; the fourth is on the second.
        clickText(skins, "更多");
        SkinNewestListActivity newest = next(skins, SkinNewestListActivity.class);
        clickText(newest, "厨师");
        // The newest list is only checked for the id in the intent it would start; the test opens
        // no screen from there.
        assertEquals("204", shadowOf(newest).getNextStartedActivity().getStringExtra("extra_resource_detail_info"));

        // The skin list activity stays alive under Robolectric, so the test goes back to it and
        // taps again without navigating back.
        clickText(skins, "皮肤合辑");
        SkinCollectionsActivity collections = next(skins, SkinCollectionsActivity.class);
        clickText(collections, "职业皮肤");
        SkinCollectionsDetailActivity collection = next(collections, SkinCollectionsDetailActivity.class);
        clickText(collection, "厨师");
        final SkinDetailActivity detail = next(collection, SkinDetailActivity.class);
        // The title fills in after the detail loads, so the test waits for it to read the chosen
        // skin's name.
        until(() -> "厨师".equals(((TextView) detail.findViewById(R.id.text_resource_detail_title)).getText().toString()));
        // Its related tab lists the other one of its category.
        ((ViewPager) detail.findViewById(R.id.viewpager_resource_detail)).setCurrentItem(1);
        until(() -> findText(detail.getWindow().getDecorView(), "宇航员") != null);

        // Downloading puts the skin on the game's player: its custom skin file and options.txt.
        View button = detail.findViewById(R.id.rpbtn_resource_download);
        button.performClick();
        final File custom = new File(McpePaths.PackFiles.customIconFile);
        // The file and the database row are written separately, so the test waits for both before
        // reading either.
        until(() -> custom.exists() && new Select().from(SkinEntity.class).querySingle() != null);
        // The saved file must decode as an image 64 pixels wide.
        assertEquals(64, BitmapFactory.decodeFile(custom.getPath()).getWidth());
        String options = new String(Files.readAllBytes(new File(McpePaths.PackFiles.optionsFile).toPath()), "UTF-8");
        assertTrue(options, options.contains("game_skintypefull:Standard_Custom\n"));
        assertEquals("204", new Select().from(SkinEntity.class).querySingle().getId());

        // The button lets a second tap through only after a second.
        Thread.sleep(1000);
        button.performClick();
        // The second tap applies the skin; its success is shown by the toast and by a use report
        // for skin 204 in the stub's request log.
        until(() -> detail.getString(R.string.skin_apply_success).equals(ShadowToast.getTextOfLatestToast()));
        until(() -> stub.server().requests().toString().contains("log.js?skin=204&type=use"));

        // With a skin imported before in the app's skins folder, the local skins offer the reset
        // to the game's default skin: the custom skin file goes, and the options name the default
        // skin again.
        Files.copy(custom.toPath(), new File(AppDirectories.StoragePaths.skinsDir, "旧皮肤.png").toPath());
        skins.findViewById(R.id.menu_resource_local).performClick();
        final LocalResourceActivity local = next(skins, LocalResourceActivity.class);
        // The reset button is looked up until it exists, because the local skins list is built
        // after the screen opens.
        until(() -> local.findViewById(R.id._btn_local_skin_reset) != null);
        local.findViewById(R.id._btn_local_skin_reset).performClick();
        // The reset happens inside the click, so the file, the toast and the options file are
        // checked without waiting.
        assertFalse(custom.exists());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        options = new String(Files.readAllBytes(new File(McpePaths.PackFiles.optionsFile).toPath()), "UTF-8");
        assertTrue(options, options.contains("game_skintypefull:Standard_Steve\n"));
    }
}
