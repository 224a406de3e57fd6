package com.sj4399.mcpetool.mcsdk.editor;

import java.io.Serializable;

/**
 * The contents of an inventory slot: item id, durability (the damage / data value) and amount.
 */
public class ItemStack implements Serializable {
    private short id;
    private short durability;
    private int amount;

    public ItemStack(short id, short durability, int amount) {
        this.id = id;
        this.durability = durability;
        this.amount = amount;
    }

    public short getId() {
        return id;
    }

    public short getDurability() {
        return durability;
    }

    public int getAmount() {
        return amount;
    }

    /** The old editor's names for id, durability and amount. */
    public short getTypeId() {
        return id;
    }

    public short getDamage() {
        return durability;
    }

    public short getData() {
        return durability;
    }

    public int getCount() {
        return amount;
    }

    public void setTypeId(short id) {
        this.id = id;
    }

    public void setDamage(short durability) {
        this.durability = durability;
    }

    public void setCount(int amount) {
        this.amount = amount;
    }
}
