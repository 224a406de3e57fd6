package com.sj4399.mcpetool.Activity;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * The map menu's touches: all go to the menu itself (a touch outside closes it).
 */
public class PopupTouchInterceptor implements View.OnTouchListener {
    private final Activity activity;

    public PopupTouchInterceptor(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
