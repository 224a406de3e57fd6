/*
 * Shows the user's favorites as five swipeable tabs, one fragment each for maps, skins, JS,
 * textures and videos, with a sliding tab strip tied to the pager. The starting tab comes from the
 * launch extras.
 */
package com.sj4399.mcpetool.app.ui.favorites;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.TabsPagerAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McNoScrollViewPager;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

public class FavoriteActivity extends BaseActivity{
    @Bind(R.id.tabs)
    SlidingTabLayout tabs;
    @Bind(R.id.viewpager)
    McNoScrollViewPager viewpager;

    private TabsPagerAdapter adapter;
    /**
     * The index of the starting tab from the extras, 0 when absent. Tabs are added in the order
     * map, skin, JS, texture, video, so for example 2 opens the JS tab.
     */
    private int mResourceType;

    @Override
    protected void initToolBar() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mResourceType=extras.getInt("extra_resource_TYPE",0);
    }
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_favorites;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        adapter = new TabsPagerAdapter(getSupportFragmentManager());

        // The order of these calls fixes the tab indexes that mResourceType selects.
        adapter.addFragment(FavoriteMapFragment.getInstance(), ResourceUtils.getString(R.string.title_tab_map));
        adapter.addFragment(FavoriteSkinFragment.getInstance(), ResourceUtils.getString(R.string.title_tab_skin));
        adapter.addFragment(FavoriteJsFragment.getInstance(), ResourceUtils.getString(R.string.title_js));
        adapter.addFragment(FavoriteTextureFragment.getInstance(), ResourceUtils.getString(R.string.title_texture));
        adapter.addFragment(FavoriteVideoFragment.getInstance(), ResourceUtils.getString(R.string.title_tab_video));
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(mResourceType);
        // Keeps up to three pages on each side of the current one alive, so when starting on the
        // first tab, the video tab at index 4 is outside that range.
        viewpager.setOffscreenPageLimit(3);

        // The tab strip is hooked up last, after the pager has its adapter and starting page.
        tabs.setViewPager(viewpager);
    }

}
