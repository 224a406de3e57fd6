/*
 * Fills the sliding tab strip and content pager fields of a BaseTabsActivity from the view tree by
 * id, each cast to its field's type, and clears both in unbind. Both ids must be present in the
 * layout.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.comm.library.widgets.XViewPager;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

public class BaseTabsActivity$$ViewBinder<T extends BaseTabsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The description string names the field in the failure raised when the id is missing.
        view = finder.findRequiredView(source, R.id.common_sliding_tabs, "field 'mSlidingTabs'");
        target.mSlidingTabs = (SlidingTabLayout) finder.castView(view, R.id.common_sliding_tabs, "field 'mSlidingTabs'");
        view = finder.findRequiredView(source, R.id.common_xviewpager_content, "field 'mViewPager'");
        target.mViewPager = (XViewPager) finder.castView(view, R.id.common_xviewpager_content, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mSlidingTabs = null;
        target.mViewPager = null;
    }
}
