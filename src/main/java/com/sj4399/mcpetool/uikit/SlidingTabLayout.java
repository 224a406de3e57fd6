/*
 * Draws a scrollable row of tabs built from a ViewPager adapter's titles and keeps the row in step
 * with the pager. setViewPager registers this view as the pager's page listener and builds the
 * tabs. Scroll callbacks update selectedPosition and selectionOffset, which onDraw uses to slide
 * the indicator between tabs, and page selection recolours the titles and scrolls the chosen tab
 * to the middle. Subclasses set the protected look fields and then call repopulateTabs or
 * invalidate.
 */
package com.sj4399.mcpetool.uikit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The old screens' tab row over a ViewPager: one tab per page title, a line under the selected
 * one; a tap selects its page.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * Holds one child per tab in page order, so a child's index is its page index.
     */
    protected final LinearLayout tabStrip;
    private final Paint paint = new Paint();
    private ViewPager viewPager;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    /**
     * The page the indicator starts from; selectionOffset, from 0 up to but not including 1, is
     * how far it has moved toward the next tab.
     */
    private int selectedPosition;
    private float selectionOffset;

    protected int indicatorColor = 0xFFFFFFFF;
    protected int indicatorThickness;
    protected int underlineHeight;
    protected int dividerColor;
    protected int textColor = 0xFF666666;
    protected int selectedTextColor = 0xFF333333;
    protected int textSize;
    protected int tabBackground;
    protected boolean shouldExpand;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport lets expanded tabs share the full width; drawing is turned on because the
        // indicator and underline are painted in onDraw.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The indicator is 2 dp thick unless a setter changes it.
        indicatorThickness = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
    }

    public void setTabViewIds(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setSelectedIndicatorColors(int... colors) {
        indicatorColor = colors[0];
        invalidate();
    }

    public void setmSelectedIndicatorThickness(int thickness) {
        indicatorThickness = thickness;
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        // The old pager stops driving this row once a new one is set.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        repopulateTabs();
    }

    public void setCurrentItem(int position) {
        // setViewPager must have been called first.
        viewPager.setCurrentItem(position);
    }

    /**
     * Builds the tabs again from the pager's titles, after its pages changed.
     */
    public void repopulateTabs() {
        // Tabs are cleared before the adapter check, so with no pager or no adapter the row stays
        // empty.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView title;
            View tab;
            // With a layout set, the title is found by the text view id given to setTabViewIds;
            // otherwise a centred TextView with 12 dp side padding is the whole tab.
            if (tabViewLayoutId != 0) {
                tab = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                title = (TextView) tab.findViewById(tabViewTextViewId);
            } else {
                title = new TextView(getContext());
                title.setGravity(Gravity.CENTER);
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                        getResources().getDisplayMetrics());
                title.setPadding(padding, 0, padding, 0);
                tab = title;
            }
            title.setText(adapter.getPageTitle(i));
            // textSize is in pixels; 0 keeps the TextView's default size.
            if (textSize > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            if (tabBackground != 0) {
                tab.setBackgroundResource(tabBackground);
            }
            // Expanded tabs get width 0 and weight 1, so four tabs each take a quarter of the row.
            LinearLayout.LayoutParams params = shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // The tag carries the page index that TabClickListener selects.
            tab.setTag(i);
            tab.setOnClickListener(new TabClickListener());
            tabStrip.addView(tab, params);
        }
        // Rebuilding resets the highlight to the pager's current page.
        selectedPosition = viewPager.getCurrentItem();
        updateTextColors();
    }

    private void updateTextColors() {
        // The selected title takes selectedTextColor and every other one textColor; children
        // without the title view are skipped.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            TextView title = tab instanceof TextView ? (TextView) tab
                    : (TextView) tab.findViewById(tabViewTextViewId);
            if (title != null) {
                title.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        if (underlineHeight > 0) {
            paint.setColor(dividerColor);
            canvas.drawRect(0, height - underlineHeight, tabStrip.getWidth(), height, paint);
        }
        View selected = tabStrip.getChildAt(selectedPosition);
        // Null when there are no tabs or the position has no tab.
        if (selected == null) {
            return;
        }
        float left = selected.getLeft();
        float right = selected.getRight();
        View next = tabStrip.getChildAt(selectedPosition + 1);
        // Mid-swipe, the indicator's ends blend toward the next tab: offset 0.25 from a tab
        // spanning 0 to 100 toward one spanning 100 to 180 gives 25 to 120.
        if (selectionOffset > 0f && next != null) {
            left = selectionOffset * next.getLeft() + (1f - selectionOffset) * left;
            right = selectionOffset * next.getRight() + (1f - selectionOffset) * right;
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorThickness, right, height, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag only the indicator moves; title colours wait for onPageSelected.
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
        selectionOffset = 0f;
        updateTextColors();
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Centres the tab: a 100 px tab at left 300 in a 400 px view scrolls to 300 - (400 -
            // 100) / 2 = 150.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem((Integer) v.getTag());
        }
    }
}
