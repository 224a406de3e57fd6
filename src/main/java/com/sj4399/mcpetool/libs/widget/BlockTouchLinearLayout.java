package com.sj4399.mcpetool.libs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout that keeps every touch on it: touches never fall through to the views below.
 */
public class BlockTouchLinearLayout extends LinearLayout {

    public BlockTouchLinearLayout(Context context) {
        super(context);
    }

    public BlockTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockTouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }
}
