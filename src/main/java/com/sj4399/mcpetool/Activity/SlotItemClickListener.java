package com.sj4399.mcpetool.Activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * An inventory cell: in edit mode the item is removed; otherwise its count dialog opens.
 */
class SlotItemClickListener implements AdapterView.OnItemClickListener {
    private final InventorySlots activity;

    SlotItemClickListener(InventorySlots activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (InventorySlots.editing) {
            activity.removeItem(InventorySlots.items.get(position), position);
            activity.adapter.notifyDataSetChanged();
        } else {
            InventorySlots.editIndex = position;
            activity.showEditDialog();
        }
    }
}
