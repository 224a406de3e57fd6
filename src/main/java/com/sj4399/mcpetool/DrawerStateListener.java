package com.sj4399.mcpetool;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * The side menu opened: the home screen shows again whether a feedback reply waits.
 */
class DrawerStateListener implements SlidingMenu.OnOpenedListener {
    private final MainActivity activity;

    DrawerStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpened() {
        activity.updateFeedbackVisibility();
    }
}
