package com.sj4399.mcpetool;

import android.view.View;

/**
 * The home screen's menu button (or its user head): opens or closes the side menu.
 */
class HomeBarClickListener implements View.OnClickListener {
    private final MainActivity activity;

    HomeBarClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slidingMenu.toggle();
    }
}
