/*
 * Reads the game's options file into an Options map and writes it back line by line as key:value,
 * keeping the order in which the keys were read. saveOptions writes only what the map holds, so
 * the map should come from loadOptions first.
 */
package com.sj4399.mcpetool.Util.skin;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

/**
 * Reads and writes the game's options.txt (games/com.mojang/minecraftpe/options.txt), keeping the
 * lines it does not change.
 */
public class SkinOptionsManager {
    private static final SkinOptionsManager INSTANCE = new SkinOptionsManager();

    public static SkinOptionsManager getInstance() {
        return INSTANCE;
    }

    private File file() {
        return new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftpe/options.txt");
    }

    /**
     * The options, or null when the game has written none yet.
     */
    public Options loadOptions() throws IOException {
        File file = file();
        if (!file.exists()) {
            return null;
        }
        Options options = new Options();
        BufferedReader reader = new BufferedReader(new FileReader(file));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                // A line splits at its first colon, so "a:b:c" gives key "a" and value "b:c".
                // Lines with no colon, or starting with one, are dropped and not written back. A
                // repeated key keeps its first position but takes the last value.
                if (colon > 0) {
                    options.values.put(line.substring(0, colon), line.substring(colon + 1));
                }
            }
        } finally {
            reader.close();
        }
        return options;
    }

    public void saveOptions(Options options) throws IOException {
        // Truncates and rewrites the whole file, so only the map's entries survive.
        FileWriter writer = new FileWriter(file());
        try {
            for (Map.Entry<String, String> entry : options.values.entrySet()) {
                writer.write(entry.getKey() + ":" + entry.getValue() + "\n");
            }
        } finally {
            writer.close();
        }
    }
}
