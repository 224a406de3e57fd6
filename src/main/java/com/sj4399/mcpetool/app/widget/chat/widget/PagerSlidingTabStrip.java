package com.sj4399.mcpetool.app.widget.chat.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

/**
 * Tabs over the pages of the chat tool box panel.
 */
public class PagerSlidingTabStrip extends SlidingTabLayout {

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
