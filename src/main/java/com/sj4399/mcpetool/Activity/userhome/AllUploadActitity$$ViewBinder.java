/*
 * Wires the activity's pager and tab indicator for Butter Knife: bind looks up each view in the
 * source by id, casts it to the field's type and stores it in the target, and unbind clears both
 * fields.
 */
package com.sj4399.mcpetool.Activity.userhome;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.uikit.SlidingTabLayout;

public class AllUploadActitity$$ViewBinder<T extends AllUploadActitity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: the quoted text names the field in the error raised when the layout has
    // no such id.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.slider_tab_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.slider_tab_indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.pager = null;
    target.indicator = null;
  }
}
