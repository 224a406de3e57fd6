/*
 * Shows fragments as tab pages, with titles from a string array picked by the screen number.
 */
package com.sj4399.mcpetool.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;

import java.util.List;

/**
 * The old screens' tab pages: the given fragments, titled by which screen shows them (0 main,
 * 1 favourites, 2 search, 3 a detail page).
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Indexed by the screen argument, so the order here fixes which number means which screen.
     */
    private static final int[] TITLES = {
            R.array.old_tabs_main, R.array.old_tabs_collect, R.array.old_tabs_search, R.array.old_tabs_detail};

    private final List<Fragment> fragments;
    private final String[] titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, int screen) {
        super(fm);
        this.fragments = fragments;
        // The screen must be 0 to 3, and the chosen array must hold a title for each fragment;
        // getPageTitle indexes it by position.
        this.titles = McpeApplication.getContext().getResources().getStringArray(TITLES[screen]);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
