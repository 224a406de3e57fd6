package com.sj4399.mcpetool.Activity;

import android.widget.SeekBar;

/**
 * The creature count seek bar moved: the dialog shows the new count.
 */
class AnimalCountSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final AnimalInfo activity;

    AnimalCountSeekBarListener(AnimalInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.ani_edit.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
