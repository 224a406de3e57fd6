/*
 * Robolectric tests of paid maps and textures. Before each test the game is installed and SDK_INT
 * is set to 23; after it, every detail screen opened through detail() is destroyed and SDK_INT is
 * restored. Each test enters home, signs a seeded user in, opens a paid detail, taps the price and
 * picks a way to pay in the unlock dialog; the balance is then read from the stub server's
 * account_users store. After a coin unlock, the test waits until the detail has registered the
 * file's download task, and a tap on the button then downloads it.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.sj4399.comm.library.mcpe.McpePaths;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeSteps;
import com.sj4399.mcpetool.app.ui.resource.ResourceListActivity;
import com.sj4399.mcpetool.app.ui.texture.TexturePayDetailActivity;
import com.sj4399.mcpetool.app.ui.texture.TexturePayListActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.GameHost;
import com.sj4399.mcpetool.app.widget.button.McCircleProgressButton;
import com.sj4399.mcpetool.app.widget.button.McRoundProgressButton;
import com.sj4399.mcpetool.core.download.DownloadIdUtils;
import com.sj4399.mcpetool.core.download.DownloadTaskHolders;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.mcpetool.mcpe.McpeResManagers;
import com.sj4399.stubserver.StubServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.m4399.gdui.control.GduiActivity;

import static com.sj4399.mcpetool.app.ui.map.MapScreens.clickText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.findText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.more;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.next;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.row;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paid maps and textures: unlocked with coins and downloaded, refused for too few coins, or paid in
 * cash through the pay SDK's screen. ResourceUnlockHelper unlocks only with the game installed on a
 * device below Android 7, so the tests run as such a device.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidResourcesTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Controllers of the detail screens opened through detail(), kept so that restore can destroy
     * them.
     */
    private final List<ActivityController<?>> details = new ArrayList<>();
    /**
     * The worlds folder returned by installGame, where an unlocked map is downloaded to.
     */
    private File worlds;
    /**
     * The real SDK_INT, saved so that restore can put it back for other tests.
     */
    private int sdk;

    @Before
    public void olderDeviceWithTheGame() {
        worlds = GameHost.installGame();
        sdk = Build.VERSION.SDK_INT;
        // 23 is below Android 7 (API 24), the condition under which ResourceUnlockHelper unlocks.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
    }

    @After
    public void restore() {
        // A detail left open would still hear the next test's sign-in (its favorite button acts
        // on it) through the app-wide RxBus.
        for (ActivityController<?> detail : details) {
            detail.pause().stop().destroy();
        }
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void unlocksAMapWithCoinsThenDownloads() {
        HomeActivity home = signedIn("steve", "steve123");
        // The detail is started from home, and detail() then reads that intent off home's shadow.
        AppNavigator.openMapPayDetail(home, "2001");
        McRoundProgressButton button = unlockWithCoins(shown(detail(home, MapPayDetailActivity.class), "云端神殿的介绍"));
        // From the 5000 coins the cash test finds unchanged, the map cost 100.
        assertEquals("4900", coins("1001"));

        // The button downloads only once the detail has registered the file's task, so the click
        // waits for that.
        downloadable("http://res.examplecorp.example/pay/map/2001.zip");
        button.performClick();
        final File world = new File(worlds, "云端神殿");
        // The world is in place once its map2001 marker exists and the resource manager knows the
        // map.
        until(() -> new File(world, "map2001").exists() && McpeResManagers.isMapExists("2001"));
    }

    @Test
    public void unlocksATextureWithCoinsThenDownloads() {
        HomeActivity home = signedIn("steve", "steve123");
        AppNavigator.openTexturePayDetail(home, "3001");
        final McRoundProgressButton button = unlockWithCoins(shown(detail(home, TexturePayDetailActivity.class), "像素风光的介绍"));
        // From 5000 coins, the texture cost 120.
        assertEquals("4880", coins("1001"));

        downloadable("http://res.examplecorp.example/pay/material/3001.zip");
        button.performClick();
        // The pack folder is checked only after the button reaches status 9, the status the test
        // waits for here.
        until(() -> button.getStatus() == 9);
        assertTrue(new File(McpePaths.resourcePacksDir, "像素风光/4399texture3001").exists());

        // The texture home's paid row shows it unlocked: a second tap there offers no unlock, charges nothing.
        home.findViewById(R.id.text_home_module_texture).performClick();
        ResourceListActivity textures = next(home, ResourceListActivity.class);
        McCircleProgressButton row = (McCircleProgressButton) row(textures, "像素风光")
                .findViewById(R.id.cpbtn_map_item_normal_download);
        // 10000 is the button's status while locked, as tapPrice asserts before it taps.
        assertNotEquals(10000, row.getStatus());
        row.findViewById(R.id.text_widget_download_button).performClick();
        // The latest dialog, whichever it is, must not be showing, and the balance below stays at
        // 4880.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("4880", coins("1001"));

        // The seeded unlocked 童话世界 downloads at the first tap on its row, once its address came.
        downloadable("http://res.examplecorp.example/pay/material/3002.zip");
        // The seeded 童话世界 is already unlocked, so one tap on its row downloads it once its address
        // has been registered.
        row(textures, "童话世界").findViewById(R.id.text_widget_download_button).performClick();
        until(() -> new File(McpePaths.resourcePacksDir, "童话世界/4399texture3002").exists());
    }

    @Test
    public void tooFewCoinsAreToldSo() {
        // alex is signed in here and does not have enough coins for the price.
        HomeActivity home = signedIn("alex", "alex123");
        home.findViewById(R.id.text_home_module_texture).performClick();
        ResourceListActivity textures = next(home, ResourceListActivity.class);
        more(textures, "推荐材质");
        TexturePayListActivity list = next(textures, TexturePayListActivity.class);
        // The paid list shows the seeded textures, among them 童话世界.
        assertNotNull(shown(list, "童话世界"));
        clickText(list, "像素风光");
        Activity detail = shown(detail(list, TexturePayDetailActivity.class), "像素风光的介绍");

        tapPrice(detail, R.id.layout_currency_unlock);
        ShadowDialog.getLatestDialog().findViewById(R.id.mclib_dialog_positive).performClick();

        assertEquals(detail.getString(R.string.resource_pay_failed), ShadowToast.getTextOfLatestToast());
        // The refusal happens before any unlock request reaches the stub server.
        assertFalse(stub.server().requests().toString().contains("payResource/unlocked"));
    }

    @Test
    public void cashGoesThroughThePaySdkAndUnpaidStaysLocked() {
        HomeActivity home = signedIn("steve", "steve123");
        home.findViewById(R.id.text_home_module_map).performClick();
        ResourceListActivity maps = next(home, ResourceListActivity.class);
        more(maps, "推荐地图");
        MapPayListActivity list = next(maps, MapPayListActivity.class);
        clickText(list, "云端神殿");
        final Activity detail = shown(detail(list, MapPayDetailActivity.class), "云端神殿的介绍");
        McRoundProgressButton button = tapPrice(detail, R.id.layout_cash_unlock);

        // The detail asked for the storage permission as it opened; the pay screen comes after that.
        until(() -> {
            // peek leaves the intent queued; only intents without a component, such as the
            // permission request, are consumed, so that next can read the pay screen's intent
            // afterwards.
            Intent started = shadowOf(detail).peekNextStartedActivity();
            if (started != null && started.getComponent() == null) {
                shadowOf(detail).getNextStartedActivity();
            }
            return started != null && started.getComponent() != null;
        });
        GduiActivity pay = shown(next(detail, GduiActivity.class), "支付宝");
        // Backing out of the pay screen leaves the order unpaid.
        pay.onBackPressed();

        // The first money order is the one this tap created, and backing out marks it canceled.
        until(() -> "canceled".equals(stub.store().list("money_orders").get(0).getAsJsonObject().get("state").getAsString()));
        assertEquals(10000, button.getStatus());
        // The balance stays at 5000 because cash was chosen and never paid.
        assertEquals("5000", coins("1001"));
    }

    /**
     * Home is entered first, and then the user is signed in against the stub server through
     * SignIn.as.
     */
    private HomeActivity signedIn(String name, String password) {
        HomeActivity home = HomeSteps.enterHome();
        SignIn.as(stub, name, password);
        return home;
    }

    /** The detail screen the activity started, created and shown. */
    private <T extends Activity> T detail(Activity from, Class<T> type) {
        // The detail's intent is taken straight off the caller's shadow, without the waiting that
        // MapScreens.next does.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> detail = Robolectric.buildActivity(type, intent).setup();
        // Kept so that restore destroys it after the test.
        details.add(detail);
        return detail.get();
    }

    private static <T extends Activity> T shown(final T screen, final String text) {
        until(() -> findText(screen.getWindow().getDecorView(), text) != null);
        return screen;
    }

    /** Taps the locked resource's price, then the way to pay in the unlock dialog. */
    private static McRoundProgressButton tapPrice(Activity detail, int way) {
        McRoundProgressButton button = (McRoundProgressButton) detail.findViewById(R.id.rpbtn_resource_download);
        // Fails early if the resource is not locked, because only a locked button opens the unlock
        // dialog.
        assertEquals(10000, button.getStatus());
        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(way).performClick();
        return button;
    }

    /** Pays the price in coins, confirms, and waits for the resource to unlock. */
    private static McRoundProgressButton unlockWithCoins(Activity detail) {
        final McRoundProgressButton button = tapPrice(detail, R.id.layout_currency_unlock);
        ShadowDialog.getLatestDialog().findViewById(R.id.mclib_dialog_positive).performClick();
        // Any status other than locked means the unlock answer has come back.
        until(() -> button.getStatus() != 10000);
        return button;
    }

    /** Waits for the unlocked resource's file, which the detail asks for once it is unlocked. */
    private static void downloadable(String file) {
        // The task holder is keyed by an id derived from the file's address; it appears once the
        // unlocked detail has asked for that file.
        until(() -> DownloadTaskHolders.getHolder(DownloadIdUtils.generateIdFromUrl(file)) != null);
    }

    private String coins(String userId) {
        // Reads the user's zhubi field as a string, which the asserts compare with coin counts.
        return stub.store().find("account_users", "userId", userId).get("zhubi").getAsString();
    }
}
