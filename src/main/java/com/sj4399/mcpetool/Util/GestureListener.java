package com.sj4399.mcpetool.Util;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A quick swipe to the right on a list screen goes back, as the title bar's back button does.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    private static final int MIN_DISTANCE = 120;
    private static final int MIN_VELOCITY = 200;

    private final Activity activity;

    public GestureListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        if (dx > MIN_DISTANCE && Math.abs(dx) > Math.abs(dy) && velocityX > MIN_VELOCITY) {
            activity.finish();
            return true;
        }
        return false;
    }
}
