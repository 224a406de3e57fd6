package com.sj4399.mcpetool.Activity;

import java.util.TimerTask;

/**
 * While the creature count dialog is open: asks the screen to show the count again.
 */
class AnimalCountRefreshTask extends TimerTask {
    private final AnimalInfo activity;

    AnimalCountRefreshTask(AnimalInfo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(0);
    }
}
