/*
 * Paints a TextView as a red badge with white text and a white outline, and keeps its corners
 * rounded to half its current height, so a wide badge is a pill and a square one is a circle.
 */
package com.sj4399.mcpetool.libs.widget.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A red round badge with white text (an unread count); with no text it is a plain dot.
 */
public class MsgView extends TextView {

    private final GradientDrawable mBackground = new GradientDrawable();
    private int mStrokeWidth;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        mBackground.setColor(Color.parseColor("#f23030"));
        // The default outline is one density unit, truncated to whole pixels: a density of 2.75
        // gives a 2 px outline.
        mStrokeWidth = (int) getResources().getDisplayMetrics().density;
        updateBackground();
    }

    public void setStrokeWidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
        updateBackground();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBackground();
    }

    private void updateBackground() {
        // At construction the height is still 0, so the radius stays 0 until onSizeChanged calls
        // this again after layout; a 40 px height then gives a radius of 20.
        mBackground.setCornerRadius(getHeight() / 2f);
        mBackground.setStroke(mStrokeWidth, Color.WHITE);
        setBackgroundDrawable(mBackground);
    }
}
