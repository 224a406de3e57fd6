package com.sj4399.stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sj4399.stubserver.StubServer;
import com.sj4399.stubserver.StubStore;

import java.io.ByteArrayInputStream;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static com.sj4399.stubserver.StubServer.ok;
import static com.sj4399.stubserver.StubServer.okList;

/**
 * Routes of the stub server (the stand-in for the app's servers) for search, favorites, comments
 * and submissions. Search (SearchApi user/search/list, hot words, game versions, interest/*)
 * matches the word against the titles of the items the other parts store (maps, skins, JS
 * plugins, textures, videos, news and guides, users). The signed-in user's favorites (FavoriteApi)
 * are kept in "favorites" and listed as the items they name. Comments (CommentApi on its own host)
 * are kept in "comments" per thread (fid), 20 a page; posting one takes a signed-in user. The
 * report page takes reports into "reports". A
 * submission (SubmissionUploadApi, multipart, on the upload host) must hold its icon.png and,
 * but for a skin, the packed resource (file.*); it is kept in "submissions", its icon served from the image host, listed under
 * its user and deleted by them. Lists count pages from 0, PAGE_SIZE a page.
 */
public class SearchRoutes implements StubServer.Routes {

    private static final String API = "/api.example/";
    private static final int PAGE_SIZE = 10;
    private static final int COMMENT_PAGE_SIZE = 20;
    /** Submissions a user may make a day. */
    private static final int DAILY_SUBMISSIONS = 3;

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
                return okList(words == null ? new JsonArray() : words);
            }
        });
        server.get(API + "setting/game/gameVersions", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return okList(store.list("search_gameVersions"));
            }
        });
        server.get(API + "interest/interest/hot", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return okList(users(store, null));
            }
        });
        server.get(API + "interest/interest/related", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return okList(users(store, r.cookie("userId")));
            }
        });

        server.get(API + "user/favorite/list/type/{type}/p/{page}", AccountRoutes.signedIn(store, new AccountRoutes.UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject user) {
                JsonArray found = new JsonArray();
                for (JsonElement e : store.list("favorites")) {
                    JsonObject favorite = e.getAsJsonObject();
                    if (favorite.get("userId").equals(user.get("userId")) && favorite.get("type").getAsString().equals(r.param("type"))) {
                        JsonObject item = StubStore.find(items(store, r.param("type")), "id", favorite.get("typeId").getAsString());
                        if (item != null) {
                            found.add(collected(store, r, r.param("type"), item));
                        }
                    }
                }
                return ok(StubStore.page(found, r.intParam("page", 0), PAGE_SIZE));
            }
        }));
        // op 1 adds the items (typeIds, joined by '|') to the user's favorites, op 2 removes them.
        // The favorites' lists send an empty type: the type is that of the user's favorite of the id,
        // or, once that is gone (a heart tapped again), the kind of the stored resource with the id.
        server.post(API + "user/favorite/setting", AccountRoutes.signedIn(store, new AccountRoutes.UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject user) {
                String type = String.valueOf(r.param("type"));
                String op = String.valueOf(r.param("op"));
                String[] ids = String.valueOf(r.param("typeIds")).split("\\|");
                for (JsonElement e : type.isEmpty() ? store.filter("favorites", "typeId", ids[0]) : new JsonArray()) {
                    if (e.getAsJsonObject().get("userId").equals(user.get("userId"))) {
                        type = e.getAsJsonObject().get("type").getAsString();
                    }
                }
                for (String kind : new String[] {"1", "2", "3", "4", "8"}) {
                    type = type.isEmpty() && StubStore.find(items(store, kind), "id", ids[0]) != null ? kind : type;
                }
                JsonArray items = items(store, type);
                if (items == null || !op.equals("1") && !op.equals("2")) {
                    return StubServer.result(10001, "参数错误", null);
                }
                for (String id : ids) {
                    if (StubStore.find(items, "id", id) == null) {
                        return StubServer.result(10001, "资源不存在", null);
                    }
                }
                JsonArray kept = new JsonArray();
                for (JsonElement e : store.list("favorites")) {
                    JsonObject favorite = e.getAsJsonObject();
                    if (!(favorite.get("userId").equals(user.get("userId")) && favorite.get("type").getAsString().equals(type)
                            && java.util.Arrays.asList(ids).contains(favorite.get("typeId").getAsString()))) {
                        kept.add(favorite);
                    }
                }
                store.put("favorites", kept);
                if (op.equals("1")) {
                    for (String id : ids) {
                        JsonObject favorite = new JsonObject();
                        favorite.add("userId", user.get("userId"));
                        favorite.addProperty("type", type);
                        favorite.addProperty("typeId", id);
                        store.add("favorites", favorite);
                    }
                }
                return ok(new JsonObject());
            }
        }));

        server.get("/comment.api.example/wdsjzsapp/{dir}/{file}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                String[] parts = r.param("file").split("_");
                if (store.find("newsArticles", "fid", parts[0]) != null) {
                    // An article's screen (from a list or a link) loads its comments: the daily task "浏览资讯".
                    AccountRoutes.finishTasks(store, r, "4");
                }
                JsonArray all = store.filter("comments", "fid", parts[0]);
                JsonObject data = new JsonObject();
                data.addProperty("num", all.size());
                data.add("content", StubStore.page(all, Integer.parseInt(parts[1]) - 1, COMMENT_PAGE_SIZE).get("list"));
                return StubServer.Response.json(data);
            }
        });
        // A comment on a thread (fid), or with cid a reply to the thread's comment of that id.
        server.post("/comment.api.example/comment_ajax_app.php", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject user = AccountRoutes.signedIn(store, r);
                String content = String.valueOf(r.param(r.param("cid") == null ? "comment" : "reply")).trim();
                // Refusals name their reason as the app's CommentValidator knows them.
                if (user == null) {
                    return comment("fail", "not_login");
                }
                if (r.param("fid") == null || r.param("fid").isEmpty()) {
                    return comment("fail", "id_error");
                }
                if (content.length() < 2) {
                    return comment("fail", "short");
                }
                if (!content.matches(".*[\\u4e00-\\u9fa5].*")) {
                    return comment("fail", "no_chinese");
                }
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                if (r.param("cid") == null) {
                    JsonObject comment = new JsonObject();
                    comment.addProperty("id", store.nextId());
                    comment.addProperty("fid", r.param("fid"));
                    comment.add("uid", user.get("userId"));
                    comment.add("username", user.get("nickName"));
                    comment.addProperty("comment", content);
                    comment.addProperty("timeu", time);
                    comment.addProperty("userAgent", "Android");
                    comment.add("reply", new JsonArray());
                    store.add("comments", comment);
                    return comment("success", "success");
                }
                JsonArray comments = store.list("comments");
                for (JsonElement e : comments) {
                    JsonObject comment = e.getAsJsonObject();
                    if (comment.get("fid").getAsString().equals(r.param("fid")) && comment.get("id").getAsString().equals(r.param("cid"))) {
                        JsonObject reply = new JsonObject();
                        reply.add("uid", user.get("userId"));
                        reply.add("username", user.get("nickName"));
                        reply.addProperty("reply", content);
                        reply.addProperty("timeu", time);
                        reply.addProperty("userAgent", "Android");
                        comment.getAsJsonArray("reply").add(reply);
                        store.put("comments", comments);
                        return comment("success", "success");
                    }
                }
                return comment("fail", "cid_error");
            }
        });

        // The report page (ReportUrls) that ChooseFileWebActivity shows: a form whose post is kept
        // in "reports" with the page's path parameters (type, rType, id, uid, user_id).
        server.get(API + "site/report/report/home", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return html("<form method=\"post\" enctype=\"multipart/form-data\"><label><input type=\"radio\" name=\"reason\" value=\"1\"/>色情低俗</label>"
                        + "<label><input type=\"radio\" name=\"reason\" value=\"2\"/>抄袭盗用</label>"
                        + "<textarea name=\"content\"></textarea><input type=\"file\" name=\"picture\" accept=\"image/*\"/>"
                        + "<input type=\"submit\" value=\"提交\"/></form>");
            }
        });
        server.post(API + "site/report/report/home", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                if (r.param("reason") == null || r.param("uid") == null || r.param("uid").isEmpty()) {
                    return html("<p>请选择举报原因</p>");
                }
                JsonObject report = new JsonObject();
                for (java.util.Map.Entry<String, String> e : r.params.entrySet()) {
                    report.addProperty(e.getKey(), e.getValue());
                }
                store.add("reports", report);
                return html("<p>举报成功</p>");
            }
        });

        server.get(API + "user/resource/config/type/{type}", AccountRoutes.signedIn(store, new AccountRoutes.UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject user) {
                String categories = categories(r.param("type"));
                if (categories == null) {
                    return StubServer.result(10001, "参数错误", null);
                }
                JsonObject config = new JsonObject();
                config.addProperty("level", 0);
                config.addProperty("num", DAILY_SUBMISSIONS - submittedToday(store, user));
                config.add("category", store.list(categories));
                config.add("gameVersions", titles(store.list("search_gameVersions")));
                config.add("resolution", store.list("submission_resolutions"));
                return ok(config);
            }
        }));
        server.post("/upload.api.example/user/resource/upload", AccountRoutes.signedIn(store, new AccountRoutes.UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject user) throws Exception {
                String type = String.valueOf(r.param("type"));
                String categories = categories(type);
                JsonObject category = categories == null ? null : store.find(categories, "id", String.valueOf(r.param("cateId")));
                String title = r.param("title");
                if (category == null || title == null || title.trim().isEmpty()) {
                    return StubServer.result(10001, "参数错误", null);
                }
                if (submittedToday(store, user) >= DAILY_SUBMISSIONS) {
                    return StubServer.result(10001, "今天可上传的次数用完了", null);
                }
                byte[] icon = null;
                boolean hasFile = false;
                ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(r.file("zip")));
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    hasFile |= entry.getName().startsWith("file.");
                    if (entry.getName().equals("icon.png")) {
                        icon = StubServer.readAll(zip);
                    }
                }
                // A skin is its icon.png; the other kinds pack their file beside the icon.
                if (icon == null || !type.equals("2") && !hasFile) {
                    return StubServer.result(10001, "上传的文件不完整", null);
                }
                String id = store.nextId();
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                item.addProperty("type", type);
                item.add("userId", user.get("userId"));
                item.add("author", user.get("nickName"));
                item.addProperty("title", title.trim());
                item.addProperty("cateId", category.get("id").getAsString());
                item.addProperty("cateTitle", category.get("title").getAsString());
                item.addProperty("description", String.valueOf(r.param("description")));
                item.addProperty("gameVersions", r.param("gameVersions") == null ? "" : r.param("gameVersions"));
                item.addProperty("resolution", r.param("resolution") == null ? "" : r.param("resolution"));
                item.addProperty("icon", "http://images.example/submission/" + id + ".png");
                item.addProperty("iconBytes", Base64.getEncoder().encodeToString(icon));
                item.addProperty("source", "0");
                item.addProperty("status", "0");
                item.addProperty("download", 0);
                item.addProperty("amount", "0");
                item.addProperty("favourite", "0");
                item.addProperty("isCollect", 0);
                item.addProperty("size", "0");
                item.addProperty("day", AccountRoutes.today());
                String now = String.valueOf(System.currentTimeMillis() / 1000);
                item.addProperty("addTime", SocialRoutes.now());
                item.addProperty("modifyTime", now);
                store.add("submissions", item);
                return StubServer.result(10000, "上传成功", null);
            }
        }));
        server.get("/images.example/submission/{file}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject item = store.find("submissions", "id", r.param("file").replace(".png", ""));
                return item == null ? StubServer.Response.status(404, "no such image")
                        : StubServer.Response.bytes("image/png", Base64.getDecoder().decode(item.get("iconBytes").getAsString()));
            }
        });
        server.get(API + "user/user/resource/userId/{userId}/type/{type}/p/{page}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonArray found = new JsonArray();
                for (JsonElement e : store.list("submissions")) {
                    JsonObject item = e.getAsJsonObject();
                    if (item.get("userId").getAsString().equals(r.param("userId")) && item.get("type").getAsString().equals(r.param("type"))) {
                        item.remove("iconBytes");
                        found.add(item);
                    }
                }
                return ok(StubStore.page(found, r.intParam("page", 0), PAGE_SIZE));
            }
        });
        server.post(API + "user/resource/del", AccountRoutes.signedIn(store, new AccountRoutes.UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject user) {
                JsonObject item = store.find("submissions", "id", String.valueOf(r.param("id")));
                if (item == null || !item.get("type").getAsString().equals(r.param("type")) || !item.get("userId").equals(user.get("userId"))) {
                    return StubServer.result(10001, "投稿不存在", null);
                }
                store.remove("submissions", "id", r.param("id"));
                return StubServer.result(10000, "删除成功", null);
            }
        }));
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

    /**
     * A copy of the item of the type (as in {@link #items}) with isCollect 1 when the request's
     * user keeps it among their favorites, else 0.
     */
    public static JsonObject collected(StubStore store, StubServer.Request r, String type, JsonObject item) {
        JsonObject user = AccountRoutes.signedIn(store, r);
        JsonObject copy = new JsonParser().parse(item.toString()).getAsJsonObject();
        copy.addProperty("isCollect", 0);
        for (JsonElement e : user == null ? new JsonArray() : store.list("favorites")) {
            JsonObject favorite = e.getAsJsonObject();
            if (favorite.get("userId").equals(user.get("userId")) && favorite.get("type").getAsString().equals(type)
                    && favorite.get("typeId").getAsString().equals(item.get("id").getAsString())) {
                copy.addProperty("isCollect", 1);
            }
        }
        return copy;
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

    /** The users (RelatedHotEntity) other than the one with the id, not followed. */
    private static JsonArray users(StubStore store, String except) {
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
        return list;
    }

    private static StubServer.Response html(String body) {
        return StubServer.Response.html("<html><body>" + body + "</body></html>");
    }

    /** The comment server's answer (CommentResultEntity). */
    private static StubServer.Response comment(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("result", message);
        o.addProperty("message", message);
        return StubServer.Response.json(o);
    }

    /** The store's categories of a submission type (1 maps, 2 skins, 3 JS plugins, 8 textures), or null. */
    private static String categories(String type) {
        switch (String.valueOf(type)) {
            case "1":
                return "mapCategories";
            case "2":
                return "skinCategories";
            case "3":
                return "jsCategories";
            case "8":
                return "textureCategories";
            default:
                return null;
        }
    }

    /** [{"title":...}] of the items' titles (TitleEntity). */
    private static JsonArray titles(JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject title = new JsonObject();
            title.add("title", e.getAsJsonObject().get("title"));
            out.add(title);
        }
        return out;
    }

    private static int submittedToday(StubStore store, JsonObject user) {
        int count = 0;
        for (JsonElement e : store.list("submissions")) {
            JsonObject item = e.getAsJsonObject();
            count += item.get("userId").equals(user.get("userId")) && item.get("day").getAsString().equals(AccountRoutes.today()) ? 1 : 0;
        }
        return count;
    }

}
