/*
 * Drives the in-app update check end to end under Robolectric against the stub server. In the
 * first test, the first visit to settings starts a download of the newer APK. Once that download
 * is in place, tapping the version row shows the update dialog, and confirming it starts an
 * install intent for the downloaded file. The second test rewrites the stub's stored update record
 * and expects the newest-version toast instead. Both tests reach SettingsActivity through the
 * private settings helper.
 */
package com.sj4399.mcpetool.core.update;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.activity.SettingsActivity;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeSteps;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import static com.sj4399.mcpetool.app.ui.map.MapScreens.started;
import static com.sj4399.mcpetool.app.ui.home.HomeSteps.tap;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    /**
     * Key the download manager is asked about. The first test waits until isDownloaded reports
     * true for this URL before it opens settings again.
     */
    private static final String APK = "http://dl.example/apk/mcpetool-2.5.0.apk";

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void aNewerVersionIsDownloadedThenOfferedAndInstalled() throws Exception {
        HomeActivity home = HomeSteps.enterHome();
        // The first visit to the settings fetches the newer version's APK.
        settings(home).finish();
        // Waits, through MapScreens.until, for the background download to finish. Without this
        // wait the dialog could be confirmed before the file exists, and the isFile check on the
        // install intent's path would fail.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DownloadManager.getInstance().isDownloaded(APK);
            }
        });

        // Opens settings a second time, now with the APK on disk, so the version tap offers an
        // install rather than a download.
        HomeSteps.tapAgain(home.findViewById(R.id.llayout_nav_item_settings));
        SettingsActivity settings = MapScreens.next(home, SettingsActivity.class);
        tap(settings.findViewById(R.id.widget_setting_item_version).findViewById(R.id.relative_setting_item));
        // The dialog the tap showed; its version and info texts are expected to match the stub's
        // update record.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("V2.5.0", ((TextView) dialog.findViewById(R.id.update_version)).getText().toString());
        assertEquals("新增地图合集，修复已知问题", ((TextView) dialog.findViewById(R.id.update_info_tv)).getText().toString());

        tap(dialog.findViewById(R.id.update_positiveButton));
        // The install intent must carry the package-archive MIME type, and its data path must name
        // an existing file.
        Intent install = started(settings);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).isFile());
    }

    @Test
    public void noNewerVersionSaysItIsTheNewest() throws Exception {
        // Reads the stored "update" JSON, overwrites versionCode and puts it back before any
        // screen opens. The check then finds nothing newer, which the toast assertion expects.
        JsonObject update = stub.store().get("update").getAsJsonObject();
        update.addProperty("versionCode", 2440004);
        stub.store().put("update", update);
        SettingsActivity settings = settings(HomeSteps.enterHome());

        tap(settings.findViewById(R.id.widget_setting_item_version).findViewById(R.id.relative_setting_item));

        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        // Confirms the toast followed a real request to the update host.
        assertTrue(stub.server().requests().toString().contains("/update.api.example/"));
    }

    /**
     * Taps home's settings navigation item and returns the SettingsActivity it started; the caller
     * decides whether to finish it.
     */
    private static SettingsActivity settings(HomeActivity home) throws Exception {
        tap(home.findViewById(R.id.llayout_nav_item_settings));
        return MapScreens.next(home, SettingsActivity.class);
    }
}
