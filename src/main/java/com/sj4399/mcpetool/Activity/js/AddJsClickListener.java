package com.sj4399.mcpetool.Activity.js;

import android.content.Intent;
import android.view.View;

/**
 * The script manager's "add": opens the list of scripts to download.
 */
class AddJsClickListener implements View.OnClickListener {
    private final JSManagerActivity activity;

    AddJsClickListener(JSManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, JSScriptListActivity.class));
    }
}
