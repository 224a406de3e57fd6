/*
 * Drives the in-game float toolbox end to end. openToolbox installs a supported game and a world
 * named world1, launches LauncherActivity from home, taps the float logo the game added to its
 * window manager, and returns the panel's root view. The tests then click through the panel: back
 * up and restore, the auto-backup bar's end, game mode, giving items, screenshots, adding animals,
 * mob effects, and leaving the rain level alone. openToolbox must run first in each test because
 * it sets game, which windowView reads.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sj4399.comm.library.utils.FileNameUtil;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeSteps;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.app.util.GameHost;
import com.sj4399.mcpetool.mcpesdk.Constants;
import com.sj4399.mcpetool.mcpesdk.floatview.service.BackgroundUnzipService;
import com.sj4399.mcpetool.mcpesdk.floatview.util.BackupMapDao;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ui.LauncherActivity;
import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;
import com.sj4399.mcpetool.mcsdk.editor.ItemStack;
import com.sj4399.mcpetool.mcsdk.editor.LevelDataConverter;
import com.sj4399.mcpetool.mcsdk.editor.inventory.MaterialModel;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatToolboxTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The launched game activity; its window manager holds the float's views.
     */
    private LauncherActivity game;

    @Test
    public void backsUpTheWorldAndRestoresIt() throws Exception {
        View panel = openToolbox();
        // Opens the backup page and asks for a manual backup, which shows a preview dialog whose
        // save button writes the zip.
        click(panel, R.id.float_backup_btn);
        click(panel, R.id.backup_manual);
        Dialog preview = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.save).performClick();
        // The zip expected for world1's first manual backup; openToolbox removed older backups, so
        // this name is predictable.
        File zip = new File(BackupMapDao.BACKUP_DIR + "world1", "备份1.zip");
        MapScreens.until(zip::exists);
        RecyclerView backups = (RecyclerView) panel.findViewById(R.id.backup_list);
        // The backup list fills asynchronously, so the test waits for exactly one row.
        MapScreens.until(() -> backups.getAdapter().getItemCount() == 1);

        File world = new File(BackupMapDao.MAP_ROOT, "world1");
        // Created after the backup, so a real restore must remove it; this is checked at the end.
        File later = new File(world, "later.txt");
        later.createNewFile();
        backups.getChildAt(0).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the restore finishes the game first.
        assertTrue(game.isFinishing());

        // Robolectric only records the started service intent, so the test builds
        // BackgroundUnzipService itself and runs onStartCommand with that intent.
        Intent unzip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        BackgroundUnzipService service = Robolectric.buildIntentService(BackgroundUnzipService.class, unzip).create().get();
        service.onStartCommand(unzip, 0, 1);
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // The restore counts as done once an alarm is scheduled whose saved intent carries
        // KEY_RESTART_ACTION equal to ACTION_RESTART_GAME.
        MapScreens.until(() -> shadowOf(alarms).getScheduledAlarms().stream().anyMatch(alarm -> Constants.ACTION_RESTART_GAME
                .equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra(Constants.KEY_RESTART_ACTION))));
        // The file is gone and the level name is back, so the world folder was replaced by the
        // zip's contents.
        assertFalse(later.exists());
        assertEquals("My World", LevelDataConverter.read(new File(world, "level.dat")).getLevelName());
    }

    @Test
    public void openingThePanelLeavesTheWeatherAsItIs() throws Exception {
        // The rain level is set before the panel opens and must read the same afterwards; a delta
        // of 0 demands exact equality.
        ScriptManager.nativeLevelSetRainLevel(0.35f);
        openToolbox();
        assertEquals(0.35f, ScriptManager.nativeLevelGetRainLevel(), 0f);
    }

    @Test
    public void autoBackupBarReleasedPastItsEndPicksTheLongestInterval() throws Exception {
        View panel = openToolbox();
        click(panel, R.id.float_backup_btn);
        View bar = panel.findViewById(R.id.backup_auto_interval_bar);
        long t = SystemClock.uptimeMillis();
        // The press starts 5 px inside the bar's right end and the release lands 200 px past it.
        // The progress clamps to 3, whose label reads 10 minutes.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() - 5, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, bar.getWidth() + 200, 5, 0));
        assertEquals(3, ((SeekProgressView) bar).getProgress());
        assertEquals("自动备份间隔：10分钟", ((TextView) panel.findViewById(R.id.backup_auto_interval)).getText().toString());
    }

    @Test
    public void pagesChangeTheGameAndTheWorld() throws Exception {
        View panel = openToolbox();

        click(panel, R.id.float_gamemode_create);
        assertEquals(FloatOptionView.GAMETYPE_CREATE, ScriptManager.nativeGetGameType());

        click(panel, R.id.float_tools_btn);
        GridView items = (GridView) panel.findViewById(R.id.float_tools_grid);
        // Clicking the first grid item gives that material to the player. The test reads world1's
        // level.dat and expects the last inventory slot to hold the item's id with an amount of
        // 64.
        MaterialModel first = (MaterialModel) items.getAdapter().getItem(0);
        items.performItemClick(items.getChildAt(0), 0, 0);
        List<InventorySlot> inventory = LevelDataConverter.read(new File(BackupMapDao.MAP_ROOT + "world1", "level.dat"))
                .getPlayer().getInventory();
        ItemStack given = inventory.get(inventory.size() - 1).getContents();
        assertEquals(first.getId(), given.getId());
        assertEquals(64, given.getAmount());

        click(panel, R.id.float_screenshot_btn);
        click(panel, R.id.shortcut);
        Dialog shotPreview = ShadowDialog.getLatestDialog();
        shotPreview.findViewById(R.id.save).performClick();
        MapScreens.until(() -> !shotPreview.isShowing());
        // The latest toast's text is the saved screenshot's path. The file must sit in
        // Pictures/Screenshots, end in .png and be non-empty.
        File shot = new File(ShadowToast.getTextOfLatestToast());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots"),
                shot.getParentFile());
        assertTrue(shot.getName().endsWith(".png") && shot.length() > 0);

        click(panel, R.id.float_animal_btn);
        GridView animals = (GridView) panel.findViewById(R.id.float_animal_grid);
        animals.performItemClick(animals.getChildAt(0), 0, 0);
        ((SeekBar) panel.findViewById(R.id.float_animal_seekbar)).setProgress(3);
        click(panel, R.id.float_animal_btn_ok);
        assertEquals("添加完成", ShadowToast.getTextOfLatestToast());

        click(panel, R.id.float_mobeffect_btn);
        // The mob-effect page is only applied; the test passes as long as these clicks complete.
        click(panel, R.id.apply_effects);
    }

    /** Starts the supported game with the float on from home, and taps the float's logo. */
    private View openToolbox() throws Exception {
        GameHost.installGame("com.mojang.minecraftpe", "0.14.2", 740140201);
        // Removing all earlier backups keeps the first manual backup's name and the list count
        // predictable.
        FileNameUtil.deleteFile(BackupMapDao.BACKUP_DIR);
        GameHost.writeWorld("world1", "My World", false);
        HomeActivity home = HomeSteps.enterHome();
        // Clears activities started earlier, so the next started activity is the game launch from
        // the floating button.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.fab_home_goto_game).performClick();
        // until returns the intent once home has started one.
        Intent launch = MapScreens.until(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());
        game = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // Lets the launcher run what it posted, which includes adding the float's logo window.
        ShadowLooper.idleMainLooper();
        // An id of 0 means the window's top view itself; the first window that is an ImageView is
        // taken as the logo.
        View logo = windowView(ImageView.class, 0);
        tap(logo);
        // The panel is located through its float_tab view, and its root view is returned so that
        // later lookups can reach every page.
        return windowView(View.class, R.id.float_tab).getRootView();
    }

    /**
     * Walks every view the game's window manager holds and returns the first match of the given
     * type; it throws an AssertionError when none matches.
     */
    private <T extends View> T windowView(Class<T> type, int id) {
        ShadowWindowManagerImpl wm = Shadow.extract(game.getWindowManager());
        for (View v : wm.getViews()) {
            View found = id == 0 ? v : v.findViewById(id);
            if (type.isInstance(found)) {
                return type.cast(found);
            }
        }
        throw new AssertionError("no window view " + type.getSimpleName());
    }

    /**
     * Idling the main looper after the click runs posted work before the caller asserts.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sends a down and an up event at (5, 5), 50 ms apart, instead of calling performClick, so
     * views driven by touch events see the tap.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
    }
}
