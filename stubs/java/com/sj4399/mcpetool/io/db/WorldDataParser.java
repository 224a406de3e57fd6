// Stand-in for reading and writing the game's world database (a world's LevelDB folder "db"),
// which belongs to the game and is not rebuilt: a world's entities and tile entities are those last
// written for it during the run; a world never written has none.
package com.sj4399.mcpetool.io.db;

import com.sj4399.mcpetool.entity.Entity;
import com.sj4399.mcpetool.io.WorldData.WorldDataResult;
import com.sj4399.mcpetool.tileentity.TileEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorldDataParser {
    private static final Map<String, WorldDataResult> WORLDS = new HashMap<>();

    public static synchronized WorldDataResult readWorldData(File db) throws IOException {
        if (!db.getParentFile().isDirectory()) {
            throw new IOException("no world at " + db.getParent());
        }
        WorldDataResult stored = WORLDS.get(db.getCanonicalPath());
        return stored == null
                ? new WorldDataResult(new ArrayList<Entity>(), new ArrayList<TileEntity>())
                : new WorldDataResult(new ArrayList<>(stored.entities), new ArrayList<>(stored.tileEntities));
    }

    public static synchronized void writeWorldData(File db, List<Entity> entities, List<TileEntity> tileEntities)
            throws IOException {
        WORLDS.put(db.getCanonicalPath(), new WorldDataResult(new ArrayList<>(entities), new ArrayList<>(tileEntities)));
    }
}
