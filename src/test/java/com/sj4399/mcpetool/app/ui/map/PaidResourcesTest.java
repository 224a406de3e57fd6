package com.sj4399.mcpetool.app.ui.map;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.sj4399.comm.library.mcpe.McpePaths;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.resource.ResourceListActivity;
import com.sj4399.mcpetool.app.ui.splash.SplashStart;
import com.sj4399.mcpetool.app.ui.texture.TexturePayDetailActivity;
import com.sj4399.mcpetool.app.ui.texture.TexturePayListActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.widget.button.McPayMapRoundProgressButton;
import com.sj4399.mcpetool.app.widget.button.McPayTextureRoundProgressButton;
import com.sj4399.mcpetool.core.download.DownloadIdUtils;
import com.sj4399.mcpetool.core.download.DownloadTaskHolders;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;
import com.sj4399.mcpetool.data.source.entities.MapPayEntityProperties;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.mcpetool.mcpe.McpeResManagers;
import com.sj4399.stubserver.StubServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import cn.m4399.gdui.control.GduiActivity;

import static com.sj4399.mcpetool.app.ui.map.MapScreens.clickText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.findText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.next;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A paid map from the maps' home: unlocked with coins and downloaded, refused for too few coins, or
 * paid in cash through the pay SDK's screen; a paid texture from the paid textures' list, unlocked
 * with coins and downloaded. ResourceUnlockHelper unlocks only with the game installed on a device below Android
 * 7, so the tests run as such a device.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidResourcesTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private File worlds;
    private int sdk;

    @Before
    public void olderDeviceWithTheGame() {
        worlds = MapScreens.installGame();
        sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
    }

    @After
    public void restore() {
        SignIn.out();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void unlocksWithCoinsThenDownloads() {
        MapPayDetailActivity detail = openPaidMap("steve", "steve123");
        final McPayMapRoundProgressButton button = unlock(detail, R.id.layout_currency_unlock);
        ShadowDialog.getLatestDialog().findViewById(R.id.mclib_dialog_positive).performClick();

        until(() -> button.getStatus() != 10000);
        assertEquals("4900", stub.store().find("account_users", "userId", "1001").get("zhubi").getAsString());
        downloadable("http://res.examplecorp.example/pay/map/2001.zip");
        button.performClick();
        final File world = new File(worlds, "云端神殿");
        until(() -> new File(world, "map2001").exists() && McpeResManagers.isMapExists2("2001"));
        until(() -> new Select().from(MapPayEntity.class).where(MapPayEntityProperties.idProperty.eq("2001")).querySingle() != null);
    }

    @Test
    public void tooFewCoinsAreToldSo() {
        MapPayDetailActivity detail = openPaidMap("alex", "alex123");
        unlock(detail, R.id.layout_currency_unlock);
        ShadowDialog.getLatestDialog().findViewById(R.id.mclib_dialog_positive).performClick();

        assertEquals(detail.getString(R.string.resource_pay_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(stub.server().requests().toString().contains("payResource/unlocked"));
    }

    @Test
    public void cashGoesThroughThePaySdkAndUnpaidStaysLocked() {
        final MapPayDetailActivity detail = openPaidMap("steve", "steve123");
        McPayMapRoundProgressButton button = unlock(detail, R.id.layout_cash_unlock);

        // The detail asked for the storage permission as it opened; the pay screen comes after that.
        until(() -> {
            Intent started = shadowOf(detail).peekNextStartedActivity();
            if (started != null && started.getComponent() == null) {
                shadowOf(detail).getNextStartedActivity();
            }
            return started != null && started.getComponent() != null;
        });
        final GduiActivity pay = next(detail, GduiActivity.class);
        until(() -> findText(pay.getWindow().getDecorView(), "支付宝") != null);
        pay.onBackPressed();

        until(() -> "canceled".equals(stub.store().list("money_orders").get(0).getAsJsonObject().get("state").getAsString()));
        assertEquals(10000, button.getStatus());
        assertEquals("5000", stub.store().find("account_users", "userId", "1001").get("zhubi").getAsString());
    }

    @Test
    public void unlocksATextureWithCoinsThenDownloads() {
        HomeActivity home = SplashStart.agreeAndEnter(SplashStart.launch());
        SignIn.as(stub, "steve", "steve123");
        AppNavigator.openTexturePayList(home);
        TexturePayListActivity list = next(home, TexturePayListActivity.class);
        clickText(list, "像素风光");
        final TexturePayDetailActivity detail = next(list, TexturePayDetailActivity.class);
        until(() -> findText(detail.getWindow().getDecorView(), "像素风光的介绍") != null);
        final McPayTextureRoundProgressButton button = (McPayTextureRoundProgressButton) detail.findViewById(R.id.rpbtn_resource_download);
        assertEquals(10000, button.getStatus());

        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_currency_unlock).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mclib_dialog_positive).performClick();

        until(() -> button.getStatus() != 10000);
        assertEquals("4880", stub.store().find("account_users", "userId", "1001").get("zhubi").getAsString());
        downloadable("http://res.examplecorp.example/pay/material/3001.zip");
        button.performClick();
        until(() -> button.getStatus() == 9 && new Select().from(TexturePayEntity.class).querySingle() != null);
        assertTrue(new File(McpePaths.resourcePacksDir, "像素风光/4399texture3001").exists());
    }

    /** Signs in, then opens the paid map from the maps' home, as a user does. */
    private MapPayDetailActivity openPaidMap(String name, String password) {
        HomeActivity home = SplashStart.agreeAndEnter(SplashStart.launch());
        SignIn.as(stub, name, password);
        home.findViewById(R.id.text_home_module_map).performClick();
        ResourceListActivity maps = next(home, ResourceListActivity.class);
        clickText(maps, "云端神殿");
        final MapPayDetailActivity detail = next(maps, MapPayDetailActivity.class);
        until(() -> findText(detail.getWindow().getDecorView(), "云端神殿的介绍") != null);
        return detail;
    }

    /** Waits for the unlocked resource's file, which the detail asks for once it is unlocked. */
    private static void downloadable(String file) {
        until(() -> DownloadTaskHolders.getHolder(DownloadIdUtils.generateIdFromUrl(file)) != null);
    }

    /** Taps the locked map's price, then the way to pay in the unlock dialog. */
    private static McPayMapRoundProgressButton unlock(MapPayDetailActivity detail, int way) {
        McPayMapRoundProgressButton button = (McPayMapRoundProgressButton) detail.findViewById(R.id.rpbtn_resource_download);
        assertEquals(10000, button.getStatus());
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(way).performClick();
        return button;
    }
}
