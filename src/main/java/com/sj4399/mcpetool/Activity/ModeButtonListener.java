/*
 * Swaps the edited world between game type 0 and 1 and sets the player's abilities to match. It
 * then redraws the controls and saves the world on a background thread through startLoadingThread.
 */
package com.sj4399.mcpetool.Activity;

import android.view.View;

/**
 * The game mode button: survival and creative swap (creative may fly and cannot be hurt); the world is saved.
 */
class ModeButtonListener implements View.OnClickListener {
    private final GameModeActivity activity;

    ModeButtonListener(GameModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only 0 counts as survival here; any other type, 2 for example, is switched to 0.
        if (GameModeActivity.currentLevel.getGameType() == 0) {
            GameModeActivity.currentLevel.setGameType(1);
            GameModeActivity.currentLevel.getPlayer().getAbilities().mayFly = true;
            GameModeActivity.currentLevel.getPlayer().getAbilities().invulnerable = true;
        } else {
            GameModeActivity.currentLevel.setGameType(0);
            GameModeActivity.currentLevel.getPlayer().getAbilities().mayFly = false;
            // flying is cleared too, so a survival player who loses mayFly is not left in the air.
            GameModeActivity.currentLevel.getPlayer().getAbilities().flying = false;
            GameModeActivity.currentLevel.getPlayer().getAbilities().invulnerable = false;
        }
        // The level is changed before the save thread starts, so the write carries the new mode.
        activity.refreshControls();
        GameModeActivity.startLoadingThread(activity);
    }
}
