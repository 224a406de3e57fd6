/*
 * Unlock-record screen with two tabs over a ViewPager, each tab an UnlockedRecordListFragment
 * created with its own category string. initViewAndData fills a TabsPagerAdapter with the two
 * fragments and their titles, gives it to the pager and opens page 0. Last, it links the
 * SlidingTabLayout to the pager.
 */
package com.sj4399.mcpetool.app.ui.profit.incomeandexchange;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.TabsPagerAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

public class UnlockedRecordCategoryActivity extends BaseActivity {
    private static final String TAG = "UnlockedRecordCategoryActivity";
    @Bind(R.id.tabs_submission_list)
    SlidingTabLayout mTablayout;
    @Bind(R.id.viewpager_submission_list)
    ViewPager mViewpager;

    @Override
    protected void initToolBar() {
        setTitle(ResourceUtils.getString(R.string.unlock_record));
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_submission_list;
    }

    @Override
    protected View getLoadingTargetView() {
        // Unlike the other screens here, the loading target is not null: it is the layout's root
        // container, found by id.
        return ButterKnife.findById(this, R.id.ll_submission_list_root);
    }

    @Override
    protected void initViewAndData() {
        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager());
        // The strings "1" and "8" become each fragment's type, which the fragment hands to its
        // record presenter. The titles follow the same order, map then texture.
        adapter.addFragment(UnlockedRecordListFragment.newInstance("1"), ResourceUtils.getString(R.string.title_map));
        adapter.addFragment(UnlockedRecordListFragment.newInstance("8"), ResourceUtils.getString(R.string.title_texture));
        mViewpager.setAdapter(adapter);
        // A limit of 1 keeps one neighbouring page alive. With only two pages, both stay created.
        mViewpager.setOffscreenPageLimit(1);
        mViewpager.setCurrentItem(0);
        // Linked last, once the pager already has its adapter and current item.
        mTablayout.setViewPager(mViewpager);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
