package com.sj4399.mcpetool.io.WorldData;

import com.sj4399.mcpetool.entity.Entity;
import com.sj4399.mcpetool.tileentity.TileEntity;

import java.util.List;

/**
 * A world's entities and tile entities as read from its database.
 */
public class WorldDataResult {
    public final List<Entity> entities;
    public final List<TileEntity> tileEntities;

    public WorldDataResult(List<Entity> entities, List<TileEntity> tileEntities) {
        this.entities = entities;
        this.tileEntities = tileEntities;
    }
}
