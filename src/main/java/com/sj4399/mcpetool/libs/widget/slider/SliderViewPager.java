package com.sj4399.mcpetool.libs.widget.slider;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of SliderLayout. In gallery mode (center lock) the current page sits in the middle
 * with a strip of its neighbours showing on both sides.
 */
public class SliderViewPager extends ViewPager {

    private boolean centerLock;

    public SliderViewPager(Context context) {
        super(context);
    }

    public SliderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableCenterLockOfChilds() {
        centerLock = true;
        setClipToPadding(false);
        updateCenterPadding(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (centerLock) {
            updateCenterPadding(w);
        }
    }

    private void updateCenterPadding(int width) {
        int side = (int) (width * (1 - SliderLayout.DEFAULT_PAGE_WIDTH) / 2);
        setPadding(side, getPaddingTop(), side, getPaddingBottom());
    }
}
