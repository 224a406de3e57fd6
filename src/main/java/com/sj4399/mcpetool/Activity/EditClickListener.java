package com.sj4399.mcpetool.Activity;

import android.view.View;

/**
 * The edit button of the inventory or the teleport points: enters or leaves edit mode. Leaving it
 * on the teleport screen removes the checked points.
 */
class EditClickListener implements View.OnClickListener {
    private final InventorySlots inventory;
    private final Transport transport;

    EditClickListener(InventorySlots inventory) {
        this.inventory = inventory;
        this.transport = null;
    }

    EditClickListener(Transport transport) {
        this.inventory = null;
        this.transport = transport;
    }

    @Override
    public void onClick(View v) {
        if (inventory != null) {
            InventorySlots.editing = !InventorySlots.editing;
            inventory.menuButton.setText(InventorySlots.editing ? "完成" : "编辑");
            inventory.adapter.notifyDataSetChanged();
        } else {
            transport.editMode = !transport.editMode;
            transport.menuButton.setText(transport.editMode ? "完成" : "编辑");
            if (!transport.editMode) {
                transport.removeChecked();
            }
            transport.adapter.notifyDataSetChanged();
        }
    }
}
