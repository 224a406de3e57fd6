package com.sj4399.mcpetool.app.util;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeSteps;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.app.ui.splash.SplashActivity;
import com.sj4399.mcpetool.app.ui.splash.SplashStart;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.sj4399.mcpetool.app.ui.map.MapScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Runs each test on Robolectric with a per-test stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkHandlerTest {

    /**
     * store() is edited below to change what the splash ad links to.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void theSplashAdsLinkOpensItsScreenFromHome() throws Exception {
        // The splash record is read, changed and put back before the app starts, so the served ad
        // carries linkType 3 and link 7.
        JsonObject ad = stub.store().get("splash").getAsJsonObject();
        ad.addProperty("linkType", "3");
        ad.addProperty("link", "7");
        stub.store().put("splash", ad);
        // With a supported game, a first start (the guide) caches the ad's picture and the next
        // start shows the ad; the user taps it.
        GameHost.installGame("com.mojang.minecraftpe", "1.1.0.1", 871010001);
        // This first start caches the ad's picture, as the comment above says, so the splash
        // launched next can show it.
        HomeSteps.enterHome();
        SplashActivity splash = SplashStart.launch();
        MapScreens.settle();
        // Advances the main looper by two seconds so that the splash's delayed work has run before
        // the ad is tapped.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        splash.findViewById(R.id.splash_view).performClick();
        // Home is built from the intent the splash started on the tap, so it receives the ad's
        // link.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(splash)).setup().get();

        Intent detail = started(home);
        // The short class name is relative to the app's package, hence the leading dot.
        assertEquals(".app.ui.map.MapCollectionsDetailActivity", detail.getComponent().getShortClassName());
        // The ad's link value arrives as the collection id extra.
        assertEquals("7", detail.getStringExtra("extra_map_collection_id"));
    }

    @Test
    public void resourceAndNewsLinksOpenTheirDetailAndLeaveHome() throws Exception {
        // The link's id is passed as the detail's extra, and home finishes once the detail is
        // started.
        HomeActivity home = link("mcpetool://app/resource?type=8&id=51");
        Intent detail = started(home);
        assertEquals(".app.ui.texture.TextureDetailActivity", detail.getComponent().getShortClassName());
        assertEquals("51", detail.getStringExtra("extra_resource_detail_info"));
        assertTrue(home.isFinishing());

        // A new home is built for the second link, so the checks above do not carry over.
        home = link("mcpetool://app/news?type=1&id=11");
        detail = started(home);
        assertEquals(".app.ui.web.NewsWebViewActivity", detail.getComponent().getShortClassName());
        assertEquals("11", detail.getStringExtra("extra_news_entity_id"));
        assertTrue(home.isFinishing());
    }

    /** Home opened by a link from outside the app. */
    private static HomeActivity link(String uri) {
        // An ACTION_VIEW intent with the link as its data, aimed explicitly at HomeActivity as an
        // outside launch would reach it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                .setClass(RuntimeEnvironment.getApplication(), HomeActivity.class);
        // setup creates, starts and resumes home, so it handles the link before the test reads
        // what it started.
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }
}
