/*
 * A grid that does not scroll and turns every adapter item into a child view. setAdapter moves the
 * data observer to the new adapter, and rebuild recreates all children, both then and whenever the
 * adapter reports a change. onMeasure gives each child an exact cell width and adds up the tallest
 * child of each row. onLayout walks the children in the same order, placing them left to right and
 * moving down by each row's height.
 */
package com.sj4399.mcpetool.libs.widget.gridlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A grid of equal cells filled from an adapter (android:columnCount columns, 2 by default). All
 * rows are shown, so it can sit inside a scrolling list. A tap on a cell is reported with its
 * position.
 */
public class GridLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private int columns = 2;
    private ListAdapter adapter;
    private OnItemClickListener onItemClickListener;
    /**
     * A single observer is kept so it can be unregistered from the old adapter when setAdapter
     * swaps adapters.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public GridLayout(Context context) {
        this(context, null);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.columnCount});
            // Values below 1 are raised to 1, which keeps the division by columns in measure and
            // layout away from zero.
            columns = Math.max(1, a.getInt(0, columns));
            a.recycle();
        }
    }

    public void setColumns(int columns) {
        this.columns = Math.max(1, columns);
        // requestLayout is enough here: the children stay, and only their cell width and row
        // breaks change.
        requestLayout();
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unregistering first stops a replaced adapter's changes from rebuilding this grid.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so each click listener keeps its own position.
            final int position = i;
            // A null convertView makes the adapter create a new view for every position; the old
            // children are already removed at this point.
            View child = adapter.getView(i, null, this);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            addView(child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Padding comes off before the width is split; for example, width 330 with 10 px padding
        // on each side and 3 columns gives cells of (330 − 20) / 3 = 103 px, leaving 1 px unused
        // at the right.
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth), MeasureSpec.EXACTLY);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An unspecified height lets each child report its full natural height, so each row
            // grows to fit its tallest cell.
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // A row closes at its last column or at the last child, so a partly filled last row
            // still adds its height; for example, 5 items in 2 columns close rows at indexes 1, 3
            // and 4.
            if (i % columns == columns - 1 || i == getChildCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / columns;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int column = i % columns;
            int x = getPaddingLeft() + column * cellWidth;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // Unlike onMeasure, this loop does not close a partly filled last row, because no
            // later child reads y.
            if (column == columns - 1) {
                y += rowHeight;
                rowHeight = 0;
            }
        }
    }
}
