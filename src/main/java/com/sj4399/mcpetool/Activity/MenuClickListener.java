package com.sj4399.mcpetool.Activity;

import android.view.View;

/**
 * The title bar's menu button: opens the map menu under it.
 */
class MenuClickListener implements View.OnClickListener {
    private final MapActivity activity;

    MenuClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.top_menu(v);
    }
}
