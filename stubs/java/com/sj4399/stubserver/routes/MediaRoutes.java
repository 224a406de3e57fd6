/*
 * Binds the news and video GET routes to the given server, and each handler reads the store again
 * on every request. Article lists come from articles(), which filters newsArticles by type. Video
 * lists come from videos(), which scans videoItems by category or label id and re-sorts by
 * playAmount only for "cateHot". Lists are paged by StubStore.page with PAGE_SIZE, or cut to five
 * for the news home. The video home adds up to three modules built by module(): collections
 * always, then the first label of the first labelled video, then the first category, each only
 * when one exists. The article page answers a 404 in place of the 10001 result.
 */
package com.sj4399.stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sj4399.stubserver.StubServer;
import com.sj4399.stubserver.StubStore;

import static com.sj4399.stubserver.StubServer.ok;
import static com.sj4399.stubserver.StubServer.okList;

/**
 * Routes of the stub server (the stand-in for the app's servers) for news and videos: NewsApi
 * article/article/* and the article pages, VideoApi video/video/* (an article's comments are in
 * SearchRoutes). Articles (newsArticles, "type"
 * 0 news, 1 guides), videos (videoItems, each in a category and with labels), categories,
 * collections and the carousels come from the store; an unknown id is refused with 10001.
 */
public class MediaRoutes implements StubServer.Routes {

    private static final String API = "/api.example/";
    private static final int PAGE_SIZE = 10;

    @Override
    public void register(final StubServer server) {
        final StubStore store = server.store();
        server.get(API + "article/article/home", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject data = new JsonObject();
                data.add("carousel", store.list("newsCarousel"));
                data.add("news", StubStore.page(articles(store, "0"), 0, 5).get("list"));
                data.add("strategy", StubStore.page(articles(store, "1"), 0, 5).get("list"));
                return ok(data);
            }
        });
        server.get(API + "article/article/list/type/{type}/p/{page}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return ok(StubStore.page(articles(store, r.param("type")), r.intParam("page", 0), PAGE_SIZE));
            }
        });
        server.get(API + "article/article/detail/type/{type}/id/{id}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject article = StubStore.find(articles(store, r.param("type")), "id", r.param("id"));
                return article == null ? refuse() : ok(article);
            }
        });
        server.get(API + "article/page/{id}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject article = store.find("newsArticles", "id", r.param("id"));
                if (article == null) {
                    return StubServer.Response.status(404, "no article " + r.param("id"));
                }
                String html = "<html><body><h1>" + article.get("title").getAsString() + "</h1><p>"
                        + article.get("content").getAsString() + "</p></body></html>";
                return StubServer.Response.html(html);
            }
        });

        server.get(API + "video/video/home2", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonArray videos = store.list("videoItems");
                JsonArray categories = store.list("videoCategories");
                JsonObject data = new JsonObject();
                data.addProperty("hasNext", false);
                data.add("carousel", store.list("videoCarousel"));
                data.add("category", categories);
                data.add("hot", StubStore.sorted(videos, "playAmount"));
                data.add("newest", StubStore.sorted(videos, "addTime"));
                JsonArray modules = new JsonArray();
                modules.add(module(1, "", "视频合集", store.list("videoCollections")));
                JsonObject label = firstLabel(videos);
                if (label != null) {
                    String id = label.get("id").getAsString();
                    modules.add(module(2, id, label.get("title").getAsString(), videos(store, "label", id)));
                }
                if (categories.size() > 0) {
                    JsonObject category = categories.get(0).getAsJsonObject();
                    String id = category.get("id").getAsString();
                    modules.add(module(3, id, category.get("title").getAsString(), videos(store, "category", id)));
                }
                data.add("list", modules);
                return ok(data);
            }
        });
        server.get(API + "video/video/detail/id/{id}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject video = store.find("videoItems", "id", r.param("id"));
                return video == null ? refuse() : ok(SearchRoutes.collected(store, r, "4", video));
            }
        });
        server.get(API + "video/video/related/id/{id}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject video = store.find("videoItems", "id", r.param("id"));
                if (video == null) {
                    return refuse();
                }
                JsonArray related = new JsonArray();
                for (JsonElement e : videos(store, "category", video.get("categoryId").getAsString())) {
                    if (!e.getAsJsonObject().get("id").getAsString().equals(r.param("id"))) {
                        related.add(e);
                    }
                }
                return okList(related);
            }
        });
        server.get(API + "video/video/category", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return okList(store.list("videoCategories"));
            }
        });
        server.get(API + "video/video/list/type/{type}/id/{id}/p/{page}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                String type = r.param("type");
                if (!type.equals("category") && !type.equals("cateHot") && !type.equals("label")) {
                    return refuse();
                }
                return ok(StubStore.page(videos(store, type, r.param("id")), r.intParam("page", 0), PAGE_SIZE));
            }
        });
        server.get(API + "video/video/collectionList/p/{page}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return ok(store.page("videoCollections", r.intParam("page", 0), PAGE_SIZE));
            }
        });
        server.get(API + "video/video/collection/id/{id}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject collection = store.find("videoCollections", "id", r.param("id"));
                if (collection == null) {
                    return refuse();
                }
                collection.add("list", store.findAll("videoItems", "id", collection.remove("videos").getAsJsonArray()));
                return ok(collection);
            }
        });
    }

    private static StubServer.Response refuse() {
        return StubServer.result(10001, "参数错误", null);
    }

    /** The stored articles of one type ("0" news, "1" guides), newest first as stored. */
    private static JsonArray articles(StubStore store, String type) {
        return store.filter("newsArticles", "type", type);
    }

    /**
     * Videos of a category ("category": in stored order; "cateHot": most played first) or with a
     * label ("label").
     */
    private static JsonArray videos(StubStore store, String type, String id) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.list("videoItems")) {
            JsonObject video = e.getAsJsonObject();
            boolean match = false;
            if (type.equals("label")) {
                for (JsonElement label : video.getAsJsonArray("label")) {
                    match |= label.getAsJsonObject().get("id").getAsString().equals(id);
                }
            } else {
                match = video.get("categoryId").getAsString().equals(id);
            }
            if (match) {
                found.add(video);
            }
        }
        return type.equals("cateHot") ? StubStore.sorted(found, "playAmount") : found;
    }

    private static JsonObject firstLabel(JsonArray videos) {
        for (JsonElement e : videos) {
            JsonArray labels = e.getAsJsonObject().getAsJsonArray("label");
            if (labels.size() > 0) {
                return labels.get(0).getAsJsonObject();
            }
        }
        return null;
    }

    /** A module of the video home: 1 collections, 2 a label's videos, 3 a category's videos. */
    private static JsonObject module(int type, String typeId, String title, JsonArray list) {
        JsonObject module = new JsonObject();
        module.addProperty("type", type);
        module.addProperty("typeId", typeId);
        module.addProperty("title", title);
        module.add("list", list);
        return module;
    }

}
