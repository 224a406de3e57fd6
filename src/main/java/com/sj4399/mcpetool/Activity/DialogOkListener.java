package com.sj4399.mcpetool.Activity;

import android.content.DialogInterface;

/**
 * The file picker's "no permission" message: OK closes it.
 */
class DialogOkListener implements DialogInterface.OnClickListener {
    private final GetFile activity;

    DialogOkListener(GetFile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
