package com.sj4399.mcpetool.Activity;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A count seek bar moved (an item's or a creature's): the dialog shows the new count.
 */
class CountSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final TextView countText;

    CountSeekBarListener(TextView countText) {
        this.countText = countText;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        countText.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
