package com.sj4399.mcpetool.core.inventory;

/**
 * The key of a material: item id plus damage (the data value, which the game also calls
 * durability). Two types are equal when both match.
 */
public class InventoryType {
    private short id;
    private short damage;

    public short getId() {
        return id;
    }

    public void setId(short id) {
        this.id = id;
    }

    public short getDamage() {
        return damage;
    }

    public void setDamage(short damage) {
        this.damage = damage;
    }

    public void setDurability(short durability) {
        this.damage = durability;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InventoryType)) {
            return false;
        }
        InventoryType that = (InventoryType) o;
        return id == that.id && damage == that.damage;
    }

    @Override
    public int hashCode() {
        return 31 * id + damage;
    }
}
