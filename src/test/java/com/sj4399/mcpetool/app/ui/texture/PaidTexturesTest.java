package com.sj4399.mcpetool.app.ui.texture;

import android.os.Build;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.app.ui.splash.SplashStart;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.widget.button.McPayTextureRoundProgressButton;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.stubserver.StubServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static com.sj4399.mcpetool.app.ui.map.MapScreens.clickText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.findText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.next;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.until;
import static org.junit.Assert.assertEquals;

/** A paid texture from the paid textures' list, unlocked with coins (on a device below Android 7). */
@RunWith(RobolectricTestRunner.class)
public class PaidTexturesTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private int sdk;

    @Before
    public void olderDeviceWithTheGame() {
        MapScreens.installGame();
        sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
    }

    @After
    public void restore() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void unlocksWithCoins() {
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
    }
}
