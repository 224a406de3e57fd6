/*
 * Fills the four view fields HomeActivity declares with @Bind: the drawer layout, the pager, the
 * radio tab group and the count text on the mine tab. Each view is required and is cast to its
 * field's type, so a missing id or a different view type fails the bind. unbind sets all four back
 * to null.
 */
package com.sj4399.mcpetool.app.ui.home;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.comm.library.widgets.XViewPager;
import com.sj4399.mcpetool.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.drawer_home, "field 'mDrawerLayout'");
        target.mDrawerLayout = (DrawerLayout) finder.castView(view, R.id.drawer_home, "field 'mDrawerLayout'");
        view = finder.findRequiredView(source, R.id.viewpager_home, "field 'mViewPager'");
        target.mViewPager = (XViewPager) finder.castView(view, R.id.viewpager_home, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.rg_home_tabs, "field 'mTabGroup'");
        target.mTabGroup = (RadioGroup) finder.castView(view, R.id.rg_home_tabs, "field 'mTabGroup'");
        // This text is the badge that HomeActivity.showNoticeCount hides or fills.
        view = finder.findRequiredView(source, R.id.text_home_tab_mine_count, "field 'mMineCountText'");
        target.mMineCountText = (TextView) finder.castView(view, R.id.text_home_tab_mine_count, "field 'mMineCountText'");
    }

    @Override
    public void unbind(T target) {
        target.mDrawerLayout = null;
        target.mViewPager = null;
        target.mTabGroup = null;
        target.mMineCountText = null;
    }
}
