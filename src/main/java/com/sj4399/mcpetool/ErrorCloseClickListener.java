package com.sj4399.mcpetool;

import android.view.View;

/**
 * The close button of the home screen's no-network tip.
 */
class ErrorCloseClickListener implements View.OnClickListener {
    private final MainActivity activity;

    ErrorCloseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideErrorTip();
    }
}
