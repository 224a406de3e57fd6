/*
 * RecyclerView whose measured height is capped at maxHeight pixels, taken from the
 * maxContentHeight attribute. It applies the same clamp as MaxHeightListView, but exposes no
 * setter, so the cap comes only from XML.
 */
package com.sj4399.comm.library.widgets.grid;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.sj4399.comm.library.R;

/**
 * 带最大高度限制的List
 */
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Cap in pixels; 0 or less leaves RecyclerView's measuring unchanged.
     */
    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        // Created from code, the cap stays 0, so no clamping happens.
        super(context);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only one attribute is requested, so its value is read at index 0, and the array is
        // recycled right after.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.maxContentHeight});
        maxHeight = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is never touched; only the height spec handed to RecyclerView changes.
        if (maxHeight > 0) {
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            // The parent's mode is kept and only the size is clamped; an unspecified mode becomes
            // AT_MOST the max. For example, 1200 EXACTLY
            // with a max of 600 becomes 600 EXACTLY.
            heightMeasureSpec = heightMode == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(Math.min(heightSize, maxHeight), heightMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
