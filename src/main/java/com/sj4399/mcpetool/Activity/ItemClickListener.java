package com.sj4399.mcpetool.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The items list: its one row opens the inventory of the player.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    private final GameModeActivity activity;

    ItemClickListener(GameModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.startActivity(new Intent(activity, InventorySlots.class));
    }
}
