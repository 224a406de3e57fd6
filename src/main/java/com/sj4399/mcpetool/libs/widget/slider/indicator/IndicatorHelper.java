package com.sj4399.mcpetool.libs.widget.slider.indicator;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.sj4399.comm.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps an indicator and two groups of views in step with a ViewPager. One group fades in and the
 * other fades out while the pager moves onto its last page.
 */
public class IndicatorHelper implements ViewPager.OnPageChangeListener {

    private PagerIndicator indicator;
    private ViewPager pager;
    private int pageCount;
    private int lastItem;

    private List<View> showInLastPageViews = new ArrayList<>();
    private List<View> hideInLastPageViews = new ArrayList<>();

    public IndicatorHelper(PagerIndicator indicator) {
        this.indicator = indicator;
    }

    /**
     * An input that StringUtils.isEmpty reports empty is ignored. Views added after
     * attachViewPager get their proper state at the next idle scroll state.
     */
    public IndicatorHelper addViewsShowInLastPage(View... views) {
        if (!StringUtils.isEmpty(views)) {
            showInLastPageViews.addAll(Arrays.asList(views));
        }
        return this;
    }

    public IndicatorHelper addViewsHideInLastPage(View... views) {
        if (!StringUtils.isEmpty(views)) {
            hideInLastPageViews.addAll(Arrays.asList(views));
        }
        return this;
    }

    /**
     * The pager needs an adapter before this call. The page count is read once, so later adapter
     * changes are not tracked.
     */
    public void attachViewPager(ViewPager pager) {
        this.pager = pager;
        pageCount = pager.getAdapter().getCount();
        lastItem = pageCount - 1;

        // The count must be set first, because switchIndicator only walks children that already
        // exist.
        indicator.setIndicatorCount(pageCount);
        indicator.switchIndicator(pager.getCurrentItem());

        pager.addOnPageChangeListener(this);

        setupViewsStatus();
    }

    @Override
    public void onPageSelected(int position) {
        indicator.switchIndicator(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs only while moving between the second-to-last and last page. positionOffset goes
        // from 0 to 1 there, so the two groups cross-fade; at 0.25 the alphas are 0.25 and 0.75.
        if (lastItem == position + 1) {
            for (View view : showInLastPageViews) {
                view.setVisibility(View.VISIBLE);
                view.setAlpha(positionOffset);
            }
            for (View view : hideInLastPageViews) {
                view.setVisibility(View.VISIBLE);
                view.setAlpha(1 - positionOffset);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Once scrolling settles, the fractional alphas are replaced by plain shown or hidden
        // states.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            setupViewsStatus();
        }
    }

    private void setupViewsStatus() {
        if (pager.getCurrentItem() == lastItem) {
            for (View view : showInLastPageViews) {
                view.setVisibility(View.VISIBLE);
                view.setAlpha(1);
            }
            for (View view : hideInLastPageViews) {
                view.setVisibility(View.GONE);
            }
        } else {
            for (View view : showInLastPageViews) {
                view.setVisibility(View.GONE);
            }
            for (View view : hideInLastPageViews) {
                view.setVisibility(View.VISIBLE);
                view.setAlpha(1);
            }
        }
    }
}
