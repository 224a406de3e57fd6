/*
 * Binds BaseHomeActivity's pager and indicator fields to the pager and slider_tab_indicator views,
 * throwing if either is missing; unbind clears both.
 */
package com.sj4399.mcpetool.base;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

// Generated code from Butter Knife. Do not modify!
public class BaseHomeActivity$$ViewBinder<T extends com.sj4399.mcpetool.base.BaseHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
