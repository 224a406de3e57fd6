package com.sj4399.mcpetool.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * A dialog's cancel button (creature count, item count, new teleport point): closes it unchanged.
 */
class CancelClickListener implements View.OnClickListener {
    private final Activity activity;
    private final Dialog dialog;

    CancelClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
