/*
 * Lays children out as a hub and a ring. Child 0 is centred, and children 1 to n-1 are spaced at
 * equal angles on a circle that starts straight up and runs clockwise. onMeasure lets each child
 * be at most the parent's size, and when the height is unspecified it makes the layout square.
 * Every placement goes through layoutAt, which centres a child's measured box on a given point.
 */
package com.sj4399.mcpetool.libs.widget.circle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts its first child in the middle and spreads the other children evenly on a circle around
 * it.
 */
public class CircleTextLayout extends ViewGroup {

    public CircleTextLayout(Context context) {
        super(context);
    }

    public CircleTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // With no height limit, the height copies the width so the ring has a square to fit in.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width
                : getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // The centre is in the layout's own coordinates, because child.layout positions are
        // relative to the parent.
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        View center = getChildAt(0);
        layoutAt(center, cx, cy);
        int others = count - 1;
        if (others == 0) {
            return;
        }
        int maxChild = 0;
        for (int i = 1; i < count; i++) {
            maxChild = Math.max(maxChild, Math.max(getChildAt(i).getMeasuredWidth(), getChildAt(i).getMeasuredHeight()));
        }
        // The radius keeps the largest ring child inside the shorter half-side; for example, a
        // 400×300 layout with 40 px children gives min(200, 150) − 20 = 130.
        float radius = Math.min(cx, cy) - maxChild / 2f;
        for (int i = 1; i < count; i++) {
            // An angle of −π/2 is the top of the view because y grows downward, and angles then
            // increase clockwise; with 4 ring children they land at top, right, bottom and left.
            double angle = 2 * Math.PI * (i - 1) / others - Math.PI / 2;
            layoutAt(getChildAt(i), (int) (cx + radius * Math.cos(angle)), (int) (cy + radius * Math.sin(angle)));
        }
    }

    private void layoutAt(View child, int centerX, int centerY) {
        int w = child.getMeasuredWidth();
        int h = child.getMeasuredHeight();
        // Right and bottom are written as left plus width and top plus height, so an odd size
        // keeps its exact measured width even though the halves are rounded down.
        child.layout(centerX - w / 2, centerY - h / 2, centerX - w / 2 + w, centerY - h / 2 + h);
    }
}
