package com.sj4399.mcpetool.Activity;

import android.content.Context;
import android.os.Vibrator;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * A swipe back starting at the edge of the creatures screen: a short vibration.
 */
class AnimalInfoSwipeListener implements SwipeBackLayout.SwipeListener {
    private final AnimalInfo activity;

    AnimalInfoSwipeListener(AnimalInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChange(int state, float scrollPercent) {
    }

    @Override
    public void onEdgeTouch(int edgeFlag) {
        ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
    }

    @Override
    public void onScrollOverThreshold() {
    }
}
