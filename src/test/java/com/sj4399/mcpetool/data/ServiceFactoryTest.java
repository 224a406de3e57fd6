/*
 * Checks that ServiceFactory's splash service reaches the stub server and that answers arrive
 * parsed. One test stores a splash record and reads it back as a BaseResponse of SplashEntity. The
 * other fetches an image by absolute URL and checks its leading bytes. Each call is blocked on
 * with toBlocking().single(), and the server's request log shows the path each call used.
 */
package com.sj4399.mcpetool.data;

import com.google.gson.JsonObject;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.data.source.entities.SplashEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The data spine: ServiceFactory -> SplashService -> Retrofit -> the stub server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = McpeApplication.class)
public class ServiceFactoryTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void splashInfoServedByTheServerArrivesInSplashEntity() {
        // Record stored under "splash" in the stub store; each field set here is expected to
        // reappear in the parsed entity.
        JsonObject splash = new JsonObject();
        splash.addProperty("id", "7");
        splash.addProperty("title", "周末活动");
        splash.addProperty("icon", "http://images.example/splash/7.png");
        splash.addProperty("link_type", "3");
        splash.addProperty("link", "42");
        stub.store().put("splash", splash);

        BaseResponse<SplashEntity> response = ServiceFactory.getSplashService()
                .getSplash("guanwang").toBlocking().single();

        assertEquals(10000, response.getCode());
        SplashEntity entity = response.getData();
        assertEquals("7", entity.getId());
        assertEquals("周末活动", entity.getTitle());
        // The link_type value "3" surfaces through getLinkType2, and hasLinkType must report true
        // for it.
        assertEquals("3", entity.getLinkType2());
        assertTrue(entity.hasLinkType());
        // The request path must end with the version segment 2.4.4; on failure the whole request
        // log is printed as the message.
        assertTrue(stub.server().requests().toString(),
                stub.server().requests().contains("GET /api.example/home/ad/splash/channel/guanwang/version/2.4.4"));
    }

    @Test
    public void splashImageAtItsOwnHostIsFetchedFromTheServer() throws Exception {
        // The absolute URL names another host, yet the request still lands on the stub, which logs
        // that host as the first path segment.
        byte[] png = ServiceFactory.getSplashService()
                .getImage("http://images.example/splash/1.png").toBlocking().single().bytes();

        // 0x89 followed by 'P' are the first two bytes of the PNG file signature.
        assertEquals((byte) 0x89, png[0]);
        assertEquals('P', png[1]);
        assertTrue(stub.server().requests().toString(),
                stub.server().requests().get(0).startsWith("GET /images.example/splash/1.png"));
    }
}
