/*
 * Checks how the home screen picks a game version and launches it, using games and worlds set up
 * by `GameHost`. The first test picks a version in the version dialog, is warned about a world
 * marked as another user's, and then starts that version's game activity. The second checks that
 * pressing OK with nothing picked keeps the current version, even when its row has scrolled out of
 * view. The third checks the launch with no game installed.
 */
package com.sj4399.mcpetool.app.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sj4399.comm.library.mcpe.McpePackageUtil;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.app.util.GameHost;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameLaunchTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void pickedVersionLaunchesAfterThePaidWorldWarning() throws Exception {
        // Two packages with different version names are installed.
        GameHost.installGame("com.mojang.minecraftpe2", "1.2.5.1", 871020501);
        GameHost.installGame("com.mojang.minecraftpe", "1.2.0.1", 871020001);
        // The last argument marks "bought" as a paid world, and only that world should appear in
        // the warning.
        GameHost.writeWorld("bought", "Castle of another user", true);
        GameHost.writeWorld("mine", "Own world", false);
        HomeActivity home = HomeSteps.enterHome();

        home.findViewById(R.id.llayout_home_module_current_version).performClick();
        Dialog versions = ShadowDialog.getLatestDialog();
        ListView list = (ListView) versions.findViewById(R.id.listView);
        // Idling the main looper lets the list lay out its rows before one is picked by its child
        // index.
        ShadowLooper.idleMainLooper();
        // The second visible row is picked; the asserts below show it is the
        // "com.mojang.minecraftpe" package.
        list.getChildAt(1).performClick();
        versions.findViewById(R.id.ok).performClick();
        assertEquals("com.mojang.minecraftpe", McpePackageUtil.getCurrentPackage());
        assertEquals("当前游戏版本：国际版 v1.2.0.1",
                ((TextView) home.findViewById(R.id.text_home_module_current_version)).getText().toString());

        home.findViewById(R.id.fab_home_goto_game).performClick();
        // `until` returns the dialog once a showing dialog holds the locked-world list.
        Dialog locked = MapScreens.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.list_not_deblocked) != null ? d : null;
        });
        TextView names = (TextView) locked.findViewById(R.id.list_not_deblocked);
        // Each locked world's name ends with a newline, so a single paid world gives its name plus
        // one newline.
        assertEquals("Castle of another user\n", names.getText().toString());
        // Confirming the warning goes on to launch the picked package's game activity.
        locked.findViewById(R.id.ok).performClick();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("com.mojang.minecraftpe", started.getComponent().getPackageName());
        assertEquals(GameHost.GAME_ACTIVITY, started.getComponent().getClassName());
    }

    @Test
    public void okWithoutPickingKeepsTheCurrentVersionWhenItsRowIsOffScreen() {
        // Twelve channel packages plus the one below give thirteen rows, more than fit on screen.
        for (String channel : new String[]{"com.netease.mc.m4399", "com.netease.x19", "com.netease.mc.nearme.gamecenter",
                "com.netease.mc.vivo", "com.netease.mc.mi", "com.netease.mc.qihoo", "com.tencent.tmgp.wdsj666",
                "com.netease.mc.baidu", "com.netease.mc.huawei", "com.netease.mc.aligames", "com.netease.mc.lenovo",
                "com.netease.minecraft.flyme"}) {
            GameHost.installGame(channel, "1.1.0", 871010000);
        }
        GameHost.installGame("com.mojang.minecraftpe");
        HomeActivity home = HomeSteps.enterHome();

        home.findViewById(R.id.llayout_home_module_current_version).performClick();
        Dialog versions = ShadowDialog.getLatestDialog();
        ListView list = (ListView) versions.findViewById(R.id.listView);
        ShadowLooper.idleMainLooper();
        // The last row must be off screen, or this test would not cover the scrolled-away case.
        assertTrue(list.getLastVisiblePosition() < list.getCount() - 1);
        versions.findViewById(R.id.ok).performClick();
        assertEquals("com.mojang.minecraftpe", McpePackageUtil.getCurrentPackage());
    }

    @Test
    public void withNoGameInstalledTheLaunchSaysSo() {
        HomeActivity home = HomeSteps.enterHome();
        // Starts left over from entering home are cleared, so the null check below only sees what
        // the launch tap started.
        shadowOf(home).clearNextStartedActivities();

        home.findViewById(R.id.fab_home_goto_game).performClick();

        assertEquals(home.getString(R.string.dlg_download_game_message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        // The version label shows the not-installed text.
        assertEquals(home.getString(R.string.not_install_game),
                ((TextView) home.findViewById(R.id.text_home_module_current_version)).getText().toString());
    }
}
