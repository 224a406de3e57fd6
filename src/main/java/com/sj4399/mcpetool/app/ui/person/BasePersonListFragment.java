/*
 * Base for tabbed lists, where a radio group of tabs drives a ViewPager of fragments that
 * subclasses add in initTabFragment. A tab click moves the pager to the tab's index, and a page
 * change checks the radio button at the page's index. The two stay in step only if the group's
 * children are RadioButtons in the same order as the pages.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.TabsPagerAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;

/**
 * @Description: 个人中心资源列表基类
 */
public abstract class BasePersonListFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @Bind(R.id.radio_group_person_resource_tab)
    RadioGroup mGroupResource;
    @Bind(R.id.viewpager_person_favorite)
    ViewPager mViewpager;

    protected TabsPagerAdapter mTabAdapter;

    @Override
    protected void initViewAndData(View mainView) {
        mTabAdapter = new TabsPagerAdapter(getChildFragmentManager());
        // This runs after the adapter exists and before it is set on the pager, so subclasses fill
        // mTabAdapter here.
        initTabFragment();

        mViewpager.setAdapter(mTabAdapter);
        mViewpager.setCurrentItem(0);
        // Keeps up to three pages on each side of the current one alive.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.addOnPageChangeListener(this);

        mGroupResource.check(R.id.radio_btn_person_tab_map);
        for (int i = 0; i < mGroupResource.getChildCount(); i++) {
            final int position = i;
            mGroupResource.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewpager.setCurrentItem(position);
                }
            });
        }
    }

    protected abstract void initTabFragment();

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ((RadioButton)mGroupResource.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
