package com.sj4399.mcpetool.Activity;

import android.view.View;

/**
 * The creatures screen's back button.
 */
class AnimalInfoBackClickListener implements View.OnClickListener {
    private final AnimalInfo activity;

    AnimalInfoBackClickListener(AnimalInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
