package com.sj4399.mcpetool;

import android.view.View;

import com.sj4399.mcpetool.Util.Util;

/**
 * The home screen's start button: starts the game, or offers its download.
 */
class StartGameClickListener implements View.OnClickListener {
    private final MainActivity activity;

    StartGameClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Util.startGame(activity);
    }
}
