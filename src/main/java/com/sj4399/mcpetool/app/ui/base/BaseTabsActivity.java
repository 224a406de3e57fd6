/*
 * Tabbed activity base that builds a pager adapter, lets the subclass add its fragments, attaches
 * the adapter to the view pager and links the sliding tabs to it. It returns no loading target
 * view.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.sj4399.comm.library.widgets.XViewPager;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.TabsPagerAdapter;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

public abstract class BaseTabsActivity extends BaseActivity {

    /**
     * Sliding tab
     */
    @Bind(R.id.common_sliding_tabs)
    protected SlidingTabLayout mSlidingTabs;

    /**
     * tab对应的ViewPager
     */
    @Bind(R.id.common_xviewpager_content)
    protected XViewPager mViewPager;


    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_comm_layout_tabs_with_viewpager;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        initTabs();
    }


    private void initTabs() {
        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager());
        // Fragments must be added before the page count is read below and before the tabs are
        // linked.
        addFragmentsToAdapter(adapter);
        mViewPager.setAdapter(adapter);
        if (adapter.getCount() > 0) {
            // The limit equals the page count, so with 3 tabs it is 3 and every page is kept
            // around when switching. An empty adapter skips the call and keeps the pager's
            // default.
            mViewPager.setOffscreenPageLimit(adapter.getCount());
        }
        mSlidingTabs.setViewPager(mViewPager);
    }


    protected abstract void addFragmentsToAdapter(TabsPagerAdapter adapter);
}
