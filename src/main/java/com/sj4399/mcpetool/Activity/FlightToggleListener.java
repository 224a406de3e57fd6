package com.sj4399.mcpetool.Activity;

import android.view.View;

/**
 * The flight switch: the player may fly or not (and stops flying); the world is saved.
 */
class FlightToggleListener implements View.OnClickListener {
    private final GameModeActivity activity;

    FlightToggleListener(GameModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean mayFly = !GameModeActivity.currentLevel.getPlayer().getAbilities().mayFly;
        GameModeActivity.currentLevel.getPlayer().getAbilities().mayFly = mayFly;
        if (!mayFly) {
            GameModeActivity.currentLevel.getPlayer().getAbilities().flying = false;
        }
        activity.refreshControls();
        GameModeActivity.startLoadingThread(activity);
    }
}
