/*
 * Shows a user's own submissions in four tabs (map, skin, JS, texture), each a list fragment built
 * for the user id from the extras. The screen opens on the tab given by the resource type extra. A
 * throttled menu item opens the upload screen with the index of the tab being viewed, so the list
 * tabs and upload tabs follow the same order.
 */
package com.sj4399.mcpetool.app.ui.submission.map;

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
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

import rx.functions.Action1;

public class ResourceSubmissionListActivity extends BaseActivity {

    @Bind(R.id.viewpager_submission_list) ViewPager mViewpager;
    @Bind(R.id.tabs_submission_list) SlidingTabLayout mTablayout;

    private static final String TAG = "ResourceSubmissionListA";

    /**
     * Both keep their defaults (null id, tab 0) when the extras lack the keys; a null id is still
     * passed to each fragment.
     */
    String mUserId = null;
    int resourceType = 0;

    @Override protected void initToolBar() {
        setTitle(ResourceUtils.getString(R.string.mine_submission));
    }

    @Override protected void getBundleExtras(Bundle extras) {
        if (extras.containsKey("extra_user_id")) {
            mUserId = extras.getString("extra_user_id");
        }

        if (extras.containsKey("extra_resource_TYPE")) {
            resourceType = extras.getInt("extra_resource_TYPE");
        }
    }

    @Override protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_submission_list;
    }

    @Override protected View getLoadingTargetView() {
        // Loading states are drawn over the view with the id ll_submission_list_root.
        return ButterKnife.findById(this, R.id.ll_submission_list_root);
    }

    @Override protected void initViewAndData() {
        TabsPagerAdapter tabsAdapter = new TabsPagerAdapter(getSupportFragmentManager());
        tabsAdapter.addFragment(MapSubmissionListFragment.getInstance(mUserId),
                ResourceUtils.getString(R.string.title_map));
        tabsAdapter.addFragment(SkinSubmissionListFragment.getInstance(mUserId),
                ResourceUtils.getString(R.string.title_skin));
        tabsAdapter.addFragment(JsSubmissionListFragment.getInstance(mUserId),
                ResourceUtils.getString(R.string.title_js));
        tabsAdapter.addFragment(TextureSubmissionListFragment.getInstance(mUserId),
                ResourceUtils.getString(R.string.title_texture));
        mViewpager.setAdapter(tabsAdapter);
        // With four tabs, a limit of 3 keeps every other tab alive from any position, so switching
        // tabs never reloads a list.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setCurrentItem(resourceType);

        mTablayout.setViewPager(mViewpager);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_resource_submission, menu);
        // Only the first menu item is wired. The tab index is read at click time and falls back to
        // 0 if the pager is unbound; viewing the JS tab passes 2, the JS position in both tab
        // orders.
        ClickThrottle.throttleMenuItemClick(menu.getItem(0), new Action1() {
            @Override public void call(Object o) {
                int curItem = mViewpager == null ? 0 : mViewpager.getCurrentItem();
                AppNavigator.openSubmission(ResourceSubmissionListActivity.this, curItem);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Defers entirely to the base class; the upload item is handled by the throttled listener
     * instead.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
