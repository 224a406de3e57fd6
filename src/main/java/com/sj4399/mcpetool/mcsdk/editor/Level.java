package com.sj4399.mcpetool.mcsdk.editor;

import com.sj4399.mcpetool.nbt.CompoundTag;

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
}
