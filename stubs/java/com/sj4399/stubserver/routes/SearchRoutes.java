package com.sj4399.stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sj4399.stubserver.StubServer;
import com.sj4399.stubserver.StubStore;

import java.net.URLDecoder;

import static com.sj4399.stubserver.StubServer.ok;

/**
 * Routes of the stub server (the stand-in for the app's servers) for search, favorites, comments
 * and submissions. Search (SearchApi user/search/list, hot words, game versions, interest/*)
 * matches the word against the titles of the items the other parts store (maps, skins, JS
 * plugins, textures, videos, news and guides, users); comments (CommentApi on its own host) are
 * kept in "comments" per thread (fid), 20 a page.
 */
public class SearchRoutes implements StubServer.Routes {

    private static final String API = "/api.example/";
    private static final int PAGE_SIZE = 10;
    private static final int COMMENT_PAGE_SIZE = 20;

    @Override
    public void register(final StubServer server) {
        final StubStore store = server.store();
        server.get(API + "user/search/list", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) throws Exception {
                String type = String.valueOf(r.param("type"));
                // The app encodes the word itself before Retrofit encodes the query again.
                String word = URLDecoder.decode(String.valueOf(r.param("keywords")), "UTF-8").trim().toLowerCase();
                if (word.isEmpty()) {
                    return StubServer.result(10001, "请输入关键字", null);
                }
                JsonArray items = items(store, type);
                if (items == null) {
                    return StubServer.result(10001, "参数错误", null);
                }
                String version = versionTitle(store, r.param("gameVersions"));
                JsonArray found = new JsonArray();
                for (JsonElement e : items) {
                    JsonObject item = e.getAsJsonObject();
                    String title = item.has("title") ? item.get("title").getAsString() : item.get("nickName").getAsString();
                    if (title.toLowerCase().contains(word) && (version == null
                            || item.has("gameVersions") && item.get("gameVersions").getAsString().contains(version))) {
                        found.add(type.equals("7") ? user(item, word) : item);
                    }
                }
                return ok(StubStore.page(found, r.intParam("p", 0), PAGE_SIZE));
            }
        });
        server.get(API + "user/search/hot/type/{type}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonElement words = store.get("search_hotWords").getAsJsonObject().get(r.param("type"));
                JsonObject data = new JsonObject();
                data.add("list", words == null ? new JsonArray() : words);
                return ok(data);
            }
        });
        server.get(API + "setting/game/gameVersions", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject data = new JsonObject();
                data.add("list", store.list("search_gameVersions"));
                return ok(data);
            }
        });
        server.get(API + "interest/interest/hot", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return ok(users(store, null));
            }
        });
        server.get(API + "interest/interest/related", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return ok(users(store, r.cookie("userId")));
            }
        });

        server.get("/comment.api.example/wdsjzsapp/{dir}/{file}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                String[] parts = r.param("file").split("_");
                JsonArray all = new JsonArray();
                for (JsonElement e : store.list("comments")) {
                    if (e.getAsJsonObject().get("fid").getAsString().equals(parts[0])) {
                        all.add(e);
                    }
                }
                int from = (Integer.parseInt(parts[1]) - 1) * COMMENT_PAGE_SIZE;
                JsonArray content = new JsonArray();
                for (int i = Math.max(from, 0); i < Math.min(all.size(), from + COMMENT_PAGE_SIZE); i++) {
                    content.add(all.get(i));
                }
                JsonObject data = new JsonObject();
                data.addProperty("num", all.size());
                data.add("content", content);
                return StubServer.Response.json(data);
            }
        });
    }

    /**
     * The stored items a search type looks in: 1 maps, 2 skins, 3 JS plugins, 4 videos, 5 news,
     * 6 guides, 7 users, 8 textures; null for another type.
     */
    private static JsonArray items(StubStore store, String type) {
        switch (type) {
            case "1":
                return store.list("maps");
            case "2":
                return store.list("skins");
            case "3":
                return store.list("jsPlugins");
            case "4":
                return store.list("videoItems");
            case "5":
            case "6":
                JsonArray articles = new JsonArray();
                for (JsonElement e : store.list("newsArticles")) {
                    if (e.getAsJsonObject().get("type").getAsInt() == (type.equals("5") ? 0 : 1)) {
                        articles.add(e);
                    }
                }
                return articles;
            case "7":
                return store.list("account_users");
            case "8":
                return store.list("textures");
            default:
                return null;
        }
    }

    /** The title of the game version with the id, or null for none or "0" (all versions). */
    private static String versionTitle(StubStore store, String id) {
        JsonObject version = id == null || id.equals("0") ? null : store.find("search_gameVersions", "id", id);
        return version == null ? null : version.get("title").getAsString();
    }

    /** A found user as the search lists it (UserSearchItemEntity): no relation yet ("-1"). */
    private static JsonObject user(JsonObject account, String word) {
        JsonObject user = new JsonObject();
        user.add("userId", account.get("userId"));
        user.add("nickName", account.get("nickName"));
        user.addProperty("type", "-1");
        user.addProperty("keword", word);
        return user;
    }

    /** {"list":[...]}: the users (RelatedHotEntity) other than the one with the id, not followed. */
    private static JsonObject users(StubStore store, String except) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("account_users")) {
            JsonObject account = e.getAsJsonObject();
            if (!account.get("userId").getAsString().equals(except)) {
                JsonObject user = new JsonObject();
                user.add("userId", account.get("userId"));
                user.add("userName", account.get("nickName"));
                user.addProperty("status", "0");
                list.add(user);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }
}
