package com.sj4399.mcpetool.core.inventory;

import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;
import com.sj4399.mcpetool.mcsdk.editor.inventory.MaterialManager;

import java.util.List;

/**
 * Adds catalogue materials to, and removes them from, a player's inventory slots through
 * MaterialManager. An added material fills one stack of 64.
 */
public class InventoryManager2 {
    private static final int STACK_AMOUNT = 64;
    private static final InventoryManager2 instance = new InventoryManager2();

    public static InventoryManager2 getInstance() {
        return instance;
    }

    public List<InventorySlot> addToInventory(List<InventorySlot> slots, MaterialModel material) {
        com.sj4399.mcpetool.mcsdk.editor.inventory.MaterialModel item = new com.sj4399.mcpetool.mcsdk.editor.inventory.MaterialModel();
        item.setId(material.getId());
        item.setDamage(material.getDamage());
        item.setAmount(material.getCount() > 0 ? material.getCount() : STACK_AMOUNT);
        return MaterialManager.getInstance().insertInventorySlot(slots, item);
    }

    /** index counts from the first slot after the hot bar. */
    public List<InventorySlot> removeFromInventory(List<InventorySlot> slots, int index) {
        return MaterialManager.getInstance().deleteMaterialBySlot(slots, index);
    }
}
