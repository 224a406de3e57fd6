/*
 * Passes the delete tap to the manager activity, which shows a confirmation dialog; nothing is
 * removed until that dialog's delete is pressed.
 */
package com.sj4399.mcpetool.Activity.js;

import android.view.View;

/**
 * The script manager's "delete": asks first.
 */
class DeleteActionClickListener implements View.OnClickListener {
    private final JSManagerActivity activity;

    DeleteActionClickListener(JSManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDeleteDialog(activity);
    }
}
