package com.sj4399.mcpetool.mcsdk.editor.geo;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for the game's world storage (the game is not rebuilt, and its worlds' terrain is
 * neither read nor written): it keeps which 16 x 16 chunks of the world folder had blocks set;
 * saving counts those chunks and forgets them.
 */
public class ChunkManager {
    private final Set<Long> changedChunks = new HashSet<>();

    public ChunkManager(File worldDir) {
    }

    public void setBlockTypeIdAndData(int x, int y, int z, int id, int data) {
        changedChunks.add(((long) (x >> 4) << 32) | ((z >> 4) & 0xffffffffL));
    }

    /** Returns how many changed chunks were saved. */
    public int saveAll() {
        int saved = changedChunks.size();
        changedChunks.clear();
        return saved;
    }

    /** Drops the loaded chunks (saving them, when asked, saves no terrain either). */
    public void unloadChunks(boolean save) {
        changedChunks.clear();
    }

    public void close() {
    }
}
