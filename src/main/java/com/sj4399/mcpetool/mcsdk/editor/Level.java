package com.sj4399.mcpetool.mcsdk.editor;

import com.sj4399.mcpetool.entity.Entity;
import com.sj4399.mcpetool.nbt.CompoundTag;
import com.sj4399.mcpetool.tileentity.TileEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A world's level.dat: the values the editor changes, plus the tags read from the file, which
 * LevelDataConverter writes back unchanged.
 */
public class Level {
    private final int storageVersion;
    private final CompoundTag tag;
    private String levelName;
    private int gameType;
    private Player player;
    private int spawnX;
    private int spawnY;
    private int spawnZ;
    private long time;
    private List<Entity> entities = new ArrayList<>();
    private List<TileEntity> tileEntities = new ArrayList<>();

    public Level(int storageVersion, CompoundTag tag) {
        this.storageVersion = storageVersion;
        this.tag = tag;
    }

    public int getStorageVersion() {
        return storageVersion;
    }

    public CompoundTag getTag() {
        return tag;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    /** Null when the level.dat holds no player. */
    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public int getSpawnX() {
        return spawnX;
    }

    public void setSpawnX(int spawnX) {
        this.spawnX = spawnX;
    }

    public int getSpawnY() {
        return spawnY;
    }

    public void setSpawnY(int spawnY) {
        this.spawnY = spawnY;
    }

    public int getSpawnZ() {
        return spawnZ;
    }

    public void setSpawnZ(int spawnZ) {
        this.spawnZ = spawnZ;
    }

    /** The time of day in ticks. */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** The world's entities and tile entities, as the old editor last read them from its database. */
    public List<Entity> getEntities() {
        return entities;
    }

    public void setEntities(List<Entity> entities) {
        this.entities = entities;
    }

    public List<TileEntity> getTileEntities() {
        return tileEntities;
    }

    public void setTileEntities(List<TileEntity> tileEntities) {
        this.tileEntities = tileEntities;
    }
}
