/*
 * Places the adapter's cell views in rows and columns and reports a height tall enough for all of
 * them. onDataListChange creates one view per item and attaches click handling. onMeasure measures
 * every cell, records the largest cell size and the column count in fields, and onLayout reads
 * those fields to position the cells on a fixed pitch, so layout depends on a preceding measure.
 */
package com.sj4399.comm.library.widgets.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Grid that shows all of its GridAdapter's cells at full height, for use inside a scrolling page.
 * Cells take the adapter's size and spacing. The adapter's extra gap gives the number of columns;
 * when it is 0 as many columns fit as the width allows.
 */
public class NestedGridView extends ViewGroup {

    private GridAdapter<?> mAdapter;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Kept from the last measure so onLayout can place cells without measuring again; mColumns is
     * at least 1, which the division and modulo in onLayout rely on.
     */
    private int mColumns = 1;
    private int mCellWidth;
    private int mCellHeight;

    public NestedGridView(Context context) {
        super(context);
    }

    public NestedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Cells appear when the adapter is given its items (GridAdapter.setItems calls back here).
     */
    public void setAdapter(GridAdapter<?> adapter) {
        mAdapter = adapter;
        adapter.setGridView(this);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Rebuilds every cell from the adapter; the adapter calls this when its items change.
     */
    public void onDataListChange() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < count; i++) {
            final int position = i;
            View cell = mAdapter.createView(inflater, i);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the cells were built
                    // still applies.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            // Each cell's layout params carry the adapter's size, but onMeasure reads the sizes
            // from the adapter directly.
            addView(cell, new LayoutParams(mAdapter.getWidth(), mAdapter.getHeight()));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int hSpacing = mAdapter == null ? 0 : mAdapter.getHorizontalSpacing();
        int vSpacing = mAdapter == null ? 0 : mAdapter.getVerticalSpacing();
        // A negative adapter size, such as the MATCH_PARENT or WRAP_CONTENT constants, lets the
        // cell size itself: up to the inner width, and to any height.
        int cellWidthSpec = mAdapter != null && mAdapter.getWidth() >= 0
                ? MeasureSpec.makeMeasureSpec(mAdapter.getWidth(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
        int cellHeightSpec = mAdapter != null && mAdapter.getHeight() >= 0
                ? MeasureSpec.makeMeasureSpec(mAdapter.getHeight(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int cellWidth = 0;
        int cellHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(cellWidthSpec, cellHeightSpec);
            cellWidth = Math.max(cellWidth, child.getMeasuredWidth());
            cellHeight = Math.max(cellHeight, child.getMeasuredHeight());
        }
        mCellWidth = cellWidth;
        mCellHeight = cellHeight;
        if (mAdapter != null && mAdapter.getExtraGap() > 0) {
            mColumns = mAdapter.getExtraGap();
        } else {
            // Otherwise as many columns fit as the width allows, counting one spacing per column
            // after the first: an inner width of 300, spacing 10 and cells 90 wide give (300 + 10)
            // / 100 = 3. The floor of 1 puts a too-wide cell on its own row.
            mColumns = Math.max(1, (available + hSpacing) / Math.max(1, cellWidth + hSpacing));
        }
        // Ceiling division: 7 cells in 3 columns make 3 rows.
        int rows = (getChildCount() + mColumns - 1) / mColumns;
        // Spacing comes only between rows: 3 rows of 100 with a gap of 10 make 320 plus padding,
        // and no children give 0 rows and just the padding.
        int height = getPaddingTop() + getPaddingBottom() + rows * cellHeight + Math.max(0, rows - 1) * vSpacing;
        // The width is taken from the spec's size whatever its mode.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int hSpacing = mAdapter == null ? 0 : mAdapter.getHorizontalSpacing();
        int vSpacing = mAdapter == null ? 0 : mAdapter.getVerticalSpacing();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int row = i / mColumns;
            int column = i % mColumns;
            // Each cell starts on the pitch of the largest cell but keeps its own measured size,
            // so a smaller cell leaves a gap to its right and below.
            int left = getPaddingLeft() + column * (mCellWidth + hSpacing);
            int top = getPaddingTop() + row * (mCellHeight + vSpacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
