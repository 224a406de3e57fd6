/*
 * Binds the image activity's ViewPager and page TextView by id, and clears both again on unbind.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class DisplayMultiImageActivity$$ViewBinder<T extends DisplayMultiImageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView looks the id up in source, and castView then checks the view against
        // the field type. The quoted field name is what their error messages report.
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.tv_page, "field 'mPage'");
        target.mPage = (TextView) finder.castView(view, R.id.tv_page, "field 'mPage'");
    }

    @Override
    public void unbind(T target) {
        target.mViewPager = null;
        target.mPage = null;
    }
}
