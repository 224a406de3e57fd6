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
}
