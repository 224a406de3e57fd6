/*
 * Flips the third-person option between "1" and "0", saves it through saveSkinOptions, then
 * redraws the controls.
 */
package com.sj4399.mcpetool.Activity;

import android.view.View;

/**
 * The third-person switch: written to the options of the game.
 */
class ThirdPersonToggleListener implements View.OnClickListener {
    private final GameModeActivity activity;

    ThirdPersonToggleListener(GameModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // "1" becomes "0"; any other value, null included, becomes "1".
        activity.thirdPersonValue = "1".equals(activity.thirdPersonValue) ? "0" : "1";
        activity.saveSkinOptions();
        activity.refreshControls();
    }
}
