/*
 * Extends GridView so it is measured tall enough to show every row at once instead of scrolling.
 * The parent's height constraint is ignored.
 */
package com.sj4399.comm.library.widgets.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FullGridView extends GridView
{
    public FullGridView(Context context) {
        super(context);
    }

    public FullGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 1 is the largest
        // size a spec can carry. With AT_MOST, GridView sums its rows' heights up to that size.
        int measureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, MeasureSpec.AT_MOST); // 不限制高度，展开显示全部内容

        super.onMeasure(widthMeasureSpec, measureSpec);
    }
}
