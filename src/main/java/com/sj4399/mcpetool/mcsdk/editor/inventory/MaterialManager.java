/*
 * Edits a list of inventory slots in which the first nine slots are header slots that point at the
 * real entries stored from slot 9 onward. insertInventorySlot rebuilds the whole list with a new
 * item appended, and deleteMaterialBySlot removes one entry by its position after the header.
 */
package com.sj4399.mcpetool.mcsdk.editor.inventory;

import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;
import com.sj4399.mcpetool.mcsdk.editor.ItemStack;

import java.util.ArrayList;
import java.util.List;

public class MaterialManager {

    /**
     * 0xff (255) is used as both the type and the amount of every header slot's ItemStack; only
     * the middle value changes.
     */
    public static final short ITEM_STACK_TYPE = 0xff;
    public static final short ITEM_STACK_AMOUNT = 0xff;

    public static MaterialManager getInstance() {
        return new MaterialManager();
    }

    /**
     * Example with 11 slots: entries 9 and 10 are copied as slots 9 and 10, and the new item
     * becomes slot max(11, 9) = 11. tempList then holds 3 entries, so headers 0..2 point to 9, 10,
     * 11 and headers 3..8 get -1. With an empty list the new item is slot 9, header 0 points to 9
     * and the rest get -1. Slot numbers are cast to byte, so values above 127 wrap to negatives.
     */
    public List<InventorySlot> insertInventorySlot(List<InventorySlot> currentSlotList,
                                                   MaterialModel model) {
        List<InventorySlot> tempList = new ArrayList<>();
        List<InventorySlot> newList = new ArrayList<>();
        int currentCount = currentSlotList.size();
        if (currentCount >= 0) {
            for (int i = 9; i < currentCount; i++) {
                InventorySlot tempinventorySlot = new InventorySlot();
                tempinventorySlot.setSlot((byte) i);
                tempinventorySlot.setContents(currentSlotList.get(i).getContents());
                tempList.add(tempinventorySlot);
            }

            InventorySlot inventorySlot = getInventoryFromMaterial((byte) Math.max(currentCount, 9), model);
            tempList.add(inventorySlot);

            for (int i = 0; i < 9; i++) {
                if (i < tempList.size()) {
                    InventorySlot tempSlot = getHeadInventory((byte) i, (short) (i + 9));
                    newList.add(tempSlot);
                } else {
                    InventorySlot tempSlot = getHeadInventory((byte) i, (short) -1);
                    newList.add(tempSlot);
                }
            }
            newList.addAll(tempList);
        } else {
            newList = currentSlotList;
        }
        return newList;
    }

    /**
     * index counts from the first entry after the nine header slots, so index 0 removes element 9.
     * The passed list is changed in place and returned.
     */
    public List<InventorySlot> deleteMaterialBySlot(List<InventorySlot> currentInventoryList, int
            index) {
        int currentCount = currentInventoryList.size() - 9;
        if (index <= currentCount) {
            currentInventoryList.remove(index + 9);
        }
        return currentInventoryList;
    }

    private InventorySlot getHeadInventory(byte slot, short currentId) {
        InventorySlot newSlot = new InventorySlot();
        newSlot.setSlot(slot);
        newSlot.setContents(new ItemStack(ITEM_STACK_TYPE, currentId, ITEM_STACK_AMOUNT));
        return newSlot;
    }

    /**
     * The model's amount is passed as the ItemStack's third argument, in the same place the header
     * slots put ITEM_STACK_AMOUNT.
     */
    private InventorySlot getInventoryFromMaterial(byte slot, MaterialModel model) {
        InventorySlot slots = new InventorySlot();
        slots.setSlot(slot);
        slots.setContents(new ItemStack((short) model.getId(), (short) model.getDamage(), model
                .getAmount()));
        return slots;
    }
}
