package com.sj4399.mcpetool.Activity;

import android.app.Activity;
import android.view.View;

/**
 * A title bar's back button (file picker, inventory, item editor, creatures, teleport points):
 * leaves the screen.
 */
class BackClickListener implements View.OnClickListener {
    private final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
