package com.sj4399.mcpetool.libs.widget.slider.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * Draws one ImageView dot per page and marks the dot of the current page with the red drawable.
 */
public class CirclePagerIndicator extends PagerIndicator {

    private int mCount;
    private Drawable selectedDrawable;
    private Drawable unSelectedDrawable;

    public CirclePagerIndicator(Context context) {
        super(context);
        initDrawable();
    }

    public CirclePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawable();
    }

    /**
     * Both dots are 8dp ovals. Each drawable instance is shared by every child that shows it.
     */
    private void initDrawable() {
        GradientDrawable unselectedDrawable = new GradientDrawable();
        unselectedDrawable.setShape(GradientDrawable.OVAL);
        unselectedDrawable.setColor(Color.GRAY);
        unselectedDrawable.setSize(dp2Px(8), dp2Px(8));
        this.unSelectedDrawable = new LayerDrawable(new Drawable[]{unselectedDrawable});

        GradientDrawable selectedDrawable = new GradientDrawable();
        selectedDrawable.setShape(GradientDrawable.OVAL);
        selectedDrawable.setColor(Color.RED);
        selectedDrawable.setSize(dp2Px(8), dp2Px(8));
        this.selectedDrawable = new LayerDrawable(new Drawable[]{selectedDrawable});
    }

    @Override
    public void setIndicatorCount(int mCount) {
        this.mCount = mCount;
        initIndicator();
    }

    @Override
    public void switchIndicator(int pagePosition) {
        // A position outside 0..count-1 leaves every dot unselected.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i == pagePosition ?
                    selectedDrawable : unSelectedDrawable);
        }
    }

    public void initIndicator() {
        removeAllViews();
        for (int i = 0; i < mCount; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setPadding(
                    dp2Px(3), dp2Px(3), dp2Px(3), dp2Px(3));
            addView(imageView);
        }
    }

    /**
     * Rounds to the nearest pixel. At density 1.5, 3dp gives 4.5 + 0.5, which is 5px.
     */
    private int dp2Px(float value) {
        return (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value, getContext().getResources().getDisplayMetrics()) + 0.5);
    }
}
