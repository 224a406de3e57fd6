package com.sj4399.mcpetool.base;

import android.view.View;

/**
 * The delete screen's title bar back button: leaves delete mode as the screen's own back does.
 */
class DeleteBackListener implements View.OnClickListener {
    private final BaseDeleteActivity activity;

    DeleteBackListener(BaseDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTitleBarBack();
    }
}
