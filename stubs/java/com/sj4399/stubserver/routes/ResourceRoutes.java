package com.sj4399.stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sj4399.stubserver.StubServer;
import com.sj4399.stubserver.StubStore;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static com.sj4399.stubserver.StubServer.ok;
import static com.sj4399.stubserver.StubServer.okList;

/**
 * Routes of the stub server (the stand-in for the app's content server) for skins
 * ({@code skin/skin/*}), JS plugins ({@code plugin/plugin/*}) and textures ({@code material/material/*}),
 * from the lists of stubs/data/resources.json: homes, categories, paged lists, details, related lists,
 * skin collections. The resource host res.example serves each item's file, made from the item:
 * a 64x64 skin PNG, a JS script, a texture pack zip with its manifest.json.
 */
public class ResourceRoutes implements StubServer.Routes {

    private static final String API = "/api.example/";
    /** Items per page of every paged list. */
    static final int PAGE_SIZE = 3;

    @Override
    public void register(final StubServer server) {
        final StubStore store = server.store();
        kind(server, "skin/skin", "2", "skins", "skinCategories", null);
        kind(server, "plugin/plugin", "3", "jsPlugins", "jsCategories", null);
        kind(server, "material/material", "8", "textures", "textureCategories", "texturePay");
        server.get(API + "skin/skin/collectionList/p/{page}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return ok(store.page("skinCollections", r.intParam("page", 0), PAGE_SIZE));
            }
        });
        server.get(API + "skin/skin/collection/id/{id}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject collection = store.find("skinCollections", "id", r.param("id"));
                if (collection == null) {
                    return StubServer.result(10001, "合集不存在", null);
                }
                collection.add("list", store.findAll("skins", "id", collection.remove("ids").getAsJsonArray()));
                return ok(collection);
            }
        });
        // The files: a skin is its icon, a plugin or a texture pack its file.
        server.get("/res.example/{kind}/{name}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) throws Exception {
                String url = "http://res.example/" + r.param("kind") + "/" + r.param("name");
                JsonObject skin = store.find("skins", "icon", url);
                JsonObject js = store.find("jsPlugins", "file", url);
                JsonObject texture = store.find("textures", "file", url);
                if (skin != null) {
                    return StubServer.Response.bytes("image/png", skinPng(skin.get("id").getAsInt()));
                } else if (js != null) {
                    String script = "// " + js.get("title").getAsString() + "\nfunction newLevel() {\n"
                            + "    clientMessage(\"" + js.get("description").getAsString() + "\");\n}\n";
                    return StubServer.Response.bytes("application/javascript", script.getBytes("UTF-8"));
                } else if (texture != null) {
                    return StubServer.Response.bytes("application/zip", texturePack(texture));
                }
                return StubServer.Response.status(404, "no such file");
            }
        });
    }

    /**
     * Home, categories, lists, detail and related list of one kind of resource (favoriteType as in
     * the favorites; pays the list of its paid items, which MoneyRoutes serves, or null for none).
     */
    private static void kind(StubServer server, final String prefix, final String favoriteType, final String items, final String categories, final String pays) {
        final StubStore store = server.store();
        server.get(API + prefix + "/category", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return okList(store.list(categories));
            }
        });
        server.get(API + prefix + "/home/p/{page}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                // The newest items page by page; the hot ones, the banners and the categories whole.
                JsonObject data = store.page(items, r.intParam("page", 0), PAGE_SIZE);
                data.add("newest", data.remove("list"));
                data.add("hot", StubStore.sorted(store.list(items), "amount"));
                data.add("carousel", store.list("skinBanners"));
                data.add("category", store.list(categories));
                data.add("pay", pays == null ? new JsonArray() : MoneyRoutes.marked(store, store.list(pays), r));
                data.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
                return ok(data);
            }
        });
        // list/type/ranking/p/{page} and list/type/{type}/id/{id}/p/{page}
        server.get(API + prefix + "/list", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) throws Exception {
                String type = r.param("type");
                String id = r.param("id") == null ? null : URLDecoder.decode(r.param("id"), "UTF-8");
                JsonArray found = new JsonArray();
                for (JsonElement e : store.list(items)) {
                    JsonObject item = e.getAsJsonObject();
                    if ("ranking".equals(type)
                            || "label".equals(type) && (item.get("title") + " " + item.get("description")).contains(id)
                            || !"label".equals(type) && item.get("cateId").getAsString().equals(id)) {
                        found.add(item);
                    }
                }
                if ("ranking".equals(type) || "cateHot".equals(type)) {
                    found = StubStore.sorted(found, "amount");
                }
                return ok(StubStore.page(found, r.intParam("p", 0), PAGE_SIZE));
            }
        });
        server.get(API + prefix + "/detail/id/{id}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject item = store.find(items, "id", r.param("id"));
                return item == null ? StubServer.result(10001, "资源不存在", null) : ok(SearchRoutes.collected(store, r, favoriteType, item));
            }
        });
        server.get(API + prefix + "/related/id/{id}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject item = store.find(items, "id", r.param("id"));
                JsonArray related = new JsonArray();
                for (JsonElement e : store.list(items)) {
                    JsonObject other = e.getAsJsonObject();
                    if (item != null && !other.get("id").equals(item.get("id")) && other.get("cateId").equals(item.get("cateId"))) {
                        related.add(other);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("list", related);
                data.addProperty("hasNext", false);
                return ok(data);
            }
        });
    }

    /** A 64x64 skin: the upper half in one colour, the lower in another, both from the id. */
    static byte[] skinPng(int id) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, y < 32 ? 0xFF000000 | (id * 2654435) & 0xFFFFFF : 0xFF3F51B5);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * A resource pack: one folder named after the title holding manifest.json (format 1, as the
     * game reads it; its uuids made from the id) and pack_icon.png.
     */
    static byte[] texturePack(JsonObject texture) throws Exception {
        String title = texture.get("title").getAsString();
        String id = texture.get("id").getAsString();
        String manifest = "{\"format_version\":1,\"header\":{\"name\":\"" + title + "\",\"description\":\""
                + texture.get("description").getAsString() + "\",\"uuid\":\"" + UUID.nameUUIDFromBytes(("pack " + id).getBytes("UTF-8"))
                + "\",\"version\":[0,0,1]},\"modules\":[{\"type\":\"resources\",\"description\":\"" + title
                + "\",\"uuid\":\"" + UUID.nameUUIDFromBytes(("resources " + id).getBytes("UTF-8")) + "\",\"version\":[0,0,1]}]}";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry(title + "/manifest.json"));
        zip.write(manifest.getBytes("UTF-8"));
        zip.putNextEntry(new ZipEntry(title + "/pack_icon.png"));
        zip.write(StartRoutes.png(0xFF795548));
        zip.close();
        return bytes.toByteArray();
    }
}
