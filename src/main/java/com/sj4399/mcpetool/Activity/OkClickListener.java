/*
 * Sets a new stack count and saves the world, in one of two modes chosen by the constructor. With
 * InventorySlots and its dialog, the count comes from the seek bar; with Inv_cha, the count is
 * typed and parsed. Both modes write into the static InventorySlots.items and start the save
 * thread.
 */
package com.sj4399.mcpetool.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.sj4399.mcpetool.mcsdk.editor.ItemStack;

/**
 * OK of the item count editor (the dialog of the inventory, or the item screen): the item gets
 * the count shown and the world is written.
 */
class OkClickListener implements View.OnClickListener {
    private final InventorySlots inventory;
    private final Dialog dialog;
    private final Inv_cha itemScreen;

    OkClickListener(InventorySlots inventory, Dialog dialog) {
        this.inventory = inventory;
        this.dialog = dialog;
        this.itemScreen = null;
    }

    OkClickListener(Inv_cha itemScreen) {
        this.inventory = null;
        this.dialog = null;
        this.itemScreen = itemScreen;
    }

    @Override
    public void onClick(View v) {
        if (inventory != null) {
            // editIndex was set by SlotItemClickListener when the cell was tapped.
            ItemStack item = InventorySlots.items.get(InventorySlots.editIndex).getItem();
            item.setCount(inventory.countSeekBar.getProgress());
            GameModeActivity.startLoadingThread(inventory);
            inventory.adapter.notifyDataSetChanged();
            dialog.dismiss();
            return;
        }
        int count;
        try {
            // Text that is not a whole number throws here; the toast asks for a count and the item
            // is left unchanged.
            count = Integer.parseInt(itemScreen.countEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(itemScreen, "请输入数量", Toast.LENGTH_SHORT).show();
            return;
        }
        // The count is clamped to 0..255: 300 becomes 255, -5 becomes 0 and 12 stays 12.
        InventorySlots.items.get(itemScreen.slotIndex).getItem().setCount(Math.max(0, Math.min(255, count)));
        // Saving starts before finish, and after the count is set, so the written level holds the
        // new count.
        GameModeActivity.startLoadingThread(itemScreen);
        itemScreen.finish();
    }
}
