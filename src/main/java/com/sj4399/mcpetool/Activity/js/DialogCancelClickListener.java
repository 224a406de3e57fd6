package com.sj4399.mcpetool.Activity.js;

import android.app.Dialog;
import android.view.View;

/**
 * The delete dialog's "cancel": closes it, leaving delete mode on.
 */
class DialogCancelClickListener implements View.OnClickListener {
    private final JSManagerActivity activity;
    private final Dialog dialog;

    DialogCancelClickListener(JSManagerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
