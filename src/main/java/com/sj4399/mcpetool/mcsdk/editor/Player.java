/*
 * Holds the local player's state as plain fields behind accessors. getInventory and getAbilities
 * hand out the stored objects, so callers edit them in place.
 */
package com.sj4399.mcpetool.mcsdk.editor;

import com.sj4399.mcpetool.entity.PlayerPosition;
import com.sj4399.mcpetool.mcsdk.editor.item.Vector3f;

import java.util.ArrayList;
import java.util.List;

/**
 * The local player of a level.dat: position, inventory and experience level.
 */
public class Player {
    private Vector3f location;
    private List<InventorySlot> inventory = new ArrayList<>();
    private int playerLevel;
    /**
     * Final, so one abilities object lasts as long as the player, and every change goes through
     * getAbilities.
     */
    private final PlayerAbilities abilities = new PlayerAbilities();
    /** The player's own spawn and bed heights; null keeps what level.dat holds. */
    private Integer spawnY;
    private Integer bedPositionY;

    public Vector3f getLocation() {
        return location;
    }

    public void setLocation(Vector3f location) {
        this.location = location;
    }

    public List<InventorySlot> getInventory() {
        return inventory;
    }

    public void setInventory(List<InventorySlot> inventory) {
        this.inventory = inventory;
    }

    public int getPlayerLevel() {
        return playerLevel;
    }

    public void setPlayerLevel(int playerLevel) {
        this.playerLevel = playerLevel;
    }

    public PlayerAbilities getAbilities() {
        return abilities;
    }

    /** Where the player stands, as the old editor names it. */
    public PlayerPosition getPosition() {
        // Builds a new PlayerPosition on each call from location, which must be set first or this
        // throws NullPointerException.
        return new PlayerPosition(location.getX(), location.getY(), location.getZ());
    }

    public void setPosition(PlayerPosition position) {
        // Stores the given object itself as location, which compiles only because PlayerPosition
        // can be assigned to a Vector3f.
        this.location = position;
    }

    public Integer getSpawnY() {
        return spawnY;
    }

    /**
     * Takes an int, so once a height is set this setter can never bring the field back to null.
     */
    public void setSpawnY(int spawnY) {
        this.spawnY = spawnY;
    }

    public Integer getBedPositionY() {
        return bedPositionY;
    }

    public void setBedPositionY(int bedPositionY) {
        this.bedPositionY = bedPositionY;
    }
}
