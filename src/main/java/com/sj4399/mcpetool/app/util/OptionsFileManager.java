/*
 * Keeps one instance per process that treats the game's options file as an ordered string map:
 * readOptions parses it, loadEntity turns the map into an OptionEntity through a Gson JSON tree,
 * and saveEntity merges an entity's fields over a fresh read before writeOptions rewrites the
 * whole file. Each call reads the file again instead of caching the map, so changes made to the
 * file between calls are picked up.
 */
package com.sj4399.mcpetool.app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sj4399.comm.library.mcpe.McpePaths;
import com.sj4399.mcpetool.data.source.entities.OptionEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and writes the game's options.txt ("key:value" lines). OptionEntity's fields carry the
 * names of the keys; keys the entity does not know are written back unchanged, and a field set
 * to null removes its key.
 */
public class OptionsFileManager {

    private static OptionsFileManager sInstance;

    /**
     * serializeNulls makes null fields show up as JsonNull in toJsonTree, which is how saveEntity
     * finds the keys to remove; without it those fields would be skipped and their keys kept.
     */
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final File optionsFile;

    private OptionsFileManager() {
        // The path is taken once, when the single instance is built.
        optionsFile = new File(McpePaths.PackFiles.optionsFile);
    }

    /**
     * synchronized keeps two threads from each creating an instance on the first call.
     */
    public static synchronized OptionsFileManager getInstance() {
        if (sInstance == null) {
            sInstance = new OptionsFileManager();
        }
        return sInstance;
    }

    public OptionEntity loadEntity() {
        // The map goes through a JSON tree of string values, so Gson fills each OptionEntity field
        // from the key with its serialized name; keys with no field are left out, and a missing or
        // empty file gives an entity with default field values.
        return gson.fromJson(gson.toJsonTree(readOptions()), OptionEntity.class);
    }

    public void saveEntity(OptionEntity entity) {
        // Starting from the current file keeps the lines the entity has no field for, and their
        // order.
        Map<String, String> options = readOptions();
        JsonObject fields = gson.toJsonTree(entity).getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            if (field.getValue().isJsonNull()) {
                options.remove(field.getKey());
            } else if (field.getValue().isJsonPrimitive()) {
                // put on an existing key keeps its place in the LinkedHashMap; a key new to the
                // file is appended at the end.
                options.put(field.getKey(), field.getValue().getAsString());
            }
        }
        writeOptions(options);
    }

    private Map<String, String> readOptions() {
        Map<String, String> options = new LinkedHashMap<>();
        // A missing file reads as an empty map, so loadEntity returns defaults and saveEntity
        // writes only the entity's non-null fields.
        if (!optionsFile.exists()) {
            return options;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(optionsFile), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                // colon > 0 skips lines with no colon and lines that start with one; the split is
                // at the first colon, so "a:b:c" gives key "a" and value "b:c". A repeated key
                // keeps its first position but takes its last value.
                if (colon > 0) {
                    options.put(line.substring(0, colon), line.substring(colon + 1));
                }
            }
        } catch (IOException e) {
            // A read error is only printed; the entries parsed up to that point are still
            // returned.
            e.printStackTrace();
        }
        return options;
    }

    private void writeOptions(Map<String, String> options) {
        File parent = optionsFile.getParentFile();
        // The parent directory is created when missing so FileOutputStream can create the file.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // FileOutputStream truncates the file first, so each save replaces the whole content;
        // every entry, the last one included, ends with "\n", and an error partway through is only
        // printed.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(optionsFile), "UTF-8")) {
            for (Map.Entry<String, String> option : options.entrySet()) {
                writer.write(option.getKey() + ":" + option.getValue() + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
