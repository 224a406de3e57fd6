/*
 * ListView whose measured height is capped at maxHeight pixels, read from the maxContentHeight
 * attribute or set at runtime through setMaxHeight. A cap of 0 or less, the default when the
 * attribute is absent, leaves ListView's own measuring unchanged. Only the height spec passed to
 * ListView is rewritten; the width spec passes through as given.
 */
package com.sj4399.comm.library.widgets.grid;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ListView;

import com.sj4399.comm.library.R;

/**
 * 带最大高度限制的List
 */
public class MaxHeightListView extends ListView {

    /**
     * Cap in pixels; 0 or less means no cap.
     */
    private int maxHeight;

    public MaxHeightListView(Context context) {
        // Created from code, the cap stays 0 until setMaxHeight is called.
        super(context);
    }

    public MaxHeightListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only one attribute is requested, so its value sits at index 0 of the returned array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.maxContentHeight});
        maxHeight = typedArray.getDimensionPixelSize(0, 0);
        // The array goes back to the framework's pool here and must not be read afterwards.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            // An UNSPECIFIED spec, as a ScrollView gives its child, sets no limit at all, so it is
            // replaced with the cap.
            if (heightMode == MeasureSpec.UNSPECIFIED) {
                heightSize = maxHeight;
                heightMode = MeasureSpec.AT_MOST;
            }
            // The parent's mode is kept (an unspecified mode becomes AT_MOST the max) and only
            // the size is lowered. For example, 800 AT_MOST
            // with a max of 500 becomes 500 AT_MOST.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(heightSize, maxHeight), heightMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // requestLayout makes the new cap take effect on the next measure pass.
        this.requestLayout();
    }
}
