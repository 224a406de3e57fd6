package com.sj4399.mcpetool.Activity.js;

import android.view.View;

/**
 * The title bar's back: leaves the script manager.
 */
class NormalBackClickListener implements View.OnClickListener {
    private final JSManagerActivity activity;

    NormalBackClickListener(JSManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTitleBarBack();
    }
}
