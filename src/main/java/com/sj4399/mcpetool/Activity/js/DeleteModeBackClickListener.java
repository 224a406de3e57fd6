package com.sj4399.mcpetool.Activity.js;

import android.view.View;

/**
 * The title bar's back while deleting: leaves delete mode.
 */
class DeleteModeBackClickListener implements View.OnClickListener {
    private final JSManagerActivity activity;

    DeleteModeBackClickListener(JSManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteMode = false;
        activity.exitDeleteMode();
    }
}
