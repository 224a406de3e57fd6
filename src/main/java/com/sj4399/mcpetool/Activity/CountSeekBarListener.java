package com.sj4399.mcpetool.Activity;

import android.widget.SeekBar;

/**
 * The item count seek bar moved: the dialog shows the new count.
 */
class CountSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final InventorySlots activity;

    CountSeekBarListener(InventorySlots activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.countText.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
