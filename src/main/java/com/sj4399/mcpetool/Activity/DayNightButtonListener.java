/*
 * Switches the current level's time between two fixed values, refreshes the controls, then starts
 * GameModeActivity's loading thread.
 */
package com.sj4399.mcpetool.Activity;

import android.view.View;

/**
 * The day/night button: day turns to night and back; the world is saved.
 */
class DayNightButtonListener implements View.OnClickListener {
    private final GameModeActivity activity;

    DayNightButtonListener(GameModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Position within a 19200 cycle: 20000 gives 800, which is below 8600, so the time becomes
        // 9600; 9000 stays 9000, so it becomes 1.
        long timeOfDay = GameModeActivity.currentLevel.getTime() % 19200;
        if (timeOfDay >= 0 && timeOfDay < 8600) {
            GameModeActivity.currentLevel.setTime(9600);
        } else {
            GameModeActivity.currentLevel.setTime(1);
        }
        activity.refreshControls();
        GameModeActivity.startLoadingThread(activity);
    }
}
