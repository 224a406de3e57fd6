package com.sj4399.mcpetool.app.ui.localresource;

import android.os.Environment;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.activity.FileManagerActivity;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.app.ui.splash.SplashStart;
import com.sj4399.stubserver.StubServerRule;
import com.sj4399.stubserver.routes.MapRoutes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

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
        final File worlds = MapScreens.installGame();
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(download, "旧世界.zip"))) {
            out.write(MapRoutes.worldZip("旧世界"));
        }
        HomeActivity home = SplashStart.agreeAndEnter(SplashStart.launch());
        home.findViewById(R.id.text_home_module_local_resource).performClick();
        final LocalResourceActivity local = next(home, LocalResourceActivity.class);

        // Import: edit mode, import, pick the zip in the file manager.
        shadowOf(local).clickMenuItem(R.id.menu_localresource_edit);
        local.findViewById(R.id.btn_localresource_import_ll).performClick();
        FileManagerActivity importer = next(local, FileManagerActivity.class);
        clickText(importer, "Download");
        clickText(importer, "旧世界.zip");
        importer.findViewById(R.id.filemanager_select_btn).performClick();
        until(importer::isFinishing);
        assertTrue(new File(worlds, "world/level.dat").exists());

        // Back on the list the imported world shows by its level name; select it and export it.
        MapScreens.back(local);
        clickText(local, "旧世界");
        local.findViewById(R.id.btn_localresource_export_ll).performClick();
        FileManagerActivity exporter = next(local, FileManagerActivity.class);
        File root = Environment.getExternalStorageDirectory();
        exporter.findViewById(R.id.filemanager_select_btn).performClick();
        until(exporter::isFinishing);
        File[] zips = root.listFiles((dir, name) -> name.startsWith("world") && name.endsWith(".zip"));
        assertEquals(1, zips.length);

        // Back on the list (reloaded) it is still selected: delete it after the confirmation.
        MapScreens.back(local);
        MapScreens.settle();
        local.findViewById(R.id.btn_localresource_delete_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mclib_dialog_positive).performClick();
        assertFalse(new File(worlds, "world").exists());
        until(() -> findText(local.getWindow().getDecorView(), "旧世界") == null);
    }
}
