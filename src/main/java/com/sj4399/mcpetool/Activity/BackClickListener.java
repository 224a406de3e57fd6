package com.sj4399.mcpetool.Activity;

import android.view.View;

/**
 * The file picker's back button: leaves without a file.
 */
class BackClickListener implements View.OnClickListener {
    private final GetFile activity;

    BackClickListener(GetFile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
