/*
 * A scrolling tab strip kept in step with a ViewPager. setViewPager registers this view as the
 * pager's page listener and builds one tab view per page inside a single LinearLayout. Titles come
 * from the given titles array if there is one, otherwise from the adapter's page titles. Tab views
 * come from the adapter when it implements CustomTabProvider, otherwise from a shared layout.
 * While the pager scrolls, onPageScrolled records the page and the fraction moved, scrolls the
 * strip to keep that tab centred, and redraws; onDraw slides the indicator between the current tab
 * and the next by that fraction, and onPageSelected recolours the titles.
 */
package com.sj4399.mcpetool.libs.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.mcpetool.lib.R;

/**
 * A row of tab titles bound to a ViewPager, with a line under the current tab. The titles come
 * from the pager adapter's page titles; tapping a title turns the pager to its page.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * A pager adapter that implements this supplies its own tab views, which hold a TextView
     * with the id tv_tab_title.
     */
    public interface CustomTabProvider {
        View getCustomTabView(ViewGroup parent, int position);
    }

    protected Context mContext;
    protected ViewPager mViewPager;
    protected String[] mTitles;
    protected LinearLayout mTabsContainer;
    /**
     * The tab the indicator starts from. During a swipe this is the pager's scroll position, the
     * left page of the pair on screen, which is not always the selected page.
     */
    protected int mCurrentTab;
    /**
     * How far, from 0 up to just under 1, the pager has moved from mCurrentTab toward the next
     * page.
     */
    protected float mCurrentPositionOffset;
    protected int mTabCount;

    protected int mIndicatorColor;
    protected float mIndicatorHeight;
    /**
     * Zero or less means the indicator spans the whole tab; a positive value gives a fixed width
     * centred under the tab.
     */
    protected float mIndicatorWidth;
    protected float mTabPadding;
    /**
     * When true, tabs share the width equally by weight; when false, each tab is as wide as its
     * content plus padding.
     */
    protected boolean mTabSpaceEqual;
    protected float mTextsize;
    protected int mTextSelectColor;
    protected int mTextUnselectColor;
    protected boolean mTextBold;
    protected boolean mTextAllCaps;

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Filling the viewport lets equal-weight tabs stretch across the whole strip when they
        // would not fill it on their own.
        setFillViewport(true);
        // Drawing is kept enabled so that onDraw paints the indicator.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        // Attributes missing from the XML fall back to defaults: the same colour for the indicator
        // and the selected text, a 2 dp indicator, 15 dp tab padding and 14 sp text.
        mIndicatorColor = ta.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, Color.parseColor("#3aa24a"));
        mIndicatorHeight = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_height, dp2px(2));
        mIndicatorWidth = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_width, -1);
        mTabPadding = ta.getDimension(R.styleable.SlidingTabLayout_tl_tab_padding, dp2px(15));
        mTabSpaceEqual = ta.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, true);
        mTextsize = ta.getDimension(R.styleable.SlidingTabLayout_tl_textsize, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mTextSelectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.parseColor("#3aa24a"));
        mTextUnselectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, Color.parseColor("#666666"));
        mTextBold = ta.getBoolean(R.styleable.SlidingTabLayout_tl_textBold, false);
        mTextAllCaps = ta.getBoolean(R.styleable.SlidingTabLayout_tl_textAllCaps, false);
        ta.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Removing before adding keeps a repeated setViewPager call from registering this listener
        // twice.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        mTitles = titles;
        setViewPager(viewPager);
    }

    /**
     * Rebuilds the tabs from the pager adapter (or the titles given with the pager).
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        // A given titles array decides the tab count; otherwise the adapter's count decides it, so
        // the pager must already have an adapter.
        mTabCount = mTitles == null ? mViewPager.getAdapter().getCount() : mTitles.length;
        for (int i = 0; i < mTabCount; i++) {
            View tabView;
            if (mViewPager.getAdapter() instanceof CustomTabProvider) {
                tabView = ((CustomTabProvider) mViewPager.getAdapter()).getCustomTabView(this, i);
            } else {
                tabView = View.inflate(mContext, R.layout.mclib_layout_tab, null);
            }
            CharSequence title = mTitles == null ? mViewPager.getAdapter().getPageTitle(i) : mTitles[i];
            // A null page title becomes empty text, so the tab is still added.
            addTab(i, title == null ? "" : title.toString(), tabView);
        }
        // Matching the pager's current page colours the right title before any scroll event
        // arrives.
        mCurrentTab = mViewPager.getCurrentItem();
        updateTabStyles();
    }

    protected void addTab(final int position, String title, View tabView) {
        TextView titleView = (TextView) tabView.findViewById(R.id.tv_tab_title);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already current does nothing.
                if (mViewPager.getCurrentItem() != position) {
                    mViewPager.setCurrentItem(position);
                }
            }
        });
        // Width 0 with weight 1 gives equal shares; for example, 3 tabs on a 360 px strip get 120
        // px each.
        LinearLayout.LayoutParams lp = mTabSpaceEqual
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabView.setPadding((int) mTabPadding, 0, (int) mTabPadding, 0);
        // The tab is inserted at its own index, which is the index that getChildAt uses elsewhere
        // for this tab.
        mTabsContainer.addView(tabView, position, lp);
    }

    protected void updateTabStyles() {
        for (int i = 0; i < mTabCount; i++) {
            // Relies on one container child per tab, in tab order, as notifyDataSetChanged builds
            // them.
            TextView titleView = (TextView) mTabsContainer.getChildAt(i).findViewById(R.id.tv_tab_title);
            if (titleView != null) {
                titleView.setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextsize);
                if (mTextAllCaps) {
                    titleView.setText(titleView.getText().toString().toUpperCase());
                }
                if (mTextBold) {
                    // Fake bold thickens the strokes of the current typeface instead of switching
                    // to a bold font.
                    titleView.getPaint().setFakeBoldText(mTextBold);
                }
            }
        }
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        // If the page actually changes, the pager's callbacks then update mCurrentTab and the
        // title colours.
        mViewPager.setCurrentItem(currentTab);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getTabCount() {
        return mTabCount;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pager reports the page whose left part is showing; together with the offset, this
        // places the indicator between that tab and the next one.
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void scrollToCurrentTab() {
        if (mTabCount <= 0) {
            return;
        }
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        int offset = (int) (mCurrentPositionOffset * tab.getWidth());
        // Centres the tab, moved along by the swipe fraction, in the strip. For example, a tab at
        // left 300 and 100 wide, with offset 0.5, in a 360 px strip gives 300 + 50 − 180 + 50 =
        // 220; HorizontalScrollView.scrollTo clamps values outside the scroll range.
        int newScrollX = tab.getLeft() + offset - getWidth() / 2 + tab.getWidth() / 2;
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || mTabCount <= 0) {
            return;
        }
        View currentTab = mTabsContainer.getChildAt(mCurrentTab);
        if (currentTab == null) {
            return;
        }
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // Between pages, each edge of the indicator moves linearly toward the next tab's matching
        // edge; for example, tab 0 at 0..100 and tab 1 at 100..250 with offset 0.4 gives 40..160.
        if (mCurrentTab < mTabCount - 1) {
            View nextTab = mTabsContainer.getChildAt(mCurrentTab + 1);
            left += mCurrentPositionOffset * (nextTab.getLeft() - left);
            right += mCurrentPositionOffset * (nextTab.getRight() - right);
        }
        // A fixed width keeps the moving centre but replaces the span.
        if (mIndicatorWidth > 0) {
            float center = (left + right) / 2;
            left = center - mIndicatorWidth / 2;
            right = center + mIndicatorWidth / 2;
        }
        mIndicatorPaint.setColor(mIndicatorColor);
        int height = getHeight();
        // The indicator is drawn along the bottom edge, mIndicatorHeight tall, shifted by the left
        // padding because tab positions are measured inside the container.
        canvas.drawRect(left + getPaddingLeft(), height - mIndicatorHeight, right + getPaddingLeft(), height, mIndicatorPaint);
    }

    protected int dp2px(float dp) {
        // Rounds to the nearest pixel; for example, 15 dp at density 2.75 is 41.25, plus 0.5
        // truncates to 41.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
