package com.sj4399.mcpetool.libs.widget.slider.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row or column of page markers. Subclasses own the children.
 */
public abstract class PagerIndicator extends LinearLayout {

    public PagerIndicator(Context context) {
        super(context);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置指示器的数量
     */
    public abstract void setIndicatorCount(int count);

    /**
     * 切换到选中页对应的指示器
     */
    public abstract void switchIndicator(int position);
}
