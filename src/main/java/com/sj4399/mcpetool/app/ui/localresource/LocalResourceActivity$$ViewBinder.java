/*
 * Sets LocalResourceActivity's tabs and viewpager from their ids, each cast to the field's
 * declared type, and nulls both in unbind; both ids must be present in the bound layout.
 */
package com.sj4399.mcpetool.app.ui.localresource;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class LocalResourceActivity$$ViewBinder<T extends LocalResourceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.tabs = null;
    target.viewpager = null;
  }
}
