package com.sj4399.mcpetool.Activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shortly after the new teleport point dialog opens: brings up the keyboard for its name field.
 */
class ShowDialogTask extends TimerTask {
    private final Transport activity;
    private final Timer timer;

    ShowDialogTask(Transport activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.nameEdit, 0);
        timer.cancel();
    }
}
