package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.data.source.entities.SplashEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.remote.api.SplashApi;
import com.sj4399.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The one setting, mcpetool.server, and the URL mapping it drives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = McpeApplication.class)
public class ApiFactoryTest {

    @After
    public void clearSetting() {
        System.clearProperty(ApiFactory.SERVER_PROPERTY);
    }

    @Test
    public void withoutTheSettingUrlsStayAsWritten() {
        System.clearProperty(ApiFactory.SERVER_PROPERTY);
        assertEquals("http://api.example/resource/agreement.html", ApiFactory.url("http://api.example/resource/agreement.html"));
    }

    @Test
    public void withTheSettingHostAndPathMoveUnderTheServer() {
        System.setProperty(ApiFactory.SERVER_PROPERTY, "http://127.0.0.1:8123");
        assertEquals("http://127.0.0.1:8123/api.example/site/report/a?x=1&y=2",
                ApiFactory.url("http://api.example/site/report/a?x=1&y=2"));
        assertEquals("http://127.0.0.1:8123/stat.api.example/my_world/",
                ApiFactory.url("http://stat.api.example/my_world/"));
        assertEquals("http://127.0.0.1:8123/pay.example/n.php", ApiFactory.url("https://pay.example/n.php"));
    }

    @Test
    public void aTrailingSlashOfTheSettingAndAnAlreadyMappedUrlMapOnce() {
        System.setProperty(ApiFactory.SERVER_PROPERTY, "http://127.0.0.1:8123/");
        String once = ApiFactory.url("http://images.example/a.png");
        assertEquals("http://127.0.0.1:8123/images.example/a.png", once);
        assertEquals(once, ApiFactory.url(once));
    }

    @Test
    public void nonHttpAddressesAreLeftAlone() {
        System.setProperty(ApiFactory.SERVER_PROPERTY, "http://127.0.0.1:8123");
        assertEquals("file:///sdcard/a.png", ApiFactory.url("file:///sdcard/a.png"));
        assertEquals("", ApiFactory.url(""));
    }

    /** A service made under one server follows the setting to the next (services are cached). */
    @Test
    public void aServiceMadeEarlierFollowsTheSettingToANewServer() throws Exception {
        StubServer first = new StubServer().start(0);
        System.setProperty(ApiFactory.SERVER_PROPERTY, first.url());
        SplashApi api = ApiFactory.createPlainService(SplashApi.class);
        api.getSplash("guanwang").toBlocking().single();
        first.stop();

        StubServer second = new StubServer().start(0);
        try {
            System.setProperty(ApiFactory.SERVER_PROPERTY, second.url());
            BaseResponse<SplashEntity> response = api.getSplash("guanwang").toBlocking().single();
            assertEquals(10000, response.getCode());
            assertEquals(1, second.requests().size());
        } finally {
            second.stop();
        }
    }
}
