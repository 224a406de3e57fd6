package com.sj4399.mcpetool.mcsdk.editor;

import java.io.Serializable;

/**
 * One slot of the player's inventory in level.dat. Slots 0 to 8 are the hot bar, which points at
 * later slots.
 */
public class InventorySlot implements Serializable {
    private byte slot;
    private ItemStack contents;

    public InventorySlot() {
    }

    public InventorySlot(byte slot, ItemStack contents) {
        this.slot = slot;
        this.contents = contents;
    }

    public byte getSlot() {
        return slot;
    }

    public void setSlot(byte slot) {
        this.slot = slot;
    }

    public ItemStack getContents() {
        return contents;
    }

    public void setContents(ItemStack contents) {
        this.contents = contents;
    }

    /** The old editor's names for the contents. */
    public ItemStack getItem() {
        return contents;
    }

    public ItemStack getItemStack() {
        return contents;
    }
}
