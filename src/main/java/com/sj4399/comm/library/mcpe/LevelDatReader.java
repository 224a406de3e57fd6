/*
 * Reads a world's display name from the NBT root compound of level.dat, and tries level.dat_old
 * once when the first file cannot be read.
 */
package com.sj4399.comm.library.mcpe;

import com.sj4399.mcpetool.nbt.NbtInputStream;
import com.sj4399.mcpetool.nbt.CompoundTag;
import com.sj4399.mcpetool.nbt.NamedTag;
import com.sj4399.mcpetool.nbt.StringTag;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

public class LevelDatReader {
    /**
     * If level.dat throws an IOException, the backup file is tried once, and a second failure goes
     * to the caller. A readable file with no usable name returns an empty string and does not
     * trigger the retry.
     */
    public static String getLevelName(String worldDir) throws IOException {
        String name;
        try {
            name = readLevelName(worldDir, "level.dat");
        } catch (IOException ex) {
            name = readLevelName(worldDir, "level.dat_old");
        }

        return name;
    }

    private static String readLevelName(String worldDir, String levelFile) throws IOException {
        NbtInputStream nbtIn = null;
        try {
            nbtIn = new NbtInputStream(new FileInputStream(new File(worldDir, levelFile)));
            CompoundTag tagCompound = (CompoundTag) nbtIn.readTag();

            Map<String, NamedTag> entries = tagCompound.getChildren();
            for (Map.Entry<String, NamedTag> entry : entries.entrySet()) {
                // If the root is not a compound or LevelName is not a string, a ClassCastException
                // is thrown. That case and a missing key both end with the empty string.
                if (entry.getKey().equals("LevelName")) {
                    return ((StringTag) entry.getValue()).getString();
                }
            }
        } catch (ClassCastException e) {
            // unexpected format
        } finally {
            if (nbtIn != null) {
                nbtIn.close();
            }

        }
        return "";
    }
}
