/*
 * Shows one user's uploads in a tabbed pager. onCreate reads the user id and an ownership flag
 * from the starting intent and titles the bar as "mine" or "theirs". It then calls initPager,
 * which builds one AllUploadCatgoryFragment carrying that id and attaches it through
 * FragmentAdapter to the pager and its sliding tab indicator.
 */
package com.sj4399.mcpetool.Activity.userhome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.base.BaseActivity;
import com.sj4399.mcpetool.uikit.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有上传页面
 */
public class AllUploadActitity extends BaseActivity {
    public static final String TAG = AllUploadActitity.class.getSimpleName();
    @Bind(R.id.slider_tab_indicator)protected SlidingTabLayout indicator;
    @Bind(R.id.pager) ViewPager pager;
    FragmentAdapter pagerAdapter;
    private String userId;
    @Override
    protected int getLayoutResId() {
        // Reuses the map home layout, which must hold the pager and slider_tab_indicator ids that
        // the binder looks up.
        return R.layout.activity_map_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null here, and that null is passed on to the fragment unchanged.
        userId = getIntent().getStringExtra("userId");
        // Defaults to false, so a caller that omits isMine gets the "theirs" title.
        boolean is_mine = getIntent().getBooleanExtra("isMine", false);
        Logger.debug(TAG,"---isMine---"+is_mine);
        if(is_mine){
            setBarTitle(getResources().getString(R.string.mine_upload));
        }else{
            setBarTitle(getResources().getString(R.string.theirs_upload));
        }
        initPager();
    }
    private void initPager() {

        List<Fragment> fragments = new ArrayList<Fragment>();
        AllUploadCatgoryFragment mapFragment = new AllUploadCatgoryFragment();
        Bundle b = new Bundle();
        // The id travels in the fragment's arguments bundle, which the fragment reads in
        // onViewCreated.
        b.putString("userId", userId);
        mapFragment.setArguments(b);
        fragments.add(mapFragment);

        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        indicator.setTabViewIds(R.layout.home_tab_indicator, android.R.id.text1);
        indicator.setSelectedIndicatorColors(getResources().getColor(R.color.white));
        indicator.setmSelectedIndicatorThickness(2);
        // Attached last, once the pager has its adapter and the tab layout, colour and thickness
        // of 2 are set.
        indicator.setViewPager(pager);
    }
    private class FragmentAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments = new ArrayList<Fragment>();
        public final String[] titles = { "地图", "皮肤" };

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            // Keeps the caller's list as it is, replacing the empty list from the initializer.
            this.fragments = fragments;
        }

        // returns the fragment at the given position
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        // returns the number of pages
        @Override
        public int getCount() {
            return fragments.size();
        }

        // returns the tab title for the given position
        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes titles directly by position; with the single fragment from initPager the
            // count is 1, so position 0 gives the first title.
            return titles[position];
        }
    }
}
