/*
 * Keeps each tab's fragment and title at the same index of two parallel lists. addFragment appends
 * to both together, so getItem and getPageTitle answer for the same tab at a given position, and
 * getCount is the number of tabs added.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter for tabbed screens: fragments and their tab titles are added in tab order.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Only addFragment writes to either list, which keeps both sizes equal; asking for a position
     * past the last added tab throws from List.get.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
