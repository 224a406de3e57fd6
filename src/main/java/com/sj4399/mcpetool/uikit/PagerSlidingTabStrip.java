/*
 * Exposes SlidingTabLayout's protected look fields through setters.
 */
package com.sj4399.mcpetool.uikit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The old main and search screens' tab row: a SlidingTabLayout whose look is set in code.
 */
public class PagerSlidingTabStrip extends SlidingTabLayout {

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Width mode, text size, text colours and tab background are applied only while tabs are
     * built, so these setters rebuild the tabs; before setViewPager the rebuild leaves the row
     * empty.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        repopulateTabs();
    }

    /**
     * Divider, underline and indicator values are read on every onDraw, so a redraw is enough;
     * heights are in pixels.
     */
    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setUnderlineHeight(int height) {
        underlineHeight = height;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        indicatorThickness = height;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setTextSize(int size) {
        textSize = size;
        repopulateTabs();
    }

    public void setTextColor(int color) {
        textColor = color;
        repopulateTabs();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        repopulateTabs();
    }

    public void setTabBackground(int resId) {
        tabBackground = resId;
        repopulateTabs();
    }
}
