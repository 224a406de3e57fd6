package com.sj4399.mcpetool.libs.widget.turguide;

import android.view.Gravity;
import android.view.View;

/**
 * The tip shown beside the highlighted view: the tip's view, where it sits (gravity relative to
 * the target, plus an offset), an optional fixed size, and whether a tap on it closes the guide.
 */
public class GuideBuilder {

    View mToolTipView;
    int mGravity = Gravity.BOTTOM;
    int mOffsetX;
    int mOffsetY;
    int mWidth = -1;
    int mHeight = -1;
    boolean mShowPointer = true;
    boolean mAutoDismiss = true;

    public GuideBuilder setToolTipView(View view) {
        mToolTipView = view;
        return this;
    }

    public GuideBuilder setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public GuideBuilder setOffset(int offsetX, int offsetY) {
        mOffsetX = offsetX;
        mOffsetY = offsetY;
        return this;
    }

    public GuideBuilder setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        return this;
    }

    public GuideBuilder setShowPointer(boolean showPointer) {
        mShowPointer = showPointer;
        return this;
    }

    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        mAutoDismiss = autoDismiss;
        return this;
    }
}
