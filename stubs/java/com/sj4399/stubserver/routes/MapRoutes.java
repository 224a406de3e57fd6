package com.sj4399.stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sj4399.stubserver.StubServer;
import com.sj4399.stubserver.StubStore;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.sj4399.stubserver.StubServer.ok;
import static com.sj4399.stubserver.StubServer.okList;

/**
 * Routes of the stub server (the stand-in for the app's servers) for the maps (MapApi map/map/*):
 * home, categories, category lists, newest, collections, detail, related maps, and the map files
 * of the resource host. Maps are the store's "maps" (each with its category "cateId"), categories
 * "mapCategories", banners "mapCarousel", collections "mapCollections" (with their "mapIds").
 * A map file is a zip the server builds: one world folder with level.dat (LevelName the map's
 * title, a player with position and inventory) and db/.
 */
public class MapRoutes implements StubServer.Routes {

    private static final String API = "/api.example/";
    static final int PAGE_SIZE = 3;

    @Override
    public void register(final StubServer server) {
        final StubStore store = server.store();
        server.get(API + "map/map/home/p/{page}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject data = page(StubStore.sorted(store.list("maps"), "addTime"), r.intParam("page", 0));
                data.add("newest", data.remove("list"));
                data.add("hot", StubStore.sorted(store.list("maps"), "amount"));
                data.add("carousel", store.list("mapCarousel"));
                data.add("pay", MoneyRoutes.marked(store, store.list("mapPay"), r));
                data.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
                return ok(data);
            }
        });
        server.get(API + "map/map/category", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return okList(store.list("mapCategories"));
            }
        });
        // type "category": the maps of category id; "cateHot": the most downloaded of it; "label":
        // the maps whose title holds id.
        server.get(API + "map/map/list/type/{type}/id/{id}/p/{page}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                String type = r.param("type");
                String id = r.param("id");
                JsonArray found = new JsonArray();
                for (JsonElement e : store.list("maps")) {
                    JsonObject map = e.getAsJsonObject();
                    if ("label".equals(type) ? map.get("title").getAsString().contains(id) : id.equals(map.get("cateId").getAsString())) {
                        found.add(map);
                    }
                }
                if (!"label".equals(type) && store.find("mapCategories", "id", id) == null) {
                    return StubServer.result(10001, "分类不存在", null);
                }
                return ok(page("cateHot".equals(type) ? StubStore.sorted(found, "amount") : StubStore.sorted(found, "addTime"), r.intParam("page", 0)));
            }
        });
        server.get(API + "map/map/detail/id/{id}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject map = store.find("maps", "id", r.param("id"));
                return map == null ? StubServer.result(10001, "地图不存在", null) : ok(SearchRoutes.collected(store, r, "1", map));
            }
        });
        server.get(API + "map/map/related/id/{id}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject map = store.find("maps", "id", r.param("id"));
                if (map == null) {
                    return StubServer.result(10001, "地图不存在", null);
                }
                JsonArray related = new JsonArray();
                for (JsonElement e : store.list("maps")) {
                    if (!e.getAsJsonObject().get("id").equals(map.get("id"))) {
                        related.add(e);
                    }
                }
                return okList(related);
            }
        });
        server.get(API + "map/map/collectionList/p/{page}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return ok(page(store.list("mapCollections"), r.intParam("page", 0)));
            }
        });
        server.get(API + "map/map/collection/id/{id}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject collection = store.find("mapCollections", "id", r.param("id"));
                if (collection == null) {
                    return StubServer.result(10001, "合集不存在", null);
                }
                collection.add("list", store.findAll("maps", "id", collection.getAsJsonArray("mapIds")));
                return ok(collection);
            }
        });
        server.get("/res.examplecorp.example/map/{file}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) throws IOException {
                JsonObject map = store.find("maps", "file", "http://res.examplecorp.example/map/" + r.param("file"));
                if (map == null) {
                    return StubServer.Response.status(404, "no such file");
                }
                // The resource host's CDN names itself in Via; the app's download interceptor reads it.
                return StubServer.Response.bytes("application/zip", worldZip(map.get("title").getAsString()))
                        .header("Via", "cdn.examplecorp");
            }
        });
    }

    /** {"list":[...],"hasNext":...}: page of PAGE_SIZE items. */
    private static JsonObject page(JsonArray all, int page) {
        return StubStore.page(all, page, PAGE_SIZE);
    }

    /** A zip of one world folder: level.dat and db/CURRENT. */
    public static byte[] worldZip(String title) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("world/level.dat"));
        zip.write(levelDat(title));
        zip.putNextEntry(new ZipEntry("world/db/CURRENT"));
        zip.write("MANIFEST-000001\n".getBytes("UTF-8"));
        zip.close();
        return bytes.toByteArray();
    }

    /**
     * A level.dat as the game writes it: storage version and length (little-endian ints), then the
     * little-endian NBT root compound with LevelName, GameType (0, survival) and Player: Pos,
     * PlayerLevel and an Inventory.
     */
    public static byte[] levelDat(String levelName) throws IOException {
        Nbt nbt = new Nbt();
        nbt.head(10, "");
        nbt.head(8, "LevelName").string(levelName);
        nbt.head(3, "GameType").i32(0);
        nbt.head(3, "SpawnY").i32(64);
        nbt.head(10, "Player");
        nbt.head(9, "Pos").b(5).i32(3).f32(10.5f).f32(65f).f32(-20.5f);
        nbt.head(3, "PlayerLevel").i32(2);
        // The nine hot bar slots link to inventory slots 9-17 (id 255, the slot in Damage); then
        // the inventory: 5 stone (id 1) in slot 9, 10 cobblestone (id 4) in slot 10.
        nbt.head(9, "Inventory").b(10).i32(11);
        for (int i = 0; i < 9; i++) {
            nbt.head(1, "Slot").b(i).head(2, "id").i16(255).head(2, "Damage").i16(9 + i).head(1, "Count").b(255).b(0);
        }
        nbt.head(1, "Slot").b(9).head(2, "id").i16(1).head(2, "Damage").i16(0).head(1, "Count").b(5).b(0);
        nbt.head(1, "Slot").b(10).head(2, "id").i16(4).head(2, "Damage").i16(0).head(1, "Count").b(10).b(0);
        nbt.b(0).b(0);
        byte[] body = nbt.bytes.toByteArray();
        Nbt file = new Nbt();
        file.i32(8).i32(body.length);
        file.out.write(body);
        return file.bytes.toByteArray();
    }

    /** Little-endian NBT writing. */
    private static final class Nbt {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(bytes);

        Nbt head(int type, String name) throws IOException {
            return b(type).string(name);
        }

        Nbt string(String s) throws IOException {
            byte[] utf8 = s.getBytes(Charset.forName("UTF-8"));
            i16(utf8.length);
            out.write(utf8);
            return this;
        }

        Nbt b(int v) throws IOException {
            out.writeByte(v);
            return this;
        }

        Nbt i16(int v) throws IOException {
            out.writeShort(Short.reverseBytes((short) v));
            return this;
        }

        Nbt i32(int v) throws IOException {
            out.writeInt(Integer.reverseBytes(v));
            return this;
        }

        Nbt f32(float v) throws IOException {
            return i32(Float.floatToIntBits(v));
        }
    }
}
