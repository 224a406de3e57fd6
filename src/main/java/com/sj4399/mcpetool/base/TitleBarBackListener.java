package com.sj4399.mcpetool.base;

import android.view.View;

/**
 * The title bar's back button: hands the tap to the screen's onTitleBarBack.
 */
class TitleBarBackListener implements View.OnClickListener {
    private final BaseActivity activity;

    TitleBarBackListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTitleBarBack();
    }
}
