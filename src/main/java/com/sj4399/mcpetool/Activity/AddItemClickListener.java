package com.sj4399.mcpetool.Activity;

import android.content.Intent;
import android.view.View;

/**
 * The inventory's add button: opens the item catalogue; the chosen item comes back as result 1.
 */
class AddItemClickListener implements View.OnClickListener {
    private final InventorySlots activity;

    AddItemClickListener(InventorySlots activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, AddInventory.class), 1);
    }
}
