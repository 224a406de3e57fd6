/*
 * ListView that sizes itself to its full content height instead of scrolling.
 */
package com.sj4399.mcpetool.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FixedListView extends ListView {

	public FixedListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FixedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FixedListView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A very large AT_MOST bound replaces the parent's height limit, so every item is measured
		// in.
		int expandSpec = MeasureSpec.makeMeasureSpec(536870911,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
