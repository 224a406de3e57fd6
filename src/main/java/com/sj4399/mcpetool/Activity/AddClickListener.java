package com.sj4399.mcpetool.Activity;

import android.view.View;

/**
 * The teleport screen's add button: opens the new point dialog.
 */
class AddClickListener implements View.OnClickListener {
    private final Transport activity;

    AddClickListener(Transport activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAddDialog();
    }
}
