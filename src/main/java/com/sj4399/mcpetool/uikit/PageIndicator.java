/*
 * Keeps a CirclePagerIndicator's dots in step with a ViewPager by listening for page selection.
 */
package com.sj4399.mcpetool.uikit;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.sj4399.mcpetool.libs.widget.slider.indicator.CirclePagerIndicator;

/**
 * Dots under a ViewPager, one a page, the current one marked.
 */
public class PageIndicator extends CirclePagerIndicator implements ViewPager.OnPageChangeListener {

    public PageIndicator(Context context) {
        super(context);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        // The pager must already have its adapter; the dot count is read only here, so pages added
        // later get no dot from this class.
        setIndicatorCount(pager.getAdapter().getCount());
        switchIndicator(pager.getCurrentItem());
        pager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only a settled selection moves the mark; the scroll callbacks are left empty.
        switchIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
