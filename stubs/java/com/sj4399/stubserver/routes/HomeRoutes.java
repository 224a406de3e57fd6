/*
 * Registers handlers on the given server; each reads the shared store when its request arrives, so
 * seeded data and posted feedback show on the next request. One page handler serves both resource
 * hosts, looking up the path's page in the stored "pages" object. A download is served only when
 * the quoted full link appears in the JSON text of the game-box ads, recommended games or update
 * entry. The update route answers 10001 when the stored versionCode is not above the caller's:
 * stored 5 against caller 5 gives 10001.
 */
package com.sj4399.stubserver.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sj4399.stubserver.StubServer;
import com.sj4399.stubserver.StubStore;

import java.nio.charset.Charset;

import static com.sj4399.stubserver.StubServer.ok;
import static com.sj4399.stubserver.StubServer.okList;

/**
 * Routes of the stub server (the stand-in for the app's servers) for the home screen, the drawer
 * and the screens behind it: banners and game-box ads (HomeApi), the drawer's custom menu
 * (NavigationMenuApi), recommended games (GameRecommendApi), the app update (UpdateApi on the
 * legacy host: a newer version only when its versionCode is higher than the caller's), feedback
 * (FeedBackApi, stored), the static pages (agreement, privacy, the drawer's pages) and the files
 * of the download host, which serves only the files that the stored items link to.
 */
public class HomeRoutes implements StubServer.Routes {

    private static final String API = "/api.example/";
    private static final String DOWNLOAD_HOST = "http://dl.example/";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public void register(final StubServer server) {
        final StubStore store = server.store();
        server.get(API + "home/game/list/channel/{channel}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject data = new JsonObject();
                data.add("carousel", store.list("banners"));
                return ok(data);
            }
        });
        server.get(API + "setting/adDownload/newList/channel/{channel}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return okList(store.list("gameBoxAds"));
            }
        });
        server.get(API + "setting/apk/custom2/channel/{channel}/p/{page}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return ok(store.page("navMenus", r.intParam("page", 0), 20));
            }
        });
        server.get(API + "setting/game/isRecommend/channel/{channel}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject show = new JsonObject();
                show.addProperty("code", 10000);
                show.addProperty("msg", "操作成功");
                show.add("isShow", store.get("gameRecommendShow"));
                return StubServer.Response.json(show);
            }
        });
        server.get(API + "setting/game/recommend/p/{page}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return ok(store.page("recommendGames", r.intParam("page", 0), 20));
            }
        });
        server.get("/update.api.example/setting/apk/update/channel/{channel}/packageName/{packageName}/versionCode/{versionCode}",
                new StubServer.Handler() {
                    @Override
                    public StubServer.Response handle(StubServer.Request r) {
                        JsonObject update = store.get("update").getAsJsonObject();
                        if (update.get("versionCode").getAsInt() <= r.intParam("versionCode", 0)) {
                            return StubServer.result(10001, "已经是最新版本", null);
                        }
                        return ok(update);
                    }
                });
        server.post(API + "user/user/feedback", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject feedback = new JsonObject();
                for (String field : new String[]{"type", "title", "content", "phone"}) {
                    feedback.addProperty(field, r.param(field));
                }
                feedback.addProperty("userId", r.cookie("userId"));
                store.add("feedbacks", feedback);
                return StubServer.result(10000, "操作成功", null);
            }
        });
        StubServer.Handler page = new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonElement html = store.get("pages").getAsJsonObject().get(r.param("page"));
                if (html == null) {
                    return StubServer.Response.status(404, "no page " + r.param("page"));
                }
                return StubServer.Response.html(html.getAsString());
            }
        };
        server.get(API + "resource/{page}", page);
        server.get("/api.appsite.example/resource/{page}", page);
        server.get("/dl.example/**", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                String link = DOWNLOAD_HOST + r.path.substring("/dl.example/".length());
                if (!links(store).contains("\"" + link + "\"")) {
                    return StubServer.Response.status(404, "no file " + link);
                }
                return StubServer.Response.bytes("application/vnd.android.package-archive", ("APK " + link).getBytes(UTF8));
            }
        });
    }

    /** The stored items that link to the download host, as text. */
    private static String links(StubStore store) {
        return store.list("gameBoxAds").toString() + store.list("recommendGames") + store.get("update");
    }
}
