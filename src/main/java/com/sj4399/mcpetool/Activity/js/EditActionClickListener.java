package com.sj4399.mcpetool.Activity.js;

import android.view.View;

/**
 * The script manager's "edit": rows can be ticked for deleting.
 */
class EditActionClickListener implements View.OnClickListener {
    private final JSManagerActivity activity;

    EditActionClickListener(JSManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteMode = true;
        activity.enterDeleteMode();
    }
}
