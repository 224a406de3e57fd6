package com.sj4399.mcpetool.Activity;

import android.os.Handler;
import android.os.Message;

/**
 * The creature count dialog: shows the count the seek bar stands at.
 */
class AnimalInfoHandler extends Handler {
    private final AnimalInfo activity;

    AnimalInfoHandler(AnimalInfo activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.ani_edit.setText(String.valueOf(activity.pseekbar.getProgress()));
    }
}
