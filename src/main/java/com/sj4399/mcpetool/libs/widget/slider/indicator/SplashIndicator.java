package com.sj4399.mcpetool.libs.widget.slider.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sj4399.mcpetool.lib.R;

/**
 * Each slot shows one drawable, and its image level picks the selected or unselected look.
 */
public class SplashIndicator extends PagerIndicator {

    private static final int LEVEL_UNSELECTED = 0;
    private static final int LEVEL_SELECTED = 1;

    /**
     * These initializers run after the superclass constructor, so resources are already available
     * here.
     */
    private final int width = getResources().getDimensionPixelSize(R.dimen.indicator_sw);
    private final int WIDTH = width;
    private final int height = width;
    private final int HEIGHT = getResources().getDimensionPixelSize(R.dimen.indicator_mh);
    /**
     * MAX_WIDTH equals indicator_sw. MAX_HEIGHT is the larger of indicator_sw and indicator_mh.
     * Every slot uses this size and centers its image, so switching level does not move the dots.
     */
    private final int MAX_WIDTH = Math.max(width, WIDTH);
    private final int MAX_HEIGHT = Math.max(height, HEIGHT);
    private final int SPACE = getResources().getDimensionPixelSize(R.dimen.indicator_space);

    private int mCount;

    public SplashIndicator(Context context) {
        super(context);
    }

    public SplashIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setIndicatorCount(int mCount) {
        this.mCount = mCount;
        initIndicator();
    }

    @Override
    public void switchIndicator(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageLevel(
                    i == position ? LEVEL_SELECTED : LEVEL_UNSELECTED);
        }
    }

    public void initIndicator() {
        removeAllViews();
        for (int i = 0; i < mCount; i++) {
            ImageView indicator = new ImageView(getContext());
            indicator.setScaleType(ImageView.ScaleType.CENTER);
            indicator.setImageResource(R.drawable.level_splash_indicator);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MAX_WIDTH, MAX_HEIGHT);
            // Orientation is read here, so setOrientation must come before setIndicatorCount. The
            // gap follows every slot, the last one included.
            if (getOrientation() == HORIZONTAL) {
                params.setMargins(0, 0, SPACE, 0);
            } else {
                params.setMargins(0, 0, 0, SPACE);
            }
            indicator.setLayoutParams(params);
            addView(indicator, params);
        }
    }
}
