/*
 * Opens the Thanks screen on top of AboutActivity when the thanks entry is tapped; no extras are
 * passed.
 */
package com.sj4399.mcpetool.Activity;

import android.content.Intent;
import android.view.View;

/**
 * The about screen's "thanks": opens the thanks screen.
 */
class ThanksClickListener implements View.OnClickListener {
    private final AboutActivity activity;

    ThanksClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Thanks.class));
    }
}
