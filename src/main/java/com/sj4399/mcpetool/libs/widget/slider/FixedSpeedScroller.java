/*
 * A Scroller that ignores the requested duration: both startScroll overloads pass the fixed
 * duration given at construction, so every scroll takes the same time however far it moves.
 */
package com.sj4399.mcpetool.libs.widget.slider;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose page turns always take the given number of milliseconds.
 */
public class FixedSpeedScroller extends Scroller {

    private final int duration;

    public FixedSpeedScroller(Context context, Interpolator interpolator, int duration) {
        super(context, interpolator);
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration) {
        // The duration the caller passes is dropped here.
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
