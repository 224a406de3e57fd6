package com.sj4399.mcpetool.base;

import android.view.View;

/**
 * The network error tip's close button: hides the tip.
 */
class NetTipCloseListener implements View.OnClickListener {
    private final BaseActivity activity;

    NetTipCloseListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideNetError();
    }
}
