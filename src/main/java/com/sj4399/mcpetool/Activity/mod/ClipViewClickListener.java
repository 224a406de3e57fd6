package com.sj4399.mcpetool.Activity.mod;

import android.content.Intent;
import android.view.View;

/**
 * The backpack fill mark in the item picker's title bar: opens the backpack.
 */
class ClipViewClickListener implements View.OnClickListener {
    private final InventoryManagerActivity activity;

    ClipViewClickListener(InventoryManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, InventoryActivity.class));
    }
}
