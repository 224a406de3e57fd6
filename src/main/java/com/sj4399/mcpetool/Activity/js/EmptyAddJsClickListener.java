package com.sj4399.mcpetool.Activity.js;

import android.content.Intent;
import android.view.View;

/**
 * The script manager's "add" with no script yet: opens the scripts' home.
 */
class EmptyAddJsClickListener implements View.OnClickListener {
    private final JSManagerActivity activity;

    EmptyAddJsClickListener(JSManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, JSHomeActivity.class));
    }
}
