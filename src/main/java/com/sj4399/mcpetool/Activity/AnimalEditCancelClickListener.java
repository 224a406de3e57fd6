package com.sj4399.mcpetool.Activity;

import android.app.Dialog;
import android.view.View;

/**
 * The creature count dialog's cancel: closes it unchanged.
 */
class AnimalEditCancelClickListener implements View.OnClickListener {
    private final AnimalInfo activity;
    private final Dialog dialog;

    AnimalEditCancelClickListener(AnimalInfo activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
