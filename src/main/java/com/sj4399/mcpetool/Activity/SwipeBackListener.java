/*
 * Vibrates for 20 ms when a swipe-back gesture starts at the screen's edge. Scroll progress and
 * passing the close threshold get no reaction.
 */
package com.sj4399.mcpetool.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import com.sj4399.comm.library.widgets.swipeback.SwipeBackLayout;

/**
 * A swipe back starting at the screen's edge: a short vibration.
 */
public class SwipeBackListener implements SwipeBackLayout.SwipeListener {
    private final Activity activity;

    public SwipeBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChange(int state, float scrollPercent) {
    }

    /**
     * vibrate needs the app to hold the VIBRATE permission.
     */
    @Override
    public void onEdgeTouch(int edgeFlag) {
        ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
    }

    @Override
    public void onScrollOverThreshold() {
    }
}
