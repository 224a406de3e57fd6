/*
 * Robolectric tests of the local resource screen: importing, exporting and deleting a world;
 * importing and applying skins, JS plugins and a texture pack in their tabs; and importing a skin
 * whose file name is already taken. Files are written to the emulated external storage and the
 * game's folders before the screen opens. Each import goes through FileManagerActivity, which is
 * opened from the screen's edit mode and finishes when its select button is tapped. After a picker
 * closes, MapScreens.back resumes the local screen so that it reloads; importFiles bundles that
 * sequence for the tabbed tests.
 */
package com.sj4399.mcpetool.app.ui.localresource;

import android.app.Activity;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sj4399.comm.library.mcpe.McpePaths;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.activity.FileManagerActivity;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeSteps;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.GameHost;
import com.sj4399.mcpetool.common.AppDirectories;
import com.sj4399.mcpetool.mcpe.McpeResManagers;
import com.sj4399.stubserver.StubServerRule;
import com.sj4399.stubserver.routes.MapRoutes;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

import static com.sj4399.mcpetool.app.ui.map.MapScreens.clickText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.findText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.next;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalResourceTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void importsExportsAndDeletesALocalWorld() throws Exception {
        // installGame returns the game's worlds folder, where the asserts look for the imported
        // world.
        final File worlds = GameHost.installGame();
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        // The zip comes from MapRoutes.worldZip and is placed in Download so that the file manager
        // can list it.
        try (FileOutputStream out = new FileOutputStream(new File(download, "旧世界.zip"))) {
            out.write(MapRoutes.worldZip("旧世界"));
        }
        HomeActivity home = HomeSteps.enterHome();
        home.findViewById(R.id.text_home_module_local_resource).performClick();
        final LocalResourceActivity local = next(home, LocalResourceActivity.class);

        // Import: edit mode, import, pick the zip in the file manager.
        shadowOf(local).clickMenuItem(R.id.menu_localresource_edit);
        local.findViewById(R.id.btn_localresource_import_ll).performClick();
        FileManagerActivity importer = next(local, FileManagerActivity.class);
        clickText(importer, "Download");
        clickText(importer, "旧世界.zip");
        importer.findViewById(R.id.filemanager_select_btn).performClick();
        // The picker finishes once the import is done, so the world's files can be checked right
        // after.
        until(importer::isFinishing);
        assertTrue(new File(worlds, "world/level.dat").exists());

        // Back on the list the imported world shows by its level name; select it and export it.
        MapScreens.back(local);
        // Tapping the world's level name selects it, since the screen is still in edit mode.
        clickText(local, "旧世界");
        local.findViewById(R.id.btn_localresource_export_ll).performClick();
        FileManagerActivity exporter = next(local, FileManagerActivity.class);
        File root = Environment.getExternalStorageDirectory();
        // The export picker is confirmed in the folder it opens on, and the zip is then looked for
        // at the storage root.
        exporter.findViewById(R.id.filemanager_select_btn).performClick();
        until(exporter::isFinishing);
        // The zip is named after the world's folder ("world"), not its level name; exactly one
        // must match.
        File[] zips = root.listFiles((dir, name) -> name.startsWith("world") && name.endsWith(".zip"));
        assertEquals(1, zips.length);
        try (ZipFile zip = new ZipFile(zips[0])) {
            assertTrue(Collections.list(zip.entries()).stream().anyMatch(e -> e.getName().endsWith("level.dat")));
        }

        // Back on the list (reloaded) it is still selected: delete it after the confirmation.
        MapScreens.back(local);
        // Waits for the list that reloads on a background thread, so that the delete acts on the
        // world that is still selected.
        MapScreens.settle();
        local.findViewById(R.id.btn_localresource_delete_ll).performClick();
        // The delete goes ahead only after the confirmation dialog's positive button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.mclib_dialog_positive).performClick();
        assertFalse(new File(worlds, "world").exists());
        until(() -> findText(local.getWindow().getDecorView(), "旧世界") == null);
    }

    @Test
    public void importsAndAppliesASkinAPluginAndATexturePackFromTheirTabs() throws Exception {
        GameHost.installGame();
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        // Two blank 64x64 PNGs serve as skins to import.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB), "png", new File(download, "史蒂夫.png"));
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB), "png", new File(download, "艾利克斯.png"));
        FileUtils.writeStringToFile(new File(download, "飞行.js"), "// fly", "UTF-8");
        FileUtils.writeStringToFile(new File(download, "夜视.js"), "// see", "UTF-8");
        File skin = new File(AppDirectories.StoragePaths.skinsDir, "史蒂夫.png");
        File js = new File(AppDirectories.StoragePaths.jsDirectory, "飞行.js");
        // A pack folder with a manifest.json in the game's resource packs folder is enough for the
        // texture tab to list 像素包 without an import.
        File pack = new File(McpePaths.resourcePacksDir, "像素包");
        FileUtils.writeStringToFile(new File(pack, "manifest.json"), "{\"format_version\":1,\"header\":{\"name\":\"像素包\","
                + "\"description\":\"\",\"uuid\":\"00000000-0000-4000-8000-000000000301\",\"version\":[0,0,1]},"
                + "\"modules\":[{\"type\":\"resources\",\"uuid\":\"00000000-0000-4000-9000-000000000301\",\"version\":[0,0,1]}]}", "UTF-8");
        // A bare activity stands in for the caller, and AppNavigator builds the intent from it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openLocalResource(from, 1);
        LocalResourceActivity local = next(from, LocalResourceActivity.class);

        importFiles(local, LocalSkinFragment.class, "Download", "史蒂夫.png", "艾利克斯.png");
        // row waits until the text is listed, so this line checks that the second skin was
        // imported as well.
        MapScreens.row(local, "艾利克斯");
        MapScreens.row(local, "史蒂夫").findViewById(R.id.btn_localresource_skin_item_mod).performClick();
        // The skin counts as in use by its path in the app's skins folder, where the import copied
        // it.
        assertTrue(McpeResManagers.isUsingSkin(skin.getPath()));

        ((ViewPager) local.findViewById(R.id.viewpager)).setCurrentItem(2);
        importFiles(local, LocalJsFragment.class, "飞行.js", "夜视.js");
        MapScreens.row(local, "夜视.js");
        // The row's toggle turns the plugin on, and the JS manager then reports the imported
        // copy's path in use.
        MapScreens.row(local, "飞行.js").findViewById(R.id.tg_localresource_js_item_select).performClick();
        assertTrue(McpeResManagers.getJsManager().isUsingJs(js.getPath()));

        ((ViewPager) local.findViewById(R.id.viewpager)).setCurrentItem(3);
        MapScreens.row(local, "像素包").findViewById(R.id.tg_localresource_texture_item_select).performClick();
        // Left (paused), the tab writes the packs in use to global_resource_packs.json.
        MapScreens.back(local);
        // until is needed because the tab writes the packs in use only when it is paused, which
        // back triggers.
        until(() -> McpeResManagers.getTextureManager().isUsingTextureByPath(pack.getPath()));
    }

    @Test
    public void importsASkinWhoseNameIsTakenAsANumberedSkin() throws Exception {
        GameHost.installGame();
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB), "png", new File(download, "史蒂夫.png"));
        // Copying the PNG into the skins folder first makes its name taken before the import runs.
        FileUtils.copyFile(new File(download, "史蒂夫.png"), new File(AppDirectories.StoragePaths.skinsDir, "史蒂夫.png"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openLocalResource(from, 1);
        LocalResourceActivity local = next(from, LocalResourceActivity.class);

        importFiles(local, LocalSkinFragment.class, "Download", "史蒂夫.png");
        // The taken name gets "(1)" added before the extension.
        assertTrue(new File(AppDirectories.StoragePaths.skinsDir, "史蒂夫(1).png").exists());
        MapScreens.row(local, "史蒂夫(1)");
        // The skin folder outlives the test: leave it empty for the other tabs' test.
        FileUtils.cleanDirectory(new File(AppDirectories.StoragePaths.skinsDir));
    }

    /** Imports the files from the tab's edit mode through the file manager, which closes with its toast. */
    private static void importFiles(LocalResourceActivity local, Class<?> tab, String... names) {
        shadowOf(local).clickMenuItem(R.id.menu_localresource_edit);
        // The fragment is found by class because the pager keeps several tab fragments alive at
        // once; get() fails if the tab's fragment was never created.
        Fragment page = local.getSupportFragmentManager().getFragments().stream().filter(tab::isInstance).findFirst().get();
        // Each tab has its own import button with the same id, so it is looked up in that tab's
        // view rather than in the activity's.
        page.getView().findViewById(R.id.btn_localresource_import_ll).performClick();
        FileManagerActivity importer = next(local, FileManagerActivity.class);
        for (String name : names) {
            // Names are tapped in order, so a folder must come before the files in it; the JS call
            // passes no folder and relies on the picker showing those files directly.
            clickText(importer, name);
        }
        importer.findViewById(R.id.filemanager_select_btn).performClick();
        until(importer::isFinishing);
        // The success toast shows that the picker closed because the import worked, not because it
        // failed.
        assertEquals(importer.getString(R.string.filemanager_import_succeed), ShadowToast.getTextOfLatestToast());
        MapScreens.back(local);
        // The second menu click leaves edit mode, so the next call's first click turns it on
        // again.
        shadowOf(local).clickMenuItem(R.id.menu_localresource_edit);
    }
}
