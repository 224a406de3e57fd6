package com.sj4399.mcpetool.libs.widget.turguide;

import android.graphics.Color;
import android.view.View;

/**
 * The dimmed layer over the screen with a hole around the highlighted view.
 */
public class Overlay {

    public enum Style {
        CIRCLE, RECTANGLE, NO_HOLE
    }

    int mBackgroundColor = Color.parseColor("#55000000");
    boolean mDisableClick;
    boolean mCancelable = true;
    Style mStyle = Style.CIRCLE;
    int mHolePadding;
    View.OnClickListener mOnClickListener;

    public Overlay setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        return this;
    }

    /**
     * true: taps inside the hole do not reach the highlighted view.
     */
    public Overlay setDisableClick(boolean disableClick) {
        mDisableClick = disableClick;
        return this;
    }

    /**
     * true: a tap on the dimmed layer closes the guide.
     */
    public Overlay setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public Overlay setStyle(Style style) {
        mStyle = style;
        return this;
    }

    public Overlay setHolePadding(int holePadding) {
        mHolePadding = holePadding;
        return this;
    }

    public Overlay setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }
}
