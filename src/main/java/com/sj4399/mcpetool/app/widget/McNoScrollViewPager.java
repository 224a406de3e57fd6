/*
 * A ViewPager whose swiping can be turned off with setNoScroll. When it is off, touches are
 * neither intercepted nor handled, but setCurrentItem still changes pages from code.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * a viewPager can cancel scroll
 */
public class McNoScrollViewPager extends ViewPager {
    /**
     * False by default, so the pager swipes normally until setNoScroll(true) is called.
     */
    private boolean noScroll = false;

    public McNoScrollViewPager(Context context) {
        super(context);
    }

    public McNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed, so it falls through to the parent instead
        // of dragging pages.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets child views inside the page still receive their own touches.
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
}
