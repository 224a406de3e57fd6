/*
 * Pairs a slot index with a list of InventorySlot. setSlotIndex sets both at once and returns this
 * for chaining. The index is not checked against the list's size, and the list is kept as given
 * rather than copied.
 */
package com.sj4399.mcpetool.events;

import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;

import java.util.List;

public class SlotsEvent {

    private int slotIndex;
    private List<InventorySlot> slots;

    public SlotsEvent setSlotIndex(int slotIndex, List<InventorySlot> slots) {
        this.slotIndex = slotIndex;
        this.slots = slots;
        return this;
    }

    public int getSlotIndex() {
        return this.slotIndex;
    }

    public List<InventorySlot> getSlots() {
        return slots;
    }
}
