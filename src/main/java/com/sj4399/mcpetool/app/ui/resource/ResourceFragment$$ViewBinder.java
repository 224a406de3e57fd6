/*
 * ButterKnife binder for ResourceFragment that assigns the pager, the tab strip, the arrow image
 * and the content frame from their ids, then clears all four in unbind. Every lookup is required,
 * so a layout missing one id makes bind fail before the later fields are set.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class ResourceFragment$$ViewBinder<T extends ResourceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabs_resources, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs_resources, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.tab_right_arrow, "field 'mArrowImg'");
    target.mArrowImg = finder.castView(view, R.id.tab_right_arrow, "field 'mArrowImg'");
    view = finder.findRequiredView(source, R.id.framelayout_resource_content, "field 'mContentLayout'");
    target.mContentLayout = finder.castView(view, R.id.framelayout_resource_content, "field 'mContentLayout'");
  }

  /**
   * Only the fields are cleared; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.tabLayout = null;
    target.mArrowImg = null;
    target.mContentLayout = null;
  }
}
