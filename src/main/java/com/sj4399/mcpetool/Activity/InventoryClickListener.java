/*
 * Answers a pick from the catalogue by putting the chosen material into the result Intent and
 * closing the screen, so the screen that started it gets both values in its result handler.
 */
package com.sj4399.mcpetool.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sj4399.mcpetool.mcpesdk.floatview.entity.Material;

/**
 * An item of the catalogue: returns its id and data value to the inventory.
 */
class InventoryClickListener implements AdapterView.OnItemClickListener {
    private final AddInventory activity;

    InventoryClickListener(AddInventory activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's row object must be a Material. Its id is narrowed to int, and its data
        // value travels under "Damage"; the caller must read the same two keys.
        Material material = (Material) parent.getItemAtPosition(position);
        Intent data = new Intent();
        data.putExtra("TypeId", (int) material.getId());
        data.putExtra("Damage", material.getDec());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
