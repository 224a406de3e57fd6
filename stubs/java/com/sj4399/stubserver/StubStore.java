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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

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
            if (has(e, field, value)) {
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
        return find(list(name), field, value);
    }

    /** The first item of a list whose field equals the value, or null. */
    public static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (has(e, field, value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The items of the list whose field equals the value, in the list's order. */
    public synchronized JsonArray filter(String name, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : list(name)) {
            if (has(e, field, value)) {
                found.add(e);
            }
        }
        return found;
    }

    /** For each value (a collection's ids), the first item of the list whose field equals it; none for a value not found. */
    public synchronized JsonArray findAll(String name, String field, JsonArray values) {
        JsonArray found = new JsonArray();
        for (JsonElement value : values) {
            JsonObject item = find(name, field, value.getAsString());
            if (item != null) {
                found.add(item);
            }
        }
        return found;
    }

    /** Puts the changed item in the place of the list's items whose field has the same value. */
    public synchronized void replace(String name, String field, JsonObject item) {
        JsonArray now = new JsonArray();
        for (JsonElement e : list(name)) {
            now.add(e.getAsJsonObject().get(field).equals(item.get(field)) ? item : e);
        }
        put(name, now);
    }

    private static boolean has(JsonElement item, String field, String value) {
        JsonElement f = item.isJsonObject() ? item.getAsJsonObject().get(field) : null;
        return f != null && !f.isJsonNull() && f.getAsString().equals(value);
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

    /**
     * The list sorted by a field, highest first (equal ones in their order): by number when both
     * values are whole numbers, else as text (dates "yyyy-MM-dd HH:mm:ss" sort so).
     */
    public static JsonArray sorted(JsonArray list, final String field) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement e : list) {
            items.add(e);
        }
        Collections.sort(items, new Comparator<JsonElement>() {
            @Override
            public int compare(JsonElement a, JsonElement b) {
                String x = a.getAsJsonObject().get(field).getAsString(), y = b.getAsJsonObject().get(field).getAsString();
                return x.matches("\\d+") && y.matches("\\d+") ? Long.compare(Long.parseLong(y), Long.parseLong(x)) : y.compareTo(x);
            }
        });
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            out.add(e);
        }
        return out;
    }
}
