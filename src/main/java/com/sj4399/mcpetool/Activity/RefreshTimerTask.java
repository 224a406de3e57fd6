package com.sj4399.mcpetool.Activity;

import java.util.TimerTask;

/**
 * While the item count dialog is open: asks the screen to show the count again.
 */
class RefreshTimerTask extends TimerTask {
    private final InventorySlots activity;

    RefreshTimerTask(InventorySlots activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(0);
    }
}
