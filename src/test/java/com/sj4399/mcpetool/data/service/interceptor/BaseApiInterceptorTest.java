/*
 * Asserts what ApiFactory's request interceptors put on outgoing requests. Some tests read the
 * stub server's request log; others capture whole requests with a recording handler. The seen list
 * is filled by those handlers and read by index in call order. The @After hook clears
 * LoginSdkManager's user, because that singleton outlives each test.
 */
package com.sj4399.mcpetool.data.service.interceptor;

import com.google.gson.JsonObject;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.app.util.DeviceIdManager;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.remote.api.ForumApi;
import com.sj4399.mcpetool.data.source.remote.api.SplashApi;
import com.sj4399.mcpetool.data.source.remote.api.StatisticApi;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.stubserver.StubServer;
import com.sj4399.stubserver.StubServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * What the interceptors add to every request: the version parameter, the login Cookie and the
 * User-Agent (PlainRequestInterceptor), and the forum's Pauth cookie (Received/AddForumCookie).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = McpeApplication.class)
public class BaseApiInterceptorTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Filled by recording handlers, which can run on server threads, so adds are synchronized. It
     * is read only after the blocking calls have returned.
     */
    private final List<StubServer.Request> seen = new ArrayList<>();

    /**
     * A user set in one test would otherwise remain in LoginSdkManager for the next.
     */
    @After
    public void signOut() {
        LoginSdkManager.getInstance().setUserInfo(null);
    }

    /**
     * Returns a handler that records each request before answering with the fixed response.
     * Registering it on a path lets a test inspect that request's headers and cookies.
     */
    private StubServer.Handler recording(final StubServer.Response response) {
        return new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request request) {
                synchronized (seen) {
                    seen.add(request);
                }
                return response;
            }
        };
    }

    @Test
    public void versionGoesIntoThePathWhenTheQueryIsEmptyAndIntoTheQueryOtherwise() {
        // The splash URL has no query, so the version becomes a path segment:
        // .../guanwang/version/2.4.4. The stat call already has map=12&type=use in its query, so
        // version=2.4.4 is appended as a third parameter.
        ApiFactory.createPlainService(SplashApi.class).getSplash("guanwang").toBlocking().single();
        ApiFactory.createPlainServiceForUrl(StatisticApi.class, "http://stat.api.example/my_world/", "utf-8")
                .statMap("12", "use").toBlocking().single();

        List<String> requests = stub.server().requests();
        assertEquals("GET /api.example/home/ad/splash/channel/guanwang/version/2.4.4", requests.get(0));
        assertEquals("GET /stat.api.example/my_world/log.js?map=12&type=use&version=2.4.4", requests.get(1));
    }

    @Test
    public void aSignedInUserSendsTheLoginCookieAndTheAgent() {
        UserInfoEntitiy user = new UserInfoEntitiy();
        user.setUserId("1001");
        user.setAuth("A1B2");
        user.setAuthExpire(1500000000L);
        LoginSdkManager.getInstance().setUserInfo(user);
        stub.server().get("/api.example/notice/message/tip", recording(StubServer.ok(new JsonObject())));

        ApiFactory.createPlainService(com.sj4399.mcpetool.data.source.remote.api.McMessageApi.class)
                .getNoticeTips().toBlocking().single();

        StubServer.Request request = seen.get(0);
        // The Cookie is built as semicolon-joined pairs in the order auth, authExpire, userId,
        // device, with no spaces. The device value comes from DeviceIdManager.
        assertEquals("auth=A1B2;authExpire=1500000000;userId=1001;device="
                + DeviceIdManager.getInstance().getDeviceId(), request.header("Cookie"));
        assertEquals("1001", request.cookie("userId"));
        // The User-Agent is replaced with the fixed value "minecraft".
        assertEquals("minecraft", request.header("User-Agent"));
    }

    @Test
    public void withoutAUserNoCookieIsSent() {
        LoginSdkManager.getInstance().setUserInfo(null);
        stub.server().get("/api.example/notice/message/tip", recording(StubServer.ok(new JsonObject())));

        ApiFactory.createPlainService(com.sj4399.mcpetool.data.source.remote.api.McMessageApi.class)
                .getNoticeTips().toBlocking().single();

        // With no user, no Cookie header is sent at all, not even an empty one.
        assertNull(seen.get(0).header("Cookie"));
    }

    @Test
    public void theForumKeepsItsPauthCookieAndSendsItBack() {
        // The first forum call answers with Set-Cookie Pauth=p-123. The second call must send that
        // cookie back, so the forum client keeps cookies across calls.
        stub.server().post("/bbs.api.example/fapi/thread-click", recording(StubServer.forumOk(null)
                .header("Set-Cookie", "Pauth=p-123; path=/")));
        stub.server().post("/bbs.api.example/fapi/notice-setRead", recording(StubServer.forumOk(null)));
        ForumApi forum = ApiFactory.createMyService(ForumApi.class);

        forum.doTopicClick(new HashMap<String, String>()).toBlocking().single();
        forum.setNoticeRead(new HashMap<String, String>()).toBlocking().single();

        // Nothing had been received before the first call, so it carries no Cookie.
        assertNull(seen.get(0).header("Cookie"));
        assertTrue(seen.get(1).header("Cookie"), seen.get(1).header("Cookie").contains("Pauth=p-123"));
    }

    @Test
    public void aForumCallThatCannotReachTheServerFailsWithItsConnectError() {
        ForumApi forum = ApiFactory.createMyService(ForumApi.class);
        // The server is stopped after the service is built, so the connection itself fails.
        // toBlocking rethrows that failure as a RuntimeException whose cause is the
        // ConnectException.
        stub.server().stop();
        try {
            forum.doTopicClick(new HashMap<String, String>()).toBlocking().single();
            fail();
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof java.net.ConnectException);
        }
    }
}
