/*
 * Shows the user's collected maps, skins and JS in three fragment tabs, in a ViewPager driven by a
 * PagerSlidingTabStrip. onCreate sets the title, then setupViewPager builds the fragments and
 * adapter, attaches the strip and calls setupTabStrip to style it. setupTabStrip relies on
 * displayMetrics, which setupViewPager sets first.
 */
package com.sj4399.mcpetool.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.sj4399.mcpetool.Adapter.TabPagerAdapter;
import com.sj4399.mcpetool.Fragment.MyCollectJsFragment;
import com.sj4399.mcpetool.Fragment.MyCollectMapFragment;
import com.sj4399.mcpetool.Fragment.MyCollectSkinFragment;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.base.BaseActivity;
import com.sj4399.mcpetool.uikit.PagerSlidingTabStrip;

import java.util.ArrayList;

public class MyCollect extends BaseActivity {

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private DisplayMetrics displayMetrics;

    private void setupViewPager() {
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.widget_collect_tabstrip);
        viewPager = (ViewPager) findViewById(R.id.viewpager_main);
        displayMetrics = this.getResources().getDisplayMetrics();
        ArrayList<Fragment> al = new ArrayList<>();
        MyCollectMapFragment mapFragment = new MyCollectMapFragment();
        MyCollectSkinFragment skinFragment = new MyCollectSkinFragment();
        MyCollectJsFragment jsFragment = new MyCollectJsFragment();
        // The order added here is the tab order: maps, skins, JS.
        al.add(mapFragment);
        al.add(skinFragment);
        al.add(jsFragment);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), al, 1));
        viewPager.setCurrentItem(0);
        // A limit of 3 is more than the two pages beside any tab, so all three fragments stay
        // alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        // The strip is attached only after the pager has its adapter and starting page.
        tabStrip.setViewPager(viewPager);
        setupTabStrip();
    }

    private void setupTabStrip() {
        tabStrip.setShouldExpand(true);
        // Alpha 0 makes the dividers fully transparent.
        tabStrip.setDividerColor(0x00000000);
        // Sizes are converted to pixels with the screen density: at density 2.0, the 1 dp
        // underline is 2 px and the 2 dp indicator is 4 px. The 17 sp text also scales with the
        // font setting.
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics));
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, displayMetrics));
        // The indicator, selected text and normal text are all white, so only the indicator shows
        // which tab is selected.
        tabStrip.setIndicatorColor(0xFFFFFFFF);
        tabStrip.setSelectedTextColor(0xFFFFFFFF);
        tabStrip.setTextColor(0xFFFFFFFF);
        tabStrip.setTabBackground(0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mycollect;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarTitle(getString(R.string.activity_mycollect));
        setupViewPager();
    }
}
