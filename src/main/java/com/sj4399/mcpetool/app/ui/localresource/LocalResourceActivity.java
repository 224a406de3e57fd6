/*
 * Hosts the local-resource screen as four tabs, in order map, skin, JS plugin and texture, opened
 * at the index passed in the intent extras. The menu item toggles edit mode for the current tab,
 * hiding the tab strip and setting setNoScroll while editing. It is refused with a toast when that
 * tab's supportEdit returns false. The texture tab receives a TextureTabSelectedEvent whenever it
 * becomes the shown page.
 */
package com.sj4399.mcpetool.app.ui.localresource;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.TabsPagerAdapter;
import com.sj4399.mcpetool.app.ui.base.SingleFragmentActivity;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McNoScrollViewPager;
import com.sj4399.mcpetool.events.TextureTabSelectedEvent;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

public class LocalResourceActivity extends SingleFragmentActivity {
    public static final String Tag = "LocalResourceActivity";
    @Bind(R.id.tabs)
    SlidingTabLayout tabs;
    @Bind(R.id.viewpager)
    McNoScrollViewPager viewpager;
    private int mResourceType;
    private TabsPagerAdapter adapter;

    private boolean isEditMod = false;

    private void setupViewPager() {
        adapter = new TabsPagerAdapter(getSupportFragmentManager());
        // This order fixes the indices used below: 0 map, 1 skin, 2 JS, 3 texture.
        adapter.addFragment(LocalMapFragment.getInstance(), ResourceUtils.getString(R.string.title_tab_map));
        adapter.addFragment(LocalSkinFragment.getInstance(), ResourceUtils.getString(R.string.title_tab_skin));
        adapter.addFragment(LocalJsFragment.getInstance(), ResourceUtils.getString(R.string.title_js));
        adapter.addFragment(LocalTextureFragment.getInstance(), ResourceUtils.getString(R.string.title_texture));
        // Set up the ViewPager with the sections adapter.
        viewpager.setAdapter(adapter);
        // With four pages, a limit of 4 keeps every tab alive, so fragments keep their lists and
        // edit state when the user switches tabs.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setCurrentItem(mResourceType);
        tabs.setViewPager(viewpager);
        // 传入的是材质包类型时通知材质包页
        if (mResourceType == 3) {
            RxBus.getInstance().post(new TextureTabSelectedEvent());
        }

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 选择材质包时就更新
                if (position == 3) {
                    RxBus.getInstance().post(new TextureTabSelectedEvent());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initToolBar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.title_localresource);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalResourceActivity.this.finish();
            }
        });
    }

    private void setViewMode() {
        // Each call flips the mode; onOptionsItemSelected sets the menu title from the new value.
        isEditMod = !isEditMod;
        tabs.setVisibility(isEditMod ? View.GONE : View.VISIBLE);
        if (viewpager != null) {
            int currentTabIndex = viewpager.getCurrentItem();
            Fragment fragment = adapter.getItem(currentTabIndex);
            // Only the shown tab switches mode. While editing, the tab strip is hidden and
            // setNoScroll is set.
            if (fragment != null && fragment instanceof LocalResourceBaseFragment) {
                LocalResourceBaseFragment lrFragment = (LocalResourceBaseFragment) fragment;
                lrFragment.setEditMode(isEditMod);
            }
        }
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing extra opens the map tab, index 0.
        mResourceType = extras.getInt("extra_resource_TYPE", 0);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_localresource;
    }

    @Override
    protected void initViewAndData() {
        setupViewPager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_localresource, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment = adapter.getItem(viewpager.getCurrentItem());
        // A tab that cannot be edited for the current game leaves the mode and the menu title
        // unchanged.
        if (fragment instanceof LocalResourceBaseFragment
                && !((LocalResourceBaseFragment) fragment).supportEdit()) {
            ToastUtils.show(this, R.string.not_game_support, true);
            return true;
        }
        setViewMode();
        // The title names the action of the next tap: complete while editing, edit otherwise.
        item.setTitle(isEditMod ? getString(R.string.menu_complete) : getString(R.string.menu_edit));
        viewpager.setNoScroll(isEditMod);
        if (isEditMod) {
            AppEventTracker.trackLocalResEditClick(this);
        }
        return super.onOptionsItemSelected(item);
    }

}
