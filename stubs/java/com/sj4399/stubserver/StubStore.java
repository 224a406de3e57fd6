package com.sj4399.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;

/**
 * Part of the stub server (the stand-in for the app's servers): its state, named JSON entries,
 * lists or objects, seeded from every *.json file of stubs/data (each file a JSON object; its
 * top-level names join the store, so each feature can ship its own seed file). Reads hand out copies; a post changes the store for later reads.
 */
public class StubStore {

    /** Directory of the seed files; by default stubs/data under the working dir or a parent. */
    public static final String DATA_PROPERTY = "stubserver.data";

    private final JsonObject entries = new JsonObject();
    private int lastId = 100000;

    /** Loads the seed files. */
    public static StubStore load() {
        StubStore store = new StubStore();
        File dir = dataDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (f.getName().endsWith(".json")) {
                    store.seed(f);
                }
            }
        }
        return store;
    }

    private static File dataDir() {
        String configured = System.getProperty(DATA_PROPERTY);
        if (configured != null) {
            return new File(configured);
        }
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File candidate = new File(d, "stubs/data");
            if (candidate.isDirectory()) {
                return candidate;
            }
        }
        return null;
    }

    private void seed(File file) {
        try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            JsonObject o = new JsonParser().parse(in).getAsJsonObject();
            synchronized (this) {
                for (java.util.Map.Entry<String, JsonElement> e : o.entrySet()) {
                    entries.add(e.getKey(), e.getValue());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed " + file + ": " + e, e);
        }
    }

    /** A copy of the entry, JsonNull when absent. */
    public synchronized JsonElement get(String name) {
        JsonElement e = entries.get(name);
        return e == null ? JsonNull.INSTANCE : copy(e);
    }

    public synchronized void put(String name, JsonElement value) {
        entries.add(name, copy(value));
    }

    /** A copy of the list, empty when absent. */
    public synchronized JsonArray list(String name) {
        JsonElement e = entries.get(name);
        return e != null && e.isJsonArray() ? copy(e).getAsJsonArray() : new JsonArray();
    }

    /** Stores an item at the head of the list, so the list shows the newest first. */
    public synchronized void add(String name, JsonElement item) {
        JsonArray old = list(name);
        JsonArray now = new JsonArray();
        now.add(copy(item));
        now.addAll(old);
        entries.add(name, now);
    }

    /** Removes the items of the list whose field equals the value; returns how many went. */
    public synchronized int remove(String name, String field, String value) {
        JsonArray now = new JsonArray();
        int removed = 0;
        for (JsonElement e : list(name)) {
            JsonElement f = e.isJsonObject() ? e.getAsJsonObject().get(field) : null;
            if (f != null && !f.isJsonNull() && f.getAsString().equals(value)) {
                removed++;
            } else {
                now.add(e);
            }
        }
        entries.add(name, now);
        return removed;
    }

    /** The first item of the list whose field equals the value, or null. */
    public synchronized JsonObject find(String name, String field, String value) {
        for (JsonElement e : list(name)) {
            JsonElement f = e.isJsonObject() ? e.getAsJsonObject().get(field) : null;
            if (f != null && !f.isJsonNull() && f.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Gson 2.8.0 keeps deepCopy to itself: a copy through the text. */
    private static JsonElement copy(JsonElement e) {
        return new JsonParser().parse(e.toString());
    }

    /** A new id, unique in this store. */
    public synchronized String nextId() {
        return String.valueOf(++lastId);
    }

    /**
     * Page {@code page} (0 is the first) of {@code size} items of the list, as the app's paged
     * entities read it: {"list":[...],"hasNext":true|false}.
     */
    public synchronized JsonObject page(String name, int page, int size) {
        return page(list(name), page, size);
    }

    /** Page {@code page} (0 is the first) of {@code size} items of a list, in the same form. */
    public static JsonObject page(JsonArray all, int page, int size) {
        JsonArray cut = new JsonArray();
        int from = Math.max(page, 0) * size;
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            cut.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("list", cut);
        o.addProperty("hasNext", from + size < all.size());
        return o;
    }
}
