package com.sj4399.mcpetool.Activity;

import android.os.Handler;
import android.os.Message;

/**
 * The item count dialog: shows the count the seek bar stands at.
 */
class SlotHandler extends Handler {
    private final InventorySlots activity;

    SlotHandler(InventorySlots activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.countSeekBar != null) {
            activity.countText.setText(String.valueOf(activity.countSeekBar.getProgress()));
        }
    }
}
